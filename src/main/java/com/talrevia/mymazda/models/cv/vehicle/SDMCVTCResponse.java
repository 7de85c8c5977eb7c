/*
 * Response model that adds a text field and an enroll type to the fields of SDMBaseResponse.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMCVTCResponse extends SDMBaseResponse {

    private String afterContractWritten;
    /**
     * Primitive int, so an absent value reads as 0, unlike the nullable Integer results in the
     * sibling response classes.
     */
    private int enrollType;

    public String getAfterContractWritten() {
        return this.afterContractWritten;
    }

    public int getEnrollType() {
        return this.enrollType;
    }

    public void setAfterContractWritten(String afterContractWritten) {
        this.afterContractWritten = afterContractWritten;
    }

    public void setEnrollType(int enrollType) {
        this.enrollType = enrollType;
    }

}
