package com.zalsaro.event;

/**
 * A WeChat pay result: errCode 0 is paid.
 */
public class PayResultEvent {
    public final int errCode;

    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }
}
