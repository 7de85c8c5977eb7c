/*
 * Handles the nearby dealer search reply. Found dealers replace the search list and the dealer
 * list in app data and fill the map list. An empty reply and a handled error both show the same
 * no-dealer dialog.
 */
package com.talrevia.mymazda.activities.map;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class NearbyDealerCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {

    final SDMCVMapActivity activity;

    NearbyDealerCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // shouldHandleError decides whether this error gets the no-dealer dialog; progress is
        // hidden in every case.
        if (activity.shouldHandleError(error)) {
            activity.showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_no_dealer_nearby,
                    R.string.app_ok, 0, null);
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        if (response.getDealers() != null && response.getDealers().size() > 0) {
            // For either market flag, the search box text becomes the nearby-dealers label instead
            // of a keyword.
            if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMJO())
                activity.searchKeywordText.setText(activity.getString(R.string.app_map_dealer_search_btn_nearby));
            // Mode 0 is stored before showPoiList runs, because showPoiList passes
            // dealerSearchMode on to the list view.
            activity.dealerSearchMode = 0;
            // The same dealer list object is saved as both the search list and the dealer list.
            SDMAppDataUtil.getInstance().setSearchPOIList(response.getDealers());
            SDMAppDataUtil.getInstance().setSearchDealerList(response.getDealers());
            activity.showPoiList(response.getDealers());
        } else {
            activity.showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_no_dealer_nearby,
                    R.string.app_ok, 0, null);
        }
    }
}
