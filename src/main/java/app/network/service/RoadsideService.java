/*
 * Runs the roadside-assistance calls of RoadSideAssistanceApi as RxJava chains that end in an
 * ApiCallback. Close and submit send an encoded request body, and the two lookups send an encoded
 * parameter map. Each reply is decoded with decodeEncryptedResponse into its own response type
 * inside map. The request is subscribed on an IO thread, and the callback runs on the Android main
 * thread.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.RoadSideAssistanceApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideCloseResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideRequestResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.models.roadside.SDMRsaCloseRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 긴급출동 서비스
 */

public class RoadsideService extends BaseApi {
  /**
   * The raw request goes to createServiceWithBody and the encoded one to closeRoadSideAssistance.
   * A decode exception is reported by ApiCallback.onError as NO_NETWORK_ERROR unless it is a
   * timeout, SSL handshake or unknown-host exception.
   */
  public void closeRoadsideRequest(SDMRsaCloseRequest request, ApiCallback<SDMRoadsideCloseResponse> callback) {
    createServiceWithBody(RoadSideAssistanceApi.class, request).closeRoadSideAssistance(encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMRoadsideCloseResponse>() {
      @Override
      public final SDMRoadsideCloseResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMRoadsideCloseResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Follows the same body path as closeRoadsideRequest; the decoded SDMRoadsideRequestResponse is
   * handed to the callback's onNext.
   */
  public void submitRoadsideRequest(SDMRsaSubmitRequest request, ApiCallback<SDMRoadsideRequestResponse> callback) {
    createServiceWithBody(RoadSideAssistanceApi.class, request).submitRoadSideAssistance(this.encodeRequestBody(request)).map(new Function<SDMBaseResponse, SDMRoadsideRequestResponse>() {
      @Override
      public final SDMRoadsideRequestResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMRoadsideRequestResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * This method and getRoadsideStatus decode into the same SDMRoadsideResponse. They differ only
   * in the API call: getRoadSideAssistanceByRefId here, getRoadSideAssistanceByVin there.
   */
  public void getRoadsideInfo(Map<String, String> params, ApiCallback<SDMRoadsideResponse> callback) {
    createServiceWithParams(RoadSideAssistanceApi.class, params).getRoadSideAssistanceByRefId(encodeParams(params)).map(new Function<SDMBaseResponse, SDMRoadsideResponse>() {
      @Override
      public final SDMRoadsideResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMRoadsideResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * The parameter map is passed twice: raw to createServiceWithParams and encoded to the call
   * itself.
   */
  public void getRoadsideStatus(Map<String, String> params, ApiCallback<SDMRoadsideResponse> callback) {
    createServiceWithParams(RoadSideAssistanceApi.class, params).getRoadSideAssistanceByVin(encodeParams(params)).map(new Function<SDMBaseResponse, SDMRoadsideResponse>() {
      @Override
      public final SDMRoadsideResponse apply(SDMBaseResponse response) {
        return decodeEncryptedResponse(response, SDMRoadsideResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }
}
