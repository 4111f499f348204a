package com.tencent.android.tpush;

import android.content.Context;

/** Stand-in for the push SDK's account registry, a push service: nothing is registered or removed. */
public class XGPushManager {
    public static void setPushNotificationBuilder(Context context, int id, XGBasicPushNotificationBuilder builder) {
    }

    public static void registerPush(Context context, String account, XGIOperateCallback callback) {
    }

    public static void delAccount(Context context, String account, XGIOperateCallback callback) {
    }
}
