/*
 * Pair-action callback for the country selection screen. The first action logs a confirm analytics
 * event, then shows a confirmation dialog. When the user accepts, the dialog passes the stored
 * authReady flag to the activity and starts pre-initialisation, but only when that flag is true.
 * The second action does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.PermissionHelper;

class CountrySelectCallback implements PairActionCallback {
    final SDMCountrySelectActivity activity;
    final boolean authReady;

    CountrySelectCallback(SDMCountrySelectActivity sdmCountrySelectActivity, boolean boolRoadReady) {
        activity = sdmCountrySelectActivity;
        authReady = boolRoadReady;
    }

    @Override
    public void onFirstAction() {
        AnalyticsTracker.trackAction("support", null, null, "country_selection",
                "form", "button", "confirm");

        PermissionHelper.showConfirmDialog(activity, dialog -> {
            activity.onAuthReady(authReady);
            if (authReady) {
                activity.startPreInit();
            }
        });
    }

    @Override
    public void onSecondAction() {

    }

}
