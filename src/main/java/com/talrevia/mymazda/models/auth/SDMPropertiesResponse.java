/*
 * Holds the country list of a properties response and resolves a locale string such as "fr-CA" to
 * the format properties of the best-matching country and locale entry. The lookup returns null at
 * any step that finds nothing, so callers must handle a null result.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.List;

public class SDMPropertiesResponse extends SDMBaseResponse {

    private List<SDMPropertiesCountryModel> countries;

    public List<SDMPropertiesCountryModel> getCountries() {
        return countries;
    }

    public SDMPropertiesModel getLocaleProperties(String locale) {

        if (TextUtils.isEmpty(locale))
            return null;

        // A single part is used whole as the country code, and a two-part string uses its second
        // part, so "en-AU" looks for "AU" and "en" looks for "en". Three or more parts leave the
        // code null, and the method returns null.
        String[] arr = locale.split("-");

        String countryCode = null;
        if (arr.length == 1)//for "en"
            countryCode = arr[0];
        else if (arr.length == 2)//for "en-AU", "fr-FR","en-US", "fr-ca"
            countryCode = arr[1];

        if (TextUtils.isEmpty(countryCode))
            return null;

        if (countries == null || countries.size() <= 0)
            return null;

        SDMPropertiesCountryModel country = null;
        // Codes are compared with equals, so the match is case-sensitive and "fr-ca" does not find
        // a country stored as "CA". The first matching entry wins.
        for (SDMPropertiesCountryModel item : countries) {
            if (item != null && (item.getCountryCode() != null) && countryCode.equals(item.getCountryCode())) {
                country = item;
                break;
            }
        }

        if (country == null || country.getLocales() == null || country.getLocales().size() <= 0)
            return null;

        SDMPropertiesLocaleModel locale1 = null;

        // A lone locale entry is taken without comparing it to the requested locale. When there
        // are several, the full requested string is matched first, then an entry named "default",
        // and then the first entry.
        if (country.getLocales().size() == 1) {
            locale1 = country.getLocales().get(0);
        } else if (country.getLocales().size() > 1) {
            //exactly, matching the user's locale
            for (SDMPropertiesLocaleModel item : country.getLocales()) {
                if (item != null && (item.getLocale() != null) && locale.equals(item.getLocale())) {
                    locale1 = item;
                    break;
                }
            }

            if (locale1 == null) {
                for (SDMPropertiesLocaleModel item : country.getLocales()) {
                    if (item != null && (item.getLocale() != null) && "default".equals(item.getLocale())) {
                        locale1 = item;
                        break;
                    }
                }
            }

            // The first entry may itself be null, which leaves locale1 null and makes the method
            // return null.
            if (locale1 == null)
                locale1 = country.getLocales().get(0);
        }

        SDMPropertiesModel propertyModelResult = null;
        if (locale1 != null)
            propertyModelResult = locale1.getFormatmaster();
        return propertyModelResult;
    }

    public void setCountries(List<SDMPropertiesCountryModel> countries) {
        this.countries = countries;
    }
}
