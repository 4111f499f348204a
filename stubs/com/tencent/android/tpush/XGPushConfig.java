package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the push SDK's settings, a push service: it keeps nothing. */
public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }

    public static void enableOtherPush(Context context, boolean enable) {
    }

    public static void setMiPushAppId(Context context, String appId) {
    }

    public static void setMiPushAppKey(Context context, String appKey) {
    }
}
