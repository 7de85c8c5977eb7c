/*
 * Switches the app into prospect mode when the prospect request succeeds. The returned prospect
 * and a prospect flag go into the shared app data. The prospect home then opens, marked as coming
 * from the menu, and the menu closes.
 */
package com.talrevia.mymazda.activities.home;

import android.content.Intent;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;

class MenuProspectCallback extends SDMBaseActivity.RemoteResponseCallback<SDMProspectResponse> {

    final SDMMenuActivity activity;

    MenuProspectCallback(SDMMenuActivity activity) {
        // The menu activity is the enclosing instance for the inner base callback.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMProspectResponse result) {
        super.onSuccess(result);
        SDMAppDataUtil.getInstance().setProspectModel(result.getProspect());
        SDMAppDataUtil.getInstance().setProspect(true);
        Intent intent = new Intent();
        intent.setClass(activity, SDMProspectHomeActivity.class);
        intent.putExtra("isFromMenu", true);
        activity.startActivity(intent);
        activity.finish();
    }
}
