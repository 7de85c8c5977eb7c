/*
 * Response holder extending SDMBaseResponse that carries two strings, vehicleLicenseNumber and
 * firstRegistrationMonth, plus a nested SDMCarInsuranceInfo object. It only stores and returns
 * them, with no parsing or checks.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;

public class SDMGetVehicleInfoResponse extends SDMBaseResponse {

    private String vehicleLicenseNumber;
    private String firstRegistrationMonth;

    /**
     * Kept by reference: the getter returns the same object the setter received, so changes made
     * through either are shared.
     */
    private SDMCarInsuranceInfo carInsuranceInformation;

    public SDMCarInsuranceInfo getCarInsuranceInformation() {
        return carInsuranceInformation;
    }

    public String getFirstRegistrationMonth() {
        return firstRegistrationMonth;
    }

    public String getVehicleLicenseNumber() {
        return vehicleLicenseNumber;
    }

    public void setCarInsuranceInformation(SDMCarInsuranceInfo carInsuranceInformation) {
        this.carInsuranceInformation = carInsuranceInformation;
    }

    public void setFirstRegistrationMonth(String firstRegistrationMonth) {
        this.firstRegistrationMonth = firstRegistrationMonth;
    }

    public void setVehicleLicenseNumber(String vehicleLicenseNumber) {
        this.vehicleLicenseNumber = vehicleLicenseNumber;
    }
}
