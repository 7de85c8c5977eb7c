/*
 * Serializable holder of device and vehicle identifiers with plain getters and setters. Nothing is
 * parsed, defaulted or checked.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCVInformation implements Serializable {

    private String cmuVersion;
    private String iccId;
    private String imei;
    /**
     * Primitive int, so an unset value reads as 0 rather than null, and a caller cannot tell a
     * missing value from a real zero.
     */
    private int internalVin;
    private String modelSpecificationCode;
    /**
     * Also a primitive int, so an unset value reads 0 just like internalVin.
     */
    private int tcuDestination;
    /**
     * Stored as a long, so an unset value reads 0L; nothing here checks that it holds a plausible
     * year.
     */
    private long tcuModelYear;
    private String tcuVersion;
    /**
     * Kept apart from internalVin: this one is free text, while internalVin is a number.
     */
    private String vin;

    public String getCmuVersion() {
        return this.cmuVersion;
    }

    public String getIccId() {
        return this.iccId;
    }

    public String getImei() {
        return this.imei;
    }

    public int getInternalVin() {
        return this.internalVin;
    }

    public String getModelSpecificationCode() {
        return this.modelSpecificationCode;
    }

    public int getTcuDestination() {
        return this.tcuDestination;
    }

    public long getTcuModelYear() {
        return this.tcuModelYear;
    }

    public String getTcuVersion() {
        return this.tcuVersion;
    }

    public String getVin() {
        return this.vin;
    }

    public void setCmuVersion(String cmuVersion) {
        this.cmuVersion = cmuVersion;
    }

    public void setIccId(String iccId) {
        this.iccId = iccId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setInternalVin(int internalVin) {
        this.internalVin = internalVin;
    }

    public void setModelSpecificationCode(String modelSpecificationCode) {
        this.modelSpecificationCode = modelSpecificationCode;
    }

    public void setTcuDestination(int tcuDestination) {
        this.tcuDestination = tcuDestination;
    }

    public void setTcuModelYear(long tcuModelYear) {
        this.tcuModelYear = tcuModelYear;
    }

    public void setTcuVersion(String tcuVersion) {
        this.tcuVersion = tcuVersion;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
