/*
 * Wraps the EV status reply: a result code and a list of status records, of which only the first
 * is used. The two range getters take that record's PlusB charge block and turn the remaining
 * distance into metres. They choose the kilometre or mile source value by the app's unit setting.
 */
package com.talrevia.mymazda.models.ev;

import app.address.VehicleHelper;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMEVStatusResponse extends SDMBaseResponse {
    private String resultCode;
    private List<SDMEVStatusModel> resultData;

    /**
     * Returns metres, or 0.0 when there is no record, no charge block, or the chosen distance is
     * out of range (the checked getter gives null outside 1..4094). A 100 mile reading gives 100 *
     * 1.609 * 1000 = 160900 m; a 100 km reading gives 100000 m.
     */
    public double getBatteryRangeM() {
        SDMEVStatusModel evStatus = getEvStatus();
        double distance = 0.0;
        if (evStatus == null) {
            return 0.0;
        }
        SDMPlusBChargeInfo chargeInfo = evStatus.getChargeInfo();
        if (chargeInfo == null) {
            return 0.0;
        }
        if (VehicleHelper.isKilometerUnit()) {
            if (chargeInfo.getBatRemDrvDistKm() != null) {
                distance = chargeInfo.getBatRemDrvDistKm();
            }
        } else if (chargeInfo.getBatRemDrvDistMile() != null) {
            distance = chargeInfo.getBatRemDrvDistMile() * 1.609;
        }
        return distance * 1000.0;
    }

    /**
     * Same conversion as getBatteryRangeM, applied to the Smaph distance fields.
     */
    public double getDrivingRangeM() {
        SDMEVStatusModel evStatus = getEvStatus();
        double distance = 0.0;
        if (evStatus == null) {
            return 0.0;
        }
        SDMPlusBChargeInfo chargeInfo = evStatus.getChargeInfo();
        if (chargeInfo == null) {
            return 0.0;
        }
        if (VehicleHelper.isKilometerUnit()) {
            if (chargeInfo.getSmaphRemDrvDistKm() != null) {
                distance = chargeInfo.getSmaphRemDrvDistKm();
            }
        } else if (chargeInfo.getSmaphRemDrvDistMile() != null) {
            distance = chargeInfo.getSmaphRemDrvDistMile() * 1.609;
        }
        return distance * 1000.0;
    }

    public SDMEVStatusModel getEvStatus() {
        // A null list and an empty list both give null.
        if (resultData != null && resultData.size() > 0) {
            return resultData.get(0);
        }
        return null;
    }

    public String getResultCode() {
        return resultCode;
    }

    public List<SDMEVStatusModel> getResultData() {
        return resultData;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultData(List<SDMEVStatusModel> resultData) {
        this.resultData = resultData;
    }
}
