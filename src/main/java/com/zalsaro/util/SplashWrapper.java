package com.zalsaro.util;

import android.content.Context;

/**
 * The splash ad's holder. No splash ad is shown in this code, so there is nothing to release.
 */
public class SplashWrapper {
    public void release(Context context) {
    }
}
