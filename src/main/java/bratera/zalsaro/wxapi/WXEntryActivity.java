/*
 * Receives callbacks from WeChat via the ShareSDK handler base class: a request from WeChat brings
 * the app's launcher screen to the front, and a shown message carrying app-extend data is echoed
 * as a toast. onResume and onPause bracket the screen as the analytics page "WXEntry".
 */
package bratera.zalsaro.wxapi;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.zalsaro.widget.CustomToast;
import com.umeng.analytics.MobclickAgent;

public class WXEntryActivity extends WechatHandlerActivity {
    @Override
    public void onGetMessageFromWXReq(WXMediaMessage msg) {
        // A null message does nothing; otherwise the intent comes from the package manager for
        // this app's own package, so the normal launch screen opens.
        if (msg != null) {
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            startActivity(intent);
        }

    }

    @Override
    public void onShowMessageFromWXReq(WXMediaMessage msg) {
        // Only app-extend media has extInfo, so any other media type, or none, shows nothing.
        if (msg != null && msg.mediaObject != null
                && (msg.mediaObject instanceof WXAppExtendObject)) {
            WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject;
            CustomToast.show(this, obj.extInfo);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WXEntry");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WXEntry");
        MobclickAgent.onResume(this);
    }
}
