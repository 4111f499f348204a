/*
 * Setters on UserStrategy keep nothing, so channel, version and report delay are dropped, unlike
 * Bugly.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

/** Stand-in for the Bugly crash reporting service: nothing is reported. */
public class CrashReport {
    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
    }

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
    }

    public static class UserStrategy {
        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
        }

        public void setAppPackageName(String packageName) {
        }

        public void setAppVersion(String version) {
        }

        public void setAppReportDelay(long delay) {
        }

        public void setEnableANRCrashMonitor(boolean enable) {
        }
    }
}
