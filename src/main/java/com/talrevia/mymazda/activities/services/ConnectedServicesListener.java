/*
 * Handles the two buttons of the connected-services popup. The first button does nothing. The
 * second logs an unsubscribe event for the selected vehicle and then calls the activity's
 * unsubscribe.
 */
package com.talrevia.mymazda.activities.services;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;

    class ConnectedServicesListener implements PairActionCallback {

        final SDMConnectedServicesActivity activity;

        ConnectedServicesListener(SDMConnectedServicesActivity activity){
            this.activity=activity;
        }

        @Override
        public void onFirstAction() {
        }

        @Override
        public void onSecondAction() {
            // The year-and-model value is the model year joined directly to the carline code, with
            // no separator.
            AnalyticsTracker.trackPoiAction("mymazda", null, activity.selectedVehicle.getVin(), activity.selectedVehicle.getMdlYear()+activity.selectedVehicle.getCarlineCode(), activity.selectedVehicle.getCarlineDesc(), null, null, "unsubscribe_popup", "popup", "submit", "unsubscribe");
            activity.unsubscribe();
        }
    }
