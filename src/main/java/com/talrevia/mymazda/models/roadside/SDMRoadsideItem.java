/*
 * Describes one roadside request: the problem, VIN, location, description, time, request ID, and
 * two status strings named status and rsaRequestStatus. Apart from isCheck, every field is a
 * string stored exactly as set.
 */
package com.talrevia.mymazda.models.roadside;

import java.io.Serializable;

public class SDMRoadsideItem implements Serializable {

    private String problem;
    private String vin;
    private String status;
    private String rsaRequestId;
    private String location;
    private String description;
    /**
     * rsaRequestStatus and status are separate fields with no link between them in this class, so
     * setting one leaves the other unchanged.
     */
    private String rsaRequestStatus;
    private String time;
    /**
     * isCheck is the only non-string field and defaults to false. An item built with the
     * no-argument constructor stays unchecked until setCheck(true) is called.
     */
    private boolean isCheck;

    public String getDescription() {
        return description;
    }

    public String getLocation() {
        return location;
    }

    public String getProblem() {
        return problem;
    }

    public String getRsaRequestId() {
        return rsaRequestId;
    }

    public String getRsaRequestStatus() {
        return rsaRequestStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTime() {
        return time;
    }

    public String getVin() {
        return vin;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public void setRsaRequestId(String rsaRequestId) {
        this.rsaRequestId = rsaRequestId;
    }

    public void setRsaRequestStatus(String rsaRequestStatus) {
        this.rsaRequestStatus = rsaRequestStatus;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }
}
