package com.zalsaro.util;

import android.os.Environment;
import android.util.SparseArray;

import com.zalsaro.HSApplication;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Utils {
    /**
     * The MD5 digest of text in lowercase hex, cut to its first length characters.
     */
    public static String encode(String text, int length) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest)).substring(0, length);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Index 0 is the primary external storage root, then the roots of the other volumes that have
     * an app files directory.
     */
    public static SparseArray<String> getStoragePaths() {
        SparseArray<String> paths = new SparseArray<>();
        paths.put(0, Environment.getExternalStorageDirectory().getAbsolutePath());
        File[] dirs = HSApplication.getContext().getExternalFilesDirs(null);
        for (int i = 1; i < dirs.length; i++) {
            if (dirs[i] != null) {
                String path = dirs[i].getAbsolutePath();
                paths.put(paths.size(), path.substring(0, path.indexOf("/Android/data/")));
            }
        }
        return paths;
    }

    /**
     * The time in whole seconds.
     */
    public static String formatStamp(long millis) {
        return String.valueOf(millis / 1000);
    }

    /**
     * Joins base and path with exactly one slash.
     */
    public static String buildUrl(String base, String path) {
        return base.replaceAll("/+$", "") + "/" + path.replaceAll("^/+", "");
    }
}
