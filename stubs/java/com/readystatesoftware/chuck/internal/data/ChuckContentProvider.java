/*
 * Keeps recorded HTTP calls as JSON objects in one static list; each record call first drops
 * entries older than their own retention time, and exportLog returns the whole list as a JSON
 * array string.
 */
package com.readystatesoftware.chuck.internal.data;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for Chuck's transaction store (see ChuckInterceptor): keeps the recorded calls for
 * their retention time and exports them as a JSON array.
 */
public final class ChuckContentProvider {
    private static final List<JSONObject> TRANSACTIONS = new ArrayList<>();

    public static synchronized void record(Context context, long retainMillis, long date, String method, String url,
                                           String requestHeaders, String requestBody, int code,
                                           String responseHeaders, String responseBody, String error) {
        long now = System.currentTimeMillis();
        Iterator<JSONObject> it = TRANSACTIONS.iterator();
        while (it.hasNext()) {
            JSONObject old = it.next();
            if (now - old.optLong("requestDate") > old.optLong("retain")) {
                it.remove();
            }
        }
        try {
            JSONObject transaction = new JSONObject();
            transaction.put("requestDate", date);
            transaction.put("retain", retainMillis);
            transaction.put("tookMs", now - date);
            transaction.put("method", method);
            transaction.put("url", url);
            transaction.put("requestHeaders", requestHeaders);
            transaction.putOpt("requestBody", requestBody);
            transaction.put("responseCode", code);
            transaction.putOpt("responseHeaders", responseHeaders);
            transaction.putOpt("responseBody", responseBody);
            transaction.putOpt("error", error);
            TRANSACTIONS.add(transaction);
        } catch (JSONException ignored) {
            // values are plain strings and numbers
        }
    }

    public static synchronized String exportLog(Context context) {
        return new JSONArray(TRANSACTIONS).toString();
    }
}
