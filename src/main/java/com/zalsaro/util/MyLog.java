/*
 * Forwards tag and message unchanged to Android's Log at info level.
 */
package com.zalsaro.util;

import android.util.Log;

public class MyLog {
    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
