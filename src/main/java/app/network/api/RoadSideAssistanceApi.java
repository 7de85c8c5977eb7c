/*
 * Declares roadside assistance endpoints. Two GET lookups, by reference ID or by VIN, send one
 * string as the params query value, and two POSTs submit or close a request with a caller-built
 * body.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface RoadSideAssistanceApi {

    // Region: Using RxRetrofit

    // Road Side Assist SVC

    @GET("roadsideAssistance/getRoadSideAssistanceByRefID/v4")
    Observable<SDMBaseResponse> getRoadSideAssistanceByRefId(@Query("params") String params);

    @GET("roadsideAssistance/getRoadSideAssistanceByVIN/v4")
    Observable<SDMBaseResponse> getRoadSideAssistanceByVin(@Query("params") String params);

    /**
     * Each subscription posts again, so a retried Observable can submit twice.
     */
    @POST("roadsideAssistance/submitRoadSideAssistance/v4")
    Observable<SDMBaseResponse> submitRoadSideAssistance(@Body RequestBody params);

    @POST("roadsideAssistance/closeRoadSideAssistance/v4")
    Observable<SDMBaseResponse> closeRoadSideAssistance(@Body RequestBody params);

}
