package com.facebook.stetho;

import android.content.Context;

/** Stand-in for the Stetho debug bridge, a dev tool: it attaches nothing. */
public class Stetho {
    public static void a(Context context) {
    }
}
