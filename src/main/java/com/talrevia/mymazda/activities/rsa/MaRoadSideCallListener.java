/*
 * Handles the first button of a two-action prompt by asking the user to confirm a roadside
 * assistance call. It passes both the selected vehicle's domestic and external numbers to the
 * confirmation, and on a yes it logs the choice and opens the dialer on the domestic number.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.net.Uri;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;

class MaRoadSideCallListener implements PairActionCallback {
    final SDMMARoadSideActivity activity;

    MaRoadSideCallListener(SDMMARoadSideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        PermissionHelper.showCallConfirmation(activity, activity.selectedVehicle.getRsaPhoneNumberDomestic(),
                activity.selectedVehicle.getRsaPhoneNumberExternal(), result -> {
            if (result) {
                AnalyticsTracker.trackAction("roadside_assistance", null, null, "overview", "roadside_assistance", "button", "call_yes");
                // ACTION_DIAL only opens the dialer with the number filled in, and the user still
                // places the call.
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
