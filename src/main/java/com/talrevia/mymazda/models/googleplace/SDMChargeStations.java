/*
 * Wraps the list of SDMChargeStationModel entries that SDMChargeStationResponse unwraps through
 * getEvStationList; the list is stored and returned as given.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMChargeStations implements Serializable {

    private List<SDMChargeStationModel> evStation;

    public List<SDMChargeStationModel> getEvStation() {
        return evStation;
    }

    public void setEvStation(List<SDMChargeStationModel> evStation) {
        this.evStation = evStation;
    }
}
