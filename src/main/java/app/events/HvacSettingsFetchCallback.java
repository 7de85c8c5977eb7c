/*
 * First step of the climate-on chain: it stores the fetched settings in SDMAppDataUtil and opens
 * climateSettingDialog loaded with them.
 */
package app.events;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMHVACSettingResponse;

class HvacSettingsFetchCallback extends BaseFragment.ResponseCallback<SDMHVACSettingResponse> {
    final GeneralRemoteFragment owner;

    HvacSettingsFetchCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMHVACSettingResponse response) {
        super.onSuccess(response);

        // Nothing happens if the fragment is detached or the response has no settings. The dialog
        // shows only if bindViews created it and the activity is not finishing.
        if (owner.getActivity() != null && response.getHvacSettings() != null) {
            SDMAppDataUtil.getInstance().setHvacSettings(response.getHvacSettings());

            if (owner.climateSettingDialog != null && !owner.getActivity().isFinishing()) {
                owner.climateSettingDialog.loadSettings();
                owner.climateSettingDialog.show();
            }
        }
    }
}
