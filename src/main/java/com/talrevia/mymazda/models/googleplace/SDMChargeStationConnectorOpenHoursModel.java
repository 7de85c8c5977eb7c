/*
 * Serializable container for two lists of SDMChargeStationConnectorOpenHoursDetailModel entries,
 * one for annual openings and one for regular opening hours. The setters keep the list references
 * passed in and the getters hand back the same references. Both lists are null until set, and
 * changes made through either side are shared.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

public class SDMChargeStationConnectorOpenHoursModel implements Serializable {
    private List<SDMChargeStationConnectorOpenHoursDetailModel> annualOpenings;

    private List<SDMChargeStationConnectorOpenHoursDetailModel> regularOpeningHours;

    public SDMChargeStationConnectorOpenHoursModel() {
        super();
    }

    public List<SDMChargeStationConnectorOpenHoursDetailModel> getAnnualOpenings() {
        return annualOpenings;
    }

    public List<SDMChargeStationConnectorOpenHoursDetailModel> getRegularOpeningHours() {
        return regularOpeningHours;
    }

    public void setAnnualOpenings(List<SDMChargeStationConnectorOpenHoursDetailModel> annualOpenings) {
        this.annualOpenings = annualOpenings;
    }

    public void setRegularOpeningHours(List<SDMChargeStationConnectorOpenHoursDetailModel> regularOpeningHours) {
        this.regularOpeningHours = regularOpeningHours;
    }
}
