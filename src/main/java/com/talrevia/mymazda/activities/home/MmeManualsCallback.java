/*
 * Builds a manuals list from the VIN info reply that SDMHomeActivity.fetchVinInfo asks for, then
 * opens the manuals screen with that list and a localized title.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuMMEManualsActivity;
import com.talrevia.mymazda.models.axway.SDMVinInfoResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;

class MmeManualsCallback extends SDMBaseActivity.RemoteResponseCallback<SDMVinInfoResponse>
{

    final SDMHomeActivity activity;

    MmeManualsCallback(SDMHomeActivity activity)
    {
        // The qualified super call binds this inner base callback to the home activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMVinInfoResponse data)
    {
        super.onSuccess(data);
        SDMMMEManualsResponse manuals = new SDMMMEManualsResponse();
        // Any link in this chain may be null. In that case the manuals screen still opens,
        // carrying an empty SDMMMEManualsResponse instead of skipping navigation.
        if (data != null && data.getData() != null && data.getData().getManualList() != null)
        {
            manuals.setManuals(data.getData().getManualList());
        }

        Intent intent = new Intent(activity, SDMMenuMMEManualsActivity.class);
        intent.putExtra("manuals", manuals);
        intent.putExtra("title", activity.getString(R.string.app_menu_btn_manuals_guides));
        activity.startActivity(intent);
    }
}
