/*
 * Serializable carline entry holding a single body model rather than a list, plus an id, a model
 * name and a connected-vehicle flag, all behind plain accessors.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMCarlineVehicleModel implements Serializable {
    private SDMVehicleCarlineBodyModel body;
    private String id;
    /**
     * Defaults to false; read through isConnectedVehicle and written through setConnectedVehicle,
     * whose names drop the "is" prefix of the field.
     */
    private boolean isConnectedVehicle;
    private String model;

    public SDMVehicleCarlineBodyModel getBody() {
        return body;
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

    public void setBody(SDMVehicleCarlineBodyModel body) {
        this.body = body;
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
