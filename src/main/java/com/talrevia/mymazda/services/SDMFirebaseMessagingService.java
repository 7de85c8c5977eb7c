/*
 * Receives Firebase data messages, posts a system notification for those with a title, and stores
 * refreshed FCM tokens in SDMAppDataUtil. onCreate must run before onMessageReceived, because it
 * sets the localBroadcastManager that the forwarding step uses. Tapping a notification opens
 * SDMPushAlertActivity with the whole RemoteMessage. Dismissing it fires
 * SDMNotificationDeleteBroadcast. Both pending intents share one random number, which is also the
 * notification id.
 */
package com.talrevia.mymazda.services;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import app.util.AppUtils;
import app.util.LogUtil;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMPushAlertActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.teltara.conductorsdk.ConductorApi;

import java.security.SecureRandom;

/**
 * Shows a notification for pushes that carry a title. Every message, with or without a title, is
 * also forwarded in a "com.talrevia.mymazda.remotePush" intent.
 */
public class SDMFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Set in onCreate; it delivers the forwarded intent only to receivers registered inside this
     * app process.
     */
    private LocalBroadcastManager localBroadcastManager;

    private void showMessageNotification(RemoteMessage remoteMessage) {
        Intent intent = new Intent(this, SDMPushAlertActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("remoteMessage", remoteMessage);
        // A random request code per push keeps each PendingIntent distinct, so FLAG_UPDATE_CURRENT
        // does not replace the extras of an earlier notification still on screen. Reusing it as
        // the notification id keeps new pushes from replacing older ones.
        SecureRandom random = new SecureRandom();
        int pushId = random.nextInt();
        PendingIntent pendingIntent = PendingIntent.getActivity(this, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent deleteIntent = new Intent(this, SDMNotificationDeleteBroadcast.class);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(this, pushId, deleteIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        Bitmap bitmap = AppUtils.downloadBitmap(remoteMessage.getData().get("imageSource"));

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "mymazda_channel")
                .setSmallIcon(R.drawable.ic_notifi_icon)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingDeleteIntent);

        // With a bitmap, bigLargeIcon(null) hides the large icon in the expanded view so only the
        // big picture shows; without one, the notification is text only.
        if (bitmap!=null) {
            builder.setLargeIcon(bitmap).setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon((Bitmap) null));
        }

        // The CharSequence casts pick the text overloads over the String ones
        if (remoteMessage.getData().containsKey("msgId")) {
            // Messages that carry msgId use the msgTitle and msgContent keys. Their delivery is
            // reported to the conductor server URL from config before the notification is built.
            ConductorApi.notifyMessageDelivered(SDMConfigDataUtil.getInstance().getConductorServerUrl(), remoteMessage.getData().get("msgId"));
            builder.setContentTitle((CharSequence) remoteMessage.getData().get("msgTitle"))
            .setContentText((CharSequence) remoteMessage.getData().get("msgContent"));
        } else {
            // Otherwise the title and body keys are shown, and delivery is reported only when
            // cdtMessageId is non-empty.
            if (!TextUtils.isEmpty(remoteMessage.getData().get("cdtMessageId"))) {
                ConductorApi.notifyMessageDelivered(SDMConfigDataUtil.getInstance().getConductorServerUrl(), remoteMessage.getData().get("cdtMessageId"));
            }
            builder.setContentTitle((CharSequence) remoteMessage.getData().get("title"))
                    .setContentText((CharSequence) remoteMessage.getData().get("body"));
        }


        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // Creating a channel whose id already exists keeps the user's settings for it, so
            // calling this on every push is harmless. The builder's "mymazda_channel" id must
            // match this one.
            NotificationChannel notificationChannel = new NotificationChannel("mymazda_channel", getString(R.string.app_information_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);

            notificationManager.notify(pushId, builder.build());
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        LogUtil.debug("SDMFirebaseMessagingService", "remoteMessage data = " + remoteMessage.getData());
        String title = remoteMessage.getData().get("title");
        String msgTitle = remoteMessage.getData().get("msgTitle");
        // Either title key is enough to show a notification; a message with neither is still
        // forwarded below, just without a notification.
        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(msgTitle)) {
            showMessageNotification(remoteMessage);
        }

        Intent intent = new Intent("com.talrevia.mymazda.remotePush");

        // Listeners get the RemoteMessage under "remoteMessage", the same extra key the alert
        // activity receives.
        intent.putExtra("remoteMessage", remoteMessage);
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onNewToken(String token) {
        LogUtil.debug("SDMFirebaseMessagingService", "onNewToken");
        // Only stores the token; nothing in this method sends it anywhere.
        SDMAppDataUtil.getInstance().setFcmToken(token);
    }

    @Override
    public void onCreate() {
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

}
