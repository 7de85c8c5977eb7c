/*
 * Request body carrying a vin, a recallId, and the dealer and distributor codes that go with it.
 * The four strings are stored as given, with no check that any are present or consistent.
 */
package com.talrevia.mymazda.models.axway;

import java.io.Serializable;

public class SDMRequestServiceRequest implements Serializable {
    private String dealerCode;
    private String distributorCode;
    private String recallId;
    private String vin;

    public String getDealerCode() {
        return dealerCode;
    }

    public String getDistributorCode() {
        return distributorCode;
    }

    public String getRecallId() {
        return recallId;
    }

    public String getVin() {
        return vin;
    }

    public void setDealerCode(String dealerCode) {
        this.dealerCode = dealerCode;
    }

    public void setDistributorCode(String distributorCode) {
        this.distributorCode = distributorCode;
    }

    public void setRecallId(String recallId) {
        this.recallId = recallId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
