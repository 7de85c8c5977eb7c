/*
 * Serializable request body that carries six permission entries, each an SDMCVPermModel, plus an
 * internal user id, a terminal id and a vin. Each SDMCVPermModel also has its own terminalId
 * field. That field is separate from the terminalid held here, and setting one does not set the
 * other.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMCVTCRequest implements Serializable {

    /**
     * Each permission slot is independent and nullable. Nothing here requires any slot to be
     * filled or keeps the slots consistent with each other.
     */
    private SDMCVPermModel cvcautionsperm;
    private SDMCVPermModel cvhelpnetperm;
    private SDMCVPermModel cvprivacyperm;
    /**
     * The same entry is named cvPrivateeCallConsentPerm in SDMCVUBIResponse, so a mapper that
     * matches exact field names will not link the two.
     */
    private SDMCVPermModel cvprivateecallconsentperm;
    private SDMCVPermModel cvtermsandconditionsperm;
    private SDMCVPermModel cvubiconsentperm;
    private String internaluserid;
    /**
     * This class never copies this value into the terminalId of any permission entry, or back out
     * of one.
     */
    private String terminalid;
    private String vin;

    public SDMCVPermModel getCvcautionsperm() {
        return this.cvcautionsperm;
    }

    public SDMCVPermModel getCvhelpnetperm() {
        return this.cvhelpnetperm;
    }

    public SDMCVPermModel getCvprivacyperm() {
        return this.cvprivacyperm;
    }

    public SDMCVPermModel getCvprivateecallconsentperm() {
        return this.cvprivateecallconsentperm;
    }

    public SDMCVPermModel getCvtermsandconditionsperm() {
        return this.cvtermsandconditionsperm;
    }

    public SDMCVPermModel getCvubiconsentperm() {
        return this.cvubiconsentperm;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public String getTerminalid() {
        return this.terminalid;
    }

    public String getVin() {
        return this.vin;
    }

    public void setCvcautionsperm(SDMCVPermModel cvcautionsperm) {
        this.cvcautionsperm = cvcautionsperm;
    }

    public void setCvhelpnetperm(SDMCVPermModel cvhelpnetperm) {
        this.cvhelpnetperm = cvhelpnetperm;
    }

    public void setCvprivacyperm(SDMCVPermModel cvprivacyperm) {
        this.cvprivacyperm = cvprivacyperm;
    }

    public void setCvprivateecallconsentperm(SDMCVPermModel cvprivateecallconsentperm) {
        this.cvprivateecallconsentperm = cvprivateecallconsentperm;
    }

    public void setCvtermsandconditionsperm(SDMCVPermModel cvtermsandconditionsperm) {
        this.cvtermsandconditionsperm = cvtermsandconditionsperm;
    }

    public void setCvubiconsentperm(SDMCVPermModel cvubiconsentperm) {
        this.cvubiconsentperm = cvubiconsentperm;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setTerminalid(String terminalid) {
        this.terminalid = terminalid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

}
