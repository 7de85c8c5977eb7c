/*
 * Fetches dealer coupons as a signed, encrypted query through DealerCouponApi and decrypts the
 * reply into SDMCouponsResponse on an io thread before the main-thread callback.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.DealerCouponApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class CouponApi extends BaseApi {

    /**
     * The same params map is signed by createServiceWithParams and encrypted by encodeParams.
     */
    public void getCoupons(Map<String, String> params, ApiCallback<SDMCouponsResponse> callback) {
        createServiceWithParams(DealerCouponApi.class, params).getDealerCouponsByDealerId(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMCouponsResponse>) response -> decodeEncryptedResponse(response, SDMCouponsResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }
}
