/*
 * Shows autocomplete predictions in the search activity's list when they arrive, but only if the
 * field still has text and no nearby search is running; API errors are ignored.
 */
package com.talrevia.mymazda.activities.map;

import android.text.TextUtils;
import android.view.View;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.googleplace.SDMGoogleAutoCompleteResponse;

class AutoCompleteCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGoogleAutoCompleteResponse> {

    final SDMCVMapSearchActivity activity;

    AutoCompleteCallback(SDMCVMapSearchActivity activity) {
        // Qualified superclass call: RemoteResponseCallback is an inner class and needs the
        // activity as its enclosing instance.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // NOOP
    }

    @Override
    public void onSuccess(SDMGoogleAutoCompleteResponse response) {
        String editText;
        try {
            // The field is read again when the response arrives; a failed read counts as empty and
            // shows the history view instead.
            editText = activity.searchEdit.getText().toString();
        } catch (Exception e) {
            e.printStackTrace();
            editText = "";
        }
        if (!TextUtils.isEmpty(editText)) {
            if (!(response.getPredictions() == null || response.getPredictions().isEmpty())) {
                // Predictions are dropped while searching is set, so they never replace nearby
                // results.
                if (!activity.searching) {
                    activity.preferredDealerLayout.setVisibility(View.GONE);
                    activity.setupAdapter(response.getPredictions());
                }
            }
        } else {
            activity.refreshResults();
        }
    }
}
