package com.yolanda.nohttp.cache;

import android.content.Context;

/** Stand-in for NoHttp's database cache, which the app switches off. */
public class DBCacheStore {
    public DBCacheStore(Context context) {
    }

    public DBCacheStore setEnable(boolean enable) {
        return this;
    }
}
