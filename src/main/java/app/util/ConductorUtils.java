/*
 * Wraps ConductorApi in static methods that push the user's profile, vehicles, events, push token
 * and category settings to the SDK, and pull inbox messages back. Calls into ConductorApi are
 * mostly gated by isSdkAvailable, and many are also gated by isCdtEnabled; an event named
 * "user-delete" skips the second gate. init starts the SDK and, one second later, registers the
 * FCM token. The profile methods set fields on the DeviceProfile returned by getPartnerInfo, then
 * call updateProfile without passing that object. Vehicles are keyed by a hash of the uppercased
 * VIN, or of a model string for guests and prospects, and the per-vehicle tag methods reuse that
 * key shape.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.LocaleUtils;
import app.address.VehicleHelper;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talrevia.mymazda.constants.ConductorMessageSearchEnum;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;
import com.teltara.conductorsdk.ActionCallback;
import com.teltara.conductorsdk.ConductorApi;
import com.teltara.conductorsdk.ConductorError;
import com.teltara.conductorsdk.ConductorInboxMessage;
import com.teltara.conductorsdk.CrashInfo;
import com.teltara.conductorsdk.DeviceProfile;
import com.teltara.conductorsdk.MessageCallback;
import com.teltara.conductorsdk.MessageListCallback;
import com.teltara.conductorsdk.ResultCallback;
import com.teltara.conductorsdk.TrackEvent;
import com.teltara.conductorsdk.UserDataCallback;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Keeps no state of its own; what persists between calls lives in SDMAppDataUtil, SDMInboxDataUtil
 * and the SDK.
 */
public class ConductorUtils {

    /**
     * The checks run in this order, so account type wins over the vehicle: a prospect gives "5"
     * and a guest "4" whatever the vehicle is. Otherwise a CV vehicle gives "1" for the primary
     * driver and "2" for anyone else, and every other vehicle gives "3".
     */
    private static String getVehicleUserCode(SDMUserVehicleItem vehicleItem) {
        if (SDMAppDataUtil.getInstance().isProspect()) {
            return "5";
        } else if (SDMAppDataUtil.getInstance().isGuest()) {
            return "4";
        } else if (vehicleItem.isCVVehicle()) {
            if (vehicleItem.isPrimaryDriver()) {
                return "1";
            } else {
                return "2";
            }
        }
        return "3";
    }

    /**
     * The EV test comes first, so a vehicle that is both EV and CV reports "3". A CV-only vehicle
     * reports "1" and anything else reports "2", each returned as a one-digit string.
     */
    private static String getVehicleTypeCode(SDMUserVehicleItem vehicleItem) {
        int vehicleType;
        if (vehicleItem.isEVVehicle()) {
            vehicleType = 3;
        } else if (vehicleItem.isCVVehicle()) {
            vehicleType = 1;
        } else {
            vehicleType = 2;
        }

        return "" + vehicleType;
    }

    /**
     * Only calls ConductorApi.registerGeofences, and only when the SDK is available; it does no
     * other work.
     */
    public static void flush() {
        if (isSdkAvailable()) {
            ConductorApi.registerGeofences();
        }
    }

    /**
     * Maps 2, 1 and 0 to the keep-me-login, biometrics-login and password-login events; any other
     * value returns before anything is sent. The action string is both the event name and the
     * input to its params, and the event passes through sendEventWithParams and its CDT gate.
     */
    public static void sendLoginMethodEvent(int loginType) {
        String action = "";
        if (loginType == 2) {
            action = "keep-me-login";
        } else if (loginType == 1) {
            action = "biometrics-login";
        } else if (loginType == 0){
            action = "password-login";
        } else {
            return;
        }

        sendEventWithParams(action, TrackingParams.buildMailAddressParams(action));
    }

    //region 1. init
    public static void init(final Context context) {

        LogUtil.debug("ConductorUtils", "init Conductor SDK");

        // Initialize the Android SDK
        if (isSdkAvailable()) {
            // Geofencing is on only when isNotCdtUser is true, that is, outside the MME market.
            // SDK logging and test mode are off, while auto upload and triggers are on. The app
            // key, server URL and locale are read from config and the current language at the
            // moment init runs.
            ConductorApi.init(context)
                    .setAppVersion(AppUtils.getVersionName())
                    .setAppId(SDMConfigDataUtil.getInstance().getConductorAppKey())
                    .setServerUrl(SDMConfigDataUtil.getInstance().getConductorServerUrl())
                    .setLocale(LocaleUtils.getLanguageCode())
                    .setGeofenceEnabled(isNotCdtUser())
                    .setLoggingEnabled(false).setAutoUpload(true).setTestMode(false).setTriggerEnabled(true).start();
        }

        // Sync the push token one second later
        (new Handler()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The Handler in init binds to the calling thread's Looper, so init needs a thread
                // that has one, such as the main thread. This sync then runs on that thread after
                // 1000 ms.
                syncFcmToken();
            }
        }, 1000);
    }
    //endregion

    //region 2. update profile
    public static void updateProfile(SDMLoginResponse response) {
        // When response is null, only the country and language codes are refreshed before the
        // profile update. A failed update clears the CDT login flag, and a successful one leaves
        // it unchanged.
        if (isSdkAvailable()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();

            deviceProfile.setCountryCode(LocaleUtils.getCountryCode());
            deviceProfile.setLanguageCode(LocaleUtils.getLanguageCode());

            if (response != null) {
                // The customer id, internal id and uid are set only when a login response exists;
                // with a null response no id setter runs.
                applyCustomerIds(response, deviceProfile);

                if (response.getUserId() != null) {
                    // The user id is lowercased with the US locale before hashing, so "ABC" and
                    // "abc" give the same hashed id. Locale-specific case rules, such as the
                    // Turkish dotted I, cannot change the result.
                    deviceProfile.setHashedUserId(ConductorUtils.hashValue(response.getUserId().toLowerCase(AppUtils.getUsLocale())));
                }
            }

            ConductorApi.updateProfile((success, error) -> {
                if (!success) {
                    SDMAppDataUtil.getInstance().setCDTLoginSuccess(false);
                }
            });
        }
    }

    /**
     * Builds the profile from a user-info response rather than a login response. No customer ids
     * are set here, and the hashed id comes from the mail address instead of the user id. response
     * is dereferenced inside the isCdtEnabled branch, which returns true, so it must not be null.
     */
    public static void updateProfile(SDMUserInfo response) {
        if (isSdkAvailable()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();

            deviceProfile.setCountryCode(LocaleUtils.getCountryCode());
            deviceProfile.setLanguageCode(LocaleUtils.getLanguageCode());

            if (isCdtEnabled()) {
                if (response.getMailAddress() != null) {
                    deviceProfile.setHashedUserId(ConductorUtils.hashValue(response.getMailAddress().toLowerCase(AppUtils.getUsLocale())));
                }

                if (response.getUserInformation() != null && response.getUserInformation().getPersonalData() != null) {
                    SDMPersonalDataInfo info = response.getUserInformation().getPersonalData();
                    String gender = response.getSex();

                    // In the MME and MA markets the prefix replaces the sex value as the gender
                    // sent; elsewhere getSex is used.
                    if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                        gender = response.getPrefix();
                    }

                    // Gender, zip, city and state are set as given, null included, but only when
                    // both user information and personal data are present.
                    deviceProfile.setGender(gender);
                    deviceProfile.setZipCode(info.getZipCode());
                    deviceProfile.setCity(info.getCity());
                    deviceProfile.setState(info.getState());
                }
            }

            // No callback is passed here, so a failed update leaves the CDT login flag as it was.
            ConductorApi.updateProfile((ActionCallback) null);
        }
    }

    /**
     * Copies the three ids straight across; a null id from the response is passed to its setter
     * unchanged.
     */
    private static void applyCustomerIds(SDMLoginResponse response, DeviceProfile deviceProfile) {
        String ics_customer_id = response.getCustomerId();
        String ics_internal_id = response.getInternalId();
        String ics_uid = response.getUid();

        deviceProfile.setCustomerId(ics_customer_id);
        deviceProfile.setInternalId(ics_internal_id);
        deviceProfile.setUid(ics_uid);
    }

    /**
     * refreshProfile and syncProfile do the same work: they re-apply the country and language
     * codes, then update the profile.
     */
    public static void refreshProfile() {

        if (isSdkAvailable()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();

            deviceProfile.setCountryCode(LocaleUtils.getCountryCode());
            deviceProfile.setLanguageCode(LocaleUtils.getLanguageCode());

            ConductorApi.updateProfile((ActionCallback) null);
        }
    }

    public static void syncProfile() {

        if (isSdkAvailable()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();

            deviceProfile.setCountryCode(LocaleUtils.getCountryCode());
            deviceProfile.setLanguageCode(LocaleUtils.getLanguageCode());

            ConductorApi.updateProfile((ActionCallback) null);
        }
    }

    /**
     * Unlike the other overloads, the caller supplies the gender and address fields. These, along
     * with the login time, are applied only when response is non-null, so a null response updates
     * just country and language. A failed update clears the CDT login flag.
     */
    public static void updateProfile(String gender, String city, String zipCode, String state, SDMLoginResponse response) {
        if (isSdkAvailable()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();

            deviceProfile.setCountryCode(LocaleUtils.getCountryCode());
            deviceProfile.setLanguageCode(LocaleUtils.getLanguageCode());

            if (response != null) {
                applyCustomerIds(response, deviceProfile);

                if (response.getUserId() != null) {
                    deviceProfile.setHashedUserId(ConductorUtils.hashValue(response.getUserId().toLowerCase(AppUtils.getUsLocale())));
                }

                if (isCdtEnabled()) {
                    // An empty or null gender is skipped, so no gender setter runs. Zip, city and
                    // state below are set even when they are empty or null.
                    if (!TextUtils.isEmpty(gender)) {
                        deviceProfile.setGender(gender);
                    }

                    deviceProfile.setZipCode(zipCode);
                    deviceProfile.setCity(city);
                    deviceProfile.setState(state);
                    // The login time is the current epoch time in milliseconds, sent as a decimal
                    // string.
                    deviceProfile.setLoginTime(String.valueOf(System.currentTimeMillis()));
                }
            }

            ConductorApi.updateProfile((success, error) -> {
                if (!success) {
                    SDMAppDataUtil.getInstance().setCDTLoginSuccess(false);
                }
            });
        }
    }
    //endregion

    //region 3. syncVehicles
    public static void syncVehicles(List<SDMUserVehicleItem> vehicleList) {
        // Builds one TrackEvent per vehicle, keyed by its hashed "vin" entry, and uploads the
        // whole list in a single call. A null or empty input still uploads an empty list.
        if (isSdkAvailable()) {
            List<TrackEvent> vehicles = new ArrayList<>();

            if (vehicleList != null && vehicleList.size() > 0) {
                for (SDMUserVehicleItem vehicle : vehicleList) {
                    HashMap<String, String> vehicleData = new HashMap<>();
                    String jellyBean = "";

                    // jellyBean collects a market-specific model string. It becomes the key for
                    // guests and prospects below, and stays "" when the market branch finds
                    // nothing.
                    if (isCdtEnabled()) {
                        if (FeatureFlags.isMarketMME()) {
                            if (TextUtils.isEmpty(VehicleHelper.getJellybeanKey(vehicle))) {
                                jellyBean = "";
                            } else {
                                jellyBean = VehicleHelper.getJellybeanKey(vehicle);
                                vehicleData.put("model", VehicleHelper.getJellybeanKey(vehicle));
                            }
                        } else if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMA()) {
                            if (TextUtils.isEmpty(vehicle.getOtherModelName())) {
                                jellyBean = "";
                            } else {
                                jellyBean = vehicle.getOtherModelName();
                                vehicleData.put("model", vehicle.getOtherModelName());
                            }
                        } else if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
                            if (!TextUtils.isEmpty(vehicle.getMdlYear())) {
                                jellyBean += vehicle.getMdlYear() + "_";
                                vehicleData.put("year", vehicle.getMdlYear());
                            }

                            if (!TextUtils.isEmpty(vehicle.getCarlineCode())) {
                                jellyBean += vehicle.getCarlineCode();
                                vehicleData.put("model", vehicle.getCarlineCode());
                            }
                        }

                        // These attributes are added only when non-empty, whatever the market.
                        if (!TextUtils.isEmpty(vehicle.getOtherCarlineName())) {
                            vehicleData.put("carline-name", vehicle.getOtherCarlineName());
                        }

                        if (!TextUtils.isEmpty(vehicle.getTrim())) {
                            vehicleData.put("trim", vehicle.getTrim());
                        }

                        if (!TextUtils.isEmpty(vehicle.getExtColorDesc())) {
                            vehicleData.put("color", vehicle.getExtColorDesc());
                        }

                        if (vehicle.getTransmission() != null && !TextUtils.isEmpty(vehicle.getTransmission().getTransdesc())) {
                            vehicleData.put("transmission", vehicle.getTransmission().getTransdesc());
                        }

                        // Mileage is put even when it is null or empty, unlike the attributes
                        // above.
                        vehicleData.put("mileage", vehicle.getVehicleMileage());

                        // cv-flag is left out for prospects; everyone else gets the code from
                        // getVehicleTypeCode.
                        if (!SDMAppDataUtil.getInstance().isProspect()) {
                            vehicleData.put("cv-flag", getVehicleTypeCode(vehicle));
                        }

                        int vinRegistStatus = vehicle.getVinRegistStatus();
                        // Any status of zero or below is sent as 1: 0 gives "1" and -1 gives "1",
                        // while 2 stays "2".
                        vehicleData.put("cv-enrollment-status", "" + (vinRegistStatus > 0 ? vinRegistStatus : 1));
                        vehicleData.put("vehicle-user", getVehicleUserCode(vehicle));

                        if (!TextUtils.isEmpty(vehicle.getPurchaseDate())) {
                            // A purchase date is sent only if it parses to a Date, and then as
                            // epoch milliseconds; an unparseable date adds nothing.
                            Date time = DateFormatUtils.parsePurchaseDate(vehicle.getPurchaseDate());
                            if (time != null) {
                                vehicleData.put("add-vehicle-time", String.valueOf(time.getTime()));
                            }
                        }
                    }

                    // Guests and prospects are keyed by the uppercased model string rather than a
                    // VIN. Their key therefore depends on the market branch above, and it is built
                    // even when that string is empty.
                    if (SDMAppDataUtil.getInstance().isGuest()
                            || SDMAppDataUtil.getInstance().isProspect()) {
                        vehicleData.put("vin", ConductorUtils.hashValue(jellyBean.toUpperCase(AppUtils.getUsLocale())));
                    } else {
                        // Other users get their uppercased VIN hashed. With no VIN, "vin" is
                        // absent and the event below is created with a null id.
                        if (!TextUtils.isEmpty(vehicle.getVin())) {
                            vehicleData.put("vin", ConductorUtils.hashValue(vehicle.getVin().toUpperCase(AppUtils.getUsLocale())));
                        }
                    }

                    TrackEvent vehicleEvent = new TrackEvent(vehicleData.get("vin"), vehicleData);
                    vehicles.add(vehicleEvent);
                }
            }

            // The callback is null, so upload results are not observed here.
            ConductorApi.uploadVehicles(vehicles, null);
        }
    }
    //endregion

    public static boolean isInitialized() {
        // Returns ConductorApi.needsBackgroundPermission directly, without the isSdkAvailable gate
        // used elsewhere.
        return ConductorApi.needsBackgroundPermission();
    }

    public static void setUserId(String userId) {
        if (isSdkAvailable() && isCdtEnabled()) {
            // Passes the user id to ConductorApi.scrollNotice; nothing is sent unless both gates
            // pass.
            ConductorApi.scrollNotice(userId);
        }
    }

    public static void setUserProperty(String name, String value) {

        if (isSdkAvailable()) {
            // Forwards the name and value to ConductorApi.recordSessionStep.
            ConductorApi.recordSessionStep(name, value);
        }

    }

    /**
     * Logs out of the SDK without checking isSdkAvailable. syncFcmToken calls it when the SDK is
     * unavailable, where a gated call would do nothing; clearSession below is the gated form.
     */
    public static void resetSession() {
        ConductorApi.logout((ActionCallback) null);
    }

    public static void clearSession() {
        if (isSdkAvailable()) {
            ConductorApi.logout((ActionCallback) null);
        }
    }

    //region 4. sendEvent
    public static void sendEvent(String eventName) {
        if (isSdkAvailable()) {
            // Sends the bare event name with no details and, unlike the methods below, without the
            // CDT gate.
            ConductorApi.recordActionWithRemark(eventName, null);
        }
    }

    /**
     * eventName must be non-null, since equals is called on it. "user-delete" is sent even when
     * the CDT gate fails, and the params come from TrackingParams with no extra data.
     */
    public static void sendEventOnly(String eventName) {
        boolean isUserDeleteEvent = false;
        if (eventName.equals("user-delete")) {
            isUserDeleteEvent = true;
        }
        if (isSdkAvailable() && (isUserDeleteEvent || isCdtEnabled())) {
            ConductorApi.recordActionWithRemark(eventName, TrackingParams.buildBaseParams(eventName, null));
        }
    }

    public static void sendEventWithParams(String eventName, Map<String, String> details) {
        boolean isUserDeleteEvent = false;
        if (eventName.equals("user-delete")) {
            isUserDeleteEvent = true;
        }
        if (isSdkAvailable() && (isUserDeleteEvent || isCdtEnabled())) {
            ConductorApi.recordActionWithRemark(eventName, details);
        }
    }

    public static void storeValue(String key, String value) {
        if (isSdkAvailable() && isCdtEnabled()) {
            // Forwards the key and value to ConductorApi.reportWebviewClick.
            ConductorApi.reportWebviewClick(key, value);
        }
    }

    public static void storeEntry(String primaryAttributesKey, String secondaryAttributesKey, int type) {
        if (isSdkAvailable() && isCdtEnabled()) {
            // type 1 sends "secondary"; every other value, 0 included, sends "primary".
            ConductorApi.reportNoticeClick(primaryAttributesKey, secondaryAttributesKey, type == 1 ? "secondary" : "primary");
        }
    }

    public static void sendEventWithData(String eventName, String eventData) {
        boolean isUserDeleteEvent = false;
        if (eventName.equals("user-delete")) {
            isUserDeleteEvent = true;
        }
        if (isSdkAvailable() && (isUserDeleteEvent || isCdtEnabled())) {
            // Works the same as sendEventOnly, except that eventData is passed into the base
            // params.
            ConductorApi.recordActionWithRemark(eventName, TrackingParams.buildBaseParams(eventName, eventData));
        }
    }

    public static void sendEventWithPayload(String eventName, String messageID) {
        if (isSdkAvailable()) {
            // Sent without the CDT gate. The details map is built from the message id, and
            // deleteMessages sends one such event per deleted id.
            ConductorApi.recordActionWithRemark(eventName, TrackingParams.buildTitleMapParams(messageID));
        }
    }
    //endregion

    public static void setLanguageCode(String languageCode) {

        // Passes the code to ConductorApi.setMode without the isSdkAvailable gate.
        ConductorApi.setMode(languageCode);
    }

    public static void setLocale(String localeName) {
        if (isSdkAvailable()) {
            // Passes the locale name to ConductorApi.beginSession.
            ConductorApi.beginSession(localeName);
        }
    }

    public static boolean isNotCdtUser() {
        // True in every market except MME; init uses it to decide whether geofencing is on.
        return !FeatureFlags.isMarketMME() ? true : false;
    }

    private static void registerToken(final String token) {
        // No callback is given, so a failed token upload is not reported back here.
        ConductorApi.updatePushToken(token, (ActionCallback) null);
    }

    //region 5. Inbox & category
    public static void sendDeviceToken(String token) {
        if (isSdkAvailable()) {
            // Passes the token to ConductorApi.recordPop, a separate call from registerToken,
            // which uses updatePushToken.
            ConductorApi.recordPop(token);
        }
    }

    /**
     * Prefers the FCM token cached in SDMAppDataUtil. Only when none is stored does it ask
     * Firebase, which answers asynchronously.
     */
    private static void syncFcmToken() {
        if (isSdkAvailable()) {
            String token = SDMAppDataUtil.getInstance().getFcmToken();

            if (!TextUtils.isEmpty(token)) {
                LogUtil.debug("ConductorUtils", "local fcm token = " + token);

                registerToken(token);

            } else {
                FirebaseMessaging.getInstance()
                        .getToken()
                        .addOnCompleteListener(task -> {
                            // A failed task or an empty token registers nothing and caches
                            // nothing. No retry is made here, so another try waits for the next
                            // call of this method.
                            if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
                                String result = task.getResult();

                                // Caching the token first means later syncs take the local branch
                                // and skip the Firebase round trip.
                                SDMAppDataUtil.getInstance().setFcmToken(result);

                                LogUtil.debug(
                                        "ConductorUtils",
                                        "FirebaseMessaging getToken = " + result
                                );

                                registerToken(result);
                            }
                        });
            }
        } else {
            // When the SDK is unavailable, the session is logged out instead of a token being
            // registered.
            resetSession();
        }
    }

    public static void setPushEnabled(boolean enabled) {
        if (isSdkAvailable()) {
            // Only the first slot of setSettings is filled here; the category methods fill the
            // second slot and pass null for this one.
            ConductorApi.setSettings(enabled, null, null);
        }
    }

    public static void registerListener(CrashInfo crashInfo) {
        if (ConductorUtils.isSdkAvailable()) {
            // Passes the crash info to ConductorApi.saveCrashLog.
            ConductorApi.saveCrashLog(crashInfo);
        }
    }

    /**
     * Returns true unconditionally, so every isSdkAvailable guard in this class passes.
     */
    public static boolean isSdkAvailable() {
        return true;
    }

    public static void deleteUser() {
        if (isSdkAvailable()) {
            ConductorApi.deleteUser((ActionCallback) null);
        }
    }
    //endregion

    public static void sendPushSettings(
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_COMPLETED,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_LOCK,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_UNLOCK,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_HAZ_ON,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_TRUNK,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_PHEV_ON,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_CHG_STOP,
            Integer VEHICLE_NOTI_CMD_SET_REMOTE_CHG_ON) {

        // Each non-null Integer becomes one string entry, and null arguments are left out, so only
        // the settings passed are sent. With lock set to 1 and every other argument null, the map
        // is {"push-unlock-door": "1"}.
        if (isSdkAvailable() && isCdtEnabled()) {
            try {
                HashMap<String, String> notificationInfo = new HashMap<>();

                if (VEHICLE_NOTI_CMD_SET_REMOTE_COMPLETED != null) {
                    notificationInfo.put("push-remote-control", "" + VEHICLE_NOTI_CMD_SET_REMOTE_COMPLETED);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_LOCK != null) {
                    notificationInfo.put("push-unlock-door", "" + VEHICLE_NOTI_CMD_SET_REMOTE_LOCK);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_UNLOCK != null) {
                    notificationInfo.put("push-open-door", "" + VEHICLE_NOTI_CMD_SET_REMOTE_UNLOCK);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_HAZ_ON != null) {
                    notificationInfo.put("push-light-hazard", "" + VEHICLE_NOTI_CMD_SET_REMOTE_HAZ_ON);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_TRUNK != null) {
                    notificationInfo.put("push-open-hood", "" + VEHICLE_NOTI_CMD_SET_REMOTE_TRUNK);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_PHEV_ON != null) {
                    notificationInfo.put("push-power-saving", "" + VEHICLE_NOTI_CMD_SET_REMOTE_PHEV_ON);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_CHG_STOP != null) {
                    notificationInfo.put("push-forgot-plug", "" + VEHICLE_NOTI_CMD_SET_REMOTE_CHG_STOP);
                }

                if (VEHICLE_NOTI_CMD_SET_REMOTE_CHG_ON != null) {
                    notificationInfo.put("push-save-setting", "" + VEHICLE_NOTI_CMD_SET_REMOTE_CHG_ON);
                }

                // The map is attached as tags to the hash of the uppercased selected VIN. If that
                // VIN is null, toUpperCase throws, the catch below prints the exception, and
                // nothing is sent.
                String selectedVehicle = SDMAppDataUtil.getInstance().getSelectVehicleVin();

                ConductorApi.addTags(ConductorUtils.hashValue(selectedVehicle.toUpperCase(AppUtils.getUsLocale())), notificationInfo);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Returns true unconditionally, so every CDT gate in this class passes.
     */
    private static boolean isCdtEnabled() {
        return true;
    }

    /**
     * Sends every active category that has an id, all with the same enabled state and inbox flag.
     * Categories with an empty id are skipped, and a null or empty list sends nothing.
     */
    public static void sendCategorySubscriptions(boolean isCategoryEnabled, boolean addToInbox) {
        List<SDMCategoryDetailModel> list = SDMAppDataUtil.getInstance().getActiveCategoryList();
        if (ConductorUtils.isSdkAvailable() && list != null && list.size() > 0) {
            ArrayList<ConductorInboxMessage> values = new ArrayList<>();
            boolean addCategoriesToInbox = addToInbox;

            for (SDMCategoryDetailModel model : list) {
                if (!TextUtils.isEmpty(model.getCategoryId())) {
                    ConductorInboxMessage message = new ConductorInboxMessage();
                    message.setCode(model.getCategoryId());
                    message.setState(isCategoryEnabled);
                    message.setInboxState(addCategoriesToInbox);

                    values.add(message);
                }
            }

            // Categories go in the second slot of setSettings, with the push flag slot set to
            // null.
            ConductorApi.setSettings(null, values, null);
        }
    }

    public static void sendCategorySubscription(ConductorInboxMessage options) {
        if (ConductorUtils.isSdkAvailable()) {
            ArrayList<ConductorInboxMessage> values = new ArrayList<>();
            // Wraps one caller-built message, with its own state and inbox flag, in a list for the
            // same setSettings slot; a null options is added as it is.
            values.add(options);

            ConductorApi.setSettings(null, values, null);
        }
    }

    /**
     * Picks action codes for the search type and joins them, then loads the inbox filtered by
     * those codes. It caches the result in SDMInboxDataUtil and then passes it on to the callback.
     */
    public static void fetchMessages(final ConductorMessageSearchEnum searchEnum, final MessageListCallback callback) {
        if (isSdkAvailable()) {
            List<String> actionCodes = new ArrayList<>();
            // Home alerts always ask for the recall and CAN300 codes. They add line complete and
            // fail with TCU support, data migration in MME, and CP charge completed where CP is
            // available in MNAO.
            if (searchEnum == ConductorMessageSearchEnum.MESSAGE_HOME_ALERT) {
                actionCodes.add(InboxCodeEnum.CDT_INBOX_RECALL.actionCode());
                actionCodes.add(InboxCodeEnum.CDT_INBOX_CAN300.actionCode());
                if (FeatureFlags.isTcuSupported(null)) {
                    actionCodes.add(InboxCodeEnum.CDT_INBOX_LINE_COMPLETE.actionCode());
                    actionCodes.add(InboxCodeEnum.CDT_INBOX_LINE_FAIL.actionCode());
                }
                if (FeatureFlags.isMarketMME()) {
                    actionCodes.add(InboxCodeEnum.CDT_INBOX_DATA_MIGRATION.actionCode());
                }
                if (FeatureFlags.isCpAvailableInMnao()) {
                    actionCodes.add(InboxCodeEnum.CDT_INBOX_CP_CHARGE_COMPLETED.actionCode());
                }
            } else {
                // Any other search type, null included, asks for information messages, plus TCMR
                // when it is supported.
                actionCodes.add(InboxCodeEnum.CDT_INBOX_INFORMATION.actionCode());
                if (FeatureFlags.isTcmrSupported()) {
                    actionCodes.add(InboxCodeEnum.CDT_INBOX_TCMR.actionCode());
                }
            }

            JSONObject jSONObj = new JSONObject();
            try {
                String codes = "";
                // Joins the codes with commas and no trailing separator: codes "A", "B" and "C"
                // give "A,B,C".
                for (String actionCode : actionCodes) {
                    if (!TextUtils.isEmpty(codes)) {
                        codes = codes + "," + actionCode;
                    } else {
                        codes = actionCode;
                    }
                }
                jSONObj.put("actionCodes", codes);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Request the messages filtered by the joined action codes
            ConductorApi.loadInbox(0, 100, jSONObj, (messageList, error) -> {

                // The cache is written before the callback runs, even when error is set and
                // messageList is null. Callers reading SDMInboxDataUtil therefore see the same
                // list the callback gets.
                if (searchEnum == ConductorMessageSearchEnum.MESSAGE_HOME_ALERT) {
                    SDMInboxDataUtil.getInstance().setConductorHomeAlertList(messageList);
                } else {
                    SDMInboxDataUtil.getInstance().setConductorInboxList(messageList);
                }

                if (callback != null) {
                    callback.onMessagesResult(messageList, error);
                }
            });
        } else {
            if (callback != null) {
                // Without the SDK, the callback gets a null list and a new ConductorError, and the
                // cache is left as it was.
                callback.onMessagesResult(null, new ConductorError());
            }
        }
    }

    public static void sendMessageId(String messageId) {
        if (isSdkAvailable()) {
            // Wraps the single id in a list so it goes through the same markNoticesRead call as
            // sendMessageIds.
            ArrayList<String> messageIds = new ArrayList<>();
            messageIds.add(messageId);
            ConductorApi.markNoticesRead(messageIds, null);
        }
    }

    public static void sendMessageIds(ArrayList<String> messageIds) {
        if (isSdkAvailable()) {
            ConductorApi.markNoticesRead(messageIds, null);
        }
    }

    public static void deleteMessages(List<String> messageIds) {
        if (isSdkAvailable()) {
            // deleteNotices is called even for a null list. Afterwards one "message-click-deleted"
            // event is recorded per id.
            ConductorApi.deleteNotices(messageIds, null);
            if (messageIds != null && messageIds.size() > 0) {
                for (String messageId : messageIds) {
                    sendEventWithPayload("message-click-deleted", messageId);
                }
            }
        }
    }

    public static void fetchConductorData(UserDataCallback callback) {
        if (isSdkAvailable()) {
            // The caller's callback goes straight to getSettings. Without the SDK it gets null for
            // both results and a new ConductorError.
            ConductorApi.getSettings(callback);
        } else {
            if (callback != null) {
                callback.onResult(null, null, new ConductorError());
            }
        }
    }

    public static void fetchMessagePage(String actionCode, int pageIndex, ResultCallback callback) {
        if (isSdkAvailable()) {
            ConductorApi.loadMessageForGeofence(actionCode, pageIndex, callback);
        } else {
            if (callback != null) {
                // This fallback reports a plain Exception, unlike the ConductorError used by the
                // neighbouring fallbacks.
                callback.onResult(null, new Exception());
            }
        }
    }

    public static void fetchDataByKey(String key, MessageCallback callback) {
        if (isSdkAvailable()) {
            ConductorApi.getMessageDetail(key, callback);
        } else {
            if (callback != null) {
                callback.onMessageResult(null, new ConductorError());
            }
        }
    }

    /**
     * vehicleJellyBean must be non-null. The mileage tag is attached to the hash of its uppercased
     * form, the same key shape syncVehicles uses for its vin entry.
     */
    public static void sendMileage(String mileage, String vehicleJellyBean) {
        if (isSdkAvailable() && isCdtEnabled()) {
            HashMap<String, String> vehicleData = new HashMap<>();
            vehicleData.put("mileage", mileage);

            ConductorApi.addTags(ConductorUtils.hashValue(vehicleJellyBean.toUpperCase(AppUtils.getUsLocale())), vehicleData);
        }
    }

    public static void deleteVehicle(String vin) {
        // Empty or null VINs are skipped; others are uppercased and hashed, matching the key
        // syncVehicles builds for the vehicle.
        if (isSdkAvailable() && !TextUtils.isEmpty(vin)) {
            ConductorApi.deleteVehicle(ConductorUtils.hashValue(vin.toUpperCase(AppUtils.getUsLocale())), (ActionCallback) null);
        }
    }

    /**
     * Not gated by isSdkAvailable.
     */
    public static void setCurrentVehicle(SDMUserVehicleItem vehicle) {
        // An empty value is sent when there is no vehicle with a VIN
        ConductorApi.setVin(vehicle != null && !TextUtils.isEmpty(vehicle.getVin())
                ? ConductorUtils.hashValue(vehicle.getVin().toUpperCase(AppUtils.getUsLocale())) : "");
    }

    /**
     * Keyed the same way as sendMileage, with the fuel level stored under "fuel-level".
     */
    public static void sendFuelLevel(String fuelLevels, String vehicleJellyBean) {
        if (isSdkAvailable() && isCdtEnabled()) {
            HashMap<String, String> vehicleData = new HashMap<>();

            vehicleData.put("fuel-level", fuelLevels);

            ConductorApi.addTags(ConductorUtils.hashValue(vehicleJellyBean.toUpperCase(AppUtils.getUsLocale())), vehicleData);
        }
    }

    /**
     * Both values go into the profile's extras and are sent by updateProfile without a callback.
     */
    public static void sendPermissions(String push, String positioning) {
        if (isSdkAvailable() && isCdtEnabled()) {
            DeviceProfile deviceProfile = ConductorApi.getPartnerInfo();
            // Writes into the map returned by getExtras, which must be non-null and
            // mutable. updateProfile follows, as in the profile methods.
            Map<String, String> customAttributes = deviceProfile.getExtras();
            customAttributes.put("location-permission", positioning);
            customAttributes.put("notification-permission", push);

            ConductorApi.updateProfile((ActionCallback) null);
        }
    }

    public static String hashValue(String value) {
        // Every hashed id and key in this class is produced here by ConductorApi.hashKey.
        return ConductorApi.hashKey(value);
    }

    public static void sendEnrolledTime(String vehicleJellyBean) {
        if (isSdkAvailable() && isCdtEnabled()) {
            HashMap<String, String> vehicleData = new HashMap<>();

            // Records the current epoch time in milliseconds as the enrolled time, keyed the same
            // way as sendMileage.
            vehicleData.put("cv-enrolled-time", String.valueOf(System.currentTimeMillis()));

            ConductorApi.addTags(ConductorUtils.hashValue(vehicleJellyBean.toUpperCase(AppUtils.getUsLocale())), vehicleData);
        }
    }
}
