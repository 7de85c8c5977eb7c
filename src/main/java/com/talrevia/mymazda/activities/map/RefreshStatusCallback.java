/*
 * Ends a background find-my-car refresh by resetting the map controller's flags; errors are
 * dropped.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class RefreshStatusCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;

    RefreshStatusCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        if (activity.mapController != null) {
            // The second flag is true only while listShown is false, that is, before any list,
            // detail or finished camera move.
            activity.mapController.setMapFlags(false, !activity.listShown);
        }
    }


    @Override
    public void onApiError(SDMCommonError error) {}
}
