/*
 * startWithConfigure ignores its config, so the app key and channel go unused, unlike Umeng.
 */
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

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void a(boolean enable) {
    }

    public static void b(boolean enable) {
    }

    public static void c(boolean enable) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }
}
