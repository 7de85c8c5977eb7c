/*
 * Handles the dealer-name search started from the search field. A non-empty dealer list is stored
 * in SDMAppDataUtil and handed back to the calling screen; otherwise a no-dealer dialog is shown.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerResponse> {

    final SDMCVMapSearchActivity activity;
    final String keyword;

    DealerSearchCallback(SDMCVMapSearchActivity activity, String keyword) {
        // Binds this callback to the activity as the enclosing instance that
        // RemoteResponseCallback requires.
        activity.super();
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        activity.hideProgress();
        // The dialog appears only when needsErrorDialog accepts the error, but the progress
        // indicator is hidden either way.
        if (activity.needsErrorDialog(error)) {
            activity.showDialog(
                    R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_no_dealer_by_name,
                    R.string.app_ok,
                    0,
                    null
            );
        }
    }

    @Override
    public void onSuccess(SDMDealerResponse response) {
        super.onSuccess(response);
        if (response.getDealers() != null && response.getDealers().size() > 0) {
            // The same list goes into both the POI list and the dealer list.
            SDMAppDataUtil.getInstance().setSearchPOIList(response.getDealers());
            SDMAppDataUtil.getInstance().setSearchDealerList(response.getDealers());

            Intent intent = new Intent();
            intent.putExtra("searchTitle", keyword);
            // The caller receives the keyword as searchTitle with searchMode 1; the
            // preferred-dealer shortcut uses mode 4 for the same handoff.
            intent.putExtra("searchMode", 1);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.showDialog(
                    R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_no_dealer_by_name,
                    R.string.app_ok,
                    0,
                    null
            );
        }
    }
}
