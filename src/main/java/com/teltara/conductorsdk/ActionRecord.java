/*
 * One recorded user action, built from a name, a millisecond timestamp, optional remarks and a
 * mode, and turned into upload JSON by toJson.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class ActionRecord implements Serializable {
    private String name;
    private long date;
    private Map<String,String> remark;
    private String mode;

    public ActionRecord(String name, long date, Map<String, String> remark,String mode) {
        this.name = name;
        this.date = date;
        this.remark = remark;
        this.mode = mode;
    }


    public Map<String,String> getRemark() {
        return remark;
    }

    public void setRemark(Map<String,String> remark) {
        this.remark = remark;
    }


    public String getName() {
        return name;
    }


    /**
     * The keys are actionName, actionDate, remark and mode. Remark is left out when null and mode
     * when empty, so {"actionName":"open","actionDate":1000} is a valid minimal result.
     */
    public JSONObject toJson(){
        JSONObject json = new JSONObject();
        try {
            json.put("actionName", this.name);
            json.put("actionDate", this.date);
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
