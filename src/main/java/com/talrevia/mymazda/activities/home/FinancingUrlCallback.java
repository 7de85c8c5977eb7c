/*
 * Handles the default-offer response for the financing menu entry: the returned URL opens as an
 * in-app web page titled with the financing label once validateLink accepts it.
 */
package com.talrevia.mymazda.activities.home;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;

class FinancingUrlCallback extends SDMBaseActivity.RemoteResponseCallback<SDMServiceRequestResponse> {

    final SDMMenuActivity activity;

    FinancingUrlCallback(SDMMenuActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMServiceRequestResponse result) {
        super.onSuccess(result);
        // A null result passes a null URL to validateLink instead of throwing here.
        if (activity.validateLink((result != null ? result.getUrl() : null), activity.getString(R.string.app_menu_btn_my_financing))) {
            activity.openWebPage(activity.getString(R.string.app_menu_btn_my_financing), (result != null ? result.getUrl() : null),
                    true, false);
        }
    }
}
