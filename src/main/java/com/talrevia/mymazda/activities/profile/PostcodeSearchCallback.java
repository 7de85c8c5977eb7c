/*
 * Takes the postcode search reply for the edit-postcode screen and fills that screen's result list
 * and adapter. The reply is used only while the empty-tip text is hidden, which the screen's text
 * listener does whenever the input holds text.
 */
package com.talrevia.mymazda.activities.profile;

import android.view.View;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchResponse;

import java.util.ArrayList;

class PostcodeSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMPostcodeSearchResponse> {
    final SDMEditPostcodeActivity activity;

    PostcodeSearchCallback(SDMEditPostcodeActivity activity) {
        // The base callback is an inner class of the activity.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {

    }

    @Override
    public void onSuccess(SDMPostcodeSearchResponse response) {
        // A reply that arrives after the input was cleared is dropped, so it cannot refill the
        // list that the clear just emptied.
        if (activity.emptyTipText.getVisibility() == View.GONE) {
            if (response != null && response.getAddresses() != null && response.getAddresses().size() > 0) {
                activity.resultsList.setVisibility(View.VISIBLE);
                activity.searchAdapter.setPostcodes(response.getAddresses());
            } else {
                activity.resultsList.setVisibility(View.GONE);
                activity.searchAdapter.setPostcodes(new ArrayList<>());
            }
        }
    }
}
