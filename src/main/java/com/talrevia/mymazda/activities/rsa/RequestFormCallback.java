/*
 * Handles the reply to the roadside request-form lookup started by SDMMMERoadSideActivity. A
 * non-empty form URL is opened through the activity; a null response or an empty URL shows a
 * not-available dialog.
 */
package com.talrevia.mymazda.activities.rsa;

import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.services.mme.SDMMMERoadsideResponse;

class RequestFormCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMERoadsideResponse> {
    final SDMMMERoadSideActivity activity;
    RequestFormCallback(SDMMMERoadSideActivity activity)
    {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so the activity is passed
        // as its enclosing instance.
        activity.super();
        this.activity=activity;
    }

    @Override
    public void onSuccess(SDMMMERoadsideResponse response) {
        super.onSuccess(response);
        String url=null;
        if(response!=null)
            url=response.getOnlineAssistanceRequestFormUrl();
        if(!TextUtils.isEmpty(url))
            activity.openUrl(url,false);
        else
            activity.showDialog(R.string.app_rsa_dg_til_not_available,R.string.app_rsa_dg_ctn_not_available,
                    R.string.app_ok,0,null);
    }
}
