/*
 * Handles incoming Firebase Cloud Messaging messages. When the message carries a non-empty data
 * payload, a single OneTimeWorkRequest for MyJobService is built and enqueued through
 * WorkScheduler and WorkChain. When the message also has a notification with a body, on API 23 or
 * higher, a system notification is posted that opens MainActivity. One message can trigger both
 * branches. onNewToken only logs and does not use the token value.
 */
package com.bribetor.catvpnfree.service;

import notification.ChannelFactory;

import requests.RequestBuilder;

import compat.AudioAttributesHelper;
import compat.NotificationBuilder;

import scheduling.WorkChain;
import scheduling.WorkScheduler;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.work.OneTimeWorkRequest;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.bribetor.catvpnfree.R;
import com.bribetor.catvpnfree.activity.MainActivity;

import java.util.Collections;
import java.util.List;

import collection.CompactMap;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        // The sender is read from the "from" key of the message's bundle field.
        Log.d("MyFirebaseMsgService", "From: " + remoteMessage.bundle.getString("from"));
        // getData is cast to CompactMap so its size field can be read directly; an empty data
        // payload schedules no work.
        if (((CompactMap) remoteMessage.getData()).size > 0) {
            Log.d("MyFirebaseMsgService", "Message data payload: " + remoteMessage.getData());
            OneTimeWorkRequest workRequest = new RequestBuilder(MyJobService.class).build();
            WorkScheduler scheduler = WorkScheduler.getInstance(this);
            List<OneTimeWorkRequest> requests = Collections.singletonList(workRequest);
            if (requests.isEmpty()) {
                throw new IllegalArgumentException("beginWith needs at least one OneTimeWorkRequest.");
            }
            // MyJobService.doWork runs later, when the scheduler executes this chain, not inside
            // this method.
            new WorkChain(scheduler, requests).enqueue();
        }
        if (remoteMessage.getNotification() != null) {
            Log.d("MyFirebaseMsgService", "Message Notification Body: " + remoteMessage.getNotification().getBody());
            String notMessage = remoteMessage.getNotification().getBody();
            // A null body posts nothing. Build.VERSION_CODES.M is API 23, so older devices show no
            // notification.
            if (remoteMessage.getNotification().getBody() != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Intent intent = new Intent(this, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity and closes any activities above it.
                // FLAG_IMMUTABLE stops other apps from changing the intent. Request code 0 is
                // used.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                // The builder and the channel created below use this same ID; on API 26 and
                // higher, a notification whose channel ID has no matching channel is not shown.
                String channelId = getString(R.string.ID);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationBuilder notificationBuilder = new NotificationBuilder(this, channelId);
                notificationBuilder.notification.icon = R.drawable.icon;
                String string = getString(R.string.fcm_message);
                notificationBuilder.contentTitle = NotificationBuilder.prepareText(string);
                notificationBuilder.contentText = NotificationBuilder.prepareText(notMessage);
                notificationBuilder.setAutoCancel(true);
                notificationBuilder.notification.sound = defaultSoundUri;
                notificationBuilder.notification.audioStreamType = Notification.STREAM_DEFAULT;
                // The sound is marked as a notification sonification, so the system plays it on
                // the notification audio path.
                notificationBuilder.notification.audioAttributes = AudioAttributesHelper.build(
                        AudioAttributesHelper.setUsage(
                                AudioAttributesHelper.setContentType(AudioAttributesHelper.newBuilder(),
                                        AudioAttributes.CONTENT_TYPE_SONIFICATION),
                                AudioAttributes.USAGE_NOTIFICATION));
                notificationBuilder.contentIntent = contentIntent;
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // Notification channels exist only from API 26, so the channel is created only on
                // those versions, each time a notification is posted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    notificationManager.createNotificationChannel(ChannelFactory.createChannel(channelId));
                }
                // The fixed ID 0 means each new notification replaces the previous one from this
                // service.
                notificationManager.notify(0, notificationBuilder.build());
            }
        }
    }

    @Override
    public final void onNewToken(String token) {
        Log.d("MyFirebaseMsgService", "Refreshed token");
    }
}
