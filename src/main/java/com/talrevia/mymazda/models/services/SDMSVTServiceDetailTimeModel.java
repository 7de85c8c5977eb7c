/*
 * Holds a start and an end time as separate hour and minute values; it is the time part of a
 * service time entry. The fields are boxed, so an instance from the no-argument constructor has
 * all four set to null, and readers must check each one before use. The four-argument constructor
 * fills all of them at once.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMSVTServiceDetailTimeModel implements Serializable {

    private Integer startTimeHour;
    private Integer startTimeMinute;
    private Integer endTimeHour;
    private Integer endTimeMinute;

    public SDMSVTServiceDetailTimeModel() {
    }

    /**
     * The arguments are stored unchanged, and nothing checks that hours or minutes fall within a
     * day.
     */
    public SDMSVTServiceDetailTimeModel(int startHour, int startMinute, int endHour, int endMinute) {
        this.startTimeHour = startHour;
        this.startTimeMinute = startMinute;
        this.endTimeHour = endHour;
        this.endTimeMinute = endMinute;
    }

    public Integer getEndTimeHour() {
        return endTimeHour;
    }

    public Integer getEndTimeMinute() {
        return endTimeMinute;
    }

    public Integer getStartTimeHour() {
        return startTimeHour;
    }

    public Integer getStartTimeMinute() {
        return startTimeMinute;
    }

    public void setEndTimeHour(Integer endTimeHour) {
        this.endTimeHour = endTimeHour;
    }

    public void setEndTimeMinute(Integer endTimeMinute) {
        this.endTimeMinute = endTimeMinute;
    }

    public void setStartTimeHour(Integer startTimeHour) {
        this.startTimeHour = startTimeHour;
    }

    public void setStartTimeMinute(Integer startTimeMinute) {
        this.startTimeMinute = startTimeMinute;
    }
}
