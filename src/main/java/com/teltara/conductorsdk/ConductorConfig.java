/*
 * Process-wide singleton that holds SDK settings and session state. This covers the app secret and
 * server URL from the builder, keys derived from the secret or replaced by the server, the allow
 * list that decides which fields and actions may be sent, and the current user profile and
 * session. applyBuilder must run first: it resets state, copies builder options into static flags
 * of the other managers and derives keys, and it leaves initialized false until loadRemoteConfig
 * parses a server reply. addDeviceInfo and buildUserPayload read this state to build request
 * bodies. clearSession wipes per-user state but keeps the keys and the allow list.
 */
package com.teltara.conductorsdk;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

class ConductorConfig {
    /**
     * clearSession replaces this map rather than clearing it, so a map returned earlier by
     * getStartedActivities keeps its old entries.
     */
    private Map<String, String> startedActivities = new HashMap<String, String>();
    private DeviceProfile partnerInfo;
    private String userId;
    private String clientId;
    private String encryptionKey;
    private String appVersion;
    private String sessionId;
    private String secret;
    private int flushThreshold;
    private String signKey;
    private String serverUrl;
    /**
     * Null until loadRemoteConfig sees an allowList entry. While it is null, isFieldAllowed and
     * isActionAllowed return false for everything, so every optional device and profile field is
     * left out.
     */
    private List<String> allowList;
    private String mode;
    private String vin;
    private boolean autoUpload = true;
    /**
     * CryptoUtils uses the first entry both as the fallback AES key and as the IV, so it must
     * encode to 16 bytes.
     */
    private final String[] salt = {"PLACEHOLDER_KEY_"};
    private boolean initialized = false;
    private boolean trackingEnabled = true;
    private static final ConductorConfig instance = new ConductorConfig();

    public static ConductorConfig getInstance() {
        return instance;
    }

    private ConductorConfig() {
    }

    /**
     * Full reset used by applyBuilder. It clears session state first, then the keys and allow
     * list, so the keys are derived afresh and field gating stays closed until a new remote config
     * arrives. The flush threshold returns to 15, and mode and vin become empty strings rather
     * than null.
     */
    private void reset() {
        clearSession();
        encryptionKey = null;
        signKey = null;
        allowList = null;
        flushThreshold = 15;
        mode = "";
        vin = "";
        autoUpload = true;
    }

    /**
     * Writes into the given object, or into a new one when it is null, and returns it. Timezone
     * and deviceId are always written, and language and locale come from the partner profile when
     * set. The app and device fields need the allow list, and deviceType and deviceOs both get the
     * platform value. Mode and userId are added only when non-empty. An exception stops at the
     * failing put and returns what was added so far.
     */
    public JSONObject addDeviceInfo(JSONObject deviceJson) {
        if (deviceJson == null)
            deviceJson = new JSONObject();

        try {
            //global attributes
            deviceJson.put("timezone", DeviceInfo.getTimeZoneOffset());
            DeviceProfile partnerInfo = ConductorConfig.getInstance().getPartnerInfo();
            if (partnerInfo != null && !TextUtils.isEmpty(partnerInfo.getLanguageCode())) {
                deviceJson.put("language", partnerInfo.getLanguageCode());
            }
            if (partnerInfo != null && !TextUtils.isEmpty(partnerInfo.getCountryCode())) {
                deviceJson.put("locale", partnerInfo.getCountryCode());
            }
            deviceJson.put("deviceId", DeviceInfo.getDeviceId());
            if (isFieldAllowed("appVersion"))
                deviceJson.put("appVersion", ConductorConfig.getInstance().getAppVersion());
            if (isFieldAllowed("deviceType"))
                deviceJson.put("deviceType", DeviceInfo.getPlatform());
            if (isFieldAllowed("deviceOs"))
                deviceJson.put("deviceOs", DeviceInfo.getPlatform());
            if (isFieldAllowed("deviceOsVersion"))
                deviceJson.put("deviceOsVersion", DeviceInfo.getOsVersion());
            if (isFieldAllowed("deviceModel"))
                deviceJson.put("deviceModel", DeviceInfo.getModel());
            if (!TextUtils.isEmpty(ConductorConfig.getInstance().getMode()))
                deviceJson.put("mode", ConductorConfig.getInstance().getMode());
            String userId = ConductorConfig.getInstance().getUserId();
            if (!TextUtils.isEmpty(userId))
                deviceJson.put("userId", userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return deviceJson;
    }

    /**
     * Clears per-user state only. The queue manager is reset and the profile is replaced by an
     * empty DeviceProfile rather than null, so getPartnerInfo keeps returning an object.
     */
    public void clearSession() {
        ConnectionQueueManager.getInstance().reset();
        startedActivities = new HashMap<String, String>();
        sessionId = null;
        partnerInfo = new DeviceProfile();
        userId = null;
        initialized = false;
    }

    /**
     * Does nothing when a builder has already started with the same server URL and app id,
     * compared case-insensitively, so repeated start calls keep the keys, allow list and session.
     * Otherwise it resets everything and copies the builder's flags into the logger, geofence,
     * trigger and crash managers before reading the other options.
     */
    public void applyBuilder(ConductorBuilder conductorBuilder) {
        if (ConductorBuilder.started && conductorBuilder.getServerUrl().equalsIgnoreCase(serverUrl) && conductorBuilder.getAppId().equalsIgnoreCase(secret))
            return;
        reset();
        ConductorBuilder.started = true;
        Logger.enabled = conductorBuilder.isLoggingEnabled();
        GeofenceManager.enabled = conductorBuilder.isGeofenceEnabled();
        ConductorTriggerManager.enabled = conductorBuilder.isTriggerEnabled();
        CrashLogger.enabled = conductorBuilder.isCrashLogEnabled();
        CrashLogger.getInstance().setContext(conductorBuilder.getAppContext());
        ConductorTriggerManager.getInstance().setContext(conductorBuilder.getAppContext());
        GeofenceManager.getInstance().setContext(conductorBuilder.getAppContext());
        DeviceInfo.initDeviceId(conductorBuilder.getAppContext());
        autoUpload = conductorBuilder.isAutoUpload();
        flushThreshold = conductorBuilder.getFlushThreshold();
        secret = conductorBuilder.getAppId();
        serverUrl = conductorBuilder.getServerUrl();
        partnerInfo = new DeviceProfile();
        partnerInfo.setCountryCode(conductorBuilder.getLocale());
        if (!TextUtils.isEmpty(conductorBuilder.getLocale())) {
            // For a locale like "en-US" the country code keeps the full string and the language
            // code becomes "en". A locale without a dash gives the whole string as the language
            // code.
            String[] tmpArray = conductorBuilder.getLocale().split("-");
            if (tmpArray != null && tmpArray.length > 0)
                partnerInfo.setLanguageCode(tmpArray[0]);
        }

        appVersion = conductorBuilder.getAppVersion();
        // reset has just cleared both keys, so this derivation always runs here. loadRemoteConfig
        // may later replace the keys with the server's.
        if (TextUtils.isEmpty(encryptionKey) || TextUtils.isEmpty(signKey)) {
            deriveKeys();
        }
        // Stays false until loadRemoteConfig parses a reply without error.
        initialized = false;
    }

    public void setAllowList(List<String> allowList) {
        this.allowList = allowList;
    }

    public void setStartedActivities(Map<String, String> startedActivities) {
        this.startedActivities = startedActivities;
    }

    /**
     * Accepts "ALL", "ACTION-ALL" or the exact action name. A null list rejects every action.
     */
    public boolean isActionAllowed(String action) {
        return allowList != null && (allowList.contains("ALL") || allowList.contains("ACTION-ALL") || allowList.contains(action));
    }

    public void setTrackingEnabled(boolean trackingEnabled){
        this.trackingEnabled = trackingEnabled;
    }

    public Map<String, String> getStartedActivities() {
        return startedActivities;
    }

    /**
     * Server keys overwrite the derived ones. The allowList value is an array of objects, each
     * holding a list array, and all the lists are flattened: [{"list":["ALL"]},{"list":["city"]}]
     * yields ["ALL","city"]. Any parse error is printed and leaves initialized unchanged, though
     * keys set before the failure are kept.
     */
    public void loadRemoteConfig(JSONObject jsonObject) {
        if (jsonObject != null) {
            try {
                if (jsonObject.has("encKey")) {
                    ConductorConfig.getInstance().setEncryptionKey(jsonObject.getString("encKey"));
                }
                if (jsonObject.has("signKey")) {
                    ConductorConfig.getInstance().setSignKey(jsonObject.getString("signKey"));
                }
                if (jsonObject.has("allowList")) {
                    List<String> tmpList = new ArrayList<String>();
                    JSONArray allowList = (JSONArray) jsonObject.get("allowList");
                    for (int i = 0; i < allowList.length(); i++) {
                        JSONObject json = allowList.getJSONObject(i);
                        if (json != null) {
                            JSONArray tmpArray = json.getJSONArray("list");
                            for (int j = 0; j < tmpArray.length(); j++) {
                                tmpList.add(tmpArray.getString(j));
                            }
                        }
                    }

                    ConductorConfig.getInstance().setAllowList(tmpList);
                }
                initialized = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unlike isActionAllowed, only "ALL" or the exact field name count here.
     */
    public boolean isFieldAllowed(String fieldName) {
        return allowList != null && (allowList.contains("ALL") || allowList.contains(fieldName));
    }

    public String getSecret() {
        return secret;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public int getFlushThreshold() {
        return flushThreshold;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getClientId() {
        return clientId;
    }

    public void setSignKey(String signKey) {
        this.signKey = signKey;
    }

    public String getVin() {
        return vin;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public String[] getSalt() {
        return salt;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public String getSignKey() {
        return signKey;
    }

    public DeviceProfile getPartnerInfo() {
        return partnerInfo;
    }

    public String getUserId() {
        return userId;
    }


    /**
     * Each non-empty id overwrites userId in turn, so the last one wins. With customer id "c1" and
     * uid "u9", both partner1Id and primaryId are sent and userId ends as "u9". The hashed user id
     * goes out under the email key, and optional profile fields and extras need the allow list.
     * Device info is added last.
     */
    public JSONObject buildUserPayload() {
        JSONObject json = new JSONObject();
        try {
            if (partnerInfo != null) {
                if (!TextUtils.isEmpty(partnerInfo.getCustomerId())) {
                    json.put("partner1Id", partnerInfo.getCustomerId());
                    ConductorConfig.getInstance().setUserId(partnerInfo.getCustomerId());
                }

                if (!TextUtils.isEmpty(partnerInfo.getInternalId())) {
                    json.put("partner2Id", partnerInfo.getInternalId());
                    ConductorConfig.getInstance().setUserId(partnerInfo.getInternalId());
                }

                if (!TextUtils.isEmpty(partnerInfo.getUid())) {
                    json.put("primaryId", partnerInfo.getUid());
                    ConductorConfig.getInstance().setUserId(partnerInfo.getUid());
                }

                if (!TextUtils.isEmpty(partnerInfo.getHashedUserId())) {
                    json.put("email", partnerInfo.getHashedUserId());
                }

                if (!TextUtils.isEmpty(partnerInfo.getGender()) && isFieldAllowed("gender"))
                    json.put("gender", partnerInfo.getGender());
                if (!TextUtils.isEmpty(partnerInfo.getCity()) && isFieldAllowed("city"))
                    json.put("city", partnerInfo.getCity());
                if (!TextUtils.isEmpty(partnerInfo.getState()) && isFieldAllowed("state"))
                    json.put("state", partnerInfo.getState());
                if (!TextUtils.isEmpty(partnerInfo.getZipCode()) && isFieldAllowed("zipCode"))
                    json.put("zipCode", partnerInfo.getZipCode());
                if (!TextUtils.isEmpty(partnerInfo.getLoginTime()) && isFieldAllowed("registrationTimeFrame"))
                    json.put("registrationTimeFrame", partnerInfo.getLoginTime());
                String token = ConductorConfig.getInstance().getClientId();
                if (!TextUtils.isEmpty(token))
                    json.put("pushToken", token);
                Map<String, String> profileMap = partnerInfo.getExtras();
                // If extras exist but none pass the allow list, an empty remark object is still
                // sent.
                if (profileMap != null && profileMap.size() > 0) {
                    Map<String, String> remarkMap = new HashMap<String, String>();
                    Set<String> keys = profileMap.keySet();
                    for (String key : keys) {
                        if (!TextUtils.isEmpty(key) && isFieldAllowed(key)) {
                            remarkMap.put(key, profileMap.get(key));
                        } else {
                            Logger.debug("ConductorPersistency", key + " action remark is not in the white list configs");
                        }
                    }
                    json.put("remark", new JSONObject(remarkMap));
                }
            }
            json = ConductorConfig.getInstance().addDeviceInfo(json);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    public String getMode() {
        return mode;
    }

    // Derives the encryption key and the signing key from slices of the app secret.
    public void deriveKeys() {
        // The secret must be at least 99 characters, or substring throws. The first hash covers
        // the whole secret plus characters 33 to 65, and the second covers that hash's uppercase
        // hex plus characters 66 to 98. From the second hash's 64 lowercase hex chars,
        // encryptionKey takes chars 4 to 19, which gives 16 chars for an AES-128 key. signKey
        // joins chars 20 to 31, 0 to 9, 4 to 5, 10 to 19 and 6 to 11 into 40 chars.
        String temp1 = secret + secret.substring(33, 66);
        temp1 = CryptoUtils.sha256Hex(temp1).toUpperCase(DeviceInfo.getLocale());
        String temp2 = temp1 + secret.substring(66, 99);
        temp2 = CryptoUtils.sha256Hex(temp2).toLowerCase(DeviceInfo.getLocale());
        encryptionKey = temp2.substring(4, 20);
        signKey = temp2.substring(20, 32) + temp2.substring(0, 10) +
                temp2.substring(4, 6) + temp2.substring(10, 20) + temp2.substring(6, 12);
    }

    public boolean isInitialized() {
        return initialized;
    }

    public boolean isAutoUpload() {
        return autoUpload;
    }

    public boolean isTrackingEnabled(){
        return trackingEnabled;
    }
}
