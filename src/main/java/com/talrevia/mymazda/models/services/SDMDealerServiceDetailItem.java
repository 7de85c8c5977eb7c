/*
 * Holds one dealer service record: three inspection flags, the dealer model, mileage, date, dealer
 * id and the service type code and description. It is a plain Serializable holder with no checks,
 * and every field stays null until its setter runs.
 */
package com.talrevia.mymazda.models.services;

import com.talrevia.mymazda.models.cv.map.SDMDealerModel;

import java.io.Serializable;

public class SDMDealerServiceDetailItem implements Serializable {
    /**
     * All three inspection flags are stored as raw strings, not booleans. Any reading of their
     * values happens in the code that uses them.
     */
    private String batteryInspectionFlag;
    private String brakesInspectionFlag;
    /**
     * The full dealer model is embedded in the record. It must itself be Serializable for this
     * object to serialize.
     */
    private SDMDealerModel dealerModel;
    /**
     * Mileage and serviceDate are kept as the text received and are never parsed here. Sorting or
     * doing arithmetic on them needs a conversion first.
     */
    private String mileage;
    private String serviceDate;
    private String serviceDealerId;
    private String serviceTypeCode;
    private String serviceTypeDesc;
    private String tiresInspectionFlag;

    public String getBatteryInspectionFlag() {
        return batteryInspectionFlag;
    }

    public String getBrakesInspectionFlag() {
        return brakesInspectionFlag;
    }

    public SDMDealerModel getDealerModel() {
        return dealerModel;
    }

    public String getMileage() {
        return mileage;
    }

    public String getServiceDate() {
        return serviceDate;
    }

    public String getServiceDealerId() {
        return serviceDealerId;
    }

    public String getServiceTypeCode() {
        return serviceTypeCode;
    }

    public String getServiceTypeDesc() {
        return serviceTypeDesc;
    }

    public String getTiresInspectionFlag() {
        return tiresInspectionFlag;
    }

    public void setBatteryInspectionFlag(String batteryInspectionFlag) {
        this.batteryInspectionFlag = batteryInspectionFlag;
    }

    public void setBrakesInspectionFlag(String brakesInspectionFlag) {
        this.brakesInspectionFlag = brakesInspectionFlag;
    }

    public void setDealerModel(SDMDealerModel dealerModel) {
        this.dealerModel = dealerModel;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setServiceDealerId(String serviceDealerId) {
        this.serviceDealerId = serviceDealerId;
    }

    public void setServiceTypeCode(String serviceTypeCode) {
        this.serviceTypeCode = serviceTypeCode;
    }

    public void setServiceTypeDesc(String serviceTypeDesc) {
        this.serviceTypeDesc = serviceTypeDesc;
    }

    public void setTiresInspectionFlag(String tiresInspectionFlag) {
        this.tiresInspectionFlag = tiresInspectionFlag;
    }
}
