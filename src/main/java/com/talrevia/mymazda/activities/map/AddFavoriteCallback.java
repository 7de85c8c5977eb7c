/*
 * Handles the reply to an add-favorite request from the map screen. It updates the detail view's
 * favorite state, the favorites kept in app data and the pending shared place. The withProgress
 * flag separates two paths: the shared-place path, which shows progress and may reload the
 * favorites tab, and the detail-button path, which flips the favorite button when the request
 * succeeds.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class AddFavoriteCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;
    final boolean withProgress;
    final Object data;

    AddFavoriteCallback(SDMCVMapActivity activity, boolean withProgress, Object data) {
        // RemoteResponseCallback is an inner class of the base activity, so the activity must be
        // supplied as its enclosing instance before the fields are set.
        activity.super();
        this.activity = activity;
        this.withProgress = withProgress;
        this.data = data;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        // On the detail-button path the detail view holds this item, so its favorite state is set
        // at once; the shared-place path leaves the view alone.
        if (!withProgress) activity.poiDetailView.setFavoriteStatus(true);
        SDMAppDataUtil.getInstance().addFavoritePOI(data);
        // The pending shared place is cleared on success and on error, so it is consumed whichever
        // way the request ends.
        SDMAppDataUtil.getInstance().setSharePOIPlace(null);
        // The favorites list is reloaded only when the shared-place path finishes while the
        // favorites tab is open, so the new entry appears in it.
        if (withProgress && activity.mapTab == MapTabEnum.SDM_MAP_TAB_FAVORITE)
            activity.loadFavorites();
    }


    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        SDMAppDataUtil.getInstance().setSharePOIPlace(null);
    }
}
