/*
 * Groups two sections of vehicle data, service information and other descriptive details, into one
 * serializable holder. Both sections start null, and each setter replaces its whole section.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehicleInformation implements Serializable {

    private SDMCVServiceInfo CVServiceInformation;
    private SDMVehicleOtherInfo OtherInformation;

    public SDMCVServiceInfo getCVServiceInformation() {
        return CVServiceInformation;
    }

    public SDMVehicleOtherInfo getOtherInformation() {
        return OtherInformation;
    }

    public void setCVServiceInformation(SDMCVServiceInfo CVServiceInformation) {
        this.CVServiceInformation = CVServiceInformation;
    }

    public void setOtherInformation(SDMVehicleOtherInfo otherInformation) {
        OtherInformation = otherInformation;
    }
}
