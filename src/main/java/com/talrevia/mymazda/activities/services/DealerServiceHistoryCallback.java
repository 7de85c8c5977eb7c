package com.talrevia.mymazda.activities.services;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.services.SDMDealerServiceHistoryResponse;

class DealerServiceHistoryCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerServiceHistoryResponse> {

    final SDMServiceHistoryActivity activity;

    DealerServiceHistoryCallback(SDMServiceHistoryActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();

        activity.dealerServiceHistory = null;
        // Order matters: sort before refreshList so dealer items show newest first, and
        // fetchDealerDetails last because it reads the stored history. With null history the sort does
        // nothing and no dealer requests go out.
        activity.sortDealerServices();
        activity.refreshList();
        activity.fetchDealerDetails();
    }

    @Override
    public void onSuccess(SDMDealerServiceHistoryResponse item) {
        super.onSuccess(item);
        activity.dealerServiceHistory = item;
        activity.sortDealerServices();
        activity.refreshList();
        activity.fetchDealerDetails();
    }

}
