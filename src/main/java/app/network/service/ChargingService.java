/*
 * Wraps ChargePointApi calls for charging sessions, charge-point users, station lookups and place
 * searches in RxJava chains that end in an ApiCallback. Every method follows one path. It passes
 * the raw request or parameter map to createServiceWithBody or createServiceWithParams and sends
 * the encoded form to the API call. It then decodes the returned SDMBaseResponse into the target
 * type inside map, subscribes on an IO thread and observes on the Android main thread, where the
 * callback's methods run. No state is kept between calls, and each method returns void and starts
 * the request as soon as it subscribes.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.ChargePointApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;
import com.talrevia.mymazda.models.cv.map.SDMCPStartSessionRequest;
import com.talrevia.mymazda.models.cv.map.SDMCPStopSessionRequest;
import com.talrevia.mymazda.models.cv.map.SDMCPUserStatusResponse;
import com.talrevia.mymazda.models.cv.profile.SDMGetUserInfoRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMValidateVinRequest;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationResponse;
import com.talrevia.mymazda.models.googleplace.SDMGoogleAutoCompleteResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIDetailResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;
import com.talrevia.mymazda.models.googleplace.SDMMJOChargeStationDetailResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 충전 서비스
 */
public class ChargingService extends BaseApi {
  /**
   * The result reaches only the callback, which keeps the Disposable from onSubscribe and disposes
   * it in onComplete. Because the decoded type is SDMBaseResponse, ApiCallback.onNext sends a
   * reply whose state is not "S", for example "F", to onApiError instead of onSuccess.
   */
  public void startChargingSession(SDMCPStartSessionRequest request, ApiCallback<SDMBaseResponse> callback) {
    createServiceWithBody(ChargePointApi.class, request).startSession(encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMBaseResponse>() {
      @Override
      public final SDMBaseResponse apply(SDMBaseResponse response) {
        // If decoding throws, the exception goes to onError. ApiCallback then reports
        // NO_NETWORK_ERROR, since only timeout, SSL handshake and unknown-host exceptions map to
        // TIME_OUT_ERROR, and it calls onComplete afterwards.
        return decodeEncryptedResponse(response, SDMBaseResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Same chain as startChargingSession but with stopSession; the SDMBaseResponse result again
   * passes the state check before onSuccess.
   */
  public void stopChargingSession(SDMCPStopSessionRequest sdmCPStopSessionRequest, ApiCallback<SDMBaseResponse> callback) {
    createServiceWithBody(ChargePointApi.class, sdmCPStopSessionRequest).stopSession(encodeRequestBody(sdmCPStopSessionRequest)).map(new Function<SDMBaseResponse, SDMBaseResponse>() {
      @Override
      public final SDMBaseResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMBaseResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Sends the encoded request through the API's deleteCPUser call and decodes the reply as a plain
   * SDMBaseResponse, so the state check in onNext applies to it.
   */
  public void getUserInfo(SDMGetUserInfoRequest request, ApiCallback<SDMBaseResponse> callback) {
    createServiceWithBody(ChargePointApi.class, request).deleteCPUser(encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMBaseResponse>() {
      @Override
      public final SDMBaseResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMBaseResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Sends the VIN request through getCPChargeStatus and decodes the reply into
   * SDMCPChargeStatusResponse.
   */
  public void validateVin(SDMValidateVinRequest request, ApiCallback<SDMCPChargeStatusResponse> callback) {
    createServiceWithBody(ChargePointApi.class, request).getCPChargeStatus(encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMCPChargeStatusResponse>() {
      @Override
      public final SDMCPChargeStatusResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMCPChargeStatusResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Uses the parameter path: the map goes raw to createServiceWithParams and encoded to
   * poiAutoSearch, and the reply is decoded as SDMGoogleAutoCompleteResponse.
   */
  public void searchPlaces(Map<String, String> params, ApiCallback<SDMGoogleAutoCompleteResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).poiAutoSearch(encodeParams(params)).map(new Function<SDMBaseResponse, SDMGoogleAutoCompleteResponse>() {
      @Override
      public final SDMGoogleAutoCompleteResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMGoogleAutoCompleteResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Takes the same request type as getUserInfo but calls getCPUserStatus and decodes into
   * SDMCPUserStatusResponse.
   */
  public void getChargingUserStatus(SDMGetUserInfoRequest request, ApiCallback<SDMCPUserStatusResponse> callback) {
    createServiceWithBody(ChargePointApi.class, request).getCPUserStatus(encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMCPUserStatusResponse>() {
      @Override
      public final SDMCPUserStatusResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMCPUserStatusResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * This method and getChargeStationDetail are the only ones here that decode with
   * decodeSubscriptionResponse instead of decodeEncryptedResponse.
   */
  public void getChargeStations(Map<String, String> params, ApiCallback<SDMChargeStationResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).chargeStationSearch(this.encodeParams(params)).map(new Function<SDMBaseResponse, SDMChargeStationResponse>() {
      @Override
      public final SDMChargeStationResponse apply(SDMBaseResponse response) {
        return decodeSubscriptionResponse(response, SDMChargeStationResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Looks up detail by parameter map and decodes it with decodeSubscriptionResponse into
   * SDMMJOChargeStationDetailResponse.
   */
  public void getChargeStationDetail(Map<String, String> params, ApiCallback<SDMMJOChargeStationDetailResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).chargeStationDetail(this.encodeParams(params)).map(new Function<SDMBaseResponse, SDMMJOChargeStationDetailResponse>() {
      @Override
      public final SDMMJOChargeStationDetailResponse apply(SDMBaseResponse response) {
        return decodeSubscriptionResponse(response, SDMMJOChargeStationDetailResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * This method and getNearbyPlaces decode into the same SDMGooglePOIResponse. They differ only in
   * the API call: poiTextSearch here, gasStationSearch there.
   */
  public void getGooglePlaces(Map<String, String> params, ApiCallback<SDMGooglePOIResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).poiTextSearch(this.encodeParams(params)).map(new Function<SDMBaseResponse, SDMGooglePOIResponse>() {
      @Override
      public final SDMGooglePOIResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMGooglePOIResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  public void getNearbyPlaces(Map<String, String> params, ApiCallback<SDMGooglePOIResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).gasStationSearch(this.encodeParams(params)).map(new Function<SDMBaseResponse, SDMGooglePOIResponse>() {
      @Override
      public final SDMGooglePOIResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMGooglePOIResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Gets detail for one place: the encoded params go to poiDetail and the reply is decoded into
   * SDMGooglePOIDetailResponse.
   */
  public void getPlaceDetail(Map<String, String> params, ApiCallback<SDMGooglePOIDetailResponse> callback) {
    createServiceWithParams(ChargePointApi.class, params).poiDetail(this.encodeParams(params)).map(new Function<SDMBaseResponse, SDMGooglePOIDetailResponse>() {
      @Override
      public final SDMGooglePOIDetailResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMGooglePOIDetailResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }
}
