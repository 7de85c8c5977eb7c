/*
 * Handles the user-token response that saveUserSession requests. On success it copies the internal
 * id and uid into the login response, and also the CRM id as customer id when the market uses CRM
 * ids. On an API error it leaves the response holding only its user id. Both paths then send the
 * profile update with the gender code, city, state and postcode that buildSignUpParam stored on
 * the activity.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.FeatureFlags;
import app.util.ConductorUtils;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMUserTokenResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

class RegisterUserTokenCallback extends SDMBaseActivity.RemoteResponseCallback<SDMUserTokenResponse> {
    final SDMLoginResponse loginResponse;

    final SDMRegisterActivity registerActivity;

    RegisterUserTokenCallback(SDMRegisterActivity activity, SDMLoginResponse response) {
        // The same enclosing-instance super call as the sign-up callback, since
        // RemoteResponseCallback is an inner class of SDMBaseActivity.
        activity.super();
        this.registerActivity = activity;
        this.loginResponse = response;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        ConductorUtils.updateProfile(this.registerActivity.genderCode, this.registerActivity.cityName, this.registerActivity.postcodeValue, this.registerActivity.stateName, this.loginResponse);
    }

    @Override
    public void onSuccess(SDMUserTokenResponse response) {
        if (FeatureFlags.usesCrmCustomerId())
            this.loginResponse.setCustomerId(response.getCrmId());
        this.loginResponse.setInternalId(response.getInternalId());
        this.loginResponse.setUid(response.getUid());
        ConductorUtils.updateProfile(this.registerActivity.genderCode, this.registerActivity.cityName, this.registerActivity.postcodeValue, this.registerActivity.stateName, this.loginResponse);
    }
}
