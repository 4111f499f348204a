/*
 * Process-wide singleton whose init keeps the application context of whatever context it receives,
 * so a passed activity is not retained.
 */
package com.zalsaro.videoplay;

import android.content.Context;

/**
 * Keeps the application context for video playback.
 */
public class VideoInfoManager {
    private static final VideoInfoManager instance = new VideoInfoManager();
    private Context context;

    public static VideoInfoManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }
}
