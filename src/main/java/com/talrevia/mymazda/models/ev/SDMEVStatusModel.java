/*
 * Holds one vehicle status record: identifiers and timestamps kept as raw strings, integer
 * category codes, and nested blocks for Ig data, PlusB data and position. SDMEVStatusResponse
 * picks the first record from its list. The getters getChargeInfo, getIgChargeInfo and
 * getRemoteHvacInfo walk the nested blocks, so callers need not null-check every level themselves.
 * Values arrive only through the setters or serialization; nothing is validated or converted here.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMEVStatusModel implements Serializable {
    private String BsId;
    private String CompletedDataCollectionTime;
    private String DcmDormantDatetime;
    private String DcmNumber;
    private SDMIgInformation IgInformation;
    private String InformationDatetime;
    private String NId;
    /**
     * Primitive int, so an absent value reads as 0 rather than null; the same holds for
     * PositionInfoCategory.
     */
    private int NotificationCategory;
    private String OccurrenceDate;
    private String OccurrenceTime;
    private SDMPlusBInformation PlusBInformation;
    private SDMPositionInfo PositionInfo;
    private int PositionInfoCategory;
    private String SId;
    private String TransmissionFactor;

    public String getBsId() {
        return BsId;
    }

    /**
     * Returns the charge block under the PlusB vehicle info, or null when either the PlusB block
     * or its vehicle info is missing; a vehicle info with no charge block also yields null.
     * SDMEVStatusResponse's range getters rely on this null to return 0.
     */
    public SDMPlusBChargeInfo getChargeInfo() {
        if (PlusBInformation == null || PlusBInformation.getVehicleInfo() == null) {
            return null;
        }
        return PlusBInformation.getVehicleInfo().getChargeInfo();
    }

    public String getCompletedDataCollectionTime() {
        return CompletedDataCollectionTime;
    }

    public String getDcmDormantDatetime() {
        return DcmDormantDatetime;
    }

    public String getDcmNumber() {
        return DcmNumber;
    }

    /**
     * Same walk as getChargeInfo but through the Ig branch, returning the scheduling block; null
     * when IgInformation or its vehicle info is absent.
     */
    public SDMIgChargeInfo getIgChargeInfo() {
        if (IgInformation == null || IgInformation.getVehicleInfo() == null) {
            return null;
        }
        return IgInformation.getVehicleInfo().getChargeInfo();
    }

    public SDMIgInformation getIgInformation() {
        return IgInformation;
    }

    public String getInformationDatetime() {
        return InformationDatetime;
    }

    public String getNId() {
        return NId;
    }

    public int getNotificationCategory() {
        return NotificationCategory;
    }

    public String getOccurrenceDate() {
        return OccurrenceDate;
    }

    public String getOccurrenceTime() {
        return OccurrenceTime;
    }

    public SDMPlusBInformation getPlusBInformation() {
        return PlusBInformation;
    }

    public SDMPositionInfo getPositionInfo() {
        return PositionInfo;
    }

    public int getPositionInfoCategory() {
        return PositionInfoCategory;
    }

    /**
     * Shares the PlusB path with getChargeInfo, so a record without PlusB data yields null for
     * both the HVAC block and the charge block.
     */
    public SDMRemoteHvacInfo getRemoteHvacInfo() {
        if (PlusBInformation == null || PlusBInformation.getVehicleInfo() == null) {
            return null;
        }
        return PlusBInformation.getVehicleInfo().getRemoteHvacInfo();
    }

    public String getSId() {
        return SId;
    }

    public String getTransmissionFactor() {
        return TransmissionFactor;
    }

    public void setBsId(String bsId) {
        BsId = bsId;
    }

    public void setCompletedDataCollectionTime(String completedDataCollectionTime) {
        CompletedDataCollectionTime = completedDataCollectionTime;
    }

    public void setDcmDormantDatetime(String dcmDormantDatetime) {
        DcmDormantDatetime = dcmDormantDatetime;
    }

    public void setDcmNumber(String dcmNumber) {
        DcmNumber = dcmNumber;
    }

    public void setIgInformation(SDMIgInformation igInformation) {
        IgInformation = igInformation;
    }

    public void setInformationDatetime(String informationDatetime) {
        InformationDatetime = informationDatetime;
    }

    public void setNId(String NId) {
        this.NId = NId;
    }

    public void setNotificationCategory(int notificationCategory) {
        NotificationCategory = notificationCategory;
    }

    public void setOccurrenceDate(String occurrenceDate) {
        OccurrenceDate = occurrenceDate;
    }

    public void setOccurrenceTime(String occurrenceTime) {
        OccurrenceTime = occurrenceTime;
    }

    public void setPlusBInformation(SDMPlusBInformation plusBInformation) {
        PlusBInformation = plusBInformation;
    }

    public void setPositionInfo(SDMPositionInfo positionInfo) {
        PositionInfo = positionInfo;
    }

    public void setPositionInfoCategory(int positionInfoCategory) {
        PositionInfoCategory = positionInfoCategory;
    }

    public void setSId(String SId) {
        this.SId = SId;
    }

    public void setTransmissionFactor(String transmissionFactor) {
        TransmissionFactor = transmissionFactor;
    }
}
