/*
 * Adds the configured SDK version to outgoing requests: POST and PUT get it as a sdkVersion field
 * inside a JSON object body, and every other method gets it as a sdkVersion query parameter.
 * Requests whose body cannot take the field are returned unchanged.
 */
package com.ralrerix.ushersdk;

import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Interceptor helper.
 */
final class SdkVersionInterceptorHelper {
    private final String sdkVersion;
    private final HttpsRequestBodySerializer bodySerializer;

    SdkVersionInterceptorHelper(final String sdkVersion, final HttpsRequestBodySerializer bodySerializer) {
        this.sdkVersion = sdkVersion;
        this.bodySerializer = bodySerializer;
    }

    /**
     * Append SDK version to formatted arbitrary body.
     *
     * @param body Request body.
     */
    private Request appendSdkVersionToBody(final Request request, final RequestBody body) {
        final Request.Builder requestBuilder = request.newBuilder();
        // The whole body is read into a string; parsing throws JSONException when it is not a JSON
        // object, for example a JSON array, and the original request is then sent as it was.
        final String bodyString = this.bodySerializer.bodyToString(body);
        try {
            final JSONObject json = new JSONObject(bodyString);
            json.put("sdkVersion", this.sdkVersion);
            // The original content type is kept, even when it is null.
            final RequestBody modifiedBody = RequestBody.create(body.contentType(), json.toString());
            requestBuilder.method(request.method(), modifiedBody);
            return requestBuilder.build();
        } catch (JSONException ignored) {
            timber.log.Timber.e("returnModifiedBodyRequest fail");
            return request;
        }
    }

    final Request rewriteRequest(final okhttp3.Interceptor.Chain chain) {
        boolean needsRewrite = "POST".equalsIgnoreCase(chain.request().method())
                || "PUT".equalsIgnoreCase(chain.request().method());
        if (needsRewrite) {
            final RequestBody body = chain.request().body();
            if (body == null) {
                return chain.request();
            }

            final okhttp3.MediaType contentType = body.contentType();
            // A body without a content type is still tried as JSON; only a declared subtype
            // without json in it is skipped.
            if (contentType == null) {
                return this.appendSdkVersionToBody(chain.request(), body);
            }

            final String mediaType = contentType.subtype();
            // Matching is a substring test, so application/json and application/vnd.api+json both
            // qualify while text/plain does not.
            if (!mediaType.contains("json")) {
                return chain.request();
            }

            return this.appendSdkVersionToBody(chain.request(), body);
        } else {
            // Other methods carry the SDK version as a header.
            final okhttp3.HttpUrl.Builder headersBuilder = chain.request()
                    .url()
                    .newBuilder();
            // Appends rather than replaces: a GET to /x?y=1 becomes /x?y=1&sdkVersion=<version>,
            // and an existing sdkVersion parameter would then appear twice.
            headersBuilder.addQueryParameter("sdkVersion", this.sdkVersion);

            final okhttp3.HttpUrl headers = headersBuilder.build();
            final Request.Builder requestBuilder = chain.request()
                    .newBuilder();
            requestBuilder.url(headers);
            return requestBuilder.build();
        }
    }
}
