/*
 * Keeps the app's session, consent, vehicle and feature state in one process-wide singleton. Most
 * values are backed by the Hawk key-value store; the rest are plain in-memory fields. Persisting
 * setters update the field and then call Hawk.put when Hawk.isBuilt(), and persisting getters read
 * back with Hawk.get and a default, so those values survive restarts. Transient data such as
 * dealer searches, vehicle status and profile info lasts only until clearNonPersistentData or
 * process death. Many keys carry the getEncryptionUserId() suffix, which depends on isGuest() and
 * the stored login response, so that state must be set before per-user values are touched and
 * cleared only after them.
 */
package com.talrevia.mymazda.models.data;

import android.location.Location;
import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.LocaleUtils;
import app.address.VehicleHelper;
import app.util.PhoneNumberFormatUtils;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.SignUtil;

import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.constants.SDMAPIConstants;
import com.talrevia.mymazda.constants.TacEnum;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMNeedUploadTermsType;
import com.talrevia.mymazda.models.auth.SDMPropertiesResponse;
import com.talrevia.mymazda.models.auth.SDMSpecialCharactors;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.config.SDMLocalConfigModel;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.contents.SDMPOIShareRE;
import com.talrevia.mymazda.models.cv.map.SDMDealerIdModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMGetMileageResponse;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInformation;
import com.talrevia.mymazda.models.cv.profile.SDMUserPhoneModel;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVVehicleInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMGetVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMHVACSettings;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.googleplace.SDMCPFilterModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeVinModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.junction.SDMBgImage;
import com.talrevia.mymazda.models.junction.SDMBgImageListModel;
import com.talrevia.mymazda.models.junction.SDMCategoryDetailModel;
import com.talrevia.mymazda.models.junction.SDMServiceSettings;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMLocalModel;
import com.talrevia.mymazda.models.language.SDMRegionDistributorModel;
import com.talrevia.mymazda.models.language.SDMRegionModel;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceModel;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceTypesResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMECountryNscMappingModel;
import com.talrevia.mymazda.models.vehicle.SDMCouponModel;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoItem;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.PasswordPolicyEntity;
import com.orhanobut.hawk.Hawk;
import com.teltara.conductorsdk.ConductorInboxMessage;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class SDMAppDataUtil {

    /**
     * Each constant below is a Hawk storage key. Those combined with getEncryptionUserId() or a
     * VIN form per-user or per-vehicle keys; the rest are shared by every account on the device.
     */
    private final String LANGUAGEVERSION = "LANGUAGEVERSION";

    private final String JELLYBEANVERSION = "JELLYBEANVERSION";

    private final String LOCALCONFIG = "LOCALCONFIG";

    private final String DEVICEID = "DEVICEID";

    private final String LASTENCKEY = "LASTENCKEY";

    /**
     * The string values here and in SIGHKEY are the actual storage keys, so they must stay spelled
     * as they are for previously saved sign keys to be found.
     */
    private final String LASTSIGHKEY = "LASTSIGHKEY";

    private final String ENCKEY = "ENCKEY";

    private final String SIGHKEY = "SIGHKEY";

    private final String FCMTOKEN = "FCMTOKEN";

    private final String USERVEHICLELIST = "USERVEHICLELIST";

    private final String SELECTEDVEHICLE = "SELECTEDVEHICLE";

    private final String ISGUEST = "ISGUEST";

    private final String ISPROSPECT = "ISPROSPECT";

    private final String CONTENTS = "CONTENTS";

    private final String SERVICEHISTORY = "SERVICEHISTORY";

    private final String SERVICETYPE = "SERVICETYPE";

    /**
     * The login response is stored under the text LOGININFO rather than the constant's name;
     * changing that string would stop getUserData from finding data written earlier.
     */
    private final String USERDATA = "LOGININFO";

    private final String ISKEEP = "ISKEEP";

    private final String ISAGREETERM = "ISAGREETERM";

    private final String ISAGREEPOLICY = "ISAGREEPOLICY";

    private final String ISALLOWGOOGLEANALYTICS = "ISALLOWGOOGLEANALYTICS";

    private final String ALLOWMARKETINGCONSENT = "ALLOWMARKETINGCONSENT";

    private final String TERMSVERSION = "TERMSVERSION";

    private final String PRIVACYVERSION = "PRIVACYVERSION";

    private final String ANALYTICSVERSION = "ANALYTICSVERSION";

    private final String MARKETINGCONSENTVERSION = "MARKETINGCONSENTVERSION";

    private final String TERMSTIMESTAMP = "TERMSTIMESTAMP";

    private final String PRIVACYTIMESTAMP = "PRIVACYTIMESTAMP";

    private final String ANALYTICSTIMESTAMP = "ANALYTICSTIMESTAMP";

    private final String MARKETINGCONSENTTIMESTAMP = "MARKETINGCONSENTTIMESTAMP";

    private final String NEEDUPLOADAPPTERMSTYPE = "NEEDUPLOADAPPTERMSTYPE";

    private final String NEEDUPLOADTERMSTYPE = "NEEDUPLOADTERMSTYPE";

    private final String SHOWONBOARDING = "SHOWONBOARDING";

    private final String ISGUESTSAVEVEHICLE = "ISGUESTSAVEVEHICLE";

    private final String ISSHOWNSCANVIN = "ISSHOWNSCANVIN";
    private final String ISSHOWNOCRVIN = "ISSHOWNOCRVIN";

    private final String VEHICLEDRIVER = "VEHICLEDRIVER";

    private final String FINGERPRINTFLAG = "FINGERPRINTFLAG";

    private final String TACINFO = "TACINFO";

    private final String ACCOUNTPOLICY = "ACCOUNTPOLICY";

    private final String FAVORITEPOILIST = "FAVORITEPOILIST";

    private final String PREFERREDDEALERCODE = "PREFERREDDEALERCODE";

    private final String SALESDEALERCODE = "SALESDEALERCODE";

    private final String ENROLLTIMESTAMP = "ENROLLTIMESTAMP";

    private final String TCVERSION = "TCVERSION";

    private final String HOMEBGIMAGELIST = "HOMEBGIMAGELIST";

    private final String COUNTRYNSCMAPPING = "COUNTRYNSCMAPPING";

    private final String FIRSTENGINESTART = "FIRSTENGINESTART";

    private final String PROSPECTSAVEDVEHICLELIST = "PROSPECTSAVEDVEHICLELIST";

    private final String PROSPECTSEARCHHISTORYLIST = "PROSPECTSEARCHHISTORYLIST";

    private final String DOORLOCKCHECK = "DOORLOCKCHECK";

    private final String DELETERECALLCHECK = "DELETERECALLCHECK";

    private final String USERRESIDENCEMAP = "USERRESIDENCEMAP";

    private final String JELLYBEANMODEL = "JELLYBEANMODEL";

    private final String SHOWBACKGROUNDLOCATIONGUIDE = "SHOWBACKGROUNDLOCATIONGUIDE";

    private final String PROPERTIESDATA = "PROPERTIESDATA";

    private final String REMOTECONTROLOPEN = "REMOTECONTROLOPEN";

    private final String DRIVERALERTREMINDERDIALOG = "DRIVERALERTREMINDERDIALOG";

    private final String SHOWCHARGETAB = "SHOWCHARGETAB";

    private final String EMAILVERIFYACTIVE = "EMAILVERIFYACTIVE";

    private final String READRECALLLIST = "READRECALLLIST";

    private final String TIME24HOURSTATUS = "TIME24HOURSTATUS";

    private final String SERVICESETTING = "SERVICESETTING";

    private final String ISFIRSTSENDTOCAR = "ISFIRSTSENDTOCAR";

    private final String LOMPUSHSHOWCHECK = "LOMPUSHSHOWCHECK";

    private final String LOMENABLE = "LOMENABLE";

    private final String LOMGEOFENCE = "LOMGEOFENCE";

    private final String HOMESETDEALER = "HOMESETDEALER";

    private final String HOMEBGNONEV = "HOMEBGNONEV";

    private final String HOMEBGEV = "HOMEBGEV";

    private final String EMAILDOMAINS = "EMAILDOMAINS";

    private final String SPECIALCHARACTORS = "SPECIALCHARACTORS";

    private final String MNAOGUESTVEHICLE = "MNAOGUESTVEHICLE";

    private final String CPFILTERMODEL = "CPFILTERMODEL";

    private final String STARTSESSIONTIMESTAMP = "STARTSESSIONTIMESTAMP";

    private final String CPACCOUNTLINKDONOTSHOW = "CPACCOUNTLINKDONOTSHOW";

    /**
     * Returns the single eagerly created instance; there is no locking, so all callers share the
     * same mutable fields.
     */
    public static SDMAppDataUtil getInstance() {
        return ourInstance;
    }

    /**
     * Created when the class loads, so getInstance() never returns null.
     */
    private static final SDMAppDataUtil ourInstance = new SDMAppDataUtil();

    /**
     * These fields mirror what was last read from or written to Hawk. Most getters reload them on
     * every call. User data, local config, account policy and properties load only while the field
     * is null, and the consent versions and timestamps load only while it is empty.
     */
    private String languageVersion;
    private String jellybeanVersion;
    private String deviceId;
    private String lastEncKey;
    private String lastSignKey;
    private String encKey;
    private String signKey;
    private String fcmToken;
    private boolean isGuest;
    private boolean isProspect;
    private List<SDMUserVehicleItem> userVehicleList;
    private SDMUserVehicleItem selectedVehicle;
    private SDMLoginResponse userData;
    private boolean isKeepLogin;
    private boolean isAgreeTerms;
    private boolean isAgreePolicy;
    private boolean isAllowGoogleAnalytics;
    private int allowMaketingConsentStatus;
    private String termsVersion;
    private String privacyVersion;
    private String analyticsVersion;
    private String marketConsentVersion;
    private String termsTimestamp;
    private String privacyTimestamp;
    private String analyticsTimestamp;
    private String marketConsentTimestamp;
    private boolean isShowOnBoarding;
    private SDMLocalConfigModel localConfig;
    private SDMContentsResponse contentsResponse;
    private SDMServiceHistoryResponse serviceHistoryResponse;
    private SDMServiceTypesResponse serviceTypeResponse;
    private boolean isGuestSaveVehicle;
    private SDMNeedUploadTermsType needUploadTermsType;
    private int needUploadAppTermType;
    private int fingerPrintFlag;
    private SDMTacResponse tacInfo;
    private AccountPolicyEntity accountPolicyEntity;
    private List<SDMFavoritePOIModel>  favoritePOIList;
    private SDMDealerIdModel preferredDealerIdModel;
    private SDMDealerIdModel salesDealerIdModel;
    private double tcVersion;
    private Map<String, SDMBgImageListModel> homeBgImageListAll;
    /**
     * Memory only and shared by all vehicles; filterHomeBgImage fills it and
     * clearNonPersistentData resets it to null.
     */
    private Integer homeBgIndex;
    /**
     * Filled from LocaleUtils on first use and then kept; its country objects are the ones
     * getCountryList and updateCountrySelectedStatus modify.
     */
    private List<SDMRegionModel> regionList;
    private List<SDMMMECountryNscMappingModel> countryNSCMappingList;
    private boolean isFirstEngineStart;
    private List<String> prospectSavedVehicleList;
    private List<String> prospectSearchHistoryList;
    private boolean doorLockCheck;
    private boolean deleteRecallCheck;
    private List<SDMRemoteDriverInfo> driverInfoList;
    private Map<String, String> userResidenceMap;
    private SDMPropertiesResponse propertiesData;
    private List<SDMJellybeanModel> jellybeanModelList;
    private boolean isShowBackgroundLocationGuide;
    private long enrollTimeStamp;
    private boolean remoteControlOpen;
    private boolean isShownScanVinDialog;
    private boolean isShownOCRVinDialog;
    private boolean isShownDriverAlertReminderDialog;
    private boolean isShowChargeTab;
    private SDMProspectModel prospectResponse;
    private Integer emailVerifyActiveStatus;
    private String supportEmailDomains;
    private SDMSpecialCharactors specialCharactors;
    private List<String> readRecallList;
    private SDMScheduleResponse scheduleResponse;
    private SDMUserInfo profileInfo;
    private SDMRoadsideResponse roadsideRequestInfo;
    private String time24hourStatus;
    private int appStatusEnum;
    private SDMHowTo2014q2Response howTo2014q2Response;
    private SDMHVACSettings hvacSettings;
    private SDMVehicleStatusResponse vehicleStatusInfo;
    private SDMEVStatusResponse evStatusInfo;
    private SDMCodesWithTrimsResponse codesWithTrimsResponse;
    private SDMHealthReportResponse healthReportInfo;
    private SDMVehicleStatusPushSettingResponse vehicleStatusPushSetting;
    private String contractPdfData;
    private Location currentLocation;
    private SDMDealerModel myCarLocationInfo;
    /**
     * Starts as an empty list, but clearNonPersistentData sets it and couponList to null, so their
     * getters can return null afterwards.
     */
    private List<SDMDealerModel> searchDealerList = new ArrayList<>();
    private List<SDMCouponModel> couponList = new ArrayList<>();
    private SDMDealerModel preferredDealer;
    private SDMDealerModel salesDealer;
    private String svtCallNumber;
    private List<Object> waypointPOIList;
    private List searchPOIList;
    private RemoteMessage pushMessage;
    private boolean isCDTLoginSuccess;
    private boolean hasUnreadMessage;
    private List<ConductorInboxMessage> pushSettings;
    /**
     * This and requestRSAFlag are memory only; the login, logout and delete-account clears reset
     * both to 0.
     */
    private int activeEnrollInitial;
    private int requestRSAFlag;
    private long tacRefreshTimestamp;
    private boolean isFirstSendToCar;
    private boolean hasUsherSDKInitial;

    private List<SDMPlaceMarkInfo> lomGeofenceList;
    private boolean isNewMNAOGuestVehicle;
    private SDMMJOGuestModeListResponse fjGuestModeResponse;
    private SDMCarlineInformationResponse carlineInformationResponse;

    private boolean lomPushShowCheck;
    private boolean lomEnable;

    private SDMCPFilterModel cpFilterModel;
    private SDMCPChargeSession cpChargeSession;
    private long startSessionTimestamp;
    private boolean cpAccountLinkDoNotShow;
    private Integer cpUserStatus;

    private SDMServiceSettings serviceSettings;
    private SDMServiceSettings newServiceSettings;
    private boolean isHomeBgNonEV;
    private boolean isHomeBgEV;
    private Integer cpAvailable;
    private boolean homeSetDealerCheck;

    private Integer cvUBIStatus;
    private String cvUBITimestamp;
    private String cvTermsTimestamp;
    private String cvPrivacyTimestamp;
    private String cvHelpnetTimestamp;

    private SDMGeofenceServiceModel geofenceServiceModel;
    private SDMSVTServiceModel svtServiceModel;
    private SDMGooglePOIModel sharePOIPlace;
    private SDMPlaceMarkInfo triggerGeofence;

    /**
     * Writes null under the bare SELECTEDVEHICLE key, which is the guest's key.
     * setSelectedVehicle(null) skips that write when the user suffix is empty, so this direct put
     * is what clears a guest's stored selection.
     */
    private void clearGuestSelectedVehicle() {
        selectedVehicle = null;
        if (Hawk.isBuilt()) {
            Hawk.put(SELECTEDVEHICLE, null);
        }
    }

    /**
     * Direct counterpart to clearGuestSelectedVehicle for the unsuffixed vehicle-list key, which
     * setUserVehicleListWithoutConductor(null) does not overwrite when the suffix is empty.
     */
    private void clearGuestVehicleList() {
        userVehicleList = null;
        if (Hawk.isBuilt()) {
            Hawk.put(USERVEHICLELIST, null);
        }
    }

    /**
     * Clears the preferred-dealer id stored under the user suffix plus the selected VIN. It does
     * nothing without a selected vehicle, so it has to run before the selection is cleared, as
     * clearDataForDeleteAccount does.
     */
    private void clearPreferredDealerIdModel() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        if (Hawk.isBuilt() && selectedVehicle != null) {
            Hawk.put(PREFERREDDEALERCODE + getEncryptionUserId() + selectedVehicle.getVin(), null);
        }
    }

    /**
     * Same as clearPreferredDealerIdModel, but for the sales-dealer key.
     */
    private void clearSalesDealerIdModel() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        if (Hawk.isBuilt() && selectedVehicle != null) {
            Hawk.put(SALESDEALERCODE + getEncryptionUserId() + selectedVehicle.getVin(), null);
        }
    }

    /**
     * Builds a favorite from any POI object through LocationUtil and inserts it at index 0, so the
     * stored list runs newest first. No duplicate check is made. If the model cannot be built, or
     * there is no list (Hawk not built and nothing cached), nothing changes.
     */
    public void addFavoritePOI(Object item) {
        SDMFavoritePOIModel model = LocationUtil.createFavoriteModel(item);
        List<SDMFavoritePOIModel> favoritePOIList = getFavoritePOIList();
        if (favoritePOIList != null && model != null) {
            favoritePOIList.add(0, model);
            setFavoritePOIList(favoritePOIList);
        }
    }

    /**
     * Reloads the current user's favorites on each call when Hawk is built, defaulting to a new
     * empty list; without Hawk it returns whatever was cached, possibly null.
     */
    private List<SDMFavoritePOIModel> getFavoritePOIList() {
        if (Hawk.isBuilt()) {
            favoritePOIList = Hawk.get(FAVORITEPOILIST + getEncryptionUserId(), new ArrayList<SDMFavoritePOIModel>());
        }
        return favoritePOIList;
    }

    /**
     * Passing null, as clearDataForDeleteAccount does, writes null under the current user's
     * favorites key.
     */
    public void setFavoritePOIList(List<SDMFavoritePOIModel> favoritePOIList) {
        this.favoritePOIList = favoritePOIList;
        if (Hawk.isBuilt()) {
            Hawk.put(FAVORITEPOILIST + getEncryptionUserId(), this.favoritePOIList);
        }
    }

    /**
     * Appends the given places to the stored LOM geofence list without de-duplicating or capping
     * it; removeLOMGeofence(List) is where the size limit is applied. A null argument still
     * re-saves the current list.
     */
    public void addLomGeofence(List<SDMPlaceMarkInfo> lomGeofenceList) {
        List<SDMPlaceMarkInfo> geofenceList = getLomGeofenceList();
        if (geofenceList == null) {
            geofenceList = new ArrayList<>();
        }
        if (lomGeofenceList != null) {
            geofenceList.addAll(lomGeofenceList);
        }
        setLomGeofenceList(geofenceList);
    }

    /**
     * Saved prospect VINs live in one device-wide list with no user suffix and no duplicates; the
     * store is written only when the VIN is new.
     */
    public void addProspectSavedVehicle(String vin) {
        List<String> prospectSavedVehicleList = getProspectSavedVehicleList();
        if (prospectSavedVehicleList == null) {
            prospectSavedVehicleList = new ArrayList<>();
        }
        if (!prospectSavedVehicleList.contains(vin)) {
            prospectSavedVehicleList.add(vin);
            setProspectSavedVehicleList(prospectSavedVehicleList);
        }
    }

    /**
     * Moves the post code to the front, and removing it first keeps each entry once. Example:
     * history [A, B, C] plus B gives [B, A, C]. The list has no length limit here.
     */
    public void addProspectSearchHistory(String postCode) {
        List<String> prospectSearchHistoryList = getProspectSearchHistoryList();
        if (prospectSearchHistoryList == null) {
            prospectSearchHistoryList = new ArrayList<>();
        }
        prospectSearchHistoryList.remove(postCode);
        prospectSearchHistoryList.add(0, postCode);
        setProspectSearchHistoryList(prospectSearchHistoryList);
    }

    /**
     * Appends without a duplicate check. hasReadRecall only uses contains(), so repeats do not
     * change its answer, but the device-wide list grows with each call.
     */
    public void addReadRecall(String vin) {
        List<String> readRecallList = getReadRecallList();
        if (readRecallList == null) {
            readRecallList = new ArrayList<>();
        }
        readRecallList.add(vin);
        setReadRecallList(readRecallList);
    }

    /**
     * Removes only the token from the stored login response and keeps the user id, so per-user
     * keys still resolve; with no login data it writes null.
     */
    public void clearAccessToken() {
        SDMLoginResponse response = getUserData();
        if (response != null) {
            response.setAccessToken(null);
        }
        setUserData(response);
    }

    /**
     * Memory only. Unlike setCpChargeSession(null), it leaves the stored session start timestamp
     * untouched.
     */
    public void clearCpChargeSession() {
        cpChargeSession = null;
    }

    /**
     * Resets everything tied to the account, in an order that matters. The per-user values
     * (onboarding, keep-login, fingerprint, contents, favorites, dealer ids, CP and LOM state) are
     * written while the login data still yields the user suffix. The dealer-id clears run before
     * setSelectedVehicle(null) because they need the selected VIN. The flags reset to true match
     * the defaults their getters use when nothing is stored.
     */
    public void clearDataForDeleteAccount() {
        setShowOnBoarding(false);
        setKeepLogin(false);
        setFingerPrintFlag(0);
        setContentsResponse(null);
        setFavoritePOIList(null);
        clearPreferredDealerIdModel();
        clearSalesDealerIdModel();
        setFirstEngineStart(true);
        setDoorLockCheck(false);
        setSelectedVehicle(null);
        setUserVehicleListWithoutConductor(null);
        setCpFilterModel(null);
        clearStartSessionTimestamp();
        setCpAccountLinkDoNotShow(false);
        setFirstSendToCar(true);
        setLomPushShowCheck(false);
        setLomEnable(false);
        setLomGeofenceList(null);
        // SDMUserDataUtil gets the user id before setUserData(null) removes it. After that line
        // getUserId() returns an empty string and getEncryptionUserId() gives the empty suffix.
        SDMUserDataUtil.getInstance().clearUserData(true, getUserId());
        setUserData(null);
        SDMInboxDataUtil.getInstance().clearAllInboxData();
        setRemoteControlOpen(true);
        setHomeSetDealerCheck(false);
        setCDTLoginSuccess(false);
        // The in-memory caches are dropped after the stored values; none of them depend on the
        // user suffix.
        clearNonPersistentData();
        setActiveEnrollInitial(0);
        setRequestRSAFlag(0);
        setCpUserStatus(null);
    }

    /**
     * Ends the session but keeps the account. The user id, consents and per-user preferences such
     * as keep-login stay. The token, vehicle list, selection, contents, inbox and in-memory caches
     * are dropped, and the session counters and CP user status go back to their initial values.
     */
    public void clearDataForLogin() {
        clearAccessToken();
        setUserVehicleListWithoutConductor(null);
        setSelectedVehicle(null);
        setContentsResponse(null);
        SDMInboxDataUtil.getInstance().clearAllInboxData();
        clearNonPersistentData();
        setSvtCallNumber(null);
        setCDTLoginSuccess(false);
        setActiveEnrollInitial(0);
        setRequestRSAFlag(0);
        setCpUserStatus(null);
    }

    /**
     * Logout also turns off keep-login and stores fingerprint flag 2 for this user before the
     * shared cleanup. Both writes can use the user suffix because clearDataForLogin keeps the user
     * id.
     */
    public void clearDataForLogout() {
        setKeepLogin(false);
        setFingerPrintFlag(2);
        clearDataForLogin();
    }

    public void clearDataForSwitchCountry(boolean isOffline) {
        // Cleared first, while the current user's suffix is still known; in the online branch,
        // clearDataForDeleteAccount later removes the login data that suffix depends on.
        setTime24hourStatus(null);
        if (isOffline) {
            clearDataForLogin();
        } else {
            // Online switch: consents return to version "1.0" with no timestamps and no marketing
            // consent before the full account wipe. The country-specific caches (dialog flags,
            // charge tab, jellybeans, email rules, special characters, dealer check) then return
            // to their defaults.
            setTcVersion(0);
            setAgreeTerms(false);
            setAgreePolicy(false);
            setAllowGoogleAnalytics(false);
            setTermsVersion("1.0");
            setPrivacyVersion("1.0");
            setAnalyticsVersion("1.0");
            setMarketConsentVersion("1.0");
            setTermsTimestamp(null);
            setPrivacyTimestamp(null);
            setAnalyticsTimestamp(null);
            setMarketConsentTimestamp(null);
            setAllowMaketingConsentStatus(0);
            clearDataForDeleteAccount();
            setShownScanVinDialog(false);
            setShownOCRVinDialog(false);
            setShownDriverAlertReminderDialog(false);
            setShowChargeTab(true);
            setJellybeanModelList(new ArrayList<>());
            SDMUserDataUtil.getInstance().clearAllUserData();
            setSvtCallNumber(null);
            setEmailVerifyActiveStatus(null);
            setSupportEmailDomains(null);
            setSpecialCharactors(null);
            setHomeSetDealerCheck(false);
        }
        // Both branches end here. The account policy and the guest flags and vehicles sit on
        // shared, unsuffixed keys, so they are cleared directly.
        setAccountPolicyEntity(null);
        setGuestSaveVehicle(false);
        clearGuestVehicleList();
        clearGuestSelectedVehicle();
    }

    /**
     * The contents response is kept for the markets FeatureFlags reports as MA or MME. The stored
     * vehicle list stays; only the selection, inbox and in-memory caches are dropped.
     */
    public void clearDataForSwitchVehicle() {
        setSelectedVehicle(null);
        if (!FeatureFlags.isMarketMA() && !FeatureFlags.isMarketMME()) {
            setContentsResponse(null);
        }
        SDMInboxDataUtil.getInstance().clearAllInboxData();
        clearNonPersistentData();
    }

    /**
     * Outside the MME market, per-user email statuses are cleared through SDMUserDataUtil, but
     * only when no email-verify status is stored.
     */
    public void clearEmailStatus() {
        if (!FeatureFlags.isMarketMME()) {
            if (getEmailVerifyActiveStatus() == null) {
                SDMUserDataUtil.getInstance().clearAllUserEmailStatus();
            }
        }
    }

    /**
     * Resets the memory-only caches that depend on the session or vehicle. Setting homeBgIndex to
     * null makes the next filterHomeBgImage pick a new random background. setPreferredDealer(null)
     * and setSalesDealer(null) also clear the dealers on the stored selected vehicle.
     */
    public void clearNonPersistentData() {
        setSearchDealerList(null);
        setSearchPOIList(null);
        setCouponList(null);
        setPreferredDealer(null);
        setSalesDealer(null);
        setHowTo2014q2Response(null);
        setScheduleResponse(null);
        setProfileInfo(null);
        setRoadsideRequestInfo(null);
        setHvacSettings(null);
        setVehicleStatusInfo(null);
        setEvStatusInfo(null);
        setHealthReportInfo(null);
        setContractPdfData(null);
        setWaypointPOIList(null);
        setMyCarLocationInfo(null);
        setHomeBgIndex(null);
        setVehicleStatusPushSetting(null);
        setProspectModel(null);
        setSvtServiceModel(null);
        setGeofenceServiceModel(null);
        setPushSettings(null);
        setHasUnreadMessage(false);
        clearCpChargeSession();
    }

    /**
     * Zero is the "no session" value that in24HourOfCpStartSession checks for.
     */
    public void clearStartSessionTimestamp() {
        setStartSessionTimestamp(0);
    }

    /**
     * Looks up the images stored for the vehicle's background store key and returns one URL,
     * reusing the in-memory index while it fits. Example: with three images and no index, a random
     * 0..2 is drawn, say 1, and later calls return that URL. If the list later holds one image,
     * index 1 is out of range and a new one is drawn. Returns an empty string when no images
     * exist.
     */
    public String filterHomeBgImage(SDMUserVehicleItem vehicleItem) {
        List<SDMBgImage> homeBgImageList = new ArrayList<>();
        Map<String, SDMBgImageListModel> homeBgImageListAll = getHomeBgImageListAll();
        if (homeBgImageListAll != null && homeBgImageListAll.size() > 0) {
            // vehicleItem is dereferenced only when the map has entries, so a null item gets
            // through only while nothing is stored.
            SDMBgImageListModel imageListModel = homeBgImageListAll.get(vehicleItem.getBackgroundStoreKey());
            if (imageListModel != null) {
                homeBgImageList = imageListModel.getBgImageList();
            }
        }
        if (homeBgImageList != null && homeBgImageList.size() > 0) {
            Integer index = getHomeBgIndex();
            if (index != null && index < homeBgImageList.size()) {
                return homeBgImageList.get(index).getUrl();
            } else {
                // The drawn index is remembered in the shared homeBgIndex, so the background stays
                // the same across vehicles until clearNonPersistentData resets it.
                SecureRandom random = new SecureRandom();
                int i = random.nextInt(homeBgImageList.size());
                setHomeBgIndex(i);
                return homeBgImageList.get(i).getUrl();
            }
        } else {
            return "";
        }
    }

    /**
     * Linear scan of the stored list that returns the first item whose non-empty VIN equals vin. A
     * null or empty vin never matches and yields null.
     */
    public SDMUserVehicleItem filterVehicleByVin(String vin) {
        List<SDMUserVehicleItem> vehicleList = getUserVehicleList();
        if (vehicleList != null) {
            for (SDMUserVehicleItem item : vehicleList) {
                if (!TextUtils.isEmpty(item.getVin()) && item.getVin().equals(vin)) {
                    return item;
                }
            }
        }
        return null;
    }

    /**
     * Turns the stored numeric type into flags on the stored SDMNeedUploadTermsType and saves it
     * again. The switch only sets flags to true, so flags set earlier survive. Any value outside 1
     * to 5, such as the default 0, re-saves the object unchanged.
     */
    public void formatUploadTermsType() {
        int type = getNeedUploadAppTermType();
        SDMNeedUploadTermsType needUploadTermsType = getNeedUploadTermsType();
        switch (type) {
            case 5:
                //app terms,app privacy,user analytics
                needUploadTermsType.setNeedUploadAppTerms(true);
                needUploadTermsType.setNeedUploadAppPrivacy(true);
                needUploadTermsType.setNeedUploadUserAnalytics(true);
                break;
            case 4:
                //user analytics
                needUploadTermsType.setNeedUploadUserAnalytics(true);
                break;
            case 3:
                //app terms,app privacy
                needUploadTermsType.setNeedUploadAppTerms(true);
                needUploadTermsType.setNeedUploadAppPrivacy(true);
                break;
            case 2:
                //app privacy
                needUploadTermsType.setNeedUploadAppPrivacy(true);
                break;
            case 1:
                //app terms
                needUploadTermsType.setNeedUploadAppTerms(true);
                break;
        }
        setNeedUploadTermsType(needUploadTermsType);
    }

    /**
     * Null until setCarlineInformationResponse has run; the same holds for the other getters that
     * read carlineInformationResponse.
     */
    public List<String> get2Door2SeatVehicleList() {
        return carlineInformationResponse != null ? carlineInformationResponse.getTwoDoorTwoSeaterVehicleTypeKeywords() : null;
    }

    /**
     * Returns an empty string, not null, when there is no login data or no token.
     */
    public String getAccessToken() {
        SDMLoginResponse response = getUserData();
        return response != null && response.getAccessToken() != null ? response.getAccessToken() : "";
    }

    /**
     * Loads from Hawk only while the field is null, so after setAccountPolicyEntity the in-memory
     * value is served.
     */
    public AccountPolicyEntity getAccountPolicyEntity() {
        if (accountPolicyEntity == null && Hawk.isBuilt()) {
            accountPolicyEntity = Hawk.get(ACCOUNTPOLICY, null);
        }
        return accountPolicyEntity;
    }

    /**
     * Prefers the in-memory newer service settings and falls back to the stored ones; returns a
     * new empty list when neither exists.
     */
    public List<SDMCategoryDetailModel> getActiveCategoryList() {
        SDMServiceSettings settings = getNewServiceSettings();
        if (settings == null) {
            settings = getServiceSettings();
        }
        return settings != null ? settings.getActiveCategoryList() : new ArrayList<>();
    }

    public int getActiveEnrollInitial() {
        return activeEnrollInitial;
    }

    /**
     * Reloaded on each call; 0 when nothing is stored, which is also what
     * clearDataForSwitchCountry writes.
     */
    public int getAllowMaketingConsentStatus() {
        if (Hawk.isBuilt()) {
            allowMaketingConsentStatus = Hawk.get(ALLOWMARKETINGCONSENT, 0);
        }
        return allowMaketingConsentStatus;
    }

    /**
     * Loads from Hawk only while the field is empty, so a value set earlier in this run wins. The
     * version getters follow the same rule with a default of "1.0".
     */
    public String getAnalyticsTimestamp() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(analyticsTimestamp)) {
            analyticsTimestamp = Hawk.get(ANALYTICSTIMESTAMP, null);
        }
        return analyticsTimestamp;
    }

    public String getAnalyticsVersion() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(analyticsVersion)) {
            analyticsVersion = Hawk.get(ANALYTICSVERSION, "1.0");
        }
        return analyticsVersion;
    }

    public int getAppStatusEnum() {
        return appStatusEnum;
    }

    public SDMCarlineInformationResponse getCarlineInformationResponse() {
        return carlineInformationResponse;
    }

    /**
     * Keeps a carline only if its model is non-empty and at least one body has a non-empty
     * description. Example: bodies ["", "Sedan"] keep the carline; bodies [""] or an empty model
     * drop it. The result is a new list holding the original carline objects.
     */
    public List<SDMVehicleCarlineModel> getCarlines() {
        List<SDMVehicleCarlineModel> models = new ArrayList<>();
        if (carlineInformationResponse != null) {
            List<SDMVehicleCarlineModel> carlineModels = carlineInformationResponse.getCarlines();
            if (carlineModels != null && carlineModels.size() > 0) {
                for (SDMVehicleCarlineModel carlineModel : carlineModels) {
                    if (!TextUtils.isEmpty(carlineModel.getModel())) {
                        boolean flag = false;
                        // getBodies() is iterated without a null check, so each carline with a
                        // model is expected to carry a body list.
                        for (SDMVehicleCarlineBodyModel carlineBodyModel : carlineModel.getBodies()) {
                            if (!TextUtils.isEmpty(carlineBodyModel.getDescription())) {
                                flag = true;
                            }
                        }
                        if (flag) {
                            models.add(carlineModel);
                        }
                    }
                }
            }
        }
        return models;
    }

    public SDMCodesWithTrimsResponse getCodesWithTrimsResponse() {
        return codesWithTrimsResponse;
    }

    /**
     * Null when no contents response is stored for the current user.
     */
    public SDMPOIShareRE getContentsPOIShareExpression() {
        SDMPOIShareRE shareRE;
        SDMContentsResponse contentsResponse = getContentsResponse();
        shareRE = contentsResponse != null ? contentsResponse.getShortUrlExpression() : null;
        return shareRE;
    }

    /**
     * Reloads the current user's contents on every call when Hawk is built, and returns null
     * otherwise.
     */
    public SDMContentsResponse getContentsResponse() {
        if (Hawk.isBuilt()) {
            contentsResponse = Hawk.get(CONTENTS + getEncryptionUserId(), null);
            return contentsResponse;
        } else {
            return null;
        }

    }

    public String getContractPdfData() {
        return contractPdfData;
    }

    /**
     * Flattens regions, distributors and countries into a new list and writes the region and
     * distributor short name onto each country object. Those objects belong to the cached
     * regionList, so these writes, and the marks from updateCountrySelectedStatus, carry over
     * between calls. Regions or distributors without entries are skipped.
     */
    public List<SDMCountryModel> getCountryList() {
        List<SDMCountryModel> countryList = new ArrayList<>();
        List<SDMRegionModel> regionModels = getRegionList();
        if (regionModels != null) {
            for (SDMRegionModel model : regionModels) {
                if (model != null && model.getDistributorList() != null && model.getDistributorList().size() > 0) {
                    for (SDMRegionDistributorModel distributor : model.getDistributorList()) {
                        if (distributor != null && distributor.getCountryList() != null) {
                            for (SDMCountryModel country : distributor.getCountryList()) {
                                country.setRegion(model.getRegion());
                                country.setDistributorShortName(distributor.getDistributorShortName());
                                countryList.add(country);
                            }
                        }
                    }
                }
            }
        }
        return countryList;
    }

    /**
     * Device-wide list reloaded on every call; null when nothing is stored.
     */
    public List<SDMMMECountryNscMappingModel> getCountryNSCMappingList() {
        if (Hawk.isBuilt()) {
            countryNSCMappingList = Hawk.get(COUNTRYNSCMAPPING, null);
        }
        return countryNSCMappingList;
    }

    public List<SDMCouponModel> getCouponList() {
        return couponList;
    }

    public Integer getCpAvailable() {
        return cpAvailable;
    }

    public SDMCPChargeSession getCpChargeSession() {
        return cpChargeSession;
    }

    /**
     * Per-user filter reloaded each call; null when nothing is stored.
     */
    public SDMCPFilterModel getCpFilterModel() {
        if (Hawk.isBuilt()) {
            cpFilterModel = Hawk.get(CPFILTERMODEL + getEncryptionUserId(), null);
        }
        return cpFilterModel;
    }

    public Integer getCpUserStatus() {
        return cpUserStatus;
    }

    public Location getCurrentLocation() {
        return currentLocation;
    }

    /**
     * Guests get an empty string; otherwise the same fixed constant is returned whichever account
     * is logged in.
     */
    public String getCustId() {
        if (isGuest()) {
            return "";
        } else {
            return "__CUSTOM_ID__";
        }
    }

    public String getCvHelpnetTimestamp() {
        return cvHelpnetTimestamp;
    }

    public String getCvPrivacyTimestamp() {
        return cvPrivacyTimestamp;
    }

    public String getCvTermsTimestamp() {
        return cvTermsTimestamp;
    }

    public Integer getCvUBIStatus() {
        return cvUBIStatus;
    }

    public String getCvUBITimestamp() {
        return cvUBITimestamp;
    }

    /**
     * Loaded once while the field is empty; returns an empty string when no id has been stored.
     */
    public String getDeviceId() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(deviceId)) {
            deviceId = Hawk.get(DEVICEID, "");
        }
        return deviceId;
    }

    /**
     * Driver lists are keyed by VIN alone and shared by all users; the field holds whichever VIN
     * was loaded last.
     */
    public List<SDMRemoteDriverInfo> getDriverInfoList(String vin) {
        if (Hawk.isBuilt()) {
            driverInfoList = Hawk.get(VEHICLEDRIVER + vin, null);
        }
        return driverInfoList;
    }

    /**
     * Splits the stored comma-separated domains without trimming. "a.com,b.com" gives [a.com,
     * b.com], while "a.com, b.com" gives a second entry with a leading space. "," splits to an
     * empty array and returns null, as does an empty setting. The Arrays.asList result has a fixed
     * size, so callers cannot add or remove entries.
     */
    public List<String> getEmailDomainList() {
        String emailDomains = getSupportEmailDomains();
        try {
            if (!TextUtils.isEmpty(emailDomains)) {
                String[] emailDomainArray = emailDomains.split(",");
                if (emailDomainArray.length > 0) {
                    return Arrays.asList(emailDomainArray);
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Joins the domains with ", " for display, so [a.com, b.com] becomes "a.com, b.com"; null when
     * there are none. An empty first entry leaves the text empty, so the next domain starts it
     * without a separator.
     */
    public String getEmailDomainUIString() {
        List<String> emailDomainList = getEmailDomainList();
        String domainsUIString = null;
        if (emailDomainList != null && emailDomainList.size() > 0) {
            for (String domain : emailDomainList) {
                if (!TextUtils.isEmpty(domainsUIString)) {
                    domainsUIString = domainsUIString + ", " + domain;
                } else {
                    domainsUIString = domain;
                }
            }
        }
        return domainsUIString;
    }

    /**
     * Reloaded each call. Null means no status is stored, which is the case clearEmailStatus acts
     * on.
     */
    public Integer getEmailVerifyActiveStatus() {
        if (Hawk.isBuilt()) {
            emailVerifyActiveStatus = Hawk.get(EMAILVERIFYACTIVE, null);
        }
        return emailVerifyActiveStatus;
    }

    /**
     * Reloaded each call; null when no key has been stored.
     */
    public String getEncKey() {
        if (Hawk.isBuilt()) {
            encKey = Hawk.get(ENCKEY, null);
        }
        return encKey;
    }

    // Guests store their data under keys without a user suffix
    private String getEncryptionUserId() {
        // Non-guests get SignUtil.encrypt of the stored user id. With no login data the suffix is
        // also empty, so those values share the keys guests use.
        if (isGuest()) {
            return "";
        } else {
            String userId = getUserId();
            if (!TextUtils.isEmpty(userId)) {
                return SignUtil.encrypt(userId);
            } else {
                return "";
            }
        }
    }

    private String getEncryptionUserId(String userId) {
        return !TextUtils.isEmpty(userId) ? SignUtil.encrypt(userId) : "";
    }

    /**
     * Builds the suffix from the stored user id alone, skipping the guest check; empty when there
     * is no user id.
     */
    private String getLoginUserEncryptionUserId() {
        String userId = getUserId();
        if (!TextUtils.isEmpty(userId)) {
            return SignUtil.encrypt(userId);
        } else {
            return "";
        }
    }

    /**
     * Keyed by the encrypted userId argument rather than the current session; 0 when nothing is
     * stored.
     */
    public long getEnrollTimeStamp(String userId) {
        if (Hawk.isBuilt()) {
            enrollTimeStamp = Hawk.get(ENROLLTIMESTAMP + SignUtil.encrypt(userId), 0L);
        }
        return enrollTimeStamp;
    }

    public SDMEVStatusResponse getEvStatusInfo() {
        return evStatusInfo;
    }

    /**
     * Device-wide token reloaded on each call; null when none is stored.
     */
    public String getFcmToken() {
        if (Hawk.isBuilt()) {
            fcmToken = Hawk.get(FCMTOKEN,null);
        }
        return fcmToken;
    }

    /**
     * Per-user value reloaded on each call; 0 when nothing is stored, the same value
     * clearDataForDeleteAccount writes.
     */
    public int getFingerPrintFlag() {
        if (Hawk.isBuilt()) {
            fingerPrintFlag = Hawk.get(FINGERPRINTFLAG + getEncryptionUserId(), 0);
        }
        return fingerPrintFlag;
    }

    /**
     * Every fj guest-mode getter returns null until setFjGuestModeResponse supplies a response;
     * that data is memory only.
     */
    public List<String> getFjGuestMode2door2seatVehicleType() {
        return fjGuestModeResponse != null ? fjGuestModeResponse.getTwoDoorTwoSeaterVehicleTypeKeywords() : null;
    }

    private SDMMJOGuestModeListResponse getFjGuestModeResponse() {
        return fjGuestModeResponse;
    }

    public List<SDMMJOGuestModeListModel> getFjGuestModeVehicleList() {
        return fjGuestModeResponse != null ? fjGuestModeResponse.getResultData() : null;
    }

    public String getFjGuestModeVehicleType() {
        return fjGuestModeResponse != null ? fjGuestModeResponse.getVehicleTypes() : null;
    }

    public List<SDMMJOGuestModeVinModel> getFjGuestModeVinList() {
        return fjGuestModeResponse != null ? fjGuestModeResponse.getVinLibrary() : null;
    }

    public SDMGeofenceServiceModel getGeofenceServiceModel() {
        return geofenceServiceModel;
    }

    public SDMHealthReportResponse getHealthReportInfo() {
        return healthReportInfo;
    }

    public SDMHowTo2014q2Response getHowTo2014q2Response() {
        return howTo2014q2Response;
    }

    public SDMHVACSettings getHvacSettings() {
        return hvacSettings;
    }

    /**
     * Same pattern as getCustId: empty for guests, a fixed constant otherwise.
     */
    public String getInternalUserId() {
        if (isGuest()) {
            return "";
        } else {
            return "__INTERNAL_ID__";
        }
    }

    /**
     * Returns the file name of the first jellybean model whose getModelCode4() equals modelCode,
     * or an empty string when the code is empty or not found.
     */
    public String getJellybeanFileName(String modelCode) {
        if (!TextUtils.isEmpty(modelCode)) {
            List<SDMJellybeanModel> jellybeanModels = getJellybeanModelList();
            if (jellybeanModels != null && jellybeanModels.size() > 0) {
                for (SDMJellybeanModel model : jellybeanModels) {
                    if (model != null && modelCode.equals(model.getModelCode4())) {
                        return model.getJellybeansFileName();
                    }
                }
            }
        }
        return "";
    }

    /**
     * Device-wide list reloaded each call, or a new empty list when nothing is stored;
     * clearDataForSwitchCountry writes an empty list.
     */
    public List<SDMJellybeanModel> getJellybeanModelList() {
        if (Hawk.isBuilt()) {
            jellybeanModelList = Hawk.get(JELLYBEANMODEL, new ArrayList<>());
        }
        return jellybeanModelList;
    }

    /**
     * The one-argument Hawk.get returns null for a missing key, so an unset or empty version falls
     * back to the fixed default string. That default is returned but not written back.
     */
    public String getJellybeanVersion() {
        if (Hawk.isBuilt()) {
            jellybeanVersion = Hawk.get(JELLYBEANVERSION);
        }
        return !TextUtils.isEmpty(jellybeanVersion) ? jellybeanVersion : "1.0.1";
    }

    /**
     * Compares country names exactly against getCountryList(); null when none matches.
     */
    public List<SDMLocalModel> getLanguageList(String country) {
        for (SDMCountryModel countryModel : getCountryList()) {
            if (countryModel != null && countryModel.getCountryName() != null && countryModel.getCountryName().equals(country)) {
                return countryModel.getLocaleList();
            }
        }
        return null;
    }

    /**
     * Same fallback rule as getJellybeanVersion, with its own default string.
     */
    public String getLanguageVersion() {
        if (Hawk.isBuilt()) {
            languageVersion = Hawk.get(LANGUAGEVERSION);
        }
        return !TextUtils.isEmpty(languageVersion) ? languageVersion : "5.2.6";
    }

    /**
     * Returns the previous encryption key that setEncKey kept, or the current key when no previous
     * one is stored, so before any rotation both getters give the same key.
     */
    public String getLastEncKey() {
        if (Hawk.isBuilt()) {
            lastEncKey = Hawk.get(LASTENCKEY, null);
        }
        return !TextUtils.isEmpty(lastEncKey) ? lastEncKey : getEncKey();
    }

    /**
     * Same fallback as getLastEncKey, for the sign keys.
     */
    public String getLastSignKey() {
        if (Hawk.isBuilt()) {
            lastSignKey = Hawk.get(LASTSIGHKEY, null);
        }
        return !TextUtils.isEmpty(lastSignKey) ? lastSignKey : getSignKey();
    }

    /**
     * Loads from Hawk only while the field is null.
     */
    public SDMLocalConfigModel getLocalConfig() {
        if (localConfig == null && Hawk.isBuilt()) {
            localConfig = Hawk.get(LOCALCONFIG, null);
        }
        return localConfig;
    }

    /**
     * Per-user list reloaded each call; a new empty list when nothing is stored.
     */
    public List<SDMPlaceMarkInfo> getLomGeofenceList() {
        if (Hawk.isBuilt()) {
            lomGeofenceList = Hawk.get(LOMGEOFENCE + getEncryptionUserId(), new ArrayList<>());
        }
        return lomGeofenceList;
    }

    /**
     * This and getMMERexVehicleList return lists from the memory-only carline response, or null
     * until it is set.
     */
    public List<String> getMMEPPhevVehicleList() {
        return carlineInformationResponse != null ? carlineInformationResponse.getPphevVehicles() : null;
    }

    public List<String> getMMERexVehicleList() {
        return carlineInformationResponse != null ? carlineInformationResponse.getRexVehicles() : null;
    }

    public String getMarketConsentTimestamp() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(marketConsentTimestamp)) {
            marketConsentTimestamp = Hawk.get(MARKETINGCONSENTTIMESTAMP, null);
        }
        return marketConsentTimestamp;
    }

    public String getMarketConsentVersion() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(marketConsentVersion)) {
            marketConsentVersion = Hawk.get(MARKETINGCONSENTVERSION, "1.0");
        }
        return marketConsentVersion;
    }

    public SDMDealerModel getMyCarLocationInfo() {
        return myCarLocationInfo;
    }

    /**
     * The raw numeric type that formatUploadTermsType interprets; 0 when unset.
     */
    private int getNeedUploadAppTermType() {
        if (Hawk.isBuilt()) {
            needUploadAppTermType = Hawk.get(NEEDUPLOADAPPTERMSTYPE, 0);
        }
        return needUploadAppTermType;
    }

    /**
     * Reloaded each call; a fresh SDMNeedUploadTermsType when nothing is stored, so
     * formatUploadTermsType has an object to set flags on while Hawk is built.
     */
    public SDMNeedUploadTermsType getNeedUploadTermsType() {
        if (Hawk.isBuilt()) {
            needUploadTermsType = Hawk.get(NEEDUPLOADTERMSTYPE, new SDMNeedUploadTermsType());
        }
        return needUploadTermsType;
    }

    public SDMServiceSettings getNewServiceSettings() {
        return newServiceSettings;
    }

    /**
     * Null when no account policy is stored or the policy has no password part.
     */
    public PasswordPolicyEntity getPasswordPolicyEntity() {
        PasswordPolicyEntity passwordPolicyEntity = null;
        AccountPolicyEntity entity = getAccountPolicyEntity();
        if (entity != null) {
            passwordPolicyEntity = entity.getPasswordPolicyEntity();
        }
        return passwordPolicyEntity;
    }

    /**
     * Uses 16 when there is no password policy, otherwise the policy's own maximum as given.
     */
    public int getPasswordPolicyMaxLength() {
        int passwordMaxLength = 16;
        PasswordPolicyEntity policyEntity = getPasswordPolicyEntity();
        if (policyEntity != null) {
            passwordMaxLength = policyEntity.getMaxLength();
        }
        return passwordMaxLength;
    }

    /**
     * The in-memory dealer wins. Otherwise it returns the dealer stored on the selected vehicle,
     * which setPreferredDealer also writes, so the value survives a restart through the vehicle.
     */
    public SDMDealerModel getPreferredDealer() {
        if (preferredDealer != null) {
            return preferredDealer;
        } else {
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            return vehicleItem != null ? vehicleItem.getPreferDealer() : null;
        }
    }

    /**
     * Keyed by user suffix plus selected VIN. Without a selected vehicle or Hawk, it returns the
     * last value held in the field, which may belong to another vehicle.
     */
    public SDMDealerIdModel getPreferredDealerIdModel() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        if (Hawk.isBuilt() && selectedVehicle != null) {
            preferredDealerIdModel = Hawk.get(PREFERREDDEALERCODE + getEncryptionUserId() + selectedVehicle.getVin(), null);
        }
        return preferredDealerIdModel;
    }

    public String getPrivacyTimestamp() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(privacyTimestamp)) {
            privacyTimestamp = Hawk.get(PRIVACYTIMESTAMP, null);
        }
        return privacyTimestamp;
    }

    public String getPrivacyVersion() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(privacyVersion)) {
            privacyVersion = Hawk.get(PRIVACYVERSION, "1.0");
        }
        return privacyVersion;
    }

    public SDMUserInfo getProfileInfo() {
        return profileInfo;
    }

    /**
     * Loads from Hawk only while the field is null.
     */
    public SDMPropertiesResponse getPropertiesData() {
        if (propertiesData == null && Hawk.isBuilt()) {
            propertiesData = Hawk.get(PROPERTIESDATA, null);
        }
        return propertiesData;
    }

    public SDMProspectModel getProspectModel() {
        return prospectResponse;
    }

    /**
     * Device-wide list reloaded each call; a new empty list when unset.
     */
    private List<String> getProspectSavedVehicleList() {
        if (Hawk.isBuilt()) {
            prospectSavedVehicleList = Hawk.get(PROSPECTSAVEDVEHICLELIST, new ArrayList<>());
        }
        return prospectSavedVehicleList;
    }

    public List<String> getProspectSearchHistoryList() {
        if (Hawk.isBuilt()) {
            prospectSearchHistoryList = Hawk.get(PROSPECTSEARCHHISTORYLIST, new ArrayList<>());
        }
        return prospectSearchHistoryList;
    }

    public RemoteMessage getPushMessage() {
        return pushMessage;
    }

    public List<ConductorInboxMessage> getPushSettings() {
        return pushSettings;
    }

    /**
     * Device-wide list reloaded each call; a new empty list when unset.
     */
    private List<String> getReadRecallList() {
        if (Hawk.isBuilt()) {
            readRecallList = Hawk.get(READRECALLLIST, new ArrayList<>());
        }
        return readRecallList;
    }

    /**
     * Same flattening as getCountryList, limited to the region LocaleUtils reports.
     * model.getRegion() is compared with equals, so each listed region needs a non-null region
     * value.
     */
    public List<SDMCountryModel> getRegionCountryList() {
        List<SDMCountryModel> countryList = new ArrayList<>();
        List<SDMRegionModel> regionModels = getRegionList();
        if (regionModels != null) {
            for (SDMRegionModel model : regionModels) {
                if (model != null && model.getRegion().equals(LocaleUtils.getRegion())) {
                    if (model.getDistributorList() != null && model.getDistributorList().size() > 0) {
                        for (SDMRegionDistributorModel distributor : model.getDistributorList()) {
                            if (distributor != null && distributor.getCountryList() != null) {
                                for (SDMCountryModel country : distributor.getCountryList()) {
                                    country.setRegion(model.getRegion());
                                    country.setDistributorShortName(distributor.getDistributorShortName());
                                    countryList.add(country);
                                }
                            }
                        }
                    }
                }
            }
        }
        return countryList;
    }

    /**
     * Loaded from LocaleUtils on first use and kept afterwards; no method here resets it, so every
     * caller shares its country objects.
     */
    private List<SDMRegionModel> getRegionList() {
        if (regionList == null) {
            regionList = LocaleUtils.getRegionList();
        }
        return regionList;
    }

    public int getRequestRSAFlag() {
        return requestRSAFlag;
    }

    public SDMRoadsideResponse getRoadsideRequestInfo() {
        return roadsideRequestInfo;
    }

    /**
     * Same fallback as getPreferredDealer, using the selected vehicle's sales dealer.
     */
    public SDMDealerModel getSalesDealer() {
        if (salesDealer != null) {
            return salesDealer;
        } else {
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            return vehicleItem != null ? vehicleItem.getSalesDealer() : null;
        }
    }

    /**
     * Same key scheme and fallback as getPreferredDealerIdModel, for the sales dealer.
     */
    public SDMDealerIdModel getSalesDealerIdModel() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        if (Hawk.isBuilt() && selectedVehicle != null) {
            salesDealerIdModel = Hawk.get(SALESDEALERCODE + getEncryptionUserId() + selectedVehicle.getVin(), null);
        }
        return salesDealerIdModel;
    }

    public SDMScheduleResponse getScheduleResponse() {
        return scheduleResponse;
    }

    public List<SDMDealerModel> getSearchDealerList() {
        return searchDealerList;
    }

    public List getSearchPOIList() {
        return searchPOIList;
    }

    /**
     * Returns 0 when no vehicle is selected.
     */
    public int getSelectVehicleInternalVin() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        return selectedVehicle != null ? selectedVehicle.getInternalVin() : 0;
    }

    /**
     * Returns an empty string when no vehicle is selected.
     */
    public String getSelectVehicleVin() {
        SDMUserVehicleItem selectedVehicle = getSelectedVehicle();
        return selectedVehicle != null ? selectedVehicle.getVin() : "";
    }

    /**
     * Reloaded from the current user's key on each call, so a change of guest flag or login
     * immediately changes which selection is returned; null without Hawk.
     */
    public SDMUserVehicleItem getSelectedVehicle() {
        if (Hawk.isBuilt()) {
            selectedVehicle = Hawk.get(SELECTEDVEHICLE + getEncryptionUserId(), null);
            return selectedVehicle;
        } else {
            return null;
        }
    }

    /**
     * Per-user, reloaded each call; null without Hawk or stored data.
     */
    public SDMServiceHistoryResponse getServiceHistoryResponse() {
        if (Hawk.isBuilt()) {
            serviceHistoryResponse = Hawk.get(SERVICEHISTORY +getEncryptionUserId(), null);
            return serviceHistoryResponse;
        } else {
            return null;
        }
    }

    /**
     * Device-wide, unlike service types and service history, which are per user.
     */
    public SDMServiceSettings getServiceSettings() {
        if (Hawk.isBuilt()) {
            serviceSettings = Hawk.get(SERVICESETTING, null);
        }
        return serviceSettings;
    }

    public SDMServiceTypesResponse getServiceTypeResponse() {
        if (Hawk.isBuilt()) {
            serviceTypeResponse = Hawk.get(SERVICETYPE + getEncryptionUserId(), null);
            return serviceTypeResponse;
        } else {
            return null;
        }
    }

    public SDMGooglePOIModel getSharePOIPlace() {
        return sharePOIPlace;
    }

    /**
     * Reloaded each call; setSignKey keeps the previous key when it changes.
     */
    public String getSignKey() {
        if (Hawk.isBuilt()) {
            signKey = Hawk.get(SIGHKEY, null);
        }
        return signKey;
    }

    /**
     * Device-wide, reloaded each call; null when unset.
     */
    public SDMSpecialCharactors getSpecialCharactors() {
        if (Hawk.isBuilt()) {
            specialCharactors = Hawk.get(SPECIALCHARACTORS, null);
        }
        return specialCharactors;
    }

    /**
     * Per-user. A value of 0 means no charge session start is recorded.
     */
    public long getStartSessionTimestamp() {
        if (Hawk.isBuilt()) {
            startSessionTimestamp = Hawk.get(STARTSESSIONTIMESTAMP + getEncryptionUserId(), 0L);
        }
        return startSessionTimestamp;
    }

    public String getSupportEmailDomains() {
        if (Hawk.isBuilt()) {
            supportEmailDomains = Hawk.get(EMAILDOMAINS, null);
        }
        return supportEmailDomains;
    }

    public String getSvtCallNumber() {
        return svtCallNumber;
    }

    public SDMSVTServiceModel getSvtServiceModel() {
        return svtServiceModel;
    }

    public SDMTacResponse getTacInfo() {
        if (Hawk.isBuilt()) {
            tacInfo = Hawk.get(TACINFO, null);
        }
        return tacInfo;
    }

    /**
     * Maps the requested terms type to the matching URL in the stored TAC response. Returns an
     * empty string when no response is stored or the enum has no branch here. The call to
     * getTacInfo also refreshes the tacInfo field.
     */
    public String getTacInfoUrl(TacEnum tacEnum) {
        tacInfo = getTacInfo();
        if (tacInfo != null) {
            if (tacEnum == TacEnum.SDM_TAC_TERMS) {
                return tacInfo.getTac();
            } else if (tacEnum == TacEnum.SDM_TAC_PRIVARY) {
                return tacInfo.getPrivacy();
            } else if (tacEnum == TacEnum.SDM_TAC_ANALYTICS) {
                return tacInfo.getAppAnalytics();
            } else if (tacEnum == TacEnum.SDM_TAC_MAEKETING) {
                return tacInfo.getMarketConsent();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_PRIMARY) {
                return tacInfo.getCvPrimary();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_SECONDARY) {
                return tacInfo.getCvSecondary();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_PRIVACY) {
                return tacInfo.getCvPrivacy();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_UBI) {
                return tacInfo.getCvUBI();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_ECALL) {
                return tacInfo.getCvEcall();
            } else if (tacEnum == TacEnum.SDM_TAC_CV_HELPNET) {
                return tacInfo.getHelpnetTc();
            }
        }
        return "";
    }

    public long getTacRefreshTimestamp() {
        return tacRefreshTimestamp;
    }

    /**
     * Returns 0.0 when unset, matching what clearDataForSwitchCountry writes.
     */
    public double getTcVersion() {
        if (Hawk.isBuilt()) {
            tcVersion = Hawk.get(TCVERSION, 0.0d);
        }
        return tcVersion;
    }

    public String getTermsTimestamp() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(termsTimestamp)) {
            termsTimestamp = Hawk.get(TERMSTIMESTAMP, null);
        }
        return termsTimestamp;
    }

    public String getTermsVersion() {
        if (Hawk.isBuilt() && TextUtils.isEmpty(termsVersion)) {
            termsVersion = Hawk.get(TERMSVERSION, "1.0");
        }
        return termsVersion;
    }

    /**
     * Per-user, reloaded each call; null when unset.
     */
    public String getTime24hourStatus() {
        if (Hawk.isBuilt()) {
            time24hourStatus = Hawk.get(TIME24HOURSTATUS + getEncryptionUserId(), null);
        }
        return time24hourStatus;
    }

    public SDMPlaceMarkInfo getTriggerGeofence() {
        return triggerGeofence;
    }

    /**
     * Loads from Hawk only while the field is null. Every per-user key derives from this response
     * through getUserId, so setUserData must run before per-user values of a new account are read
     * or written.
     */
    public SDMLoginResponse getUserData() {
        if (userData == null && Hawk.isBuilt()) {
            userData = Hawk.get(USERDATA, null);
        }
        return userData;
    }

    /**
     * Returns an empty string without login data, otherwise whatever id the response holds.
     */
    public String getUserId() {
        SDMLoginResponse response = getUserData();
        return response != null ? response.getUserId() : "";
    }

    /**
     * Per-user list reloaded each call; a new empty list when nothing is stored or Hawk is not
     * built.
     */
    public List<SDMUserVehicleItem> getUserVehicleList() {
        if (Hawk.isBuilt()) {
            userVehicleList = Hawk.get(USERVEHICLELIST + getEncryptionUserId(), new ArrayList<SDMUserVehicleItem>());
            return userVehicleList;
        } else {
            return new ArrayList<SDMUserVehicleItem>();
        }
    }

    /**
     * Same pattern as getCustId: empty for guests, a fixed constant otherwise.
     */
    public String getUsherId(){
        if (isGuest()) {
            return "";
        } else {
            return "__USHER_ID__";
        }
    }

    public SDMVehicleStatusResponse getVehicleStatusInfo() {
        return vehicleStatusInfo;
    }

    public SDMVehicleStatusPushSettingResponse getVehicleStatusPushSetting() {
        return vehicleStatusPushSetting;
    }

    public List<Object> getWaypointPOIList() {
        return waypointPOIList;
    }

    /**
     * Checks the device-wide list that addReadRecall fills.
     */
    public boolean hasReadRecall(String vin) {
        List<String> readRecallList = getReadRecallList();
        return readRecallList != null && readRecallList.contains(vin);
    }

    public boolean hasUnreadMessage() {
        return hasUnreadMessage;
    }

    /**
     * True when a start timestamp is stored and fewer than 86400000 ms (24 hours) have passed. A
     * session started 23 hours ago gives true, one started 25 hours ago gives false, and a stored
     * 0 gives false.
     */
    public boolean in24HourOfCpStartSession() {
        long sessionTimestamp = getStartSessionTimestamp();
        if (sessionTimestamp != 0) {
            Date date = new Date();
            return date.getTime() - sessionTimestamp < 86400000L;
        }
        return false;
    }

    /**
     * This and isAgreeTerms read the shared consent flags on each call and report false when Hawk
     * is not built.
     */
    public boolean isAgreePolicy() {
        if (Hawk.isBuilt()) {
            isAgreePolicy = Hawk.get(ISAGREEPOLICY, false);
            return isAgreePolicy;
        } else {
            return false;
        }
    }

    public boolean isAgreeTerms() {
        if (Hawk.isBuilt()) {
            isAgreeTerms = Hawk.get(ISAGREETERM, false);
            return isAgreeTerms;
        } else {
            return false;
        }
    }

    /**
     * Unlike the two consent getters above, it returns the last cached value when Hawk is not
     * built.
     */
    public boolean isAllowGoogleAnalytics() {
        if (Hawk.isBuilt()) {
            isAllowGoogleAnalytics = Hawk.get(ISALLOWGOOGLEANALYTICS, false);
        }
        return isAllowGoogleAnalytics;
    }

    public boolean isCDTLoginSuccess() {
        return isCDTLoginSuccess;
    }

    public boolean isCpAccountLinkDoNotShow() {
        if (Hawk.isBuilt()) {
            cpAccountLinkDoNotShow = Hawk.get(CPACCOUNTLINKDONOTSHOW + getEncryptionUserId(), false);
        }
        return cpAccountLinkDoNotShow;
    }

    public boolean isDeleteRecallCheck() {
        if (Hawk.isBuilt()) {
            deleteRecallCheck = Hawk.get(DELETERECALLCHECK + getEncryptionUserId(), false);
        }
        return deleteRecallCheck;
    }

    public boolean isDoorLockCheck() {
        if (Hawk.isBuilt()) {
            doorLockCheck = Hawk.get(DOORLOCKCHECK + getEncryptionUserId(), false);
        }
        return doorLockCheck;
    }

    /**
     * Active unless a status of exactly 0 is stored, so a missing status counts as active. The
     * call also refreshes the cached status field.
     */
    public boolean isEmailVerifyActive() {
        boolean isActive = true;
        if (Hawk.isBuilt()) {
            emailVerifyActiveStatus = Hawk.get(EMAILVERIFYACTIVE, null);
        }
        if (emailVerifyActiveStatus != null && emailVerifyActiveStatus == 0) {
            isActive = false;
        }
        return isActive;
    }

    /**
     * Compares poiId with each favorite's non-empty POI id; a null poiId matches nothing.
     */
    public boolean isFavorite(String poiId) {
        List<SDMFavoritePOIModel> list = getFavoritePOIList();
        if (list != null && list.size() > 0) {
            for (SDMFavoritePOIModel model : list) {
                if (model.getPoiInfo() != null && !TextUtils.isEmpty(model.getPoiInfo().getPoiId())) {
                    if (model.getPoiInfo().getPoiId().equals(poiId)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Per-user flag that defaults to true for a user with nothing stored; isFirstSendToCar behaves
     * the same way.
     */
    public boolean isFirstEngineStart() {
        if (Hawk.isBuilt()) {
            isFirstEngineStart = Hawk.get(FIRSTENGINESTART + getEncryptionUserId(), true);
        }
        return isFirstEngineStart;
    }

    public boolean isFirstSendToCar() {
        if (Hawk.isBuilt()) {
            isFirstSendToCar = Hawk.get(ISFIRSTSENDTOCAR + getEncryptionUserId(), true);
        }
        return isFirstSendToCar;
    }

    /**
     * Read from Hawk on each call. Every per-user key in this class depends on it through
     * getEncryptionUserId.
     */
    public boolean isGuest() {
        if (Hawk.isBuilt()) {
            isGuest = Hawk.get(ISGUEST, false);
            return isGuest;
        } else {
            return false;
        }
    }

    public boolean isGuestSaveVehicle() {
        if (Hawk.isBuilt()) {
            isGuestSaveVehicle = Hawk.get(ISGUESTSAVEVEHICLE, false);
            return isGuestSaveVehicle;
        } else {
            return false;
        }
    }

    public boolean isHasUsherSDKInitial() {
        return hasUsherSDKInitial;
    }

    /**
     * Both home background toggles default to true.
     */
    public boolean isHomeBgEV() {
        if (Hawk.isBuilt()) {
            isHomeBgEV = Hawk.get(HOMEBGEV, true);
        }
        return isHomeBgEV;
    }

    public boolean isHomeBgNonEV() {
        if (Hawk.isBuilt()) {
            isHomeBgNonEV = Hawk.get(HOMEBGNONEV, true);
        }
        return isHomeBgNonEV;
    }

    /**
     * Device-wide, default false.
     */
    public boolean isHomeSetDealerCheck() {
        if (Hawk.isBuilt()) {
            homeSetDealerCheck = Hawk.get(HOMESETDEALER, false);
        }
        return homeSetDealerCheck;
    }

    /**
     * Per-user with the guest-aware suffix; false without Hawk.
     */
    public boolean isKeepLogin() {
        if (Hawk.isBuilt()) {
            isKeepLogin = Hawk.get(ISKEEP + getEncryptionUserId(), false);
            return isKeepLogin;
        } else {
            return false;
        }
    }

    public boolean isLomEnable() {
        if (Hawk.isBuilt()) {
            lomEnable = Hawk.get(LOMENABLE + getEncryptionUserId(), false);
        }
        return lomEnable;
    }

    public boolean isLomPushShowCheck() {
        if (Hawk.isBuilt()) {
            lomPushShowCheck = Hawk.get(LOMPUSHSHOWCHECK + getEncryptionUserId(), false);
        }
        return lomPushShowCheck;
    }

    /**
     * True only when the current user id, lowercased with the US locale, has a stored country code
     * equal to the current one ignoring case. Example: map {"abc": "us"} with user id "ABC" and
     * current code "US" gives true; a missing entry or an empty code gives false.
     */
    public boolean isMatchUserResidence() {
        String email = getInstance().getUserId();
        String countryCode = LocaleUtils.getCountryCode();
        Map<String, String> userResidenceMap = getUserResidenceMap();
        if (userResidenceMap != null && userResidenceMap.size() > 0) {
            if (userResidenceMap.containsKey(email.toLowerCase(AppUtils.getUsLocale()))) {
                String cachedCountryCode = userResidenceMap.get(email.toLowerCase(AppUtils.getUsLocale()));
                if (!TextUtils.isEmpty(countryCode) && !TextUtils.isEmpty(cachedCountryCode) && countryCode.equalsIgnoreCase(cachedCountryCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isNewMNAOGuestVehicle() {
        if (Hawk.isBuilt()) {
            isNewMNAOGuestVehicle = Hawk.get(MNAOGUESTVEHICLE, false);
        }
        return isNewMNAOGuestVehicle;
    }

    /**
     * Inverts the stored per-user flag; true when Hawk is not built.
     */
    public boolean isNotShowOnBoarding() {
        if (Hawk.isBuilt()) {
            isShowOnBoarding = Hawk.get(SHOWONBOARDING + getEncryptionUserId(), false);
            return !isShowOnBoarding;
        } else {
            return true;
        }
    }

    /**
     * Device-wide flag, false without Hawk.
     */
    public boolean isProspect() {
        if (Hawk.isBuilt()) {
            isProspect = Hawk.get(ISPROSPECT, false);
            return isProspect;
        } else {
            return false;
        }
    }

    /**
     * False for an empty VIN; otherwise checks the device-wide saved list.
     */
    public boolean isProspectSavedVehicle(String vin) {
        List<String> vinList = getProspectSavedVehicleList();
        return !TextUtils.isEmpty(vin) && vinList.contains(vin);
    }

    /**
     * Defaults to true, the value clearDataForDeleteAccount writes back.
     */
    public boolean isRemoteControlOpen() {
        if (Hawk.isBuilt()) {
            remoteControlOpen = Hawk.get(REMOTECONTROLOPEN, true);
        }
        return remoteControlOpen;
    }

    public boolean isShowBackgroundLocationGuide() {
        if (Hawk.isBuilt()) {
            isShowBackgroundLocationGuide = Hawk.get(SHOWBACKGROUNDLOCATIONGUIDE, false);
        }
        return isShowBackgroundLocationGuide;
    }

    public boolean isShowChargeTab() {
        if (Hawk.isBuilt()) {
            isShowChargeTab = Hawk.get(SHOWCHARGETAB, true);
        }
        return isShowChargeTab;
    }

    public boolean isShownDriverAlertReminderDialog() {
        if (Hawk.isBuilt()) {
            isShownDriverAlertReminderDialog = Hawk.get(DRIVERALERTREMINDERDIALOG, false);
        }
        return isShownDriverAlertReminderDialog;
    }

    public boolean isShownOCRVinDialog() {
        if (Hawk.isBuilt()) {
            isShownOCRVinDialog = Hawk.get(ISSHOWNOCRVIN, false);
            return isShownOCRVinDialog;
        } else {
            return false;
        }
    }

    public boolean isShownScanVinDialog() {
        if (Hawk.isBuilt()) {
            isShownScanVinDialog = Hawk.get(ISSHOWNSCANVIN, false);
            return isShownScanVinDialog;
        } else {
            return false;
        }
    }

    /**
     * Memory only; filterHomeBgImage is the reader.
     */
    private void setHomeBgIndex(Integer index) {
        homeBgIndex = index;
    }

    /**
     * Only setEncKey calls this, to keep the key being replaced.
     */
    private void setLastEncKey(String key) {
        lastEncKey = key;
        if (Hawk.isBuilt()) {
            Hawk.put(LASTENCKEY, lastEncKey);
        }
    }

    private void setLastSignKey(String key) {
        lastSignKey = key;
        if (Hawk.isBuilt()) {
            Hawk.put(LASTSIGHKEY, lastSignKey);
        }
    }

    private void setProspectSavedVehicleList(List<String> prospectSavedVehicleList) {
        this.prospectSavedVehicleList = prospectSavedVehicleList;
        if (Hawk.isBuilt()) {
            Hawk.put(PROSPECTSAVEDVEHICLELIST, this.prospectSavedVehicleList);
        }
    }

    private void setReadRecallList(List<String> readRecallList) {
        this.readRecallList = readRecallList;
        if (Hawk.isBuilt()) {
            Hawk.put(READRECALLLIST, this.readRecallList);
        }
    }

    /**
     * Creates the CV vehicle info when missing and copies in only the non-null permissions, so a
     * null argument leaves the existing permission in place.
     */
    private SDMCVVehicleInfo updateCVVehiclePerms(SDMCVVehicleInfo vehicleInfo, SDMCVPermModel cvTermsAndConditionsPerm, SDMCVPermModel cvCautionsPerm, SDMCVPermModel cvPrivacyPerm, SDMCVPermModel cvHelpnetPerm) {
        if (vehicleInfo == null) {
            vehicleInfo = new SDMCVVehicleInfo();
        }
        if (cvTermsAndConditionsPerm != null) {
            vehicleInfo.setCvTermsAndConditionsPerm(cvTermsAndConditionsPerm);
        }
        if (cvCautionsPerm != null) {
            vehicleInfo.setCvCautionsPerm(cvCautionsPerm);
        }
        if (cvPrivacyPerm != null) {
            vehicleInfo.setCvPrivacyPerm(cvPrivacyPerm);
        }
        if (cvHelpnetPerm != null) {
            vehicleInfo.setCvHelpnetPerm(cvHelpnetPerm);
        }
        return vehicleInfo;
    }

    /**
     * Collects the POI id of each stored LOM geofence and returns them, or null when there are
     * none; the stored list itself is left unchanged.
     */
    public List<String> removeAllLOMGeofence() {
        List<SDMPlaceMarkInfo> markInfoList = getLomGeofenceList();
        if (markInfoList != null && markInfoList.size() > 0) {
            List<String> poiIdList = new ArrayList<>();
            for (SDMPlaceMarkInfo markInfo : markInfoList) {
                poiIdList.add(markInfo.getPoiId());
            }
            return poiIdList;
        }
        return null;
    }

    /**
     * Finds the driver whose message id equals audiId or whose internal user id, as text, equals
     * audiIdStr. If several match, the last one found is removed. The list is saved back for the
     * VIN even when nothing matched.
     */
    public void removeDriverInfo(String vin, String audiId, String audiIdStr) {
        List<SDMRemoteDriverInfo> driverInfoList = getDriverInfoList(vin);
        SDMRemoteDriverInfo remove = null;
        String removeAudiId;
        if (driverInfoList != null) {
            for (SDMRemoteDriverInfo info : driverInfoList) {
                removeAudiId = "";
                if (!TextUtils.isEmpty(audiId) && !TextUtils.isEmpty(info.getMessageId())) {
                    removeAudiId = info.getMessageId();
                    if (audiId.equals(removeAudiId)) {
                        remove = info;
                    }
                }
                // The internal user id is converted with + "", so an id of 5 is compared as "5".
                if (!TextUtils.isEmpty(audiIdStr) && !TextUtils.isEmpty(info.getInternalUserId() + "")) {
                    removeAudiId = info.getInternalUserId() + "";
                    if (audiIdStr.equals(removeAudiId)) {
                        remove = info;
                    }
                }
            }
            if (remove != null) {
                driverInfoList.remove(remove);
            }
            setDriverInfoList(vin, driverInfoList);
        }
    }

    /**
     * Gets the POI id from LocationUtil.getFormatId, removes the last favorite with that id, and
     * saves the list only when something was removed.
     */
    public void removeFavoritePOI(Object item) {
        String poiId = LocationUtil.getFormatId(item);
        List<SDMFavoritePOIModel> list = getFavoritePOIList();
        if (list != null && list.size() > 0) {
            SDMFavoritePOIModel removeModel = null;
            for (SDMFavoritePOIModel model : list) {
                if (model.getPoiInfo() != null && !TextUtils.isEmpty(model.getPoiInfo().getPoiId())) {
                    if (model.getPoiInfo().getPoiId().equals(poiId)) {
                        removeModel = model;
                    }
                }
            }
            if (removeModel != null) {
                list.remove(removeModel);
                setFavoritePOIList(list);
            }
        }
    }

    // Keeps at most 10 LOM geofences by dropping the oldest ones; returns the dropped POI ids
    public List<String> removeLOMGeofence(List<SDMPlaceMarkInfo> removeList) {
        List<SDMPlaceMarkInfo> markInfoList = getLomGeofenceList();
        if (markInfoList == null) {
            markInfoList = new ArrayList<>();
        }
        // removeList must be non-null; its places are only counted here, not added. Example with a
        // cap of 10: 8 stored plus 4 incoming makes 12, so the first 2 stored entries, the oldest
        // since addLomGeofence appends, are dropped and their ids returned.
        int sumCount = markInfoList.size() + removeList.size();
        if (sumCount > SDMAPIConstants.MAX_LOM_COUNT) {
            List<String> poiIdList = new ArrayList<>();
            List<SDMPlaceMarkInfo> needRemoveList = new ArrayList<>();
            for (int index = 0; index < sumCount - SDMAPIConstants.MAX_LOM_COUNT; index++) {
                try {
                    // Stops when the overflow exceeds what is stored: with 2 stored, 15 incoming
                    // and a cap of 10, both stored entries are dropped and no more.
                    if(index >= markInfoList.size()){
                        break;
                    }
                    SDMPlaceMarkInfo remove = markInfoList.get(index);
                    poiIdList.add(remove.getPoiId());
                    needRemoveList.add(remove);
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
            markInfoList.removeAll(needRemoveList);
            setLomGeofenceList(markInfoList);
            return poiIdList;
        }
        // Returns null, not an empty list, when the total fits the cap; nothing is saved in that
        // case.
        return null;
    }

    /**
     * Removes each stored geofence with the same POI id. An exception inside removeIf, such as
     * from a stored entry with a null id, is logged and the list is saved anyway.
     */
    public void removeLOMGeofence(SDMPlaceMarkInfo removeMarkInfo) {
        List<SDMPlaceMarkInfo> markInfoList = getLomGeofenceList();
        if (markInfoList != null && markInfoList.size() > 0) {
            try {
                markInfoList.removeIf(markInfo -> markInfo.getPoiId().equals(removeMarkInfo.getPoiId()));
            }catch (Exception ex){
                ex.printStackTrace();
            }
            setLomGeofenceList(markInfoList);
        }
    }

    /**
     * Writes only when the VIN was present.
     */
    public void removeProspectSavedVehicle(String vin) {
        List<String> vinList = getProspectSavedVehicleList();
        if (vinList == null) {
            vinList = new ArrayList<>();
        }
        if (vinList.contains(vin)) {
            vinList.remove(vin);
            setProspectSavedVehicleList(vinList);
        }
    }

    /**
     * Drops the entry for the current user id, lowercased as in updateUserResidence, and saves the
     * map even if it was null or unchanged.
     */
    public void removeUserResidence() {
        String email = getInstance().getUserId();
        Map<String, String> userResidenceMap = getUserResidenceMap();
        if (userResidenceMap != null && userResidenceMap.size() > 0) {
            userResidenceMap.remove(email.toLowerCase(AppUtils.getUsLocale()));
        }
        setUserResidenceMap(userResidenceMap);
    }

    public void setAccountPolicyEntity(AccountPolicyEntity accountPolicyEntity) {
        this.accountPolicyEntity = accountPolicyEntity;
        if (Hawk.isBuilt()) {
            Hawk.put(ACCOUNTPOLICY, this.accountPolicyEntity);
        }
    }

    /**
     * Memory only; the clearDataFor* methods reset it to 0.
     */
    public void setActiveEnrollInitial(int activeEnrollInitial) {
        this.activeEnrollInitial = activeEnrollInitial;
    }

    public void setAgreePolicy(boolean agree) {
        isAgreePolicy = agree;
        if (Hawk.isBuilt()) {
            Hawk.put(ISAGREEPOLICY, isAgreePolicy);
        }
    }

    public void setAgreeTerms(boolean agree) {
        isAgreeTerms = agree;
        if (Hawk.isBuilt()) {
            Hawk.put(ISAGREETERM, isAgreeTerms);
        }
    }

    public void setAllowGoogleAnalytics(boolean allow) {
        isAllowGoogleAnalytics = allow;
        if (Hawk.isBuilt()) {
            Hawk.put(ISALLOWGOOGLEANALYTICS, isAllowGoogleAnalytics);
        }
    }

    public void setAllowMaketingConsentStatus(int allow) {
        allowMaketingConsentStatus = allow;
        if (Hawk.isBuilt()) {
            Hawk.put(ALLOWMARKETINGCONSENT, allowMaketingConsentStatus);
        }
    }

    public void setAnalyticsTimestamp(String analyticsTimestamp) {
        this.analyticsTimestamp = analyticsTimestamp;
        if (Hawk.isBuilt()) {
            Hawk.put(ANALYTICSTIMESTAMP, this.analyticsTimestamp);
        }
    }

    public void setAnalyticsVersion(String version) {
        analyticsVersion = version;
        if (Hawk.isBuilt()) {
            Hawk.put(ANALYTICSVERSION, analyticsVersion);
        }
    }

    public void setAppStatusEnum(int appStatusEnum) {
        this.appStatusEnum = appStatusEnum;
    }

    public void setCDTLoginSuccess(boolean CDTLoginSuccess) {
        isCDTLoginSuccess = CDTLoginSuccess;
    }

    public void setCarlineInformationResponse(SDMCarlineInformationResponse carlineInformationResponse) {
        this.carlineInformationResponse = carlineInformationResponse;
    }

    public void setCodesWithTrimsResponse(SDMCodesWithTrimsResponse codesWithTrimsResponse) {
        this.codesWithTrimsResponse = codesWithTrimsResponse;
    }

    /**
     * Writes under the current user's suffix, so setUserData for the right account has to come
     * first.
     */
    public void setContentsResponse(SDMContentsResponse contentsResponse) {
        this.contentsResponse = contentsResponse;
        if (Hawk.isBuilt()) {
            Hawk.put(CONTENTS + getEncryptionUserId(), this.contentsResponse);
        }
    }

    public void setContractPdfData(String contractPdfData) {
        this.contractPdfData = contractPdfData;
    }

    public void setCountryNSCMappingList(List<SDMMMECountryNscMappingModel> countryNSCMappingList) {
        this.countryNSCMappingList = countryNSCMappingList;
        if (Hawk.isBuilt()) {
            Hawk.put(COUNTRYNSCMAPPING, this.countryNSCMappingList);
        }
    }

    public void setCouponList(List<SDMCouponModel> couponList) {
        this.couponList = couponList;
    }

    public void setCpAccountLinkDoNotShow(boolean cpAccountLinkDoNotShow) {
        this.cpAccountLinkDoNotShow = cpAccountLinkDoNotShow;
        if (Hawk.isBuilt()) {
            Hawk.put(CPACCOUNTLINKDONOTSHOW + getEncryptionUserId(), this.cpAccountLinkDoNotShow);
        }
    }

    public void setCpAvailable(Integer cpAvailable) {
        this.cpAvailable = cpAvailable;
    }

    /**
     * Memory only. A null session, or one reporting stop complete, also resets the stored start
     * timestamp to 0, which ends the 24-hour window in in24HourOfCpStartSession.
     */
    public void setCpChargeSession(SDMCPChargeSession cpChargeSession) {
        this.cpChargeSession = cpChargeSession;
        if(cpChargeSession == null || cpChargeSession.isStopComplete()){
            clearStartSessionTimestamp();
        }
    }

    public void setCpFilterModel(SDMCPFilterModel cpFilterModel) {
        this.cpFilterModel = cpFilterModel;
        if(Hawk.isBuilt()){
            Hawk.put(CPFILTERMODEL + getEncryptionUserId(), this.cpFilterModel);
        }
    }

    public void setCpUserStatus(Integer cpUserStatus) {
        this.cpUserStatus = cpUserStatus;
    }

    public void setCurrentLocation(Location currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setCvHelpnetTimestamp(String cvHelpnetTimestamp) {
        this.cvHelpnetTimestamp = cvHelpnetTimestamp;
    }

    public void setCvPrivacyTimestamp(String cvPrivacyTimestamp) {
        this.cvPrivacyTimestamp = cvPrivacyTimestamp;
    }

    public void setCvTermsTimestamp(String cvTermsTimestamp) {
        this.cvTermsTimestamp = cvTermsTimestamp;
    }

    public void setCvUBIStatus(Integer cvUBIStatus) {
        this.cvUBIStatus = cvUBIStatus;
    }

    public void setCvUBITimestamp(String cvUBITimestamp) {
        this.cvUBITimestamp = cvUBITimestamp;
    }

    public void setDeleteRecallCheck(boolean check) {
        deleteRecallCheck = check;
        if (Hawk.isBuilt()) {
            Hawk.put(DELETERECALLCHECK + getEncryptionUserId(), deleteRecallCheck);
        }
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        if (Hawk.isBuilt()) {
            Hawk.put(DEVICEID, this.deviceId);
        }
    }

    public void setDoorLockCheck(boolean check) {
        doorLockCheck = check;
        if (Hawk.isBuilt()) {
            Hawk.put(DOORLOCKCHECK + getEncryptionUserId(), doorLockCheck);
        }
    }

    /**
     * Saved under VEHICLEDRIVER plus the VIN and shared by all users.
     */
    public void setDriverInfoList(String vin, List<SDMRemoteDriverInfo> list) {
        driverInfoList = list;
        if (Hawk.isBuilt()) {
            Hawk.put(VEHICLEDRIVER + vin, driverInfoList);
        }
    }

    public void setEmailVerifyActiveStatus(Integer active) {
        emailVerifyActiveStatus = active;
        if (Hawk.isBuilt()) {
            Hawk.put(EMAILVERIFYACTIVE, emailVerifyActiveStatus);
        }
    }

    /**
     * Before saving, a different non-empty stored key is kept as the last key. Example: with key A
     * stored, setEncKey(B) makes getLastEncKey() return A. Calling setEncKey(B) again leaves A in
     * place because the keys match. With no stored key, no last key is written.
     */
    public void setEncKey(String encKey) {
        String oldEncKey = getEncKey();
        if (!TextUtils.isEmpty(oldEncKey)) {
            if (!oldEncKey.equals(encKey)) {
                setLastEncKey(oldEncKey);
            }
        }
        this.encKey = encKey;
        if (Hawk.isBuilt()) {
            Hawk.put(ENCKEY, this.encKey);
        }
    }

    /**
     * Stored under the SignUtil.encrypt form of the given user id, independent of guest mode.
     */
    public void setEnrollTimeStamp(String userId, long enrollTimeStamp) {
        this.enrollTimeStamp = enrollTimeStamp;
        if (Hawk.isBuilt()) {
            Hawk.put(ENROLLTIMESTAMP + SignUtil.encrypt(userId), this.enrollTimeStamp);
        }
    }

    public void setEvStatusInfo(SDMEVStatusResponse evStatusInfo) {
        this.evStatusInfo = evStatusInfo;
    }

    public void setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        if (Hawk.isBuilt()) {
            Hawk.put(FCMTOKEN, this.fcmToken);
        }
    }

    /**
     * Per-user, written with the guest-aware suffix.
     */
    public void setFingerPrintFlag(int flag) {
        fingerPrintFlag = flag;
        if (Hawk.isBuilt()) {
            Hawk.put(FINGERPRINTFLAG + getEncryptionUserId(), fingerPrintFlag);
        }
    }

    public void setFirstEngineStart(boolean isFirstEngineStart) {
        this.isFirstEngineStart = isFirstEngineStart;
        if (Hawk.isBuilt()) {
            Hawk.put(FIRSTENGINESTART + getEncryptionUserId(), this.isFirstEngineStart);
        }
    }

    public void setFirstSendToCar(boolean firstSendToCar) {
        isFirstSendToCar = firstSendToCar;
        if (Hawk.isBuilt()) {
            Hawk.put(ISFIRSTSENDTOCAR + getEncryptionUserId(), isFirstSendToCar);
        }
    }

    public void setFjGuestModeResponse(SDMMJOGuestModeListResponse fjGuestModeResponse) {
        this.fjGuestModeResponse = fjGuestModeResponse;
    }

    public void setGeofenceServiceModel(SDMGeofenceServiceModel geofenceServiceModel) {
        this.geofenceServiceModel = geofenceServiceModel;
    }

    /**
     * Leaving guest mode also clears the prospect flag, so a signed-in state does not keep an
     * earlier prospect flag. Changing this flag moves every per-user key between the empty suffix
     * and the user's own suffix.
     */
    public void setGuest(boolean guest) {
        isGuest = guest;
        if (Hawk.isBuilt()) {
            Hawk.put(ISGUEST, isGuest);
        }
        if (!isGuest) {
            setProspect(false);
        }
    }

    public void setGuestSaveVehicle(boolean save) {
        isGuestSaveVehicle = save;
        if (Hawk.isBuilt()) {
            Hawk.put(ISGUESTSAVEVEHICLE, isGuestSaveVehicle);
        }
    }

    public void setHasUnreadMessage(boolean hasUnreadMessage) {
        this.hasUnreadMessage = hasUnreadMessage;
    }

    public void setHasUsherSDKInitial(boolean hasUsherSDKInitial) {
        this.hasUsherSDKInitial = hasUsherSDKInitial;
    }

    public void setHealthReportInfo(SDMHealthReportResponse healthReportInfo) {
        this.healthReportInfo = healthReportInfo;
    }

    public void setHomeBgEV(boolean homeBgEV) {
        isHomeBgEV = homeBgEV;
        if (Hawk.isBuilt()) {
            Hawk.put(HOMEBGEV, isHomeBgEV);
        }
    }

    /**
     * Replaces the image list for this vehicle's background store key inside one device-wide map
     * and saves the whole map; other vehicles' lists are kept.
     */
    public void setHomeBgImageListAll(SDMUserVehicleItem vehicleItem, List<SDMBgImage> homeBgImageList) {
        homeBgImageListAll = getHomeBgImageListAll();
        if (homeBgImageListAll == null) {
            homeBgImageListAll = new HashMap<>();
        }
        homeBgImageListAll.put(vehicleItem.getBackgroundStoreKey(), new SDMBgImageListModel(homeBgImageList));
        if (Hawk.isBuilt()) {
            Hawk.put(HOMEBGIMAGELIST, homeBgImageListAll);
        }
    }

    public void setHomeBgNonEV(boolean homeBgNonEV) {
        isHomeBgNonEV = homeBgNonEV;
        if (Hawk.isBuilt()) {
            Hawk.put(HOMEBGNONEV, isHomeBgNonEV);
        }
    }

    public void setHomeSetDealerCheck(boolean check) {
        homeSetDealerCheck = check;
        if (Hawk.isBuilt()) {
            Hawk.put(HOMESETDEALER, homeSetDealerCheck);
        }
    }

    public void setHowTo2014q2Response(SDMHowTo2014q2Response howTo2014q2Response) {
        this.howTo2014q2Response = howTo2014q2Response;
    }

    public void setHvacSettings(SDMHVACSettings hvacSettings) {
        this.hvacSettings = hvacSettings;
    }

    public void setJellybeanModelList(List<SDMJellybeanModel> jellybeanModels) {
        jellybeanModelList = jellybeanModels;
        if (Hawk.isBuilt()) {
            Hawk.put(JELLYBEANMODEL, jellybeanModelList);
        }
    }

    public void setJellybeanVersion(String jellybeanVersion) {
        this.jellybeanVersion = jellybeanVersion;
        if (Hawk.isBuilt()) {
            Hawk.put(JELLYBEANVERSION, this.jellybeanVersion);
        }
    }

    /**
     * Written with getLoginUserEncryptionUserId, which skips the guest check, while isKeepLogin
     * reads with getEncryptionUserId; for a signed-in non-guest user both give the same key.
     */
    public void setKeepLogin(boolean isKeepLogin) {
        this.isKeepLogin = isKeepLogin;
        if (Hawk.isBuilt()) {
            Hawk.put(ISKEEP + getLoginUserEncryptionUserId(), this.isKeepLogin);
        }
    }

    public void setLanguageVersion(String languageVersion) {
        this.languageVersion = languageVersion;
        if (Hawk.isBuilt()) {
            Hawk.put(LANGUAGEVERSION, this.languageVersion);
        }
    }

    public void setLocalConfig(SDMLocalConfigModel config) {
        localConfig = config;
        if (Hawk.isBuilt()) {
            Hawk.put(LOCALCONFIG, localConfig);
        }
    }

    public void setLomEnable(boolean lomEnable) {
        this.lomEnable = lomEnable;
        if (Hawk.isBuilt()) {
            Hawk.put(LOMENABLE + getEncryptionUserId(), this.lomEnable);
        }
    }

    /**
     * Per-user; passing null writes null for the current user's key.
     */
    public void setLomGeofenceList(List<SDMPlaceMarkInfo> lomGeofenceList) {
        this.lomGeofenceList = lomGeofenceList;
        if (Hawk.isBuilt()) {
            Hawk.put(LOMGEOFENCE + getEncryptionUserId(), lomGeofenceList);
        }
    }

    public void setLomPushShowCheck(boolean show) {
        lomPushShowCheck = show;
        if (Hawk.isBuilt()) {
            Hawk.put(LOMPUSHSHOWCHECK + getEncryptionUserId(), lomPushShowCheck);
        }
    }

    public void setMarketConsentTimestamp(String marketConsentTimestamp) {
        this.marketConsentTimestamp = marketConsentTimestamp;
        if (Hawk.isBuilt()) {
            Hawk.put(MARKETINGCONSENTTIMESTAMP, this.marketConsentTimestamp);
        }
    }

    public void setMarketConsentVersion(String version) {
        marketConsentVersion = version;
        if (Hawk.isBuilt()) {
            Hawk.put(MARKETINGCONSENTVERSION, marketConsentVersion);
        }
    }

    public void setMyCarLocationInfo(SDMDealerModel myCarLocationInfo) {
        this.myCarLocationInfo = myCarLocationInfo;
    }

    public void setNeedUploadTermsType(SDMNeedUploadTermsType termsType) {
        this.needUploadTermsType = termsType;
        if (Hawk.isBuilt()) {
            Hawk.put(NEEDUPLOADTERMSTYPE, this.needUploadTermsType);
        }
    }

    public void setNewMNAOGuestVehicle(boolean newMNAOGuestVehicle) {
        isNewMNAOGuestVehicle = newMNAOGuestVehicle;
        if (Hawk.isBuilt()) {
            Hawk.put(MNAOGUESTVEHICLE, newMNAOGuestVehicle);
        }
    }

    public void setNewServiceSettings(SDMServiceSettings newServiceSettings) {
        this.newServiceSettings = newServiceSettings;
    }

    /**
     * Sets the in-memory dealer. When a vehicle is selected, it also puts the dealer on that
     * vehicle and writes the vehicle back into the list and selection through
     * updateUserVehicleList. clearNonPersistentData passes null, which clears the dealer on the
     * stored selected vehicle too.
     */
    public void setPreferredDealer(SDMDealerModel dealer) {
        preferredDealer = dealer;
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicleItem != null) {
            vehicleItem.setPreferDealer(dealer);
            updateUserVehicleList(vehicleItem);
        }
    }

    /**
     * Always replaces the in-memory model, but persists it only when vin is non-null, under the
     * user suffix plus that VIN.
     */
    public void setPreferredDealerIdModel(String vin, String id, String distributorCode) {
        SDMDealerIdModel model = new SDMDealerIdModel();
        model.setId(id);
        model.setDistributorCode(distributorCode);
        preferredDealerIdModel = model;
        if (Hawk.isBuilt() && vin != null) {
            Hawk.put(PREFERREDDEALERCODE + getEncryptionUserId() + vin, preferredDealerIdModel);
        }
    }

    public void setPrivacyTimestamp(String privacyTimestamp) {
        this.privacyTimestamp = privacyTimestamp;
        if (Hawk.isBuilt()) {
            Hawk.put(PRIVACYTIMESTAMP, this.privacyTimestamp);
        }
    }

    public void setPrivacyVersion(String version) {
        privacyVersion = version;
        if (Hawk.isBuilt()) {
            Hawk.put(PRIVACYVERSION, privacyVersion);
        }
    }

    public void setProfileInfo(SDMUserInfo profileInfo) {
        this.profileInfo = profileInfo;
    }

    public void setPropertiesData(SDMPropertiesResponse propertiesData) {
        this.propertiesData = propertiesData;
        if (Hawk.isBuilt()) {
            Hawk.put(PROPERTIESDATA, this.propertiesData);
        }
    }

    /**
     * Entering prospect mode also sets the Conductor language code to "2"; leaving it does not
     * change the code.
     */
    public void setProspect(boolean isProspect) {
        this.isProspect = isProspect;
        if (Hawk.isBuilt()) {
            Hawk.put(ISPROSPECT, isProspect);
        }
        if (this.isProspect) {
            ConductorUtils.setLanguageCode("2");
        }
    }

    public void setProspectModel(SDMProspectModel response) {
        this.prospectResponse = response;
    }

    public void setProspectSearchHistoryList(List<String> prospectSearchHistoryList) {
        this.prospectSearchHistoryList = prospectSearchHistoryList;
        if (Hawk.isBuilt()) {
            Hawk.put(PROSPECTSEARCHHISTORYLIST, prospectSearchHistoryList);
        }
    }

    public void setPushMessage(RemoteMessage pushMessage) {
        this.pushMessage = pushMessage;
    }

    public void setPushSettings(List<ConductorInboxMessage> pushSettings) {
        this.pushSettings = pushSettings;
    }

    public void setRemoteControlOpen(boolean remoteControlOpen) {
        this.remoteControlOpen = remoteControlOpen;
        if (Hawk.isBuilt()) {
            Hawk.put(REMOTECONTROLOPEN, this.remoteControlOpen);
        }
    }

    public void setRequestRSAFlag(int requestRSAFlag) {
        this.requestRSAFlag = requestRSAFlag;
    }

    public void setRoadsideRequestInfo(SDMRoadsideResponse roadsideRequestInfo) {
        this.roadsideRequestInfo = roadsideRequestInfo;
    }

    /**
     * Same flow as setPreferredDealer, for the sales dealer.
     */
    public void setSalesDealer(SDMDealerModel dealer) {
        salesDealer = dealer;
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicleItem != null) {
            vehicleItem.setSalesDealer(dealer);
            updateUserVehicleList(vehicleItem);
        }
    }

    /**
     * Same persistence rule as setPreferredDealerIdModel, under the sales-dealer key.
     */
    public void setSalesDealerIdModel(String vin, String id, String distributorCode) {
        SDMDealerIdModel model = new SDMDealerIdModel();
        model.setId(id);
        model.setDistributorCode(distributorCode);
        salesDealerIdModel = model;
        if (Hawk.isBuilt() && vin != null) {
            Hawk.put(SALESDEALERCODE + getEncryptionUserId() + vin, salesDealerIdModel);
        }
    }

    public void setScheduleResponse(SDMScheduleResponse scheduleResponse) {
        this.scheduleResponse = scheduleResponse;
    }

    public void setSearchDealerList(List<SDMDealerModel> searchDealerList) {
        this.searchDealerList = searchDealerList;
    }

    public void setSearchPOIList(List searchPOIList) {
        this.searchPOIList = searchPOIList;
    }

    /**
     * Stores the selection under the current user's key. A null selection is skipped when the
     * suffix is empty (guest or no login), which leaves the stored guest selection for
     * clearGuestSelectedVehicle. ConductorUtils is told about the selection even when Hawk is not
     * built.
     */
    public void setSelectedVehicle(SDMUserVehicleItem vehicleItem) {
        selectedVehicle = vehicleItem;
        if (Hawk.isBuilt()) {
            if (selectedVehicle != null || !TextUtils.isEmpty(getEncryptionUserId())) {
                Hawk.put(SELECTEDVEHICLE + getEncryptionUserId(), selectedVehicle);
            }
        }
        ConductorUtils.setCurrentVehicle(selectedVehicle);
    }

    public void setServiceHistoryResponse(SDMServiceHistoryResponse response) {
        serviceHistoryResponse = response;
        if (Hawk.isBuilt()) {
            Hawk.put(SERVICEHISTORY + getEncryptionUserId(), serviceHistoryResponse);
        }
    }

    public void setServiceSettings(SDMServiceSettings settings) {
        serviceSettings = settings;
        if (Hawk.isBuilt()) {
            Hawk.put(SERVICESETTING, serviceSettings);
        }
    }

    public void setServiceTypeResponse(SDMServiceTypesResponse response) {
        serviceTypeResponse = response;
        if (Hawk.isBuilt()) {
            Hawk.put(SERVICETYPE + getEncryptionUserId(), serviceTypeResponse);
        }
    }

    public void setSharePOIPlace(SDMGooglePOIModel sharePOIPlace) {
        this.sharePOIPlace = sharePOIPlace;
    }

    public void setShowBackgroundLocationGuide(boolean show) {
        isShowBackgroundLocationGuide = show;
        if (Hawk.isBuilt()) {
            Hawk.put(SHOWBACKGROUNDLOCATIONGUIDE, isShowBackgroundLocationGuide);
        }
    }

    public void setShowChargeTab(boolean showChargeTab) {
        isShowChargeTab = showChargeTab;
        if (Hawk.isBuilt()) {
            Hawk.put(SHOWCHARGETAB, isShowChargeTab);
        }
    }

    public void setShowOnBoarding(boolean isShowOnBoarding) {
        this.isShowOnBoarding = isShowOnBoarding;
        if (Hawk.isBuilt()) {
            Hawk.put(SHOWONBOARDING + getEncryptionUserId(), this.isShowOnBoarding);
        }
    }

    public void setShownDriverAlertReminderDialog(boolean isShownDriverAlertReminderDialog) {
        this.isShownDriverAlertReminderDialog = isShownDriverAlertReminderDialog;
        if (Hawk.isBuilt()) {
            Hawk.put(DRIVERALERTREMINDERDIALOG, this.isShownDriverAlertReminderDialog);
        }
    }

    public void setShownOCRVinDialog(boolean isShownOCRVinDialog) {
        this.isShownOCRVinDialog = isShownOCRVinDialog;
        if (Hawk.isBuilt()) {
            Hawk.put(ISSHOWNOCRVIN, this.isShownOCRVinDialog);
        }
    }

    public void setShownScanVinDialog(boolean isShownScanVinDialog) {
        this.isShownScanVinDialog = isShownScanVinDialog;
        if (Hawk.isBuilt()) {
            Hawk.put(ISSHOWNSCANVIN, this.isShownScanVinDialog);
        }
    }

    /**
     * Keeps the previous sign key exactly as setEncKey does for the encryption key.
     */
    public void setSignKey(String signKey) {
        String oldSignKey = getSignKey();
        if (!TextUtils.isEmpty(oldSignKey)) {
            if (!oldSignKey.equals(signKey)) {
                setLastSignKey(oldSignKey);
            }
        }
        this.signKey = signKey;
        if (Hawk.isBuilt()) {
            Hawk.put(SIGHKEY, this.signKey);
        }
    }

    public void setSpecialCharactors(SDMSpecialCharactors specialCharactors) {
        this.specialCharactors = specialCharactors;
        if (Hawk.isBuilt()) {
            Hawk.put(SPECIALCHARACTORS, this.specialCharactors);
        }
    }

    /**
     * Per-user; 0 is the cleared value.
     */
    public void setStartSessionTimestamp(long startSessionTimestamp) {
        this.startSessionTimestamp = startSessionTimestamp;
        if(Hawk.isBuilt()){
            Hawk.put(STARTSESSIONTIMESTAMP + getEncryptionUserId(), this.startSessionTimestamp);
        }
    }

    public void setSupportEmailDomains(String supportEmailDomains) {
        this.supportEmailDomains = supportEmailDomains;
        if (Hawk.isBuilt()) {
            Hawk.put(EMAILDOMAINS, this.supportEmailDomains);
        }
    }

    public void setSvtCallNumber(String svtCallNumber) {
        this.svtCallNumber = svtCallNumber;
    }

    public void setSvtServiceModel(SDMSVTServiceModel svtServiceModel) {
        this.svtServiceModel = svtServiceModel;
    }

    public void setTacInfo(SDMTacResponse tacInfo) {
        this.tacInfo = tacInfo;
        if (Hawk.isBuilt()) {
            Hawk.put(TACINFO, this.tacInfo);
        }
    }

    public void setTacRefreshTimestamp(long tacRefreshTimestamp) {
        this.tacRefreshTimestamp = tacRefreshTimestamp;
    }

    public void setTcVersion(double tcVersion) {
        this.tcVersion = tcVersion;
        if (Hawk.isBuilt()) {
            Hawk.put(TCVERSION, this.tcVersion);
        }
    }

    public void setTermsTimestamp(String termsTimestamp) {
        this.termsTimestamp = termsTimestamp;
        if (Hawk.isBuilt()) {
            Hawk.put(TERMSTIMESTAMP, this.termsTimestamp);
        }
    }

    public void setTermsVersion(String version) {
        termsVersion = version;
        if (Hawk.isBuilt()) {
            Hawk.put(TERMSVERSION, termsVersion);
        }
    }

    public void setTime24hourStatus(String status) {
        time24hourStatus = status;
        if (Hawk.isBuilt()) {
            Hawk.put(TIME24HOURSTATUS + getEncryptionUserId(), time24hourStatus);
        }
    }

    public void setTriggerGeofence(SDMPlaceMarkInfo triggerGeofence) {
        this.triggerGeofence = triggerGeofence;
    }

    /**
     * Replacing the login response changes getUserId, and with it the suffix of every per-user key
     * used afterwards.
     */
    public void setUserData(SDMLoginResponse userData) {
        this.userData = userData;
        if (Hawk.isBuilt()) {
            Hawk.put(USERDATA, this.userData);
        }
    }

    public void setUserResidenceMap(Map<String, String> userResidenceMap) {
        this.userResidenceMap = userResidenceMap;
        if (Hawk.isBuilt()) {
            Hawk.put(USERRESIDENCEMAP, this.userResidenceMap);
        }
    }

    /**
     * Persists the list, then passes it to ConductorUtils.syncVehicles; the WithoutConductor
     * variant skips the sync.
     */
    public void setUserVehicleList(List<SDMUserVehicleItem> list) {
        setUserVehicleListWithoutConductor(list);
        ConductorUtils.syncVehicles(userVehicleList);
    }

    /**
     * A null list is written only when a user suffix exists; for a guest, clearGuestVehicleList
     * removes the stored list.
     */
    public void setUserVehicleListWithoutConductor(List<SDMUserVehicleItem> list) {
        userVehicleList = list;
        if (Hawk.isBuilt()) {
            if (userVehicleList != null || !TextUtils.isEmpty(getEncryptionUserId())) {
                Hawk.put(USERVEHICLELIST + getEncryptionUserId(), userVehicleList);
            }
        }
    }

    public void setVehicleStatusInfo(SDMVehicleStatusResponse vehicleStatusInfo) {
        this.vehicleStatusInfo = vehicleStatusInfo;
    }

    public void setVehicleStatusPushSetting(SDMVehicleStatusPushSettingResponse vehicleStatusPushSetting) {
        this.vehicleStatusPushSetting = vehicleStatusPushSetting;
    }

    public void setWaypointPOIList(List<Object> waypointPOIList) {
        this.waypointPOIList = waypointPOIList;
    }

    /**
     * Uses the in-memory newer settings when present, else the stored ones, and asks them about
     * the current country; false when neither exists.
     */
    public boolean supportMyFinancing() {
        String country = LocaleUtils.getCountryCode();
        SDMServiceSettings settings = getNewServiceSettings();
        if (settings == null) {
            settings = getServiceSettings();
        }
        return settings != null ? settings.supportMyFinancing(country) : false;
    }

    /**
     * Both request-service checks share supportRequestService: the dealer variant passes a service
     * model, and the user variant passes the current country code.
     */
    public boolean supportRequestServiceForDealer(String serviceModel) {
        return supportRequestService(serviceModel);
    }

    public boolean supportRequestServiceForUser() {
        String country = LocaleUtils.getCountryCode();
        return supportRequestService(country);
    }

    private boolean supportRequestService(String serviceModel) {
        SDMServiceSettings settings = getNewServiceSettings();
        if (settings == null) {
            settings = getServiceSettings();
        }
        return settings != null ? settings.supportRequestService(serviceModel) : false;
    }

    /**
     * Marks each country whose code equals countryCode as selected and every other as unselected.
     * The objects come from the cached region list, so later getCountryList calls see the marks.
     * Each country needs a non-null code.
     */
    public void updateCountrySelectedStatus(String countryCode) {
        for (SDMCountryModel countryModel : getCountryList()) {
            countryModel.setSelected(false);
            if (countryModel.getCountryCode().equals(countryCode)) {
                countryModel.setSelected(true);
            }
        }
    }

    /**
     * Replaces the mobile phone on the memory-only profile with a new model holding the national
     * number from PhoneNumberFormatUtils. Does nothing when no profile is loaded, and changes
     * nothing when the profile lacks personal data.
     */
    public void updateProfilePhone(String phoneNumber, String countryCode) {
        if (profileInfo != null) {
            SDMUserInformation info = profileInfo.getUserInformation();
            if (info != null && info.getPersonalData() != null) {
                SDMPersonalDataInfo dataInfo = info.getPersonalData();
                SDMUserPhoneModel phone = new SDMUserPhoneModel();
                phone.setNational(PhoneNumberFormatUtils.formatNationalNumber(countryCode, phoneNumber));
                dataInfo.setMobilePhoneNumberModel(phone);
                info.setPersonalData(dataInfo);
            }
            profileInfo.setUserInformation(info);
            setProfileInfo(profileInfo);
        }
    }

    /**
     * Records the current country code for the current user id, lowercased with the US locale,
     * overwriting any earlier entry; isMatchUserResidence reads it back.
     */
    public void updateUserResidence() {
        String email = getInstance().getUserId();
        String countryCode = LocaleUtils.getCountryCode();
        Map<String, String> userResidenceMap = getUserResidenceMap();
        if (userResidenceMap == null) {
            userResidenceMap = new HashMap<>();
        }
        userResidenceMap.put(email.toLowerCase(AppUtils.getUsLocale()), countryCode);
        setUserResidenceMap(userResidenceMap);
    }

    /**
     * Merges the non-null CV permissions into the selected vehicle and saves the selection. It
     * then puts that vehicle object in place of the list entry with the same VIN. The list is
     * saved without a Conductor sync, even when no vehicle is selected.
     */
    public void updateUserVehicleCVTerms(SDMCVPermModel cvTermsAndConditionsPerm, SDMCVPermModel cvCautionsPerm, SDMCVPermModel cvPrivacyPerm, SDMCVPermModel cvHelpnetPerm) {
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicleItem != null) {
            SDMVehicleBaseInfo vehicleBaseInfo = vehicleItem.getVehicleBaseInfo();
            if (vehicleBaseInfo == null) {
                vehicleBaseInfo = new SDMVehicleBaseInfo();
            }
            vehicleBaseInfo.setVehicle(updateCVVehiclePerms(vehicleBaseInfo.getVehicle(), cvTermsAndConditionsPerm, cvCautionsPerm, cvPrivacyPerm, cvHelpnetPerm));
            vehicleItem.setVehicleBaseInfo(vehicleBaseInfo);
            SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
        }
        List<SDMUserVehicleItem> vehicleList = getUserVehicleList();
        if (vehicleList != null) {
            for (int count = 0; count < vehicleList.size(); count++) {
                SDMUserVehicleItem item = vehicleList.get(count);
                if (item != null && !TextUtils.isEmpty(item.getVin())) {
                    if (vehicleItem != null && !TextUtils.isEmpty(vehicleItem.getVin())) {
                        if (item.getVin().equals(vehicleItem.getVin())) {
                            vehicleList.set(count, vehicleItem);
                        }
                    }
                }
            }
            setUserVehicleListWithoutConductor(vehicleList);
        }
    }

    /**
     * Replaces each stored entry that VehicleHelper.isSameVehicle matches and updates the
     * selection when VehicleHelper.isSelectedVehicle says so. It then saves the list without a
     * Conductor sync.
     */
    public void updateUserVehicleList(SDMUserVehicleItem vehicleItem) {
        List<SDMUserVehicleItem> vehicleList = getUserVehicleList();
        if (vehicleList != null) {
            for (int count = 0; count < vehicleList.size(); count++) {
                SDMUserVehicleItem item = vehicleList.get(count);
                if (VehicleHelper.isSameVehicle(item, vehicleItem)) {
                    vehicleList.set(count, vehicleItem);
                }
            }
        }
        if(VehicleHelper.isSelectedVehicle(vehicleItem)) {
            setSelectedVehicle(vehicleItem);
        }
        setUserVehicleListWithoutConductor(vehicleList);
    }

    /**
     * Applies at most one update to each entry with the given VIN, in priority order: carline
     * detail, mileage, vehicle info, then vehicle info response. Example: passing both
     * carlineDescDetail and mileageResponse updates only the carline detail. The selected vehicle
     * is replaced when its VIN matches.
     */
    public void updateUserVehicleList(String vin, String carlineDescDetail, SDMGetMileageResponse mileageResponse, SDMVehicleInfoItem vehicleInfo, SDMGetVehicleInfoResponse vehicleInfoResponse) {
        List<SDMUserVehicleItem> vehicleList = getUserVehicleList();
        if (vehicleList != null) {
            for (int count = 0; count < vehicleList.size(); count++) {
                SDMUserVehicleItem item = vehicleList.get(count);
                if (item != null && !TextUtils.isEmpty(item.getVin()) && !TextUtils.isEmpty(vin) && item.getVin().equals(vin)) {
                    if (carlineDescDetail != null) {
                        item.setCarlineDescDetail(carlineDescDetail);
                    } else if (mileageResponse != null) {
                        item.setMileage(mileageResponse.getMileage());
                        item.setMilesPerDay(mileageResponse.getMilesPerDay());
                        item.setDrivingConditions(mileageResponse.getDrivingconditions());
                    } else if (vehicleInfo != null) {
                        VehicleHelper.applyVehicleInfo(item, vehicleInfo);
                    } else if (vehicleInfoResponse != null) {
                        item.setFirstRegistrationMonth(vehicleInfoResponse.getFirstRegistrationMonth());
                        item.setVehicleLicenseNumber(vehicleInfoResponse.getVehicleLicenseNumber());
                        item.setCarInsuranceInformation(vehicleInfoResponse.getCarInsuranceInformation());
                    }
                    vehicleList.set(count, item);
                    if (getSelectedVehicle() != null && !TextUtils.isEmpty(getSelectedVehicle().getVin())) {
                        if (getSelectedVehicle().getVin().equals(vin)) {
                            setSelectedVehicle(item);
                        }
                    }
                }
            }
        }
        // Only the vehicleInfo path goes through setUserVehicleList, so
        // ConductorUtils.syncVehicles runs for that update alone.
        if(vehicleInfo != null) {
            setUserVehicleList(vehicleList);
        }else {
            setUserVehicleListWithoutConductor(vehicleList);
        }
    }

    private Integer getHomeBgIndex() {
        return homeBgIndex;
    }

    /**
     * Device-wide map reloaded each call; null when nothing is stored.
     */
    private Map<String, SDMBgImageListModel> getHomeBgImageListAll() {
        if (Hawk.isBuilt()) {
            homeBgImageListAll = Hawk.get(HOMEBGIMAGELIST, null);
        }
        return homeBgImageListAll;
    }

    /**
     * Device-wide map from lowercased user id to country code, reloaded each call; null when
     * unset.
     */
    private Map<String, String> getUserResidenceMap() {
        if (Hawk.isBuilt()) {
            userResidenceMap = Hawk.get(USERRESIDENCEMAP, null);
        }
        return userResidenceMap;
    }

}
