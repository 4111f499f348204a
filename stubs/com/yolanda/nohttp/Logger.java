package com.yolanda.nohttp;

/** Stand-in for NoHttp's debug log switch: it keeps nothing. */
public class Logger {
    public static void setDebug(boolean debug) {
    }
}
