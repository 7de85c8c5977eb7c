/*
 * Serializable holder for one opening-hours entry: a closed flag, a date string, an integer
 * daymask and a list of period models, each stored and returned exactly as given with no
 * validation. Instances appear as list elements in SDMChargeStationConnectorOpenHoursModel, and
 * the class is package-private, so only code in this package can name it.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;
import java.util.List;

class SDMChargeStationConnectorOpenHoursDetailModel implements Serializable {
    private boolean closed;

    private String date;

    private int daymask;

    private List<SDMChargeStationConnectorOpenHoursPeriodModel> period;

    public SDMChargeStationConnectorOpenHoursDetailModel() {
        super();
    }

    public String getDate() {
        return date;
    }

    public int getDaymask() {
        return daymask;
    }

    public List<SDMChargeStationConnectorOpenHoursPeriodModel> getPeriod() {
        return period;
    }

    public boolean isClosed() {
        return closed;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDaymask(int daymask) {
        this.daymask = daymask;
    }

    public void setPeriod(List<SDMChargeStationConnectorOpenHoursPeriodModel> period) {
        this.period = period;
    }

}
