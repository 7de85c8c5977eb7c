/*
 * Holds a vehicle button's name and URL as plain strings, stored and returned unchanged with no
 * validation, so either may be null.
 */
package com.talrevia.mymazda.models.prospect;

import java.io.Serializable;

public class SDMProspectVehicleButtonModel implements Serializable {
    private String buttonName;
    private String buttonUrl;

    public String getButtonName() {
        return buttonName;
    }

    public String getButtonUrl() {
        return buttonUrl;
    }

    public void setButtonName(String buttonName) {
        this.buttonName = buttonName;
    }

    public void setButtonUrl(String buttonUrl) {
        this.buttonUrl = buttonUrl;
    }
}
