/*
 * Creates and posts app notifications and updates the launcher badge. Wrapping a Context, the
 * constructor registers a high-importance channel on Android O and later. buildNotification makes
 * a builder on that channel, with a delete intent aimed at NotificationBroadcastReceiver, and
 * showNotification adds the big-text style and tap intent, posts the notification, then raises the
 * application's counter and applies it as the badge count. The NotificationManager is fetched
 * lazily and cached for both paths.
 */
package com.zalsaro.util;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.zalsaro.HSApplication;
import com.zalsaro.R;
import com.zalsaro.receiver.NotificationBroadcastReceiver;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtils extends ContextWrapper {
    private NotificationManager manager;

    public NotificationUtils(Context context) {
        super(context);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel();
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createChannel() {
        // The id must equal the one used in buildNotification, or notifications on O and later
        // would target a channel that does not exist.
        String id = "bratera.zalsaro";

        int importance = NotificationManager.IMPORTANCE_HIGH;
        NotificationChannel channel = new NotificationChannel(id, "Default Channel", importance);
        channel.canBypassDnd();
        channel.enableLights(true);
        // VISIBILITY_SECRET hides these notifications on the lock screen.
        channel.setLockscreenVisibility(Notification.VISIBILITY_SECRET);
        channel.setLightColor(Color.RED);
        channel.canShowBadge(); //角标
        channel.enableVibration(true); //震动设置
        channel.getAudioAttributes();
        channel.setBypassDnd(true); //设置绕过免打扰模式
        // The vibration pattern alternates off and on durations in milliseconds, starting with an
        // off period.
        channel.setVibrationPattern(new long[]{100, 100, 200});
        channel.shouldShowLights();

        // Registering a channel that already exists with the same id does not create a duplicate,
        // so building this class repeatedly is harmless.
        getNotificationManager().createNotificationChannel(channel); //创建渠道
    }

    private NotificationManager getNotificationManager() {
        // Fetched on first use and kept for later calls.
        if (manager == null) {
            manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return manager;
    }

    public NotificationCompat.Builder buildNotification(String title, String message) {
        NotificationCompat.Builder builder;

        // Before O there are no channels, so the priority set here governs how the notification is
        // presented.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "bratera.zalsaro";
            builder = new NotificationCompat.Builder(getApplicationContext(), id);
        } else {
            builder = new NotificationCompat.Builder(getApplicationContext());
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        }
        builder.setContentTitle(title);
        builder.setContentText(message);
        builder.setDefaults(Notification.DEFAULT_ALL);
        builder.setSmallIcon(R.drawable.logo_icon);

        Intent intent = new Intent(this, NotificationBroadcastReceiver.class);
        intent.setAction("notification_cancelled");
        intent.putExtra("type", 3);
        intent.putExtra("message", "message");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one broadcast
        // PendingIntent, whose extras are refreshed each time, so dismissing any of them sends the
        // same type 3 broadcast.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setDeleteIntent(pendingIntent);

        // With auto-cancel the notification is removed when tapped, and the contentIntent set in
        // showNotification then runs.
        builder.setAutoCancel(true);
        return builder;
    }

    //显示通知
    public void showNotification(int id, String title, String message, PendingIntent pendingIntent) {
        //最终创建notification的地方
        NotificationCompat.Builder builder = buildNotification(title, message);
        // BigTextStyle lets a long message expand past the single collapsed line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(message));
        builder.setContentIntent(pendingIntent);
        Notification notification = builder.build();
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        getNotificationManager().notify(id, notification);
        //角标提醒
        HSApplication.incrementCounter();
        // The counter is raised on every call, even when a notification was only replaced, and the
        // new value is applied both as the badge count and to the notification itself.
        ShortcutBadger.applyCount(this, HSApplication.getCounter());
        ShortcutBadger.applyNotification(this, notification, HSApplication.getCounter());

    }
}
