/*
 * Fetches dealer coupons through the coupon service and turns a free-text address into map
 * locations with the platform Geocoder. The coupon call adds the selected vehicle's VIN for
 * signed-in users, and on success saves the coupon list in the app store before passing the
 * response on. Geocoding runs as a one-item RxJava stream: the lookup runs on an IO thread and the
 * result is handed back on the main thread, inside a response object built here instead of one
 * returned by a server.
 */
package com.talrevia.mymazda.viewmodels;

import android.location.Address;
import android.location.Geocoder;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;
import app.network.service.CouponApi;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.dealer.SDMDealerGeoCodeResponse;
import com.talrevia.mymazda.models.vehicle.SDMCouponsResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SDMDealerViewModel extends SDMBaseViewModel {

    private final CouponApi dealerApi = new CouponApi();

    public SDMDealerViewModel(Fragment fragment) {
        super(fragment);
    }

    public SDMDealerViewModel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The dealer id is always sent; the "vin" key is added only when the user is not a guest, so
     * guests get coupons without vehicle context.
     */
    public void getCoupons(String dealerId, final ApiCallback<SDMCouponsResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("dealerid", dealerId);
        if(!SDMAppDataUtil.getInstance().isGuest()) {
            urlMap.put("vin", SDMAppDataUtil.getInstance().getSelectVehicleVin());
        }
        dealerApi.getCoupons(urlMap, new ApiCallback<SDMCouponsResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMCouponsResponse response) {
                super.onSuccess(response);

                // The coupon list is stored only when a callback was given and the response is not
                // null; with a null callback the response is dropped and the store is left
                // unchanged.
                if (apiCallback != null) {
                    // Store coupons that were fetched from dealer
                    if (response != null)
                        SDMAppDataUtil.getInstance().setCouponList(response.getCoupons());
                    apiCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * Looks up at most five matches with the platform Geocoder. The callback only ever gets
     * onSuccess with state "S"; an IOException is printed and yields an empty list instead of an
     * error. Unlike the other methods here, the callback is not null-checked.
     */
    public void geocodeAddress(final String address, final ApiCallback<SDMDealerGeoCodeResponse> geocodeApiCallback)
    {
        Observable.just(address)
            .map((Function<String, List>) query -> {
                Geocoder geocoder;
                List<Address> addressList = new ArrayList<Address>();
                // Uses the context kept by the base class, that is, the fragment's or activity's
                // context captured in the constructor.
                geocoder = new Geocoder(context);
                try
                {
                    addressList = geocoder.getFromLocationName(query, 5);
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                // RxJava map may not return null, so a null result from the geocoder is replaced
                // with an empty list before it reaches the subscriber.
                return addressList != null ? addressList : new ArrayList<Address>();
            })
            .subscribeOn(Schedulers.io())
            .unsubscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(addressList -> {
                SDMDealerGeoCodeResponse response = new SDMDealerGeoCodeResponse();
                response.setAddressList(addressList);
                response.setState("S");
                geocodeApiCallback.onSuccess(response);
            });
    }
}
