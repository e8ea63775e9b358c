/*
 * Handles a broadcast carrying "content" and "position" extras. It shows a notification that opens
 * RecipesDetails for that recipe id, then records the entry through
 * DatabaseHandler.addNotification.
 */
package com.ixtavia.kuzhaambucurriestamil.activity;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ixtavia.kuzhaambucurriestamil.R;
import com.ixtavia.kuzhaambucurriestamil.database.DatabaseHandler;

public class NotificationPublisher extends BroadcastReceiver {
    /**
     * Static, so it holds the text of the last broadcast received in the process.
     */
    public static String content;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        content = intent.getStringExtra("content");
        // Defaults to 0 when the extra is absent.
        int position = intent.getIntExtra("position", 0);
        Intent i = new Intent(context, RecipesDetails.class);
        i.putExtra("FromActivity", 0);
        i.putExtra("position", position);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so a tap opens the recipe from the latest broadcast.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, i,
                PendingIntent.FLAG_UPDATE_CURRENT);

        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle("\u0b87\u0ba9\u0bcd\u0bb1\u0bc8\u0baf \u0b9a\u0bae\u0bc8\u0baf\u0bb2\u0bcd");
        builder.setContentText(content);
        builder.setSmallIcon(R.mipmap.ic_launcher);
        builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        builder.setAutoCancel(true);
        builder.setContentIntent(contentIntent);
        // Notification id 0 makes each new notification replace the previous one.
        notificationManager.notify(0, builder.build());
        new DatabaseHandler(context).addNotification(position, content);
    }
}
