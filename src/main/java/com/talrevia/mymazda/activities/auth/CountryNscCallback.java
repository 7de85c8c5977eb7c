/*
 * Receives the country-to-NSC mapping list, caches it in app data and applies the matching locale
 * and NSC.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.mme.SDMMMECountryNscMappingResponse;

class CountryNscCallback extends SDMBaseActivity.RemoteResponseCallback<SDMMMECountryNscMappingResponse> {
    final SDMLoginActivity loginActivity;

    CountryNscCallback(final SDMLoginActivity loginActivity) {
        loginActivity.super();
        this.loginActivity = loginActivity;
    }

    @Override
    public void onSuccess(SDMMMECountryNscMappingResponse response) {
        if (response.getCountryMappings() != null) {
            SDMAppDataUtil.getInstance().setCountryNSCMappingList(response.getCountryMappings());
            // needMakeMatch is false, so a miss does not start another fetch that would loop back
            // here.
            loginActivity.matchCountryLocale(response.getCountryMappings(), false);
        }
    }

    /**
     * An API error is dropped without a dialog, and the current locale stays as it was.
     */
    @Override
    public void onApiError(final SDMCommonError error) {

    }
}
