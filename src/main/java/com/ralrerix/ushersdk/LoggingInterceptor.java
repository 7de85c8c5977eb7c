/*
 * Logs each HTTP call made through OkHttp as one block of text via Timber, passing sensitive
 * values through MaskingFacade first. intercept gathers lines into a list in a fixed order: the
 * request's host, port, path, masked query, method, headers and body, then after the call the
 * response's status, body and headers. JSON bodies are parsed with Gson, masked field by field and
 * printed again; bodies that fail to parse are printed as received. GetLogBodyModeFunction decides
 * on each call whether bodies are printed or only their size.
 */
package com.ralrerix.ushersdk;

import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

final class LoggingInterceptor implements okhttp3.Interceptor {

    private GetLogBodyModeFunction bodyModeFunction;
    private MaskingFacade masker;
    private com.google.gson.Gson gson;

    LoggingInterceptor(GetLogBodyModeFunction bodyModeFunction, MaskingFacade masker) {
        this.bodyModeFunction = bodyModeFunction;
        this.masker = masker;
        this.gson = new com.google.gson.Gson();
    }

    private String buildQueryString(okhttp3.HttpUrl url) {
        StringBuilder query = new StringBuilder();
        // queryParameterNames is a set and queryParameter returns only the first value of a name,
        // so a repeated parameter is logged once. Each pair ends with "&" and the last one is cut
        // off, so a=1 and b=2 give "a=<masked 1>&b=<masked 2>". An empty query gives "".
        for (String key : url.queryParameterNames()) {
            query.append(key+"=").append(masker.maskField(key, url.queryParameter(key))+"&");
        }
        if (query.toString().length()>0) {
            return query.substring(0,query.length()-1);
        } else return query.toString();
    }

    private static String formatSection(String content) {
        return String.format("               %s ", content);
    }

    private static String formatLine(String title, String subject) {
        // Pads the title to 15 characters, so "PATH" prints as "| PATH           :  " followed by
        // the path.
        String format = "| %-15s:  %s";
        return String.format(format,title, subject);
    }

    private void logJsonArray(com.google.gson.JsonArray jsonArray) {
        if (jsonArray==null || jsonArray.isJsonNull()) return;
        for (int i=0; i<jsonArray.size(); i++) {
            // Each element is cast to JsonObject. A primitive or nested array throws
            // ClassCastException, which logBody catches before printing the raw body instead.
            var jsonObject = (com.google.gson.JsonObject) jsonArray.get(i);
            logJsonObject(jsonObject);
        }
    }

    private void logJsonElement(com.google.gson.JsonElement jsonElement) {
        if (jsonElement==null || jsonElement.isJsonNull()) return;
        if (jsonElement.isJsonArray()) {
            var jsonArray = (com.google.gson.JsonArray) jsonElement;
            logJsonArray(jsonArray);
        } else {
            var jsonObject = (com.google.gson.JsonObject) jsonElement;
            logJsonObject(jsonObject);
        }
    }

    // Masks the values in place, descending into nested objects.
    private void logJsonObject(com.google.gson.JsonObject jsonObject) {
        if (jsonObject==null || jsonObject.isJsonNull()) return;
        for (var key: jsonObject.keySet()) {
            if (jsonObject.get(key).isJsonObject()) {
                var subJsonObject = (com.google.gson.JsonObject) jsonObject.get(key);
                logJsonObject(subJsonObject);
            } else{
                // toString gives the JSON text of the value, so a string keeps its quotes and an
                // array is masked as one string. The masked result replaces the value as a string
                // property.
                jsonObject.addProperty(key, masker.maskField(key, jsonObject.get(key).toString()));
            }
        }
    }
    private void logRequestBody(RequestBody body, List<String> list) {
        if (body == null) {
            list.add(formatLine("BODY", "0 bytes"));
            return;
        }
        try {
            if (bodyModeFunction.isLogBodyEnabled()) {
                // Writes the body into a separate buffer, so the request is still sent unchanged.
                // Any error here is only logged and does not stop the call.
                okio.Buffer Buffer = new okio.Buffer();
                body.writeTo(Buffer);
                logBody(Buffer.readString(Charset.defaultCharset()), list, true);
            } else list.add(formatLine("BODY", body.contentLength() + " bytes"));
        } catch (Exception e) {
            timber.log.Timber.e(e, "Error during log request body");
        }
    }

    private void logResponseBody(ResponseBody body, List<String> list) {
        if (body == null) {
            list.add(formatLine("BODY", "0 bytes"));
            return;
        }
        if (bodyModeFunction.isLogBodyEnabled()) {
            try {
                // Loads the whole body into the source's buffer and reads a clone, so the buffered
                // bytes stay unread and the caller can still consume the response body.
                body.source().request(Long.MAX_VALUE);
                logBody(body.source().buffer().clone().readString(Charset.defaultCharset()), list, false);
            } catch (Exception e) {
                timber.log.Timber.e(e, "Error during log response body");
            }
        } else list.add(formatLine("BODY", body.contentLength() + " bytes"));
    }

    private void logHeaders(okhttp3.Headers headers, List<String> list) {
        list.add(formatLine("HEADER", ""));
        for (String name : headers.names()) {
            // Header names come back once each regardless of case, and get returns only the last
            // value of a name. Authorization is masked with the arguments 11 and 4. Each
            // Set-Cookie value is masked on its own so every cookie appears.
            if (name.equalsIgnoreCase("Authorization")) {
                String maskedValue = masker.mask(headers.get(name),"*",11,4);
                list.add("               " + name + " :   " + maskedValue);
            } else if (name.equalsIgnoreCase("Set-Cookie")) {
                for (String value : headers.values(name)) {
                    String maskedCookie = masker.mask(value,"*", -1,-1);
                    list.add(formatHeader(name, maskedCookie));
                }
            } else list.add(formatHeader(name, headers.get(name)));
        }
    }
    private static String formatHeader(String name, String value) {
        return String.format("               %s :   %s", name, value);
    }

    // Request bodies are masked as a whole, response bodies only under "data".
    private void logBody(String body, List<String> list, boolean isRequest) {
        if (body == null || body.isEmpty()) return;
        list.add(formatLine("BODY", ""));
        // Parse, mask and cast failures all land in the catch, which prints the original body text
        // as received. On success, the mutated object is serialized again for printing.
        try {
            com.google.gson.JsonObject jsonObject = gson.fromJson(body, com.google.gson.JsonObject.class);
            if (isRequest) logJsonObject(jsonObject); else {
                var dataElement = jsonObject.get("data");
                logJsonElement(dataElement);
            }
            var strLog = gson.toJson(jsonObject);
            list.add(formatSection(strLog));
        } catch (Exception e) {
            list.add(formatSection(body));
        }
    }

    @Override
    public final Response intercept(okhttp3.Interceptor.Chain chain) throws java.io.IOException {
        // Lines are collected first and flushed once, so one call's request and response print
        // together. If proceed throws, the exception propagates and nothing is logged for that
        // call.
        List<String> list = new ArrayList<>();
        Request request = chain.request();
        list.add("---------------------------------------------------------------------------------");
        list.add("HTTP REQUEST");
        okhttp3.HttpUrl url = request.url();
        if (url != null) {
            list.add(formatLine("HOST ", url.host()));
            list.add(formatLine("PORT", url.port() + ""));
            list.add(formatLine("PATH", url.encodedPath()));
            list.add(formatLine("QUERY", buildQueryString(url)));
        }
        list.add(formatLine("METHOD", request.method()));
        logHeaders(request.headers(), list);
        logRequestBody(request.body(), list);

        // Request lines are gathered before proceed, so they show the request as this interceptor
        // received it.
        Response response = chain.proceed(request);
        list.add("");
        list.add("HTTP RESPONSE");
        list.add(formatLine("STATUS", response.code() + ""));

        // The response body is logged before the response headers.
        logResponseBody(response.body(), list);
        logHeaders(response.headers(), list);
        list.add("---------------------------------------------------------------------------------");
        flushLog(list);
        return response;
    }

    private static void flushLog(List<String> list) {
        // Each line is followed by a newline and a tab, so every line after the leading one starts
        // indented.
        StringBuilder builder = new StringBuilder(" \n\t");
        for (String s : list) {
            builder.append(s + "\n\t");
        }
        timber.log.Timber.i(builder.toString());
    }
}
