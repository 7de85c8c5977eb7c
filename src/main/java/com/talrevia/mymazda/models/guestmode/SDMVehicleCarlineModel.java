/*
 * Serializable carline with a list of body variants, an id, a model name and a connected-vehicle
 * flag; it is the element type of the carline information response's list and the type of
 * SDMVehicleModel's carlineBody.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;
import java.util.List;

public class SDMVehicleCarlineModel implements Serializable {
    private List<SDMVehicleCarlineBodyModel> bodies;
    private String id;
    /**
     * Defaults to false; SDMVehicleModel.isEVVehicle returns false unless this is true.
     */
    private boolean isConnectedVehicle;
    private String model;

    public List<SDMVehicleCarlineBodyModel> getBodies() {
        return bodies;
    }

    public String getId() {
        return id;
    }

    public String getModel() {
        return model;
    }

    public boolean isConnectedVehicle() {
        return isConnectedVehicle;
    }

    public void setBodies(List<SDMVehicleCarlineBodyModel> bodies) {
        this.bodies = bodies;
    }

    public void setConnectedVehicle(boolean connectedVehicle) {
        isConnectedVehicle = connectedVehicle;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
