package com.zalsaro.receiver;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalsaro.HSApplication;
import com.zalsaro.util.NotificationUtils;

/**
 * Shows a push message's title and content as a notification that opens the app. Each message gets
 * its own id, the counter's value.
 */
public class MessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, launch, PendingIntent.FLAG_UPDATE_CURRENT);
        new NotificationUtils(context).showNotification(HSApplication.getCounter(),
                intent.getStringExtra("title"), intent.getStringExtra("content"), pendingIntent);
    }
}
