/*
 * Carries per-vehicle details: a registration number, aicCode, a list of manual models and a list
 * of preferred dealer models. Plain getters and setters store and return the values as given.
 */
package com.talrevia.mymazda.models.axway;

import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualModel;

import java.io.Serializable;
import java.util.List;

public class SDMVinInfo implements Serializable {
    private String vehicleRegisterNumber;
    private String aicCode;
    /**
     * Neither list is created here, so each stays null until it is set. Callers must check for
     * null before iterating. The getters return the stored list itself, so changes made through it
     * show in this object.
     */
    private List<SDMMMEManualModel> manualList;
    private List<SDMPreferredDealerModel> preferredDealer;

    public String getAicCode() {
        return aicCode;
    }

    public List<SDMMMEManualModel> getManualList() {
        return manualList;
    }

    public List<SDMPreferredDealerModel> getPreferredDealer() {
        return preferredDealer;
    }

    public String getVehicleRegisterNumber() {
        return vehicleRegisterNumber;
    }

    public void setAicCode(String aicCode) {
        this.aicCode = aicCode;
    }

    public void setManualList(List<SDMMMEManualModel> manualList) {
        this.manualList = manualList;
    }

    public void setPreferredDealer(List<SDMPreferredDealerModel> preferredDealer) {
        this.preferredDealer = preferredDealer;
    }

    public void setVehicleRegisterNumber(String vehicleRegisterNumber) {
        this.vehicleRegisterNumber = vehicleRegisterNumber;
    }
}
