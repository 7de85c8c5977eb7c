/*
 * Handles a dealer search from the dealer map. A non-empty result becomes the current search: it
 * is stored as both the POI and the dealer search list, the dealers tab is selected, and
 * dispatchDealerList shows it. An empty or null list changes nothing beyond the base success
 * handling.
 */
package com.talrevia.mymazda.activities.map;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerMapSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {
    final SDMDealerMapActivity activity;

    DealerMapSearchCallback(SDMDealerMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // The no-dealer dialog appears only when shouldShowError accepts the error; otherwise the
        // error only hides progress.
        if (activity.shouldShowError(error)) {
            activity.showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found, R.string.app_map_dealer_search_dg_ctn_no_dealer_nearby, R.string.app_ok, 0, null);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse data) {
        super.onSuccess(data);
        if (data.getDealers() != null && data.getDealers().size() > 0) {
            // Only in these two regions does the search box switch to the nearby label.
            if (FeatureFlags.isPrimaryRegion() || FeatureFlags.isSecondaryRegion()) {
                activity.searchContentEdit.setText(activity.getString(R.string.app_map_dealer_search_btn_nearby));
            }
            // Reset to 0 whenever a non-empty result is shown.
            activity.searchModeCode = 0;
            SDMAppDataUtil.getInstance().setSearchPOIList(data.getDealers());
            SDMAppDataUtil.getInstance().setSearchDealerList(data.getDealers());
            activity.mapTab = MapTabEnum.SDM_MAP_TAB_DEALERS;
            SDMDealerMapActivity.dispatchDealerList(activity, data.getDealers());
        }
    }
}
