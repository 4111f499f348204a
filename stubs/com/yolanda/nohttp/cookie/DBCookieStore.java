package com.yolanda.nohttp.cookie;

import android.content.Context;

/** Stand-in for NoHttp's database cookie store, which the app switches off. */
public class DBCookieStore {
    public DBCookieStore(Context context) {
    }

    public DBCookieStore setEnable(boolean enable) {
        return this;
    }
}
