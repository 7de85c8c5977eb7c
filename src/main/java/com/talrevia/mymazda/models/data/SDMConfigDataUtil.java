/*
 * Holds region settings (phones, distance unit, input lengths) and environment settings (codes,
 * server URLs) in one shared instance, and mirrors each value into Hawk storage so it can be read
 * back later. config() pushes both model objects through the setters. Each getter fills its field
 * from Hawk on first use while the field is still unset (null for strings, 0 for ints), then
 * returns the cached field. Values set while Hawk is not built stay only in memory, since nothing
 * in this class writes them to storage afterwards.
 */
package com.talrevia.mymazda.models.data;

import android.text.TextUtils;

import com.talrevia.mymazda.models.config.SDMEnvConfigModel;
import com.talrevia.mymazda.models.config.SDMRegionConfigModel;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;

public class SDMConfigDataUtil implements Serializable {

    /**
     * Created eagerly when the class loads, so every caller of getInstance() reads and writes the
     * same fields.
     */
    private static final SDMConfigDataUtil ourInstance = new SDMConfigDataUtil();
    /**
     * Each key constant is used by both a setter and its getter; renaming one string would make
     * getters miss values stored under the old key.
     */
    private static final String DISTANCEUNITKEY = "DISTANCEUNIT";
    private static final String CUSTOMERPHONEKEY = "CUSTOMERPHONE";
    private static final String EMERGENCYPHONEKEY = "EMERGENCYPHONE";
    private static final String PHONENUMBERLENGTHKEY = "PHONENUMBERLENGTH";
    private static final String VINLENGTHKEY = "VINLENGTH";
    private static final String ZIPCODELENGTHKEY = "ZIPCODELENGTH";

    private static final String APPCODEKEY = "APPCODE";
    private static final String SIGNCODEKEY = "SIGNCODE";
    private static final String BASEURLKEY = "BASEURL";
    private static final String CONDUCTORAPPKEY = "CONDUCTORAPPKEY";
    private static final String CONDUCTORSERVERURL = "CONDUCTORSERVERURL";
    private static final String USHERSERVERURLKEY = "USHERSERVERURL";

    /**
     * These fields act as an in-memory cache: null or 0 means not yet loaded, which is what
     * triggers the Hawk lookup in the getters.
     */
    private String distanceUnit;
    private String customerPhone;
    private String emergencyPhone;
    private int phoneNumberLength;
    private int vinLength;
    private int zipCodeLength;

    private String appCode;
    private String signCode;
    private String baseUrl;
    private String conductorAppKey;
    private String conductorServerUrl;
    private String usherServerUrl;

    public static SDMConfigDataUtil getInstance() {
        return ourInstance;
    }

    /**
     * Every setter follows this pattern: it assigns the field first and then, only when Hawk.isBuilt() is
     * true, passes the value to Hawk.put under its key.
     */
    private void setAppCode(String appCode) {
        this.appCode = appCode;
        if (Hawk.isBuilt())
            Hawk.put(APPCODEKEY, this.appCode);
    }

    private void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        if (Hawk.isBuilt())
            Hawk.put(BASEURLKEY, this.baseUrl);
    }

    private void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
        if (Hawk.isBuilt())
            Hawk.put(CUSTOMERPHONEKEY, this.customerPhone);
    }

    private void setDistanceUnit(String distanceUnit) {
        this.distanceUnit = distanceUnit;
        if (Hawk.isBuilt())
            Hawk.put(DISTANCEUNITKEY, this.distanceUnit);
    }

    private void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
        if (Hawk.isBuilt())
            Hawk.put(EMERGENCYPHONEKEY, this.emergencyPhone);
    }

    private void setPhoneNumberLength(int phoneNumberLength) {
        this.phoneNumberLength = phoneNumberLength;
        if (Hawk.isBuilt())
            Hawk.put(PHONENUMBERLENGTHKEY, this.phoneNumberLength);
    }

    private void setSignCode(String signCode) {
        this.signCode = signCode;
        if (Hawk.isBuilt())
            Hawk.put(SIGNCODEKEY, this.signCode);
    }

    private void setUsherServerUrl(String usherServerUrl) {
        this.usherServerUrl = usherServerUrl;
        if (Hawk.isBuilt())
            Hawk.put(USHERSERVERURLKEY, this.usherServerUrl);
    }

    private void setVinLength(int vinLength) {
        this.vinLength = vinLength;
        if (Hawk.isBuilt())
            Hawk.put(VINLENGTHKEY, this.vinLength);
    }

    private void setZipCodeLength(int zipCodeLength) {
        this.zipCodeLength = zipCodeLength;
        if (Hawk.isBuilt())
            Hawk.put(ZIPCODELENGTHKEY, this.zipCodeLength);
    }

    /**
     * A null model skips its whole group, leaving earlier values in place. A non-null model
     * overwrites every field in its group, even with null or 0, and a field left null or 0 that
     * way makes its getter query Hawk again on the next read.
     */
    public void config(SDMRegionConfigModel regionConfig, SDMEnvConfigModel envConfig) {
        if (regionConfig != null) {
            setCustomerPhone(regionConfig.getCustomerPhone());
            setDistanceUnit(regionConfig.getDistanceUnit());
            setEmergencyPhone(regionConfig.getEmergencyPhone());
            setPhoneNumberLength(regionConfig.getPhoneNumberLength());
            setVinLength(regionConfig.getVinLength());
            setZipCodeLength(regionConfig.getZipCodeLength());
        }
        if (envConfig != null) {
            setAppCode(envConfig.getAPP_CODE());
            setSignCode(envConfig.getSIGN_CODE());
            setBaseUrl(envConfig.getBASE_URL());
            setUsherServerUrl(envConfig.getUSHER_SERVER_URL());
            setConductorServerUrl(envConfig.getCONDUCTOR_SERVER_URL());
            setConductorAppKey(envConfig.getCONDUCTOR_APP_KEY());
        }
    }

    public String getAppCode() {

        if (appCode == null && Hawk.isBuilt())
            appCode = Hawk.get(APPCODEKEY, null);
        // Never returns null: a missing app code becomes "", unlike getBaseUrl, which can return
        // null.
        return appCode != null ? appCode : "";
    }

    public String getBaseUrl() {

        if (baseUrl == null && Hawk.isBuilt())
            baseUrl = Hawk.get(BASEURLKEY, null);
        // Returns null when no base URL was ever set and none is found in Hawk, or when Hawk is
        // not built; callers must handle that.
        return baseUrl;
    }

    public String getConductorAppKey() {

        if (conductorAppKey == null && Hawk.isBuilt())
            conductorAppKey = Hawk.get(CONDUCTORAPPKEY, null);
        return conductorAppKey;
    }

    public String getConductorServerUrl() {

        if (conductorServerUrl == null && Hawk.isBuilt())
            conductorServerUrl = Hawk.get(CONDUCTORSERVERURL, null);
        return conductorServerUrl;
    }

    public String getCustomerPhone() {

        if (customerPhone == null && Hawk.isBuilt())
            customerPhone = Hawk.get(CUSTOMERPHONEKEY, null);
        // Like getAppCode, a missing customer phone is returned as "" rather than null.
        return customerPhone != null ? customerPhone : "";
    }

    public String getDistanceUnit() {

        if (distanceUnit == null && Hawk.isBuilt())
            distanceUnit = Hawk.get(DISTANCEUNITKEY, null);
        // Returns null when unset, with no "" fallback, so callers must handle that.
        return distanceUnit;
    }

    public String getEmergencyPhone() {

        if (emergencyPhone == null && Hawk.isBuilt())
            emergencyPhone = Hawk.get(EMERGENCYPHONEKEY, null);
        // Same null-when-unset result as getDistanceUnit.
        return emergencyPhone;
    }

    public int getPhoneNumberLength() {

        // A value of 0 counts as unset. A length that really is 0 is therefore never kept, and the
        // lookup repeats on every call while Hawk.isBuilt() is true.
        if (phoneNumberLength == 0 && Hawk.isBuilt())
            phoneNumberLength = Hawk.get(PHONENUMBERLENGTHKEY, 0);
        return phoneNumberLength;
    }

    public String getSignCode() {

        if (signCode == null && Hawk.isBuilt())
            signCode = Hawk.get(SIGNCODEKEY, null);
        // An empty or null sign code falls back to the app code. For example, if config stored
        // signCode "" and appCode "A1", this returns "A1". Because "" is not null, the Hawk lookup
        // above is skipped on later calls, but the fallback still applies each time.
        return !TextUtils.isEmpty(signCode) ? signCode : getAppCode();
    }

    public String getUsherServerUrl() {

        if (usherServerUrl == null && Hawk.isBuilt())
            usherServerUrl = Hawk.get(USHERSERVERURLKEY, null);
        return usherServerUrl;
    }

    public int getVinLength() {

        // Follows the same 0-as-unset rule as getPhoneNumberLength.
        if (vinLength == 0 && Hawk.isBuilt())
            vinLength = Hawk.get(VINLENGTHKEY, 0);
        return vinLength;
    }

    public int getZipCodeLength() {

        // Also treats 0 as unset, so a stored 0 is re-read on every call while Hawk is built.
        if (zipCodeLength == 0 && Hawk.isBuilt())
            zipCodeLength = Hawk.get(ZIPCODELENGTHKEY, 0);
        return zipCodeLength;
    }

    /**
     * Public, unlike the other setters, so conductor values can be changed outside config();
     * persistence follows the same Hawk.isBuilt() rule.
     */
    public void setConductorAppKey(String conductorAppKey) {
        this.conductorAppKey = conductorAppKey;
        if (Hawk.isBuilt())
            Hawk.put(CONDUCTORAPPKEY, this.conductorAppKey);
    }

    /**
     * Stored under the CONDUCTORSERVERURL constant, which getConductorServerUrl also reads, so the
     * two stay matched.
     */
    public void setConductorServerUrl(String conductorServerUrl) {
        this.conductorServerUrl = conductorServerUrl;
        if (Hawk.isBuilt())
            Hawk.put(CONDUCTORSERVERURL, this.conductorServerUrl);
    }
}
