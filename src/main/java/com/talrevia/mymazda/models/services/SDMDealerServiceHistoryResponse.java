/*
 * Response body for dealer service history. It adds a single SDMDealerServiceDetail field to the
 * shared SDMBaseResponse, and that field is null until set.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMDealerServiceHistoryResponse extends SDMBaseResponse {

    private SDMDealerServiceDetail servicedetails;

    public SDMDealerServiceDetail getServicedetails() {
        return servicedetails;
    }

    public void setServicedetails(SDMDealerServiceDetail servicedetails) {
        this.servicedetails = servicedetails;
    }
}
