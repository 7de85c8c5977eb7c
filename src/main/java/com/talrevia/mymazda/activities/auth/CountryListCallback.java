/*
 * Pair-action dialog callback for the country list screen. The first action returns RESULT_OK to
 * the caller with an intent that carries the isSameRegion flag given at construction, then closes
 * the activity. The second action does nothing.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.content.Intent;

import app.ui.PairActionCallback;

class CountryListCallback implements PairActionCallback {
    final SDMCountryListActivity activity;
    final boolean isSameRegion;

    CountryListCallback(SDMCountryListActivity sdmCountryListActivity, boolean isRegion) {
        activity = sdmCountryListActivity;
        isSameRegion = isRegion;
    }

    @Override
    public void onFirstAction() {
        Intent intent = new Intent();
        intent.putExtra("isSameRegion", isSameRegion);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }

    @Override
    public void onSecondAction() {

    }

}
