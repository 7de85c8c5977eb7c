/*
 * Serializable list element of SDMCheckAcceptInvitationResidenceResponse, pairing one mail address
 * with its check result.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCheckAcceptInvitationResidenceResultModel implements Serializable {
    /**
     * Integer rather than int, so an absent result stays null, and the response's getCheckResult
     * passes that null through unchanged.
     */
    private Integer checkResult;
    private String primaryMailAddress;

    public Integer getCheckResult() {
        return this.checkResult;
    }

    public String getPrimaryMailAddress() {
        return this.primaryMailAddress;
    }

    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

    public void setPrimaryMailAddress(String primaryMailAddress) {
        this.primaryMailAddress = primaryMailAddress;
    }

}
