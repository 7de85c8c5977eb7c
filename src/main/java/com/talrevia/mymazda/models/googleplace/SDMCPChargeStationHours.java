package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

/**
 * weekday is stored as a plain int with no range check.
 */
public class SDMCPChargeStationHours implements Serializable {
    private String period_begin;
    private String period_end;
    private String showTime;
    private int weekday;

    /**
     * Only weekday and display time are set here; period_begin and period_end stay null until
     * their setters run.
     */
    public SDMCPChargeStationHours(int i, String str) {
        this.weekday = i;
        this.showTime = str;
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

    public void setPeriod_begin(String str) {
        this.period_begin = str;
    }

    public void setPeriod_end(String str) {
        this.period_end = str;
    }

    public void setShowTime(String str) {
        this.showTime = str;
    }

    public void setWeekday(int i) {
        this.weekday = i;
    }
}
