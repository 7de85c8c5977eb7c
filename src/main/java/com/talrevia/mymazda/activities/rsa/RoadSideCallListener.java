/*
 * On the first of two actions, asks the user to confirm a roadside assistance call. On a yes it
 * logs the choice and opens the dialer on a fixed number written into this class rather than on
 * any vehicle's number.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;

class RoadSideCallListener implements PairActionCallback {
    final SDMRoadSideActivity activity;

    RoadSideCallListener(SDMRoadSideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        PermissionHelper.showCallConfirmation(activity, result -> {
            if (result)  {
                AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                // ACTION_DIAL only fills in the dialer and does not place the call itself.
                final Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:+1 (555) 010-0100"));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onSecondAction() {

    }
}
