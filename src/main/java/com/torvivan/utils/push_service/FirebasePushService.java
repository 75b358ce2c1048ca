/*
 * Turns incoming Firebase Cloud Messaging messages into system notifications. Only messages with a
 * notification payload are shown. onMessageReceived passes that payload's title and body to
 * showNotification. showNotification builds a high-importance notification, whose tap fires a
 * one-shot broadcast to FirebaseBroadcastReceiver. buildChannel registers the channel before every
 * post.
 */
package com.torvivan.utils.push_service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.torvivan.educationapp.R;

public class FirebasePushService extends FirebaseMessagingService {
final  private String channel_id="121212";

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        // Data-only messages have no notification payload, so they are dropped without any
        // display.
        if (message.getNotification()!=null){
            showNotification(message.getNotification().getTitle(),message.getNotification().getBody());
        }
    }

    @Override
    public void onNewToken(@NonNull String token) {

    }

    private void showNotification(String title, String body){
        NotificationManager mNotificationManager =(NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
        PendingIntent broadcastIntent=PendingIntent.getBroadcast(this,0,new Intent(this, FirebaseBroadcastReceiver.class),PendingIntent.FLAG_ONE_SHOT|PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notify =new NotificationCompat.Builder(getApplicationContext(),channel_id)
                .setContentTitle(title).setContentText(body).setColor(Color.GREEN)
                .setSmallIcon(R.drawable.bell_icon).setAutoCancel(true).setVibrate(new long[]{1000,1000,1000,1000,1000})
                .setOnlyAlertOnce(true).setContentIntent(broadcastIntent).setStyle(new NotificationCompat.BigTextStyle().bigText(body));

        // The channel must be registered before notify, so that the builder's channel id resolves
        // on Android versions with notification channels.
        buildChannel(mNotificationManager);
        // Because the id is fixed, each new message replaces the previous notification instead of
        // stacking beside it.
        mNotificationManager.notify(4896,notify.build());
    }

    private void buildChannel(NotificationManager manager) {
        NotificationChannel channel =new NotificationChannel(channel_id,"Alert Notification",NotificationManager.IMPORTANCE_HIGH);
        manager.createNotificationChannel(channel);
    }
}
