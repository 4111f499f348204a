package com.zalsaro.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Downloads a word file into the storage path, as DownloadService does.
 */
public class DownLoadWordService extends Service {

    public class DownloadBinder extends Binder {
        public void startDownload(String url) {
            DownloadService.download(url);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new DownloadBinder();
    }
}
