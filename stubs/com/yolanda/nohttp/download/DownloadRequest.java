package com.yolanda.nohttp.download;

/** Stand-in for NoHttp's download request: only its type is named, as the value of a map. */
public class DownloadRequest {
}
