/*
 * Robolectric tests for WXEntryActivity and WXPayEntryActivity, started with intents that carry
 * _wxapi_command_type and optional extend info. The entry test checks three things: a type 4
 * request toasts the extend info only when it is present, and a type 3 request opens MainActivity.
 * The pay test subscribes itself to EventBus and checks that only a type 5 response posts a
 * PayResultEvent and finishes the activity.
 */
package bratera.zalsaro.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

    /**
     * Builds a WXEntryActivity with the given command type and runs it through setup; the
     * extend-info extra is added only when extInfo is not null.
     */
    private static WXEntryActivity startEntry(int type, String extInfo) {
        Intent intent = new Intent().putExtra("_wxapi_command_type", type);
        if (extInfo != null) {
            intent.putExtra("_wxappextendobject_extInfo", extInfo);
        }
        return Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
    }

    @Test
    public void extendMessageIsToastedAndMessageRequestOpensTheApp() {
        startEntry(4, null);
        assertNull(ShadowToast.getLatestToast());
        startEntry(4, "lesson 3");
        assertEquals("lesson 3", ShadowToast.getTextOfLatestToast());

        WXEntryActivity activity = startEntry(3, null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlyAPayResponseIsHandedOnAndCloses() {
        EventBus.getDefault().register(this);
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class,
                new Intent().putExtra("_wxapi_command_type", 1)).setup().get();
        // A type 1 command is not a pay response, so the activity stays open and no event is
        // posted.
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
