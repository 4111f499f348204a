/*
 * Config setters store nothing, so timeouts and stores are dropped, unlike NoHttp's Config.
 */
package com.yolanda.nohttp;

import android.content.Context;

import com.yolanda.nohttp.cache.DBCacheStore;
import com.yolanda.nohttp.cookie.DBCookieStore;

/** Stand-in for the NoHttp client's set-up: no code here sends requests through it. */
public class NoHttp {
    public static void initialize(Context context, Config config) {
    }

    public static class Config {
        public Config setConnectTimeout(int timeout) {
            return this;
        }

        public Config setReadTimeout(int timeout) {
            return this;
        }

        public Config setCacheStore(DBCacheStore store) {
            return this;
        }

        public Config setCookieStore(DBCookieStore store) {
            return this;
        }

        public Config setNetworkExecutor(URLConnectionNetworkExecutor executor) {
            return this;
        }
    }
}
