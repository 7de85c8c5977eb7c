/*
 * Holds a schedule's list of interval entries together with free-text maintenance notes. It is a
 * plain Serializable holder with no logic, and both fields stay null until their setters are
 * called.
 */
package com.talrevia.mymazda.models.schedule;

import java.io.Serializable;
import java.util.List;

public class SDMScheduleModel implements Serializable {
    private List<SDMScheduleInterval> listOfIntervalItem;
    private List<String> maintenanceNotes;

    public List<SDMScheduleInterval> getListOfIntervalItem() {
        return listOfIntervalItem;
    }

    public List<String> getMaintenanceNotes() {
        return maintenanceNotes;
    }

    public void setListOfIntervalItem(List<SDMScheduleInterval> listOfIntervalItem) {
        this.listOfIntervalItem = listOfIntervalItem;
    }

    public void setMaintenanceNotes(List<String> maintenanceNotes) {
        this.maintenanceNotes = maintenanceNotes;
    }
}
