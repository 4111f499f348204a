package com.tencent.android.tpush;

/** Stand-in for the push SDK's notification style: it keeps nothing, since the push service is not here. */
public class XGBasicPushNotificationBuilder {
    public void setIcon(int icon) {
    }

    public void setFlags(int flags) {
    }
}
