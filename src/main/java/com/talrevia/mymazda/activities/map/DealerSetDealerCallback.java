/*
 * Applies a successful set-dealer request. The service and sales flags choose the roles the dealer
 * takes: service stores it as the preferred dealer, sales as the sales dealer, and both flags set
 * both. The activity's selected vehicle is then reloaded from shared data, and the pins and a
 * visible detail view are redrawn.
 */
package com.talrevia.mymazda.activities.map;

import android.view.View;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerSetDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {
    final SDMDealerMapActivity activity;
    final boolean service;
    final SDMDealerModel model;
    final boolean sales;

    DealerSetDealerCallback(SDMDealerMapActivity activity, boolean service, SDMDealerModel model, boolean sales) {
        activity.super();
        this.activity = activity;
        this.service = service;
        this.model = model;
        this.sales = sales;
    }

    @Override
    public void onSuccess(SDMBaseResponse data) {
        super.onSuccess(data);
        activity.selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (service) {
            SDMAppDataUtil.getInstance().setPreferredDealer(model);
        }
        if (sales) {
            SDMAppDataUtil.getInstance().setSalesDealer(model);
        }
        // The map controller may not exist yet; the pin refresh is skipped then.
        if (activity.mapController != null) {
            activity.mapController.refreshDealerPins();
        }
        if (activity.dealerDetailView.getVisibility() == View.VISIBLE) {
            activity.dealerDetailView.updatePreferredButton();
        }
        // SDMSetPreferDealerActivity puts entrance 4 into its intent, so only that screen gets
        // this success dialog.
        if (activity.entrance == 4) {
            activity.showDialog(R.string.app_dg_til_success, R.string.app_home_dg_ctn_select_prefer_dealer_success, R.string.app_ok, 0, new SetDealerOkListener(this));
        }
    }
}
