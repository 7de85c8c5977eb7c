/*
 * Response body for a maintenance schedule, built on the shared SDMBaseResponse. It carries a
 * driving habit string, a list of items that have no interval, and the interval-based schedule
 * model.
 */
package com.talrevia.mymazda.models.schedule;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMScheduleResponse extends SDMBaseResponse {
    private String drivinghabit;
    /**
     * Starts as an empty list, so the getter returns an empty list instead of null when nothing
     * replaces it. The setter can still assign null.
     */
    private List<SDMScheduleNonInterval> maintenancenoninterval = new ArrayList<>();;
    private SDMScheduleModel maintenanceschedule;

    public String getDrivinghabit() {
        return drivinghabit;
    }

    public List<SDMScheduleNonInterval> getMaintenancenoninterval() {
        return maintenancenoninterval;
    }

    public SDMScheduleModel getMaintenanceschedule() {
        return maintenanceschedule;
    }

    public void setDrivinghabit(String drivinghabit) {
        this.drivinghabit = drivinghabit;
    }

    public void setMaintenancenoninterval(List<SDMScheduleNonInterval> maintenancenoninterval) {
        this.maintenancenoninterval = maintenancenoninterval;
    }

    public void setMaintenanceschedule(SDMScheduleModel maintenanceschedule) {
        this.maintenanceschedule = maintenanceschedule;
    }
}
