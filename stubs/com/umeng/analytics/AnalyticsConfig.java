package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics settings, an analytics service: there is no app key here. */
public class AnalyticsConfig {
    public static String getAppkey(Context context) {
        return "";
    }
}
