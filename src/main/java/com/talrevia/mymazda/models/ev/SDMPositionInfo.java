/*
 * Holds where and when a vehicle position was taken: an acquisition time, latitude and longitude
 * as unparsed strings, two integer codes and a nested SDMDcmPositionAccuracy block. Nothing is
 * parsed or checked here, so any conversion of the coordinates to numbers is left to the reader.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMPositionInfo implements Serializable {
    private String AcquisitionDatetime;
    /**
     * May be null when the record carries no accuracy block.
     */
    private SDMDcmPositionAccuracy DcmPositionAccuracy;
    /**
     * Primitive int, so a missing value reads as 0, as does UsbPositionAccuracyEntity.
     */
    private int GeodeticReferenceSystem;
    private String Latitude;
    private String Longitude;
    private int UsbPositionAccuracyEntity;

    public String getAcquisitionDatetime() {
        return AcquisitionDatetime;
    }

    public SDMDcmPositionAccuracy getDcmPositionAccuracy() {
        return DcmPositionAccuracy;
    }

    public int getGeodeticReferenceSystem() {
        return GeodeticReferenceSystem;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public int getUsbPositionAccuracyEntity() {
        return UsbPositionAccuracyEntity;
    }

    public void setAcquisitionDatetime(String acquisitionDatetime) {
        AcquisitionDatetime = acquisitionDatetime;
    }

    public void setDcmPositionAccuracy(SDMDcmPositionAccuracy dcmPositionAccuracy) {
        DcmPositionAccuracy = dcmPositionAccuracy;
    }

    public void setGeodeticReferenceSystem(int geodeticReferenceSystem) {
        GeodeticReferenceSystem = geodeticReferenceSystem;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public void setUsbPositionAccuracyEntity(int usbPositionAccuracyEntity) {
        UsbPositionAccuracyEntity = usbPositionAccuracyEntity;
    }
}
