/*
 * Holds the details of one crash and turns them into a JSON object whose keys carry a "crash"
 * prefix; CrashLogger stores that object and later sends its string form as the remark of an
 * "app-crash" item. The fields are written only through the setters.
 */
package com.teltara.conductorsdk;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashInfo {
    private String cause;
    private String stackTrace;
    private String os;
    private String osType;
    private String osVersion;
    private String appVersion;
    private String timestamp;

    /**
     * A JSONException is printed and the object built so far is returned; fields never set are
     * null, and org.json's put removes a key given null, so they are left out.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("crashCause",this.cause);
            jsonObject.put("crashStackTrace",this.stackTrace);
            jsonObject.put("crashDeviceOs",this.os);
            jsonObject.put("crashDeviceOsType",this.osType);
            jsonObject.put("crashDeviceOsVersion",this.osVersion);
            jsonObject.put("crashAppVersion",this.appVersion);
            jsonObject.put("crashTimeStamp",this.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setCause(String cause) {
        this.cause = cause;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsType(String osType) {
        this.osType = osType;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public void setStackTrace(String stackTrace) {
        this.stackTrace = stackTrace;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }
}
