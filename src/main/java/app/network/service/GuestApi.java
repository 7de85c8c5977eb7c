package app.network.service;

import b.g.c.f_2;

import app.network.ApiCallback;

import com.talrevia.mymazda.application.SDMApplication;

import app.util.AppUtils;
import app.util.LogUtil;

import e.b.a0.e_2;
import e.b.f0.b_2;
import e.b.o_2;

import java.util.concurrent.TimeUnit;

/**
 * Serves responses from bundled JSON assets instead of the network. T is the type the JSON is
 * parsed into.
 */
public class GuestApi<T> {

    private T parseJson(String jsonString, Class<T> responseBodyType) {
        // A null type gives the callback null instead of failing.
        if (responseBodyType == null) return null;

        f_2 gson = new f_2();
        return gson.a(jsonString, responseBodyType);
    }

    public void loadGuestData(String serviceName, Class<T> responseBodyType, ApiCallback<T> callback) {
        String jsonString = AppUtils.readAssetText(SDMApplication.getInstance(), "guestjson/" + serviceName + ".json");
        LogUtil.debug("SDMGuestImplement", "demo response " + serviceName + ".json = " + jsonString);
        o_2<String> observable;
        // Every service except these two answers after an 800 ms delay
        if (serviceName.equals("1001") || serviceName.equals("getCountryAndLocale")) {
            observable = o_2.b(jsonString);
        } else {
            observable = o_2.b(jsonString).a(800, TimeUnit.MILLISECONDS);
        }
        // Only success is delivered, and the parsed value may be null.
        e_2<String> consumer = strResult -> callback.onSuccess2(parseJson(strResult, responseBodyType));
        observable.b(b_2.b()).a(e.b.x.b.a_2.a()).c(consumer);
    }

}
