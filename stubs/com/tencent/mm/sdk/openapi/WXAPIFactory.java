package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Stand-in for the WeChat SDK, a billing service: an intent that carries a response type becomes a
 * response of that type that is never paid (errCode -2, cancelled).
 */
public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra("_wxapi_command_type")) {
                    return false;
                }
                handler.onResp(new BaseResp(intent.getIntExtra("_wxapi_command_type", 0), -2));
                return true;
            }
        };
    }
}
