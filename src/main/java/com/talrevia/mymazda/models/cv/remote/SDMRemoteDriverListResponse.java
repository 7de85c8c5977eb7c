/*
 * Holds a result code and the list of remote driver entries returned in the response, and can
 * reorder that list so the primary entry comes first.
 */
package com.talrevia.mymazda.models.cv.remote;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMRemoteDriverListResponse extends SDMBaseResponse {
    private String resultCode;
    private List<SDMRemoteDriverInfo> userInfos;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public List<SDMRemoteDriverInfo> getUserInfos() {
        return userInfos;
    }

    public void setUserInfos(List<SDMRemoteDriverInfo> userInfos) {
        this.userInfos = userInfos;
    }

    // Moves the primary driver to the front of the list
    public List<SDMRemoteDriverInfo> getSortDriverList() {
        // A null list is returned as null, unchanged.
        if (userInfos != null) {
            SDMRemoteDriverInfo sdmRemoteDriverInfo = null;
            // Scans the whole list and keeps the last entry with primaryFlag 1, so if several
            // entries are flagged only that last one moves.
            for (int i = 0; i < userInfos.size(); i++) {
                SDMRemoteDriverInfo userInfo = userInfos.get(i);
                if (userInfo.getPrimaryFlag() == 1) {
                    sdmRemoteDriverInfo = userInfo;
                }
            }
            if (sdmRemoteDriverInfo != null) {
                // Reorders the stored list in place, so getUserInfos sees the new order too, and
                // the list must support remove and add. SDMRemoteDriverInfo declares no equals, so
                // remove matches this exact object.
                userInfos.remove(sdmRemoteDriverInfo);
                userInfos.add(0, sdmRemoteDriverInfo);
            }
        }
        return userInfos;
    }

}
