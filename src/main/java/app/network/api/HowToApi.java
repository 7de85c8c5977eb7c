/*
 * Declares three GET endpoints for how-to content. Each sends one string as the params query value
 * and emits the decoded base response once subscribed.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface HowToApi {

    // Region: Using RxRetrofit

    @GET("howTo/getHowToByTypeId/v4")
    Observable<SDMBaseResponse> getHowToByTypeId(@Query("params") String params);

    @GET("howTo/getHowToByModelYearTrim2014q2/v4")
    Observable<SDMBaseResponse> getHowToByModelYearTrim(@Query("params") String params);

    @GET("howTo/getHowToByModelYearSquery/v4")
    Observable<SDMBaseResponse> getHowToByModelYearSquery(@Query("params") String params);

}
