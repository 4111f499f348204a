package cn.sharesdk.wechat.utils;

import android.app.Activity;

/** Stand-in for ShareSDK's WeChat callback screen: the WeChat app, not here, calls these two methods. */
public class WechatHandlerActivity extends Activity {
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
