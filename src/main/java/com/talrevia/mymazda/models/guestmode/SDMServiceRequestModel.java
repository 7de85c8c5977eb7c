/*
 * Serializable request holding four strings, dealerId, marketCode, recallId and vin, with plain
 * accessors and no validation; each stays null until its setter is called, and setters store null
 * or empty values as given.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMServiceRequestModel implements Serializable {
    private String dealerId;
    private String marketCode;
    private String recallId;
    private String vin;

    public String getDealerId() {
        return dealerId;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public String getRecallId() {
        return recallId;
    }

    public String getVin() {
        return vin;
    }

    public void setDealerId(String dealerId) {
        this.dealerId = dealerId;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public void setRecallId(String recallId) {
        this.recallId = recallId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
