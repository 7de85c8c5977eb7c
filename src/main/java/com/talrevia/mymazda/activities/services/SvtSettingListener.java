/*
 * Handles the two buttons of the SVT setting popup. The first returns RESULT_OK with actionType 3
 * and closes the screen. The second does nothing.
 */
package com.talrevia.mymazda.activities.services;

import android.app.Activity;
import android.content.Intent;

import app.ui.PairActionCallback;

    class SvtSettingListener implements PairActionCallback {

        final SDMSVTSettingActivity activity;

        SvtSettingListener(SDMSVTSettingActivity activity){
            this.activity=activity;
        }

        @Override
        public void onFirstAction() {
            Intent backIntent = new Intent();
            // This is the same actionType value the driver alert area listener returns, so callers
            // see the same code from both screens.
            backIntent.putExtra("actionType",3);
            activity.setResult(Activity.RESULT_OK, backIntent);
            activity.finish();
        }

        @Override
        public void onSecondAction() {

        }
    }
