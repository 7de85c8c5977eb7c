/*
 * Exposes the account and session calls of the auth service to screens, each method building a
 * request or query map and handing it, with the caller's callback, to one shared AuthApi instance.
 * Most calls pass the callback straight through, so results and errors arrive just as the service
 * delivers them. Two calls read or write the app-wide store from SDMAppDataUtil: getUserToken
 * sends the stored access token, and preInit saves the encryption and signing keys from its
 * response. Callers that need those keys stored should run preInit first and wait for its success.
 */
package com.talrevia.mymazda.viewmodels;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;
import app.network.service.AuthApi;

import com.talrevia.mymazda.models.auth.SDMContactEmailRequest;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.auth.SDMSSOTokenRequest;
import com.talrevia.mymazda.models.auth.SDMSSOTokenResponse;
import com.talrevia.mymazda.models.auth.SDMUserTokenResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.profile.SDMChangeEmailRequest;
import com.talrevia.mymazda.models.profile.SDMEditProfileRequest;

import java.util.HashMap;
import java.util.Map;

public class SDMAuthViewModel extends SDMBaseViewModel {
    /**
     * One service object per view model, shared by every call below; the view model keeps no other
     * request state.
     */
    private final AuthApi authApi = new AuthApi();

    public SDMAuthViewModel(Fragment fragment) {
        super(fragment);
    }

    public SDMAuthViewModel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Sends the access token currently held in the app store as the "token" query value, so this
     * call only makes sense after a token has been saved there.
     */
    public void getUserToken(ApiCallback<SDMUserTokenResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("token", SDMAppDataUtil.getInstance().getAccessToken());
        authApi.requestUserToken(urlMap, apiCallback);
    }

    public void updateContactEmail(SDMContactEmailRequest updateContactEmailRequest, final ApiCallback<SDMBaseResponse> apiCallback) {
        authApi.updateContactEmail(updateContactEmailRequest, apiCallback);
    }

    public void editProfile(SDMEditProfileRequest request, final ApiCallback<SDMBaseResponse> apiCallback) {
        authApi.editProfile(request, apiCallback);
    }

    public void changeEmail(String email, final ApiCallback<SDMBaseResponse> apiCallback)
    {
        SDMChangeEmailRequest request = new SDMChangeEmailRequest();
        if (!TextUtils.isEmpty(email))
            request.setEmail(email.trim());
        authApi.changeEmail(request, apiCallback);
    }

    /**
     * The VIN argument goes into the request's app identity field, not a field of its own.
     */
    public void getSsoToken(String vin, final ApiCallback<SDMSSOTokenResponse> apiCallback) {
        SDMSSOTokenRequest request = new SDMSSOTokenRequest();
        request.setAppIdentity(vin);
        authApi.requestSsoToken(request, apiCallback);
    }

    /**
     * Wraps the caller's callback so that a successful response writes its keys into the app
     * store, while errors go through unchanged; a null callback is allowed on both paths.
     */
    public void preInit(final ApiCallback<SDMPreInitResponse> apiCallback) {
        authApi.requestPreInit(new ApiCallback<SDMPreInitResponse>() {
            @Override
            public void onSuccess(SDMPreInitResponse response) {
                super.onSuccess(response);

                // Keys are saved whether or not a callback was supplied, and before it runs, so the
                // callback can already read them from the store.
                // Store keys
                SDMAppDataUtil.getInstance().setEncKey(response.getEncKey());
                SDMAppDataUtil.getInstance().setSignKey(response.getSignKey());

                if (apiCallback != null) {
                    apiCallback.onSuccess(response);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                // Nothing is stored on error, so any keys kept from an earlier successful call
                // stay in place.
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }

        });
    }
}
