/*
 * Describes one vehicle model inside a category: the model name and its list of year entries, each
 * of which carries prices, images and buttons. The list is held by reference, so callers share it.
 */
package com.talrevia.mymazda.models.prospect;

import java.io.Serializable;
import java.util.List;

public class SDMProspectVehicleContentModel implements Serializable {

    private String vehicleModel;
    private List<SDMProspectVehicleYearModel> vehicleYearList;

    public String getVehicleModel() {
        return vehicleModel;
    }

    public List<SDMProspectVehicleYearModel> getVehicleYearList() {
        return vehicleYearList;
    }

    public void setVehicleModel(String vehicleModel) {
        this.vehicleModel = vehicleModel;
    }

    public void setVehicleYearList(List<SDMProspectVehicleYearModel> vehicleYearList) {
        this.vehicleYearList = vehicleYearList;
    }
}
