package com.zalsaro.util;

import android.content.Context;
import android.graphics.Typeface;

/**
 * Holds the app's number font, loaded once from the assets.
 */
public class FontUtils {
    private static final FontUtils instance = new FontUtils();
    private Typeface typeface;

    public static FontUtils getInstance() {
        return instance;
    }

    public void init(Context context, String path) {
        typeface = Typeface.createFromAsset(context.getAssets(), path);
    }
}
