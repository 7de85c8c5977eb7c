/*
 * Carries urea tank and engine-brake status values, and checks the tank level only when it is
 * read.
 */
package com.talrevia.mymazda.models.cv.vehicle;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMVehicleMntSCRInfo implements Serializable {

    /**  尿素水低下判断扭矩控制状态；1：判断中、2：判断完了、3：异常*/
    private int MntSCRAtFlg;

    /**  到目前为止为发动机制动禁止状态的剩余距离*/
    private int RemainingMileage;

    /**  尿素水槽状态；超出 0～100 范围时视为无效 */
    private String UreaTankLevel;

    public int getMntSCRAtFlg() {
        return MntSCRAtFlg;
    }

    public int getRemainingMileage() {
        return RemainingMileage;
    }

    public String getUreaTankLevel() {

        // Range check with examples: "42.5" passes unchanged, while "150" or "-1" sets the field
        // itself to null, so later calls and serialization also see null. A non-numeric string
        // fails to parse, its stack trace is printed, and the string is returned unchanged.
        if (!TextUtils.isEmpty(UreaTankLevel)) {
            try {
                double currentTankLevel = Double.parseDouble(UreaTankLevel);
                if (currentTankLevel < 0 || currentTankLevel > 100) {
                    UreaTankLevel = null;
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return UreaTankLevel;
    }

    public void setMntSCRAtFlg(int mntSCRAtFlg) {
        MntSCRAtFlg = mntSCRAtFlg;
    }

    public void setRemainingMileage(int remainingMileage) {
        RemainingMileage = remainingMileage;
    }

    public void setUreaTankLevel(String ureaTankLevel) {
        UreaTankLevel = ureaTankLevel;
    }
}
