/*
 * Serializable holder for a request that carries a VIN with both current and new customer
 * identifiers (custid/newcustid, usherid/newusherId), plus aic, a disposal flag, a resale date and
 * an internal user id. Every value is a String passed through unchanged by its accessors.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMUpdateVinCustomerRequest implements Serializable {

    private String aic;
    private String custid;
    /**
     * Flag and date are plain Strings, so no value set or date format is enforced here, and null
     * stays null.
     */
    private String disposalflag;
    private String internaluserid;
    private String newcustid;
    /**
     * This is the only field with a capital letter inside its name, and
     * getNewusherId/setNewusherId follow it. Any name-based mapping therefore sees the property as
     * newusherId, unlike the all-lowercase style of the others.
     */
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

    public void setAic(String aic) {
        this.aic = aic;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDisposalflag(String disposalflag) {
        this.disposalflag = disposalflag;
    }

    public void setInternaluserid(String internaluserid) {
        this.internaluserid = internaluserid;
    }

    public void setNewcustid(String newcustid) {
        this.newcustid = newcustid;
    }

    public void setNewusherId(String newusherId) {
        this.newusherId = newusherId;
    }

    public void setResaledate(String resaledate) {
        this.resaledate = resaledate;
    }

    public void setUsherid(String usherid) {
        this.usherid = usherid;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
