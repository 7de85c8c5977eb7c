/*
 * Plain serializable holder for a station's opening times: a round-the-clock flag and three lists
 * of hours entries for regular hours, exceptional openings and exceptional closings, with no logic
 * beyond its accessors.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMCPChargeStationOpeningTime implements Serializable{

    /**
     *         "twentyfourseven": true,
     *         "exceptional_closings": [Hours],
     *         "exceptional_openings": [Hours],
     *         "regular_hours": [Hours]
     */
    private List<SDMCPChargeStationHours> exceptional_closings;
    private List<SDMCPChargeStationHours> exceptional_openings;
    private List<SDMCPChargeStationHours> regular_hours;
    /**
     * Primitive, so it reads false until set, and a missing flag cannot be told apart from an
     * explicit false.
     */
    private boolean twentyfourseven;

    public List<SDMCPChargeStationHours> getExceptional_closings() {
        return exceptional_closings;
    }

    public List<SDMCPChargeStationHours> getExceptional_openings() {
        return exceptional_openings;
    }

    public List<SDMCPChargeStationHours> getRegular_hours() {
        return regular_hours;
    }

    public boolean isTwentyfourseven() {
        return twentyfourseven;
    }

    public void setExceptional_closings(List<SDMCPChargeStationHours> exceptional_closings) {
        this.exceptional_closings = exceptional_closings;
    }

    public void setExceptional_openings(List<SDMCPChargeStationHours> exceptional_openings) {
        this.exceptional_openings = exceptional_openings;
    }

    public void setRegular_hours(List<SDMCPChargeStationHours> regular_hours) {
        this.regular_hours = regular_hours;
    }

    public void setTwentyfourseven(boolean twentyfourseven) {
        this.twentyfourseven = twentyfourseven;
    }
}
