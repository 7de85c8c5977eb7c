/*
 * Request for the hybrid navigation link: a device id string and a long timestamp, which reads 0
 * until set.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMHybridNaviRequest implements Serializable {
    private String deviceid;
    private long ts;

    public String getDeviceid() {
        return deviceid;
    }

    public long getTs() {
        return ts;
    }

    public void setDeviceid(String deviceid) {
        this.deviceid = deviceid;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }
}
