/*
 * Finishes removing a dealer or place from the favorites. Success clears the detail view's
 * favorite mark and drops the item from the cached favorites.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerRemoveFavoriteCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDealerMapActivity activity;
    final Object item;

    DealerRemoveFavoriteCallback(SDMDealerMapActivity activity, Object item) {
        activity.super();
        this.activity = activity;
        this.item = item;
    }

    /**
     * Neither override calls super.
     */
    @Override
    public void onSuccess(SDMBaseResponse data) {
        activity.dealerDetailView.setFavoriteStatus(false);
        SDMAppDataUtil.getInstance().removeFavoritePOI(item);
    }

    /**
     * An API error leaves the favorite mark and the cached favorites as they were.
     */
    @Override
    public void onApiError(SDMCommonError error) {
    }
}
