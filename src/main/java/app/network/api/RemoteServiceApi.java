package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RemoteServiceApi {

    /**
     * Declares the bulk of the remote vehicle and account endpoints, covering status, remote
     * commands, settings, dealers, terms, favorites, inbox and external service lookups. Each
     * method maps to one HTTP request whose Observable sends nothing until subscribed and sends
     * again on every new subscription. Most methods post a caller-built RequestBody unchanged, so
     * its content and media type are the caller's job. Most methods on the miox paths also take a
     * language value that goes into a request header. Every method decodes into the shared base
     * response type except getPostCode.
     */
    @POST("remoteServices/getVehicleInfomation/v4")
    Observable<SDMBaseResponse> getVehicleInfomation(@Body RequestBody params);

    /**
     * This path has a different prefix from its neighbours but still resolves against the same
     * Retrofit base URL, which Retrofit requires to end in a slash.
     */
    @POST("musashi/receiveAgreementResult/v4")
    Observable<SDMBaseResponse> receiveAgreementResult(@Body RequestBody params);

    // Region: Using RxRetrofit

    @POST("junction/getProperties/v4")
    Observable<SDMBaseResponse> getProperties(@Body RequestBody params);

    /**
     * This method differs from getProperties in its path prefix as well as its name, so the two
     * calls reach separate routes.
     */
    @POST("remoteServices/getAllProperties/v4")
    Observable<SDMBaseResponse> getAllProperties(@Body RequestBody params);

    @POST("junction/getLanguagePkg/v4")
    Observable<SDMBaseResponse> getLanguagePkg(@Body RequestBody params);

    @POST("junction/getJellybeanPkg/v4")
    Observable<SDMBaseResponse> getJellybeanPkg(@Body RequestBody params);

    @POST("remoteServices/getUserInfo/v4")
    Observable<SDMBaseResponse> getUserInfo(@Body RequestBody params);

    /**
     * The single and list variants both decode into the same base response type, so callers tell
     * them apart by which call they made, not by the Java type.
     */
    @POST("remoteServices/getUserInfoList/v4")
    Observable<SDMBaseResponse> getUserInfoList(@Body RequestBody params);

    @POST("remoteServices/getVehicleType/v4")
    Observable<SDMBaseResponse> getVehicleType(@Body RequestBody params);

    @POST("remoteServices/getSubscriptionStatus/v4")
    Observable<SDMBaseResponse> getSubscriptionStatus(@Body RequestBody params);

    @POST("remoteServices/getGeofenceSetting/v4")
    Observable<SDMBaseResponse> getGeofenceSetting(@Body RequestBody params);

    /**
     * Updating terms and setting terms use separate routes, and each subscription posts again, so
     * a retried update repeats the write.
     */
    @POST("remoteServices/updateTermsAndConditions/v4")
    Observable<SDMBaseResponse> updateTermsAndConditions(@Body RequestBody params);

    @POST("remoteServices/updateAppTerms/v4")
    Observable<SDMBaseResponse> updateAppTerms(@Body RequestBody params);

    /**
     * This fetch is sent as a POST, so its inputs travel in the body rather than in the URL.
     */
    @POST("remoteServices/getVersionAndContents/v4")
    Observable<SDMBaseResponse> getVersionAndContents(@Body RequestBody params);

    @POST("remoteServices/setTermsAndConditions/v4")
    Observable<SDMBaseResponse> setTermsAndConditions(@Body RequestBody params);

    @POST("remoteServices/getPOISearchHistory/v4")
    Observable<SDMBaseResponse> getPOISearchHistory(@Body RequestBody params);

    /**
     * Registering a search history entry writes on every subscription, so resubscribing, for
     * example with retry, registers it again.
     */
    @POST("remoteServices/poiSearchHistoryRegistration/v4")
    Observable<SDMBaseResponse> poiSearchHistoryRegistration(@Body RequestBody params);

    @POST("remoteServices/getFavoritePOI/v4")
    Observable<SDMBaseResponse> getFavoritePOI(@Body RequestBody params);

    @POST("remoteServices/destinationTransferHistory/v4")
    Observable<SDMBaseResponse> destinationTransferHistory(@Body RequestBody params);

    @POST("remoteServices/favoritePOIRegistration/v4")
    Observable<SDMBaseResponse> favoritePOIRegistration(@Body RequestBody params);

    /**
     * Registering and deleting favorites are separate routes, and this interface keeps no state
     * between them, so the caller decides the order.
     */
    @POST("remoteServices/favoritePOIDeletion/v4")
    Observable<SDMBaseResponse> favoritePOIDeletion(@Body RequestBody params);

    /**
     * Each subscription sends the point again, so subscribers that want one shared request must
     * share a single Observable, for example with share().
     */
    @POST("remoteServices/sendPOI/v4")
    Observable<SDMBaseResponse> sendPOI(@Body RequestBody params);

    @POST("remoteServices/changeService/v4")
    Observable<SDMBaseResponse> changeService(@Body RequestBody params);

    @POST("remoteServices/getMobileMaster/v4")
    Observable<SDMBaseResponse> getMobileMaster(@Body RequestBody params);

    /**
     * This method takes no arguments, so the request carries no query or body and every call
     * fetches the same URL.
     */
    @GET("miox/getCountryNscMapping/v4")
    Observable<SDMBaseResponse> getCountryNscMapping();

    @POST("remoteServices/updateNickName/v4")
    Observable<SDMBaseResponse> updateNickName(@Body RequestBody params);

    @POST("remoteServices/updateCountryOfResidence/v4")
    Observable<SDMBaseResponse> updateCountryOfResidence(@Body RequestBody params);

    @POST("remoteServices/getMergeScore/v4")
    Observable<SDMBaseResponse> getMergeScore(@Body RequestBody params);

    /**
     * Getting and updating IGON settings are separate requests that this interface never
     * sequences. When order matters, chain them with flatMap or concatWith.
     */
    @POST("remoteServices/updateIGONSetting/v4")
    Observable<SDMBaseResponse> updateIGONSetting(@Body RequestBody params);

    @POST("remoteServices/getHVACSetting/v4")
    Observable<SDMBaseResponse> getHVACSetting(@Body RequestBody params);

    @POST("remoteServices/getIGONSetting/v4")
    Observable<SDMBaseResponse> getIGONSetting(@Body RequestBody params);

    @POST("remoteServices/updateUserLanguage/v4")
    Observable<SDMBaseResponse> updateUserLanguage(@Body RequestBody params);

    @POST("remoteServices/activeRealTimeVehicleStatus/v4")
    Observable<SDMBaseResponse> activeRealTimeVehicleStatus(@Body RequestBody params);

    @POST("remoteServices/getBasePlanStatus/v4")
    Observable<SDMBaseResponse> getBasePlanStatus(@Body RequestBody params);

    /**
     * Cancellation posts on every subscription, so a retry operator on this Observable would send
     * the cancellation again.
     */
    @POST("remoteServices/cancelCV/v4")
    Observable<SDMBaseResponse> cancelCV(@Body RequestBody params);

    /**
     * The file-name list is fetched under remoteServices, while getJellybeanPkg posts under
     * junction, so the two calls reach separate routes.
     */
    @POST("remoteServices/getJellybeansFileNameList/v4")
    Observable<SDMBaseResponse> getJellybeansFileNameList(@Body RequestBody params);

    /**
     * The Observable emits one decoded response and then completes. A non-2xx status arrives as an
     * HttpException error rather than a value, because the return type is the body and not
     * Response.
     */
    @POST("remoteServices/getVehicleStatus/v4")
    Observable<SDMBaseResponse> getVehicleStatus(@Body RequestBody params);

    /**
     * EV status has its own route, and nothing here chooses between this call and
     * getVehicleStatus, so the caller must pick.
     */
    @POST("remoteServices/getEVVehicleStatus/v4")
    Observable<SDMBaseResponse> getEVVehicleStatus(@Body RequestBody params);

    @POST("remoteServices/getLineStatus/v4")
    Observable<SDMBaseResponse> getLineStatus(@Body RequestBody params);

    @POST("remoteServices/getVinRegistStatus/v4")
    Observable<SDMBaseResponse> getVinRegistStatus(@Body RequestBody params);

    @POST("remoteServices/getHealthReport/v4")
    Observable<SDMBaseResponse> getHealthReport(@Body RequestBody params);

    @POST("remoteServices/getNotifySetting/v4")
    Observable<SDMBaseResponse> getNotifySetting(@Body RequestBody params);

    @POST("remoteServices/updateGeofenceSetting/v4")
    Observable<SDMBaseResponse> updateGeofenceSetting(@Body RequestBody params);

    @POST("remoteServices/updateNotifySetting/v4")
    Observable<SDMBaseResponse> updateNotifySetting(@Body RequestBody params);

    /**
     * Dealer lookups by keywords, name, state and city, zip code, dealer code and longitude and
     * latitude each post to their own route with a caller-built body.
     */
    @POST("remoteServices/getDealerByKeywords/v4")
    Observable<SDMBaseResponse> getDealerByKeywords(@Body RequestBody params);

    @POST("remoteServices/getDealerByName/v4")
    Observable<SDMBaseResponse> getDealerByName(@Body RequestBody params);

    @POST("remoteServices/getDealerByStateCity/v4")
    Observable<SDMBaseResponse> getDealerByStateCity(@Body RequestBody params);

    @POST("remoteServices/getDealerByZipCode/v4")
    Observable<SDMBaseResponse> getDealerByZipCode(@Body RequestBody params);

    @POST("remoteServices/getDealerByDealerCode/v4")
    Observable<SDMBaseResponse> getDealerByDealerCode(@Body RequestBody params);

    @POST("remoteServices/getDealerByLngLat/v4")
    Observable<SDMBaseResponse> getDealerByLngLat(@Body RequestBody params);

    @POST("remoteServices/updatePreferredDealer/v4")
    Observable<SDMBaseResponse> updatePreferredDealer(@Body RequestBody params);

    /**
     * The single and Multi variants of the preferred-dealer update and get are four separate
     * routes with identical Java signatures, so calling the wrong one still compiles.
     */
    @POST("remoteServices/updatePreferredDealerMulti/v4")
    Observable<SDMBaseResponse> updatePreferredDealerMulti(@Body RequestBody params);

    @POST("remoteServices/getPreferredDealer/v4")
    Observable<SDMBaseResponse> getPreferredDealer(@Body RequestBody params);

    @POST("remoteServices/getPreferredDealerMulti/v4")
    Observable<SDMBaseResponse> getPreferredDealerMulti(@Body RequestBody params);

    /**
     * Nothing here feeds the guest-mode list result into the info call, so the caller builds each
     * request body itself.
     */
    @POST("remoteServices/getVehicleListForGuestMode/v4")
    Observable<SDMBaseResponse> getVehicleListForGuestMode(@Body RequestBody params);

    @POST("remoteServices/getVehicleInfoForGuestMode/v4")
    Observable<SDMBaseResponse> getVehicleInfoForGuestMode(@Body RequestBody params);

    @POST("remoteServices/readConductorRecall/v4")
    Observable<SDMBaseResponse> readConductorRecall(@Body RequestBody params);

    /**
     * The remote commands from here to doorUnlock come in start/stop or on/off pairs, each at its
     * own route. Each subscription sends the command once more, so retries repeat it.
     */
    @POST("remoteServices/engineStart/v4")
    Observable<SDMBaseResponse> engineStart(@Body RequestBody params);

    @POST("remoteServices/engineStop/v4")
    Observable<SDMBaseResponse> engineStop(@Body RequestBody params);

    @POST("remoteServices/chargeStart/v4")
    Observable<SDMBaseResponse> chargeStart(@Body RequestBody params);

    @POST("remoteServices/chargeStop/v4")
    Observable<SDMBaseResponse> chargeStop(@Body RequestBody params);

    @POST("remoteServices/hvacOn/v4")
    Observable<SDMBaseResponse> hvacOn(@Body RequestBody params);

    @POST("remoteServices/hvacOff/v4")
    Observable<SDMBaseResponse> hvacOff(@Body RequestBody params);

    @POST("remoteServices/lightOn/v4")
    Observable<SDMBaseResponse> lightOn(@Body RequestBody params);

    @POST("remoteServices/lightOff/v4")
    Observable<SDMBaseResponse> lightOff(@Body RequestBody params);

    @POST("remoteServices/doorLock/v4")
    Observable<SDMBaseResponse> doorLock(@Body RequestBody params);

    @POST("remoteServices/doorUnlock/v4")
    Observable<SDMBaseResponse> doorUnlock(@Body RequestBody params);

    @POST("remoteServices/findVehicleLocation/v4")
    Observable<SDMBaseResponse> findVehicleLocation(@Body RequestBody params);

    @POST("remoteServices/getAvailableService/v4")
    Observable<SDMBaseResponse> getAvailableService(@Body RequestBody params);

    @POST("remoteServices/uploadUsherId/v4")
    Observable<SDMBaseResponse> uploadUsherId(@Body RequestBody params);

    @POST("remoteServices/contractCancel/v4")
    Observable<SDMBaseResponse> contractCancel(@Body RequestBody params);

    @POST("remoteServices/updateHVACSetting/v4")
    Observable<SDMBaseResponse> updateHVACSetting(@Body RequestBody params);

    /**
     * Nothing in this interface orders this read after updateNickName. Callers that need the new
     * value must subscribe only after the update's Observable completes.
     */
    @POST("remoteServices/getNickName/v4")
    Observable<SDMBaseResponse> getNickName(@Body RequestBody params);

    @POST("remoteServices/addCVVin/v4")
    Observable<SDMBaseResponse> addCVVin(@Body RequestBody params);

    /**
     * Verifying and sending the mail OTP are separate routes, and the interface keeps no state
     * between them, so the caller must carry into the verify body whatever it needs from the send
     * step.
     */
    @POST("remoteServices/verifyMailOtp/v4")
    Observable<SDMBaseResponse> verifyMailOtp(@Body RequestBody params);

    @POST("remoteServices/sendMailOtp/v4")
    Observable<SDMBaseResponse> sendMailOtp(@Body RequestBody params);

    @POST("remoteServices/getMailAddressStatus/v4")
    Observable<SDMBaseResponse> getMailAddressStatus(@Body RequestBody params);

    @POST("remoteServices/checkUserResidence/v4")
    Observable<SDMBaseResponse> checkUserResidence(@Body RequestBody params);

    @POST("remoteServices/updateInboxStatus/v4")
    Observable<SDMBaseResponse> updateInboxStatus(@Body RequestBody params);

    @POST("remoteServices/getCVUBIStatus/v4")
    Observable<SDMBaseResponse> getCVUBIStatus(@Body RequestBody params);

    @POST("remoteServices/getMileage/v4")
    Observable<SDMBaseResponse> getMileage(@Body RequestBody params);

    @POST("remoteServices/updateMileage/v4")
    Observable<SDMBaseResponse> updateMileage(@Body RequestBody params);

    @POST("remoteServices/getAfterContract/v4")
    Observable<SDMBaseResponse> getAfterContract(@Body RequestBody params);

    /**
     * This is the only endpoint here that decodes into its own response type instead of the base
     * response, so changing that type changes how the converter parses this body.
     */
    @POST("remoteServices/getPostCode/v4")
    Observable<SDMPostcodeSearchResponse> getPostCode(@Body RequestBody params);

    /**
     * The Java name getVehicleInfo maps to the vehicleInfo path. The route follows the annotation
     * string, not the method name.
     */
    @POST("remoteServices/vehicleInfo/v4")
    Observable<SDMBaseResponse> getVehicleInfo(@Body RequestBody params);

    @POST("remoteServices/getVecBaseInfos/v4")
    Observable<SDMBaseResponse> getVecBaseInfos(@Body RequestBody params);

    /**
     * The send-invitation and accept-invitation checks post separately, and neither call here
     * depends on the other's result.
     */
    @POST("remoteServices/checkSendInvitation/v4")
    Observable<SDMBaseResponse> checkSendInvitation(@Body RequestBody params);

    @POST("remoteServices/checkAcceptInvitation/v4")
    Observable<SDMBaseResponse> checkAcceptInvitation(@Body RequestBody params);

    @POST("remoteServices/getRemoteControlPermission/v4")
    Observable<SDMBaseResponse> getRemoteControlPermission(@Body RequestBody params);

    /**
     * Renaming this Java method leaves the request unchanged. Only the annotation path decides the
     * route, so its spelling must match the server's exactly.
     */
    @POST("remoteServices/updateVehicleInfomation/v4")
    Observable<SDMBaseResponse> updateVehicleInfomation(@Body RequestBody params);

    @POST("remoteServices/updateVinCustomer/v4")
    Observable<SDMBaseResponse> updateVinCustomer(@Body RequestBody params);

    @POST("remoteServices/getInboxList/v4")
    Observable<SDMBaseResponse> getInboxList(@Body RequestBody params);

    @POST("junction/getProspectContent/v4")
    Observable<SDMBaseResponse> getProspectContent(@Body RequestBody params);

    /**
     * The language argument goes into a request header, and Retrofit omits that header when the
     * value is null. The second argument becomes the params query value.
     */
    @GET("miox/getRoadSideAssistanceUrl/v4")
    Observable<SDMBaseResponse> getRoadSideAssistanceUrl(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getMSCInfo/v4")
    Observable<SDMBaseResponse> getMSCInfo(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getCarlines/v4")
    Observable<SDMBaseResponse> getCarlines(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getGrades/v4")
    Observable<SDMBaseResponse> getGrades(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getVinInformation/v4")
    Observable<SDMBaseResponse> getVinInformation(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getServiceRecord/v4")
    Observable<SDMBaseResponse> getServiceRecord(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    @GET("miox/getManuals/v4")
    Observable<SDMBaseResponse> getManuals(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Query("params") String params);

    /**
     * This POST carries both a language header and a body. Retrofit places each argument by its
     * annotation, not by its position in the signature.
     */
    @POST("miox/generateMyOffer/v4")
    Observable<SDMBaseResponse> generateMyOffer(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Body RequestBody params);

    @POST("miox/generateMyFinancing/v4")
    Observable<SDMBaseResponse> generateMyFinancing(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Body RequestBody params);

    @POST("miox/generateServiceRequest/v4")
    Observable<SDMBaseResponse> generateServiceRequest(@Header("Kintaro-Accept-Language") String mobileMasterLanguage, @Body RequestBody params);

    /**
     * Unlike getVinInformation, this lookup takes no language argument, so no language header is
     * sent.
     */
    @GET("axway/getVinInformationAxway/v4")
    Observable<SDMBaseResponse> getVinInformationAxway(@Query("params") String params);

    @GET("axway/getVehicleInfoAxway/v4")
    Observable<SDMBaseResponse> getVehicleInfoAxway(@Query("params") String params);

    /**
     * This service request posts under a different path prefix from generateServiceRequest and
     * carries no language header, so the two calls take different inputs.
     */
    @POST("axway/generateServiceRequestAxway/v4")
    Observable<SDMBaseResponse> generateServiceRequestAxway(@Body RequestBody params);

    @POST("axway/generateMyServicesAxway/v4")
    Observable<SDMBaseResponse> generateMyServicesAxway(@Body RequestBody params);

    @POST("smartlink/getServiceLinkageUrl/v4")
    Observable<SDMBaseResponse> getServiceLinkageUrl(@Body RequestBody params);

    @POST("junction/getServices/v4")
    Observable<SDMBaseResponse> getServices(@Body RequestBody params);

    @POST("junction/getBgImages/v4")
    Observable<SDMBaseResponse> getBgImages(@Body RequestBody params);

    @POST("junction/getRemovalVehicleReasons/v4")
    Observable<SDMBaseResponse> getRemovalVehicleReasons(@Body RequestBody params);

    /**
     * Removal reasons are fetched under junction but submitted under a different prefix, and both
     * still resolve against the same base URL.
     */
    @POST("axway/submitRemoveVehicleReasonAxway/v4")
    Observable<SDMBaseResponse> submitRemoveVehicleReason(@Body RequestBody params);

}
