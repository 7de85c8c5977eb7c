/*
 * Handles the two buttons of the driver-alert-area popup. The first returns RESULT_OK with
 * actionType 3 to the caller and closes the screen. The second does nothing.
 */
package com.talrevia.mymazda.activities.services;

import android.app.Activity;
import android.content.Intent;

import app.ui.PairActionCallback;

    class DriverAlertAreaListener implements PairActionCallback {

        final SDMDriverAlertAreaSettingActivity activity;

        DriverAlertAreaListener(SDMDriverAlertAreaSettingActivity activity){
            this.activity=activity;
        }

        @Override
        public void onFirstAction() {
            Intent backIntent = new Intent();
            backIntent.putExtra("actionType",3);
            // The result must be set before finish so that the launching activity receives it.
            activity.setResult(Activity.RESULT_OK, backIntent);
            activity.finish();
        }

        @Override
        public void onSecondAction() {

        }
    }
