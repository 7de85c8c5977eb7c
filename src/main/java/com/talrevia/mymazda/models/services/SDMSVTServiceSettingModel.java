/*
 * Wraps a single int flag as the setting part of each entry; an instance where it is never set
 * holds 0.
 */
package com.talrevia.mymazda.models.services;

import java.io.Serializable;

public class SDMSVTServiceSettingModel implements Serializable {

    //igonSettings -> setting -> notifyFlag

    private int notifyFlag;

    public int getNotifyFlag() {
        return notifyFlag;
    }

    public void setNotifyFlag(int notifyFlag) {
        this.notifyFlag = notifyFlag;
    }
}
