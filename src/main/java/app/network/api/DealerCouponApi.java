/*
 * Declares one GET endpoint for dealer coupons that sends the caller's string as the params query
 * value.
 */
package app.network.api;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface DealerCouponApi {

    // Region: Using RxRetrofit

    @GET("dealer/getDealerCouponsByDealerID/v4")
    Observable<SDMBaseResponse> getDealerCouponsByDealerId(@Query("params") String params);

}
