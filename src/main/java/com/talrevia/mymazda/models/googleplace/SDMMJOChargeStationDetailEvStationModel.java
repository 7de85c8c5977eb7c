/*
 * Holds the list of SDMChargeStationChargerModel chargers for one station inside a detail
 * response; the setter stores the given reference and the getter returns it, with no copy.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMMJOChargeStationDetailEvStationModel implements Serializable {

    private List<SDMChargeStationChargerModel> ev_chargers;

    public List<SDMChargeStationChargerModel> getEv_chargers() {
        return ev_chargers;
    }

    public void setEv_chargers(List<SDMChargeStationChargerModel> ev_chargers) {
        this.ev_chargers = ev_chargers;
    }
}
