/*
 * Sends two push broadcasts through the app's receivers and checks that both appear as
 * notifications on the bratera.zalsaro channel with the pushed title, leaving the counter at 2.
 * Dismissing a notification fires its delete intent, which resets the counter to 0 whatever its
 * value.
 */
package com.zalsaro.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.zalsaro.HSApplication;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    @Test
    public void pushMessagesAreShownAndDismissingResetsTheCounter() throws Exception {
        Context context = HSApplication.getContext();
        HSApplication.resetCounter();
        Intent push = new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE")
                .putExtra("title", "New words").putExtra("content", "10 words today");
        context.sendBroadcast(push);
        context.sendBroadcast(push);
        // Broadcasts are delivered on the main looper, so it must be idled before the
        // notifications exist.
        shadowOf(Looper.getMainLooper()).idle();

        List<Notification> shown = shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications();
        assertEquals(2, shown.size());
        assertEquals("bratera.zalsaro", shown.get(0).getChannelId());
        assertEquals("New words", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(2, HSApplication.getCounter());

        shown.get(0).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HSApplication.getCounter());

        // Raising the counter again shows that the second dismissal resets it too, not just the
        // first one.
        HSApplication.incrementCounter();
        shown.get(1).deleteIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, HSApplication.getCounter());
    }
}
