/*
 * After the settings upload succeeds, runs the base handling and moves the climate-on chain on
 * through onHvacSettingsUpdated; failures are left to the base class.
 */
package app.events;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

class HvacSettingsSaveCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    HvacSettingsSaveCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);
        owner.onHvacSettingsUpdated();
    }
}
