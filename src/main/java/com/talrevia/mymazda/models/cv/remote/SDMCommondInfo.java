/*
 * Wraps an SDMHazard as the command payload of SDMRemoteControlRequest; the field stays null until
 * setHazard is called.
 */
package com.talrevia.mymazda.models.cv.remote;

import java.io.Serializable;

public class SDMCommondInfo implements Serializable{
    private SDMHazard Hazard;

    public SDMHazard getHazard() {
        return Hazard;
    }

    public void setHazard(SDMHazard hazard) {
        Hazard = hazard;
    }
}
