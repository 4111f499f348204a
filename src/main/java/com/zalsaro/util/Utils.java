package com.zalsaro.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.util.SparseArray;

import com.zalsaro.HSApplication;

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
     * Index 0 is the primary external storage root, then the roots of the other mounted volumes
     * (listed from Android 11 on).
     */
    public static SparseArray<String> getStoragePaths() {
        SparseArray<String> paths = new SparseArray<>();
        paths.put(0, Environment.getExternalStorageDirectory().getAbsolutePath());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            StorageManager manager = (StorageManager) HSApplication.getContext().getSystemService(Context.STORAGE_SERVICE);
            for (StorageVolume volume : manager.getStorageVolumes()) {
                if (!volume.isPrimary() && volume.getDirectory() != null) {
                    paths.put(paths.size(), volume.getDirectory().getAbsolutePath());
                }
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
