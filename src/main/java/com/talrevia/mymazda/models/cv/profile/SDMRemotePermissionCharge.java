/*
 * Remote charging permissions for immediate charging and stopping power supply, each a boxed
 * Integer that is null when absent, so callers must null-check before unboxing.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMRemotePermissionCharge implements Serializable {
    private Integer immediatelyCharge;
    private Integer stopPowerSupply;

    public Integer getImmediatelyCharge() {
        return immediatelyCharge;
    }

    public Integer getStopPowerSupply() {
        return stopPowerSupply;
    }

    public void setImmediatelyCharge(Integer immediatelyCharge) {
        this.immediatelyCharge = immediatelyCharge;
    }

    public void setStopPowerSupply(Integer stopPowerSupply) {
        this.stopPowerSupply = stopPowerSupply;
    }
}
