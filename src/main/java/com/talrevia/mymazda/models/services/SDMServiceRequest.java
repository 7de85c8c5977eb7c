/*
 * A flat set of string fields describing one service entry: customer and vin identifiers, the
 * service type, code, location, amount and mileage, comments, and a date split into day, month and
 * year. The field names are all lowercase, unlike the camel case in the record model (custid vs
 * custId, servicelocation vs serviceFacility), so values copied between the two must be mapped by
 * hand. Every field is a String, and nothing is validated or converted here.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMServiceRequest implements Serializable {
    private String amount;
    /**
     * A single string, whereas a history record holds its comments as a list.
     */
    private String comments;
    private String custid;
    /**
     * The date parts are separate strings. Combining or checking them, such as rejecting day 31 in
     * a 30-day month, is left to the code that fills them.
     */
    private String day;
    private String mileage;
    private String month;
    private String musarefid;
    private String opcode;
    private String servicelocation;
    private String servicetype;
    private String vin;
    private String year;


    public String getAmount() {
        return amount;
    }

    public String getComments() {
        return comments;
    }

    public String getCustid() {
        return custid;
    }

    public String getDay() {
        return day;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMonth() {
        return month;
    }

    public String getMusarefid() {
        return musarefid;
    }

    public String getOpcode() {
        return opcode;
    }

    public String getServicelocation() {
        return servicelocation;
    }

    public String getServicetype() {
        return servicetype;
    }

    public String getVin() {
        return vin;
    }

    public String getYear() {
        return year;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMusarefid(String musarefid) {
        this.musarefid = musarefid;
    }

    public void setOpcode(String opcode) {
        this.opcode = opcode;
    }

    public void setServicelocation(String servicelocation) {
        this.servicelocation = servicelocation;
    }

    public void setServicetype(String servicetype) {
        this.servicetype = servicetype;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setYear(String year) {
        this.year = year;
    }
}
