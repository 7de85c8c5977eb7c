/*
 * Holds the reply to a send-to-car request: an app request number, a visit number, a cv result
 * code with its message, and a separate resultCode, on top of the base response fields.
 */
package com.talrevia.mymazda.models.cv.remote;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMSendToCarResponse extends SDMBaseResponse {
    /**
     * The capitalized field name differs in case from the setter parameter appRequestNo, so
     * setAppRequestNo assigns it without this.
     */
    private String AppRequestNo;
    private String cvMessage;
    /**
     * Kept separate from resultCode; nothing here combines or compares the two.
     */
    private String cvResultCode;
    private String resultCode;
    private String visitNo;

    public String getAppRequestNo() {
        return AppRequestNo;
    }

    public String getCvMessage() {
        return cvMessage;
    }

    public String getCvResultCode() {
        return cvResultCode;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getVisitNo() {
        return visitNo;
    }

    public void setAppRequestNo(String appRequestNo) {
        AppRequestNo = appRequestNo;
    }

    public void setCvMessage(String cvMessage) {
        this.cvMessage = cvMessage;
    }

    public void setCvResultCode(String cvResultCode) {
        this.cvResultCode = cvResultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setVisitNo(String visitNo) {
        this.visitNo = visitNo;
    }
}
