package bratera.zalsaro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.zalsaro.MainActivity;
import com.zalsaro.event.PayResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {
    private PayResultEvent event;

    @Subscribe
    public void onEvent(PayResultEvent event) {
        this.event = event;
    }

    @Test
    public void extendMessageIsToastedAndMessageRequestOpensTheApp() {
        WXEntryActivity activity = Robolectric.setupActivity(WXEntryActivity.class);
        WXMediaMessage msg = new WXMediaMessage();
        activity.onShowMessageFromWXReq(msg);
        assertNull(ShadowToast.getLatestToast());

        WXAppExtendObject extend = new WXAppExtendObject();
        extend.extInfo = "lesson 3";
        msg.mediaObject = extend;
        activity.onShowMessageFromWXReq(msg);
        assertEquals("lesson 3", ShadowToast.getTextOfLatestToast());

        activity.onGetMessageFromWXReq(msg);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPayResponseIsHandedOnAndCloses() {
        EventBus.getDefault().register(this);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 1)).setup().get();
        assertFalse(activity.isFinishing());
        assertNull(event);

        activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 5)).setup().get();
        assertTrue(activity.isFinishing());
        assertNotEquals(0, event.errCode);

        // Only a test builds a paid response.
        activity.onResp(new BaseResp(5, 0));
        EventBus.getDefault().unregister(this);
        assertEquals(0, event.errCode);
    }
}
