/*
 * Uses the preferred-dealer lookup to decide whether the home screen should go on to find a nearby
 * dealer from the device location.
 */
package com.talrevia.mymazda.activities.home;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerResponse;

class PreferredDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGetPreferredDealerResponse>
{

    final SDMHomeActivity activity;

    PreferredDealerCallback(SDMHomeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error)
    {
        activity.startLocationUpdates();
    }

    @Override
    public void onSuccess(SDMGetPreferredDealerResponse data)
    {
        // A null reply or an empty dealer code is handled like the API error above and starts
        // location updates. A reply that carries a dealer code ends the flow here.
        if (data == null || TextUtils.isEmpty(data.getPreferredDealerCode()))
        {
            activity.startLocationUpdates();
        }
    }
}
