/*
 * Completes a place-detail lookup for a place in the map list. The phone number and opening hours
 * from the reply are written into the tapped model, and its detail then opens at the same list
 * position. On error the detail still opens, with the model unchanged.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIDetailResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

class PlaceDetailCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMGooglePOIDetailResponse> {

    final SDMCVMapActivity activity;
    final SDMGooglePOIModel model;
    final int position;

    PlaceDetailCallback(SDMCVMapActivity activity, SDMGooglePOIModel model, int position) {
        activity.super();
        this.activity = activity;
        this.model = model;
        this.position = position;
    }


    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        activity.showPoiDetail(position, model);
    }

    @Override
    public void onSuccess(SDMGooglePOIDetailResponse response) {
        activity.hideProgress();
        if (response.getResult() != null) {
            // Empty phone numbers are not copied. onPoiItemClick loads details only while the
            // phone number is empty, so a place whose reply has no phone number is looked up again
            // on every tap.
            if (!TextUtils.isEmpty(response.getResult().getFormatted_phone_number())) {
                model.setFormatted_phone_number(response.getResult().getFormatted_phone_number());
            }
            // Opening hours are copied only when present, so a reply without them keeps any hours
            // already on the model.
            if (response.getResult().getOpening_hours() != null) {
                model.setOpening_hours(response.getResult().getOpening_hours());
            }
        }
        activity.showPoiDetail(position, model);
    }
}
