/*
 * Declares endpoints for vehicle data, service history, maintenance schedules and gifts under the
 * vehicle and userProfile paths. The GET methods send one string as the params query value. The
 * two POST methods send a caller-built RequestBody unchanged. Every call emits the decoded base
 * response once subscribed.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface VehicleApi {

    // Region: Config SVC

    @GET("vehicle/getRecallAlert/v4")
    Observable<SDMBaseResponse> getRecallAlert(@Query("params") String params);

    @GET("vehicle/getVehicleInfo/v4")
    Observable<SDMBaseResponse> getVehicleInfoByParams(@Query("params") String params);

    // Region Vehicle Specs SVC

    @GET("vehicle/getVehicleCodeWithTrims/v4")
    Observable<SDMBaseResponse> getVehicleCodeWithTrims();

    /**
     * Like getVehicleCodeWithTrims, this method takes no arguments, so the request carries no
     * query and every call fetches the same URL.
     */
    @GET("userProfile/getServiceTypes/v4")
    Observable<SDMBaseResponse> getServiceTypes();

    @GET("userProfile/getUserServiceHistory/v4")
    Observable<SDMBaseResponse> getUserServiceHistory(@Query("params") String params);

    @GET("userProfile/deleteUserServiceHistory/v4")
    Observable<SDMBaseResponse> deleteUserServiceHistory(@Query("params") String params);

    /**
     * Update and upload go to different paths, but both post the caller-built body unchanged, so
     * the caller sets the body's format.
     */
    @POST("userProfile/updateUserServiceHistory/v4")
    Observable<SDMBaseResponse> updateUserServiceHistory(@Body RequestBody params);

    @POST("userProfile/uploadUserServiceHistory/v4")
    Observable<SDMBaseResponse> uploadUserServiceHistory(@Body RequestBody params);

    // Region: Recommend & Maintenance
    @GET("userProfile/getDealerServiceHistory/v4")
    Observable<SDMBaseResponse> getDealerServiceHistory(@Query("params") String params);

    @GET("vehicle/getVehicleMaintenanceScheduleByModel/v4")
    Observable<SDMBaseResponse> getVehicleMaintenanceScheduleByModel(@Query("params") String params);

    @GET("vehicle/getUserEgifts/v4")
    Observable<SDMBaseResponse> getUserEgifts(@Query("params") String params);
}
