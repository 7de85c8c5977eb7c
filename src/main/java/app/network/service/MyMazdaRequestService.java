/*
 * Turns each RemoteServiceApi endpoint into a call that returns at once and reports back only
 * through an ApiCallback. Every method follows one pipeline. It builds the API from
 * createServiceWithBody with a request model, or from createServiceWithParams with a string map,
 * and encodes that same payload. It then invokes one endpoint, decodes the reply into a typed
 * response, subscribes and disposes on Schedulers.io() and delivers on the Android main thread.
 * The class declares no fields, so the calls share no state held here and the caller decides their
 * order. Only loadGradeInformation post-processes a reply, and only loadDealerDetail and
 * loadProspect use a decoder other than decodeEncryptedResponse.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.RemoteServiceApi;

import com.talrevia.mymazda.models.auth.SDMEmailOptRequest;
import com.talrevia.mymazda.models.auth.SDMEmailOptResponse;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyRequest;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyResponse;
import com.talrevia.mymazda.models.auth.SDMNewTacResponse;
import com.talrevia.mymazda.models.auth.SDMPropertiesResponse;
import com.talrevia.mymazda.models.axway.SDMMyServiceRequest;
import com.talrevia.mymazda.models.axway.SDMRemoveVehicleRequest;
import com.talrevia.mymazda.models.axway.SDMRequestServiceAxwayResponse;
import com.talrevia.mymazda.models.axway.SDMRequestServiceRequest;
import com.talrevia.mymazda.models.axway.SDMVinInfoResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorRecallReadRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInsuranceResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxUpdateRequest;
import com.talrevia.mymazda.models.cv.inbox.SDMMyOfferRequest;
import com.talrevia.mymazda.models.cv.map.SDMDealerDetailRequest;
import com.talrevia.mymazda.models.cv.map.SDMDealerDetailResponse;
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
import com.talrevia.mymazda.models.cv.map.SDMSendPOIHistoryRequest;
import com.talrevia.mymazda.models.cv.map.SDMSendPOIHistoryResponse;
import com.talrevia.mymazda.models.cv.map.SDMStateDealerRequest;
import com.talrevia.mymazda.models.cv.map.SDMZipDealerRequest;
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
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.models.cv.profile.SDMVehicleStatusPushSettingResponse;
import com.talrevia.mymazda.models.cv.remote.SDMAfterContractRequest;
import com.talrevia.mymazda.models.cv.remote.SDMClimateControlRequest;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteControlRequest;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;
import com.talrevia.mymazda.models.cv.remote.SDMSendToCarRequest;
import com.talrevia.mymazda.models.cv.remote.SDMSendToCarResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMAddFavoritePOIRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMBasePlanStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVTCResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVUBIResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckAcceptInvitationResidenceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckSendInvitationResidenceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMCheckSendInvitationResidenceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMContractServiceChangeRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMDeleteVehicleRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMFindMyCarRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMFindMyCarResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMGetVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMHealthReportResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMLineStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMRemoteServiceRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMServiceResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMSubscriptionResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMUnsubscribeVehicleRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateMileageRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateNickNameRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdatePreferredDealerRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateVehicleInfoRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMUpdateVinCustomerRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMValidateVinRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleBaseInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleInfoResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleRegisterStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleStatusResponse;
import com.talrevia.mymazda.models.cv.vehicle.SDMVehicleTypeResponse;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMEVehicleStatusRequest;
import com.talrevia.mymazda.models.ev.SDMHVACSettingRequest;
import com.talrevia.mymazda.models.ev.SDMHVACSettingResponse;
import com.talrevia.mymazda.models.ev.SDMUpdateHVACSettingsRequest;
import com.talrevia.mymazda.models.guestmode.SDMCarlineInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMGradeInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMGradeModel;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailRequest;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeDetailResponse;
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
import com.talrevia.mymazda.models.services.SDMGeofenceServiceRequest;
import com.talrevia.mymazda.models.services.SDMSVTMobileNumberResponse;
import com.talrevia.mymazda.models.services.SDMSVTServiceRequest;
import com.talrevia.mymazda.models.services.SDMSVTServiceResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMECountryNscMappingResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEManualsResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMERoadsideResponse;
import com.talrevia.mymazda.models.services.mme.SDMMMEVinInformationResponse;
import com.talrevia.mymazda.models.services.mme.SDMServiceRecordResponse;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Map;

/**
 * Every public method here issues one remote call through RemoteServiceApi and returns nothing, so
 * a result or failure reaches the caller only through the callback. Most methods encode a request
 * model with encodeRequestBody; the ones taking a Map encode it with encodeParams instead.
 * Decoding into the typed response always comes before the subscribeOn, unsubscribeOn and observeOn steps, and the callback is
 * attached last. Keep that order when adding a method.
 */
public class MyMazdaRequestService extends BaseApi {

    // Orders grades by their display order, null entries last.
    static SDMGradeInformationResponse sortGradesByOrder(SDMGradeInformationResponse response) {
        // A null or empty grade list skips the sort. In every case the same response object comes
        // back, so the caller sees the list reordered in place rather than a copy.
        if (response.getGrades() != null && !response.getGrades().isEmpty()) {
            // List.sort rearranges the existing list. If that list rejects modification, the
            // exception thrown here is caught by the map step in loadGradeInformation and reaches
            // the callback's onError.
            response.getGrades().sort((SDMGradeModel model, SDMGradeModel otherModel) -> {
                // Identical references compare as equal, including two null entries, which keeps
                // the comparator consistent when the list holds more than one null.
                if (model == otherModel) {
                    return 0;
                }
                // A null on the left sorts after anything non-null, so nulls collect at the end.
                // For [null, gradeA] the comparator returns 1 here and gradeA moves first.
                if (model == null) {
                    return 1;
                }
                // This mirrors the previous check, so a null on the right lets the non-null left
                // entry come first. That keeps compare(a, b) and compare(b, a) opposite in sign.
                if (otherModel == null) {
                    return -1;
                }
                // The difference sorts grades ascending by order. Orders 2 and 5 give -3, so the
                // grade with order 2 comes first, and equal orders give 0.
                return model.getOrder() - otherModel.getOrder();
            });
        }
        // Returning the argument lets this method serve directly as a map step, passing the
        // decoded response on without creating a new object.
        return response;
    }

    /**
     * Needs no caller input: a freshly constructed SDMGetUserInfoRequest is sent to
     * getAllProperties. loadProspect, loadRemoveVehicleReasons, loadServiceSettings and loadNewTac
     * build their request the same way.
     */
    public void loadProperties(final ApiCallback<SDMPropertiesResponse> callback) {
        // A new model on every call means no request object is reused between calls.
        SDMGetUserInfoRequest requestModel = new SDMGetUserInfoRequest();
        // Nothing is sent until subscribe at the end of the chain runs.
        // subscribeOn(Schedulers.io()) moves that subscription off the calling thread, so calling
        // from the main thread does not block it.
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getAllProperties(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMPropertiesResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The caller's SDMEmailOptRequest goes to sendMailOtp. Any exception thrown while decoding
     * inside map ends the stream, and the callback gets onError instead of onNext.
     */
    public void submitEmailOpt(final SDMEmailOptRequest requestModel, final ApiCallback<SDMEmailOptResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .sendMailOtp(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMEmailOptResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMEmailVerifyRequest goes to verifyMailOtp. checkEmailVerifyStatus decodes into the
     * same SDMEmailVerifyResponse from getMergeScore, so one callback type can serve both calls.
     */
    public void verifyEmail(final SDMEmailVerifyRequest requestModel, final ApiCallback<SDMEmailVerifyResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .verifyMailOtp(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMEmailVerifyResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMMyServiceRequest goes to generateMyServicesAxway. Because of
     * observeOn(AndroidSchedulers.mainThread()), the callback's onNext and onError both run on the
     * Android main thread, so it may touch views directly.
     */
    public void requestMyService(final SDMMyServiceRequest requestModel, final ApiCallback<SDMRequestServiceAxwayResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .generateMyServicesAxway(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMRequestServiceAxwayResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * This calls the submitRemoveVehicleReason endpoint with SDMRemoveVehicleRequest. It is separate from
     * deleteVehicle, which calls cancelCV.
     */
    public void removeVehicle(final SDMRemoveVehicleRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        // The reply is decoded only as SDMBaseResponse. unsubscribeOn(Schedulers.io()) makes any
        // disposal of this stream run its teardown on an io thread rather than on the thread that
        // disposes.
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .submitRemoveVehicleReason(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * requestModel is passed twice, once to createServiceWithBody and once to encodeRequestBody.
     * Every body-based method here passes the same object to both, and a new method should do the
     * same.
     */
    public void requestService(final SDMRequestServiceRequest requestModel, final ApiCallback<SDMRequestServiceAxwayResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .generateServiceRequestAxway(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMRequestServiceAxwayResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMConductorRecallReadRequest goes to readConductorRecall. The reply is decoded only as
     * SDMBaseResponse, the common reply type shared with updateInbox and many other calls in this
     * class.
     */
    public void markRecallRead(final SDMConductorRecallReadRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .readConductorRecall(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * receiveAgreementResult is decoded into SDMInboxInsuranceResponse. The decode class must stay
     * a subtype of the callback's type argument, or the subscribe call will not compile, so the
     * two change together.
     */
    public void loadInboxInsurance(final SDMInboxInsuranceRequest requestModel, final ApiCallback<SDMInboxInsuranceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .receiveAgreementResult(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMInboxInsuranceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMInboxListRequest is read through getInboxList. The sibling updateInbox posts to
     * updateInboxStatus and gets back only SDMBaseResponse.
     */
    public void loadInboxList(final SDMInboxListRequest requestModel, final ApiCallback<SDMInboxListResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getInboxList(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMInboxListResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMInboxUpdateRequest goes to updateInboxStatus. The method returns void and keeps no
     * reference to the subscription, so this class offers no way to cancel the call once it is
     * made.
     */
    public void updateInbox(final SDMInboxUpdateRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateInboxStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * One of the two calls that skip decodeEncryptedResponse. The reply from getDealerByDealerCode
     * goes through decodeDealerStateResponse, so a change to the shared decoder does not reach
     * this method.
     */
    public void loadDealerDetail(final SDMDealerDetailRequest requestModel, final ApiCallback<SDMDealerDetailResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getDealerByDealerCode(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeDealerStateResponse(encodedResponse, SDMDealerDetailResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMDeleteFavoritePOIRequest goes to favoritePOIDeletion. Its counterpart addFavoritePoi
     * posts to favoritePOIRegistration, and both reply with SDMBaseResponse.
     */
    public void deleteFavoritePoi(final SDMDeleteFavoritePOIRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .favoritePOIDeletion(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getMileage. The same request class is also sent by
     * loadNickName, loadPreferredDealer, loadDealerPreferences, loadRemotePermission and
     * loadSubscription. updateMileage writes through its own request type.
     */
    public void getMileage(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMGetMileageResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getMileage(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGetMileageResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    public void searchDealersByKeyword(final SDMKeywordsDealerRequest requestModel, final ApiCallback<SDMDealerResponse> callback) {
        // Holding the built API in a local before calling getDealerByKeywords changes only the
        // form. The chain and callback handling match the other methods, and loadPostcodeSearch
        // sends the same SDMKeywordsDealerRequest class to getPostCode.
        RemoteServiceApi remoteServiceApi = createServiceWithBody(RemoteServiceApi.class, requestModel);
        remoteServiceApi.getDealerByKeywords(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * This is one of five dealer searches that all decode SDMDealerResponse. A single callback
     * type can therefore take results from getDealerByKeywords, getDealerByName,
     * getDealerByLngLat, getDealerByStateCity or getDealerByZipCode.
     */
    public void searchDealersByName(final SDMNameDealerRequest requestModel, final ApiCallback<SDMDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getDealerByName(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMNearbyDealerRequest goes to getDealerByLngLat. Unlike loadDealerDetail, this reply
     * uses the shared decodeEncryptedResponse path.
     */
    public void searchNearbyDealers(final SDMNearbyDealerRequest requestModel, final ApiCallback<SDMDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getDealerByLngLat(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Posts to poiSearchHistoryRegistration and gets back SDMBaseResponse. loadPoiSearchHistory
     * reads getPOISearchHistory with an SDMSendPOIHistoryRequest instead of this request class.
     */
    public void registerPoiSearchHistory(final SDMPOISearchHistoryRegisterRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .poiSearchHistoryRegistration(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMSendPOIHistoryRequest goes to getFavoritePOI and is decoded as SDMFavoritePOIResponse.
     * The same request class also drives loadPoiSearchHistory and sendPoiHistoryDetail against
     * other endpoints.
     */
    public void sendPoiHistory(final SDMSendPOIHistoryRequest requestModel, final ApiCallback<SDMFavoritePOIResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getFavoritePOI(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMFavoritePOIResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMStateDealerRequest goes to getDealerByStateCity. The result shares SDMDealerResponse
     * with the other four dealer searches, so their callbacks are interchangeable.
     */
    public void searchDealersByState(final SDMStateDealerRequest requestModel, final ApiCallback<SDMDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getDealerByStateCity(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMZipDealerRequest goes to getDealerByZipCode and is decoded through the shared
     * decodeEncryptedResponse into SDMDealerResponse.
     */
    public void searchDealersByZip(final SDMZipDealerRequest requestModel, final ApiCallback<SDMDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getDealerByZipCode(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMCheckResidenceRequest goes to checkUserResidence. checkAcceptInvitation and
     * checkSendInvitation are separate calls, each with its own request and response classes.
     */
    public void checkResidence(final SDMCheckResidenceRequest requestModel, final ApiCallback<SDMCheckResidenceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .checkUserResidence(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCheckResidenceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetUserInfoRequest goes to getMergeScore and the reply is decoded as
     * SDMEmailVerifyResponse, the same type verifyEmail gets from verifyMailOtp.
     */
    public void checkEmailVerifyStatus(final SDMGetUserInfoRequest requestModel, final ApiCallback<SDMEmailVerifyResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getMergeScore(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMEmailVerifyResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMHybridNaviRequest goes to getServiceLinkageUrl. A network or decode failure reaches
     * the callback's onError on the main thread, because observeOn moves error signals as well as
     * results.
     */
    public void loadHybridNavi(final SDMHybridNaviRequest requestModel, final ApiCallback<SDMHybridNaviResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getServiceLinkageUrl(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMHybridNaviResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * getMailAddressStatus is read for the SDMMailStatusRequest. No state here links this call to
     * submitEmailOpt or verifyEmail, so the caller decides the order in which they run.
     */
    public void loadMailStatus(final SDMMailStatusRequest requestModel, final ApiCallback<SDMMailStatusResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getMailAddressStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMailStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Writes through updateNotifySetting. loadVehicleStatusPushSetting reads through
     * getNotifySetting with an SDMFindMyCarRequest and decodes
     * SDMVehicleStatusPushSettingResponse.
     */
    public void setVehicleStatusPushSetting(final SDMSetVehicleStatusPushSettingRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateNotifySetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateAppTermsRequest goes to the endpoint of the same name and is decoded only as
     * SDMBaseResponse. loadNewTac reads getVersionAndContents as a separate call.
     */
    public void updateAppTerms(final SDMUpdateAppTermsRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateAppTerms(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateCountryRequest goes to updateCountryOfResidence. checkResidence is a separate
     * call to checkUserResidence with its own request and response types.
     */
    public void updateCountry(final SDMUpdateCountryRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateCountryOfResidence(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * getAfterContract is decoded as SDMCVTCResponse, the same reply type as loadCvtc and
     * loadCvtcStatus, so one callback type can serve all three calls.
     */
    public void loadAfterContract(final SDMAfterContractRequest requestModel, final ApiCallback<SDMCVTCResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getAfterContract(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCVTCResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMClimateControlRequest goes to chargeStart. requestClimateControlStatus (chargeStop),
     * setClimateControl (hvacOff) and loadClimateControlSettings (hvacOn) send the same request
     * class, so only the endpoint distinguishes these four methods.
     */
    public void sendClimateControl(final SDMClimateControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .chargeStart(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMRemoteControlRequest goes to doorLock. Eight methods share this request class, and
     * each of doorLock, doorUnlock, engineStart, engineStop, lightOff, lightOn, getGeofenceSetting
     * and getIGONSetting is called by exactly one of them.
     */
    public void sendRemoteControl(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .doorLock(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMSendToCarRequest goes to sendPOI. Of the calls in this class, only this one decodes
     * SDMSendToCarResponse.
     */
    public void sendToCar(final SDMSendToCarRequest requestModel, final ApiCallback<SDMSendToCarResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .sendPOI(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMSendToCarResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMAddFavoritePOIRequest goes to favoritePOIRegistration. deleteFavoritePoi is its
     * counterpart, calling favoritePOIDeletion with a different request class.
     */
    public void addFavoritePoi(final SDMAddFavoritePOIRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .favoritePOIRegistration(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMCVTCRequest goes to setTermsAndConditions. loadCvtcStatus sends the same request
     * class to updateTermsAndConditions, and both decode SDMCVTCResponse.
     */
    public void loadCvtc(final SDMCVTCRequest requestModel, final ApiCallback<SDMCVTCResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .setTermsAndConditions(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCVTCResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMCheckAcceptInvitationResidenceRequest goes to checkAcceptInvitation and is decoded
     * into the matching response class. No other method here uses either class.
     */
    public void checkAcceptInvitation(final SDMCheckAcceptInvitationResidenceRequest requestModel, final ApiCallback<SDMCheckAcceptInvitationResidenceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .checkAcceptInvitation(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCheckAcceptInvitationResidenceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMCheckSendInvitationResidenceRequest goes to checkSendInvitation. Like
     * checkAcceptInvitation, it has a request and response class pair used nowhere else in this
     * class.
     */
    public void checkSendInvitation(final SDMCheckSendInvitationResidenceRequest requestModel, final ApiCallback<SDMCheckSendInvitationResidenceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .checkSendInvitation(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCheckSendInvitationResidenceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMContractServiceChangeRequest goes to changeService. The callback learns the outcome
     * only through the SDMBaseResponse decoded here or through onError.
     */
    public void changeContractService(final SDMContractServiceChangeRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .changeService(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Deleting a vehicle calls cancelCV. removeVehicle calls submitRemoveVehicleReason with a different
     * request type, and unsubscribeVehicle calls contractCancel.
     */
    public void deleteVehicle(final SDMDeleteVehicleRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        // The same SDMDeleteVehicleRequest class is also what loadCvubi sends to getCVUBIStatus.
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .cancelCV(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMFindMyCarRequest goes to activeRealTimeVehicleStatus, and the reply is decoded as
     * SDMHealthReportResponse, the class loadHealthReport also decodes. loadFindMyCar,
     * loadRemoteDriverList and loadVehicleStatusPushSetting send the same request class.
     */
    public void loadFindMyCarReport(final SDMFindMyCarRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .activeRealTimeVehicleStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMHealthReportResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMJellybeanRequest goes to getJellybeansFileNameList. loadLanguage calls the separate
     * getJellybeanPkg endpoint with an SDMLanguageRequest.
     */
    public void loadJellybean(final SDMJellybeanRequest requestModel, final ApiCallback<SDMJellybeanResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getJellybeansFileNameList(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMJellybeanResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteServiceRequest goes to getAvailableService and is decoded as SDMServiceResponse.
     * loadServiceSettings is a separate call to getServices.
     */
    public void requestRemoteService(final SDMRemoteServiceRequest requestModel, final ApiCallback<SDMServiceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getAvailableService(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMUnsubscribeVehicleRequest goes to contractCancel. deleteVehicle and removeVehicle call
     * cancelCV and submitRemoveVehicleReason, each with its own request class.
     */
    public void unsubscribeVehicle(final SDMUnsubscribeVehicleRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .contractCancel(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateMileageRequest goes to updateMileage. The getMileage method reads the value
     * back with an SDMGetPreferredDealerRequest instead.
     */
    public void updateMileage(final SDMUpdateMileageRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateMileage(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateNickNameRequest goes to updateNickName. loadNickName reads through getNickName
     * with an SDMGetPreferredDealerRequest.
     */
    public void updateNickName(final SDMUpdateNickNameRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateNickName(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdatePreferredDealerRequest goes to updatePreferredDealer. clearPreferredDealer
     * sends the same request class to updatePreferredDealerMulti.
     */
    public void updatePreferredDealer(final SDMUpdatePreferredDealerRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updatePreferredDealer(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateVehicleInfoRequest goes to updateVehicleInfomation. loadGetVehicleInfo reads
     * through getVehicleInfomation with an SDMValidateVinRequest.
     */
    public void updateVehicleInfo(final SDMUpdateVehicleInfoRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateVehicleInfomation(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMUpdateVinCustomerRequest goes to updateVinCustomer. Only success or failure comes
     * back, as SDMBaseResponse or through onError.
     */
    public void updateVinCustomer(final SDMUpdateVinCustomerRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateVinCustomer(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMValidateVinRequest goes to addCVVin. The same request class is sent by
     * loadBasePlanStatus, loadLineStatus, loadVehicleBaseInfo, loadVehicleInfo,
     * loadGetVehicleInfo, loadVehicleType and loadVehicleRegisterStatus.
     */
    public void validateVin(final SDMValidateVinRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .addCVVin(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Decodes getHealthReport as SDMHealthReportResponse. loadVehicleStatus shares the request
     * type but calls getVehicleStatus.
     */
    public void loadHealthReport(final SDMVehicleStatusRequest requestModel, final ApiCallback<SDMHealthReportResponse> callback) {
        // loadFindMyCarReport also decodes into SDMHealthReportResponse, taking its reply from
        // activeRealTimeVehicleStatus.
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getHealthReport(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMHealthReportResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMEVehicleStatusRequest goes to getEVVehicleStatus and is decoded as
     * SDMEVStatusResponse. This call is separate from loadVehicleStatus, which uses
     * getVehicleStatus.
     */
    public void loadEvStatus(final SDMEVehicleStatusRequest requestModel, final ApiCallback<SDMEVStatusResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getEVVehicleStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMEVStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMHVACSettingRequest goes to getHVACSetting. updateHvacSettings writes through
     * updateHVACSetting with its own request class.
     */
    public void loadHvacSetting(final SDMHVACSettingRequest requestModel, final ApiCallback<SDMHVACSettingResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getHVACSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMHVACSettingResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMUpdateHVACSettingsRequest goes to updateHVACSetting, and the reply is decoded only as
     * SDMBaseResponse.
     */
    public void updateHvacSettings(final SDMUpdateHVACSettingsRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateHVACSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMMJOGuestModeDetailRequest goes to getVehicleInfoForGuestMode. loadGuestModeList calls
     * getVehicleListForGuestMode with its own request class.
     */
    public void loadGuestModeDetail(final SDMMJOGuestModeDetailRequest requestModel, final ApiCallback<SDMMJOGuestModeDetailResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleInfoForGuestMode(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMJOGuestModeDetailResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMMJOGuestModeListRequest goes to getVehicleListForGuestMode and is decoded into
     * SDMMJOGuestModeListResponse through the shared decoder.
     */
    public void loadGuestModeList(final SDMMJOGuestModeListRequest requestModel, final ApiCallback<SDMMJOGuestModeListResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleListForGuestMode(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMJOGuestModeListResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMBgImageRequest goes to getBgImages and is decoded into SDMBgImageResponse, delivered
     * on the main thread like every other reply here.
     */
    public void loadBackgroundImage(final SDMBgImageRequest requestModel, final ApiCallback<SDMBgImageResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getBgImages(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBgImageResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMLanguageRequest goes to getJellybeanPkg. updateLanguage sends the same request class
     * to getLanguagePkg, and both decode SDMLanguageResponse.
     */
    public void loadLanguage(final SDMLanguageRequest requestModel, final ApiCallback<SDMLanguageResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getJellybeanPkg(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMLanguageResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMQuickLinkPropertiesRequest goes to getProperties and is decoded as
     * SDMContentsResponse. This is a different endpoint from the getAllProperties call in
     * loadProperties.
     */
    public void loadQuickLinkProperties(final SDMQuickLinkPropertiesRequest requestModel, final ApiCallback<SDMContentsResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getProperties(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMContentsResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMGeofenceServiceRequest goes to updateGeofenceSetting. loadGeofence reads through
     * getGeofenceSetting with an SDMRemoteControlRequest.
     */
    public void requestGeofenceService(final SDMGeofenceServiceRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateGeofenceSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMSVTServiceRequest goes to updateIGONSetting. loadSvtService reads through
     * getIGONSetting with an SDMRemoteControlRequest.
     */
    public void requestSvtService(final SDMSVTServiceRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateIGONSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * language goes to generateMyFinancing as its own argument ahead of the encoded body, so
     * encodeRequestBody never sees it. sendMyOffer takes the same arguments but calls
     * generateMyOffer.
     */
    public void requestMyOffer(final String language, final SDMMyOfferRequest requestModel, final ApiCallback<SDMServiceRequestResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .generateMyFinancing(language, encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceRequestResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string goes unencoded beside the encoded SDMServiceRequestModel to
     * generateServiceRequest. requestService is a separate call to generateServiceRequestAxway.
     */
    public void submitServiceRequest(final String language, final SDMServiceRequestModel requestModel, final ApiCallback<SDMServiceRequestResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .generateServiceRequest(language, encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceRequestResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The caller's requestParams go both to createServiceWithParams and through encodeParams, with
     * language passed beside them unencoded. This class adds no keys of its own, so an empty map
     * is sent as given.
     */
    public void loadCarlineInformation(final String language, final Map<String, String> requestParams, final ApiCallback<SDMCarlineInformationResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getCarlines(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCarlineInformationResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Map-based with no language argument: requestParams go to getVehicleInfoAxway. loadVinDetails
     * decodes the same SDMVinInfoResponse from getVinInformationAxway.
     */
    public void loadVinInfo(final Map<String, String> requestParams, final ApiCallback<SDMVinInfoResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getVehicleInfoAxway(encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVinInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Takes no input. createServiceWithParams gets a new empty HashMap and getCountryNscMapping is
     * called with no arguments, so encodeParams never runs for this request.
     */
    public void loadNscMappingCountries(final ApiCallback<SDMMMECountryNscMappingResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, new HashMap<>())
            .getCountryNscMapping()
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMMECountryNscMappingResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getNickName and is decoded into
     * SDMGetNickNameResponse. updateNickName writes through its own request class.
     */
    public void loadNickName(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMGetNickNameResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getNickName(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGetNickNameResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMKeywordsDealerRequest goes to getPostCode and is decoded as SDMPostcodeSearchResponse,
     * not as the SDMDealerResponse that searchDealersByKeyword decodes for the same request class.
     */
    public void loadPostcodeSearch(final SDMKeywordsDealerRequest requestModel, final ApiCallback<SDMPostcodeSearchResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getPostCode(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMPostcodeSearchResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMSendPOIHistoryRequest goes to getPOISearchHistory and is decoded into
     * SDMPOISearchHistoryResponse. registerPoiSearchHistory is the call that writes to
     * poiSearchHistoryRegistration.
     */
    public void loadPoiSearchHistory(final SDMSendPOIHistoryRequest requestModel, final ApiCallback<SDMPOISearchHistoryResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getPOISearchHistory(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMPOISearchHistoryResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetUserInfoRequest goes to getMobileMaster and is decoded into
     * SDMSVTMobileNumberResponse. The same request class is also sent by nine other methods in
     * this class.
     */
    public void loadSvtMobileNumber(final SDMGetUserInfoRequest requestModel, final ApiCallback<SDMSVTMobileNumberResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getMobileMaster(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMSVTMobileNumberResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMClimateControlRequest goes to chargeStop. It shares its request class and its
     * SDMBaseResponse reply with sendClimateControl, so the two differ only in the endpoint.
     */
    public void requestClimateControlStatus(final SDMClimateControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .chargeStop(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to doorUnlock. It mirrors sendRemoteControl, which calls
     * doorLock with the same request class and reply type.
     */
    public void requestRemoteControlStatus(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .doorUnlock(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The SDMCVTCRequest goes to updateTermsAndConditions. loadCvtc sends the same request class
     * to setTermsAndConditions, and both decode SDMCVTCResponse.
     */
    public void loadCvtcStatus(final SDMCVTCRequest requestModel, final ApiCallback<SDMCVTCResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateTermsAndConditions(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCVTCResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMDeleteVehicleRequest goes to getCVUBIStatus and is decoded into SDMCVUBIResponse.
     * deleteVehicle sends the same request class to cancelCV.
     */
    public void loadCvubi(final SDMDeleteVehicleRequest requestModel, final ApiCallback<SDMCVUBIResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getCVUBIStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMCVUBIResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMFindMyCarRequest goes to findVehicleLocation. Of the calls in this class, only this
     * one decodes SDMFindMyCarResponse.
     */
    public void loadFindMyCar(final SDMFindMyCarRequest requestModel, final ApiCallback<SDMFindMyCarResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .findVehicleLocation(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMFindMyCarResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMUpdatePreferredDealerRequest goes to updatePreferredDealerMulti. loadDealerPreferences
     * reads through getPreferredDealerMulti.
     */
    public void clearPreferredDealer(final SDMUpdatePreferredDealerRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updatePreferredDealerMulti(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getBasePlanStatus and is decoded into
     * SDMBasePlanStatusResponse through the shared decoder.
     */
    public void loadBasePlanStatus(final SDMValidateVinRequest requestModel, final ApiCallback<SDMBasePlanStatusResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getBasePlanStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse,SDMBasePlanStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * This shares SDMVehicleStatusRequest with loadHealthReport but calls getVehicleStatus.
     */
    public void loadVehicleStatus(final SDMVehicleStatusRequest requestModel, final ApiCallback<SDMVehicleStatusResponse> callback) {
        // loadEvStatus is a separate call with its own request class. It calls getEVVehicleStatus
        // and decodes SDMEVStatusResponse.
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMLanguageRequest goes to getLanguagePkg. loadLanguage sends the same request class to
     * getJellybeanPkg, and both decode SDMLanguageResponse.
     */
    public void updateLanguage(final SDMLanguageRequest requestModel, final ApiCallback<SDMLanguageResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getLanguagePkg(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMLanguageResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded SDMMyOfferRequest go to generateMyOffer. requestMyOffer
     * sends the same arguments to generateMyFinancing, and both decode SDMServiceRequestResponse.
     */
    public void sendMyOffer(final String language, final SDMMyOfferRequest requestModel, final ApiCallback<SDMServiceRequestResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .generateMyOffer(language, encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceRequestResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * This is the only call that adds a step after decoding. sortGradesByOrder runs on the decoded
     * response before the subscribeOn, unsubscribeOn and observeOn steps, so the callback receives grades already ordered. It
     * also shares SDMGradeInformationResponse handling with no other method.
     */
    public void loadGradeInformation(final String language, final Map<String, String> requestParams, final ApiCallback<SDMGradeInformationResponse> callback) {
        // observeOn moves only what comes after it. Decoding and sorting therefore finish before
        // the hop to the main thread, and a failure in either step becomes onError for the
        // callback.
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getGrades(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGradeInformationResponse.class))
            .map(MyMazdaRequestService::sortGradesByOrder)
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Map-based with no language argument: requestParams go to getVinInformationAxway.
     * loadMmeVinInformation instead calls getVinInformation with a language.
     */
    public void loadVinDetails(final Map<String, String> requestParams, final ApiCallback<SDMVinInfoResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getVinInformationAxway(encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVinInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Second of the two calls with their own decoder: the reply from getProspectContent goes
     * through decodeProspectResponse. Like loadProperties, it sends a freshly constructed
     * SDMGetUserInfoRequest.
     */
    public void loadProspect(final ApiCallback<SDMProspectResponse> callback) {
        SDMGetUserInfoRequest requestModel = new SDMGetUserInfoRequest();
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getProspectContent(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeProspectResponse(encodedResponse, SDMProspectResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getPreferredDealer. loadDealerPreferences decodes
     * the same SDMGetPreferredDealerResponse from getPreferredDealerMulti.
     */
    public void loadPreferredDealer(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMGetPreferredDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getPreferredDealer(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGetPreferredDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMSendPOIHistoryRequest goes to destinationTransferHistory and is decoded as
     * SDMSendPOIHistoryResponse, unlike sendPoiHistory, which decodes SDMFavoritePOIResponse.
     */
    public void sendPoiHistoryDetail(final SDMSendPOIHistoryRequest requestModel, final ApiCallback<SDMSendPOIHistoryResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .destinationTransferHistory(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMSendPOIHistoryResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetUserInfoRequest goes to getUserInfo. Of the calls in this class, only this one
     * decodes SDMUserInfoResponse.
     */
    public void loadUserInfo(final SDMGetUserInfoRequest requestModel, final ApiCallback<SDMUserInfoResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getUserInfo(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMUserInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMClimateControlRequest goes to hvacOff. loadClimateControlSettings sends the same
     * request class to hvacOn.
     */
    public void setClimateControl(final SDMClimateControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .hvacOff(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to engineStart. loadRemoteControlSettings sends the same
     * request class to engineStop.
     */
    public void cancelRemoteControl(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .engineStart(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMFindMyCarRequest goes to getUserInfoList and is decoded into
     * SDMRemoteDriverListResponse, a different endpoint from the getUserInfo call in loadUserInfo.
     */
    public void loadRemoteDriverList(final SDMFindMyCarRequest requestModel, final ApiCallback<SDMRemoteDriverListResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getUserInfoList(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMRemoteDriverListResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getLineStatus and is decoded into SDMLineStatusResponse
     * through the shared decodeEncryptedResponse.
     */
    public void loadLineStatus(final SDMValidateVinRequest requestModel, final ApiCallback<SDMLineStatusResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getLineStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMLineStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded requestParams go to getMSCInfo. This class adds nothing
     * to the map, so its contents come entirely from the caller.
     */
    public void loadMscInformation(final String language, final Map<String, String> requestParams, final ApiCallback<SDMMSCInformationResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getMSCInfo(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMSCInformationResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Builds a fresh SDMGetUserInfoRequest and sends it to getRemovalVehicleReasons, so the caller
     * supplies only the callback.
     */
    public void loadRemoveVehicleReasons(final ApiCallback<SDMRemoveVehicleReasonResponse> callback) {
        SDMGetUserInfoRequest requestModel = new SDMGetUserInfoRequest();
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getRemovalVehicleReasons(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMRemoveVehicleReasonResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getPreferredDealerMulti. clearPreferredDealer writes
     * through updatePreferredDealerMulti.
     */
    public void loadDealerPreferences(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMGetPreferredDealerResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getPreferredDealerMulti(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGetPreferredDealerResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetUserInfoRequest goes to updateUserLanguage, and only SDMBaseResponse comes back.
     */
    public void loadUserInfoStatus(final SDMGetUserInfoRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .updateUserLanguage(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMClimateControlRequest goes to hvacOn. setClimateControl sends the same request class
     * to hvacOff, and both reply with SDMBaseResponse.
     */
    public void loadClimateControlSettings(final SDMClimateControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .hvacOn(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to engineStop. cancelRemoteControl sends the same request
     * class to engineStart.
     */
    public void loadRemoteControlSettings(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .engineStop(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMFindMyCarRequest goes to getNotifySetting. setVehicleStatusPushSetting writes through
     * updateNotifySetting with its own request class.
     */
    public void loadVehicleStatusPushSetting(final SDMFindMyCarRequest requestModel, final ApiCallback<SDMVehicleStatusPushSettingResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getNotifySetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleStatusPushSettingResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getVecBaseInfos and is decoded into
     * SDMVehicleBaseInfoResponse.
     */
    public void loadVehicleBaseInfo(final SDMValidateVinRequest requestModel, final ApiCallback<SDMVehicleBaseInfoResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVecBaseInfos(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleBaseInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded requestParams go to getManuals, and the reply is decoded
     * into SDMMMEManualsResponse.
     */
    public void loadMmeManuals(final String language, final Map<String, String> requestParams, final ApiCallback<SDMMMEManualsResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getManuals(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMMEManualsResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Builds a fresh SDMGetUserInfoRequest for getServices. This is a separate endpoint from the
     * getAvailableService call in requestRemoteService.
     */
    public void loadServiceSettings(final ApiCallback<SDMServiceSettingResponse> callback) {
        SDMGetUserInfoRequest requestModel = new SDMGetUserInfoRequest();
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getServices(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceSettingResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getRemoteControlPermission and is decoded into
     * SDMRemotePermissionResponse.
     */
    public void loadRemotePermission(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMRemotePermissionResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getRemoteControlPermission(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMRemotePermissionResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetUserInfoRequest goes to uploadUsherId, and the reply is decoded only as
     * SDMBaseResponse.
     */
    public void loadUserInfoDetails(final SDMGetUserInfoRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .uploadUsherId(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to getGeofenceSetting. requestGeofenceService writes through
     * updateGeofenceSetting with its own request class.
     */
    public void loadGeofence(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMGeofenceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getGeofenceSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGeofenceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getVehicleInfo and is decoded as SDMVehicleInfoResponse.
     * loadGetVehicleInfo (getVehicleInfomation) and loadVinInfo (getVehicleInfoAxway) are separate
     * endpoints.
     */
    public void loadVehicleInfo(final SDMValidateVinRequest requestModel, final ApiCallback<SDMVehicleInfoResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleInfo(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded requestParams go to getRoadSideAssistanceUrl, and the
     * reply is decoded into SDMMMERoadsideResponse.
     */
    public void loadMmeRoadsideAssistance(final String language, final Map<String, String> requestParams, final ApiCallback<SDMMMERoadsideResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getRoadSideAssistanceUrl(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMMERoadsideResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * Builds a fresh SDMGetUserInfoRequest for getVersionAndContents and decodes
     * SDMNewTacResponse, with no input beyond the callback.
     */
    public void loadNewTac(final ApiCallback<SDMNewTacResponse> callback) {
        SDMGetUserInfoRequest requestModel = new SDMGetUserInfoRequest();
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVersionAndContents(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMNewTacResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMGetPreferredDealerRequest goes to getSubscriptionStatus and is decoded into
     * SDMSubscriptionResponse.
     */
    public void loadSubscription(final SDMGetPreferredDealerRequest requestModel, final ApiCallback<SDMSubscriptionResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getSubscriptionStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMSubscriptionResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to getIGONSetting. requestSvtService writes through
     * updateIGONSetting with an SDMSVTServiceRequest.
     */
    public void loadSvtService(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMSVTServiceResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getIGONSetting(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMSVTServiceResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getVehicleInfomation and is decoded as
     * SDMGetVehicleInfoResponse. updateVehicleInfo writes through updateVehicleInfomation.
     */
    public void loadGetVehicleInfo(final SDMValidateVinRequest requestModel, final ApiCallback<SDMGetVehicleInfoResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleInfomation(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMGetVehicleInfoResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded requestParams go to getServiceRecord, and the reply is
     * decoded into SDMServiceRecordResponse.
     */
    public void loadServiceRecords(final String language, final Map<String, String> requestParams, final ApiCallback<SDMServiceRecordResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getServiceRecord(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMServiceRecordResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to lightOff. cancelRemoteAction sends the same request class
     * to lightOn.
     */
    public void requestRemoteAction(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .lightOff(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getVehicleType and is decoded into SDMVehicleTypeResponse.
     */
    public void loadVehicleType(final SDMValidateVinRequest requestModel, final ApiCallback<SDMVehicleTypeResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVehicleType(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleTypeResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * The language string and the encoded requestParams go to getVinInformation. loadVinDetails
     * instead calls getVinInformationAxway with no language.
     */
    public void loadMmeVinInformation(final String language, final Map<String, String> requestParams, final ApiCallback<SDMMMEVinInformationResponse> callback) {
        createServiceWithParams(RemoteServiceApi.class, requestParams)
            .getVinInformation(language, encodeParams(requestParams))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMMMEVinInformationResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMRemoteControlRequest goes to lightOn. requestRemoteAction sends the same request class
     * to lightOff.
     */
    public void cancelRemoteAction(final SDMRemoteControlRequest requestModel, final ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .lightOn(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMBaseResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }

    /**
     * An SDMValidateVinRequest goes to getVinRegistStatus and is decoded into
     * SDMVehicleRegisterStatusResponse, delivered on the main thread like every other reply here.
     */
    public void loadVehicleRegisterStatus(final SDMValidateVinRequest requestModel, final ApiCallback<SDMVehicleRegisterStatusResponse> callback) {
        createServiceWithBody(RemoteServiceApi.class, requestModel)
            .getVinRegistStatus(encodeRequestBody(requestModel))
            .map(encodedResponse -> decodeEncryptedResponse(encodedResponse, SDMVehicleRegisterStatusResponse.class))
            .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(callback);
    }
}
