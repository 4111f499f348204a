package com.tencent.mm.sdk.modelbase;

/** Stand-in for a WeChat SDK response; errCode 0 means paid. */
public class BaseResp {
    public int errCode;
    private final int type;

    public BaseResp(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }
}
