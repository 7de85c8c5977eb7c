/*
 * Top-level body of a roadside submit request: a customer ID string and six nested parts, namely
 * the requestor, vehicle, disablement location, service details, tow destination and notification
 * preferences. Each part is held by reference, and Java serialization of this object fails if any
 * non-null part is not Serializable.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRsaSubmitRequest implements Serializable {

    /**
     * custid is the only plain string field. Every other field is a nested object that stays null
     * until its setter runs.
     */
    private String custid;
    private SDMRsaSubmitRequestor requestor;
    private SDMRsaSubmitVehicle vehicle;
    private SDMRsaSubmitDisablementLocation disablementLocation;
    private SDMRsaSubmitServiceDetails serviceDetails;
    private SDMRsaSubmitTowDestination towDestination;
    private SDMRsaSubmitNotiPreferences notificationPreferences;

    public String getCustid() {
        return custid;
    }

    public SDMRsaSubmitDisablementLocation getDisablementLocation() {
        return disablementLocation;
    }

    public SDMRsaSubmitNotiPreferences getNotificationPreferences() {
        return notificationPreferences;
    }

    public SDMRsaSubmitRequestor getRequestor() {
        return requestor;
    }

    public SDMRsaSubmitServiceDetails getServiceDetails() {
        return serviceDetails;
    }

    public SDMRsaSubmitTowDestination getTowDestination() {
        return towDestination;
    }

    public SDMRsaSubmitVehicle getVehicle() {
        return vehicle;
    }

    public void setCustid(String custid) {
        this.custid = custid;
    }

    public void setDisablementLocation(SDMRsaSubmitDisablementLocation disablementLocation) {
        this.disablementLocation = disablementLocation;
    }

    public void setNotificationPreferences(SDMRsaSubmitNotiPreferences notificationPreferences) {
        this.notificationPreferences = notificationPreferences;
    }

    public void setRequestor(SDMRsaSubmitRequestor requestor) {
        this.requestor = requestor;
    }

    public void setServiceDetails(SDMRsaSubmitServiceDetails serviceDetails) {
        this.serviceDetails = serviceDetails;
    }

    public void setTowDestination(SDMRsaSubmitTowDestination towDestination) {
        this.towDestination = towDestination;
    }

    public void setVehicle(SDMRsaSubmitVehicle vehicle) {
        this.vehicle = vehicle;
    }
}
