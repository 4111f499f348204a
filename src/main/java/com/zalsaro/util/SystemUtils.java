package com.zalsaro.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class SystemUtils {
    /**
     * "1" when the device reports its serial as "0", else "0".
     */
    public static String getRomInfo() {
        return "0".equals(Build.SERIAL) ? "1" : "0";
    }

    /**
     * The Android id with the brand and model, the text the device id is digested from.
     */
    public static String getDeviceInfo(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)
                + Build.BRAND + Build.MODEL;
    }
}
