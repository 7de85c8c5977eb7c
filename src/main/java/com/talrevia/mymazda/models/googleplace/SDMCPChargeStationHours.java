/*
 * Serializable bean for one weekday's opening hours: the weekday number, a display string showTime
 * and raw period begin and end strings. Nothing here derives showTime from the period strings or
 * checks the range of weekday.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargeStationHours implements Serializable {
    private String period_begin;
    private String period_end;
    private String showTime;
    private int weekday;

    /**
     * Only weekday and showTime are set here, so period_begin and period_end stay null until their
     * setters run.
     */
    public SDMCPChargeStationHours(int weekday, String showTime) {
        this.weekday = weekday;
        this.showTime = showTime;
    }

    public String getPeriod_begin() {
        return this.period_begin;
    }

    public String getPeriod_end() {
        return this.period_end;
    }

    public String getShowTime() {
        return this.showTime;
    }

    public int getWeekday() {
        return this.weekday;
    }

    public void setPeriod_begin(String period_begin) {
        this.period_begin = period_begin;
    }

    public void setPeriod_end(String period_end) {
        this.period_end = period_end;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
