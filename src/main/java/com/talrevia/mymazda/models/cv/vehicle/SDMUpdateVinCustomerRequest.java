package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

/**
 * Request body keyed by vin that carries the current ids next to the new ones: custid beside
 * newcustid, usherid beside newusherId. Getter and setter names follow the field spelling exactly.
 */
public class SDMUpdateVinCustomerRequest implements Serializable {

    private String aic;
    private String custid;
    private String disposalflag;
    private String internaluserid;
    private String newcustid;
    private String newusherId;
    private String resaledate;
    private String usherid;
    private String vin;

    public String getAic() {
        return this.aic;
    }

    public String getCustid() {
        return this.custid;
    }

    public String getDisposalflag() {
        return this.disposalflag;
    }

    public String getInternaluserid() {
        return this.internaluserid;
    }

    public String getNewcustid() {
        return this.newcustid;
    }

    public String getNewusherId() {
        return this.newusherId;
    }

    public String getResaledate() {
        return this.resaledate;
    }

    public String getUsherid() {
        return this.usherid;
    }

    public String getVin() {
        return this.vin;
    }

    public void setAic(String str) {
        this.aic = str;
    }

    public void setCustid(String str) {
        this.custid = str;
    }

    public void setDisposalflag(String str) {
        this.disposalflag = str;
    }

    public void setInternaluserid(String str) {
        this.internaluserid = str;
    }

    public void setNewcustid(String str) {
        this.newcustid = str;
    }

    public void setNewusherId(String str) {
        this.newusherId = str;
    }

    /**
     * The resale date and the disposal flag are plain strings; no format or allowed values are
     * checked here.
     */
    public void setResaledate(String str) {
        this.resaledate = str;
    }

    public void setUsherid(String str) {
        this.usherid = str;
    }

    public void setVin(String str) {
        this.vin = str;
    }
}
