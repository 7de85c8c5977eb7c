/*
 * Wraps a single place-detail lookup: result carries the SDMGooglePOIModel, while status and
 * error_message hold the reported outcome as plain strings, with no checks or parsing.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMGooglePOIDetailResponse extends SDMBaseResponse {

    private String error_message;
    private SDMGooglePOIModel result;
    private String status;

    public String getError_message() {
        return error_message;
    }

    public SDMGooglePOIModel getResult() {
        return result;
    }

    public String getStatus() {
        return status;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setResult(SDMGooglePOIModel result) {
        this.result = result;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
