package app.network.service;

import android.text.TextUtils;

import app.network.ApiCallback;
import app.network.api.UserProfileApi;

import com.talrevia.mymazda.models.auth.SDMContactEmailRequest;
import com.talrevia.mymazda.models.auth.SDMNewPreInitKeyResult;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.auth.SDMSSOTokenRequest;
import com.talrevia.mymazda.models.auth.SDMSSOTokenResponse;
import com.talrevia.mymazda.models.auth.SDMUserTokenResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.profile.SDMChangeEmailRequest;
import com.talrevia.mymazda.models.profile.SDMEditProfileRequest;

import e.b.a0.f_2;
import e.b.f0.b_2;

import j.e0;
import j.f0;
import j.h0;
import j.x;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import k.c_2;

import o.d_2;
import o.t;

/**
 * Calls on UserProfileApi, plus the key refresh that rebuilds and re-signs a request.
 */
public class AuthApi extends BaseApi {
    // Fetches fresh keys, then re-encrypts and re-signs the given request with them.
    public SDMNewPreInitKeyResult executeSignedRequest(e0 request) {
        // The result always carries the check response, which is null if the call threw. Its
        // request is null unless new keys arrived and the request could be rebuilt. Only
        // IOException is caught.
        SDMNewPreInitKeyResult result = new SDMNewPreInitKeyResult();
        d_2<SDMBaseResponse> call = createService(UserProfileApi.class).checkVersion();
        t<SDMBaseResponse> responseResult = null;
        e0 newSignedRequest = null;
        try {
            responseResult = call.q();
            SDMBaseResponse body = responseResult.a();
            // A body is decoded only when it is present and the response reports success.
            if (body != null && responseResult.d()) {
                SDMPreInitResponse preInitResponse = decodeResponse(body, SDMPreInitResponse.class);
                // Keys are accepted only when the state is "S", compared ignoring case.
                if (preInitResponse != null && !TextUtils.isEmpty(preInitResponse.getState())
                        && preInitResponse.getState().equalsIgnoreCase("S")) {
                    String newEncKey = preInitResponse.getEncKey();
                    String newSignKey = preInitResponse.getSignKey();
                    // Both keys are stored before the emptiness check. An "S" answer therefore
                    // replaces them even when one is empty, and then no request is rebuilt.
                    SDMAppDataUtil.getInstance().setEncKey(newEncKey);
                    SDMAppDataUtil.getInstance().setSignKey(newSignKey);
                    if (!TextUtils.isEmpty(newEncKey) && !TextUtils.isEmpty(newSignKey)) {
                        // Anything not matching POST (case ignored) takes the query branch, which
                        // reads the encrypted data from the "params" query value.
                        if (request.e().equalsIgnoreCase("POST")) {
                            // A POST without a body yields no rebuilt request.
                            if (request.a() != null) {
                                // The old body is read from a separate build, so the builder used
                                // further down starts again from the original request.
                                e0 newRequest = request.f().a();
                                c_2 buffer = new c_2();
                                if (newRequest.a() != null) {
                                	newRequest.a().a(buffer);
                                }
                                String old_encrypted_body = buffer.f();
                                f0 newReqBody = repackagePostRequest(old_encrypted_body, newEncKey);

                                // One timestamp serves req-id, timestamp and sign, so the header
                                // values and the signature agree.
                                String newTimestamp = currentTimestamp();
                                String newSignStr = buildPostSignature(old_encrypted_body, newEncKey, newSignKey, newTimestamp);

                                e0.a_2 requestBuilder = request.f();
                                requestBuilder.a(request.e(), newReqBody);
                                requestBuilder.b("req-id", "req_" + newTimestamp);
                                requestBuilder.b("timestamp", newTimestamp);
                                // The access token is read from SDMAppDataUtil at rebuild time,
                                // not taken from the original request.
                                requestBuilder.b("access-token", SDMAppDataUtil.getInstance().getAccessToken());
                                requestBuilder.b("sign", newSignStr);
                                newSignedRequest = requestBuilder.a();
                            }
                        } else {
                            x httpUrl = request.g();
                            String old_encrypted_body = httpUrl.b("params");
                            String newEncryptedBody = repackageGetRequest(old_encrypted_body, newEncKey);

                            String newTimestamp = currentTimestamp();
                            String newSignStr = buildSignature(old_encrypted_body, newEncKey, newSignKey, newTimestamp);

                            x.a_2 builder = httpUrl.i();
                            // Replaces the existing params value with the re-encrypted one,
                            // keeping the rest of the URL.
                            builder.c("params", newEncryptedBody);
                            x newUrl = builder.a();

                            e0.a_2 requestBuilder = request.f();
                            requestBuilder.a(newUrl);
                            requestBuilder.b("req-id", "req_" + newTimestamp);
                            requestBuilder.b("timestamp", newTimestamp);
                            requestBuilder.b("access-token", SDMAppDataUtil.getInstance().getAccessToken());
                            requestBuilder.b("sign", newSignStr);
                            newSignedRequest = requestBuilder.a();
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        result.setRequest(newSignedRequest);
        result.setResponseResult(responseResult);
        return result;
    }

    /**
     * target is URL-encoded before it enters the map, but provider is not. Both the signature and
     * the sent argument come from this same map. The one-argument URLEncoder.encode uses the
     * platform default charset and throws on a null target.
     */
    public d_2<h0> fetchRedirectUrl(String endPoint, String target, String entryPoint) {
        Map<String, String> params = new HashMap<>();
        params.put("target", URLEncoder.encode(target));
        params.put("provider", entryPoint);
        UserProfileApi userProfile = createServiceWithParams(UserProfileApi.class, params);
        return userProfile.getResourceFile(endPoint, encodeParams(params));
    }

    /**
     * This call signs with the timestamp alone and decodes with decodeResponse. Neither step reads
     * the stored encryption or sign key.
     */
    public void requestPreInit(ApiCallback<SDMPreInitResponse> callback) {
        createService(UserProfileApi.class).checkVersionObservable()
                .a((f_2<SDMBaseResponse, SDMPreInitResponse>) response -> (SDMPreInitResponse)decodeResponse(response, SDMPreInitResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }

    /**
     * The body calls below serialize params twice, once for the signature and once for the body,
     * so params must stay unchanged during each statement.
     */
    public void updateContactEmail(SDMContactEmailRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).sendEmail(encodeRequestBody(params))
                .a((f_2<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }

    public void requestSsoToken(SDMSSOTokenRequest params, ApiCallback<SDMSSOTokenResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).getJwtToken(encodeRequestBody(params))
                .a((f_2<SDMBaseResponse, SDMSSOTokenResponse>) response -> (SDMSSOTokenResponse) decodeEncryptedResponse(response, SDMSSOTokenResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }

    public void changeEmail(SDMChangeEmailRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).updateNewUserEmail(encodeRequestBody(params))
                .a((f_2<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }

    public void editProfile(SDMEditProfileRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).updateNewUserDetails(encodeRequestBody(params))
                .a((f_2<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }

    /**
     * The signature and the query argument are both derived from params.
     */
    public void requestUserToken(Map<String, String> params, ApiCallback<SDMUserTokenResponse> callback) {
        createServiceWithParams(UserProfileApi.class, params).getUserByAccessToken(encodeParams(params))
                .a((f_2<SDMBaseResponse, SDMUserTokenResponse>) response -> (SDMUserTokenResponse)decodeEncryptedResponse(response, SDMUserTokenResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }
}
