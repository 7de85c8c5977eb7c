/*
 * Extends the base response with a customer id, a vin and a list of service records. All three are
 * stored as given and stay null until they are set.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMServiceHistoryResponse extends SDMBaseResponse {
    private String custId;
    private String vin;
    private List<SDMServiceRecord> serviceRecords;

    public String getCustId() {
        return custId;
    }

    public List<SDMServiceRecord> getServiceRecords() {
        return serviceRecords;
    }

    public String getVin() {
        return vin;
    }

    public void setCustId(String custId) {
        this.custId = custId;
    }

    public void setServiceRecords(List<SDMServiceRecord> serviceRecords) {
        this.serviceRecords = serviceRecords;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
