package me.leolin.shortcutbadger;

import android.app.Notification;
import android.content.Context;

/** Stand-in for ShortcutBadger, which writes to a launcher's icon badge, a device part: there is no launcher here. */
public class ShortcutBadger {
    public static boolean a(Context context, int badgeCount) {
        return false;
    }

    public static void applyNotification(Context context, Notification notification, int badgeCount) {
    }
}
