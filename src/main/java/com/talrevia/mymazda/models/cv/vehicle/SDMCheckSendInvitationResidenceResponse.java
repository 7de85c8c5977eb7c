/*
 * Response model that adds one nullable Integer check result to SDMBaseResponse. Unlike the
 * accept-side response, it holds a single value rather than a list.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCheckSendInvitationResidenceResponse extends SDMBaseResponse {
    private Integer checkResult;

    public Integer getCheckResult() {
        return checkResult;
    }

    public void setCheckResult(Integer checkResult) {
        this.checkResult = checkResult;
    }

}
