/*
 * Adds a VIN and a list of recall detail entries to the base response fields. The list field is
 * null until setAlerts is called, and it is returned by reference.
 */
package com.talrevia.mymazda.models.recall;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMRecallResponse extends SDMBaseResponse {

    private String vin;
    private List<SDMRecallDetail> alerts;

    public List<SDMRecallDetail> getAlerts() {
        return alerts;
    }

    public String getVin() {
        return vin;
    }

    public void setAlerts(List<SDMRecallDetail> alerts) {
        this.alerts = alerts;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
