/*
 * Wraps the app's backend calls behind one view model: remote vehicle commands, vehicle and
 * profile data, dealers, inbox, consent terms and downloadable content. Most public methods read
 * the signed-in user and the selected vehicle from the SDMAppDataUtil singleton. They run guest,
 * enrollment and feature-flag gates in that order, build a request model, and pass it with a
 * callback to the shared service field. Many wrap the caller's ApiCallback so a result can be
 * cached into SDMAppDataUtil or SDMUserDataUtil, or mirrored to ConductorUtils, before the caller
 * sees it. Some methods chain requests, such as refreshVehicleData, fetchRequestCompleteStatus and
 * unsubscribeAndDeleteVehicle, where each step starts from the previous step's callback.
 */
package com.talrevia.mymazda.viewmodels;

import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.LocaleUtils;
import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.network.service.GuestApi;
import app.network.service.JunctionFileService;
import app.network.service.MyMazdaRequestService;
import app.ui.StartCallback;
import app.util.AppUtils;
import app.util.Base64;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;
import app.util.TrackingParams;

import com.google.gson.Gson;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.constants.JunctionFileEnum;
import com.talrevia.mymazda.constants.PDFTypeEnum;
import com.talrevia.mymazda.constants.ServiceEntryEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMEmailOptRequest;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyRequest;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyResponse;
import com.talrevia.mymazda.models.auth.SDMNeedUploadTermsType;
import com.talrevia.mymazda.models.auth.SDMNewTacResponse;
import com.talrevia.mymazda.models.auth.SDMPropertiesResponse;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMTacResult;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.axway.SDMMyServiceRequest;
import com.talrevia.mymazda.models.axway.SDMRemoveVehicleRequest;
import com.talrevia.mymazda.models.axway.SDMRequestServiceAxwayResponse;
import com.talrevia.mymazda.models.axway.SDMRequestServiceRequest;
import com.talrevia.mymazda.models.axway.SDMVinInfoResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorRecallReadRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxIdModel;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInternalVin;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxUpdateRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMMyOfferCtaContext;
import com.talrevia.mymazda.models.cv.inbox.SDMMyOfferRequest;
import com.talrevia.mymazda.models.cv.map.SDMDealerDetailRequest;
import com.talrevia.mymazda.models.cv.map.SDMDealerDetailResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.cv.map.SDMDeleteFavoritePOIRequest;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIResponse;
import com.talrevia.mymazda.models.cv.map.SDMGetMileageResponse;
import com.talrevia.mymazda.models.cv.map.SDMGetNickNameResponse;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerResponse;
import com.talrevia.mymazda.models.cv.map.SDMKeywordsDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMNameDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMNearbyDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMPOISearchHistoryRegisterRequest;
import com.talrevia.mymazda.models.cv.map.SDMPOISearchHistoryResponse;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMSendPOIHistoryRequest;
import com.talrevia.mymazda.models.cv.map.SDMSendPOIHistoryResponse;
import com.talrevia.mymazda.models.cv.map.SDMStateDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMZipDealerRequest;
import com.talrevia.mymazda.models.cv.profile.SDMCarInsuranceInfo;
import com.talrevia.mymazda.models.cv.profile.SDMCheckResidenceRequest;
import com.talrevia.mymazda.models.cv.profile.SDMCheckResidenceResponse;
import com.talrevia.mymazda.models.cv.profile.SDMGetUserInfoRequest;
import com.talrevia.mymazda.models.cv.profile.SDMHybridNaviRequest;
import com.talrevia.mymazda.models.cv.profile.SDMHybridNaviResponse;
import com.talrevia.mymazda.models.cv.profile.SDMMailStatusRequest;
import com.talrevia.mymazda.models.cv.profile.SDMMailStatusResponse;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchResponse;
import com.talrevia.mymazda.models.cv.profile.SDMRemotePermissionResponse;
import com.talrevia.mymazda.models.cv.profile.SDMSetVehicleStatusPushSettingRequest;
import com.talrevia.mymazda.models.cv.profile.SDMUpdateAppTermsRequest;
import com.talrevia.mymazda.models.cv.profile.SDMUpdateCountryRequest;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.models.cv.profile.SDMUserInformation;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.cv.remote.SDMAfterContractRequest;
import com.talrevia.mymazda.models.cv.remote.SDMClimateControlRequest;
import com.talrevia.mymazda.models.cv.remote.SDMCommondInfo;
import com.talrevia.mymazda.models.cv.remote.SDMHazard;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteControlRequest;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;
import com.talrevia.mymazda.models.cv.remote.SDMSendToCarRequest;
import com.talrevia.mymazda.models.cv.remote.SDMSendToCarResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMAddFavoritePOIRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMBasePlanStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVUBIResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVVehicleInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceMailModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckSendInvitationResidenceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckSendInvitationResidenceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceChangeRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMDeleteVehicleRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMFindMyCarRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMFindMyCarResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMGetVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMLineStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMRemoteServiceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMServiceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMUnsubscribeVehicleRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateMileageRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateNickNameRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdatePreferredDealerRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateVehicleInfoRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateVinCustomerRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMValidateVinRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleFlagModel;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRegisterStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTypeResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMEVehicleStatusRequest;
import com.talrevia.mymazda.models.ev.SDMHVACSettingRequest;
import com.talrevia.mymazda.models.ev.SDMHVACSettingResponse;
import com.talrevia.mymazda.models.ev.SDMHVACSettings;
import com.talrevia.mymazda.models.ev.SDMUpdateHVACSettingsRequest;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMGradeInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMGradeModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailRequest;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailResponse;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListRequest;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListResponse;
import com.talrevia.mymazda.models.guestmode.SDMMSCInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestModel;
import com.talrevia.mymazda.models.guestmode.SDMServiceRequestResponse;
import com.talrevia.mymazda.models.junction.SDMBgImageRequest;
import com.talrevia.mymazda.models.junction.SDMBgImageResponse;
import com.talrevia.mymazda.models.junction.SDMLanguageRequest;
import com.talrevia.mymazda.models.junction.SDMLanguageResponse;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertiesRequest;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonResponse;
import com.talrevia.mymazda.models.junction.SDMServiceSettingResponse;
import com.talrevia.mymazda.models.prospect.SDMProspectResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceResponse;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceModel;
import com.talrevia.mymazda.models.services.SDMGeofenceServiceRequest;
import com.talrevia.mymazda.models.services.SDMRequestCompleteStatusModel;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;
import com.talrevia.mymazda.models.services.SDMSVTServiceRequest;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;
import com.talrevia.mymazda.models.services.SDMSVTServiceSettingModel;
import com.talrevia.mymazda.models.services.SDMSVTServiceTimeModel;
import com.talrevia.mymazda.models.services.mme.SDMMMECountryNscMappingResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMERoadsideResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;
import com.teltara.conductorsdk.Message2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No method returns a result; each reports through the callback it is given. Some paths report
 * through no callback at all: guests in refreshSubscriptions, updateUserLanguage and
 * fetchMailStatus, and every path of sendFindMyCarReport. context comes from SDMBaseViewModel and
 * is used here for the Geocoder and for string resources.
 */
public class SDMRemoteViewModel extends SDMBaseViewModel {
    /**
     * Each view model instance creates its own request service in both constructors. Every backend
     * request in this class goes through it except guest data, which comes from a fresh GuestApi,
     * and junction file downloads, which use a fresh JunctionFileService.
     */
    private final MyMazdaRequestService service;

    public SDMRemoteViewModel(FragmentActivity context) {
        super(context);
        service = new MyMazdaRequestService();
    }

    public SDMRemoteViewModel(Fragment fragment) {
        super(fragment);
        service = new MyMazdaRequestService();
    }

    /**
     * The gate order matters. A guest gets canned data from GuestApi under the "0301" key and
     * never reaches the later checks. An unenrolled selected vehicle gets NOT_ENROLL_ERROR. A
     * disabled engine-start service gets an error carrying that ServiceEnum. Only when all three
     * pass is a request built from the stored user id and the selected vehicle's internal VIN.
     */
    public void requestEngineStart(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        // isEnrolledVehicle treats a missing selected vehicle as enrolled, so with no selection
        // the call goes on to the flag check and the service.
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_ENGINE_START)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_ENGINE_START));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.cancelRemoteControl(reqData, success);
    }

    /**
     * Uses the same three gates and the same engine-start flag as requestEngineStart; only the
     * service method differs. A change to the gating has to be made in both methods to keep them
     * consistent.
     */
    public void requestEngineStop(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_ENGINE_START)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_ENGINE_START));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.loadRemoteControlSettings(reqData, success);
    }

    /**
     * Gated like the engine commands but on the remote-control flag. The door lock and unlock,
     * hazard, climate and HVAC-fetch methods further down check this same flag.
     */
    public void requestRemoteLock(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.requestRemoteAction(reqData, success);
    }

    /**
     * The query map always carries body and carline, even when they are null, and carries nsc only
     * when the locale has one. The response's grade list is sorted in place by ascending getOrder
     * before the caller sees it; for example, orders 3, 1, 2 arrive as 1, 2, 3.
     */
    public void fetchGradeInformation(String carline, String body, ApiCallback<SDMGradeInformationResponse> success) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        options.put("body", body);
        options.put("carline", carline);

        service.loadGradeInformation(LocaleUtils.getLanguage(), options, new ApiCallback<SDMGradeInformationResponse>() {
            @Override
            public void onSuccess(SDMGradeInformationResponse data) {
                // Each wrapper in this class first calls the ApiCallback base method and then
                // forwards. When the caller's callback is null, the response is consumed here and
                // nothing else happens, including any caching guarded by the same check.
                super.onSuccess(data);
                if (success != null) {
                    if (data != null) {
                        List<SDMGradeModel> list = data.getGrades();
                        Comparator<SDMGradeModel> comparatorObj = Comparator.comparingInt(SDMGradeModel::getOrder);
                        list.sort(comparatorObj);
                    }
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Sends the MSC code, plus nsc when the locale has one, with the language as a separate
     * argument. The caller's callback is passed straight through with no caching.
     */
    public void fetchMscInformation(String mscCode, ApiCallback<SDMMSCInformationResponse> success) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        options.put("mscCode", mscCode);

        service.loadMscInformation(LocaleUtils.getLanguage(), options, success);
    }

    /**
     * A non-null response is cached in SDMAppDataUtil before it is forwarded. Because the success
     * null check wraps both steps, a null callback means the response is neither cached nor
     * forwarded.
     */
    public void fetchCarlineInformation(ApiCallback<SDMCarlineInformationResponse> success) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }

        service.loadCarlineInformation(LocaleUtils.getLanguage(), options, new ApiCallback<SDMCarlineInformationResponse>() {
            @Override
            public void onSuccess(SDMCarlineInformationResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    if (data != null) {
                        SDMAppDataUtil.getInstance().setCarlineInformationResponse(data);
                    }
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Converts the base-info response into the vehicle-list shape the rest of the class uses. The
     * status, state and error code are fixed success values whatever rawData holds. Base info i is
     * paired with flag model i, so the flag list must be at least as long as the base list. For
     * example, three base infos give count "3" and three items. If rawData or either list is null,
     * vehicles stays null and count is never set.
     */
    private SDMUserVehiclesResponse buildUserVehiclesResponse(SDMVehicleBaseInfoResponse rawData) {
        SDMUserVehiclesResponse vehiclesResponse = new SDMUserVehiclesResponse();
        vehiclesResponse.setStatus("Success");
        vehiclesResponse.setState("S");
        vehiclesResponse.setErrorCode(0);

        List<SDMUserVehicleItem> vehicleItemList = null;
        if (rawData != null && rawData.getVecBaseInfos() != null && rawData.getVehicleFlags() != null) {
            vehicleItemList = new ArrayList<>();
            List<SDMVehicleBaseInfo> baseInfoList = rawData.getVecBaseInfos();
            List<SDMVehicleFlagModel> flagModelList = rawData.getVehicleFlags();
            vehiclesResponse.setCount("" + rawData.getVecBaseInfos().size());
            for (int i = 0; i < baseInfoList.size(); i++) {
                SDMUserVehicleItem vehicleItem = VehicleHelper.buildUserVehicleItem(baseInfoList.get(i),
                        flagModelList.get(i), "", "", "", null);
                vehicleItemList.add(vehicleItem);
            }
        }
        vehiclesResponse.setVehicles(vehicleItemList);
        return vehiclesResponse;
    }

    /**
     * Remote charge start and stop are gated on the remote-charge flag. Both build a
     * climate-control request model that carries only the user id and internal VIN.
     */
    public void requestRemoteCharge(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CHARGE)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CHARGE));
            return;
        }
        SDMClimateControlRequest reqData = new SDMClimateControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.sendClimateControl(reqData, success);
    }

    /**
     * Mirrors requestRemoteCharge gate by gate; only the service method differs.
     */
    public void requestRemoteChargeStop(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CHARGE)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CHARGE));
            return;
        }
        SDMClimateControlRequest reqData = new SDMClimateControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.requestClimateControlStatus(reqData, success);
    }

    /**
     * Fire-and-forget, with no caller callback. Guests trigger a guest load into an empty
     * ApiCallback. An unenrolled vehicle simply returns. The report result goes to a plain
     * ApiCallback, so neither success nor failure reaches any caller.
     */
    public void sendFindMyCarReport() {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, new ApiCallback<>());
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            return;
        }
        SDMFindMyCarRequest reqData = new SDMFindMyCarRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.loadFindMyCarReport(reqData, new ApiCallback<SDMBaseResponse>());
    }

    /**
     * Unlike the remote commands, this has no guest gate and only the enrollment check. The
     * request asks for a single record from offset 0 with vecinfotype "0".
     */
    public void fetchVehicleStatus(ApiCallback<SDMVehicleStatusResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMVehicleStatusRequest reqData = new SDMVehicleStatusRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        reqData.setVecinfotype("0");
        reqData.setLimit(1);
        reqData.setOffset(0);
        service.loadVehicleStatus(reqData, success);
    }

    /**
     * Uses an enrollment-only gate and requests one record from offset 0. The response goes
     * straight to the caller without caching.
     */
    public void fetchEvStatus(ApiCallback<SDMEVStatusResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMEVehicleStatusRequest reqData = new SDMEVehicleStatusRequest();
        reqData.setInternaluserId(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        reqData.setLimit(1);
        reqData.setOffset(0);
        service.loadEvStatus(reqData, success);
    }

    /**
     * Passing checkService as true skips the health-report flag check; false enforces it. The
     * enrollment check always runs first.
     */
    public void fetchHealthReport(boolean checkService, ApiCallback<SDMHealthReportResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!checkService && !FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_HEALTH_REPORT)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_HEALTH_REPORT));
            return;
        }
        SDMVehicleStatusRequest reqData = new SDMVehicleStatusRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        reqData.setLimit(1);
        reqData.setOffset(0);
        // With a caller callback, the whole response is stored as the health report, even when it
        // is null. If there is at least one remote info, the first one's formatted odometer string
        // is lowercased and sent to ConductorUtils with the selected vehicle's VIN. The caller is
        // told after that.
        service.loadHealthReport(reqData, new ApiCallback<SDMHealthReportResponse>() {
            @Override
            public void onSuccess(SDMHealthReportResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    SDMAppDataUtil.getInstance().setHealthReportInfo(data);
                    if (data != null && data.getRemoteInfos() != null && data.getRemoteInfos().size() > 0) {
                        SDMHealthReportInfo info = data.getRemoteInfos().get(0);
                        String mileage = info.getFormatOdoDispValue();
                        ConductorUtils.sendMileage(mileage.toLowerCase(), SDMAppDataUtil.getInstance().getSelectVehicleVin());
                    }
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * The response's user info is stored as the profile before the caller is told. The
     * ConductorUtils profile update runs only after the caller's onSuccess returns. So synchronous
     * work in the caller already sees the new profile in SDMAppDataUtil, but ConductorUtils has
     * not yet been updated.
     */
    public void fetchUserInfo(ApiCallback<SDMUserInfoResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMUserInfoResponse>().loadGuestData("0301", SDMUserInfoResponse.class, success);
            return;
        }
        SDMGetUserInfoRequest reqData = new SDMGetUserInfoRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadUserInfo(reqData, new ApiCallback<SDMUserInfoResponse>() {
            @Override
            public void onSuccess(SDMUserInfoResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    SDMAppDataUtil.getInstance().setProfileInfo(data.getUserInfo());
                    success.onSuccess(data);

                    ConductorUtils.updateProfile(data.getUserInfo());
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * A vehicle fails the check when its internal VIN is 0 or isEnrolled is false. For example,
     * internal VIN 0 with enrolled true gives false, and so does internal VIN 42 with enrolled
     * false. A null item passes, so a missing selection is let through to the later gates.
     */
    private boolean isEnrolledVehicle(SDMUserVehicleItem item) {
        if (item == null) {
            return true;
        }
        return !(item.getInternalVin() == 0 || !item.isEnrolled());
    }

    /**
     * Only mileageFlag 1 adds driving data. In that case miles per day and driving conditions are
     * always set, and the mileage itself only when it is non-empty and the vehicle is not
     * enrolled. Any other flag value sends just the user id and the formatted VIN.
     */
    public void updateMileage(SDMUserVehicleItem vehicleItem, String mileage, String hours, String days,
                              int mileageFlag, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUpdateMileageRequest reqData = new SDMUpdateMileageRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        if (mileageFlag == 1) {
            if (!TextUtils.isEmpty(mileage) && !vehicleItem.isEnrolled()) {
                reqData.setMileage(mileage);
            }
            reqData.setMilesperday(days);
            reqData.setDrivingconditions(hours);
        }
        service.updateMileage(reqData, success);
    }

    /**
     * Looks up at most one address for the coordinates, using a Geocoder in the app locale. A
     * Geocoder exception is printed and swallowed, leaving an empty list. So this method only ever
     * calls onSuccess, possibly with an empty address list, and never onApiError.
     */
    public void geocodeLocation(double mLatitude, double mLongitude, ApiCallback<SDMDealerGeoCodeResponse> success) {
        // Observable.just only starts the chain; the lambda ignores its argument and reads both
        // captured coordinates. The Geocoder lookup runs on the io scheduler and the subscriber
        // runs on the Android main thread, so the callback can touch views.
        Observable.just(mLatitude).map((Function<Double, List>) s -> {
            Geocoder geocoder = new Geocoder(context, LocaleUtils.getAppLocale());
            List<Address> addressList = new ArrayList<>();
            try {
                addressList = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // getFromLocation may return null. It is replaced with an empty list so the subscriber
            // and updateMyCarLocation can always call size().
            return addressList != null ? addressList : new ArrayList<Address>();
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(addressList -> {
            SDMDealerGeoCodeResponse geoCodeResponse = new SDMDealerGeoCodeResponse();
            geoCodeResponse.setAddressList(addressList);
            geoCodeResponse.setState("S");
            success.onSuccess(geoCodeResponse);

        });
    }

    /**
     * Builds a user-information body that holds only the consent sections needing upload. A stored
     * upload status of 0 includes every section that the feature flags allow. Any other status
     * makes each section depend on its own flag in the stored upload-terms type. Each timestamp
     * falls back to the current UTC ISO time when nothing is stored.
     */
    public void updateAppTerms(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUpdateAppTermsRequest request = new SDMUpdateAppTermsRequest();
        SDMUserInfo userInfo = new SDMUserInfo();
        SDMUserInformation originalUserInformation = new SDMUserInformation();
        int statusCode = SDMUserDataUtil.getInstance().getNeedUploadAppTermsStatus();
        SDMNeedUploadTermsType uploadTermsType = SDMAppDataUtil.getInstance().getNeedUploadTermsType();
        // Example: with status 1 and only isNeedUploadAppPrivacy true, just the privacy model is
        // sent. With status 0, terms and privacy are sent whatever the type flags say.
        // uploadTermsType must be non-null whenever the status is not 0, because it is read only
        // in that case.
        if (statusCode == 0 || uploadTermsType.isNeedUploadAppTerms()) {
            String newTermsCurrentTime = SDMAppDataUtil.getInstance().getTermsTimestamp();
            if (TextUtils.isEmpty(newTermsCurrentTime)) {
                newTermsCurrentTime = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            SDMCVPermModel myMazdaAPPTermsAndConditionsPerm = new SDMCVPermModel(newTermsCurrentTime,
                    SDMAppDataUtil.getInstance().getTermsVersion());
            originalUserInformation.setMyMazdaAPPTermsAndConditionsPerm(myMazdaAPPTermsAndConditionsPerm);
        }
        if (statusCode == 0 || uploadTermsType.isNeedUploadAppPrivacy()) {
            String newPrivacyCurrentTime = SDMAppDataUtil.getInstance().getPrivacyTimestamp();
            if (TextUtils.isEmpty(newPrivacyCurrentTime)) {
                newPrivacyCurrentTime = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            SDMCVPermModel myMazdaAPPPrivacyPerm = new SDMCVPermModel(newPrivacyCurrentTime,
                    SDMAppDataUtil.getInstance().getPrivacyVersion());
            originalUserInformation.setMyMazdaAPPPrivacyPerm(myMazdaAPPPrivacyPerm);
        }
        // The analytics and marketing sections appear only when their feature flags are on. Inside
        // them, a consent that is not granted is still sent, as an SDMCVPermModel with an empty
        // timestamp and null fields, rather than being left out.
        if (FeatureFlags.isAnalyticsConsentEnabled()) {
            if (statusCode == 0 || uploadTermsType.isNeedUploadUserAnalytics()) {

                SDMCVPermModel googleAnalytics;
                if (SDMAppDataUtil.getInstance().isAllowGoogleAnalytics()) {
                    String newAnalyticsCurrentTime = SDMAppDataUtil.getInstance().getAnalyticsTimestamp();
                    if (TextUtils.isEmpty(newAnalyticsCurrentTime)) {
                        newAnalyticsCurrentTime = DateFormatUtils.getCurrentUtcIsoDateTime();
                    }
                    googleAnalytics = new SDMCVPermModel(newAnalyticsCurrentTime,
                            SDMAppDataUtil.getInstance().getAnalyticsVersion());
                } else {
                    googleAnalytics = new SDMCVPermModel("", null, null);

                }
                originalUserInformation.setGoogleAnalytics(googleAnalytics);
            }
        }
        if (FeatureFlags.isMarketingConsentEnabled()) {
            if (statusCode == 0 || uploadTermsType.isNeedUploadMarketingConsent()) {
                SDMCVPermModel marketingConsent;
                // Only a stored marketing status equal to 2 produces a timestamped, versioned
                // model. Any other value sends the empty model.
                if (SDMAppDataUtil.getInstance().getAllowMaketingConsentStatus() == 2) {
                    String newMarketingConsentTime = SDMAppDataUtil.getInstance().getMarketConsentTimestamp();
                    if (TextUtils.isEmpty(newMarketingConsentTime)) {
                        newMarketingConsentTime = DateFormatUtils.getCurrentUtcIsoDateTime();
                    }
                    marketingConsent = new SDMCVPermModel(newMarketingConsentTime,
                            SDMAppDataUtil.getInstance().getMarketConsentVersion());
                } else {
                    marketingConsent = new SDMCVPermModel("", null, null);
                }
                originalUserInformation.setAppMarketingConsent(marketingConsent);
            }
        }
        userInfo.setUserInformation(originalUserInformation);
        request.setUserinfo(userInfo);
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.updateAppTerms(request, success);
    }

    /**
     * Sends the given inbox ids with one status value for the selected vehicle. The list is passed
     * as it is, so an empty list still makes a request.
     */
    public void updateInboxStatus(List<SDMInboxIdModel> list, int status, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMInboxUpdateRequest reqData = new SDMInboxUpdateRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        reqData.setInboxIds(list);
        reqData.setStatus(status);
        service.updateInbox(reqData, success);
    }

    /**
     * Forwards the user-info-details response unchanged. Unlike fetchUserInfo, nothing is cached.
     */
    public void fetchUserStatus(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMGetUserInfoRequest reqData = new SDMGetUserInfoRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadUserInfoDetails(reqData, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * There are two exclusive ways to describe the target. In country-update or isAxwayRegion
     * regions, only the locale region is sent and vehicleItem is ignored. Elsewhere, vehicle
     * attributes are copied field by field, each only when present. Outside those regions, a null
     * vehicleItem sends an empty request. The response is cached before it is forwarded.
     */
    public void fetchQuickLinkContents(SDMUserVehicleItem vehicleItem, ApiCallback<SDMContentsResponse> success) {
        SDMQuickLinkPropertiesRequest requestData = new SDMQuickLinkPropertiesRequest();
        if (FeatureFlags.isCountryUpdateSupported() || FeatureFlags.isAxwayRegion()) {
            requestData.setRegion(LocaleUtils.getRegion());
        } else {
            if (vehicleItem != null) {
                if (FeatureFlags.isHelpnetSupported() && vehicleItem.getVin() != null) {
                    // This step strips every space from the VIN, whereas most other methods here
                    // pass the VIN through formatVinForDisplay.
                    requestData.setVin(vehicleItem.getVin().replace(" ", ""));
                }
                if (!TextUtils.isEmpty(vehicleItem.getMdlYear())) {
                    requestData.setYear(vehicleItem.getMdlYear());
                }
                if (!TextUtils.isEmpty(vehicleItem.getCarlineCode())) {
                    requestData.setModel(vehicleItem.getCarlineCode());
                }
                if (!TextUtils.isEmpty(vehicleItem.getTrim())) {
                    requestData.setTrim(vehicleItem.getTrim());
                }
                if (!TextUtils.isEmpty(vehicleItem.getMdlCode())) {
                    requestData.setMdlCode(vehicleItem.getMdlCode());
                }
                // Fuel type is sent only in the cust-id region, and only during a guest session.
                if (FeatureFlags.isCustIdRegion()) {
                    if (SDMAppDataUtil.getInstance().isGuest()) {
                        requestData.setFueltype(vehicleItem.getFuelType());
                    }
                }
            }
        }
        service.loadQuickLinkProperties(requestData, new ApiCallback<SDMContentsResponse>() {
            @Override
            public void onSuccess(SDMContentsResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    SDMAppDataUtil.getInstance().setContentsResponse(data);
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Sends the stored language version with platform "ANDROID" and the locale region. If the
     * response has a download link, the flow continues into downloadJunctionFile, and the caller
     * hears that download's outcome instead. With no link, the caller gets the language response
     * itself.
     */
    public void fetchLanguageFile(ApiCallback<SDMBaseResponse> success) {
        SDMLanguageRequest requestData = new SDMLanguageRequest();
        requestData.setVersion(SDMAppDataUtil.getInstance().getLanguageVersion());
        requestData.setPlatformType("ANDROID");
        requestData.setRegion(LocaleUtils.getRegion());
        service.updateLanguage(requestData, new ApiCallback<SDMLanguageResponse>() {
            @Override
            public void onSuccess(SDMLanguageResponse data) {
                super.onSuccess(data);
                if (data != null && !TextUtils.isEmpty(data.getDownloadLink())) {
                    downloadJunctionFile(JunctionFileEnum.JUNCTION_LANGUAGE_FILE, data, success);
                } else {
                    if (success != null) {
                        success.onSuccess(data);
                    }
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Each download uses a new JunctionFileService. fileType tells downloadLanguageFile which
     * junction file to handle, and its result or error goes to success when success is non-null.
     */
    private void downloadJunctionFile(JunctionFileEnum fileType, SDMLanguageResponse baseResponse, ApiCallback<SDMBaseResponse> success) {
        JunctionFileService target = new JunctionFileService();
        target.downloadLanguageFile(fileType, baseResponse, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * After the guest gate, looks up the line status for the VIN formatted through
     * formatVinForDisplay, as most VIN-based requests in this class do.
     */
    public void fetchLineStatus(String vin, ApiCallback<SDMLineStatusResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMLineStatusResponse>().loadGuestData("0301", SDMLineStatusResponse.class, success);
            return;
        }
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.loadLineStatus(requestData, success);
    }

    /**
     * Asks which services the given vehicle offers, on behalf of otherUserId. The enrollment check
     * applies to the passed item, not to the selected vehicle.
     */
    public void fetchAvailableService(String otherUserId, SDMUserVehicleItem item, ApiCallback<SDMServiceResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMServiceResponse>().loadGuestData("0301", SDMServiceResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(item)) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMRemoteServiceRequest requestData = new SDMRemoteServiceRequest();
        requestData.setInternalvin(item.getInternalVin());
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternaluseridget(otherUserId);
        service.requestRemoteService(requestData, new ApiCallback<SDMServiceResponse>() {
            @Override
            public void onSuccess(SDMServiceResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    // availableService arrives as Base64-encoded UTF-8 JSON. It is decoded, parsed
                    // by Gson into SDMContractServiceModel and attached to the response;
                    // changeContractService performs the reverse encoding. A decode or parse
                    // failure is only logged, and the caller still gets onSuccess with no service
                    // model set.
                    if (!TextUtils.isEmpty(data.getAvailableService())) {
                        try {
                            byte[] decoded = Base64.decode(data.getAvailableService());
                            String contractData = new String(decoded, StandardCharsets.UTF_8);
                            LogUtil.debug("SDMBaseImplement", "responseBody's availableService : " + contractData);
                            SDMContractServiceModel contractServiceModel = new Gson().fromJson(contractData, SDMContractServiceModel.class);
                            data.setServiceModel(contractServiceModel);
                        } catch (Exception exception) {
                            LogUtil.debug("home remote", "error = " + exception.getMessage());
                        }
                    }
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Lists guest-mode models for the locale country, with no guest or enrollment gate. A non-null
     * response is cached before it is forwarded.
     */
    public void fetchGuestModeList(ApiCallback<SDMMJOGuestModeListResponse> success) {
        SDMMJOGuestModeListRequest reqData = new SDMMJOGuestModeListRequest();
        reqData.setCountrycode(LocaleUtils.getCountryCode());
        service.loadGuestModeList(reqData, new ApiCallback<SDMMJOGuestModeListResponse>() {
            @Override
            public void onSuccess(SDMMJOGuestModeListResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    if (data != null) {
                        SDMAppDataUtil.getInstance().setFjGuestModeResponse(data);
                    }
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Passing needCheck as true skips the vehicle-finder flag check. On success, the location is
     * not forwarded directly. updateMyCarLocation reverse-geocodes it and stores a dealer-shaped
     * location, and then the caller receives a new, empty SDMBaseResponse.
     */
    public void sendFindMyCar(boolean needCheck, ApiCallback<SDMBaseResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!needCheck && !FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_VEHICLE_FINDER)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_VEHICLE_FINDER));
            return;
        }
        SDMFindMyCarRequest reqData = new SDMFindMyCarRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.loadFindMyCar(reqData, new ApiCallback<SDMFindMyCarResponse>() {
            @Override
            public void onSuccess(SDMFindMyCarResponse data) {
                super.onSuccess(data);
                // This tracking event fires whether or not the caller gave a callback. The error
                // event below fires only when success is non-null.
                ConductorUtils.sendEventOnly("find-my-car");
                updateMyCarLocation(data, success);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    ConductorUtils.sendEventOnly("error-find-my-car");
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * The stored location uses the first geocoded address, or null when none was found, and takes
     * the my-vehicle menu label as its display name. The caller is told only after the location
     * has been stored, so it can read the location straight from SDMAppDataUtil.
     */
    private void updateMyCarLocation(SDMFindMyCarResponse data, ApiCallback<SDMBaseResponse> baseResponseApiCallback) {
        geocodeLocation(data.getLatitude(), data.getLongitude(), new ApiCallback<SDMDealerGeoCodeResponse>() {
            @Override
            public void onSuccess(SDMDealerGeoCodeResponse data1) {
                super.onSuccess(data1);
                Address address = null;
                if (data1 != null && data1.getAddressList() != null && data1.getAddressList().size() > 0) {
                    address = data1.getAddressList().get(0);
                }
                SDMAppDataUtil.getInstance().setMyCarLocationInfo(LocationUtil.createDealerFromCar(data,
                        address, context.getString(R.string.app_menu_btn_my_vehicle)));
                if (baseResponseApiCallback != null) {
                    baseResponseApiCallback.onSuccess(new SDMBaseResponse());
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (baseResponseApiCallback != null) {
                    baseResponseApiCallback.onApiError(error);
                }
            }
        });
    }

    /**
     * After the guest gate, loads the plan status for the formatted VIN and forwards it unchanged.
     */
    public void fetchPlanStatus(String vin, ApiCallback<SDMBasePlanStatusResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            GuestApi<SDMBasePlanStatusResponse> guestApi = new GuestApi<>();
            guestApi.loadGuestData("0301", SDMBasePlanStatusResponse.class, success);
            return;
        }
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.loadBasePlanStatus(requestData, success);
    }

    /**
     * Reads push settings for an explicit internal VIN instead of the selected vehicle. A non-null
     * response is mirrored to ConductorUtils before the caller sees it. The caller is told even
     * when the response is null.
     */
    public void fetchVehiclePushSettings(int internalVin, ApiCallback<SDMVehicleStatusPushSettingResponse> success) {
        SDMFindMyCarRequest reqData = new SDMFindMyCarRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(internalVin);
        service.loadVehicleStatusPushSetting(reqData, new ApiCallback<SDMVehicleStatusPushSettingResponse>() {
            @Override
            public void onSuccess(SDMVehicleStatusPushSettingResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    ConductorUtils.sendPushSettings(data.getRemoteControlNotify(), data.getUnlockDoorNotify(),
                            data.getOpenDoorNotify(), data.getLightHazardNotify(), data.getOpenHoodNotify(),
                            data.getPowerSaveModeNotify(), data.getForgotPlugNotify(), data.getSettingSaveFlag());
                }
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Builds the update from the cached settings in SDMAppDataUtil, not from parameters, so edited
     * values must be stored there first. Each group is copied only when the vehicle supports it:
     * remote-control notify for invitation remote control, the door, hazard and hood group when
     * status alerts are enabled (power-save only if supported), and the charge group when battery
     * alerts are supported.
     */
    public void updateVehiclePushSettings(SDMUserVehicleItem vehicleItem, ApiCallback<SDMBaseResponse> success) {
        SDMVehicleStatusPushSettingResponse data = SDMAppDataUtil.getInstance().getVehicleStatusPushSetting();
        SDMSetVehicleStatusPushSettingRequest request = new SDMSetVehicleStatusPushSettingRequest();
        if (vehicleItem != null && vehicleItem.isSupportRemoteControlForInvitation()) {
            request.setRemotecontrolnotify(data.getRemoteControlNotify());
        }
        if (vehicleItem != null && FeatureFlags.isVehicleServiceEnabled(vehicleItem, ServiceEnum.SERVICES_VEHICLE_STATUS_ALERT.serviceId())) {
            request.setOpendoornotify(data.getOpenDoorNotify());
            request.setUnlockdoornotify(data.getUnlockDoorNotify());
            request.setLighthazardnotify(data.getLightHazardNotify());
            request.setOpenhoodnotify(data.getOpenHoodNotify());
            request.setForgotplugnotify(data.getForgotPlugNotify());
            request.setSettingsaveflag(data.getSettingSaveFlag());

            if (data.isSupportPowerSaveMode()) {
                request.setPowersavemodenotify(data.getPowerSaveModeNotify());
            }
        }
        if (vehicleItem != null && vehicleItem.isSupportBatteryAlertSetting(ServiceEntryEnum.SERVICE_ENTRY_INVITATION)) {
            request.setQuickchargenotify(data.getQuickChargeNotify());
            request.setTimerchargenotify(data.getTimerChargeNotify());
            request.setFullchargenotify(data.getFullChargeNotify());
            request.setAftercoolingnotify(data.getAftercoolingNotify());
            request.setAircontemperaturenotify(data.getAirconTemperatureNotify());
            request.setPraisenotify(data.getPraiseNotify());
        }
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        request.setInternalvin(vehicleItem.getInternalVin());
        // The values are mirrored to ConductorUtils before the service call, so ConductorUtils
        // reflects them even if the update later fails. Groups that were not copied reach it as
        // whatever the request getters return when unset.
        ConductorUtils.sendPushSettings(request.getRemotecontrolnotify(), request.getUnlockdoornotify(),
                request.getOpendoornotify(), request.getLighthazardnotify(), request.getOpenhoodnotify(),
                request.getPowersavemodenotify(), request.getForgotplugnotify(), request.getSettingsaveflag());
        service.setVehicleStatusPushSetting(request, success);
    }

    /**
     * Builds a one-element internal-VIN list from the selected vehicle. It asks for up to 100
     * entries from offset 0, with the given status and action type.
     */
    public void fetchInboxList(int status, String actionType, ApiCallback<SDMInboxListResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMInboxInternalVin object = new SDMInboxInternalVin();
        object.setInternalVin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        List<SDMInboxInternalVin> internals = new ArrayList<>();
        internals.add(object);

        SDMInboxListRequest request = new SDMInboxListRequest();
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        request.setInternalvinlist(internals);
        request.setActiontype(actionType);
        request.setStatus(status);
        request.setLimit(100);
        request.setOffset(0);
        service.loadInboxList(request, success);
    }

    /**
     * The HVAC settings are sent with only the user id; no internal VIN is set, unlike the remote
     * commands. Updates apply no service-flag check, whereas fetchHvacSettings requires the
     * remote-control flag.
     */
    public void updateHvacSettings(SDMHVACSettings hvacSettings, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMUpdateHVACSettingsRequest reqData = new SDMUpdateHVACSettingsRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setHvacsettings(hvacSettings);
        service.updateHvacSettings(reqData, success);
    }

    /**
     * This method has no guest gate; only the enrollment and remote-control flag checks apply
     * before the load.
     */
    public void fetchHvacSettings(ApiCallback<SDMHVACSettingResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMHVACSettingRequest reqData = new SDMHVACSettingRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadHvacSetting(reqData, success);
    }

    /**
     * A disposalFlag of "0" puts the current id in the old field and clears the new one. Any other
     * value, including null or empty, clears the old field and puts the current id in the new one.
     * The id is the cust id where isCustIdRegion holds and the usher id elsewhere. aic is added
     * only in country-update or isAxwayRegion regions, and only when non-empty. Today's date is
     * always sent as the resale date.
     */
    public void updateVinCustomer(String disposalFlag, String vin, String aic, ApiCallback<SDMBaseResponse> success) {
        SDMUpdateVinCustomerRequest requestData = new SDMUpdateVinCustomerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        if (TextUtils.isEmpty(disposalFlag) || !disposalFlag.equals("0")) {
            if (FeatureFlags.isCustIdRegion()) {
                requestData.setCustid("");
                requestData.setNewcustid(SDMAppDataUtil.getInstance().getCustId());
            } else {
                requestData.setUsherid("");
                requestData.setNewusherId(SDMAppDataUtil.getInstance().getUsherId());
                if (FeatureFlags.isCountryUpdateSupported() || FeatureFlags.isAxwayRegion()) {
                    if (!TextUtils.isEmpty(aic)) {
                        requestData.setAic(aic);
                    }
                }
            }
        } else if (FeatureFlags.isCustIdRegion()) {
            requestData.setCustid(SDMAppDataUtil.getInstance().getCustId());
            requestData.setNewcustid("");
        } else {
            requestData.setUsherid(SDMAppDataUtil.getInstance().getUsherId());
            requestData.setNewusherId("");
        }
        requestData.setDisposalflag(disposalFlag);
        requestData.setResaledate(DateFormatUtils.getTodayDate());
        service.updateVinCustomer(requestData, success);
    }

    /**
     * Private and used only by updateVehicleVinOrAuth; it validates the item's formatted VIN.
     */
    private void validateVehicleVin(SDMUserVehicleItem item, ApiCallback<SDMBaseResponse> success) {
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(item.getVin()));
        service.validateVin(requestData, success);
    }

    /**
     * Vehicle type 1 goes to VIN validation. Any other type, or missing base info, calls
     * updateVinCustomer with flag "1", which takes the branch that sets the current user's id as
     * the new id. The item's VIN and AIC are passed along.
     */
    public void updateVehicleVinOrAuth(SDMUserVehicleItem item, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (item.getVehicleBaseInfo() != null && item.getVehicleBaseInfo().getVehicleType() == 1) {
            validateVehicleVin(item, success);
        } else {
            updateVinCustomer("1", item.getVin(), item.getAIC(), success);
        }
    }

    /**
     * Unsubscribes the vehicle for otherUserId, with isDeleteDriver deciding the secondary-driver
     * deletion flag. The formatted VIN is added only where Helpnet is supported and the item has a
     * VIN.
     */
    public void unsubscribeVehicle(boolean isDeleteDriver, String otherUserId,
                                   SDMUserVehicleItem vehicleItem, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUnsubscribeVehicleRequest reqData = new SDMUnsubscribeVehicleRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(vehicleItem.getInternalVin());
        reqData.setInternaluseridcan(otherUserId);
        reqData.setIsdeletesecondarydriver(isDeleteDriver);
        if (FeatureFlags.isHelpnetSupported() && !TextUtils.isEmpty(vehicleItem.getVin())) {
            reqData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        }
        service.unsubscribeVehicle(reqData, success);
    }

    /**
     * After the guest gate, deletes by the formatted VIN. Nothing in the stored vehicle list is
     * changed here.
     */
    public void deleteVehicle(String vin, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMDeleteVehicleRequest requestData = new SDMDeleteVehicleRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.deleteVehicle(requestData, success);
    }

    /**
     * Chains two requests: unsubscribe with driver deletion, then delete by the item's VIN. If the
     * unsubscribe fails, the error is forwarded and the delete is never tried.
     */
    public void unsubscribeAndDeleteVehicle(String otherUserId, SDMUserVehicleItem item, ApiCallback<SDMBaseResponse> success) {
        unsubscribeVehicle(true, otherUserId, item, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                // super.onSuccess is not called for the unsubscribe step; the delete callback
                // below does call it.
                deleteVehicle(item.getVin(), new ApiCallback<SDMBaseResponse>() {
                    @Override
                    public void onSuccess(SDMBaseResponse data) {
                        super.onSuccess(data);
                        if (success != null) {
                            success.onSuccess(data);
                        }
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        super.onApiError(error);
                        // The unsubscribe already succeeded, so a failed delete still reports success
                        if (success != null) {
                            // Here data is the unsubscribe response captured from the outer
                            // onSuccess, because this onApiError has no data of its own.
                            success.onSuccess(data);
                        }
                    }
                });
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Serializes the contract-service model to JSON with Gson and Base64-encodes its UTF-8 bytes.
     * That value is sent for internalUserId on the given vehicle, as the inverse of the decoding
     * in fetchAvailableService. The guest and enrollment gates use the passed item.
     */
    public void changeContractService(int internalUserId, SDMUserVehicleItem vehicleItem,
                                      SDMContractServiceModel contractService, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(vehicleItem)) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        Gson gsonObj = new Gson();
        String availableService = gsonObj.toJson(contractService);
        LogUtil.debug("changeService", "availableService: " + availableService);
        String encoded = Base64.encode(availableService.getBytes(StandardCharsets.UTF_8));

        SDMContractServiceChangeRequest requestData = new SDMContractServiceChangeRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternalvin(vehicleItem.getInternalVin());
        requestData.setInternaluseridchg(internalUserId);
        requestData.setAvailableservice(encoded);
        service.changeContractService(requestData, success);
    }

    /**
     * reason must be a decimal integer string such as "3". Anything else makes Integer.parseInt
     * throw NumberFormatException before any request is sent. There is no guest gate, and neither
     * wrapper method calls its super method.
     */
    public void removeVehicle(String reason, String vin, ApiCallback<SDMBaseResponse> success) {
        SDMRemoveVehicleRequest reqData = new SDMRemoveVehicleRequest();
        reqData.setVin(VehicleHelper.formatVinForDisplay(vin));
        reqData.setRemovalReason(Integer.parseInt(reason));

        service.removeVehicle(reqData, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Fire-and-forget enrichment of the selected vehicle, with no callback. If the response
     * carries a non-empty model date, its model date and carline are copied into the selected
     * vehicle, which is stored again. Errors reach only the base handler. fetchOwnerManuals later
     * reads these two fields.
     */
    public void fetchVehicleInfoMme() {
        Map<String, String> options = new HashMap<>();
        options.put("vin", SDMAppDataUtil.getInstance().getSelectVehicleVin());
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        if (!TextUtils.isEmpty(LocaleUtils.getLanguage())) {
            options.put("language", LocaleUtils.getLanguage());
        }

        service.loadMmeVinInformation(LocaleUtils.getLanguage(), options, new ApiCallback<SDMMMEVinInformationResponse>() {
            @Override
            public void onSuccess(SDMMMEVinInformationResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    if (!TextUtils.isEmpty(data.getModelDate())) {
                        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
                        if (vehicleItem != null) {
                            vehicleItem.setModelDate(data.getModelDate());
                            vehicleItem.setCarline(data.getCarline());
                            SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
                        }
                    }
                }

            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
            }
        });
    }

    /**
     * After the guest gate, sends carLineText as the vehicle title for the formatted VIN. The
     * stored vehicle list is not updated here.
     */
    public void updateVehicleNickName(String vin, String carLineText, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUpdateNickNameRequest reqData = new SDMUpdateNickNameRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setVin(VehicleHelper.formatVinForDisplay(vin));
        reqData.setVtitle(carLineText);
        service.updateNickName(reqData, success);
    }

    /**
     * The VIN is sent as given, without formatVinForDisplay. The license number is always
     * included. Insurance details and the first-registration month are included only where Helpnet
     * is supported.
     */
    public void updateVehicleInfo(String vin, String monthAndYear, String license,
                                  SDMCarInsuranceInfo carInsuranceInfo, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUpdateVehicleInfoRequest reqData = new SDMUpdateVehicleInfoRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setVin(vin);
        reqData.setVehiclelicensenumber(license);

        if (FeatureFlags.isHelpnetSupported()) {
            reqData.setCarinsuranceinformation(carInsuranceInfo);
            reqData.setFirstregistrationmonth(monthAndYear);
        }
        service.updateVehicleInfo(reqData, success);
    }

    /**
     * Fetches permissions by the formatted VIN and writes them onto each stored vehicle that
     * isSameVehicle matches, saving each through updateUserVehicleList. Five fields are copied:
     * remote control, SVT, geofence, option service and hybrid navi. This happens before the
     * caller is told, so the caller sees the updated vehicles.
     */
    public void fetchRemotePermissions(SDMUserVehicleItem vehicleItem, ApiCallback<SDMRemotePermissionResponse> success) {
        SDMGetPreferredDealerRequest requestData = new SDMGetPreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        service.loadRemotePermission(requestData, new ApiCallback<SDMRemotePermissionResponse>() {
            @Override
            public void onSuccess(SDMRemotePermissionResponse data) {
                super.onSuccess(data);
                List<SDMUserVehicleItem> responseList = SDMAppDataUtil.getInstance().getUserVehicleList();
                for (SDMUserVehicleItem item : responseList) {
                    if (VehicleHelper.isSameVehicle(vehicleItem, item)) {
                        item.setRemotePermissionInfo(data.getRemoteControl());
                        item.setSvtPermissionInfo(data.getSvtControl());
                        item.setGeofencePermissionInfo(data.getGeofenceControl());
                        item.setOptionService(data.getOptionService());
                        item.setHybridNavi(data.getHybridNavi());
                        SDMAppDataUtil.getInstance().updateUserVehicleList(item);
                    }
                }
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * The single address is wrapped in a one-element list because the request takes a list of mail
     * models.
     */
    public void checkAcceptInvitation(String primaryMailAddress, ApiCallback<SDMCheckAcceptInvitationResidenceResponse> success) {
        SDMCheckAcceptInvitationResidenceRequest reqData = new SDMCheckAcceptInvitationResidenceRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        List<SDMCheckAcceptInvitationResidenceMailModel> list = new ArrayList<>();
        SDMCheckAcceptInvitationResidenceMailModel object = new SDMCheckAcceptInvitationResidenceMailModel();
        object.setPrimarymailaddress(primaryMailAddress);
        list.add(object);
        reqData.setPrimarymailaddresses(list);
        service.checkAcceptInvitation(reqData, success);
    }

    /**
     * The country code is added only where the flag requires it. With isInactiveDealerHidden on,
     * an inactive dealer yields onSuccess(null), so callers must handle a null dealer. A null
     * response calls neither callback.
     */
    public void fetchDealerDetail(String distributorCode, String dealerCode, ApiCallback<SDMDealerModel> success) {
        SDMDealerDetailRequest requestData = new SDMDealerDetailRequest();
        requestData.setDistributorcode(distributorCode);
        requestData.setDealercode(dealerCode);
        if (FeatureFlags.isCountryCodeRequired()) {
            requestData.setCountrycode(LocaleUtils.getCountryCode());
        }
        service.loadDealerDetail(requestData, new ApiCallback<SDMDealerDetailResponse>() {
            @Override
            public void onSuccess(SDMDealerDetailResponse data) {
                super.onSuccess(data);
                if (success != null && data != null) {
                    SDMDealerModel dealerModel = data.formatDealer();
                    if (FeatureFlags.isInactiveDealerHidden() && !data.isActive()) {
                        success.onSuccess(null);
                    } else {
                        success.onSuccess(dealerModel);
                    }
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * The tracking event is sent before the guest check, so guests are tracked too; its name
     * switches to the dealer variant when the place's source is "dealer". The favorite name is the
     * POI id cut to its first 100 characters, so a 130-character id keeps characters 0 to 99. A
     * null info sends an empty name and a null place.
     */
    public void addFavoritePoi(SDMPlaceMarkInfo info, ApiCallback<SDMBaseResponse> success) {
        String eventName = "poi-favorite-add";
        if (info != null) {
            if (!TextUtils.isEmpty(info.getSource()) && info.getSource().equals("dealer")) {
                eventName = "dealer-favorite-add";
            }
        }
        ConductorUtils.sendEventWithParams(eventName, TrackingParams.buildPlaceParams(eventName,
                null, info));

        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        String favoriteName = "";
        if (info != null) {
            favoriteName = info.getPoiId();
        }
        if (!TextUtils.isEmpty(favoriteName) && favoriteName.length() > 100) {
            favoriteName = favoriteName.substring(0, 100);
        }

        SDMAddFavoritePOIRequest requestData = new SDMAddFavoritePOIRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setFavoritename(favoriteName);
        requestData.setPoiinfo(info);
        service.addFavoritePoi(requestData, success);
    }

    /**
     * Uses the same tracking and 100-character truncation as addFavoritePoi. Here the name comes
     * from poiName rather than info, and the name alone identifies the favorite to delete.
     */
    public void deleteFavoritePoi(String poiName, SDMPlaceMarkInfo info, ApiCallback<SDMBaseResponse> success) {
        String eventName = "poi-favorite-delete";
        if (info != null) {
            if (!TextUtils.isEmpty(info.getSource()) && info.getSource().equals("dealer")) {
                eventName = "dealer-favorite-delete";
            }
        }
        ConductorUtils.sendEventWithParams(eventName, TrackingParams.buildPlaceParams(eventName,
                null, info));

        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        String favoriteName = poiName;
        if (!TextUtils.isEmpty(favoriteName) && favoriteName.length() > 100) {
            favoriteName = favoriteName.substring(0, 100);
        }

        SDMDeleteFavoritePOIRequest requestData = new SDMDeleteFavoritePOIRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setFavoritename(favoriteName);
        service.deleteFavoritePoi(requestData, success);
    }

    /**
     * Coordinates pass through LocationUtil.formatCoordinate before sending. A success event
     * titled "nearby" is sent only when the dealer list is non-empty; the caller gets the response
     * either way.
     */
    public void searchNearbyDealers(double latitude, double longitude, ApiCallback<SDMDealerResponse> success) {
        SDMNearbyDealerRequest requestData = new SDMNearbyDealerRequest();
        requestData.setLatitude(LocationUtil.formatCoordinate(latitude));
        requestData.setLongitude(LocationUtil.formatCoordinate(longitude));
        if (FeatureFlags.isCountryCodeRequired()) {
            requestData.setCountrycode(LocaleUtils.getCountryCode());
        }
        service.searchNearbyDealers(requestData, new ApiCallback<SDMDealerResponse>() {
            @Override
            public void onSuccess(SDMDealerResponse data) {
                super.onSuccess(data);
                if (data.getDealers() != null && data.getDealers().size() > 0) {
                    ConductorUtils.sendEventWithParams("dealer-search-success", TrackingParams.buildTitleOnlyParams("nearby"));
                }
                if (success != null) {
                    success.onSuccess(data);
                }

            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * city is set twice: it ends as the given city, or as "" when the city is null or empty, so
     * the request never carries a null city.
     */
    public void searchDealersByState(String state, String city, ApiCallback<SDMDealerResponse> success) {
        SDMStateDealerRequest requestData = new SDMStateDealerRequest();
        requestData.setState(state);
        requestData.setCity(city);
        if (!TextUtils.isEmpty(city)) {
            requestData.setCity(city);
        } else {
            requestData.setCity("");
        }
        // Each dealer search sends the same success event, titled after the search type, and only
        // when at least one dealer is returned. The response is forwarded whether or not dealers
        // were found.
        service.searchDealersByState(requestData, new ApiCallback<SDMDealerResponse>() {
            @Override
            public void onSuccess(SDMDealerResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    if (data.getDealers() != null && data.getDealers().size() > 0) {
                        ConductorUtils.sendEventWithParams("dealer-search-success", TrackingParams.buildTitleOnlyParams("state"));
                    }
                }
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }

            }
        });
    }

    /**
     * Searches dealers by name only, and sends the success event titled "name" when dealers are
     * found.
     */
    public void searchDealersByName(String name, ApiCallback<SDMDealerResponse> success) {
        SDMNameDealerRequest requestData = new SDMNameDealerRequest();
        requestData.setName(name);
        service.searchDealersByName(requestData, new ApiCallback<SDMDealerResponse>() {
            @Override
            public void onSuccess(SDMDealerResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    if (data.getDealers() != null && data.getDealers().size() > 0) {
                        ConductorUtils.sendEventWithParams("dealer-search-success", TrackingParams.buildTitleOnlyParams("name"));
                    }
                }

                if (success != null) {
                    success.onSuccess(data);
                }

            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Searches by zip code only, and sends the success event titled "zipcode" when dealers are
     * found.
     */
    public void searchDealersByZip(String zipcode, ApiCallback<SDMDealerResponse> success) {
        SDMZipDealerRequest requestData = new SDMZipDealerRequest();
        requestData.setZip(zipcode);
        service.searchDealersByZip(requestData, new ApiCallback<SDMDealerResponse>() {
            @Override
            public void onSuccess(SDMDealerResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    if (data.getDealers() != null && data.getDealers().size() > 0) {
                        ConductorUtils.sendEventWithParams("dealer-search-success", TrackingParams.buildTitleOnlyParams("zipcode"));
                    }
                }

                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });

    }

    /**
     * Runs a keyword search scoped to the locale country and returns a dealer response with the
     * "keywords" success event.
     */
    public void searchDealersByKeywordWithCountry(String keywords, ApiCallback<SDMDealerResponse> success) {
        SDMKeywordsDealerRequest requestData = new SDMKeywordsDealerRequest();
        requestData.setCountrycode(LocaleUtils.getCountryCode());
        requestData.setKeyword(keywords);
        service.searchDealersByKeyword(requestData, new ApiCallback<SDMDealerResponse>() {
            @Override
            public void onSuccess(SDMDealerResponse data) {
                super.onSuccess(data);
                if (data != null && data.getDealers() != null && data.getDealers().size() > 0) {
                    ConductorUtils.sendEventWithParams("dealer-search-success", TrackingParams.buildTitleOnlyParams("keywords"));
                }
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Sends the same keyword request type as searchDealersByKeywordWithCountry, but without a
     * country and to the postcode search. It passes the caller's callback straight through, with
     * no tracking.
     */
    public void searchDealersByKeyword(String keywords, ApiCallback<SDMPostcodeSearchResponse> success) {
        SDMKeywordsDealerRequest requestData = new SDMKeywordsDealerRequest();
        requestData.setKeyword(keywords);
        service.loadPostcodeSearch(requestData, success);
    }

    /**
     * Uses the POI history request model to load favorites, up to 1000 entries from offset 0,
     * after the guest gate.
     */
    public void fetchFavoritePois(ApiCallback<SDMFavoritePOIResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMFavoritePOIResponse>().loadGuestData("0301", SDMFavoritePOIResponse.class, success);
            return;
        }
        SDMSendPOIHistoryRequest requestData = new SDMSendPOIHistoryRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setLimit(1000);
        requestData.setOffset(0);
        service.sendPoiHistory(requestData, success);
    }

    /**
     * App-terms PDFs skip the enrollment check and carry no internal VIN. Every other type needs
     * an enrolled selected vehicle and sends its internal VIN. With country update supported, type
     * is "1" for app terms and "2" for CV terms; other enum values send no type.
     */
    public void fetchAfterContractPdf(PDFTypeEnum pdfEnum, ApiCallback<SDMCVTCResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMCVTCResponse>().loadGuestData("0301", SDMCVTCResponse.class, success);
            return;
        }
        if (pdfEnum != PDFTypeEnum.PDF_APP_TERMS && !isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMAfterContractRequest requestData = new SDMAfterContractRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        if (pdfEnum != PDFTypeEnum.PDF_APP_TERMS) {
            requestData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        }
        if (FeatureFlags.isCountryUpdateSupported()) {
            if (pdfEnum == PDFTypeEnum.PDF_APP_TERMS) {
                requestData.setType("1");
            } else if (pdfEnum == PDFTypeEnum.PDF_CV_TERMS) {
                requestData.setType("2");
            }
        }
        service.loadAfterContract(requestData, success);
    }

    /**
     * Both gates use the passed vehicle, and the disabled-service error carries that vehicle as
     * well as the ServiceEnum.
     */
    public void fetchGeofence(SDMUserVehicleItem vehicleItem, ApiCallback<SDMGeofenceResponse> success) {
        if (!isEnrolledVehicle(vehicleItem)) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isVehicleServiceEnabled(vehicleItem, ServiceEnum.SERVICES_GEOFENCE.serviceId())) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_GEOFENCE, vehicleItem));
            return;
        }
        SDMRemoteControlRequest requestData = new SDMRemoteControlRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternalvin(vehicleItem.getInternalVin());
        service.loadGeofence(requestData, new ApiCallback<SDMGeofenceResponse>() {
            @Override
            public void onSuccess(SDMGeofenceResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    // An error with the extra code "400C04" is turned into onSuccess with a new,
                    // empty SDMGeofenceResponse. requestSvtService and fetchVehicleData treat the
                    // same extra code in this way.
                    if (error != null && error.getExtraCode() != null && error.getExtraCode().equals("400C04")) {
                        SDMGeofenceResponse response = new SDMGeofenceResponse();
                        success.onSuccess(response);
                    } else {
                        success.onApiError(error);
                    }
                }
            }
        });
    }

    /**
     * Speed unit and value are sent together, and only when a speed value exists; the unit is 0
     * when VehicleHelper reports kilometres and 1 otherwise. Setting, curfew and area are always
     * copied from the model.
     */
    public void updateGeofenceService(SDMGeofenceServiceModel serviceModel, SDMUserVehicleItem vehicleItem, ApiCallback<SDMBaseResponse> success) {
        SDMGeofenceServiceRequest reqData = new SDMGeofenceServiceRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(vehicleItem.getInternalVin());
        reqData.setSetting(serviceModel.getSetting());
        if (serviceModel.getSpeedValue() != null) {
            reqData.setSpeedunit(VehicleHelper.isKilometerUnit() ? 0 : 1);
            reqData.setSpeedvalue(serviceModel.getSpeedValue());
        }
        reqData.setCurfew(serviceModel.getCurfew());
        reqData.setArea(serviceModel.getArea());
        service.requestGeofenceService(reqData, success);
    }

    /**
     * Stamps the stored user id into the caller's own request object before sending, so the
     * caller's instance is changed.
     */
    public void markConductorRecallRead(SDMConductorRecallReadRequest request, ApiCallback<SDMBaseResponse> success) {
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.markRecallRead(request, success);
    }

    /**
     * When a chat message is given, the VIN and recall id come from its parsed parameters, and
     * both stay null if parsing yields nothing. Without a message, they come from the selected
     * vehicle and the inbox's recall id for that VIN. The region then picks one of two request
     * shapes, and the isAxwayRegion branch returns right after its call.
     */
    public void requestServiceForDealer(SDMDealerModel dealerModel, Message2 chatMessage, ApiCallback<SDMServiceRequestResponse> apiCallback) {
        String vin;
        String recallRequestServiceId;
        if (chatMessage != null) {
            SDMConductorParameters parameters = InboxHelper.parseConductorParameters(chatMessage.getParameters());
            vin = null;
            recallRequestServiceId = null;
            if (parameters != null) {
                vin = parameters.getVin();
                recallRequestServiceId = parameters.getRequestServiceRecallId();
            }
        } else {
            vin = SDMAppDataUtil.getInstance().getSelectVehicleVin();
            recallRequestServiceId = SDMInboxDataUtil.getInstance().filterConductorServiceRequestRecallId(vin);
        }

        if (FeatureFlags.isAxwayRegion()) {
            SDMRequestServiceRequest requestData = new SDMRequestServiceRequest();
            requestData.setVin(vin);
            if (!TextUtils.isEmpty(recallRequestServiceId)) {
                requestData.setRecallId(recallRequestServiceId);
            }
            if (dealerModel != null) {
                requestData.setDealerCode(dealerModel.getId());
                requestData.setDistributorCode(dealerModel.getDistributorCode());
            }
            // The isAxwayRegion response is reshaped into an SDMServiceRequestResponse with token
            // and URL, so both branches give the caller the same type. The request-service event
            // fires only when a URL came back.
            service.requestService(requestData, new ApiCallback<SDMRequestServiceAxwayResponse>() {
                @Override
                public void onSuccess(SDMRequestServiceAxwayResponse data) {
                    super.onSuccess(data);
                    if (apiCallback != null) {
                        if (data != null && data.getData() != null &&
                                !TextUtils.isEmpty(data.getData().getUrl())) {
                            ConductorUtils.sendEventOnly("request-service");
                        }
                        SDMServiceRequestResponse response = new SDMServiceRequestResponse();
                        if (data != null && data.getData() != null) {
                            response.setToken(data.getData().getToken());
                            response.setUrl(data.getData().getUrl());
                        }
                        apiCallback.onSuccess(response);
                    }
                }

                @Override
                public void onApiError(SDMCommonError error) {
                    super.onApiError(error);
                    if (apiCallback != null) {
                        apiCallback.onApiError(error);
                    }
                }
            });
            return;
        }

        // In the other request shape, the dealer supplies the market code and dealer id, and the
        // language goes as a separate argument. The response is forwarded as it is.
        SDMServiceRequestModel requestData = new SDMServiceRequestModel();
        requestData.setVin(vin);
        if (!TextUtils.isEmpty(recallRequestServiceId)) {
            requestData.setRecallId(recallRequestServiceId);
        }
        if (dealerModel != null) {
            requestData.setMarketCode(dealerModel.getDistributorShortName());
            requestData.setDealerId((dealerModel.getId()));
        }
        service.submitServiceRequest(LocaleUtils.getLanguage(), requestData, new ApiCallback<SDMServiceRequestResponse>() {
            @Override
            public void onSuccess(SDMServiceRequestResponse data) {
                super.onSuccess(data);
                if (apiCallback != null) {
                    if (data != null && !TextUtils.isEmpty(data.getUrl())) {
                        ConductorUtils.sendEventOnly("request-service");
                    }
                    apiCallback.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }
        });
    }

    /**
     * Passes the caller's request and callback straight through, with no gates or caching.
     */
    public void fetchInboxInsurance(SDMInboxInsuranceRequest request, ApiCallback<SDMInboxInsuranceResponse> success) {
        service.loadInboxInsurance(request, success);
    }

    /**
     * Parsing runs inside a try, so a malformed parameter string only prints a stack trace. The
     * offer request is still sent with whatever fields were set before the failure. A CTA context
     * is added only when the parameters carry a resource or a VIN.
     */
    public void requestMyOffer(Message2 chatMessage, ApiCallback<SDMServiceRequestResponse> apiCallback) {
        SDMMyOfferRequest requestData = new SDMMyOfferRequest();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            requestData.setNsc(LocaleUtils.getNsc());
        }
        try {
            if (chatMessage != null && !TextUtils.isEmpty(chatMessage.getParameters())) {
                SDMConductorParameters parameters = InboxHelper.parseConductorParameters(chatMessage.getParameters());
                if (parameters != null) {
                    requestData.setCorrelationId(parameters.getId());
                    requestData.setMmeChannel(parameters.getMmeChannel());
                    if (parameters.getResource() != null || parameters.getVin() != null) {
                        SDMMyOfferCtaContext ctaContext = new SDMMyOfferCtaContext();
                        ctaContext.setResource(parameters.getResource());
                        ctaContext.setVin(parameters.getVin());
                        requestData.setCtaContext(ctaContext);
                    }
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        service.sendMyOffer(LocaleUtils.getLanguage(), requestData, apiCallback);
    }

    /**
     * The selected vehicle's VIN is the only CTA context field, and nsc is added when the locale
     * has one.
     */
    public void requestMyOfferDefault(ApiCallback<SDMServiceRequestResponse> apiCallback) {
        SDMMyOfferRequest requestData = new SDMMyOfferRequest();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            requestData.setNsc(LocaleUtils.getNsc());
        }
        SDMMyOfferCtaContext ctaContext = new SDMMyOfferCtaContext();
        ctaContext.setVin(SDMAppDataUtil.getInstance().getSelectVehicleVin());
        requestData.setCtaContext(ctaContext);
        service.requestMyOffer(LocaleUtils.getLanguage(), requestData, apiCallback);
    }

    /**
     * type is sent as its decimal string, so 2 becomes "2". The response data is reshaped into
     * token and URL. Neither wrapper method calls its super method.
     */
    public void requestAxwayService(int type, String vin, ApiCallback<SDMServiceRequestResponse> success) {
        SDMMyServiceRequest requestData = new SDMMyServiceRequest();
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        requestData.setType(String.valueOf(type));
        service.requestMyService(requestData, new ApiCallback<SDMRequestServiceAxwayResponse>() {
            @Override
            public void onSuccess(SDMRequestServiceAxwayResponse data) {
                if (success != null) {
                    SDMServiceRequestResponse response = new SDMServiceRequestResponse();
                    if (data != null && data.getData() != null) {
                        response.setToken(data.getData().getToken());
                        response.setUrl(data.getData().getUrl());
                    }
                    success.onSuccess(response);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Looks up the VIN through a one-entry query map. fetchVinInfoByEncodedVin builds the same map
     * for a different endpoint.
     */
    public void fetchVinInfo(String vin, ApiCallback<SDMVinInfoResponse> success) {
        Map<String, String> options = new HashMap<>();
        options.put("vin", VehicleHelper.formatVinForDisplay(vin));
        service.loadVinInfo(options, success);
    }

    /**
     * Loads the SVT mobile number for the stored user id, with no gates.
     */
    public void fetchSvtMobileNumber(ApiCallback<SDMSVTMobileNumberResponse> success) {
        SDMGetUserInfoRequest reqData = new SDMGetUserInfoRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadSvtMobileNumber(reqData, success);
    }

    /**
     * Applies enrollment and SVT-flag gates on the selected vehicle. An error with the extra code
     * "400C04" becomes an empty SVT response delivered through onSuccess.
     */
    public void requestSvtService(ApiCallback<SDMSVTServiceResponse> success) {
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_SVT)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_SVT));
            return;
        }
        SDMRemoteControlRequest requestData = new SDMRemoteControlRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.loadSvtService(requestData, new ApiCallback<SDMSVTServiceResponse>() {
            @Override
            public void onSuccess(SDMSVTServiceResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    if (error != null && error.getExtraCode() != null && error.getExtraCode().equals("400C04")) {
                        SDMSVTServiceResponse response = new SDMSVTServiceResponse();
                        success.onSuccess(response);
                    } else {
                        success.onApiError(error);
                    }
                }
            }
        });
    }

    /**
     * notifyFlag is 1 when isNotify is true and 0 otherwise. The time list is sent as given for
     * the selected vehicle, with no gates.
     */
    public void updateSvtSchedule(List<SDMSVTServiceTimeModel> timeModelList, boolean isNotify, ApiCallback<SDMBaseResponse> success) {
        SDMSVTServiceRequest reqData = new SDMSVTServiceRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        reqData.setSettingtime(timeModelList);
        SDMSVTServiceSettingModel serviceSettingModel = new SDMSVTServiceSettingModel();
        serviceSettingModel.setNotifyFlag(isNotify ? 1 : 0);
        reqData.setSetting(serviceSettingModel);
        service.requestSvtService(reqData, success);
    }

    /**
     * Loads the sent POI history, up to 100 entries from offset 0, after the guest gate.
     */
    public void fetchSendPoiHistory(ApiCallback<SDMSendPOIHistoryResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMSendPOIHistoryResponse>().loadGuestData("0301", SDMSendPOIHistoryResponse.class, success);
            return;
        }
        SDMSendPOIHistoryRequest requestData = new SDMSendPOIHistoryRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setLimit(100);
        requestData.setOffset(0);
        service.sendPoiHistoryDetail(requestData, success);
    }

    /**
     * Loads the search history with the same 100-entry page from offset 0 as fetchSendPoiHistory.
     */
    public void fetchPoiSearchHistory(ApiCallback<SDMPOISearchHistoryResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMPOISearchHistoryResponse>().loadGuestData("0301", SDMPOISearchHistoryResponse.class, success);
            return;
        }
        SDMSendPOIHistoryRequest requestData = new SDMSendPOIHistoryRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setLimit(100);
        requestData.setOffset(0);
        service.loadPoiSearchHistory(requestData, success);
    }

    /**
     * Fire-and-forget. It sets the place's search date to the current compact UTC time, which
     * changes the caller's info object, and then registers the place with a plain ApiCallback.
     * info must be non-null outside guest mode.
     */
    public void addPoiSearchHistory(SDMPlaceMarkInfo info) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, new ApiCallback<>());
            return;
        }

        SDMPOISearchHistoryRegisterRequest requestData = new SDMPOISearchHistoryRegisterRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        info.setPoiSearchDate(DateFormatUtils.getCurrentUtcCompactDateTime());
        requestData.setPoihistoryinfo(info);
        service.registerPoiSearchHistory(requestData, new ApiCallback<SDMBaseResponse>());
    }

    /**
     * Applies guest, enrollment and send-to-car flag gates on the selected vehicle. On success and
     * on failure, a tracking event for the list is logged before the caller is told, but only when
     * a callback was given.
     */
    public void sendPlacesToCar(List<SDMPlaceMarkInfo> list, ApiCallback<SDMSendToCarResponse> apiCallback) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMSendToCarResponse>().loadGuestData("0301", SDMSendToCarResponse.class, apiCallback);
            return;
        }

        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            apiCallback.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }

        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_SEND_TO_CAR)) {
            apiCallback.onApiError(new SDMCommonError(ServiceEnum.SERVICES_SEND_TO_CAR));
            return;
        }

        SDMSendToCarRequest requestData = new SDMSendToCarRequest();
        requestData.setPlacemarkinfos(list);
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.sendToCar(requestData, new ApiCallback<SDMSendToCarResponse>() {
            @Override
            public void onSuccess(SDMSendToCarResponse data) {
                super.onSuccess(data);
                if (apiCallback != null) {
                    logPoiSentToVehicle(list, true);
                    apiCallback.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    logPoiSentToVehicle(list, false);
                    apiCallback.onApiError(error);
                }
            }
        });
    }

    /**
     * Picks the tracking parameters from the list. More than one place uses the multiple variant;
     * a single place whose source is "dealer" uses the dealer variant; any other single place uses
     * the simple variant. Only the first place's info is attached, and a null or empty list sends
     * nothing. Any exception is printed, so tracking cannot break the send result.
     */
    private void logPoiSentToVehicle(List<SDMPlaceMarkInfo> list, boolean isSuccess) {
        try {
            String eventName = isSuccess ? "poi-sent-vehicle" : "error-poi-sent-vehicle";
            if (list != null && list.size() > 0) {
                SDMPlaceMarkInfo info = list.get(0);
                ConductorUtils.sendEventWithParams(eventName, list.size() > 1 ? TrackingParams.buildPlaceParams("poi-sent-vehicle__multiple",
                        null, info) : info != null && !TextUtils.isEmpty(info.getSource()) &&
                        info.getSource().equals("dealer") ? TrackingParams.buildPlaceParams("poi-sent-vehicle__dealer", null, info)
                        : TrackingParams.buildPlaceParams("poi-sent-vehicle__simple", null, info));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * isPost is "0" for a CV vehicle and "1" otherwise. With no selected vehicle, only nsc is
     * sent, and only when the locale has one.
     */
    public void fetchServiceRecords(ApiCallback<SDMServiceRecordResponse> success) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicleItem != null) {
            options.put("vin", vehicleItem.getVin());
            options.put("isPost", vehicleItem.isCVVehicle() ? "0" : "1");
        }

        service.loadServiceRecords(LocaleUtils.getLanguage(), options, success);
    }

    /**
     * In isAxwayRegion regions, dealer preferences are read from a separate endpoint and the
     * method returns. Other regions use the preferred-dealer call. Both take the same request and
     * callback types.
     */
    public void fetchPreferredDealer(String vin, ApiCallback<SDMGetPreferredDealerResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMGetPreferredDealerResponse>().loadGuestData("0301", SDMGetPreferredDealerResponse.class, success);
            return;
        }
        SDMGetPreferredDealerRequest requestData = new SDMGetPreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        if (FeatureFlags.isAxwayRegion()) {
            service.loadDealerPreferences(requestData, success);
            return;
        }
        service.loadPreferredDealer(requestData, success);
    }

    /**
     * Reads the nickname for the formatted VIN and stores its carline description against the
     * item's VIN through updateUserVehicleList. The caller then receives the vehicleItem it passed
     * in, not the response.
     */
    private void refreshNickName(SDMUserVehicleItem vehicleItem, ApiCallback<SDMUserVehicleItem> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMUserVehicleItem>().loadGuestData("0301", SDMUserVehicleItem.class, success);
            return;
        }
        SDMGetPreferredDealerRequest requestData = new SDMGetPreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        service.loadNickName(requestData, new ApiCallback<SDMGetNickNameResponse>() {
            @Override
            public void onSuccess(SDMGetNickNameResponse data) {
                super.onSuccess(data);
                SDMAppDataUtil.getInstance().updateUserVehicleList(vehicleItem.getVin(), data.getCarlineDesc(), null, null, null);
                if (success != null) {
                    success.onSuccess(vehicleItem);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * After the guest gate, loads vehicle info for the formatted VIN and passes it straight to the
     * caller.
     */
    public void fetchVehicleInfo(String vin, ApiCallback<SDMVehicleInfoResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMVehicleInfoResponse>().loadGuestData("0301", SDMVehicleInfoResponse.class, success);
            return;
        }
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.loadVehicleInfo(requestData, success);
    }

    /**
     * Reloads base info for all vehicles but uses only the entry that matches vehicleItem. When
     * both sides have base info, the CV terms, privacy and Helpnet permissions are copied into the
     * caller's item, creating its vehicle info if needed. The VIN registration status is copied
     * into its flag model. The item is saved only when the built list is non-empty, yet the caller
     * always gets onSuccess with that item.
     */
    public void refreshVehicleBaseInfo(SDMUserVehicleItem vehicleItem, ApiCallback<SDMUserVehicleItem> success) {
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        service.loadVehicleBaseInfo(requestData, new ApiCallback<SDMVehicleBaseInfoResponse>() {
            @Override
            public void onSuccess(SDMVehicleBaseInfoResponse data) {
                super.onSuccess(data);
                // The active-enroll value is stored first, even when no vehicle in the response
                // matches.
                SDMAppDataUtil.getInstance().setActiveEnrollInitial(data.getActiveEnrollInitial());

                SDMUserVehiclesResponse vehicleResponse = buildUserVehiclesResponse(data);
                if (vehicleResponse.getVehicles() != null && vehicleResponse.getVehicles().size() > 0) {
                    List<SDMUserVehicleItem> responseList = vehicleResponse.getVehicles();
                    for (SDMUserVehicleItem item : responseList) {
                        if (VehicleHelper.isSameVehicle(item, vehicleItem)) {
                            if (item.getVehicleBaseInfo() != null && item.getVehicleBaseInfo().getVehicle() != null) {
                                if (vehicleItem.getVehicleBaseInfo() != null) {
                                    SDMCVVehicleInfo cvInfo = vehicleItem.getVehicleBaseInfo().getVehicle();
                                    if (cvInfo == null) {
                                        cvInfo = new SDMCVVehicleInfo();
                                    }
                                    cvInfo.setCvTermsAndConditionsPerm(item.getVehicleBaseInfo().getVehicle().getCvTermsAndConditionsPerm());
                                    cvInfo.setCvPrivacyPerm(item.getVehicleBaseInfo().getVehicle().getCvPrivacyPerm());
                                    cvInfo.setCvHelpnetPerm(item.getVehicleBaseInfo().getVehicle().getCvHelpnetPerm());
                                    vehicleItem.getVehicleBaseInfo().setVehicle(cvInfo);
                                }
                            }

                            if (item.getVehicleFlagModel() != null) {
                                SDMVehicleFlagModel flagModel = vehicleItem.getVehicleFlagModel();
                                if (flagModel == null) {
                                    flagModel = new SDMVehicleFlagModel();
                                }
                                flagModel.setVinRegistStatus(item.getVinRegistStatus());
                                vehicleItem.setVehicleFlagModel(flagModel);
                            }

                        }
                    }
                    SDMAppDataUtil.getInstance().updateUserVehicleList(vehicleItem);
                }
                if (success != null) {
                    success.onSuccess(vehicleItem);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * A private follow-up step of refreshVehicleData. The VIN is sent unformatted, and the full
     * vehicle-info response is stored against the item's VIN.
     */
    private void refreshVehicleInfo(SDMUserVehicleItem vehicleItem, ApiCallback<SDMUserVehicleItem> success) {
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(vehicleItem.getVin());
        service.loadGetVehicleInfo(requestData, new ApiCallback<SDMGetVehicleInfoResponse>() {
            @Override
            public void onSuccess(SDMGetVehicleInfoResponse data) {
                super.onSuccess(data);

                SDMAppDataUtil.getInstance().updateUserVehicleList(vehicleItem.getVin(),
                        null, null, null, data);
                if (success != null) {
                    success.onSuccess(vehicleItem);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Builds the same map as fetchVehicleInfoMme, but for any VIN, and hands the response to the
     * caller instead of updating the selected vehicle.
     */
    public void fetchMmeVinInformation(String vin, ApiCallback<SDMMMEVinInformationResponse> success) {
        Map<String, String> options = new HashMap<>();
        options.put("vin", vin);
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        if (!TextUtils.isEmpty(LocaleUtils.getLanguage())) {
            options.put("language", LocaleUtils.getLanguage());
        }
        service.loadMmeVinInformation(LocaleUtils.getLanguage(), options, success);
    }

    /**
     * Three pass-through loads with no request body: country-to-nsc mapping, prospect data and
     * removal reasons.
     */
    public void fetchCountryNscMapping(ApiCallback<SDMMMECountryNscMappingResponse> success) {
        service.loadNscMappingCountries(success);
    }

    public void fetchProspect(ApiCallback<SDMProspectResponse> success) {
        service.loadProspect(success);
    }

    public void fetchRemoveVehicleReasons(ApiCallback<SDMRemoveVehicleReasonResponse> success) {
        service.loadRemoveVehicleReasons(success);
    }

    /**
     * Loads roadside assistance for the selected vehicle's VIN, adding nsc when the locale has
     * one.
     */
    public void fetchRoadsideAssistance(ApiCallback<SDMMMERoadsideResponse> success) {
        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        options.put("vin", SDMAppDataUtil.getInstance().getSelectVehicleVin());

        service.loadMmeRoadsideAssistance(LocaleUtils.getLanguage(), options, success);
    }

    /**
     * Builds the manuals query. date is the selected vehicle's model date, or today's date when
     * there is no vehicle or no model date. carline is included only when non-empty, and type is
     * always present but empty. fetchVehicleInfoMme is what fills in the model date and carline.
     */
    public void fetchOwnerManuals(ApiCallback<SDMMMEManualsResponse> success) {
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        String model = DateFormatUtils.getTodayDate();
        String carline = "";
        if (item != null) {
            if (!TextUtils.isEmpty(item.getModelDate())) {
                model = item.getModelDate();
            }
            carline = item.getCarline();
        }

        Map<String, String> options = new HashMap<>();
        if (!TextUtils.isEmpty(carline)) {
            options.put("carline", carline);
        }
        options.put("date", model);
        options.put("type", "");
        if (!TextUtils.isEmpty(LocaleUtils.getNsc())) {
            options.put("nsc", LocaleUtils.getNsc());
        }
        if (!TextUtils.isEmpty(LocaleUtils.getLanguage())) {
            options.put("language", LocaleUtils.getLanguage());
        }

        service.loadMmeManuals(LocaleUtils.getLanguage(), options, success);
    }

    /**
     * After the guest gate, loads the vehicle type for the formatted VIN.
     */
    public void fetchVehicleType(String vin, ApiCallback<SDMVehicleTypeResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMVehicleTypeResponse>().loadGuestData("0301", SDMVehicleTypeResponse.class, success);
            return;
        }
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.loadVehicleType(requestData, success);
    }

    /**
     * Door lock and unlock use the remote-control flag with the same three gates as
     * requestRemoteLock; only the service call differs.
     */
    public void requestRemoteDoorLock(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.sendRemoteControl(reqData, success);
    }

    public void requestRemoteDoorUnlock(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.requestRemoteControlStatus(reqData, success);
    }

    /**
     * An explicit carFinderParameter wins. Otherwise the selected vehicle's flash-light flag
     * decides: flag 1 or 2 gives 1, and anything else, including a missing flag or vehicle, gives
     * 2; for example, flag 3 gives 2. The hazard command is always 2, nested in a command-info
     * object on the request.
     */
    public void sendHazardLights(Integer carFinderParameter, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMRemoteControlRequest reqData = new SDMRemoteControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        SDMCommondInfo commondInfo = new SDMCommondInfo();
        SDMHazard hazard = new SDMHazard();

        if (carFinderParameter != null) {
            hazard.setCarFinderParameter(carFinderParameter);
        } else {
            SDMUserVehicleItem vehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (vehicleItem != null && vehicleItem.getFlashLightFlg() != null &&
                    (vehicleItem.getFlashLightFlg() == 1 || vehicleItem.getFlashLightFlg() == 2)) {
                hazard.setCarFinderParameter(1);
            } else {
                hazard.setCarFinderParameter(2);
            }
        }
        hazard.setHazardCommand(2);
        commondInfo.setHazard(hazard);
        reqData.setCommandinfo(commondInfo);
        service.cancelRemoteAction(reqData, success);
    }

    /**
     * Climate start and stop use the same three gates, with the remote-control flag, and differ
     * only in the service method.
     */
    public void requestClimateStart(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMClimateControlRequest reqData = new SDMClimateControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.setClimateControl(reqData, success);
    }

    public void requestClimateStop(ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        if (!FeatureFlags.isServiceEnabled(ServiceEnum.SERVICES_REMOTE_CONTROL)) {
            success.onApiError(new SDMCommonError(ServiceEnum.SERVICES_REMOTE_CONTROL));
            return;
        }
        SDMClimateControlRequest reqData = new SDMClimateControlRequest();
        reqData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        reqData.setInternalvin(SDMAppDataUtil.getInstance().getSelectVehicleInternalVin());
        service.loadClimateControlSettings(reqData, success);
    }

    /**
     * Reports completion of two loads with these status values: 0 not yet known, 1 already on the
     * item, 2 fetched now, 3 fetch failed. Guests, null vehicles and non-CV vehicles get 0 for
     * both right away. Otherwise the callback fires only once both statuses are non-zero, that is,
     * from whichever step finishes last.
     */
    public void fetchRequestCompleteStatus(SDMUserVehicleItem vehicleItem, ApiCallback<SDMRequestCompleteStatusModel> success) {
        SDMRequestCompleteStatusModel statusModel = new SDMRequestCompleteStatusModel();
        if (SDMAppDataUtil.getInstance().isGuest() || vehicleItem == null || !vehicleItem.isCVVehicle()) {
            statusModel.setRemotePermissionCompleteStatus(0);
            statusModel.setSubscriptionCompleteStatus(0);
            success.onSuccess(statusModel);
        } else {
            if (vehicleItem.getRemotePermissionInfo() != null || vehicleItem.getGeofencePermissionInfo() != null ||
                    vehicleItem.getSvtPermissionInfo() != null) {
                statusModel.setRemotePermissionCompleteStatus(1);
                // When permissions are already present, this check cannot pass yet because the
                // subscription status is still 0. The subscription branch below makes the call
                // instead.
                if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                    if (success != null) {
                        success.onSuccess(statusModel);
                    }
                }
            } else {
                fetchRemotePermissions(vehicleItem, new ApiCallback<SDMRemotePermissionResponse>() {
                    @Override
                    public void onSuccess(SDMRemotePermissionResponse data) {
                        super.onSuccess(data);
                        statusModel.setRemotePermissionCompleteStatus(2);
                        if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                            if (success != null) {
                                success.onSuccess(statusModel);
                            }
                        }

                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        super.onApiError(error);
                        statusModel.setRemotePermissionCompleteStatus(3);
                        if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                            if (success != null) {
                                success.onSuccess(statusModel);
                            }
                        }
                    }
                });
            }

            // Example: with permissions missing and subscriptions present, the statuses here
            // become 0 and 1, so no callback fires. The later permission result then sets 2 or 3
            // and fires. With both present, this branch fires with 1 and 1.
            if (vehicleItem.getSubscriptionDetailInfoList() != null) {
                statusModel.setSubscriptionCompleteStatus(1);
                if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                    if (success != null) {
                        success.onSuccess(statusModel);
                    }
                }
            } else {
                refreshSubscriptions(new ApiCallback<SDMBaseResponse>() {
                    @Override
                    public void onSuccess(SDMBaseResponse data) {
                        super.onSuccess(data);
                        statusModel.setSubscriptionCompleteStatus(2);
                        if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                            if (success != null) {
                                success.onSuccess(statusModel);
                            }
                        }
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        super.onApiError(error);
                        statusModel.setSubscriptionCompleteStatus(3);
                        if (statusModel.getRemotePermissionCompleteStatus() != 0 && statusModel.getSubscriptionCompleteStatus() != 0) {
                            if (success != null) {
                                success.onSuccess(statusModel);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Guests return without calling apiCallback at all. Subscriptions are matched to stored
     * vehicles by exact VIN string, and each match gets the new subscription list and is saved. An
     * empty list leaves the stored vehicles untouched.
     */
    public void refreshSubscriptions(ApiCallback<SDMBaseResponse> apiCallback) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return;
        }
        SDMGetPreferredDealerRequest requestData = new SDMGetPreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadSubscription(requestData, new ApiCallback<SDMSubscriptionResponse>() {
            @Override
            public void onSuccess(SDMSubscriptionResponse data) {
                super.onSuccess(data);
                // An empty or missing subscription list leaves every stored vehicle unchanged, but
                // the caller still gets onSuccess with the response.
                if (data != null && data.getCvSubscriptions() != null && data.getCvSubscriptions().size() > 0) {
                    List<SDMSubscriptionInfo> subscriptionInfoList = data.getCvSubscriptions();
                    List<SDMUserVehicleItem> vehicleItemList = SDMAppDataUtil.getInstance().getUserVehicleList();
                    for (SDMSubscriptionInfo newSubInfo : subscriptionInfoList) {
                        for (SDMUserVehicleItem vehicleItem : vehicleItemList) {
                            if (!TextUtils.isEmpty(vehicleItem.getVin()) && !TextUtils.isEmpty(newSubInfo.getVin()) &&
                                    vehicleItem.getVin().equals(newSubInfo.getVin())) {
                                vehicleItem.setSubscriptionDetailInfoList(newSubInfo.getSubscriptions());
                                SDMAppDataUtil.getInstance().updateUserVehicleList(vehicleItem);
                            }
                        }
                    }
                }

                if (apiCallback != null) {
                    apiCallback.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }
        });
    }

    /**
     * On error, the stored driver list for this vehicle's VIN is cleared, but only when a callback
     * was given. A successful response is forwarded without caching.
     */
    public void fetchRemoteDriverList(SDMUserVehicleItem vehicleItem, ApiCallback<SDMRemoteDriverListResponse> success) {
        if (!isEnrolledVehicle(vehicleItem)) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMFindMyCarRequest requestData = new SDMFindMyCarRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setInternalvin(vehicleItem.getInternalVin());
        service.loadRemoteDriverList(requestData, new ApiCallback<SDMRemoteDriverListResponse>() {
            @Override
            public void onSuccess(SDMRemoteDriverListResponse data) {
                super.onSuccess(data);
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    SDMAppDataUtil.getInstance().setDriverInfoList(vehicleItem.getVin(), null);
                    success.onApiError(error);
                }
            }
        });

    }

    /**
     * Stores the mileage response against the item's VIN and tells the caller with the same item.
     * After that, a non-null response's mileage is sent to ConductorUtils.
     */
    public void refreshMileage(SDMUserVehicleItem vehicleItem, ApiCallback<SDMUserVehicleItem> success) {
        SDMGetPreferredDealerRequest requestData = new SDMGetPreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vehicleItem.getVin()));
        service.getMileage(requestData, new ApiCallback<SDMGetMileageResponse>() {
            @Override
            public void onSuccess(SDMGetMileageResponse data) {
                super.onSuccess(data);

                SDMAppDataUtil.getInstance().updateUserVehicleList(vehicleItem.getVin(), null, data, null, null);
                if (success != null) {
                    success.onSuccess(vehicleItem);
                }
                if (data != null) {
                    ConductorUtils.sendMileage(data.getMileage(), vehicleItem.getVin());
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Replaces the stored vehicle list from base info for all vehicles. On success, and only when
     * there is a caller callback, the active-enroll and RSA flags are stored and the list is built
     * and saved. Each vehicle's driver info is then reset to null before the caller is told.
     */
    public void fetchVehicleData(ApiCallback<SDMUserVehiclesResponse> success) {
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadVehicleBaseInfo(requestData, new ApiCallback<SDMVehicleBaseInfoResponse>() {
            @Override
            public void onSuccess(SDMVehicleBaseInfoResponse originalData) {
                super.onSuccess(originalData);
                if (success != null) {
                    SDMAppDataUtil.getInstance().setActiveEnrollInitial(originalData.getActiveEnrollInitial());
                    SDMAppDataUtil.getInstance().setRequestRSAFlag(originalData.getRequestRSAFlag());
                    SDMUserVehiclesResponse data = buildUserVehiclesResponse(originalData);
                    SDMAppDataUtil.getInstance().setUserVehicleList(data.getVehicles());
                    List<SDMUserVehicleItem> vehicleItems = data.getVehicles();
                    if (vehicleItems != null) {
                        for (SDMUserVehicleItem vehicleItem : vehicleItems) {
                            SDMAppDataUtil.getInstance().setDriverInfoList(vehicleItem.getVin(), null);
                        }
                    }

                    success.onSuccess(data);
                }

            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    // For the extra code "400C04", the stored list becomes empty and the caller
                    // gets a success response built from empty base infos. That synthetic response
                    // has no flag list, so buildUserVehiclesResponse leaves its vehicles null.
                    // Other errors empty the list through the without-Conductor setter and forward
                    // the error.
                    if (error != null && error.getExtraCode() != null && error.getExtraCode().equals("400C04")) {
                        SDMAppDataUtil.getInstance().setUserVehicleList(new ArrayList<>());
                        SDMVehicleBaseInfoResponse data = new SDMVehicleBaseInfoResponse();
                        data.setVecBaseInfos(new ArrayList<>());
                        success.onSuccess(buildUserVehiclesResponse(data));
                    } else {
                        SDMAppDataUtil.getInstance().setUserVehicleListWithoutConductor(new ArrayList<>());
                        success.onApiError(error);
                    }
                }
            }
        });
    }

    /**
     * Guests return with no callback. Both outcomes end in onStart, so callers continue whether
     * the update worked or not. Only a success records the current locale against the user id in
     * SDMUserDataUtil.
     */
    public void updateUserLanguage(StartCallback success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return;
        }
        SDMGetUserInfoRequest requestData = new SDMGetUserInfoRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.loadUserInfoStatus(requestData, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                super.onSuccess(data);
                SDMUserDataUtil.getInstance().updateUserLanguageData(
                        SDMAppDataUtil.getInstance().getUserId(), LocaleUtils.getLocale());
                if (success != null) {
                    success.onStart();
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onStart();
                }
            }
        });
    }

    /**
     * When isUpdate is true and TAC info is stored, the given timestamp and the TAC analytics
     * version are sent. Otherwise, including when TAC info is missing, the empty consent model is
     * sent. It uses the same endpoint as updateAppTerms but carries only the analytics section.
     */
    public void updateGoogleAnalyticsConsent(boolean isUpdate, String currentTimestamp,
                                             ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMTacResponse tacObject = SDMAppDataUtil.getInstance().getTacInfo();
        SDMUpdateAppTermsRequest request = new SDMUpdateAppTermsRequest();
        SDMUserInfo userInfo = new SDMUserInfo();
        SDMUserInformation information = new SDMUserInformation();
        SDMCVPermModel googleAnalytics;
        if (isUpdate && tacObject != null) {
            googleAnalytics = new SDMCVPermModel(currentTimestamp, tacObject.getAppAnalyticsVersion());
        } else {
            googleAnalytics = new SDMCVPermModel("", null, null);
        }
        information.setGoogleAnalytics(googleAnalytics);
        userInfo.setUserInformation(information);
        request.setUserinfo(userInfo);
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.updateAppTerms(request, success);
    }

    /**
     * Sends the locale country code with the stored user id and forwards the result unchanged.
     */
    public void checkResidence(ApiCallback<SDMCheckResidenceResponse> success) {
        SDMCheckResidenceRequest requestData = new SDMCheckResidenceRequest();
        requestData.setCountrycode(LocaleUtils.getCountryCode());
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.checkResidence(requestData, success);
    }

    /**
     * Runs the country update and then updateUserLanguage, whatever the update's outcome. Without
     * country-update support, it goes straight to the language step. Only a successful update
     * records the country code in SDMUserDataUtil, and guests get no callback.
     */
    public void updateCountryAndNotify(StartCallback success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return;
        }
        if (!FeatureFlags.isCountryUpdateSupported()) {
            updateUserLanguage(success);
            return;
        }
        SDMUpdateCountryRequest requestData = new SDMUpdateCountryRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setCountrycode(LocaleUtils.getCountryCode());
        service.updateCountry(requestData, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse data) {
                super.onSuccess(data);
                SDMUserDataUtil.getInstance().updateUserCountryData(
                        SDMAppDataUtil.getInstance().getUserId(), LocaleUtils.getCountryCode());
                updateUserLanguage(success);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                updateUserLanguage(success);
            }
        });
    }

    /**
     * The internal user id is optional here and in verifyEmail: a null id is left unset on the
     * request, while the address is always sent.
     */
    public void submitEmailOptValue(String emailAddress, Integer internalUserId, ApiCallback<SDMEmailOptResponse> success) {
        SDMEmailOptRequest requestData = new SDMEmailOptRequest();
        requestData.setMailaddress(emailAddress);
        if (internalUserId != null) {
            requestData.setInternaluserid(internalUserId);
        }
        service.submitEmailOpt(requestData, success);
    }

    public void verifyEmail(String emailAddress, Integer internalUserId, String verifyCode, ApiCallback<SDMEmailVerifyResponse> success) {
        SDMEmailVerifyRequest requestData = new SDMEmailVerifyRequest();
        requestData.setMailaddress(emailAddress);
        requestData.setPasscode(verifyCode);
        if (internalUserId != null) {
            requestData.setInternaluserid(internalUserId);
        }
        service.verifyEmail(requestData, success);
    }

    /**
     * After the guest gate, checks the stored user's email verification status and forwards it
     * unchanged.
     */
    public void fetchEmailVerifyStatus(ApiCallback<SDMEmailVerifyResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMEmailVerifyResponse>().loadGuestData("0301", SDMEmailVerifyResponse.class, success);
            return;
        }
        SDMGetUserInfoRequest requestData = new SDMGetUserInfoRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.checkEmailVerifyStatus(requestData, success);
    }

    /**
     * Reduces the response to its status integer, which is 0 when the response is null. That
     * status is recorded against the address in SDMUserDataUtil, and a non-null response also
     * stores its verify-active flag. Guests get no callback.
     */
    public void fetchMailStatus(String emailAddress, ApiCallback<Integer> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            return;
        }
        SDMMailStatusRequest requestData = new SDMMailStatusRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setMailaddress(emailAddress);
        service.loadMailStatus(requestData, new ApiCallback<SDMMailStatusResponse>() {
            @Override
            public void onSuccess(SDMMailStatusResponse data) {
                super.onSuccess(data);
                int status = 0;
                if (data != null) {
                    status = data.getStatus();
                    SDMAppDataUtil.getInstance().setEmailVerifyActiveStatus(data.getIsEmailVerifyActive());
                }
                SDMUserDataUtil.getInstance().updateUserEmailVerifiedData(emailAddress, status);
                if (success != null) {
                    success.onSuccess(status);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Loads the nickname first, then one follow-up chosen by the flags, on both success and
     * failure of that step. Without country-update support, the follow-up is a vehicle-info
     * refresh when enabled, or otherwise a mileage refresh for a non-enrolled primary driver in
     * the cust-id region. The follow-up's outcome replaces the nickname outcome, so a failed
     * nickname can still end in onSuccess. success must be non-null.
     */
    public void refreshVehicleData(SDMUserVehicleItem vehicleItem, ApiCallback<SDMUserVehicleItem> success) {
        refreshNickName(vehicleItem, new ApiCallback<SDMUserVehicleItem>() {
            @Override
            public void onSuccess(SDMUserVehicleItem data) {
                super.onSuccess(data);
                if (!FeatureFlags.isCountryUpdateSupported()) {
                    if (FeatureFlags.isVehicleInfoRefreshEnabled()) {
                        refreshVehicleInfo(vehicleItem, success);
                        return;
                    }
                    if (FeatureFlags.isCustIdRegion()) {
                        if (vehicleItem.isPrimaryDriver()) {
                            if (!vehicleItem.isEnrolled()) {
                                refreshMileage(vehicleItem, success);
                                return;
                            }
                        }
                    }
                }
                success.onSuccess(data);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (!FeatureFlags.isCountryUpdateSupported()) {
                    if (FeatureFlags.isVehicleInfoRefreshEnabled()) {
                        refreshVehicleInfo(vehicleItem, success);
                        return;
                    }
                    if (FeatureFlags.isCustIdRegion()) {
                        if (vehicleItem.isPrimaryDriver()) {
                            if (!vehicleItem.isEnrolled()) {
                                refreshMileage(vehicleItem, success);
                                return;
                            }
                        }
                    }
                }
                success.onApiError(error);
            }
        });
    }

    /**
     * Runs two independent loads. checkSetting true reloads both. With false, each loads only when
     * its cache is empty, and service settings load only where country update is supported.
     * Results are cached only when non-null, and errors are left to the base callback.
     */
    public void refreshProperties(boolean checkSetting) {
        if (checkSetting || SDMAppDataUtil.getInstance().getPropertiesData() == null) {
            service.loadProperties(new ApiCallback<SDMPropertiesResponse>() {
                @Override
                public void onSuccess(SDMPropertiesResponse data) {
                    super.onSuccess(data);
                    if (data != null) {
                        SDMAppDataUtil.getInstance().setPropertiesData(data);
                    }
                }
            });
        }

        if (FeatureFlags.isCountryUpdateSupported() && (checkSetting || SDMAppDataUtil.getInstance().getNewServiceSettings() == null)) {
            service.loadServiceSettings(new ApiCallback<SDMServiceSettingResponse>() {
                @Override
                public void onSuccess(SDMServiceSettingResponse data) {
                    super.onSuccess(data);
                    if (data != null) {
                        SDMAppDataUtil.getInstance().setNewServiceSettings(data.getServiceSettings());
                    }
                }
            });
        }
    }

    /**
     * Any non-null response stores the email-verify, email-domain, special-character and
     * CP-available values, even with no caller callback. The TAC steps run only with a callback
     * and result data: stamp the refresh time, carry the versions over, reset the combined
     * version, recompute the upload types, then store and forward the formatted TAC. No result
     * data means no callback.
     */
    public void fetchTermsAndConditions(ApiCallback<SDMTacResponse> success) {
        service.loadNewTac(new ApiCallback<SDMNewTacResponse>() {
            @Override
            public void onSuccess(SDMNewTacResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    SDMAppDataUtil.getInstance().setEmailVerifyActiveStatus(data.getIsEmailVerifyActive());
                    SDMAppDataUtil.getInstance().setSupportEmailDomains(data.getSupportEmailDomains());
                    SDMAppDataUtil.getInstance().setSpecialCharactors(data.getSpecialCharacters());
                    SDMAppDataUtil.getInstance().setCpAvailable(data.getIsCPAvailable());
                }
                if (success != null && data != null) {
                    SDMTacResult tacInfo = data.getResultData();
                    if (tacInfo != null) {
                        SDMAppDataUtil.getInstance().setTacRefreshTimestamp(System.currentTimeMillis());
                        String appTermsVersion = SDMAppDataUtil.getInstance().getTermsVersion();
                        String appPrivacyVersion = SDMAppDataUtil.getInstance().getPrivacyVersion();
                        double appVersion = SDMAppDataUtil.getInstance().getTcVersion();
                        // Carry a stored combined terms version over to the separate terms and privacy versions
                        if (appTermsVersion.equals("1.0") && appVersion > 1.0) {
                            // Example: a stored terms version "1.0" with a combined version of 2.0
                            // sets the terms version to "2.0".
                            String newAppTermsVersion = String.valueOf(appVersion);
                            SDMAppDataUtil.getInstance().setTermsVersion(newAppTermsVersion);
                        }
                        if (appPrivacyVersion.equals("1.0") && appVersion > 1.0) {
                            String newAppPrivacyVersion = String.valueOf(appVersion);
                            SDMAppDataUtil.getInstance().setPrivacyVersion(newAppPrivacyVersion);
                        }
                        // The combined version is reset to 0 so later calls skip the carry-over,
                        // since 0 is not above 1.0.
                        SDMAppDataUtil.getInstance().setTcVersion(0);
                        SDMAppDataUtil.getInstance().formatUploadTermsType();
                        SDMTacResponse newTacObject = data.getResultData().formatTac();
                        newTacObject.setCvStateVersions(data.getCvStateVersions());
                        newTacObject.setActiveCVStateVersions(data.getActiveCVStateVersions());
                        SDMAppDataUtil.getInstance().setTacInfo(newTacObject);
                        success.onSuccess(newTacObject);

                    }

                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * After the guest and enrollment gates on the selected vehicle, loads the UBI status by its
     * formatted VIN, using the delete-vehicle request model.
     */
    public void fetchUbiStatus(ApiCallback<SDMCVUBIResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMCVUBIResponse>().loadGuestData("0301", SDMCVUBIResponse.class, success);
            return;
        }
        if (!isEnrolledVehicle(SDMAppDataUtil.getInstance().getSelectedVehicle())) {
            success.onApiError(new SDMCommonError(HttpCodeEnum.NOT_ENROLL_ERROR.errorCode()));
            return;
        }
        SDMDeleteVehicleRequest requestData = new SDMDeleteVehicleRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(SDMAppDataUtil.getInstance().getSelectVehicleVin()));
        service.loadCvubi(requestData, success);
    }

    /**
     * Each consent is added only when its timestamp is non-empty, and its version comes from the
     * stored TAC info, or "1.0" when none is stored. Helpnet needs its feature flag. UBI needs its
     * flag and carries flag. eCall needs a vehicle that supports it and carries eCallFlag. The
     * result is forwarded without updating stored vehicles.
     */
    public void submitCvTerms(SDMUserVehicleItem vehicleItem, String vin, String termsTimestamp,
                              String carTimestamp, String privacyTime, String helpTime, String ubiTime,
                              Integer flag, String eCallTimestamps, Integer eCallFlag, ApiCallback<SDMCVTCResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMCVTCResponse>().loadGuestData("0301", SDMCVTCResponse.class, success);
            return;
        }
        SDMTacResponse tacObject = SDMAppDataUtil.getInstance().getTacInfo();
        SDMCVTCRequest requestData = new SDMCVTCRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        if (!TextUtils.isEmpty(termsTimestamp)) {
            String termsVersion = tacObject != null ? tacObject.getCvPrimaryVersion() : "1.0";
            requestData.setCvtermsandconditionsperm(new SDMCVPermModel(termsTimestamp, termsVersion));
        }
        if (!TextUtils.isEmpty(carTimestamp)) {
            String cvVersion = tacObject != null ? tacObject.getCvSecondaryVersion() : "1.0";
            requestData.setCvcautionsperm(new SDMCVPermModel(carTimestamp, cvVersion));
        }
        if (!TextUtils.isEmpty(privacyTime)) {
            String privacyVersion = tacObject != null ? tacObject.getCvPrivacyVersion() : "1.0";
            requestData.setCvprivacyperm(new SDMCVPermModel(privacyTime, privacyVersion));
        }
        if (FeatureFlags.isHelpnetSupported()) {
            if (!TextUtils.isEmpty(helpTime)) {
                String helpVersion = tacObject != null ? tacObject.getHelpnetTcVersion() : "1.0";
                requestData.setCvhelpnetperm(new SDMCVPermModel(helpTime, helpVersion));
            }
        }
        if (FeatureFlags.isUbiConsentEnabled()) {
            if (!TextUtils.isEmpty(ubiTime)) {
                String ubiVersion = tacObject != null ? tacObject.getCvUBIVersion() : "1.0";
                requestData.setCvubiconsentperm(new SDMCVPermModel(flag, ubiTime, ubiVersion));
            }
        }
        if (vehicleItem != null && vehicleItem.supportEcall()) {
            if (!TextUtils.isEmpty(eCallTimestamps)) {
                String ubiVersion = tacObject != null ? tacObject.getCvEcallVersion() : "1.0";
                requestData.setCvprivateecallconsentperm(new SDMCVPermModel(eCallFlag, eCallTimestamps, ubiVersion));
            }
        }
        service.loadCvtc(requestData, success);
    }

    /**
     * Follows the same consent rules as submitCvTerms, but for the selected vehicle, with the
     * booleans turned into 1 or 0. On success, the stored vehicle's terms, cautions, privacy and
     * Helpnet permissions are updated from the request. UBI and eCall are not written back.
     */
    public void submitCvTermsWithFlags(String termsTimestamp, String cautionsTimestamp, String privacyTimestamp,
                                       String helpnetTimestamp, String ubiTimestamp, boolean ubiValue, String eCallTimestamp,
                                       boolean eCallValue,
                                       ApiCallback<SDMCVTCResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMCVTCResponse>().loadGuestData("0301", SDMCVTCResponse.class, success);
            return;
        }
        SDMTacResponse tacObject = SDMAppDataUtil.getInstance().getTacInfo();
        SDMCVTCRequest request = new SDMCVTCRequest();
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        request.setVin(VehicleHelper.formatVinForDisplay(SDMAppDataUtil.getInstance().getSelectVehicleVin()));
        if (!TextUtils.isEmpty(termsTimestamp)) {
            String termsVersion = tacObject != null ? tacObject.getCvPrimaryVersion() : "1.0";
            request.setCvtermsandconditionsperm(new SDMCVPermModel(termsTimestamp, termsVersion));
        }
        if (!TextUtils.isEmpty(cautionsTimestamp)) {
            String cvVersion = tacObject != null ? tacObject.getCvSecondaryVersion() : "1.0";
            request.setCvcautionsperm(new SDMCVPermModel(cautionsTimestamp, cvVersion));
        }
        if (!TextUtils.isEmpty(privacyTimestamp)) {
            String privacyVersion = tacObject != null ? tacObject.getCvPrivacyVersion() : "1.0";
            request.setCvprivacyperm(new SDMCVPermModel(privacyTimestamp, privacyVersion));
        }
        if (FeatureFlags.isHelpnetSupported()) {
            if (!TextUtils.isEmpty(helpnetTimestamp)) {
                String helpVersion = tacObject != null ? tacObject.getHelpnetTcVersion() : "1.0";
                request.setCvhelpnetperm(new SDMCVPermModel(helpnetTimestamp, helpVersion));
            }
        }
        if (FeatureFlags.isUbiConsentEnabled()) {
            if (!TextUtils.isEmpty(ubiTimestamp)) {
                String ubiVersion = tacObject != null ? tacObject.getCvUBIVersion() : "1.0";
                request.setCvubiconsentperm(new SDMCVPermModel(ubiValue ? 1 : 0, ubiTimestamp, ubiVersion));
            }
        }
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (item != null && item.supportEcall()) {
            if (!TextUtils.isEmpty(eCallTimestamp)) {
                String ubiVersion = tacObject != null ? tacObject.getCvEcallVersion() : "1.0";
                request.setCvprivateecallconsentperm(new SDMCVPermModel(eCallValue ? 1 : 0, eCallTimestamp, ubiVersion));
            }
        }
        service.loadCvtcStatus(request, new ApiCallback<SDMCVTCResponse>() {
            @Override
            public void onSuccess(SDMCVTCResponse data) {
                super.onSuccess(data);
                SDMAppDataUtil.getInstance().updateUserVehicleCVTerms(request.getCvtermsandconditionsperm(),
                        request.getCvcautionsperm(), request.getCvprivacyperm(), request.getCvhelpnetperm());
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * Where isAxwayRegion holds, or the caller gives a dealer list (the multi-dealer markets'
     * service and sales roles), the whole list is sent through clearPreferredDealer. Elsewhere, a
     * single dealer code is sent with its distributor code.
     */
    public void updatePreferredDealer(String vin, String dealerCode, String distributorCode, List<SDMPreferredDealerModel> dealerList, ApiCallback<SDMBaseResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMBaseResponse>().loadGuestData("0301", SDMBaseResponse.class, success);
            return;
        }
        SDMUpdatePreferredDealerRequest requestData = new SDMUpdatePreferredDealerRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        // A non-null dealerList takes this branch in any region, even when the list is empty, and
        // dealerCode and distributorCode are then ignored.
        if (FeatureFlags.isAxwayRegion() || dealerList != null) {
            requestData.setPreferreddealer(dealerList);
            service.clearPreferredDealer(requestData, success);
        } else {
            requestData.setPreferreddealercode(dealerCode);
            requestData.setDistributorcode(distributorCode);
            service.updatePreferredDealer(requestData, success);
        }
    }

    /**
     * Checks the secondary address for the stored user and forwards the result unchanged.
     */
    public void checkSendInvitation(String secondaryMailAddress, ApiCallback<SDMCheckSendInvitationResidenceResponse> success) {
        SDMCheckSendInvitationResidenceRequest requestData = new SDMCheckSendInvitationResidenceRequest();
        requestData.setSecondarymailaddress(secondaryMailAddress);
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        service.checkSendInvitation(requestData, success);
    }

    /**
     * Builds the same one-entry VIN map as fetchVinInfo but sends it to the VIN-details endpoint.
     */
    public void fetchVinInfoByEncodedVin(String vin, ApiCallback<SDMVinInfoResponse> success) {
        Map<String, String> options = new HashMap<>();
        options.put("vin", VehicleHelper.formatVinForDisplay(vin));
        service.loadVinDetails(options, success);
    }

    /**
     * The request's only fields are the application's device UUID and the current time in
     * milliseconds.
     */
    public void fetchHybridNavi(ApiCallback<SDMHybridNaviResponse> success) {
        SDMHybridNaviRequest reqData = new SDMHybridNaviRequest();
        reqData.setDeviceid(AppUtils.getDeviceUuid(SDMApplication.getInstance()));
        reqData.setTs(System.currentTimeMillis());
        service.loadHybridNavi(reqData, success);
    }

    /**
     * After the guest gate, a non-null response has its active-enroll value stored before the
     * caller is told.
     */
    public void checkVehicleRegisterStatus(String vin, ApiCallback<SDMVehicleRegisterStatusResponse> success) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            new GuestApi<SDMVehicleRegisterStatusResponse>().loadGuestData("0301",
                    SDMVehicleRegisterStatusResponse.class, success);
            return;
        }
        SDMValidateVinRequest requestData = new SDMValidateVinRequest();
        requestData.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        requestData.setVin(VehicleHelper.formatVinForDisplay(vin));
        service.loadVehicleRegisterStatus(requestData, new ApiCallback<SDMVehicleRegisterStatusResponse>() {
            @Override
            public void onSuccess(SDMVehicleRegisterStatusResponse data) {
                super.onSuccess(data);
                if (data != null) {
                    SDMAppDataUtil.getInstance().setActiveEnrollInitial(data.getActiveEnrollInitial());
                }
                if (success != null) {
                    success.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (success != null) {
                    success.onApiError(error);
                }
            }
        });
    }

    /**
     * The model list is cached only when it is non-empty, so an empty result keeps the earlier
     * cache.
     */
    public void fetchJellybeanModels(List<String> modelCodeList, ApiCallback<SDMJellybeanResponse> callback) {
        SDMJellybeanRequest requestData = new SDMJellybeanRequest();
        requestData.setModelcode4s(modelCodeList);
        service.loadJellybean(requestData, new ApiCallback<SDMJellybeanResponse>() {
            @Override
            public void onSuccess(SDMJellybeanResponse data) {
                super.onSuccess(data);
                if (data != null && data.getResultData() != null && data.getResultData().size() > 0) {
                    SDMAppDataUtil.getInstance().setJellybeanModelList(data.getResultData());
                }
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }
        });
    }

    /**
     * Works like fetchLanguageFile, but sends only the jellybean version, with no platform or
     * region, and downloads the jellybean junction file type when a link comes back.
     */
    public void fetchJellybeanFile(ApiCallback<SDMBaseResponse> callback) {
        SDMLanguageRequest requestData = new SDMLanguageRequest();
        requestData.setVersion(SDMAppDataUtil.getInstance().getJellybeanVersion());
        service.loadLanguage(requestData, new ApiCallback<SDMLanguageResponse>() {
            @Override
            public void onSuccess(SDMLanguageResponse data) {
                super.onSuccess(data);
                if (data != null && !TextUtils.isEmpty(data.getDownloadLink())) {
                    downloadJunctionFile(JunctionFileEnum.JUNCTION_JELLYBEAN_FILE, data, callback);
                } else {
                    if (callback != null) {
                        callback.onSuccess(data);
                    }
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }
        });
    }

    /**
     * vehicleType is added only when VehicleHelper yields an image name. With a callback, the
     * vehicle's home images are set to the returned list, or cleared with null when the list is
     * missing or empty. Without a callback, nothing is stored.
     */
    public void fetchBgImages(SDMUserVehicleItem vehicleItem, ApiCallback<SDMBgImageResponse> callback) {
        SDMBgImageRequest requestData = new SDMBgImageRequest();
        requestData.setPlatformType(AppUtils.getPlatformName());
        requestData.setEngineType(vehicleItem.getEngineType());
        String vehicleType = VehicleHelper.getJellybeanImageName(vehicleItem);
        if (!TextUtils.isEmpty(vehicleType)) {
            requestData.setVehicleType(vehicleType);
        }
        service.loadBackgroundImage(requestData, new ApiCallback<SDMBgImageResponse>() {
            @Override
            public void onSuccess(SDMBgImageResponse data) {
                super.onSuccess(data);
                if (callback != null) {
                    if (data != null && data.getImages() != null && data.getImages().size() > 0) {
                        SDMAppDataUtil.getInstance().setHomeBgImageListAll(vehicleItem, data.getImages());
                    } else {
                        SDMAppDataUtil.getInstance().setHomeBgImageListAll(vehicleItem, null);
                    }
                    callback.onSuccess(data);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }
        });
    }

    /**
     * Copies five attributes of the chosen model, plus the locale country, into the detail
     * request. model must be non-null.
     */
    public void fetchGuestModeDetail(SDMMJOGuestModeListModel model, ApiCallback<SDMMJOGuestModeDetailResponse> success) {
        SDMMJOGuestModeDetailRequest requestData = new SDMMJOGuestModeDetailRequest();
        requestData.setCountrycode(LocaleUtils.getCountryCode());
        requestData.setModelname(model.getModelName());
        requestData.setBodytype(model.getBodyType());
        requestData.setFuelname(model.getFuelName());
        requestData.setModelYear(model.getModelYear());
        requestData.setFreePickerItem(model.getFreePickerItem());
        service.loadGuestModeDetail(requestData, success);
    }

}
