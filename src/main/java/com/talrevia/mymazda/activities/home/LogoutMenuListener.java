package com.talrevia.mymazda.activities.home;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

/**
 * Handler for the logout popup; only the first button does anything.
 */
class LogoutMenuListener implements PairActionCallback{

    final SDMMenuActivity activity;

    LogoutMenuListener(SDMMenuActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFirstAction() {
        // Tracked as the "ok" button of the logout popup before the manual logout.
        AnalyticsTracker.trackPoiAction("home", null, null, null, null, null, null, "home", "logout_popup", "button", "ok");
        activity.logout("manual");
    }

    /**
     * Left empty: the second button has no extra effect here.
     */
    @Override
    public void onSecondAction() {

    }
}
