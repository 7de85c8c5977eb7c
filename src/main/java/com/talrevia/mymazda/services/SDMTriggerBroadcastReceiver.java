/*
 * Relays a conductor SDK trigger broadcast to SDMConductorTriggerActivity, copying the Message2
 * payload and planId.
 */
package com.talrevia.mymazda.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.util.LogUtil;

import com.talrevia.mymazda.activities.home.SDMConductorTriggerActivity;
import com.teltara.conductorsdk.Message2;

public class SDMTriggerBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        LogUtil.debug("SDMTriggerBroadcastReceiver", "conductor trigger broadcast receiver");
        // The cast throws ClassCastException if the extra holds another Serializable type. A
        // missing extra gives null, and the broadcast is dropped.
        Message2 msg = (Message2) intent.getSerializableExtra("ConductorMessage");
        String planId = intent.getStringExtra("planId");
        if (msg != null) {
            Intent conductorIntent = new Intent();
            conductorIntent.setClass(context, SDMConductorTriggerActivity.class);
            conductorIntent.putExtra("planId", planId);
            conductorIntent.putExtra("ConductorMessage", msg);
            // NEW_TASK is required to start an activity from a receiver's Context. planId is
            // passed along even when it is null.
            conductorIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(conductorIntent);
        }
    }
}
