/*
 * Handles a how-to keyword search reply: results replace the list as a new level under the search
 * title, and an empty result shows a no-results dialog instead.
 */
package com.talrevia.mymazda.activities.howto;

import android.view.View;

import app.util.HowToUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToFilterObject;

import java.util.List;

class HowToSearchCallback extends SDMBaseActivity.RemoteResponseCallback<SDMHowTo2014q2Response>{

    final SDMHowtoActivity activity;

    HowToSearchCallback(SDMHowtoActivity activity){
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMHowTo2014q2Response response) {
        super.onSuccess(response);

        List<Object> lookupObjectList = HowToUtils.getLookupItems(response);
        if (lookupObjectList.size() > 0) {

            activity.setRightIcon(R.mipmap.btn_right_menu, false);

            activity.searchLayout.setVisibility(View.GONE);
            activity.setTitle(activity.getString(R.string.app_search));

            // When the search was made from the root, onBackPressed pops this placeholder back to
            // an empty stack, which restores the original filters and the search bar.
            activity.filterStack.add(new SDMHowToFilterObject());		// used to track stack for back pressing
            activity.howToAdapter.setItems(lookupObjectList, true);
        } else {
            activity.showDialog(R.string.app_dg_til_error, R.string.app_map_dg_ctn_search_no_results,
                    R.string.app_ok, 0, null);
        }
    }
}
