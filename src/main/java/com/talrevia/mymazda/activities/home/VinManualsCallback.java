/*
 * Turns the VIN info fetched for the MA manuals entry into a manuals screen: the response's manual
 * list is wrapped in a new SDMMMEManualsResponse, passed as the manuals extra with the
 * manuals-and-guides title, and the menu finishes.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.models.axway.SDMVinInfoResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

class VinManualsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVinInfoResponse> {

    final SDMMenuActivity activity;

    VinManualsCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMVinInfoResponse result) {
        super.onSuccess(result);

        SDMMMEManualsResponse response = new SDMMMEManualsResponse();
        // A null result, data or manual list leaves the manuals unset, yet the screen still opens
        // with that empty response.
        if (result != null && result.getData() != null && result.getData().getManualList() != null) {
            response.setManuals(result.getData().getManualList());
        }
        Intent intent = new Intent(activity, SDMMenuMMEManualsActivity.class);
        intent.putExtra("manuals", response);
        intent.putExtra("title", activity.getString(R.string.app_menu_btn_manuals_guides));
        activity.startActivity(intent);
        activity.finish();
    }
}
