/*
 * Geofence permission settings for area, speed and curfew, each a primitive int that reads 0 when
 * not set; the class only stores and returns them.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMGeofencePermissionInfo implements Serializable {
    private int area;
    private int speed;
    private int curfew;

    public int getArea() {
        return area;
    }

    public int getCurfew() {
        return curfew;
    }

    public int getSpeed() {
        return speed;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public void setCurfew(int curfew) {
        this.curfew = curfew;
    }

    public void setSpeed(int speed) {
        this.speed = speed;
    }
}
