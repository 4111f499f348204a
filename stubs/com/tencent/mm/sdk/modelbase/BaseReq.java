package com.tencent.mm.sdk.modelbase;

/** Stand-in for a WeChat SDK request. */
public class BaseReq {
    public String a_4;
}
