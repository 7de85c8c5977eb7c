/*
 * Turns an OkHttp RequestBody into text by writing it into an in-memory Okio Buffer and reading
 * that back as UTF-8.
 */
package com.ralrerix.ushersdk;

import okhttp3.RequestBody;
import okio.Buffer;

public final class HttpsRequestBodySerializer {
    public final String bodyToString(RequestBody requestBody) {
        try {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Throwable t) {
            timber.log.Timber.e("bodyToString fail");
            return "";
        }
    }
}
