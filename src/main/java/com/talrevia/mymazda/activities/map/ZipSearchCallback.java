/*
 * Takes the reply to a dealer search by zip code and hands it to
 * SDMDealerSearchActivity.returnSearchResults with mode 2.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

class ZipSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMDealerSearchActivity activity;
    final String zip;

    ZipSearchCallback(SDMDealerSearchActivity activity, String keyword) {
        activity.super();
        this.activity = activity;
        zip = keyword;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        if (activity.handleError(error)) {
            // A null response makes the activity show the "no dealer by zip" dialog.
            activity.returnSearchResults(null, "", 2);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        // The typed zip becomes the result label, which the activity puts back in the zip field
        // when reopened with mode 2.
        activity.returnSearchResults(response, zip, 2);
    }
}
