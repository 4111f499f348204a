package org.litepal;

import android.content.Context;

/** Stand-in for the LitePal database set-up: no code here uses its database. */
public class LitePal {
    public static void initialize(Context context) {
    }
}
