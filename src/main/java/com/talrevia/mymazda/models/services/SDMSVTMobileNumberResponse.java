/*
 * Response body that adds a single call number string to SDMBaseResponse. The string is null until
 * set.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMSVTMobileNumberResponse extends SDMBaseResponse {
    private String svtCallNumber;

    public String getSvtCallNumber() {
        return svtCallNumber;
    }

    public void setSvtCallNumber(String svtCallNumber) {
        this.svtCallNumber = svtCallNumber;
    }
}
