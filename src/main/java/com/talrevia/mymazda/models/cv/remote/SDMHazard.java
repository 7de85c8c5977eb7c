/*
 * Holds two int values for a hazard command, nested inside SDMCommondInfo.
 */
package com.talrevia.mymazda.models.cv.remote;

import java.io.Serializable;

public class SDMHazard implements Serializable{
    /**
     * Both fields are primitives, so each reads as 0 until it is set.
     */
    private int CarFinderParameter;
    private int HazardCommand;

    public int getCarFinderParameter() {
        return CarFinderParameter;
    }

    public int getHazardCommand() {
        return HazardCommand;
    }

    public void setCarFinderParameter(int carFinderParameter) {
        CarFinderParameter = carFinderParameter;
    }

    public void setHazardCommand(int hazardCommand) {
        HazardCommand = hazardCommand;
    }
}
