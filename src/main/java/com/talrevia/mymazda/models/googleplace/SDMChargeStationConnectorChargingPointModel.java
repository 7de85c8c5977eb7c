/*
 * Carries the status counts and electrical ranges reported for one charging point, with no logic
 * beyond its accessors. The amps and volts ranges are kept as strings exactly as set, and the
 * counts of connectors, in-use, out-of-service and reserved outlets are plain ints.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMChargeStationConnectorChargingPointModel implements Serializable {
    private String ampsRange;
    private String chargeMode;
    /**
     * Unlike the other counts this is a boxed Integer, so it can be null, which tells unreported
     * availability apart from a reported zero; unboxing a null into an int throws
     * NullPointerException.
     */
    private Integer numberOfAvailable;
    /**
     * Primitive counts read 0 until set, so a missing value and a real zero look the same.
     */
    private int numberOfConnectors;
    private int numberOfInUse;
    private int numberOfOutOfService;
    private int numberOfReserved;
    /**
     * Stored as an int with no range check.
     */
    private int phases;
    private String voltsRange;

    public String getAmpsRange() {
        return ampsRange;
    }

    public String getChargeMode() {
        return chargeMode;
    }

    public Integer getNumberOfAvailable() {
        return numberOfAvailable;
    }

    public int getNumberOfConnectors() {
        return numberOfConnectors;
    }

    public int getNumberOfInUse() {
        return numberOfInUse;
    }

    public int getNumberOfOutOfService() {
        return numberOfOutOfService;
    }

    public int getNumberOfReserved() {
        return numberOfReserved;
    }


    public int getPhases() {
        return phases;
    }

    public String getVoltsRange() {
        return voltsRange;
    }

    public void setAmpsRange(String ampsRange) {
        this.ampsRange = ampsRange;
    }

    public void setChargeMode(String chargeMode) {
        this.chargeMode = chargeMode;
    }

    public void setNumberOfAvailable(Integer numberOfAvailable) {
        this.numberOfAvailable = numberOfAvailable;
    }

    public void setNumberOfConnectors(int numberOfConnectors) {
        this.numberOfConnectors = numberOfConnectors;
    }

    public void setNumberOfInUse(int numberOfInUse) {
        this.numberOfInUse = numberOfInUse;
    }

    public void setNumberOfOutOfService(int numberOfOutOfService) {
        this.numberOfOutOfService = numberOfOutOfService;
    }

    public void setNumberOfReserved(int numberOfReserved) {
        this.numberOfReserved = numberOfReserved;
    }


    public void setPhases(int phases) {
        this.phases = phases;
    }

    public void setVoltsRange(String voltsRange) {
        this.voltsRange = voltsRange;
    }
}
