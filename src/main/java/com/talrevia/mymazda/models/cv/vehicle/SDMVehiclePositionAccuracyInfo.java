/*
 * Holds four integer accuracy values: an acquisition state, a gradient and the major and minor
 * axis errors. SDMVehicleRemoteInfo stores one instance as DcmPositionAccuracyEntity. Every field
 * defaults to 0 when never set, so an unset value looks the same as a real zero.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMVehiclePositionAccuracyInfo implements Serializable {

    private int AcquisitionState;
    private int Gradient;
    private int MajorAxisError;
    private int MinorAxisError;

    public int getAcquisitionState() {
        return AcquisitionState;
    }

    public int getGradient() {
        return Gradient;
    }

    public int getMajorAxisError() {
        return MajorAxisError;
    }

    public int getMinorAxisError() {
        return MinorAxisError;
    }

    public void setAcquisitionState(int acquisitionState) {
        AcquisitionState = acquisitionState;
    }

    public void setGradient(int gradient) {
        Gradient = gradient;
    }

    public void setMajorAxisError(int majorAxisError) {
        MajorAxisError = majorAxisError;
    }

    public void setMinorAxisError(int minorAxisError) {
        MinorAxisError = minorAxisError;
    }
}
