/*
 * Sends encrypted, signed JSON requests to the configured Conductor server and hands the parsed
 * outcome to a ResponseCallback. sendRequest stores the payload and marks it as an app-init
 * request when it contains "service.app.init". It then calls postPayload, which reads that stored
 * type to pick the URL and body, encrypts and signs the body, and writes it over POST. sendRequest
 * checks the HTTP status, reads the reply into an ApiResponse, and calls onResponse or onFailure.
 * notifyMessageDelivered is a separate GET whose status is only logged.
 */
package com.teltara.conductorsdk;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the payload and type of the latest sendRequest call in fields, which postPayload reads
 * afterwards.
 */
class ConductorApiClient {
    /**
     * Separates the app-init call, which posts a generated body to "/initRequest", from other
     * calls, which post the caller's payload to the base server URL.
     */
    private enum RequestType {
        ConductorInitAPPKeyRequest,
        ConductorOtherRequest
    }

    private RequestType requestType;
    private final ResponseCallback callback;
    private String payload;

    public ConductorApiClient(ResponseCallback callback) {
        this.callback = callback;
    }

    /**
     * This is a plain substring test, so the text "service.app.init" anywhere in the payload, even
     * inside a value, makes it an init request.
     */
    private RequestType resolveRequestType() {
        if (payload.contains("service.app.init")) {
            return RequestType.ConductorInitAPPKeyRequest;
        } else {
            return RequestType.ConductorOtherRequest;
        }
    }

    public void sendRequest(String payload) {
        // A null payload returns at once without calling the callback.
        if (payload == null) return;
        this.payload = payload;
        // This must be set before postPayload runs, because that method branches on this field.
        requestType = resolveRequestType();

        boolean success = true;
        URLConnection conn = null;
        BufferedInputStream is = null;
        BufferedReader reader = null;
        StringBuilder sb = new StringBuilder();

        try {
            conn = postPayload(this.payload);
            conn.connect();
            // Only HTTP connections get a status check; a non-200 code skips reading the body and
            // ends in onFailure with a no-argument ConductorError.
            if (conn instanceof HttpURLConnection) {
                int responseCode = ((HttpURLConnection) conn).getResponseCode();
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    success = false;
                    Logger.debug("ConductorSDK", "HTTP error response code was " + responseCode);
                }
            }

            if (success) {
                is = new BufferedInputStream(conn.getInputStream());
                reader = new BufferedReader(new InputStreamReader(is));
                String inputLine = "";
                // readLine drops the line breaks, so the lines are joined with no separator, which
                // still leaves valid JSON.
                while ((inputLine = reader.readLine()) != null) {
                    sb.append(inputLine);
                }

                String responseString = sb.toString();
                // A body that is not a JSON object throws here, and the catch below turns that
                // into onFailure carrying the exception message.
                JSONObject responseObject = new JSONObject(responseString);
                ApiResponse response = new ApiResponse(responseObject);
                // A state of "S" in any letter case counts as success; any other state becomes a
                // failure carrying the state, error code and error text.
                if (response.getState().equalsIgnoreCase("S")) {
                    Logger.debug("ConductorSDK", requestType == RequestType.ConductorInitAPPKeyRequest ? "[Init Conductor SDK] Response Status: Success" : "Response Status: Success");
                    if (callback != null) {
                        callback.onResponse(response.getPayload());
                    }
                } else {
                    Logger.debug("ConductorSDK", requestType == RequestType.ConductorInitAPPKeyRequest ? "[Init Conductor SDK] Response Status: Fail" : "Response Status: Fail");
                    Logger.debug("ConductorSDK", "Response : " + responseString);
                    if (callback != null) {
                        callback.onFailure(new ConductorError(response.getState(), response.getErrorCode(), response.getError()));
                    }
                }

            } else {
                if (callback != null) {
                    callback.onFailure(new ConductorError());
                }
            }
        } catch (Exception e) {
            // Any exception lands here, including a connect or read timeout after 30 seconds, an
            // I/O error or a parse error.
            Logger.debug("ConductorSDK", "Response: " + e.getLocalizedMessage());
            if (callback != null) {
                callback.onFailure(new ConductorError(e.getLocalizedMessage()));
            }
        } finally {
            // The input stream is closed and the connection released only for HTTP connections.
            if (conn instanceof HttpURLConnection) {
                if (is != null) {
                    try {
                        is.close();
                    } catch (Throwable ignored) {
                    }
                }
                ((HttpURLConnection) conn).disconnect();
            }
        }

    }

    /**
     * Reports delivery with a GET to endpoint + "/notify/deliver/" + messageId, so endpoint "E"
     * and id "42" give "E/notify/deliver/42". It sends the same identity headers as postPayload
     * but no c_sign, and errors are printed rather than sent to the callback.
     */
    public void notifyMessageDelivered(String endpoint, String messageId) {
        if (messageId == null) {
            return;
        }

        HttpURLConnection conn = null;
        try {
            String reqUrl = endpoint + "/notify/deliver/" + messageId;
            Logger.debug("ConductorSDK", "Request: " + reqUrl);
            conn = (HttpURLConnection) new URL(reqUrl).openConnection();
            conn.setConnectTimeout(30 * 1000);
            conn.setReadTimeout(30 * 1000);
            conn.setUseCaches(false);
            conn.setDoInput(true);
            conn.setRequestMethod("GET");
            conn.addRequestProperty("Content-Type", "application/json");
            conn.addRequestProperty("c_version", "v1");
            conn.addRequestProperty("c_device_id", DeviceInfo.getDeviceId());
            conn.addRequestProperty("c_app_key", ConductorConfig.getInstance().getSecret());
            conn.addRequestProperty("c_timestamp", Long.toString(new Date().getTime()));

            conn.connect();
            int responseCode = conn.getResponseCode();
            Logger.debug("ConductorSDK", responseCode == HttpURLConnection.HTTP_OK ? "sendMessagePushReceivedRequest Response Success!" : "sendMessagePushReceivedRequest Response Fail : " + responseCode);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Writes the whole request but reads nothing back. getOutputStream has already opened the
     * connection, so the connect() call in sendRequest has no further effect.
     */
    public URLConnection postPayload(String payload) throws IOException {
        String requestUrl = ConductorConfig.getInstance().getServerUrl();
        // One Date supplies the init body's timestamp, the signature input and the c_timestamp
        // header, so all three carry the same millisecond value.
        Date now = new Date();
        String timestamp = Long.toString(now.getTime());

        // Init requests throw away the caller's payload and send only deviceId and timestamp.
        if (requestType == RequestType.ConductorInitAPPKeyRequest) {
            requestUrl = requestUrl + "/initRequest";
            JSONObject initRequestObj = new JSONObject();
            try {
                initRequestObj.put("deviceId", DeviceInfo.getDeviceId());
                initRequestObj.put("timestamp", timestamp);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            payload = initRequestObj.toString();
        }

        // If encryption throws, this empty string stays and is what gets signed and written.
        String encryptedPayload = "";
        try {
            encryptedPayload = CryptoUtils.aesEncrypt(payload, ConductorConfig.getInstance().getEncryptionKey());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Signature over the encrypted body and the request timestamp
        String sign = CryptoUtils.buildSignature(encryptedPayload, timestamp, ConductorConfig.getInstance().getSignKey());
        // Init requests log only a fixed tag; other requests log the plaintext payload before
        // encryption.
        Logger.debug("ConductorSDK", requestType == RequestType.ConductorInitAPPKeyRequest ? "[Init Conductor SDK] Request" : "Request: " + payload);

        HttpURLConnection conn = (HttpURLConnection) new URL(requestUrl).openConnection();
        conn.setConnectTimeout(30 * 1000);
        conn.setReadTimeout(30 * 1000);
        conn.setUseCaches(false);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.addRequestProperty("Content-Type", "application/json");
        conn.addRequestProperty("c_version", "v1");
        conn.addRequestProperty("c_device_id", DeviceInfo.getDeviceId());
        conn.addRequestProperty("c_app_key", ConductorConfig.getInstance().getSecret());
        conn.addRequestProperty("c_timestamp", Long.toString(now.getTime()));
        conn.addRequestProperty("c_sign", sign);

        // The writer and stream are closed before returning, so the request body is complete
        // before sendRequest asks for the status.
        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, StandardCharsets.UTF_8));
        writer.write(encryptedPayload);
        writer.flush();
        writer.close();
        os.close();
        return conn;
    }
}
