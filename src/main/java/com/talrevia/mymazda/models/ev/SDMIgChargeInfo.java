/*
 * Holds scheduled charging data from the Ig branch of a status record. ChargeScheduleStatus is an
 * Integer, so a missing value stays null, while ResetTimeCharge and SetTimeCharge are primitive
 * ints that read as 0 when absent. The two time values are kept as unparsed strings.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMIgChargeInfo implements Serializable {
    /**
     * Nullable, unlike the other numeric fields; callers must check for null before unboxing.
     */
    private Integer ChargeScheduleStatus;
    private String LastUpdatedTimeForScheduledChargeTime;
    private int ResetTimeCharge;
    private String ScheduledChargeTime;
    private int SetTimeCharge;

    public Integer getChargeScheduleStatus() {
        return ChargeScheduleStatus;
    }

    public String getLastUpdatedTimeForScheduledChargeTime() {
        return LastUpdatedTimeForScheduledChargeTime;
    }

    public int getResetTimeCharge() {
        return ResetTimeCharge;
    }

    public String getScheduledChargeTime() {
        return ScheduledChargeTime;
    }

    public int getSetTimeCharge() {
        return SetTimeCharge;
    }

    public void setChargeScheduleStatus(Integer chargeScheduleStatus) {
        ChargeScheduleStatus = chargeScheduleStatus;
    }

    public void setLastUpdatedTimeForScheduledChargeTime(String lastUpdatedTimeForScheduledChargeTime) {
        LastUpdatedTimeForScheduledChargeTime = lastUpdatedTimeForScheduledChargeTime;
    }

    public void setResetTimeCharge(int resetTimeCharge) {
        ResetTimeCharge = resetTimeCharge;
    }

    public void setScheduledChargeTime(String scheduledChargeTime) {
        ScheduledChargeTime = scheduledChargeTime;
    }

    public void setSetTimeCharge(int setTimeCharge) {
        SetTimeCharge = setTimeCharge;
    }
}
