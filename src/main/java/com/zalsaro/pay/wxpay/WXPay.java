/*
 * Process-wide singleton that logs a WeChat pay error code and posts it as a PayResultEvent on the
 * default EventBus, where any registered subscriber receives it.
 */
package com.zalsaro.pay.wxpay;

import com.zalsaro.event.PayResultEvent;
import com.zalsaro.util.MyLog;

import org.greenrobot.eventbus.EventBus;

/**
 * Hands a WeChat pay result on as a PayResultEvent.
 */
public class WXPay {
    private static final WXPay instance = new WXPay();

    public static WXPay getInstance() {
        return instance;
    }

    public void onPayResult(int errCode) {
        MyLog.info("WXPay", "pay result " + errCode);
        EventBus.getDefault().post(new PayResultEvent(errCode));
    }
}
