/*
 * One trace entry, stamped with its creation time and the current ConductorConfig mode, that
 * toJson turns into JSON. One constructor names a step, and the other carries a remark map
 * instead.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class TraceRecord implements Serializable {
    private String sessionName;

    private String stepName;

    private String taskMode;

    private String mode;

    private Map<String, String> remark;

    private long startTime;

    public TraceRecord(String sessionName, String stepName, String taskMode) {
        this.sessionName = sessionName;
        this.stepName = stepName;
        this.taskMode = taskMode;
        this.startTime = System.currentTimeMillis();
        // The mode is read once here, so a later mode change does not alter this record.
        this.mode = ConductorConfig.getInstance().getMode();
    }

    public TraceRecord(String sessionName, Map<String, String> remark, String taskMode) {
        this.sessionName = sessionName;
        this.remark = remark;
        this.taskMode = taskMode;
        this.startTime = System.currentTimeMillis();
        this.mode = ConductorConfig.getInstance().getMode();
    }

    public Map<String, String> getRemark() {
        return remark;
    }

    public void setRemark(Map<String, String> remark) {
        this.remark = remark;
    }

    public String getSessionName() {
        return sessionName;
    }

    /**
     * Empty stepName, taskMode and mode are left out, as is a null remark, and startTime is always
     * written; on a JSONException it returns whatever keys were put before the failure.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("sessionName", sessionName);
            if (!TextUtils.isEmpty(stepName))
                jsonObject.put("stepName", stepName);
            if (!TextUtils.isEmpty(taskMode))
                jsonObject.put("taskMode", taskMode);

            jsonObject.put("startTime", startTime);

            if (remark != null) {
                // The remark map is wrapped in a new JSONObject, so its entries appear as a nested
                // object.
                jsonObject.put("remark", new JSONObject(remark));
            }

            if (!TextUtils.isEmpty(mode))
                jsonObject.put("mode", mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }


}
