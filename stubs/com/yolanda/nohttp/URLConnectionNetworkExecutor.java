package com.yolanda.nohttp;

/** Stand-in for NoHttp's URLConnection executor. */
public class URLConnectionNetworkExecutor {
}
