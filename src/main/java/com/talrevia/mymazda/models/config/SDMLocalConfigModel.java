/*
 * Serializable bean describing a locale choice: a country code and name, a distributor short name,
 * a language name, three locale strings, a phone string and a region. All ten fields are strings
 * with plain getters and setters and no validation, so any of them can be null or empty until set.
 */
package com.talrevia.mymazda.models.config;

import java.io.Serializable;

public class SDMLocalConfigModel implements Serializable {
    private String countryCode;
    private String countryName;
    private String distributorShortName;
    /**
     * Three separate locale strings are kept (isoLocale, locale and mioxLocale). Nothing here
     * links them, so setting one does not change the others.
     */
    private String isoLocale;
    private String languageName;
    private String locale;
    private String mioxLocale;
    private String mioxNSC;
    /**
     * The phone value is held as a string, so leading plus signs or zeros are kept exactly as
     * given.
     */
    private String phoneInternational;
    private String region;

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getDistributorShortName() {
        return distributorShortName;
    }

    public String getIsoLocale() {
        return isoLocale;
    }

    public String getLanguageName() {
        return languageName;
    }

    public String getLocale() {
        return locale;
    }

    public String getMioxLocale() {
        return mioxLocale;
    }

    public String getMioxNSC() {
        return mioxNSC;
    }

    public String getPhoneInternational() {
        return phoneInternational;
    }

    public String getRegion() {
        return region;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setDistributorShortName(String distributorShortName) {
        this.distributorShortName = distributorShortName;
    }

    public void setIsoLocale(String isoLocale) {
        this.isoLocale = isoLocale;
    }

    public void setLanguageName(String languageName) {
        this.languageName = languageName;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setMioxLocale(String mioxLocale) {
        this.mioxLocale = mioxLocale;
    }

    public void setMioxNSC(String mioxNSC) {
        this.mioxNSC = mioxNSC;
    }

    public void setPhoneInternational(String phoneInternational) {
        this.phoneInternational = phoneInternational;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}
