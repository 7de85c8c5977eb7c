/*
 * Holds four integer accuracy values for a position fix and serves as the nested accuracy block of
 * SDMPositionInfo. All four are primitives, so absent values read as 0.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMDcmPositionAccuracy implements Serializable {
    /**
     * Field names are part of the default Java serialized form, so renaming them breaks reading
     * objects serialized earlier.
     */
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
