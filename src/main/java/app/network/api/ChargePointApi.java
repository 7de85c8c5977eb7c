/*
 * Declares the Retrofit endpoints for point-of-interest searches, charge station details and
 * charging sessions. Each method returns a cold Observable that sends its request only when
 * subscribed and emits the decoded base response. The GET methods pass one caller-supplied string
 * as the params query value. The POST methods send a caller-built RequestBody unchanged, so the
 * caller sets its content and media type.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ChargePointApi {

    // Region: Using RxRetrofit

    @GET("poi/poiTextSearch/v4")
    Observable<SDMBaseResponse> poiTextSearch(@Query("params") String params);

    @GET("poi/chargeStationDetail/v4")
    Observable<SDMBaseResponse> chargeStationDetail(@Query("params") String params);

    @POST("chargePoint/getCPUserStatus/v4")
    Observable<SDMBaseResponse> getCPUserStatus(@Body RequestBody params);

    @POST("chargePoint/deleteCPUser/v4")
    Observable<SDMBaseResponse> deleteCPUser(@Body RequestBody params);

    @POST("chargePoint/getCPChargeStatus/v4")
    Observable<SDMBaseResponse> getCPChargeStatus(@Body RequestBody params);

    /**
     * Stopping and starting a session use separate routes, and each subscription sends a new
     * request, so putting a retry on this Observable or on startSession sends the command again.
     */
    @POST("chargePoint/stopSession/v4")
    Observable<SDMBaseResponse> stopSession(@Body RequestBody params);

    @POST("chargePoint/startSession/v4")
    Observable<SDMBaseResponse> startSession(@Body RequestBody params);

    @GET("poi/gasStationSearch/v4")
    Observable<SDMBaseResponse> gasStationSearch(@Query("params") String params);

    @GET("poi/poiAutoSearch/v4")
    Observable<SDMBaseResponse> poiAutoSearch(@Query("params") String params);

    @GET("poi/poiDetail/v4")
    Observable<SDMBaseResponse> poiDetail(@Query("params") String params);

    @GET("poi/chargeStationSearch/v4")
    Observable<SDMBaseResponse> chargeStationSearch(@Query("params") String params);

}
