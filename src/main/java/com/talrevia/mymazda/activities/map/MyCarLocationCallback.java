/*
 * After a find-my-car request succeeds, shows the car's location as a one-item map list. The
 * location is read from app data rather than from the response object.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.ArrayList;
import java.util.List;

class MyCarLocationCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;

    MyCarLocationCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        List<Object> list = new ArrayList<>();
        list.add(SDMAppDataUtil.getInstance().getMyCarLocationInfo());
        activity.showPoiList(list);
    }


}
