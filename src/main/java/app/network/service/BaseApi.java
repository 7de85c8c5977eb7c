/*
 * Builds the Retrofit services and holds the encryption and signing helpers the API classes use.
 * Each createService variant signs the current timestamp, alone or with an encrypted body or
 * params, then installs a fresh OkHttp client with that signature on the shared Retrofit builder.
 * The encode methods encrypt outgoing data. The decode methods decrypt an SDMBaseResponse payload,
 * parse it with Gson and copy the envelope fields across, reading keys from SDMAppDataUtil at call
 * time. The repackage and build-signature methods move already-encrypted data from the previous
 * key to a new one.
 */
package app.network.service;

import android.text.TextUtils;

import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.HeaderInterceptor;
import app.net.interceptor.LoggingInterceptor;
import app.net.interceptor.TokenRefreshInterceptor;
import app.util.AppUtils;
import app.util.LogUtil;
import app.util.SignUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class BaseApi {

    /**
     * Shared by every createService call on this instance; each call swaps in its own client
     * before building, so a service keeps the client, and so the signature, it was built with.
     */
    private final Retrofit.Builder retrofitBuilder;

    BaseApi() {
        // The base URL is read once here, so a later config change only reaches BaseApi objects
        // made after it.
        final String baseEndPoint = SDMConfigDataUtil.getInstance().getBaseUrl();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Lenient parsing lets Gson accept slightly malformed JSON in responses.
        gsonBuilder.setLenient();
        Gson gson = gsonBuilder.create();
        // Retrofit asks converter factories in the order added, so NullOnEmptyConverterFactory
        // gets the first chance at each response before Gson.
        retrofitBuilder = new Retrofit.Builder()
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(baseEndPoint);
    }

    <T extends SDMBaseResponse> T decodeResponse(SDMBaseResponse responseBody, Class<T> clazz) {
        String decryptedResponse;
        // An empty or null payload is parsed as "{}", so callers still get an instance, and
        // copyFrom then carries over the envelope fields. Unlike the other decoders, this one uses
        // SignUtil.decryptWithAppCode and no stored key.
        if (!TextUtils.isEmpty(responseBody.getPayload())) {
            decryptedResponse = SignUtil.decryptWithAppCode(responseBody.getPayload());
        } else {
            decryptedResponse = "{}";
        }
        LogUtil.info("SDMBaseImplement", "responseBody's payload : " + decryptedResponse);

        Gson gson = new Gson();
        T response = gson.fromJson(decryptedResponse, clazz);
        response.copyFrom(responseBody);
        return response;
    }

    /**
     * The body is serialized, passed through SignUtil.encryptData with the current encryption key,
     * and sent as text/plain.
     */
    RequestBody encodeRequestBody(Object requestBody) {
        Gson gson = new Gson();
        String decryptedString = gson.toJson(requestBody);
        LogUtil.info("SDMBaseImplement", "requestBody's content : " + decryptedString);
        String encryptedRequestBody = SignUtil.encryptData(decryptedString, SDMAppDataUtil.getInstance().getEncKey());
        return RequestBody.create(MediaType.parse("text/plain"), encryptedRequestBody);
    }

    <T extends SDMBaseResponse> T decodeProspectResponse(SDMBaseResponse responseBody, Class<T> clazz) {
        // replace swaps every occurrence of payload in the decrypted text, keys and values alike,
        // e.g. {"payload":{}} becomes {"prospect":{}}, so Gson can bind it to a field named
        // prospect.
        String strResponse;
        if (!TextUtils.isEmpty(responseBody.getPayload())) {
            strResponse = SignUtil.decryptData(responseBody.getPayload(), SDMAppDataUtil.getInstance().getEncKey())
                    .replace("payload", "prospect");
        } else {
            strResponse = "{}";
        }
        LogUtil.info("SDMBaseImplement", "responseBody's payload : " + strResponse);

        Gson gson = new Gson();
        T response = gson.fromJson(strResponse, clazz);
        response.copyFrom(responseBody);
        return response;
    }

    <T extends SDMBaseResponse> T decodeDealerStateResponse(SDMBaseResponse responseBody, Class<T> clazz) {
        String strResponse;
        if (!TextUtils.isEmpty(responseBody.getPayload())) {
            // The quotes are part of the match, so only an exact "state" token is renamed, e.g.
            // {"state":"x"} becomes {"dealerState":"x"} while "states" is left alone.
            strResponse = SignUtil.decryptData(responseBody.getPayload(), SDMAppDataUtil.getInstance().getEncKey())
                    .replace("\"state\"", "\"dealerState\"");
        } else {
            strResponse = "{}";
        }
        LogUtil.info("SDMBaseImplement", "responseBody's payload : " + strResponse);

        Gson gson = new Gson();
        T response = gson.fromJson(strResponse, clazz);
        response.copyFrom(responseBody);
        return response;
    }

    <T extends SDMBaseResponse> T decodeSubscriptionResponse(SDMBaseResponse responseBody, Class<T> clazz) {
        String strResponse;
        if (!TextUtils.isEmpty(responseBody.getPayload())) {
            // Same quoted rename as the dealer-state decoder, turning "subscription" into
            // "evSubscription".
            strResponse = SignUtil.decryptData(responseBody.getPayload(), SDMAppDataUtil.getInstance().getEncKey())
                    .replace("\"subscription\"", "\"evSubscription\"");
        } else {
            strResponse = "{}";
        }
        LogUtil.info("SDMBaseImplement", "responseBody's payload : " + strResponse);

        Gson gson = new Gson();
        T response = gson.fromJson(strResponse, clazz);
        response.copyFrom(responseBody);
        return response;
    }

    <T extends SDMBaseResponse> T decodeEncryptedResponse(SDMBaseResponse responseBody, Class<T> clazz) {
        // The general decoder, used by every Rx call in these services except requestPreInit:
        // decrypt with the stored key, or use {} when empty, then parse and copyFrom.
        String decryptedResponse;
        if (!TextUtils.isEmpty(responseBody.getPayload())) {
            decryptedResponse = SignUtil.decryptData(responseBody.getPayload(), SDMAppDataUtil.getInstance().getEncKey());
        } else {
            decryptedResponse = "{}";
        }
        LogUtil.info("SDMBaseImplement", "responseBody's payload : " + decryptedResponse);

        Gson gson = new Gson();
        T response = gson.fromJson(decryptedResponse, clazz);
        response.copyFrom(responseBody);
        return response;
    }

    @SuppressWarnings("unchecked")
    private OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder()
                .connectTimeout(90, TimeUnit.SECONDS)
                .readTimeout(90, TimeUnit.SECONDS)
                .writeTimeout(90, TimeUnit.SECONDS)
                .retryOnConnectionFailure(false);
    }

    @SuppressWarnings("unchecked")
    <T> T createService(Class<T> clazz) {
        // Meant for calls with no params or body. The timestamp and signature are computed once
        // and handed to HeaderInterceptor, so they stay fixed for the life of the returned service
        // object.
        String timestamp = currentTimestamp();
        OkHttpClient.Builder builder = newClientBuilder()
                .addInterceptor(new HeaderInterceptor(timestamp, signString(timestamp)))
                .addInterceptor(new LoggingInterceptor("SDMBaseImplement", true))
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(new TokenRefreshInterceptor());

        // This replaces the client on the shared builder, and build then makes a Retrofit bound to
        // that client.
        retrofitBuilder.client(builder.build());
        return retrofitBuilder.build().create(clazz);
    }

    <T> T createServiceWithBody(Class<T> clazz, Object body) {
        // The signature covers body encrypted with the current key, so the caller must also send
        // that same object through encodeRequestBody for the two to describe one payload.
        String timestamp = currentTimestamp();
        OkHttpClient.Builder builder = newClientBuilder()
                .addInterceptor(new HeaderInterceptor(timestamp, signBody(body, timestamp)))
                .addInterceptor(new LoggingInterceptor("SDMBaseImplement", true))
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(new TokenRefreshInterceptor());

        retrofitBuilder.client(builder.build());
        return retrofitBuilder.build().create(clazz);
    }


    <T> T createServiceWithParams(Class<T> clazz, Map<String, String> params) {
        // Callers with nothing to send pass an empty map, so the signature then covers the
        // encryption of an empty string.
        String timestamp = currentTimestamp();
        OkHttpClient.Builder builder = newClientBuilder()
                .addInterceptor(new HeaderInterceptor(timestamp, signMap(params, timestamp)))
                .addInterceptor(new LoggingInterceptor("SDMBaseImplement", true))
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(new TokenRefreshInterceptor());

        retrofitBuilder.client(builder.build());
        return retrofitBuilder.build().create(clazz);
    }

    private String signString(String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return "";
        // For timestamp 123456789 the input is 123456789 + 789 + 456789; the hash is upper-cased
        // with the US locale, so the result doesn't depend on the device locale. The timestamp
        // needs at least six characters or substring throws.
        String requestSignParam = timestamp + timestamp.substring(6) + timestamp.substring(3);
        return SignUtil.hash(requestSignParam).toUpperCase(AppUtils.getUsLocale());
    }

    private String signBody(Object requestBody, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return "";
        Gson gson = new Gson();
        String originalBody = gson.toJson(requestBody);
        // The body is encrypted here independently of encodeRequestBody, and the signature keyed
        // with the sign key covers that text plus the same timestamp suffix as signString.
        originalBody = SignUtil.encryptData(originalBody, SDMAppDataUtil.getInstance().getEncKey());
        String requestSignParam = originalBody + timestamp + timestamp.substring(6) + timestamp.substring(3);
        return SignUtil.signWithKey(requestSignParam, SDMAppDataUtil.getInstance().getSignKey()).toUpperCase(AppUtils.getUsLocale());
    }

    String encodeParams(Map<String, String> params) {
        // Joins the pairs as key=value with &, with no URL encoding, e.g. {a=1, b=2} becomes
        // a=1&b=2 in map iteration order. A null value is appended as the text null, and an empty
        // map encrypts an empty string.
        StringBuffer stringBuffer = new StringBuffer();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            // The separator goes before every pair but the first, which is detected by the buffer
            // still being empty.
            if (!TextUtils.isEmpty(stringBuffer)) {
                stringBuffer.append("&");
            }
            stringBuffer.append(key);
            stringBuffer.append("=");
            stringBuffer.append(value);
        }
        // The plain parameter string is logged before encryption.
        LogUtil.info("SDMBaseImplement", "requestBody's content : " + stringBuffer.toString());
        String encryptedRequestBody = SignUtil.encryptData(stringBuffer.toString(), SDMAppDataUtil.getInstance().getEncKey());
        return encryptedRequestBody;
    }

    private String signMap(Map<String, String> params, String timestamp) {
        if (TextUtils.isEmpty(timestamp)) return "";
        String returnValue = "";

        // Calling encodeParams logs and encrypts the params here as well as at the call site.
        String originalParams = encodeParams(params);
        originalParams = originalParams + timestamp + timestamp.substring(6) + timestamp.substring(3);

        returnValue = SignUtil.signWithKey(originalParams, SDMAppDataUtil.getInstance().getSignKey()).toUpperCase(AppUtils.getUsLocale());

        return returnValue;
    }

    /**
     * Re-encrypts a POST body that was encrypted with the previous key, using the given new key.
     */
    RequestBody repackagePostRequest(String old_encrypted_body, String newEncKey) {
        LogUtil.debug("SDMBaseImplement", "repackagePostRequest, switching to new encKey");

        //call decryptData with "lastEncKey"
        String deOldEncryptedBody = SignUtil.decryptData(old_encrypted_body, SDMAppDataUtil.getInstance().getLastEncKey());
        LogUtil.info("SDMBaseImplement", "repackagePostRequest, deOldRequestBody = " + deOldEncryptedBody);

        //call encryptData with new EncKey
        String newEncryptedBody = SignUtil.encryptData(deOldEncryptedBody, newEncKey);
        // Uses the same text/plain type as encodeRequestBody, so the rebuilt body matches a
        // freshly encoded one.
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), newEncryptedBody);

        return body;
    }


    /**
     * Signs a POST body re-encrypted with the new key, together with the given timestamp.
     */
    String buildPostSignature(String old_encrypted_body, String newEncKey, String newSignKey, String newTimestamp) {
        //call decryptData with "lastEncKey"
        String deOldEncryptedBody = SignUtil.decryptData(old_encrypted_body, SDMAppDataUtil.getInstance().getLastEncKey());
        //call encryptData with new EncKey
        String newEncryptedBody = SignUtil.encryptData(deOldEncryptedBody, newEncKey);

        // Same layout as signBody: encrypted text, timestamp, its tail from index 6 and its tail
        // from index 3, but keyed with newSignKey instead of the stored sign key.
        String requestSignParam = newEncryptedBody + newTimestamp + newTimestamp.substring(6) + newTimestamp.substring(3);
        return SignUtil.signWithKey(requestSignParam, newSignKey).toUpperCase(AppUtils.getUsLocale());
    }


    /**
     * Re-encrypts GET params that were encrypted with the previous key, using the given new key.
     */
    String repackageGetRequest(String old_encrypted_body, String newEncKey) {
        //call decryptData with "lastEncKey"
        String deOldEncryptedBody = SignUtil.decryptData(old_encrypted_body, SDMAppDataUtil.getInstance().getLastEncKey());
        LogUtil.info("SDMBaseImplement", "repackageGetRequest, deOldRequestBody = " + deOldEncryptedBody);
        //call encryptData with new EncKey
        String newEncryptedBody = SignUtil.encryptData(deOldEncryptedBody, newEncKey);

        return newEncryptedBody;
    }

    /**
     * Signs GET params re-encrypted with the new key, together with the given timestamp.
     */
    String buildSignature(String old_encrypted_body, String newEncKey, String newSignKey, String newTimestamp) {
        //call decryptData with "lastEncKey"
        String deOldEncryptedBody = SignUtil.decryptData(old_encrypted_body, SDMAppDataUtil.getInstance().getLastEncKey());
        //call encryptData with new EncKey
        String newEncryptedBody = SignUtil.encryptData(deOldEncryptedBody, newEncKey);

        // Same formula as buildPostSignature; the only difference is that old_encrypted_body comes
        // from the params query value.
        String requestSignParam = newEncryptedBody + newTimestamp + newTimestamp.substring(6) + newTimestamp.substring(3);
        return SignUtil.signWithKey(requestSignParam, newSignKey).toUpperCase(AppUtils.getUsLocale());
    }

    String currentTimestamp() {
        // Milliseconds since the epoch as a decimal string; the signing helpers need at least six
        // characters for their substring calls.
        return System.currentTimeMillis() + "";  //ms
    }

}
