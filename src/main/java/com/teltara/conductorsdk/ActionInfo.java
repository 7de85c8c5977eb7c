package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class ActionInfo implements Serializable {
    private String timestamp;
    private String action;
    private String version;

    public ActionInfo() {
    }

    public ActionInfo(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("t")) {
                    String timestamp = jsonObject.getString("t");
                    if (!TextUtils.isEmpty(timestamp))
                        setTimestamp(timestamp);
                }
                if (jsonObject.has("a")) {
                    String action = jsonObject.getString("a");
                    if (!TextUtils.isEmpty(action))
                        setAction(action);
                }
                if (jsonObject.has("v")) {
                    String version = jsonObject.getString("v");
                    if (!TextUtils.isEmpty(version))
                        setVersion(version);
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

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
