/*
 * Completes the flow after a place-detail lookup for a chosen autocomplete entry. A way-point
 * search returns the detailed place directly. Otherwise the place is stored as a one-item search
 * list and is either opened on the map (from home) or returned with the entry's name as keyword. A
 * missing result shows the response's error message, or its status when there is none.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIDetailResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

import java.util.ArrayList;
import java.util.List;

class PoiDetailCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIDetailResponse> {

    final SDMCVMapSearchActivity activity;
    final SDMGooglePOIModel model;

    PoiDetailCallback(SDMCVMapSearchActivity activity, SDMGooglePOIModel model) {
        // Binds this callback to the activity as the enclosing instance that
        // RemoteResponseCallback requires.
        activity.super();
        this.activity = activity;
        this.model = model;
    }

    @Override
    public void onSuccess(SDMGooglePOIDetailResponse response) {
        super.onSuccess(response);
        if (response.getResult() != null) {
            Intent intent;
            if (activity.wayPoint) {
                intent = new Intent();
                intent.putExtra("poi", response.getResult());
                activity.setResult(Activity.RESULT_OK, intent);
            } else {
                List<SDMGooglePOIModel> dataList = new ArrayList<>();
                dataList.add(response.getResult());
                SDMAppDataUtil.getInstance().setSearchPOIList(dataList);

                intent = new Intent();
                // The keyword comes from the selected model, not from the detail result.
                intent.putExtra("keyword", model.getName());
                if (activity.fromHome) {
                    intent.putExtra("entrance", 2);
                    intent.setClass(activity, SDMCVMapActivity.class);
                    activity.startActivity(intent);
                    // Returns before finish, so this search screen stays open beneath the map.
                    return;
                }
                activity.setResult(Activity.RESULT_OK, intent);
            }
            activity.finish();
        } else {
            if (!TextUtils.isEmpty(response.getError_message())) {
                activity.showDialog(
                        R.string.app_dg_til_error,
                        response.getError_message(),
                        R.string.app_ok,
                        0,
                        null
                );
            } else {
                // An empty error_message falls back to the raw status text.
                activity.showDialog(
                        R.string.app_dg_til_error,
                        response.getStatus(),
                        R.string.app_ok,
                        0,
                        null
                );
            }
        }
    }
}
