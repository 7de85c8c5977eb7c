/*
 * Stores the favorite places returned by the server in app data and shows them in the map list, or
 * shows a no-favorites dialog when there are none.
 */
package com.talrevia.mymazda.activities.map;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

class LoadFavoritesCallback
        extends SDMBaseActivity.RemoteResponseCallback<SDMFavoritePOIResponse> {

    final SDMCVMapActivity activity;

    LoadFavoritesCallback(SDMCVMapActivity activity) {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMFavoritePOIResponse response) {
        super.onSuccess(response);
        List<SDMFavoritePOIModel> list = response.getFavoriteInfos();
        // The reply is saved to app data before the empty check, so an empty or null list is
        // stored as well.
        SDMAppDataUtil.getInstance().setFavoritePOIList(list);
        if (list != null && list.size() > 0) {
            activity.showPoiList(list);
        } else {
            activity.showDialog(R.string.app_map_dg_til_no_favorites,
                    R.string.app_map_dg_ctn_no_favorites, R.string.app_ok, 0, null);
        }
    }


}
