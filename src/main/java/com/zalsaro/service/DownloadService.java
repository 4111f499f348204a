/*
 * Bound service that downloads a URL's file into HSApplication's storage path. A client binds,
 * gets the DownloadBinder and passes a bundle whose down_url string holds the address.
 * DownLoadWordService calls the same static download. Each call runs on its own thread, records
 * the response's content length through HSApplication.setTotalSize, then streams the body to disk.
 */
package com.zalsaro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import com.zalsaro.HSApplication;
import com.zalsaro.util.MyLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads the file a bundle's "down_url" names into the storage path.
 */
public class DownloadService extends Service {

    public class DownloadBinder extends Binder {
        public void startDownload(Bundle bundle) {
            download(bundle.getString("down_url"));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Every bind gets a fresh binder; it holds no state, so every binder reaches the same
        // static download.
        return new DownloadBinder();
    }

    /**
     * The file is named by the URL's last path segment and written off the main thread. Only a 200
     * answer is saved; anything else leaves no file.
     */
    static void download(String url) {
        new Thread(() -> {
            File file = new File(HSApplication.getStoragePath() + url.substring(url.lastIndexOf('/') + 1));
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    MyLog.info("download", url + " answered " + connection.getResponseCode());
                    return;
                }
                // getContentLengthLong gives -1 when the server sends no length.
                HSApplication.setTotalSize(connection.getContentLengthLong());
                // Creates the storage folder on first use, before the output stream opens the
                // file.
                file.getParentFile().mkdirs();
                try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                MyLog.info("download", url + " failed: " + e);
                // Removes whatever part of the file was written before the failure, so no
                // truncated copy stays behind.
                file.delete();
            }
        }).start();
    }
}
