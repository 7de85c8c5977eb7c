/*
 * Handles Play services geofence events for the points kept in SDMAppDataUtil's LOM geofence list.
 * onReceive matches the first triggering fence to a stored SDMPlaceMarkInfo by POI id. It then
 * posts a notification that opens SDMLastOneMileReceiverActivity. If notifications are disabled
 * and the app state is 1, it opens that activity directly instead. The matched point is then
 * removed from both the stored list and the geofencing client, so it does not fire again.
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

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.google.android.gms.location.LocationServices;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.map.SDMLastOneMileReceiverActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class SDMLastOneMileBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("SDMLOMBroadcastReceiver", "onReceive");
        // Title and content are read before the error check and passed unchanged into the
        // notification.
        String title = intent.getStringExtra("title");
        String content = intent.getStringExtra("content");
        GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);
        // An errored event has no usable fences, so only the error code is logged.
        if (geofencingEvent.hasError()) {
            LogUtil.debug("SDMLOMBroadcastReceiver", "" + geofencingEvent.getErrorCode());
            return;
        }
        SDMPlaceMarkInfo triggerPOI = null;
        List<Geofence> triggerList = geofencingEvent.getTriggeringGeofences();
        // Only the first triggering fence is used; if several fire in one event, the others stay
        // registered and untouched.
        if (triggerList.size()>0) {
            String triggeredRequestId = triggerList.get(0).getRequestId();
            List<SDMPlaceMarkInfo> lomList = SDMAppDataUtil.getInstance().getLomGeofenceList();
            if (lomList!=null) {
                for (SDMPlaceMarkInfo data:lomList) {
                    // The first list entry whose POI id equals the request id wins; an entry with
                    // a null POI id never matches.
                    if (triggeredRequestId.equals(data.getPoiId())) {
                        triggerPOI = data;
                        break;
                    }
                }
            }

        }

        // A fence with no matching stored point produces nothing and is not removed.
        if (triggerPOI!=null) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // When notifications are blocked, the activity opens directly only if getAppState()
            // returns 1; otherwise the event shows nothing.
            if (notificationManager.areNotificationsEnabled()) {
                showLomNotification(context, notificationManager, triggerPOI, title, content);
            } else {
                if (SDMApplication.getInstance().getAppState() == 1) {
                    Intent openActivity = new Intent(context, SDMLastOneMileReceiverActivity.class);
                    openActivity.putExtra("triggerPOI", triggerPOI);
                    // FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an
                    // Activity.
                    openActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(openActivity);
                }
            }
            // Runs whether or not anything was shown, so even an event that showed nothing still
            // removes the point.
            removeLomGeofence(context, triggerPOI);
        }
    }

    /**
     * Builds the same notification pattern as the other receivers. The matched point travels as
     * the "triggerPOI" extra for the activity to read.
     */
    private void showLomNotification(Context context, NotificationManager notificationManager, SDMPlaceMarkInfo placeMarkInfo, String title, String content) {
        Intent intent = new Intent(context, SDMLastOneMileReceiverActivity.class);
        intent.putExtra("triggerPOI", placeMarkInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        SecureRandom random = new SecureRandom();
        int pushId = random.nextInt();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, pushId, intent, PendingIntent.FLAG_UPDATE_CURRENT |PendingIntent.FLAG_IMMUTABLE);

        Intent deleteIntent = new Intent(context, SDMNotificationDeleteBroadcast.class);
        PendingIntent pendingDeleteIntent = PendingIntent.getBroadcast(context, pushId, deleteIntent, PendingIntent.FLAG_IMMUTABLE);

        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "mymazda_channel")
                .setSmallIcon(R.drawable.ic_notifi_icon)
                .setAutoCancel(true)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setSound(defaultSound)
                .setContentTitle((CharSequence) title)
                .setContentText((CharSequence) content)
                .setContentIntent(pendingIntent)
                .setDeleteIntent(pendingDeleteIntent);

        if (notificationManager != null) {
            NotificationChannel notificationChannel = new NotificationChannel("mymazda_channel", context.getString(R.string.app_information_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(pushId, builder.build());
        }
    }

    private void removeLomGeofence(Context context, SDMPlaceMarkInfo triggerPOI) {
        // The stored list is updated first, then removal of the fence is requested by POI id. The
        // Task that removeGeofences returns is not observed.
        SDMAppDataUtil.getInstance().removeLOMGeofence(triggerPOI);
        List<String> removeRequest = new ArrayList<>();
        removeRequest.add(triggerPOI.getPoiId());
        LocationServices.getGeofencingClient(context).removeGeofences(removeRequest);
    }
}
