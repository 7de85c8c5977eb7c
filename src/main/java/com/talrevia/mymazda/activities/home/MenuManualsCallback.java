/*
 * Opens the manuals screen when the manuals request succeeds. The whole response goes along as the
 * "manuals" extra, and the menu activity that created this callback then closes.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

class MenuManualsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMEManualsResponse> {

    final SDMMenuActivity activity;

    MenuManualsCallback(SDMMenuActivity activity) {
        // The base callback is an inner class of SDMBaseActivity, so the menu activity is passed
        // as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMMMEManualsResponse result) {
        super.onSuccess(result);
        Intent intent = new Intent(activity, SDMMenuMMEManualsActivity.class);
        intent.putExtra("manuals", result);
        activity.startActivity(intent);
        activity.finish();
    }
}
