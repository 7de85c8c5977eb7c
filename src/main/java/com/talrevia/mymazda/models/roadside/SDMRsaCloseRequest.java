/*
 * Holds the IDs of the requests to close as a single string field, requestids, which stays null
 * until it is set.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

/**
 * RSA close request params
 */
public class SDMRsaCloseRequest implements Serializable {

    private String requestids;

    public String getRequestids() {
        return requestids;
    }

    public void setRequestids(String requestids) {
        this.requestids = requestids;
    }
}
