package com.talrevia.mymazda.activities.menu;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;

/**
 * Carries on checkPrimaryDriver after a driver list fetch.
 */
class DriverListCallback extends SDMBaseActivity.RemoteResponseCallback<SDMRemoteDriverListResponse> {
    final SDMMyServiceActivity activity;

    DriverListCallback(SDMMyServiceActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess2(SDMRemoteDriverListResponse sDMRemoteDriverListResponse) {
        // With no list, progress is hidden and no history is fetched.
        if (sDMRemoteDriverListResponse == null || sDMRemoteDriverListResponse.getUserInfos() == null) {
            activity.hideProgress();
            return;
        }
        String findPrimaryCustId = activity.findPrimaryCustId(sDMRemoteDriverListResponse.getUserInfos());
        if (!TextUtils.isEmpty(findPrimaryCustId)) {
            activity.savePrimaryCustId(findPrimaryCustId);
        }
        // History is fetched even when no primary driver is found, using an empty id; only a found
        // id is saved.
        activity.fetchVehicleInfo(findPrimaryCustId);
    }
}
