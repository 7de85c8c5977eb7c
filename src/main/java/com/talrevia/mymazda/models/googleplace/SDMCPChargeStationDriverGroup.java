/*
 * Serializable bean linking a driver-group id to opening times and a tariff id. The id is a
 * primitive long, so it reads 0 when never set, and the other two fields may be null.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargeStationDriverGroup implements Serializable {
    private long id;
    private SDMCPChargeStationOpeningTime opening_times;
    private String tariff_id;

    public long getId() {
        return this.id;
    }

    public SDMCPChargeStationOpeningTime getOpening_times() {
        return this.opening_times;
    }

    public String getTariff_id() {
        return this.tariff_id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setOpening_times(SDMCPChargeStationOpeningTime openingTimes) {
        this.opening_times = openingTimes;
    }

    public void setTariff_id(String tariff_id) {
        this.tariff_id = tariff_id;
    }
}
