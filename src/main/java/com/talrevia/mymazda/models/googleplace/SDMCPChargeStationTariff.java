/*
 * Read-only serializable tariff text paired with its language string; both come from outside this
 * class.
 */
package com.talrevia.mymazda.models.googleplace;

import java.io.Serializable;

public class SDMCPChargeStationTariff implements Serializable {
    private String language;
    private String text;

    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }
}
