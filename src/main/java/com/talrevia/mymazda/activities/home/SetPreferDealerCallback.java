/*
 * Handles the nearby-dealer search started from the device location and always ends on the
 * set-preferred-dealer screen: with the dealers found on success, without them on error.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

class SetPreferDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse>
{

    final SDMHomeActivity activity;

    SetPreferDealerCallback(SDMHomeActivity activity)
    {
        // The qualified super call binds this inner base callback to the home activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error)
    {
        activity.startActivity(new Intent(activity, SDMSetPreferDealerActivity.class));
    }

    @Override
    public void onSuccess(SDMDealerResponse data)
    {
        Intent dealerIntent = new Intent(activity, SDMSetPreferDealerActivity.class);
        // The whole reply is passed as "dealerList" for that screen.
        dealerIntent.putExtra("dealerList", data);
        activity.startActivity(dealerIntent);
    }
}
