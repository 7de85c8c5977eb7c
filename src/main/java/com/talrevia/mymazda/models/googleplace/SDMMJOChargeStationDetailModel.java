/*
 * Holds a charge station detail result: the station's chargers through ev_station, plus its
 * address and phone as plain strings. Unlike SDMGooglePOIModel, the address getter returns the
 * stored value without trimming or removing markup.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMMJOChargeStationDetailModel implements Serializable {

    private SDMMJOChargeStationDetailEvStationModel ev_station;
    private String formatted_address;
    private String formatted_phone_number;

    public SDMMJOChargeStationDetailEvStationModel getEv_station() {
        return ev_station;
    }

    public String getFormatted_address() {
        return formatted_address;
    }

    public String getFormatted_phone_number() {
        return formatted_phone_number;
    }

    public void setEv_station(SDMMJOChargeStationDetailEvStationModel ev_station) {
        this.ev_station = ev_station;
    }

    public void setFormatted_address(String formatted_address) {
        this.formatted_address = formatted_address;
    }

    public void setFormatted_phone_number(String formatted_phone_number) {
        this.formatted_phone_number = formatted_phone_number;
    }
}
