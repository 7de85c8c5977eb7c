/*
 * Holds one int igonAlarm, which reads 0 until set and is never null.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMSvtPermissionInfo implements Serializable {

    private int igonAlarm;

    public int getIgonAlarm() {
        return igonAlarm;
    }

    public void setIgonAlarm(int igonAlarm) {
        this.igonAlarm = igonAlarm;
    }
}
