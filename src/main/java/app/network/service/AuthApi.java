/*
 * Wraps the user-profile endpoints in calls that encrypt and sign each request and decrypt each
 * response. It can also rebuild a request after the encryption keys change. Each asynchronous
 * method builds a service through a BaseApi factory that bakes a signature for its own params or
 * body into the client, then sends the same data encrypted. It decrypts the reply on an io thread
 * and delivers it to the callback on the Android main thread. executeSignedRequest instead runs
 * synchronously: it fetches new keys, stores them in SDMAppDataUtil, where the encode, sign and
 * decode helpers read them, and re-encrypts and re-signs the given request.
 */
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import retrofit2.Call;
import retrofit2.Response;

public class AuthApi extends BaseApi {
    // Fetches fresh keys, then re-encrypts and re-signs the given request with them.
    public SDMNewPreInitKeyResult executeSignedRequest(Request request) {
        // The result always gets both fields set: the request stays null unless every step below
        // succeeds, and the response stays null when execute itself throws.
        SDMNewPreInitKeyResult result = new SDMNewPreInitKeyResult();
        // A timestamp-only signed client runs checkVersion as a blocking Call, so execute holds
        // the calling thread until the reply arrives or the 90 s timeout passes.
        Call<SDMBaseResponse> call = createService(UserProfileApi.class).checkVersion();
        Response<SDMBaseResponse> responseResult = null;
        Request newSignedRequest = null;
        try {
            responseResult = call.execute();
            SDMBaseResponse body = responseResult.body();
            if (body != null && responseResult.isSuccessful()) {
                // decodeResponse decrypts with the app code rather than the stored encryption key.
                SDMPreInitResponse preInitResponse = decodeResponse(body, SDMPreInitResponse.class);
                // Only a state equal to "S", ignoring case, goes on; any other state, a missing
                // state, a null body or a failed HTTP status leaves the request null.
                if (preInitResponse != null && !TextUtils.isEmpty(preInitResponse.getState())
                        && preInitResponse.getState().equalsIgnoreCase("S")) {
                    String newEncKey = preInitResponse.getEncKey();
                    String newSignKey = preInitResponse.getSignKey();
                    // The keys are saved before the emptiness check below, so later encode, sign
                    // and decode calls use them whether or not this request gets rebuilt.
                    SDMAppDataUtil.getInstance().setEncKey(newEncKey);
                    SDMAppDataUtil.getInstance().setSignKey(newSignKey);
                    if (!TextUtils.isEmpty(newEncKey) && !TextUtils.isEmpty(newSignKey)) {
                        // POST bodies are re-encrypted in place; every other method takes the GET
                        // path and must carry its encrypted data in the params query value.
                        if (request.method().equalsIgnoreCase("POST")) {
                            // A POST with no body leaves the result's request null.
                            if (request.body() != null) {
                                Request newRequest = request.newBuilder().build();
                                // Writing the body into an Okio buffer is how its current
                                // encrypted text is read back, as UTF-8.
                                Buffer buffer = new Buffer();
                                if (newRequest.body() != null) {
                                	newRequest.body().writeTo(buffer);
                                }
                                String old_encrypted_body = buffer.readUtf8();
                                // Decrypted with the previous key and re-encrypted with the new
                                // one; buildPostSignature repeats that work on its own to sign the
                                // re-encrypted text.
                                RequestBody newReqBody = repackagePostRequest(old_encrypted_body, newEncKey);

                                // One fresh timestamp feeds the signature and both headers, e.g.
                                // 123456789 gives timestamp 123456789 and req-id req_123456789.
                                String newTimestamp = currentTimestamp();
                                String newSignStr = buildPostSignature(old_encrypted_body, newEncKey, newSignKey, newTimestamp);

                                // Starting from the original request keeps its URL and other
                                // headers; header replaces any existing value of that name, and
                                // access-token is read from the store at this moment.
                                Request.Builder requestBuilder = request.newBuilder();
                                requestBuilder.method(request.method(), newReqBody);
                                requestBuilder.header("req-id", "req_" + newTimestamp);
                                requestBuilder.header("timestamp", newTimestamp);
                                requestBuilder.header("access-token", SDMAppDataUtil.getInstance().getAccessToken());
                                requestBuilder.header("sign", newSignStr);
                                newSignedRequest = requestBuilder.build();
                            }
                        } else {
                            HttpUrl httpUrl = request.url();
                            // The params value is decrypted with the previous key, re-encrypted
                            // with the new key and written back under the same name.
                            String old_encrypted_body = httpUrl.queryParameter("params");
                            String newEncryptedBody = repackageGetRequest(old_encrypted_body, newEncKey);

                            String newTimestamp = currentTimestamp();
                            String newSignStr = buildSignature(old_encrypted_body, newEncKey, newSignKey, newTimestamp);

                            HttpUrl.Builder builder = httpUrl.newBuilder();
                            // setQueryParameter replaces every existing params value instead of
                            // adding a second one.
                            builder.setQueryParameter("params", newEncryptedBody);
                            HttpUrl newUrl = builder.build();

                            Request.Builder requestBuilder = request.newBuilder();
                            requestBuilder.url(newUrl);
                            requestBuilder.header("req-id", "req_" + newTimestamp);
                            requestBuilder.header("timestamp", newTimestamp);
                            requestBuilder.header("access-token", SDMAppDataUtil.getInstance().getAccessToken());
                            requestBuilder.header("sign", newSignStr);
                            newSignedRequest = requestBuilder.build();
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
     * Builds but does not send the call; the caller must execute or enqueue it. Both the signature
     * and the encrypted params come from the same unchanged HashMap, so they see its pairs in one
     * order.
     */
    public Call<ResponseBody> fetchRedirectUrl(String endPoint, String target, String entryPoint) {
        Map<String, String> params = new HashMap<>();
        // target is URL-encoded with the platform default charset before it enters the map, so
        // both the signature and the encrypted params use the encoded form.
        params.put("target", URLEncoder.encode(target));
        params.put("provider", entryPoint);
        UserProfileApi userProfile = createServiceWithParams(UserProfileApi.class, params);
        return userProfile.getResourceFile(endPoint, encodeParams(params));
    }

    /**
     * Unlike the other calls here, this one decodes with decodeResponse's app-code decryption, and
     * its client is signed from the timestamp alone.
     */
    public void requestPreInit(ApiCallback<SDMPreInitResponse> callback) {
        createService(UserProfileApi.class).checkVersionObservable()
                .map((Function<SDMBaseResponse, SDMPreInitResponse>) response -> decodeResponse(response, SDMPreInitResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The same params object is signed in createServiceWithBody and encrypted by
     * encodeRequestBody, both with the keys stored at this moment; the body calls below follow
     * this pattern.
     */
    public void updateContactEmail(SDMContactEmailRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).sendEmail(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * An empty payload still yields an SDMSSOTokenResponse, holding only the envelope fields
     * copied over by copyFrom.
     */
    public void requestSsoToken(SDMSSOTokenRequest params, ApiCallback<SDMSSOTokenResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).getJwtToken(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMSSOTokenResponse>) response -> decodeEncryptedResponse(response, SDMSSOTokenResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Decrypted into a plain SDMBaseResponse, so only the envelope and base fields reach the
     * callback.
     */
    public void changeEmail(SDMChangeEmailRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).updateNewUserEmail(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Same signed-body flow as changeEmail, sent through updateNewUserDetails.
     */
    public void editProfile(SDMEditProfileRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(UserProfileApi.class, params).updateNewUserDetails(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The query-style call: params is signed through signMap and encrypted by encodeParams, each
     * walking the same map.
     */
    public void requestUserToken(Map<String, String> params, ApiCallback<SDMUserTokenResponse> callback) {
        createServiceWithParams(UserProfileApi.class, params).getUserByAccessToken(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMUserTokenResponse>) response -> decodeEncryptedResponse(response, SDMUserTokenResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
