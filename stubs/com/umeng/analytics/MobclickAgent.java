package com.umeng.analytics;

import android.content.Context;

/** Stand-in for the Umeng analytics agent, an analytics service: nothing is counted or sent. */
public class MobclickAgent {
    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static class UMAnalyticsConfig {
        public UMAnalyticsConfig(Context context, String appKey, String channel, EScenarioType type, boolean crashEnable) {
        }
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void a(UMAnalyticsConfig config) {
    }

    public static void a(boolean enable) {
    }

    public static void b(boolean enable) {
    }

    public static void c(boolean enable) {
    }

    public static void a(String page) {
    }

    public static void b(String page) {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
