package app.network.service;

import app.network.ApiCallback;
import app.network.api.DealerCouponApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

import e.b.a0.f_2;
import e.b.f0.b_2;

import java.util.Map;

public class CouponApi extends BaseApi {

    /**
     * Signature and query argument both come from params, and the payload is decoded with the
     * stored encryption key.
     */
    public void getCoupons(Map<String, String> params, ApiCallback<SDMCouponsResponse> callback) {
        createServiceWithParams(DealerCouponApi.class, params).getDealerCouponsByDealerId(encodeParams(params))
                .a((f_2<SDMBaseResponse, SDMCouponsResponse>) response -> (SDMCouponsResponse) decodeEncryptedResponse(response, SDMCouponsResponse.class))
                .b(b_2.b()).c(b_2.b()).a(e.b.x.b.a_2.a())
                .a(callback);
    }
}
