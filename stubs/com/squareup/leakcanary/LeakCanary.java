package com.squareup.leakcanary;

import android.app.Application;
import android.content.Context;

/** Stand-in for the LeakCanary leak detector, a dev tool: there is no analyzer process and nothing is watched. */
public class LeakCanary {
    public static boolean a(Context context) {
        return false;
    }

    public static void a(Application application) {
    }
}
