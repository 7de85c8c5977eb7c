/*
 * Downloads the body at a full URL as a string. It builds a one-off Retrofit client whose base URL
 * is the URL's scheme and host, then requests the rest through FileDownloadApi. The body is read
 * on the io scheduler and the callback observes on the main thread. Setup failures, such as a
 * malformed URL, go to callback.onError.
 */
package com.talrevia.mymazda.viewmodels;

import app.network.ApiCallback;
import app.network.api.FileDownloadApi;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.LoggingInterceptor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.net.URL;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ShareUrlFetcher {


    /**
     * get the share url data
     *
     * @param url      share url
     * @param callback callback
     */
    public void fetch(String url, ApiCallback<String> callback) {

        try {

            URL myURL = new URL(url);
            String baseUrlPath = myURL.getProtocol() + "://" + myURL.getHost() + "/";

            // String.replace removes every occurrence of the base string, not only the leading
            // one.
            url = url.replace(baseUrlPath, "");

            String baseUrl = baseUrlPath;
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            // Each timeout is 90 seconds, and retry on connection failure is off, so a dropped
            // connection is reported rather than retried.
            clientBuilder.connectTimeout(90L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(90L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(90L, TimeUnit.SECONDS);
            clientBuilder.retryOnConnectionFailure(false);
            clientBuilder.addInterceptor(new LoggingInterceptor("POIShare", true));
            OkHttpClient httpClient = clientBuilder.build();
            GsonBuilder gsonBuilder = new GsonBuilder();
            gsonBuilder.setLenient();
            Gson gson = gsonBuilder.create();
            Retrofit.Builder builder = new Retrofit.Builder();
            // Retrofit tries converter factories in the order they were added, so
            // NullOnEmptyConverterFactory sees each body before Gson does.
            builder.addConverterFactory(new NullOnEmptyConverterFactory());
            builder.addConverterFactory(GsonConverterFactory.create(gson));
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.baseUrl(baseUrl);
            builder.client(httpClient);
            Retrofit retrofit = builder.build();
            retrofit.create(FileDownloadApi.class)
                    .downloadFileObservable(url)
                    .map((Function<ResponseBody, String>) ResponseBody::string)
                    .subscribeOn(Schedulers.io())
                    .unsubscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(callback);
        } catch (Exception e) {
            e.printStackTrace();
            // The callback must be non-null here. Errors raised after subscription go through the
            // observable to the callback, not through this catch.
            callback.onError(e);
        }

    }

}
