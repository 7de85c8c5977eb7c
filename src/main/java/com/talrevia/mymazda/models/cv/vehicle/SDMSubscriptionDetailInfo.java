/*
 * Read-only serializable subscription detail: an int id, a plan id and name, an expire time kept
 * as an unparsed String, and int hideFlag and status codes whose meanings are not defined here.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import java.io.Serializable;

public class SDMSubscriptionDetailInfo implements Serializable {
    private int id;
    private String planId;
    private String planName;
    private String expireTime;
    private int hideFlag;
    private int status;

    public int getId() {
        return id;
    }

    public String getPlanId() {
        return planId;
    }

    public String getPlanName() {
        return planName;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public int getHideFlag() {
        return hideFlag;
    }

    public int getStatus() {
        return status;
    }
}
