/*
 * Handles notification dismissals: for type 3, and only type 3, it zeroes the application's
 * message counter and clears the launcher icon badge.
 */
package com.zalsaro.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsaro.HSApplication;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * A dismissed notification (type 3) clears the counter and the badge.
 */
public class NotificationBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action and the type extra must both match; a missing type reads as -1 and is
        // ignored.
        if ("notification_cancelled".equals(intent.getAction()) && intent.getIntExtra("type", -1) == 3) {
            HSApplication.resetCounter();
            ShortcutBadger.applyCount(context, 0);
        }
    }
}
