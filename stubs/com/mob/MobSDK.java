package com.mob;

import android.content.Context;

/** Stand-in for the MobSDK sharing service: it connects to nothing. */
public class MobSDK {
    public static void init(Context context) {
    }
}
