/*
 * Wraps a status reply holding lists of alert and remote entries plus a result code, with
 * shortcuts that look only at the first entry of each list. getNewestUpdateDate builds on those
 * shortcuts to pick the later of the two entries' occurrence times.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import app.util.DateFormatUtils;

import java.util.Date;
import java.util.List;

public class SDMVehicleStatusResponse extends SDMBaseResponse {
    private List<SDMVehicleAlertInfo> alertInfos;
    private List<SDMVehicleRemoteInfo> remoteInfos;
    private String resultCode;

    /**
     * Returns null for both a null list and an empty list, so callers need only one null check.
     */
    public SDMVehicleAlertInfo getAlertInfo() {
        return alertInfos != null && alertInfos.size() > 0 ? alertInfos.get(0) : null;
    }

    public List<SDMVehicleAlertInfo> getAlertInfos() {
        return alertInfos;
    }

    public Date getNewestUpdateDate() {
        Date remoteDate = null;
        SDMVehicleRemoteInfo remoteInfo = getRemoteInfo();
        if (remoteInfo != null && !TextUtils.isEmpty(remoteInfo.getOccurrenceDate())) {
            remoteDate = DateFormatUtils.parseUtcDate(remoteInfo.getOccurrenceDate());
        }
        Date alertDate = null;
        SDMVehicleAlertInfo alertInfo = getAlertInfo();
        if (alertInfo != null && !TextUtils.isEmpty(alertInfo.getOccurrenceDate())) {
            alertDate = DateFormatUtils.parseUtcDate(alertInfo.getOccurrenceDate());
        }
        // The comparison is strict, so on equal times the alert date wins: if remote and alert
        // both parse to the same instant, alertDate is returned.
        if (remoteDate != null && alertDate != null) {
            if (remoteDate.getTime() > alertDate.getTime()) {
                return remoteDate;
            }
            return alertDate;
        } else if (remoteDate != null) {
            return remoteDate;
        } else {
            // Reached when no remote date was parsed, so this yields null if neither entry gave a
            // date.
            return alertDate != null ? alertDate : null;
        }
    }

    public SDMVehicleRemoteInfo getRemoteInfo() {
        return remoteInfos != null && remoteInfos.size() > 0 ? remoteInfos.get(0) : null;
    }

    public List<SDMVehicleRemoteInfo> getRemoteInfos() {
        return remoteInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setAlertInfos(List<SDMVehicleAlertInfo> alertInfos) {
        this.alertInfos = alertInfos;
    }

    public void setRemoteInfos(List<SDMVehicleRemoteInfo> remoteInfos) {
        this.remoteInfos = remoteInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
}
