package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;

import java.io.Serializable;

/**
 * Request body for updating a vehicle's registration and insurance details, keyed by vin. Nothing
 * is validated here, and unset fields stay null.
 */
public class SDMUpdateVehicleInfoRequest implements Serializable {

    private SDMCarInsuranceInfo carinsuranceinformation;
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

    public void setCarinsuranceinformation(SDMCarInsuranceInfo sDMCarInsuranceInfo) {
        this.carinsuranceinformation = sDMCarInsuranceInfo;
    }

    /**
     * The month is kept as free text; this class enforces no format.
     */
    public void setFirstregistrationmonth(String str) {
        this.firstregistrationmonth = str;
    }

    public void setInternaluserid(String str) {
        this.internaluserid = str;
    }

    public void setVehiclelicensenumber(String str) {
        this.vehiclelicensenumber = str;
    }

    public void setVin(String str) {
        this.vin = str;
    }
}
