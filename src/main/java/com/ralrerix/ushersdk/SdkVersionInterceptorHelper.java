package com.ralrerix.ushersdk;

import j.e0;
import j.f0;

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
    private e0 appendSdkVersionToBody(final e0 request, final f0 body) {
        final e0.a_2 requestBuilder = request.f();
        final String bodyString = this.bodySerializer.serialize(body);
        try {
            // A body that is not a JSON object raises JSONException. The original request is then
            // sent without the version.
            final JSONObject json = new JSONObject(bodyString);
            // Any sdkVersion key already in the body is overwritten.
            json.put("sdkVersion", this.sdkVersion);
            final f0 modifiedBody = f0.a(body.b(), json.toString());
            requestBuilder.a(request.e(), modifiedBody);
            return requestBuilder.a();
        } catch (JSONException ignored) {
            p.a.a_2.b("returnModifiedBodyRequest fail");
            return request;
        }
    }

    final e0 rewriteRequest(final j.y.a_2 chain) {
        // The method name is compared case-insensitively. Only POST and PUT have their body
        // rewritten.
        boolean needsRewrite = "POST".equalsIgnoreCase(chain.s().e())
                || "PUT".equalsIgnoreCase(chain.s().e());
        if (needsRewrite) {
            final f0 body = chain.s().a();
            // With no body there is nothing to rewrite, and the request passes on without the
            // version.
            if (body == null) {
                return chain.s();
            }

            final j.z contentType = body.b();
            // A body with no declared content type is still attempted as JSON.
            if (contentType == null) {
                return this.appendSdkVersionToBody(chain.s(), body);
            }

            final String mediaType = contentType.b();
            // A type string without "json" leaves the request unchanged, with no version in either
            // the body or a header.
            if (!mediaType.contains("json")) {
                return chain.s();
            }

            return this.appendSdkVersionToBody(chain.s(), body);
        } else {
            // Other methods carry the SDK version as a header.
            final j.x.a_2 headersBuilder = chain.s()
                    .g()
                    .i();
            headersBuilder.b("sdkVersion", this.sdkVersion);

            final j.x headers = headersBuilder.a();
            final e0.a_2 requestBuilder = chain.s()
                    .f();
            requestBuilder.a(headers);
            return requestBuilder.a();
        }
    }
}
