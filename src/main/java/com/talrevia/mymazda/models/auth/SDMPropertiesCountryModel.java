/*
 * Groups the locale-specific settings of one country: a country code and a list of locale models,
 * each carrying its own SDMPropertiesModel; the list may be null and is stored as given.
 */
package com.talrevia.mymazda.models.auth;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMPropertiesCountryModel extends SDMBaseResponse {
    private String countryCode;
    private List<SDMPropertiesLocaleModel> locales;

    public String getCountryCode() {
        return countryCode;
    }

    public List<SDMPropertiesLocaleModel> getLocales() {
        return locales;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setLocales(List<SDMPropertiesLocaleModel> locales) {
        this.locales = locales;
    }
}
