/*
 * Applies a successful preferred-dealer update on the device. The selected vehicle is re-read from
 * app data, the chosen service and/or sales dealer is stored, dealer pins are redrawn and the open
 * detail view's preferred button is updated.
 */
package com.talrevia.mymazda.activities.map;

import android.view.View;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class SetDealerCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse> {

    final SDMCVMapActivity activity;
    final boolean setPreferred;
    final SDMDealerModel dealer;
    final boolean setSales;

    SetDealerCallback(SDMCVMapActivity activity, boolean setPreferred, SDMDealerModel dealer, boolean setSales) {
        activity.super();
        this.activity = activity;
        this.setPreferred = setPreferred;
        this.dealer = dealer;
        this.setSales = setSales;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        activity.selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // Either flag, or both, may be set; with neither, nothing is stored and only the pins and
        // button refresh.
        if (setPreferred) SDMAppDataUtil.getInstance().setPreferredDealer(dealer);
        if (setSales) SDMAppDataUtil.getInstance().setSalesDealer(dealer);
        if (activity.mapController != null) activity.mapController.refreshDealerPins();
        // poiDetailView is used without a null check; its button is updated only while the view is
        // visible.
        if (activity.poiDetailView.getVisibility() == View.VISIBLE)
            activity.poiDetailView.updatePreferredButton();
    }


}
