/*
 * Serves demo responses from bundled JSON assets in place of network calls. It parses each asset
 * into the caller's type and hands it to the callback on the Android main thread.
 */
package app.network.service;

import com.google.gson.Gson;

import app.network.ApiCallback;

import com.talrevia.mymazda.application.SDMApplication;

import app.util.AppUtils;
import app.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class GuestApi<T> {

    /**
     * A null type short-circuits to null, which the callback then receives as its result.
     */
    private T parseJson(String jsonString, Class<T> responseBodyType) {
        if (responseBodyType == null) return null;

        Gson gson = new Gson();
        return gson.fromJson(jsonString, responseBodyType);
    }

    public void loadGuestData(String serviceName, Class<T> responseBodyType, ApiCallback<T> callback) {
        // Reads guestjson/<serviceName>.json on the calling thread before any scheduling, e.g.
        // getCountryAndLocale reads guestjson/getCountryAndLocale.json.
        String jsonString = AppUtils.readAssetText(SDMApplication.getInstance(), "guestjson/" + serviceName + ".json");
        LogUtil.debug("SDMGuestImplement", "demo response " + serviceName + ".json = " + jsonString);
        Observable<String> observable;
        // Every service except these two answers after an 800 ms delay
        if (serviceName.equals("1001") || serviceName.equals("getCountryAndLocale")) {
            observable = Observable.just(jsonString);
        } else {
            observable = Observable.just(jsonString).delay(800, TimeUnit.MILLISECONDS);
        }
        // Parsing happens on the main thread after observeOn, and only onSuccess is ever called.
        Consumer<String> consumer = strResult -> callback.onSuccess(parseJson(strResult, responseBodyType));
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
    }

}
