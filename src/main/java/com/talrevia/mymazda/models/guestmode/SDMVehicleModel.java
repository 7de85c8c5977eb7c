/*
 * Serializable pairing of a carline and an engine that derives the isEVVehicle flag from both.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMVehicleModel implements Serializable {
    private SDMVehicleCarlineModel carlineBody;
    private SDMVehicleEngineModel engine;

    private boolean isCVVehicle() {
        return carlineBody != null && carlineBody.isConnectedVehicle();
    }

    public SDMVehicleCarlineModel getCarlineBody() {
        return carlineBody;
    }

    public SDMVehicleEngineModel getEngine() {
        return engine;
    }

    /**
     * True only when carlineBody is non-null and connected, and engine, its fuel model and
     * fuel.isEV() all hold; any null link gives false instead of throwing.
     */
    public boolean isEVVehicle() {
        boolean isEVOnly = engine != null && engine.getFuel() != null && engine.getFuel().isEV();

        return isCVVehicle() && isEVOnly;
    }

    public void setCarlineBody(SDMVehicleCarlineModel carlineBody) {
        this.carlineBody = carlineBody;
    }

    public void setEngine(SDMVehicleEngineModel engine) {
        this.engine = engine;
    }
}
