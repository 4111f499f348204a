/*
 * Walks a session through HSApplication: a first sign-in, a switch to another user, then sign-out.
 * It checks that updateUser stores the token and broadcasts com.zalsaro.user_info_change. A
 * different user id records last_user_id, sets is_swipe_user to 1 and resets word_table_is_delete
 * to 0. clearUser signs out and posts LoginEvent type 2.
 */
package com.zalsaro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.zalsaro.event.LoginEvent;
import com.zalsaro.network.JsonObject;
import com.zalsaro.util.PrefHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserSessionTest {
    private LoginEvent event;

    @Subscribe
    public void onEvent(LoginEvent event) {
        this.event = event;
    }

    @Test
    public void loginSwitchAndLogout() throws Exception {
        HSApplication app = (HSApplication) HSApplication.getApplication();
        // Starting from empty preferences makes the first updateUser a fresh sign-in, so
        // is_swipe_user stays unset and reads as the -1 default.
        HSApplication.getPreferencesEditor().clear().commit();
        // A later start, once isFirstIn is false, creates the push callback that clearUser needs.
        app.getSharedPreferences("start_preference", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        // Running onCreate again makes the application pick up the isFirstIn flag written just
        // above.
        app.onCreate();

        HSApplication.updateUser(new JsonObject("{\"user_id\":\"7\",\"token\":\"t7\"}"));
        assertTrue(HSApplication.isLoggedIn());
        assertEquals("t7", HSApplication.getCurrentUser().getToken());
        assertEquals(-1, HSApplication.getPreferences().getInt("is_swipe_user", -1));
        assertEquals("com.zalsaro.user_info_change", shadowOf(app).getBroadcastIntents().get(0).getAction());

        // Marks the word table so the user switch below can be seen resetting it to 0.
        PrefHelper.putInt("word_table_is_delete", 1);
        HSApplication.updateUser(new JsonObject("{\"user_id\":\"8\",\"token\":\"t8\"}"));
        assertEquals("8", PrefHelper.getString("last_user_id"));
        assertEquals(1, HSApplication.getPreferences().getInt("is_swipe_user", -1));
        assertEquals(0, HSApplication.getPreferences().getInt("word_table_is_delete", -1));

        EventBus.getDefault().register(this);
        // EventBus delivers the posted LoginEvent on this thread, so event is set before
        // unregistering.
        HSApplication.clearUser();
        EventBus.getDefault().unregister(this);
        assertFalse(HSApplication.isLoggedIn());
        assertEquals(2, event.type);
    }
}
