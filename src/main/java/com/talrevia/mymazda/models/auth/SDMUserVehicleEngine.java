/*
 * Carries an engine's attributes as plain strings, with no parsing or validation. The only derived
 * value is getEngDetail, which joins the description and type into one display string.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import java.io.Serializable;

public class SDMUserVehicleEngine implements Serializable{
    private String camshaft;
    private String cylQty;
    private String cylRot;
    private String dispec;
    private String engDesc;
    private String engType;
    private String hpQty;
    private String hpRpm;

    public String getCamshaft() {
        return camshaft;
    }

    public String getCylQty() {
        return cylQty;
    }

    public String getCylRot() {
        return cylRot;
    }

    public String getDispec() {
        return dispec;
    }

    public String getEngDesc() {
        return engDesc;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, which gives four cases. If both parts are set,
     * they are joined with one space: "2.5L" and "Turbo" give "2.5L Turbo". The space is a char
     * literal, and it concatenates as text because the left operand is a String. If only one part
     * is set, that part is returned alone. If neither is set, the result is "", never null.
     */
    public String getEngDetail() {
        if (!TextUtils.isEmpty(engDesc) && !TextUtils.isEmpty(engType)) {
            return engDesc + ' ' + engType;
        }
        else if (!TextUtils.isEmpty(engDesc)) {
            return engDesc;
        }
        else if (!TextUtils.isEmpty(engType)) {
            return engType;
        }
        else {
            return "";
        }
    }

    public String getEngType() {
        return engType;
    }

    public String getHpQty() {
        return hpQty;
    }

    public String getHpRpm() {
        return hpRpm;
    }

    public void setCamshaft(String camshaft) {
        this.camshaft = camshaft;
    }

    public void setCylQty(String cylQty) {
        this.cylQty = cylQty;
    }

    public void setCylRot(String cylRot) {
        this.cylRot = cylRot;
    }

    public void setDispec(String dispec) {
        this.dispec = dispec;
    }

    public void setEngDesc(String engDesc) {
        this.engDesc = engDesc;
    }

    public void setEngType(String engType) {
        this.engType = engType;
    }

    public void setHpQty(String hpQty) {
        this.hpQty = hpQty;
    }

    public void setHpRpm(String hpRpm) {
        this.hpRpm = hpRpm;
    }
}
