/*
 * Takes the reply to a state/city dealer search and passes it to
 * SDMDealerSearchActivity.returnSearchResults with mode 3, the code the activity also uses to
 * restore its state panel.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;

class CityStateSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMDealerSearchActivity activity;
    final String state;
    final String city;

    CityStateSearchCallback(SDMDealerSearchActivity activity, String state, String city) {
        activity.super();
        this.activity = activity;
        this.state = state;
        this.city = city;
    }


    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // Only when handleError returns true does a null response go on, which makes the activity
        // show the state "no dealer found" dialog.
        if (activity.handleError(error)) {
            activity.returnSearchResults(null, "", 3);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        // Builds the label that initViews later splits on ", ": state "CA" and city "Irvine" give
        // "CA, Irvine", and an empty city leaves just "CA".
        String keyword = state;
        if (!TextUtils.isEmpty(city)) {
            keyword = keyword + ", " + city;
        }
        activity.returnSearchResults(response, keyword, 3);
    }
}
