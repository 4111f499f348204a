package com.blankj.utilcode.util;

import android.app.Application;

/** Stand-in for the utilcode library's set-up: none of its helpers is used, so it keeps nothing. */
public class Utils {
    public static void a(Application application) {
    }
}
