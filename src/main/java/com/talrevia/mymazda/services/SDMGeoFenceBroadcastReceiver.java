/*
 * Turns a broadcast carrying cdt_geofence_* extras into a notification; tapping it opens
 * SDMGeofenceActivity with the fence id and transition. It follows the push service's pattern: one
 * random number serves as the content-intent and delete-intent request code and as the
 * notification id. Dismissal goes to SDMNotificationDeleteBroadcast.
 */
package com.talrevia.mymazda.services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMGeofenceActivity;

import java.security.SecureRandom;

public class SDMGeoFenceBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Any of these extras may be absent. A missing title or message yields empty notification
        // text rather than an error.
        String id = intent.getStringExtra("cdt_geofence_id");
        String title = intent.getStringExtra("cdt_geofence_title");
        String message = intent.getStringExtra("cdt_geofence_message");
        // A missing transition extra reads as 0 and is passed on unchanged to the activity.
        int transition = intent.getIntExtra("cdt_geofence_transition", 0);
        Intent geofenceIntent = new Intent(context, SDMGeofenceActivity.class);
        geofenceIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        geofenceIntent.putExtra("id", id);
        geofenceIntent.putExtra("transition", transition);
        // A random request code keeps each geofence PendingIntent separate, so a later transition
        // does not overwrite the id and transition extras of a notification still shown.
        SecureRandom random = new SecureRandom();
        int pushId = random.nextInt();
        LogUtil.debug("push receiver", "pushId = " + pushId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pushId, geofenceIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        Intent deleteIntent = new Intent(context, SDMNotificationDeleteBroadcast.class);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context, pushId, deleteIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mymazda_channel")
                .setSmallIcon(R.drawable.ic_notifi_icon)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setContentTitle((CharSequence) title)
                .setContentText((CharSequence) message)
                .setAutoCancel(true)
                .setSound(defaultSound)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingDeleteIntent);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If the system service is null, nothing is posted and the broadcast ends without any
        // sign.
        if (notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("mymazda_channel", context.getString(R.string.app_information_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(pushId, builder.build());
        }
    }
}
