/*
 * One timed session. The constructor stamps the start time and captures the current mode and the
 * previous session name. Callers later set the end time, duration and remarks, and toJson turns
 * the record into the upload format.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class SessionRecord implements Serializable {
    private String sessionName;
    private String preSessionName;
    private long startTime;
    private long endTime;
    private long duration;
    private Map<String,String> remark;
    private String mode;
    private boolean reAppear;

    /**
     * preSessionName is kept only when non-empty and different from sessionName, so a session that
     * follows itself reports no predecessor. The mode is copied now, so a later setMode does not
     * change this record.
     */
    public SessionRecord(String sessionName, String preSessionName,boolean reAppear) {
        this.sessionName = sessionName;
        this.startTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(preSessionName) && !sessionName.equals(preSessionName))
            this.preSessionName = preSessionName;
        this.mode = ConductorConfig.getInstance().getMode();
        this.reAppear = reAppear;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setRemark(Map<String,String> remark) {
        this.remark = remark;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public Map<String,String> getRemark() {
        return remark;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getSessionName() {
        return sessionName;
    }

    public long getStartTime() {
        return startTime;
    }

    /**
     * endTime, duration and reAppear are always written, so a record that was never finished goes
     * out with endTime and duration 0. preSessionName, remark and mode are left out when empty or
     * null.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("sessionName", this.sessionName);
            if (!TextUtils.isEmpty(this.preSessionName)) {
                json.put("preSessionName",this.preSessionName);
            }
            json.put("startTime", this.startTime);
            json.put("endTime", this.endTime);
            json.put("duration", this.duration);
            json.put("reAppear", this.reAppear);
            if (this.remark != null)
                json.put("remark", new JSONObject(this.remark));
            if(!TextUtils.isEmpty(mode))
                json.put("mode",mode);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }
}
