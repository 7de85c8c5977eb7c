/*
 * Finishes adding a dealer or place to the favorites. Success marks the detail view as a favorite
 * and adds the item to the cached favorites. Both outcomes clear the shared POI place.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerAddFavoriteCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDealerMapActivity activity;
    /**
     * Kept as Object and handed unchanged to addFavoritePOI.
     */
    final Object item;

    DealerAddFavoriteCallback(SDMDealerMapActivity activity, Object item) {
        activity.super();
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void onSuccess(SDMBaseResponse data) {
        super.onSuccess(data);
        activity.dealerDetailView.setFavoriteStatus(true);
        SDMAppDataUtil.getInstance().addFavoritePOI(item);
        SDMAppDataUtil.getInstance().setSharePOIPlace(null);
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // No super call here, so the progress indicator is hidden directly.
        activity.hideProgress();
        SDMAppDataUtil.getInstance().setSharePOIPlace(null);
    }
}
