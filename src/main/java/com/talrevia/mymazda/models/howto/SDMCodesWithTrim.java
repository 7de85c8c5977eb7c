/*
 * Holds one trim's engine, transmission, fuel type, trim name and interior and exterior colour
 * descriptions as a serializable bean, and offers itself to a picker list through
 * getPickerViewText. Fields are filled only through the setters, and nothing here checks or
 * derives them.
 */
package com.talrevia.mymazda.models.howto;

import android.text.TextUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

public class SDMCodesWithTrim implements IPickerViewData, Serializable{
    private String engine;
    private String extColorDesc;
    private String fuelType;
    private String intColorDesc;
    private String transmission;
    private String trimName;

    public String getEngine() {
        return engine;
    }

    public String getExtColorDesc() {
        return extColorDesc;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getIntColorDesc() {
        return intColorDesc;
    }

    @Override
    public String getPickerViewText() {
        // The picker shows the fuel type, not the trim name. A null or empty fuel type becomes an
        // empty string, so the picker never receives null from a trim.
        return TextUtils.isEmpty(fuelType) ? "" : fuelType;
    }

    public String getTransmission() {
        return transmission;
    }

    public String getTrimName() {
        return trimName;
    }

    public void setEngine(String engine) {
        this.engine = engine;
    }

    public void setExtColorDesc(String extColorDesc) {
        this.extColorDesc = extColorDesc;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setIntColorDesc(String intColorDesc) {
        this.intColorDesc = intColorDesc;
    }

    public void setTransmission(String transmission) {
        this.transmission = transmission;
    }

    public void setTrimName(String trimName) {
        this.trimName = trimName;
    }
}
