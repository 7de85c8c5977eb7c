/*
 * Pairs a locale string with the SDMPropertiesModel that holds its date, time, address and unit
 * formats; both stay null until set.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

public class SDMPropertiesLocaleModel extends SDMBaseResponse {
    private SDMPropertiesModel formatmaster;
    private String locale;

    public SDMPropertiesModel getFormatmaster() {
        return formatmaster;
    }

    public String getLocale() {
        return locale;
    }

    public void setFormatmaster(SDMPropertiesModel formatmaster) {
        this.formatmaster = formatmaster;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }
}
