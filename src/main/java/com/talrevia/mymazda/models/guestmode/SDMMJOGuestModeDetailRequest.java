/*
 * Serializable request holding six string parameters for the guest-mode detail call, with plain
 * accessors and no validation. Most field names are run-together lower-case words such as
 * countrycode and bodytype, so the accessor names follow them as getCountrycode and getBodytype.
 */
package com.talrevia.mymazda.models.guestmode;

import java.io.Serializable;

public class SDMMJOGuestModeDetailRequest implements Serializable {
    private String bodytype;
    private String countrycode;
    /**
     * SDMMJOGuestModeListModel has camel-case fields of matching names: freePickerItem, bodyType,
     * fuelName, modelName and modelYear.
     */
    private String freePickerItem;
    private String fuelname;
    private String modelYear;
    private String modelname;

    public String getBodytype() {
        return bodytype;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getFreePickerItem() {
        return freePickerItem;
    }

    public String getFuelname() {
        return fuelname;
    }

    public String getModelYear() {
        return modelYear;
    }

    public String getModelname() {
        return modelname;
    }

    public void setBodytype(String bodytype) {
        this.bodytype = bodytype;
    }

    public void setCountrycode(String countrycode) {
        this.countrycode = countrycode;
    }

    public void setFreePickerItem(String freePickerItem) {
        this.freePickerItem = freePickerItem;
    }

    public void setFuelname(String fuelname) {
        this.fuelname = fuelname;
    }

    public void setModelYear(String modelYear) {
        this.modelYear = modelYear;
    }

    public void setModelname(String modelname) {
        this.modelname = modelname;
    }
}
