/*
 * Completes the first step of the on path. A successful settings reply is cached in
 * SDMAppDataUtil, and the fragment's setting dialog is then loaded from it and shown.
 */
package app.events;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMHVACSettingResponse;

class FetchHvacCallback extends BaseFragment.ResponseCallback<SDMHVACSettingResponse> {
    final ClimateControlFragment fragment;

    FetchHvacCallback(ClimateControlFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDMHVACSettingResponse response) {
        super.onSuccess(response);
        // A detached fragment ignores the reply.
        if (fragment.getActivity() == null) return;
        // A reply without settings leaves the cache unchanged and shows no dialog.
        if (response.getHvacSettings() != null) {
            SDMAppDataUtil.getInstance().setHvacSettings(response.getHvacSettings());
            // The dialog is shown only when it exists and the activity is not finishing.
            if (fragment.climateSettingDialog != null && !fragment.getActivity().isFinishing()) {
                fragment.climateSettingDialog.loadSettings();
                fragment.climateSettingDialog.show();
            }
        }
    }
}
