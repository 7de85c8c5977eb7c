/*
 * Response holder extending SDMBaseResponse that wraps a list of SDMHealthReportInfo entries and a
 * resultCode string. The list is null until set and is returned as the same reference that was
 * set.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMHealthReportResponse extends SDMBaseResponse {

    private List<SDMHealthReportInfo> remoteInfos;

    private String resultCode;

    public List<SDMHealthReportInfo> getRemoteInfos() {
        return remoteInfos;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setRemoteInfos(List<SDMHealthReportInfo> remoteInfos) {
        this.remoteInfos = remoteInfos;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

}
