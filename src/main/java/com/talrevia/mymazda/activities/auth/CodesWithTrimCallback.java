/*
 * After the codes-with-trims list loads for guest entry, marks the guest vehicle as new and opens
 * a fuel type and trim picker. The chosen model is turned into the selected vehicle by
 * addVehicleFromCodes.
 */
package com.talrevia.mymazda.activities.auth;

import app.util.PickerDialogs;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;

class CodesWithTrimCallback extends SDMBaseActivity.RemoteResponseCallback<SDMCodesWithTrimsResponse> {
    final SDMLoginActivity loginActivity;

    CodesWithTrimCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMCodesWithTrimsResponse trimsResponse) {
        super.onSuccess(trimsResponse);
        // This flag lets the guest button later accept a saved MNAO vehicle that has no fuel type.
        SDMAppDataUtil.getInstance().setNewMNAOGuestVehicle(true);
        PickerDialogs.showFuelTypeTrimPicker(loginActivity, trimsResponse.getVehicles(), true, (modelName, modelNameLong, modelYear, modelTrim) -> {
            loginActivity.addVehicleFromCodes(modelName, modelNameLong, modelYear, modelTrim);
        });
    }
}
