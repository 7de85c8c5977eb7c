/*
 * Asks the user to confirm a roadside assistance call when the first of two actions fires, and on
 * a yes logs the choice and opens the dialer on the selected vehicle's domestic number.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;

class MmeRoadSideCallListener implements PairActionCallback {
    final SDMMMERoadSideActivity activity;

    MmeRoadSideCallListener(SDMMMERoadSideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        PermissionHelper.showCallConfirmation(activity, result -> {
            if (result) {
                AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                // The number is read from selectedVehicle when the user confirms, not when the
                // listener is built, so it follows any vehicle change made in between.
                final Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + activity.selectedVehicle.getRsaPhoneNumberDomestic()));
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public void onSecondAction() {
    }
}
