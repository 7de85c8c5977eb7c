/*
 * Adds a single request ID string to the base response fields. It stays null until setRsaRequestId
 * is called.
 */
package com.talrevia.mymazda.models.roadside;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMRoadsideRequestResponse extends SDMBaseResponse {

    private String rsaRequestId;

    public String getRsaRequestId() {
        return rsaRequestId;
    }

    public void setRsaRequestId(String rsaRequestId) {
        this.rsaRequestId = rsaRequestId;
    }
}
