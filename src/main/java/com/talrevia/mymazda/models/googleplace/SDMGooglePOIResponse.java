/*
 * Wraps a place search response: results holds the matching SDMGooglePOIModel entries, and status
 * and error_message are stored as plain strings. The list is returned as stored, so it is null
 * when none was set.
 */
package com.talrevia.mymazda.models.googleplace;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMGooglePOIResponse extends SDMBaseResponse {

    private String error_message;
    private List<SDMGooglePOIModel> results;
    private String status;

    public String getError_message() {
        return error_message;
    }


    public List<SDMGooglePOIModel> getResults() {
        return results;
    }


    public String getStatus() {
        return status;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }


    public void setResults(List<SDMGooglePOIModel> results) {
        this.results = results;
    }


    public void setStatus(String status) {
        this.status = status;
    }

}
