/*
 * Takes one dealer's details and attaches them to each dealer service item in the activity's
 * stored history whose dealer id equals the returned id. It then rebuilds the list. The activity
 * sends one such callback per distinct dealer id.
 */
package com.talrevia.mymazda.activities.services;

import android.text.TextUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.services.SDMDealerServiceDetailItem;

import java.util.List;

class DealerModelCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerModel> {

    final SDMServiceHistoryActivity activity;

    DealerModelCallback(SDMServiceHistoryActivity activity) {
        activity.super();
        this.activity = activity;
    }

    /**
     * Errors are ignored, so this dealer's items keep no dealer model and the list is not redrawn.
     */
    @Override
    public void onApiError(SDMCommonError error) {
    }

    @Override
    public void onSuccess(SDMDealerModel item) {
        if (activity.dealerServiceHistory != null && activity.dealerServiceHistory.getServicedetails() != null) {
            final List<SDMDealerServiceDetailItem> items
                    = activity.dealerServiceHistory.getServicedetails().getVehicleServiceList();
            if (items != null && items.size() > 0 && item != null) {
                for (SDMDealerServiceDetailItem serviceDetailItem : items) {
                    // Blank dealer ids are skipped, as they were never requested; with item ids X,
                    // X, Y and a returned id X, the first two items are updated.
                    if (serviceDetailItem != null && !TextUtils.isEmpty(serviceDetailItem.getServiceDealerId()))
                        if (serviceDetailItem.getServiceDealerId().equals(item.getId()))
                            serviceDetailItem.setDealerModel(item);
                }
                activity.refreshList();
            }
        }
    }

}
