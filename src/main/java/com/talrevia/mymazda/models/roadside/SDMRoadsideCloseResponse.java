/*
 * Adds to the base response two strings that hold the roadside request IDs whose close succeeded
 * and those that failed. Each field is a single string rather than a list, so splitting it is left
 * to the caller.
 */
package com.talrevia.mymazda.models.roadside;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMRoadsideCloseResponse extends SDMBaseResponse {

    private String successRequestIds;
    private String failedRequestIds;

    public String getFailedRequestIds() {
        return failedRequestIds;
    }

    public String getSuccessRequestIds() {
        return successRequestIds;
    }

    public void setFailedRequestIds(String failedRequestIds) {
        this.failedRequestIds = failedRequestIds;
    }

    public void setSuccessRequestIds(String successRequestIds) {
        this.successRequestIds = successRequestIds;
    }
}
