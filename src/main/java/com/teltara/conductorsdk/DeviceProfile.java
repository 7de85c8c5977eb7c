/*
 * Holds device and user attributes as a serializable bean of string fields plus a free-form string
 * map. Every setter is a plain assignment with no validation, and every getter returns the stored
 * value, which stays null until it is set; only extras starts filled.
 */
package com.teltara.conductorsdk;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializable so a profile can pass through Java serialization; every field is a String or a
 * HashMap of strings.
 */
public class DeviceProfile implements Serializable {

    private String deviceId;
    private String appVersion;
    private String sdkVersion;
    private String channel;
    private String platform;
    private String model;
    private String osVersion;
    private String locale;
    private String timeZone;
    private String networkType;
    /**
     * countryCode, languageCode and locale are separate strings, and nothing here keeps them
     * consistent with each other.
     */
    private String countryCode;
    private String languageCode;
    private String hashedUserId;
    private String gender;
    private String zipCode;
    private String city;
    private String state;
    private String customerId;
    private String internalId;
    private String uid;
    /**
     * Kept as a string, so whatever time format the caller chooses is stored unchanged.
     */
    private String loginTime;
    /**
     * Starts as an empty HashMap; its keys and values are whatever strings callers put in.
     */
    private Map<String, String> extras = new HashMap<>();

    /**
     * Protected, so only code in this package or a subclass can create a profile.
     */
    protected DeviceProfile() {
    }

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }


    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getNetworkType() {
        return networkType;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    /**
     * Recreates the map if it is null, so callers never get null; it returns the live map, so
     * entries put into it change the profile directly.
     */
    public Map<String, String> getExtras() {
        if (extras == null) {
            extras = new HashMap<>();
        }
        return extras;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getOsVersion() {
        return osVersion;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getModel() {
        return model;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    /**
     * No format is checked; the value is stored exactly as given, including null.
     */
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getHashedUserId() {
        return hashedUserId;
    }

    public void setHashedUserId(String hashedUserId) {
        this.hashedUserId = hashedUserId;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getLoginTime() {
        return loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }
}
