/*
 * Holds the two PlusB blocks, charge info and remote HVAC info, each nullable on its own.
 * SDMEVStatusModel returns them through getChargeInfo and getRemoteHvacInfo after checking the
 * levels above.
 */
package com.talrevia.mymazda.models.ev;

import java.io.Serializable;

public class SDMPlusBVehicleInfo implements Serializable {
    private SDMPlusBChargeInfo ChargeInfo;
    private SDMRemoteHvacInfo RemoteHvacInfo;

    public SDMPlusBChargeInfo getChargeInfo() {
        return ChargeInfo;
    }

    public SDMRemoteHvacInfo getRemoteHvacInfo() {
        return RemoteHvacInfo;
    }

    public void setChargeInfo(SDMPlusBChargeInfo chargeInfo) {
        ChargeInfo = chargeInfo;
    }

    public void setRemoteHvacInfo(SDMRemoteHvacInfo remoteHvacInfo) {
        RemoteHvacInfo = remoteHvacInfo;
    }
}
