/*
 * Holds one tag's name, value, time, group id and optional mode, and turns them into a JSONObject
 * for sending.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

class ConductorTag implements Serializable {
    private String tagName;
    private String tagValue;
    private long tagTime;
    private String groupId;
    private String mode;

    public ConductorTag(String tagName, String tagValue, long tagTime, String groupId, String mode) {
        this.tagName = tagName;
        this.tagValue = tagValue;
        this.tagTime = tagTime;
        this.groupId = groupId;
        this.mode = mode;
    }

    public String getTagName() {
        return this.tagName;
    }

    /**
     * Mode is added only when TextUtils.isEmpty finds it neither null nor "", so such a mode
     * leaves out the key. A JSONException is printed, and the partly filled object is still
     * returned.
     */
    public JSONObject toJson() {
        JSONObject result = new JSONObject();
        try {
            result.put("tagName", this.tagName);
            result.put("tagValue", this.tagValue);
            result.put("tagTime", this.tagTime);
            result.put("groupId", this.groupId);
            if (!TextUtils.isEmpty(this.mode)) {
                result.put("mode", this.mode);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
