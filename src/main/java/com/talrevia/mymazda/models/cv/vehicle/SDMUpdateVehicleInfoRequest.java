/*
 * Serializable holder for a vehicle-information update request. It pairs a VIN and an internal
 * user id with a first-registration month, a licence number and a nested SDMCarInsuranceInfo. All
 * fields start null and are only filled through setters.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;

import java.io.Serializable;

public class SDMUpdateVehicleInfoRequest implements Serializable {

    /**
     * Held by reference. Serializing this request with Java serialization succeeds only if the
     * assigned SDMCarInsuranceInfo is itself serializable.
     */
    private SDMCarInsuranceInfo carinsuranceinformation;
    /**
     * Kept as free text, and no month format is checked here.
     */
    private String firstregistrationmonth;
    private String internaluserid;
    private String vehiclelicensenumber;
    private String vin;

    public SDMCarInsuranceInfo getCarinsuranceinformation() {
        return this.carinsuranceinformation;
    }

    public String getFirstregistrationmonth() {
        return this.firstregistrationmonth;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public String getVehiclelicensenumber() {
        return this.vehiclelicensenumber;
    }

    public String getVin() {
        return this.vin;
    }

    public void setCarinsuranceinformation(SDMCarInsuranceInfo carinsuranceinformation) {
        this.carinsuranceinformation = carinsuranceinformation;
    }

    public void setFirstregistrationmonth(String firstregistrationmonth) {
        this.firstregistrationmonth = firstregistrationmonth;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setVehiclelicensenumber(String vehiclelicensenumber) {
        this.vehiclelicensenumber = vehiclelicensenumber;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
