/*
 * Runs when a notification from this app's services is dismissed, and tells the foreground
 * activity to refresh through its own method. Those methods are updateDotVisibility,
 * refreshInboxDot, updateInboxDot or refreshMenuItems.
 */
package com.talrevia.mymazda.services;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.home.SDMHomeActivity;
import com.talrevia.mymazda.activities.home.SDMMenuActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.application.SDMApplication;

public class SDMNotificationDeleteBroadcast extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppCompatActivity activity = SDMApplication.getInstance().getForegroundActivity();
        // The checks run in order and the first match wins. A null or unlisted foreground activity
        // makes the broadcast a no-op. onReceive runs on the main thread, so these activity calls
        // happen on the UI thread.
        if (activity instanceof SDMCVHomeActivity) {
            ((SDMCVHomeActivity) activity).updateDotVisibility();
        } else if (activity instanceof SDMHomeActivity){
            ((SDMHomeActivity) activity).refreshInboxDot();
        } else if (activity instanceof SDMProspectHomeActivity){
            ((SDMProspectHomeActivity) activity).updateInboxDot();
        } else if (activity instanceof SDMMenuActivity){
            ((SDMMenuActivity) activity).refreshMenuItems();
        }
    }
}
