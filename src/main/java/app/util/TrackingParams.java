/*
 * Builds string-keyed maps of analytics properties for screen and action events. Most builders
 * start from buildBaseParams, which reads the shared app data singleton for the user id, the
 * selected vehicle VIN and the location. It then stamps the current time and looks up screen
 * identifiers for the event name in a bundled JSON asset, after which each builder adds its own
 * keys. Identifying values such as names, VINs, phone numbers and street addresses pass through
 * ConductorUtils.hashValue first, while others are stored as plain text. The mail address, sign-up
 * and profile update builders finish with addCommonParams, and every public builder except
 * buildBaseParams returns null on an exception.
 */
package app.util;

import android.location.Location;
import android.text.TextUtils;

import com.google.gson.Gson;
import app.address.FeatureFlags;
import app.address.LocaleUtils;

import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMVehicleRegularMntInfo;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMPlaceOtherInfoModel;
import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInformation;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleAlertInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDoor;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleDriveInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRemoteInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.profile.SDMEditProfileRequest;
import com.ralrerix.ushersdk.SignUpParam;

import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackingParams {

    /**
     * Starts most event maps. A non-empty vin argument wins over the currently selected vehicle.
     * Any exception yields an empty map instead of null, so builders that call put on the result
     * do not fail on it.
     */
    public static Map<String, String> buildBaseParams(String conductorName, String vin) {
        try {
            Map<String, String> params = new HashMap<>();
            // The user id is stored only in hashed form; an empty id leaves MyMazdaID out.
            if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getUserId())) {
                params.put("MyMazdaID", ConductorUtils.hashValue(SDMAppDataUtil.getInstance().getUserId()));
            }
            if (!TextUtils.isEmpty(vin)) {
                // Upper-casing with a fixed US locale gives the same text on every device
                // language, so differently cased input hashes alike.
                vin = vin.toUpperCase(AppUtils.getUsLocale());
                params.put("vin_no", ConductorUtils.hashValue(vin));
            }
            else if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSelectVehicleVin())) {
                vin = SDMAppDataUtil.getInstance().getSelectVehicleVin().toUpperCase(AppUtils.getUsLocale());
                params.put("vin_no", ConductorUtils.hashValue(vin));
            }
            // Event time is epoch milliseconds as a decimal string.
            params.put("Operation time", "" + String.valueOf(System.currentTimeMillis()));
            Location location = SDMAppDataUtil.getInstance().getCurrentLocation();
            // A location whose latitude or longitude is exactly 0 is treated as no fix and
            // omitted.
            if (location != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
                params.put("Latitude", "" + String.valueOf(location.getLatitude()));
                params.put("Longtitude", "" + String.valueOf(location.getLongitude()));
            }
            // The asset is read and parsed again on every call; an empty result simply skips the
            // screen tags.
            String jsonString = AppUtils.readAssetText(SDMApplication.getInstance(), "conductor_tags.json");
            if (!TextUtils.isEmpty(jsonString)) {
                try {
                    JSONObject generalTagObject = new JSONObject(jsonString);
                    if (generalTagObject.has(conductorName)) {
                        // The entry is read as text and parsed again, so it may be stored either
                        // as a nested object or as a string holding JSON.
                        String subTagString = generalTagObject.getString(conductorName);
                        if (!TextUtils.isEmpty(subTagString)) {
                            JSONObject subTagObject = new JSONObject(subTagString);
                            // A missing key throws JSONException, caught below, so keys put before
                            // it stay; if "Action ID" is absent, the map keeps only "Screen No".
                            params.put("Screen No", subTagObject.getString("Screen No"));
                            params.put("Action ID", subTagObject.getString("Action ID"));
                            params.put("Screen Code", subTagObject.getString("Screen Code"));
                        }
                    }
                } catch (JSONException e) {
                    // A malformed asset is only logged; the map still carries the user, vehicle,
                    // time and location fields.
                    e.printStackTrace();
                }
            }
            return params;
        }
        catch (Exception ex) {
            return new HashMap<>();
        }
    }

    public static Map<String, String> buildTitleParams(String conductorName, String title) {
        try {
            // No vin is passed, so vin_no comes from the selected vehicle. The key here is "Title"
            // with a capital T, unlike the lowercase "title" used by buildTitleActionParams and by
            // the builders that skip buildBaseParams.
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(title)) {
                params.put("Title", title);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Carries only a lowercase "title" key, with no user, vehicle, time or screen fields; its
     * output matches buildTitleOnlyParams.
     */
    public static Map<String, String> buildTitleMapParams(String title) {
        try {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildPlaceParams(String conductorName, String title, SDMPlaceMarkInfo sdmPlaceMarkInfo) {
        try {
            // Adds the search text as "Search Bar" plus details from the selected place, each only
            // when present; a null place adds nothing.
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(title)) {
                params.put("Search Bar", title);
            }
            if (sdmPlaceMarkInfo != null) {
                SDMPlaceOtherInfoModel otherInfoModel = sdmPlaceMarkInfo.getOtherInformationModel();
                if (otherInfoModel != null) {
                    // The address is looked up with getAddress(false) and stored as DESTINATION;
                    // an empty or missing address leaves the key out.
                    if (!TextUtils.isEmpty(otherInfoModel.getAddress(false))) {
                        params.put("DESTINATION", otherInfoModel.getAddress(false));
                    }
                }
                // The place name goes in as POI whether or not an address was found.
                if (!TextUtils.isEmpty(sdmPlaceMarkInfo.getName())) {
                    params.put("POI", sdmPlaceMarkInfo.getName());
                }
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildTitleActionParams(String conductorName, String title, String action) {
        try {
            // The base map has no vehicle override; title and action go in unhashed under
            // lowercase keys.
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(action)) {
                params.put("action", action);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Builds only from its arguments: there are no base fields, and each key appears only when its
     * value is non-empty.
     */
    public static Map<String, String> buildMenuParams(String menu, String subMenu, String title, String url) {
        try {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            if (!TextUtils.isEmpty(url)) {
                params.put("url", url);
            }
            if (!TextUtils.isEmpty(menu)) {
                params.put("menu", menu);
            }
            if (!TextUtils.isEmpty(subMenu)) {
                params.put("submenu", subMenu);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildQuickLinkParams(String conductorName, String title, String url) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(title)) {
                // The quick-link title and URL are stored unhashed alongside the base fields.
                params.put("open-quick-link-title", title);
            }
            if (!TextUtils.isEmpty(url)) {
                params.put("open-quick-link-url", url);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildPhoneParams(String conductorName, String phoneNumber) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(phoneNumber)) {
                // The phone number is hashed; addPersonalDataParams writes the same key from
                // profile data.
                params.put("PHONE NO(MOBILE)", ConductorUtils.hashValue(phoneNumber));
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildEmailParams(String conductorName, String email) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            // The email is hashed before storing, as it is in the sign-up and profile builders.
            if (!TextUtils.isEmpty(email)) {
                params.put("E-MAIL ADDRESS", ConductorUtils.hashValue(email));
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildMailAddressParams(String conductorName) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            // MAIL ADDRESS holds the hash of the user id, the same value that buildBaseParams
            // already placed under MyMazdaID.
            if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getUserId())) {
                params.put("MAIL ADDRESS", ConductorUtils.hashValue(SDMAppDataUtil.getInstance().getUserId()));
            }
            return addCommonParams(params);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Collects sign-up form data. Top-level names are hashed, nested fields come from the
     * additional-info JSON, and the result ends with the common OS, version and language keys.
     */
    public static Map<String, String> buildSignUpParams(String conductorName, Date birthDate, String email, SignUpParam signUpParam) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (birthDate != null) {
                // The birth date goes in as unhashed epoch milliseconds.
                params.put("BIRTH DATE", "" + String.valueOf(birthDate.getTime()));
            }
            if (!TextUtils.isEmpty(email)) {
                params.put("E-MAIL ADDRESS", ConductorUtils.hashValue(email));
            }
            if (signUpParam != null) {
                if (!TextUtils.isEmpty(signUpParam.getLastName())) {
                    params.put("LAST NAME", ConductorUtils.hashValue(signUpParam.getLastName()));
                }
                if (!TextUtils.isEmpty(signUpParam.getFirstName())) {
                    params.put("FIRST NAME", ConductorUtils.hashValue(signUpParam.getFirstName()));
                }
                if (signUpParam.getAdditionalInfo() != null) {
                    try {
                        // The additional info is turned into text and parsed as JSON. Each
                        // getString throws JSONException when its key is missing, which ends this
                        // block at the catch: with no "userInformation" key, no middle name,
                        // gender or personal data are added, though the earlier name keys remain.
                        JSONObject jsonObject = new JSONObject(signUpParam.getAdditionalInfo().toString());
                        SDMUserInformation sdmUserInformation = null;
                        if (!TextUtils.isEmpty(jsonObject.getString("userInformation"))) {
                            // A malformed userInformation string makes Gson throw its own runtime
                            // exception, not JSONException, so it passes the inner catch and the
                            // method returns null.
                            sdmUserInformation = new Gson().fromJson(jsonObject.getString("userInformation"), SDMUserInformation.class);
                        }
                        // Middle and second last names come from the JSON's top-level keys and are
                        // hashed.
                        if (!TextUtils.isEmpty(jsonObject.getString("middleName"))) {
                            params.put("MIDDLE NAME", ConductorUtils.hashValue(jsonObject.getString("middleName")));
                        }
                        if (!TextUtils.isEmpty(jsonObject.getString("secondLastName"))) {
                            params.put("SECOND LAST NAME", ConductorUtils.hashValue(jsonObject.getString("secondLastName")));
                        }
                        // GENDER comes from the prefix field or the sex field, depending on the
                        // feature flag, and is stored unhashed; only the chosen key is read, and
                        // if it is missing the personal data is skipped too.
                        if (FeatureFlags.usesPrefixForGender()) {
                            if (!TextUtils.isEmpty(jsonObject.getString("prefix"))) {
                                params.put("GENDER", jsonObject.getString("prefix"));
                            }
                        }
                        else {
                            if (!TextUtils.isEmpty(jsonObject.getString("sex"))) {
                                params.put("GENDER", jsonObject.getString("sex"));
                            }
                        }
                        SDMPersonalDataInfo personalDataInfo = null;
                        if (sdmUserInformation != null) {
                            personalDataInfo = sdmUserInformation.getPersonalData();
                        }
                        // Called even when no personal data was parsed; it does nothing for null.
                        addPersonalDataParams(personalDataInfo, params);
                    }
                    catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return addCommonParams(params);
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Has the same shape as sign-up, but every name field comes from typed getters on the request,
     * so no missing-key exception can cut the list short.
     */
    public static Map<String, String> buildProfileUpdateParams(String conductorName, Date birthDate, String email, SDMEditProfileRequest editProfileRequest) {
        try {
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (birthDate != null) {
                params.put("BIRTH DATE", "" + String.valueOf(birthDate.getTime()));
            }
            if (!TextUtils.isEmpty(email)) {
                params.put("E-MAIL ADDRESS", ConductorUtils.hashValue(email));
            }
            if (editProfileRequest != null) {
                SDMUserInformation sdmUserInformation = null;
                // User information arrives as a JSON string and is parsed with Gson; a parse
                // failure ends in the outer catch and a null result.
                if (!TextUtils.isEmpty(editProfileRequest.getUserInformation())) {
                    sdmUserInformation = new Gson().fromJson(editProfileRequest.getUserInformation(), SDMUserInformation.class);
                }
                SDMPersonalDataInfo personalDataInfo = null;
                if (sdmUserInformation != null) {
                    personalDataInfo = sdmUserInformation.getPersonalData();
                }
                if (!TextUtils.isEmpty(editProfileRequest.getLastName())) {
                    params.put("LAST NAME", ConductorUtils.hashValue(editProfileRequest.getLastName()));
                }
                if (!TextUtils.isEmpty(editProfileRequest.getFirstName())) {
                    params.put("FIRST NAME", ConductorUtils.hashValue(editProfileRequest.getFirstName()));
                }
                if (!TextUtils.isEmpty(editProfileRequest.getMiddleName())) {
                    params.put("MIDDLE NAME", ConductorUtils.hashValue(editProfileRequest.getMiddleName()));
                }
                if (!TextUtils.isEmpty(editProfileRequest.getSecondLastName())) {
                    params.put("SECOND LAST NAME", ConductorUtils.hashValue(editProfileRequest.getSecondLastName()));
                }
                // GENDER here always comes from the prefix, regardless of the feature flag used at
                // sign-up.
                if (!TextUtils.isEmpty(editProfileRequest.getPrefix())) {
                    params.put("GENDER", editProfileRequest.getPrefix());
                }
                addPersonalDataParams(personalDataInfo, params);
                if (sdmUserInformation != null) {
                    // Enrollment and card info are read only from the parsed user information;
                    // without it, these keys are skipped.
                    SDMUserInformation.SDMEnrollInfo enrollInfo = sdmUserInformation.getJafEnrollmentInformation();
                    SDMUserInformation.SDMCardInfo cardInfo = sdmUserInformation.getMzPlusCardInformation();
                    if (enrollInfo != null) {
                        // The JAF contractor name and membership number are stored as plain text,
                        // while the card fields below are hashed.
                        if (!TextUtils.isEmpty(enrollInfo.getContractorName())) {
                            params.put("JAF NAME", enrollInfo.getContractorName());
                        }
                        if (!TextUtils.isEmpty(enrollInfo.getMembershipNumber())) {
                            params.put("JAF NO", enrollInfo.getMembershipNumber());
                        }
                    }
                    if (cardInfo != null) {
                        if (!TextUtils.isEmpty(cardInfo.getContractorName())) {
                            params.put("MZ PLUS COTRUCTOR NAME", ConductorUtils.hashValue(cardInfo.getContractorName()));
                        }
                        if (!TextUtils.isEmpty(cardInfo.getCustomerNumber())) {
                            params.put("MZ PLUS COTRUCTOR ID", ConductorUtils.hashValue(cardInfo.getCustomerNumber()));
                        }
                    }
                }
            }
            return addCommonParams(params);
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildVehicleRegistrationParams(String conductorName,
                                                                     String nickname, String licenseNumber,
                                                                     String regYearMonth, SDMCarInsuranceInfo carInsuranceInfo,
                                                                     SDMUserVehicleItem userVehicleItem) {
        try {
            // userVehicleItem must be non-null; otherwise the call throws and the method returns
            // null. Its VIN feeds vin_no, and when that VIN is empty buildBaseParams falls back to
            // the selected vehicle.
            Map<String, String> params = buildBaseParams(conductorName, userVehicleItem.getVin());
            if (!TextUtils.isEmpty(nickname)) {
                params.put("Nickname", nickname);
            }
            if (!TextUtils.isEmpty(userVehicleItem.getVin())) {
                // VIN repeats the vin_no hash, computed from the same upper-cased VIN.
                params.put("VIN", ConductorUtils.hashValue(userVehicleItem.getVin().toUpperCase(AppUtils.getUsLocale())));
            }
            if (!TextUtils.isEmpty(userVehicleItem.getCarlineName())) {
                params.put("Carline Name", userVehicleItem.getCarlineName());
            }
            if (!TextUtils.isEmpty(licenseNumber)) {
                params.put("Vehicle License Number", ConductorUtils.hashValue(licenseNumber));
            }
            if (!TextUtils.isEmpty(regYearMonth)) {
                // The first registration month is stored as given, unhashed.
                params.put("First Registration Month", regYearMonth);
            }
            // The insurance company name stays plain while the contractor name is hashed.
            if (carInsuranceInfo != null) {
                if (!TextUtils.isEmpty(carInsuranceInfo.getInsuranceCompanyName())) {
                    params.put("Insurance Company Name", carInsuranceInfo.getInsuranceCompanyName());
                }
                if (!TextUtils.isEmpty(carInsuranceInfo.getContractorName())) {
                    params.put("Insurance Contractor Name", ConductorUtils.hashValue(carInsuranceInfo.getContractorName()));
                }
            }
            // Motor Vehicle Inspection is always present, with an empty value.
            params.put("Motor Vehicle Inspection", "");
            if (userVehicleItem.getEngine() != null && !TextUtils.isEmpty(userVehicleItem.getEngine().getEngDetail())) {
                params.put("Engine", userVehicleItem.getEngine().getEngDetail());
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildVehicleStatusParams(String conductorName) {
        try {
            // Reads the status cached in the app data singleton; when none is stored, only base
            // fields and VIN are returned.
            SDMVehicleStatusResponse vehicleStatusResponse = SDMAppDataUtil.getInstance().getVehicleStatusInfo();
            Map<String, String> params = buildBaseParams(conductorName, null);
            // Both vin_no and VIN hold the hash of the selected vehicle's upper-cased VIN.
            if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSelectVehicleVin())) {
                String vin = SDMAppDataUtil.getInstance().getSelectVehicleVin().toUpperCase(AppUtils.getUsLocale());
                params.put("VIN", ConductorUtils.hashValue(vin));;
            }
            if (vehicleStatusResponse != null) {
                // Remote and alert info are checked separately, so either may be missing without
                // dropping the other's fields.
                SDMVehicleRemoteInfo vehicleRemoteInfo = vehicleStatusResponse.getRemoteInfo();
                SDMVehicleAlertInfo vehicleAlertInfo = vehicleStatusResponse.getAlertInfo();
                if (vehicleRemoteInfo != null && vehicleRemoteInfo.getDriveInformation() != null) {
                    SDMVehicleDriveInfo vehicleDriveInfo = vehicleRemoteInfo.getDriveInformation();
                    if (!TextUtils.isEmpty(vehicleDriveInfo.getFormatOdoDispValue())) {
                        params.put("Odometer", vehicleDriveInfo.getFormatOdoDispValue());
                    }
                }
                if (vehicleRemoteInfo != null && vehicleRemoteInfo.getResidualFuel() != null) {
                    // Fuel segment is the raw fuel value with a percent sign appended; for
                    // example, 45 becomes "45%".
                    params.put("Fuel segment", vehicleRemoteInfo.getResidualFuel().getFuelSegementDActl() + "%");
                }
                // The newest update date is stored as epoch milliseconds.
                if (vehicleStatusResponse.getNewestUpdateDate() != null) {
                    params.put("Latest updated date", "" + String.valueOf(vehicleStatusResponse.getNewestUpdateDate().getTime()));
                }
                if (vehicleAlertInfo != null && vehicleAlertInfo.getDoor() != null) {
                    SDMVehicleDoor door = vehicleAlertInfo.getDoor();
                    // Door follows hasDoorOpen, while Trunk, Hood and Hazard are "1" only when
                    // their status equals exactly 1, so any other code maps to "0".
                    params.put("Door", door.hasDoorOpen() ? "1" : "0");
                    params.put("Trunk", door.getDrStatTrnkLg() == 1 ? "1" : "0");
                    params.put("Hood", door.getDrStatHood() == 1 ? "1" : "0");
                }
                if (vehicleAlertInfo != null && vehicleAlertInfo.getHazardLamp() != null) {
                    params.put("Hazard", vehicleAlertInfo.getHazardLamp().getHazardSw() == 1 ? "1" : "0");
                }
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildHealthReportParams(String conductorName) {
        try {
            SDMHealthReportResponse healthReportResponse = SDMAppDataUtil.getInstance().getHealthReportInfo();
            Map<String, String> params = buildBaseParams(conductorName, null);
            if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSelectVehicleVin())) {
                String vin = SDMAppDataUtil.getInstance().getSelectVehicleVin().toUpperCase(AppUtils.getUsLocale());
                params.put("VIN", ConductorUtils.hashValue(vin));;
            }
            // Only the first entry of the remote info list is used; a null or empty list leaves
            // only the base fields and VIN.
            if (healthReportResponse != null && healthReportResponse.getRemoteInfos() != null
                    && healthReportResponse.getRemoteInfos().size() > 0) {
                SDMHealthReportInfo healthReportInfo = healthReportResponse.getRemoteInfos().get(0);
                if (healthReportInfo != null) {
                    if (!TextUtils.isEmpty(healthReportInfo.getFormatOdoDispValue())) {
                        params.put("Odometer", healthReportInfo.getFormatOdoDispValue());
                    }
                    if (!TextUtils.isEmpty(healthReportInfo.getOccurrenceDate())) {
                        // The occurrence date text is parsed as UTC and stored as epoch
                        // milliseconds; a null parse result is skipped.
                        Date parsedDate = DateFormatUtils.parseUtcDate(healthReportInfo.getOccurrenceDate());
                        if (parsedDate != null) {
                            params.put("Latest updated date", "" + String.valueOf(parsedDate.getTime()));
                        }
                    }
                    // Remaining distance uses the preformatted text from the oil maintenance info.
                    if (healthReportInfo.getOilMntInformation() != null && !TextUtils.isEmpty(healthReportInfo.getOilMntInformation().getFormatRemOilDist())) {
                        params.put("Remaining distance", healthReportInfo.getOilMntInformation().getFormatRemOilDist());
                    }
                    // Amount of engine oil is always written, as the string form of the warning
                    // value.
                    params.put("Amount of engine oil", "" + healthReportInfo.getWngOilAmountExceed());
                    SDMVehicleRegularMntInfo regularMntInfo = healthReportInfo.getRegularMntInformation();
                    if (regularMntInfo != null) {
                        // Maintenance Date is added only when the set date is not flagged invalid
                        // and converts to a Date.
                        if (!regularMntInfo.isMntSetDateInvalid()) {
                            Date parsedDate = regularMntInfo.formatStringData();
                            if (parsedDate != null) {
                                params.put("Maintenance Date", "" + String.valueOf(parsedDate.getTime()));
                            }
                        }
                        // The maintenance distance is added whether or not the date was valid.
                        if (!TextUtils.isEmpty(regularMntInfo.getFormatMntSetDist())) {
                            params.put("Distance to Maintenance", regularMntInfo.getFormatMntSetDist());
                        }
                    }
                    // Lighting system is always written: "1" when hasLampOn is true, otherwise
                    // "0".
                    params.put("Lighting system", healthReportInfo.hasLampOn() ? "1" : "0");
                }
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildUrlParams(String title, String urlString, String category) {
        try {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            // Only the path of the URL is kept; scheme, host, query and fragment are dropped. A
            // malformed string throws MalformedURLException, so the whole method returns null and
            // the title is lost too.
            if (!TextUtils.isEmpty(urlString)) {
                URL url = new URL(urlString);
                if (!TextUtils.isEmpty(url.getPath())) {
                    params.put("url", url.getPath());
                }
            }
            // name defaults to "Others" when no category is given, so this key is always present.
            if (!TextUtils.isEmpty(category)) {
                params.put("name", category);
            }
            else {
                params.put("name", "Others");
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildYearModelParams(String year, String model, String action) {
        try {
            Map<String, String> params = new HashMap<>();
            // Keeps only non-empty arguments and adds no base, common or hashed fields.
            if (!TextUtils.isEmpty(year)) {
                params.put("year", year);
            }
            if (!TextUtils.isEmpty(model)) {
                params.put("model", model);
            }
            if (!TextUtils.isEmpty(action)) {
                params.put("action", action);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildKeywordParams(String keyword) {
        try {
            Map<String, String> params = new HashMap<>();
            // An empty or null keyword yields an empty map, not null.
            if (!TextUtils.isEmpty(keyword)) {
                params.put("keyword", keyword);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildTitleOnlyParams(String title) {
        try {
            Map<String, String> params = new HashMap<>();
            if (!TextUtils.isEmpty(title)) {
                params.put("title", title);
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    public static Map<String, String> buildSecondaryIdParams(String conductorName, String secondaryId, String vin) {
        try {
            // A non-empty vin argument overrides the selected vehicle for vin_no; the secondary id
            // is hashed.
            Map<String, String> params = buildBaseParams(conductorName, vin);
            if (!TextUtils.isEmpty(secondaryId)) {
                params.put("Secondary ID", ConductorUtils.hashValue(secondaryId));
            }
            return params;
        }
        catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds the same three keys to the map passed in and returns that same instance. A failure
     * partway keeps the keys already put; for example, OS stays without App version if the version
     * lookup throws.
     */
    private static Map<String, String> addCommonParams(Map<String, String> params) {
        try {
            params.put("OS", "ANDROID");
            params.put("App version", AppUtils.getVersionName());
            params.put("User Language", LocaleUtils.getLocale());
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * Fills params in place from profile data and does nothing for null. Names, street addresses
     * and phone numbers are hashed, while zip, prefecture and city go in as plain text. An
     * exception stops the filling but keeps the keys already added.
     */
    private static void addPersonalDataParams(SDMPersonalDataInfo personalDataInfo, Map<String, String> params) {
        if (personalDataInfo != null) {
            try {
                if (!TextUtils.isEmpty(personalDataInfo.getFamilyNameKana())) {
                    params.put("LAST NAME(KANA)", ConductorUtils.hashValue(personalDataInfo.getFamilyNameKana()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getFirstNameKana())) {
                    params.put("FIRST NAME(KANA)", ConductorUtils.hashValue(personalDataInfo.getFirstNameKana()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getZipCode())) {
                    params.put("ZiP", personalDataInfo.getZipCode());
                }
                if (!TextUtils.isEmpty(personalDataInfo.getState())) {
                    params.put("PREFECTURE", personalDataInfo.getState());
                }
                if (!TextUtils.isEmpty(personalDataInfo.getCity())) {
                    params.put("CITY", personalDataInfo.getCity());
                }
                if (!TextUtils.isEmpty(personalDataInfo.getStreetAddress1())) {
                    params.put("ADDRESS1", ConductorUtils.hashValue(personalDataInfo.getStreetAddress1()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getStreetAddress2())) {
                    params.put("ADDRESS2", ConductorUtils.hashValue(personalDataInfo.getStreetAddress2()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getStreetAddress3())) {
                    params.put("ADDRESS3", ConductorUtils.hashValue(personalDataInfo.getStreetAddress3()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getFormatPhoneNumber())) {
                    params.put("PHONE NO(MOBILE)", ConductorUtils.hashValue(personalDataInfo.getFormatPhoneNumber()));
                }
                if (!TextUtils.isEmpty(personalDataInfo.getFormatHomeNumber())) {
                    params.put("PHONE NO", ConductorUtils.hashValue(personalDataInfo.getFormatHomeNumber()));
                }
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
