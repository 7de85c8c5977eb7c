/*
 * Serializable holder for an inbox message's code, group id and two flags. toJson renders it as a
 * JSON object, writing each flag as the string "1" or "0".
 */
package com.teltara.conductorsdk;

import java.io.Serializable;

import org.json.JSONObject;

public class ConductorInboxMessage implements Serializable {
    private String code;
    private boolean state, inboxState;
    private String groupId;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setInboxState(boolean inboxState) {
        this.inboxState = inboxState;
    }

    public boolean isInboxState() {
        return inboxState;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public boolean isState() {
        return state;
    }

    public JSONObject toJson() {
        try {
            JSONObject json = new JSONObject();
            json.put("code", code);
            json.put("groupId", groupId);
            // True becomes "1" and false becomes "0". A null code or groupId is left out, because
            // org.json's put removes a key when given null.
            json.put("state", state ? "1" : "0");
            json.put("inboxState", inboxState ? "1" : "0");
            return json;
        } catch (Exception e) {
        }
        // Null is returned only when building the object throws, so callers need to handle a null
        // result.
        return null;
    }
}
