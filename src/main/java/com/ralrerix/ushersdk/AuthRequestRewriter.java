/*
 * Rewrites outgoing OkHttp requests using the current session. addAuthorizationHeader only adds a
 * Bearer Authorization header, while addAuthorizationAndRewriteBody also sets the userId in the
 * JSON body or query string to the session uid. Both return the original request untouched when
 * the session has no access token. The session is read on every call, so a new token or uid
 * applies to the next request.
 */
package com.ralrerix.ushersdk;

import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class AuthRequestRewriter {

    private final SessionManager userSession;

    AuthRequestRewriter(final SessionManager userSession) {
        this.userSession = userSession;
    }

    private String injectUserIdIntoBody(final RequestBody requestBody) {
        final okio.Buffer bufferedSink = new okio.Buffer();
        try {
            // A write failure is only logged, and parsing then goes on with whatever reached the
            // buffer.
            requestBody.writeTo(bufferedSink);
        } catch (final Exception e) {
            timber.log.Timber.e(e, "Error during request body reading...");
        }

        // The body is decoded with the platform default charset, not the one in its content type.
        final Charset charset = Charset.defaultCharset();

        final String result = bufferedSink.readString(charset);

        final com.google.gson.JsonObject jsonObject =
                new com.google.gson.Gson().fromJson(result, com.google.gson.JsonObject.class);

        // The body must be a JSON object with a userId member; if the member is missing,
        // getAsString is called on null and throws NullPointerException.
        final String userIdFromBody = jsonObject.get("userId").getAsString();

        // Only a differing value is replaced, but the body is serialized again either way, so its
        // formatting may change.
        if (!userIdFromBody.equals(userSession.getUid())) {
            jsonObject.addProperty("userId", userSession.getUid());
        }

        return jsonObject.toString();
    }

    private String injectUserIdIntoUrl(final String url) {
        // The lazy group runs up to the next '&', so only a userId followed by another parameter
        // matches. In ?userId=a&x=1 the value a is replaced, while ?x=1&userId=a is returned
        // unchanged.
        final Matcher matcher = Pattern
                .compile("userId=(.*?)&")
                .matcher(url);

        if (matcher.find()) {
            try {
                // The uid is form-encoded before the comparison so it matches the encoded form in
                // the URL; for example, a uid "a b" becomes "a+b".
                final String toBeReplacedWith = URLEncoder.encode(
                        userSession.getUid(),
                        "UTF-8"
                );

                final String matchedId = matcher.group(1);

                if (!matchedId.equals(toBeReplacedWith)) {
                    // Only the matched parameter value is swapped; the rest of the URL is kept.
                    return url.substring(0, matcher.start(1))
                            + toBeReplacedWith
                            + url.substring(matcher.end(1));
                }
            } catch (final UnsupportedEncodingException e) {
                timber.log.Timber.e(e);
            }
        }
        return url;
    }

    private static String withBearerPrefix(final String encodedString) {
        return "Bearer " + encodedString;
    }

    final Request addAuthorizationHeader(final okhttp3.Interceptor.Chain authChain) {
        final String encodedString = userSession.getAccessToken();

        // With no token, the request gets no header and no other change.
        if (encodedString == null) {
            return authChain.request();
        }

        final okhttp3.HttpUrl upcomingHeaders = authChain.request().url();

        final Request.Builder newRequestBuilder = authChain.request().newBuilder();

        newRequestBuilder.header("Authorization", withBearerPrefix(encodedString));
        newRequestBuilder.url(upcomingHeaders);

        return newRequestBuilder.build();
    }

    final Request addAuthorizationAndRewriteBody(final okhttp3.Interceptor.Chain authChain) {
        final String encodedString = userSession.getAccessToken();

        if (encodedString == null) {
            return authChain.request();
        }

        Request.Builder newRequestBuilder = null;

        if (authChain.request().body() != null) {
            final String rewrittenBody = injectUserIdIntoBody(authChain.request().body());

            // The rewritten JSON keeps the original body's content type.
            final RequestBody rewrittenRequestBody = RequestBody.create(
                    Objects.requireNonNull(authChain.request().body()).contentType(),
                    rewrittenBody
            );

            final okhttp3.HttpUrl upcomingHeaders = authChain.request().url();

            final String httpMethod = authChain.request().method();

            newRequestBuilder = authChain.request().newBuilder();

            newRequestBuilder.header("Authorization", withBearerPrefix(encodedString));

            // Any method other than POST is rebuilt as PUT with the new body.
            final boolean isMethodPost = httpMethod.equals("POST");

            newRequestBuilder.url(upcomingHeaders);

            if (isMethodPost) {
                newRequestBuilder.post(rewrittenRequestBody);
            } else {
                newRequestBuilder.put(rewrittenRequestBody);
            }
        } else {
            // Requests without a body get the userId swap in the query string instead.
            final String url = authChain.request().url().toString();
            final String rewrittenUrl = injectUserIdIntoUrl(url);

            newRequestBuilder = authChain.request().newBuilder();
            newRequestBuilder.header("Authorization", withBearerPrefix(encodedString));
            newRequestBuilder.url(rewrittenUrl);
        }

        return newRequestBuilder.build();
    }


}
