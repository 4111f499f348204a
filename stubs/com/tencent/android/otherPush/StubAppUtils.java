package com.tencent.android.otherPush;

import android.content.Context;

/** Stand-in for the push SDK's vendor-channel helper, a push service: it does nothing. */
public class StubAppUtils {
    public static void attachBaseContext(Context context) {
    }
}
