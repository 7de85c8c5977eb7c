/*
 * Opens the linkage URL from the hybrid navigation response in an in-app web page titled with the
 * external-service-linkage label, once validateLink accepts the URL and title.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.profile.SDMHybridNaviResponse;

class HybridNaviCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHybridNaviResponse> {

    final SDMMenuActivity activity;

    HybridNaviCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMHybridNaviResponse result) {
        super.onSuccess(result);

        // One title string serves both the validation message and the page title.
        String title = activity.getString(R.string.app_menu_btn_external_service_linkage);
        if (activity.validateLink(result.getLinkageUrl(), title)) {
            activity.openWebPage(title, result.getLinkageUrl(), true, false);
        }
    }
}
