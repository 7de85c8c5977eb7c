/*
 * Handles the reply to the home background image request. It redraws the home background only when
 * the image URL for the selected vehicle differs from the one last drawn, which loadHomeBackground
 * keeps in the activity's bgImageUrl.
 */
package com.talrevia.mymazda.activities.home;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMBgImageResponse;

class BgImageCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBgImageResponse>
{

    final SDMHomeActivity activity;

    BgImageCallback(SDMHomeActivity activity)
    {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so this qualified call
        // makes the home activity its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError errorCode)
    {
    }

    @Override
    public void onSuccess(SDMBgImageResponse data)
    {
        String bgImageUrl = SDMAppDataUtil.getInstance().filterHomeBgImage(activity.selectedVehicle);
        // A reload happens when exactly one of the old and new URLs is empty, or when both are set
        // and differ. Two empty URLs or two equal URLs leave the image as it is. Example: old URL
        // empty and new URL set gives a reload.
        if ((TextUtils.isEmpty(activity.bgImageUrl) && !TextUtils.isEmpty(bgImageUrl)) || (!TextUtils.isEmpty(activity.bgImageUrl) && TextUtils.isEmpty(bgImageUrl)) || (!TextUtils.isEmpty(activity.bgImageUrl) && !TextUtils.isEmpty(bgImageUrl) && !activity.bgImageUrl
                .equals(bgImageUrl)))
        {
            activity.loadHomeBackground();
        }
    }
}
