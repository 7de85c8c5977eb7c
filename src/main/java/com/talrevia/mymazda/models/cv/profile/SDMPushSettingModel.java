/*
 * One push notification preference: a group code and whether pushes for that group are allowed,
 * which reads false until set.
 */
package com.talrevia.mymazda.models.cv.profile;

import java.io.Serializable;

public class SDMPushSettingModel implements Serializable {
    private String groupCode;
    private boolean allowPushNotify;

    public String getGroupCode() {
        return groupCode;
    }

    public boolean isAllowPushNotify() {
        return allowPushNotify;
    }

    public void setAllowPushNotify(boolean allowPushNotify) {
        this.allowPushNotify = allowPushNotify;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }
}
