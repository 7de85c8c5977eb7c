/*
 * Holds one user vehicle as a serializable bean of registration, dealer, color and owner fields,
 * and derives from them, the nested vehicle base info, the flag model, permission objects and the
 * subscription list which app features the vehicle supports. Most capability checks build on
 * isCVVehicle, which picks the vehicle category from market feature flags and the base info's
 * vehicle type, and on isEVVehicle and isManualVehicle layered on top of it. Service checks then
 * combine a base-info flag, a matching permission object and isDisplayService, which reads the
 * subscription status for the service id and judges it per entry point. Guest sessions, read from
 * the SDMAppDataUtil singleton, bypass several checks, and the two dealer setters push their ids
 * into that singleton keyed by vin, so vin should be set before them.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;
import com.talrevia.mymazda.models.cv.profile.SDMGeofencePermissionInfo;
import com.talrevia.mymazda.models.cv.profile.SDMRemotePermissionInfo;
import com.talrevia.mymazda.models.cv.profile.SDMSvtPermissionInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVServiceInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVVehicleInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionDetailInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleFlagModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;
import java.util.List;

@SuppressWarnings({"unused"})
public class SDMUserVehicleItem implements Serializable {
    private String primaryCustId;
    private String vin;
    private String driveCode;
    private String fuelType;
    private String modelDate;
    private String carlineCode;
    private String mdlCode;
    private String carlineDesc;
    private String carlineDescDetail;
    private SDMUserVehicleEngine engine;
    private String intColorCode;
    private String intColorDesc;
    private String extColorCode;
    private String extColorDesc;
    private SDMUserVehicleTransmission transmission;
    private String bodyId;
    private String trim;
    private List<SDMPreferredDealerModel> preferredDealerCodeList;
    private String mileage;
    private String purchaseDate;
    private String carline;
    private String mdlYear;
    // Source of the registration status and the primary-driver flag; when null, getVinRegistStatus
    // yields 0 and isPrimaryDriver yields false, so isEnrolled reduces to isCVVehicle and
    // isCVNotEnrolled is false.
    private SDMVehicleFlagModel vehicleFlagModel;
    private String freePickerItem;
    private String drivingConditions;
    // Matched against the part after the dash in each option of getSelectedMilesPerDay; only the
    // private getter reads it.
    private String milesPerDay;
    private String firstRegistrationMonth;
    private String vehicleLicenseNumber;

    public String getAIC() {
        return AIC;
    }

    public void setAIC(String AIC) {
        this.AIC = AIC;
    }

    private String currentownerflag;
    private String leaseMaturityDate;
    private boolean isAddVehicleSuccess;
    private SDMDealerModel preferDealer;
    private SDMDealerModel salesDealer;
    private boolean isEnrollSelect;
    private String AIC;

    // Starts true, but the isShowHowTo getter only returns it when the isMarketMNAO flag is on; in
    // other markets the getter reports false whatever was set.
    private boolean isShowHowTo = true;
    private String seatingPassengers;
    private String seatingRows;

    private SDMContractServiceModel availableService;
    // Read by isSupportConnectedServiceMenu for signed-in users, where only the value 1 enables
    // the menu; guests use the contents response's value instead.
    private int optionService;
    private SDMRemotePermissionInfo remotePermissionInfo;
    private SDMSvtPermissionInfo svtPermissionInfo;
    private SDMGeofencePermissionInfo geofencePermissionInfo;
    private SDMCarInsuranceInfo carInsuranceInformation;
    // Nullable; supportHybridNavi treats null the same as any value other than 1.
    private Integer hybridNavi;
    // Central input for most capability checks; when null, isCVVehicle returns false unless the
    // isCrmUnsupported flag is set, and most name and phone getters return an empty string.
    private SDMVehicleBaseInfo vehicleBaseInfo;
    // Searched linearly by service id; the first entry with a matching id wins, and an id with no
    // entry counts as status 0.
    private List<SDMSubscriptionDetailInfo> subscriptionDetailInfoList;
    private String modelNameShort;

    public int getOptionService() {
        return optionService;
    }

    public void setOptionService(int optionService) {
        this.optionService = optionService;
    }

    public SDMRemotePermissionInfo getRemotePermissionInfo() {
        return remotePermissionInfo;
    }

    public void setRemotePermissionInfo(SDMRemotePermissionInfo remotePermissionInfo) {
        this.remotePermissionInfo = remotePermissionInfo;
    }

    public SDMSvtPermissionInfo getSvtPermissionInfo() {
        return svtPermissionInfo;
    }

    public void setSvtPermissionInfo(SDMSvtPermissionInfo svtPermissionInfo) {
        this.svtPermissionInfo = svtPermissionInfo;
    }

    public SDMGeofencePermissionInfo getGeofencePermissionInfo() {
        return geofencePermissionInfo;
    }

    public void setGeofencePermissionInfo(SDMGeofencePermissionInfo geofencePermissionInfo) {
        this.geofencePermissionInfo = geofencePermissionInfo;
    }

    public SDMContractServiceModel getAvailableService() {
        return availableService;
    }

    public void setAvailableService(SDMContractServiceModel availableService) {
        this.availableService = availableService;
    }

    public boolean isEnrollSelect() {
        return isEnrollSelect;
    }

    public void setEnrollSelect(boolean enrollSelect) {
        isEnrollSelect = enrollSelect;
    }

    public boolean isShowHowTo() {
        if (FeatureFlags.isMarketMNAO()) {
            return isShowHowTo;
        } else {
            return false;
        }
    }

    public void setShowHowTo(boolean showHowTo) {
        isShowHowTo = showHowTo;
    }

    public boolean isAddVehicleSuccess() {
        return isAddVehicleSuccess;
    }

    public void setAddVehicleSuccess(boolean addVehicleSuccess) {
        isAddVehicleSuccess = addVehicleSuccess;
    }


    public String getVin() {
        return vin;
    }

    // Defaults to 0 without a flag model, a value that neither isEnrolled's test for 3 nor
    // isCVNotEnrolled's test for 1 or 2 matches.
    public int getVinRegistStatus() {
        int vinRegistStatus = 0;
        if (vehicleFlagModel != null) {
            vinRegistStatus = vehicleFlagModel.getVinRegistStatus();
        }
        return vinRegistStatus;
    }

    // Only a primary flag equal to 1 counts; any other value or a missing flag model gives false.
    public boolean isPrimaryDriver() {
        boolean isPrimaryDriver = false;
        if (vehicleFlagModel != null) {
            isPrimaryDriver = vehicleFlagModel.getPrimaryFlag() == 1;
        }
        return isPrimaryDriver;
    }

    public String getSeatingRows() {
        return seatingRows;
    }

    public void setSeatingRows(String seatingRows) {
        this.seatingRows = seatingRows;
    }

    public String getSeatingPassengers() {
        return seatingPassengers;
    }

    public void setSeatingPassengers(String seatingPassengers) {
        this.seatingPassengers = seatingPassengers;
    }

    // A CV vehicle counts as enrolled when its registration status is 3 or when the user is not
    // the primary driver, so a secondary driver is always treated as enrolled. Example: status 1
    // with primary flag 1 gives false, while status 1 with primary flag 0 gives true.
    public boolean isEnrolled() {
        return isCVVehicle() && (getVinRegistStatus() == 3 || !isPrimaryDriver());
    }

    // Narrower than the negation of isEnrolled: status 0 with a primary driver makes both methods
    // false, because it matches neither 3 nor 1 or 2.
    public boolean isCVNotEnrolled() {
        return isCVVehicle() && isPrimaryDriver() && (getVinRegistStatus() == 1 || getVinRegistStatus() == 2);
    }

    // The isCrmUnsupported flag wins before any data is read, so it returns true even with null
    // base info; otherwise a type 1 vehicle is first checked by forceCV2CRM, which can downgrade
    // it, before the type test itself.
    public boolean isCVVehicle() {
        if (FeatureFlags.isCrmUnsupported()) {
            return true;
        }

        if (forceCV2CRM()) {
            return false;
        }
        return (vehicleBaseInfo != null && vehicleBaseInfo.getVehicleType() == 1);
    }

    // A CV vehicle without e-connect is handled as CRM where CV is not supported
    private boolean forceCV2CRM() {
        return FeatureFlags.isCvUnsupported() && vehicleBaseInfo != null && vehicleBaseInfo.getVehicleType() == 1 && vehicleBaseInfo.getEconnectType() != 1;

    }

    // Any one of three routes enables remote control on the invitation entry point: remote engine
    // support, remote charge support, or the feature flag's own check for the remote control
    // service id, which receives this item.
    public boolean isSupportRemoteControlForInvitation() {
        return isSupportRemoteEngine(ServiceEntryEnum.SERVICE_ENTRY_INVITATION) || isSupportRemoteCharge(ServiceEntryEnum.SERVICE_ENTRY_INVITATION) ||
                FeatureFlags.isInvitationServiceDisplayed(this, ServiceEnum.SERVICES_REMOTE_CONTROL.serviceId());
    }

    // Requires an EV; a guest passes on that alone, while a signed-in user also needs a charge
    // permission with both immediate charge and stop power supply equal to 1 and the remote charge
    // service displayed at the given entry point.
    public boolean isSupportRemoteCharge(ServiceEntryEnum serviceEntryEnum) {
        boolean flag = isEVVehicle() && (SDMAppDataUtil.getInstance().isGuest() || (remotePermissionInfo != null && remotePermissionInfo.getCharge() != null
                && remotePermissionInfo.getCharge().getImmediatelyCharge() == 1 && remotePermissionInfo.getCharge().getStopPowerSupply() == 1 &&
                isDisplayService(serviceEntryEnum, ServiceEnum.SERVICES_REMOTE_CHARGE.serviceId())));

        return flag;
    }

    // The app entry point always shows the service without reading subscriptions. The menu hides
    // it only at status 3 and the invitation only at status 2; any other entry point, including
    // null, gets false. Example: a subscription with status 2 stays visible in the menu but is
    // hidden on the invitation.
    public boolean isDisplayService(ServiceEntryEnum serviceEntryEnum, int serviceId) {
        if (serviceEntryEnum == ServiceEntryEnum.SERVICE_ENTRY_APP)
            return true;
        int status = getSuscriptionStatus(serviceId);
        if (serviceEntryEnum == ServiceEntryEnum.SERVICE_ENTRY_MENU) {
            return status != 3;
        }
        if (serviceEntryEnum == ServiceEntryEnum.SERVICE_ENTRY_INVITATION)
            return status != 2;
        return false;
    }

    public String getCarlineDesc() {
        return carlineDesc;

    }

    public String getCarlineDescDetail() {
        return carlineDescDetail;
    }


    // The two feature flags tested first take precedence over the MJO market branch, so a vehicle
    // in that market with either flag on gets the model name instead of the carline name; other
    // markets fall back to getYearModel.
    public String getCarlineName() {
        if (FeatureFlags.hasAppleGuide() || FeatureFlags.getRightMenuIcons()) {
            return getOtherModelName();
        } else if (FeatureFlags.isMarketMJO()) {
            if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {
                SDMCVVehicleInfo cvVehicleInfo = vehicleBaseInfo.getVehicle();
                if (cvVehicleInfo != null && cvVehicleInfo.getVehicleInformationModel() != null
                        && cvVehicleInfo.getVehicleInformationModel().getOtherInformation() != null) {
                    return cvVehicleInfo.getVehicleInformationModel().getOtherInformation().getCarlineName();
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return getYearModel();
        }
    }

    // Walks base info, vehicle, information model and other information, returning an empty string
    // when any level is null; the stored model name itself is passed through without an emptiness
    // check.
    public String getOtherModelName() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {

            SDMCVVehicleInfo cvVehicleInfo = vehicleBaseInfo.getVehicle();

            if (cvVehicleInfo != null && cvVehicleInfo.getVehicleInformationModel() != null
                    && cvVehicleInfo.getVehicleInformationModel().getOtherInformation() != null) {

                return cvVehicleInfo.getVehicleInformationModel().getOtherInformation().getModelName();

            } else {

                return "";

            }

        } else {

            return "";

        }

    }

    // Same null-safe chain as getOtherModelName but reads the carline name; getCarlineName repeats
    // this lookup in its MJO branch.
    public String getOtherCarlineName() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {

            SDMCVVehicleInfo cvVehicleInfo = vehicleBaseInfo.getVehicle();

            if (cvVehicleInfo != null && cvVehicleInfo.getVehicleInformationModel() != null
                    && cvVehicleInfo.getVehicleInformationModel().getOtherInformation() != null) {

                return cvVehicleInfo.getVehicleInformationModel().getOtherInformation().getCarlineName();

            } else {

                return "";

            }

        } else {

            return "";

        }

    }

    public String getFreePickerItem() {
        return freePickerItem;
    }

    public void setFreePickerItem(String freePickerItem) {
        this.freePickerItem = freePickerItem;
    }

    private String getMilesPerDay() {
        return milesPerDay;
    }

    public void setMilesPerDay(String milesPerDay) {
        this.milesPerDay = milesPerDay;
    }

    // Each option is expected as two dash-separated parts, and the part after the dash is compared
    // exactly with the stored value. Empty options and those that do not split into exactly two
    // parts are skipped, and when several match the last one is returned. Example: with
    // milesPerDay "20", options "Low-10" and "Mid-20" yield "Mid-20"; no match gives an empty
    // string.
    public String getSelectedMilesPerDay(String[] perday) {
        String selectedPerday = "";
        for (String perDayItem : perday) {
            if (TextUtils.isEmpty(perDayItem)) {
                continue;
            }
            String[] items = perDayItem.split("-");
            if (items.length == 2) {
                if (items[1].equals(getMilesPerDay())) {
                    selectedPerday = perDayItem;
                }
            }
        }
        return selectedPerday;
    }

    public String getDrivingConditions() {
        return drivingConditions;
    }

    public void setDrivingConditions(String drivingConditions) {
        this.drivingConditions = drivingConditions;
    }

    public SDMUserVehicleEngine getEngine() {
        return engine;
    }


    // Parses the generation text as a double so that both "7" and "7.5" qualify; text that cannot
    // be parsed is logged and treated as not generation 7. The feature flag and a CV vehicle are
    // required before the text is read.
    public boolean isGen7() {
        if (FeatureFlags.has7GVehicle() && isCVVehicle()) {

            if (vehicleBaseInfo != null && !TextUtils.isEmpty(vehicleBaseInfo.getVehicleGeneration())) {

                String gen = vehicleBaseInfo.getVehicleGeneration();

                try {

                    double generation = Double.parseDouble(gen);

                    if (generation >= 7.0) {

                        return true;

                    }

                } catch (Exception e) {

                    LogUtil.debug("FunctionHelper", "vehicleGeneration format double error");

                }

            }

        }

        return false;

    }

    // Unlike isGen7 this compares the text literally, ignoring case, so only "6.5" matches and a
    // value such as "6.50" does not.
    public boolean isGen65() {
        boolean matches = false;

        if (FeatureFlags.has65GVehicle() && isCVVehicle()) {

            if (vehicleBaseInfo != null && !TextUtils.isEmpty(vehicleBaseInfo.getVehicleGeneration())) {

                String gen = vehicleBaseInfo.getVehicleGeneration();

                matches = gen.equalsIgnoreCase("6.5");
            }
        }

        return matches;
    }

    // Outside the MJO market it is always false. Inside it, missing base info, vehicle or CV
    // information yields year 0, which passes the test, so a vehicle with no TCU data counts as
    // year 18 or earlier.
    public boolean is18TCU() {
        boolean bRet = false;
        if (FeatureFlags.isMarketMJO()) {
            long tcuModelYear = (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null &&
                    vehicleBaseInfo.getVehicle().getCvInformation() != null) ? vehicleBaseInfo.getVehicle().getCvInformation().getTcuModelYear() : 0;
            if (tcuModelYear <= 18) {
                bRet = true;
            }
        }
        return bRet;
    }

    // Needs isGen7 and a TCU model year of 19 or later; missing CV information gives false here,
    // whereas is18TCU gives true in that case.
    public boolean isSupportDrivingRange() {
        boolean supportDrivingRange = false;
        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null
                && vehicleBaseInfo.getVehicle().getCvInformation() != null) {
            long tcuModelYear = vehicleBaseInfo.getVehicle().getCvInformation().getTcuModelYear();
            if (isGen7() && tcuModelYear >= 19) {
                supportDrivingRange = true;
            }
        }
        return supportDrivingRange;
    }

    // Guests always get the light control. For others the base info flag decides: 1 enables, 2
    // disables, and null or any other value enables it only when neither of the two feature flags
    // tested in the fallback is set.
    public boolean supportLight() {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return true;
        }
        Integer flgLightFlg = null;
        if (vehicleBaseInfo != null) {
            flgLightFlg = vehicleBaseInfo.getFlashLightFlg();
        }
        if (flgLightFlg != null && flgLightFlg == 1) {
            return true;
        } else if (flgLightFlg != null && flgLightFlg == 2) {
            return false;
        } else {
            return (FeatureFlags.getRightMenuIcons() || FeatureFlags.hasAppleGuide()) == false;
        }
    }

    public Integer getFlashLightFlg() {
        return vehicleBaseInfo != null ? vehicleBaseInfo.getFlashLightFlg() : null;
    }

    // Stricter than supportLight: besides generation 7, a signed-in user needs the flag to be
    // exactly 1, with no fallback for a missing flag; guests need only isGen7.
    public boolean supportLightPicker() {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return isGen7();
        }
        Integer flgLightFlg = null;
        if (vehicleBaseInfo != null) {
            flgLightFlg = vehicleBaseInfo.getFlashLightFlg();
        }
        return flgLightFlg != null && flgLightFlg == 1 && isGen7();
    }

    public List<SDMSubscriptionDetailInfo> getSubscriptionDetailInfoList() {
        return subscriptionDetailInfoList;
    }

    public void setSubscriptionDetailInfoList(List<SDMSubscriptionDetailInfo> subscriptionDetailInfoList) {
        this.subscriptionDetailInfoList = subscriptionDetailInfoList;
    }

    // Returns the status of the first subscription with the given id, or 0 when the list is null,
    // empty or has no match; isDisplayService treats 0 as visible for both menu and invitation.
    public int getSuscriptionStatus(int serviceId) {
        int status = 0;
        if (subscriptionDetailInfoList != null && subscriptionDetailInfoList.size() > 0) {
            for (SDMSubscriptionDetailInfo item : subscriptionDetailInfoList) {
                if (item.getId() == serviceId) {
                    return item.getStatus();
                }
            }
        }
        return status;
    }

    // Mirrors getSuscriptionStatus but returns the expire time, with an empty string when nothing
    // matches.
    private String getSuscriptionExpireTime(int serviceId) {
        String expireTime = "";
        if (subscriptionDetailInfoList != null && subscriptionDetailInfoList.size() > 0) {
            for (SDMSubscriptionDetailInfo item : subscriptionDetailInfoList) {
                if (item.getId() == serviceId) {
                    return item.getExpireTime();
                }
            }
        }
        return expireTime;
    }


    // Only a rear door flag of 2 counts; null base info gives false.
    public boolean support2door2seat() {
        return vehicleBaseInfo != null && vehicleBaseInfo.getRearDoorOpenFlg() == 2;

    }

    // Flag 1 enables and 2 disables; otherwise the bonnet is supported unless the vehicle is
    // manual and the market is MNAO or MCI. Example: a manual vehicle with no flag gives false in
    // the MCI market and true in any other market.
    public boolean supportBonnet() {
        Integer flgBonnetFlg = null;
        if (vehicleBaseInfo != null) {
            flgBonnetFlg = vehicleBaseInfo.getBonnetOpenFlg();
        }
        if (flgBonnetFlg != null && flgBonnetFlg == 1) {
            return true;
        } else if (flgBonnetFlg != null && flgBonnetFlg == 2) {
            return false;
        } else {
            return (isManualVehicle() && (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI())) == false;
        }
    }

    // Needs the MCI market, a CV vehicle and the private eCall flag equal to 1.
    public boolean supportEcall() {
        return FeatureFlags.isMarketMCI() && isCVVehicle() && vehicleBaseInfo != null
                && vehicleBaseInfo.getAerisPrivateeCallFlg() == 1;
    }

    public String getCarline() {
        return carline;
    }

    public void setCarline(String carline) {
        this.carline = carline;
    }

    public String getExtColorCode() {
        return extColorCode;
    }

    public String getIntColorCode() {
        return intColorCode;
    }

    public String getModelDate() {
        return modelDate;
    }

    public String getDriveCode() {
        return driveCode;
    }

    public String getFuelType() {
        return fuelType;
    }

    public String getCarlineCode() {
        return carlineCode;
    }

    public String getMdlCode() {
        return mdlCode;
    }

    public String getFirstRegistrationMonth() {
        return firstRegistrationMonth;
    }

    public void setFirstRegistrationMonth(String firstRegistrationMonth) {
        this.firstRegistrationMonth = firstRegistrationMonth;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public String getBodyId() {
        return bodyId;
    }

    public void setBodyId(String bodyId) {
        this.bodyId = bodyId;
    }

    public String getExtColorDesc() {
        return extColorDesc;
    }

    public String getIntColorDesc() {
        return intColorDesc;
    }

    public SDMVehicleFlagModel getVehicleFlagModel() {
        return vehicleFlagModel;
    }

    public void setVehicleFlagModel(SDMVehicleFlagModel vehicleFlagModel) {
        this.vehicleFlagModel = vehicleFlagModel;
    }

    public SDMVehicleBaseInfo getVehicleBaseInfo() {
        return vehicleBaseInfo;
    }

    public void setVehicleBaseInfo(SDMVehicleBaseInfo vehicleBaseInfo) {
        this.vehicleBaseInfo = vehicleBaseInfo;
    }

    // Joins model year and carline description with one space, using whichever is non-empty alone.
    // Example: year "Y" and description "D" give "Y D"; only the description gives "D"; both empty
    // give an empty string.
    private String formalizeModelName() {
        String name = "";
        if (!TextUtils.isEmpty(mdlYear)) {
            name = mdlYear;
        }
        if (!TextUtils.isEmpty(carlineDesc)) {
            name = !TextUtils.isEmpty(name) ? (name + " " + carlineDesc) : carlineDesc;
        }
        return name;
    }

    // In the MJO market or with either of the two feature flags on, the name comes from the nested
    // other-information block; otherwise it is built from model year and carline description.
    public String getModelName() {
        if (FeatureFlags.isMarketMJO() || FeatureFlags.hasAppleGuide() || FeatureFlags.getRightMenuIcons()) {
            return getOtherModelName();
        } else {
            return formalizeModelName();
        }
    }

    public String getModelNameShort() {
        return modelNameShort;

    }

    public void setModelNameShort(String modelNameShort) {
        this.modelNameShort = modelNameShort;
    }

    // Empty string when any level of the chain or the IMEI itself is missing.
    public String getVehicleIMEI() {
        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null &&
                vehicleBaseInfo.getVehicle().getCvInformation() != null && vehicleBaseInfo.getVehicle().getCvInformation().getImei() != null) {
            return vehicleBaseInfo.getVehicle().getCvInformation().getImei();
        }
        return "";
    }

    // Combines model year with the carline code, falling back to the first space-separated token
    // of the model code when the carline code is empty. Example: year "Y", empty carline code and
    // model code "AB CD" give "Y AB"; a model code starting with a space yields an empty first
    // token, so only the year remains.
    private String formalizeYearModel() {
        String yearModel = "";

        if (!TextUtils.isEmpty(mdlYear)) {
            yearModel = mdlYear;
        }
        if (!TextUtils.isEmpty(carlineCode)) {
            yearModel = !TextUtils.isEmpty(yearModel) ? (yearModel + " " + carlineCode) : carlineCode;
        } else if (!TextUtils.isEmpty(mdlCode)) {
            String[] splitString = mdlCode.split(" ");

            if (splitString.length > 0) {
                if (!TextUtils.isEmpty(splitString[0])) {
                    yearModel = !TextUtils.isEmpty(yearModel) ? (yearModel + " " + splitString[0]) : splitString[0];
                }
            }
        }

        return yearModel;
    }

    public String getYearModel() {
        return formalizeYearModel();
    }

    public void setPreferredDealerCodeList(List<SDMPreferredDealerModel> preferredDealerCodeList) {
        this.preferredDealerCodeList = preferredDealerCodeList;
    }

    // Returns what VehicleHelper.filterPreferredDealers makes of the stored list on each call, not
    // the stored list directly.
    public List<SDMPreferredDealerModel> getPreferredDealerCodeList() {
        List<SDMPreferredDealerModel> preDealers = null;
        preDealers = VehicleHelper.filterPreferredDealers(preferredDealerCodeList);
        return preDealers;
    }

    public String getMileage() {
        return mileage;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public String getPurchaseDate() {
        return purchaseDate;
    }

    public void setPurchaseDate(String purchaseDate) {
        this.purchaseDate = purchaseDate;
    }

    public String getMdlYear() {
        return mdlYear;
    }

    public void setMdlYear(String mdlYear) {
        this.mdlYear = mdlYear;
    }

    public String getCurrentownerflag() {
        return currentownerflag;
    }

    public void setCurrentownerflag(String currentownerflag) {
        this.currentownerflag = currentownerflag;
    }

    public String getLeaseMaturityDate() {
        return leaseMaturityDate;
    }

    public void setLeaseMaturityDate(String leaseMaturityDate) {
        this.leaseMaturityDate = leaseMaturityDate;
    }


    public SDMDealerModel getPreferDealer() {
        return preferDealer;
    }

    // Besides storing the dealer, records its id and distributor code against this item's vin in
    // the shared app data, so vin must already be set. A null dealer clears the field but leaves
    // the shared record untouched.
    public void setPreferDealer(SDMDealerModel preferDealer) {
        this.preferDealer = preferDealer;
        if (preferDealer != null) {
            SDMAppDataUtil.getInstance().setPreferredDealerIdModel(vin, preferDealer.getId(), preferDealer.getDistributorCode());
        }
    }

    public SDMDealerModel getSalesDealer() {
        return salesDealer;
    }

    // Same pattern as setPreferDealer, writing the sales dealer record into the shared app data.
    public void setSalesDealer(SDMDealerModel salesDealer) {
        this.salesDealer = salesDealer;
        if (salesDealer != null) {
            SDMAppDataUtil.getInstance().setSalesDealerIdModel(vin, salesDealer.getId(), salesDealer.getDistributorCode());
        }
    }

    public SDMUserVehicleTransmission getTransmission() {
        return transmission;
    }

    public void setTransmission(SDMUserVehicleTransmission transmission) {
        this.transmission = transmission;
    }

    public void setCarlineDesc(String carlineDesc) {
        this.carlineDesc = carlineDesc;
    }

    public void setCarlineDescDetail(String carlineDescDetail) {
        this.carlineDescDetail = carlineDescDetail;
    }

    public String getPrimaryCustId() {
        return primaryCustId;
    }

    public void setPrimaryCustId(String primaryCustId) {
        this.primaryCustId = primaryCustId;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public void setDriveCode(String driveCode) {
        this.driveCode = driveCode;
    }

    public void setFuelType(String fuelType) {
        this.fuelType = fuelType;
    }

    public void setModelDate(String modelDate) {
        this.modelDate = modelDate;
    }

    public void setCarlineCode(String carlineCode) {
        this.carlineCode = carlineCode;
    }

    public void setMdlCode(String mdlCode) {
        this.mdlCode = mdlCode;
    }

    public void setEngine(SDMUserVehicleEngine engine) {
        this.engine = engine;
    }

    public void setIntColorCode(String intColorCode) {
        this.intColorCode = intColorCode;
    }

    public void setIntColorDesc(String intColorDesc) {
        this.intColorDesc = intColorDesc;
    }

    public void setExtColorCode(String extColorCode) {
        this.extColorCode = extColorCode;
    }

    public void setExtColorDesc(String extColorDesc) {
        this.extColorDesc = extColorDesc;
    }


    // Starts from a dash placeholder followed by the distance unit. Enrolled vehicles show the
    // odometer from the shared health report only when this item is the selected vehicle, matched
    // by vin, and the report has at least one remote info entry; the first entry is used,
    // lower-cased. Non-enrolled vehicles show the stored mileage formatted with the unit, only in
    // the MNAO market.
    public String getVehicleMileage() {
        String mileage = "- " + VehicleHelper.getDistanceUnit();
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (isEnrolled()) {
            if (selectedVehicle != null && selectedVehicle.getVin() != null && selectedVehicle.getVin().equals(getVin())) {
                SDMHealthReportResponse response = SDMAppDataUtil.getInstance().getHealthReportInfo();
                if (response != null && response.getRemoteInfos() != null && response.getRemoteInfos().size() > 0) {
                    mileage = response.getRemoteInfos().get(0).getFormatOdoDispValue().toLowerCase();
                }
            }
        } else {
            if (FeatureFlags.isMarketMNAO() && !TextUtils.isEmpty(getMileage())) {
                mileage = VehicleHelper.formatIntegerString(getMileage()) + " " + VehicleHelper.getDistanceUnit();
            }
        }
        return mileage;
    }

    // Prefers the detailed carline description and falls back to getModelName when it is empty.
    public String getVehicleName() {
        if (!TextUtils.isEmpty(carlineDescDetail))
            return carlineDescDetail;
        else
            return getModelName();
    }

    // Uses the same source order as the code part of formalizeYearModel: carline code first, then
    // the first token of the model code, else an empty string.
    public String getModelForRSA() {
        if (!TextUtils.isEmpty(carlineCode))
            return carlineCode;
        else if (!TextUtils.isEmpty(mdlCode)) {
            String strArray[] = mdlCode.split(" ");
            if (strArray.length > 0) {
                if (!TextUtils.isEmpty(strArray[0])) {
                    return strArray[0];
                }
            }
        }

        return "";
    }

    // The slash and newline separator is always present, even when both descriptions are empty.
    // Example: interior "I" and exterior "E" give "I/\nE"; both empty give just "/\n".
    public String getColorDesc() {
        String colorDesc = "";
        if (!TextUtils.isEmpty(intColorDesc))
            colorDesc = intColorDesc;
        colorDesc += "/\n";
        if (!TextUtils.isEmpty(extColorDesc))
            colorDesc += extColorDesc;
        return colorDesc;
    }

    // A three-row non-advanced-keyless flag of 1 shows the dialog unless that check is disabled by
    // feature flag; otherwise, only in the MJO market, the model name is upper-cased with the US
    // locale and tested for one fixed model substring.
    public boolean isShowDoorLockDialog() {
        if (!FeatureFlags.isThreeRowDoorLockCheckDisabled() && vehicleBaseInfo != null
                && vehicleBaseInfo.getThreeRowSeatwithnonAdvancedKeylessEntryFlg() == 1) {
            return true;
        }
        String otherModelName = getOtherModelName();
        return FeatureFlags.isMarketMJO() && !TextUtils.isEmpty(otherModelName)
                && otherModelName.toUpperCase(AppUtils.getUsLocale()).contains("CX-8");
    }

    // Tests the raw vehicle type instead of isCVVehicle for its own first check, so the market
    // flags that override isCVVehicle do not apply there, although isEnrolled and
    // isSupportSVTService still call it. Guests are excluded, and the app entry point is passed so
    // subscription status is never consulted.
    public boolean isSupportSVTForHome() {
        return !SDMAppDataUtil.getInstance().isGuest() && (vehicleBaseInfo != null && vehicleBaseInfo.getVehicleType() == 1) && isEnrolled() && isPrimaryDriver() && isSupportSVTService(ServiceEntryEnum.SERVICE_ENTRY_APP);
    }

    // Requires a CV vehicle, an SVT flag of 1 in base info, getIgonAlarm equal to 1 in the SVT
    // permission, and the SVT service displayed at the entry point.
    public boolean isSupportSVTService(ServiceEntryEnum serviceEntryEnum) {
        boolean flag = isCVVehicle() && (vehicleBaseInfo != null && vehicleBaseInfo.getSvtFlg() == 1)
                && (svtPermissionInfo != null && svtPermissionInfo.getIgonAlarm() == 1 && isDisplayService(serviceEntryEnum, ServiceEnum.SERVICES_SVT.serviceId()));
        return flag;
    }

    public boolean isSupportFirstRegistrationMonth() {
        return FeatureFlags.isMarketMJO() && isCVVehicle();
    }

    // MJO market only; also needs an enrolled EV and the battery care service displayed at the
    // entry point.
    public boolean isSupportBatteryAlertSetting(ServiceEntryEnum serviceEntryEnum) {
        return FeatureFlags.isMarketMJO() && isEVVehicle() && isEnrolled()
                && isDisplayService(serviceEntryEnum, ServiceEnum.SERVICES_BATTERY_CARE.serviceId());
    }

    // Any battery heater flag other than 2 counts, so an EV with flag 0 is supported; null base
    // info gives false.
    public boolean isSupportBatteryHeader() {
        return this.isEVVehicle() && vehicleBaseInfo != null && vehicleBaseInfo.getBatteryHeaterFlg() != 2;
    }

    // Needs a CV vehicle with the primary driver, then an option service value of 1: guests read
    // it from the shared contents response, treating a missing response as 0, while signed-in
    // users use this item's own field.
    public boolean isSupportConnectedServiceMenu() {
        boolean result = false;
        boolean supportVehicle = false;
        supportVehicle = this.isCVVehicle() && this.isPrimaryDriver();
        if (SDMAppDataUtil.getInstance().isGuest()) {
            SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
            int optionService = contentsResponse != null ? contentsResponse.getOptionService() : 0;
            result = supportVehicle && (optionService == 1);
        } else {
            result = supportVehicle && this.optionService == 1;
        }

        return result;
    }

    // The UBI flag must be 1 and all three geofence permissions, area, curfew and speed, must be
    // 1, along with display of the geofence service at the entry point.
    public boolean isSupportDriverAlertService(ServiceEntryEnum serviceEntryEnum) {
        boolean flag = isCVVehicle() && (vehicleBaseInfo != null && vehicleBaseInfo.getUbiFlg() == 1) &&
                (geofencePermissionInfo != null && geofencePermissionInfo.getArea() == 1
                        && geofencePermissionInfo.getCurfew() == 1 && geofencePermissionInfo.getSpeed() == 1 &&
                        isDisplayService(serviceEntryEnum, ServiceEnum.SERVICES_GEOFENCE.serviceId()));

        return flag;
    }

    // Only CV vehicles that are neither EV nor manual qualify. Guests in the MNAO or MCI market
    // are enabled outright, those in MJO need the remote engine start flag, and in any other
    // market a guest gets false. Signed-in users need that flag, both engine-on and engine-off
    // permissions equal to 1, and the engine start service displayed at the entry point.
    public boolean isSupportRemoteEngine(ServiceEntryEnum serviceEntryEnum) {
        boolean res = true;
        boolean beviVilcle = this.isCVVehicle() && !this.isEVVehicle() && !this.isManualVehicle();
        boolean isEnable = false;
        if (SDMAppDataUtil.getInstance().isGuest()) {
            if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI()) {
                isEnable = true;
            } else if (FeatureFlags.isMarketMJO()) {
                if (this.vehicleBaseInfo != null && this.vehicleBaseInfo.getRemoteEngineStartFlg() == 1) {
                    isEnable = true;
                }
            }
            res = beviVilcle && isEnable;
        } else {
            isEnable = this.vehicleBaseInfo != null && this.vehicleBaseInfo.getRemoteEngineStartFlg() == 1 &&
                    (remotePermissionInfo != null && remotePermissionInfo.getRemoteHvac() != null && remotePermissionInfo.getRemoteHvac().getEngineOn() == 1
                            && remotePermissionInfo.getRemoteHvac().getEngineOff() == 1 && isDisplayService(serviceEntryEnum, ServiceEnum.SERVICES_ENGINE_START.serviceId()));
            res = beviVilcle && isEnable;
        }
        return res;
    }

    // Needs an EV plus any one of REX flag 1, PHEV flag 1 or total driving range type 2.
    public boolean isSupportRex() {
        return isEVVehicle() && vehicleBaseInfo != null && (vehicleBaseInfo.getRexFlg() == 1
                || vehicleBaseInfo.getPhevFlg() == 1 || vehicleBaseInfo.getTotalDrivingRangeType() == 2);
    }

    // Requires the SCR flag equal to 1 on a CV vehicle that is not an EV.
    public boolean isSupportScr() {
        return vehicleBaseInfo != null && vehicleBaseInfo.getScrFlg() == 1 && isCVVehicle() && !isEVVehicle();
    }

    // The isEvOnly flag makes every vehicle an EV, even without base info; otherwise it needs a CV
    // vehicle, the EV feature flag and e-connect type 1, the same value that spares a vehicle from
    // forceCV2CRM.
    public boolean isEVVehicle() {
        if (FeatureFlags.isEvOnly())
            return true;

        return isCVVehicle() && FeatureFlags.hasEvVehicle() && (this.vehicleBaseInfo != null && this.vehicleBaseInfo.getEconnectType() == 1);

    }

    // Requires a CV vehicle, the manual transmission feature flag and a transmission type that is
    // exactly the text "1" in the CV service information; any missing level gives false.
    public boolean isManualVehicle() {
        boolean supportPickup = false;
        if (isCVVehicle() && FeatureFlags.hasManualTransmission()) {
            if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && vehicleBaseInfo.getVehicle().getVehicleInformationModel() != null) {
                SDMCVServiceInfo seviceInfo = vehicleBaseInfo.getVehicle().getVehicleInformationModel().getCVServiceInformation();
                if (seviceInfo != null && !TextUtils.isEmpty(seviceInfo.getTransmissionType()) && seviceInfo.getTransmissionType().equals("1")) {
                    supportPickup = true;
                }
            }
        }
        return supportPickup;
    }

    // MJO market and signed-in users only; a null hybridNavi value gives false without unboxing.
    public boolean supportHybridNavi() {
        return FeatureFlags.isMarketMJO() && !SDMAppDataUtil.getInstance().isGuest() && getHybridNavi() != null && getHybridNavi() ==1;
    }

    public Integer getHybridNavi() {
        return hybridNavi;
    }

    public void setHybridNavi(Integer hybridNavi) {
        this.hybridNavi = hybridNavi;
    }

    // Guests get a key per engine type, so all guest vehicles of one type share it, while
    // signed-in users get a key from the display-formatted vin.
    public String getBackgroundStoreKey() {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return getEngineType();
        }
        return VehicleHelper.formatVinForDisplay(getVin());
    }

    // EV is checked before CV because isEVVehicle either forces EV by flag or already requires a
    // CV vehicle; everything else is reported as CRM.
    public String getEngineType() {
        String type = "CRM";
        if (isEVVehicle()) {
            type = "EV";
        } else if (isCVVehicle()) {
            type = "CV";
        }
        return type;
    }

    public String getVehicleLicenseNumber() {
        return this.vehicleLicenseNumber;
    }

    public void setVehicleLicenseNumber(String vehicleLicenseNumber) {
        this.vehicleLicenseNumber = vehicleLicenseNumber;
    }

    public SDMCarInsuranceInfo getCarInsuranceInformation() {
        return carInsuranceInformation;
    }

    public void setCarInsuranceInformation(SDMCarInsuranceInfo carInsuranceInformation) {
        this.carInsuranceInformation = carInsuranceInformation;
    }

    // Empty string when base info, vehicle, information model or other information is missing.
    public String getGradeName() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {

            SDMCVVehicleInfo carInfo = vehicleBaseInfo.getVehicle();

            if (carInfo.getVehicleInformationModel() != null && carInfo.getVehicleInformationModel().getOtherInformation() != null) {
                return carInfo.getVehicleInformationModel().getOtherInformation().getGradeName();
            }
        }
        return "";
    }

    // Same lookup chain as getGradeName, returning the jellybeans file name or an empty string.
    public String getJellybeanFileName() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {

            SDMCVVehicleInfo carInfo = vehicleBaseInfo.getVehicle();

            if (carInfo.getVehicleInformationModel() != null && carInfo.getVehicleInformationModel().getOtherInformation() != null) {
                return carInfo.getVehicleInformationModel().getOtherInformation().getJellybeansFileName();
            }
        }
        return "";
    }

    // Empty string when the vehicle or its external number is missing or empty; there is no
    // fallback, unlike the domestic number.
    public String getRsaPhoneNumberExternal() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && !TextUtils.isEmpty(vehicleBaseInfo.getVehicle().getRsaPhoneNumberExternal())) {
            return vehicleBaseInfo.getVehicle().getRsaPhoneNumberExternal();
        } else {

            return "";

        }
    }

    // Falls back to the RSA number property from the contents helper when the vehicle has no
    // domestic number, so the result may come from app contents instead of the vehicle.
    public String getRsaPhoneNumberDomestic() {

        String phoneNumber = "";

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && !TextUtils.isEmpty(vehicleBaseInfo.getVehicle().getRsaPhoneNumberDomestic())) {
            phoneNumber = vehicleBaseInfo.getVehicle().getRsaPhoneNumberDomestic();
        }
        if (TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_RSA_NUMBER);
        }
        return phoneNumber;
    }

    // True only when the CV privacy permission carries both a non-empty time and a non-empty
    // version; a missing permission, either field empty or missing base info gives false.
    public boolean isAgreeTerms() {
        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {
            SDMCVPermModel cvPermModel = vehicleBaseInfo.getVehicle().getCvPrivacyPerm();
            return cvPermModel == null || (TextUtils.isEmpty(cvPermModel.getTime()) || TextUtils.isEmpty(cvPermModel.getVersion())) ? false : true;
        }
        return false;
    }

    // No-argument constructor; every field starts at its Java default except isShowHowTo, which
    // starts true.
    public SDMUserVehicleItem() {

    }

    // Only an RSA support value of 1 counts; missing base info or vehicle gives false.
    public boolean isSupportRSA() {

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {

            return (vehicleBaseInfo.getVehicle().getRsaSupport() == 1);

        }

        return false;
    }

    // Returns null rather than an empty string when unavailable, unlike the RSA phone number
    // getters.
    public String getRsaExpireDate() {

        String expireDate = null;

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && vehicleBaseInfo.getVehicle().getRsaExpirationDate() != null) {

            expireDate = vehicleBaseInfo.getVehicle().getRsaExpirationDate();

        }

        return expireDate;

    }

    // Null when base info, vehicle or the status itself is missing, so callers must check before
    // unboxing.
    public Integer getRsaStatus() {

        Integer rsaStatus = null;

        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && vehicleBaseInfo.getVehicle().getRsaStatus() != null) {

            rsaStatus = vehicleBaseInfo.getVehicle().getRsaStatus();

        }

        return rsaStatus;

    }

    // 0 when base info, vehicle or CV information is missing.
    public int getInternalVin() {
        int result = 0;
        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null && vehicleBaseInfo.getVehicle().getCvInformation() != null) {
            result = vehicleBaseInfo.getVehicle().getCvInformation().getInternalVin();
        }
        return result;
    }

    // Null when base info or vehicle is missing; otherwise the vehicle's value is passed through
    // as is.
    public Integer getHandlePosition() {
        Integer result = null;
        if (vehicleBaseInfo != null && vehicleBaseInfo.getVehicle() != null) {
            result = vehicleBaseInfo.getVehicle().getHandlePosition();
        }
        return result;
    }

}
