/*
 * Holds a title, an action string and a value, read from a JSON object with the keys "t", "a" and
 * "v" or set through the setters. Instances are Serializable, and the no-argument constructor
 * leaves every field null.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    // timestamp holds the title and version the value: Gson stores these field names with the
    // cached inbox lists, so they keep them.
    private String timestamp;
    private String action;
    private String version;

    public ActionInfo() {
    }

    /**
     * A null object leaves every field null. A key that is absent or maps to an empty string is
     * skipped, so its getter returns null rather than "". A parse error is printed and stops the
     * remaining keys, but keeps the ones already set.
     */
    public ActionInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("t")) {
                    String title = jsonObject.getString("t");
                    if (!TextUtils.isEmpty(title))
                        setTitle(title);
                }
                if (jsonObject.has("a")) {
                    String action = jsonObject.getString("a");
                    if (!TextUtils.isEmpty(action))
                        setAction(action);
                }
                if (jsonObject.has("v")) {
                    String value = jsonObject.getString("v");
                    if (!TextUtils.isEmpty(value))
                        setValue(value);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getTitle() {
        return timestamp;
    }

    public void setTitle(String title) {
        this.timestamp = title;
    }

    public String getValue() {
        return version;
    }

    public void setValue(String value) {
        this.version = value;
    }
}
