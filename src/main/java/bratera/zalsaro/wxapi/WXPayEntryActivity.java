/*
 * Entry screen that WeChat opens to report a payment result. onCreate and onNewIntent pass each
 * incoming intent to an IWXAPI built from the wx_app_id string resource, which calls back onReq or
 * onResp on this activity. A payment response is forwarded to the WXPay singleton and the screen
 * closes, while other responses leave it open.
 */
package bratera.zalsaro.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.zalsaro.pay.wxpay.WXPay;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import bratera.zalsaro.R;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate having run
     * first.
     */
    private IWXAPI api;

    @Override
    public void onReq(BaseReq req) {
        Logger.d("s == " + req.a_4);
    }

    @Override
    public void onResp(BaseResp resp) {
        // 5: 微信支付结果
        if (resp.getType() == 5) {
            // errCode goes through unchanged; WXPay decides what success or failure means, and
            // finishing afterwards returns the user to the screen that started the payment.
            WXPay.getInstance().onPayResult(resp.errCode);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);
        api = WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id));
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent when this activity instance is
        // reused rather than recreated.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("WXPayEntry");
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("WXPayEntry");
        MobclickAgent.onResume(this);
    }
}
