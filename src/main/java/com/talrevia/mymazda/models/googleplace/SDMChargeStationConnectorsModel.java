/*
 * Serializable wrapper around a station's list of connector models;
 * SDMChargeStationModel.getChargeStationConnectorList unwraps it and returns the list as stored,
 * which may be null.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

/**
 * Charge Station Connectors Model
 */
public class SDMChargeStationConnectorsModel implements Serializable {

    private List<SDMChargeStationConnectorModel> connector;

    public SDMChargeStationConnectorsModel() {
        super();
    }

    public List<SDMChargeStationConnectorModel> getConnector() {
        return connector;
    }

    public void setConnector(List<SDMChargeStationConnectorModel> connector) {
        this.connector = connector;
    }

}
