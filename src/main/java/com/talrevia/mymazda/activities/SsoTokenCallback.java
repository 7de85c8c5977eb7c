/*
 * On success, opens the content with an Authorization header carrying the JWT and a URL routed
 * through the domain's login URL. When the token is empty or the request fails, the content opens
 * with the original parameters and no headers.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import com.talrevia.mymazda.models.auth.SDMSSOTokenResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.base.SDMSerializableMap;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.contents.SDMContentSSODomainModel;

import java.net.URLEncoder;
import java.util.HashMap;

class SsoTokenCallback extends SDMBaseActivity.RemoteResponseCallback<SDMSSOTokenResponse> {

    final SDMBaseActivity activity;
    final SDMContentSSODomainModel domainModel;
    final SDMContentIntentParam intentParam;

    SsoTokenCallback(SDMBaseActivity activity, SDMContentSSODomainModel domainModel,
                     SDMContentIntentParam intentParam) {
        activity.super();
        this.activity = activity;
        this.domainModel = domainModel;
        this.intentParam = intentParam;
    }

    @Override
    public void onSuccess(SDMSSOTokenResponse response) {
        super.onSuccess(response);
        // response is dereferenced without a null check.
        if (!TextUtils.isEmpty(response.getJwtToken())) {
            HashMap map = new HashMap<>();
            // The header value uses the bearer scheme: the word Bearer, a space, then the token.
            map.put("Authorization", "Bearer " + response.getJwtToken());
            SDMSerializableMap sMap = new SDMSerializableMap();
            sMap.setMap(map);
            // The target URL is URL-encoded and appended to the login URL, so it travels as a
            // single value. For example, a?b=1 becomes a%3Fb%3D1.
            String url = domainModel.getLoginUrl() + URLEncoder.encode(intentParam.getUrl());
            // intentParam is changed in place, so the caller's object holds the rewritten URL
            // afterwards.
            intentParam.setUrl(url);
            activity.openContentIntent(null, sMap, intentParam);
        } else {
            activity.openContentIntent(null, null, intentParam);
        }
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // On failure the content still opens, without the header and with the URL unchanged.
        activity.hideProgress();
        activity.openContentIntent(null, null, intentParam);
    }
}
