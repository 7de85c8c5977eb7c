/*
 * Holds one service history entry: an amount, a mileage and a facility as strings, a list of
 * comment strings, an operation code and a type, an owner-entered marker, and a nested service
 * date. It is the element type of the history response's list. Every field is stored and returned
 * as given, with no parsing or validation.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;
import java.util.List;

public class SDMServiceRecord implements Serializable {


    /**
     * Amount and mileage are kept as text, so any numeric handling happens in the code that reads
     * them.
     */
    private String amount;
    /**
     * The request model takes a single comments string, but comments here come as a list.
     */
    private List<String> comments;
    private String mileage;
    private String musaRefId;
    private String opCode;
    /**
     * Kept as a String rather than a boolean, so it holds whatever text the source supplies.
     */
    private String ownerEntered;
    /**
     * The date is a separate object here, while the request model sends day, month and year as
     * three strings.
     */
    private SDMServiceDate serviceDate;
    private String serviceFacility;
    private String serviceType;

    public String getAmount() {
        return amount;
    }

    public List<String> getComments() {
        return comments;
    }

    public String getMileage() {
        return mileage;
    }

    public String getMusaRefId() {
        return musaRefId;
    }

    public String getOpCode() {
        return opCode;
    }

    public String getOwnerEntered() {
        return ownerEntered;
    }

    public SDMServiceDate getServiceDate() {
        return serviceDate;
    }

    public String getServiceFacility() {
        return serviceFacility;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setMusaRefId(String musaRefId) {
        this.musaRefId = musaRefId;
    }

    public void setOpCode(String opCode) {
        this.opCode = opCode;
    }

    public void setOwnerEntered(String ownerEntered) {
        this.ownerEntered = ownerEntered;
    }

    public void setServiceDate(SDMServiceDate serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceFacility(String serviceFacility) {
        this.serviceFacility = serviceFacility;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }
}
