/*
 * Takes the reply to a dealer search by name and hands it to
 * SDMDealerSearchActivity.returnSearchResults with mode 1, keeping the searched name as the result
 * label.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

class NameSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMDealerSearchActivity activity;
    final String name;

    NameSearchCallback(SDMDealerSearchActivity activity, String keyword) {
        // RemoteResponseCallback is an inner class of SDMBaseActivity, so it needs the activity as
        // its enclosing instance.
        activity.super();
        this.activity = activity;
        name = keyword;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // A null response makes the activity show the "no dealer by name" dialog.
        if (activity.handleError(error)) {
            activity.returnSearchResults(null, "", 1);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        activity.returnSearchResults(response, name, 1);
    }
}
