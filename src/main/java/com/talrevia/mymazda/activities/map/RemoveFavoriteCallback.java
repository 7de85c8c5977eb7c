/*
 * After a favorite is deleted on the server, unmarks it in the detail view and removes it from the
 * favorites kept in app data; errors are ignored.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class RemoveFavoriteCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;
    final Object data;

    RemoveFavoriteCallback(SDMCVMapActivity activity, Object data) {
        activity.super();
        this.activity = activity;
        this.data = data;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        // poiDetailView is used without a null check; the request starts from the detail view's
        // remove button, so the view exists.
        activity.poiDetailView.setFavoriteStatus(false);
        SDMAppDataUtil.getInstance().removeFavoritePOI(data);
    }


    @Override
    public void onApiError(SDMCommonError error) {}
}
