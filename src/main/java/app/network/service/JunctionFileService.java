/*
 * Downloads a language package from the absolute link in an SDMLanguageResponse and unzips it with
 * JunctionUtil, without going through BaseApi. downloadLanguageFile splits the link into a base
 * URL and a relative path. It then builds a new Retrofit and OkHttp client for that base through
 * createJunctionApi and maps the streamed body through the unzip. Success is reported with a built
 * SDMBaseResponse of state "S", and failures go through ApiCallback.onError.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.ResourceFileApi;
import app.net.converter.NullOnEmptyConverterFactory;
import app.net.interceptor.LoggingInterceptor;
import app.util.JunctionUtil;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talrevia.mymazda.constants.JunctionFileEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.junction.SDMLanguageResponse;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 연동 서비스 제공
 */
public class JunctionFileService {

  static {
    new JunctionFileService();
  }

  /**
   * Sets sixty-second connect, read and write timeouts. With retryOnConnectionFailure off, OkHttp
   * does not retry a failed connection, so the first failure reaches ApiCallback.onError, where a
   * SocketTimeoutException maps to TIME_OUT_ERROR.
   */
  private OkHttpClient.Builder createHttpBuilder() {
    OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();
    httpBuilder.connectTimeout(60L, TimeUnit.SECONDS);
    httpBuilder.readTimeout(60L, TimeUnit.SECONDS);
    httpBuilder.writeTimeout(60L, TimeUnit.SECONDS);
    httpBuilder.retryOnConnectionFailure(false);
    return httpBuilder;
  }

  /**
   * Builds a new client and Retrofit instance on every call, with nothing cached. Retrofit tries
   * added converter factories in the order they were added, so NullOnEmptyConverterFactory comes
   * before the lenient Gson converter.
   */
  private <T> T createJunctionApi(Class<T> service, String baseUrl) {
    GsonBuilder gsonBuilder = new GsonBuilder();
    gsonBuilder.setLenient();
    Gson gson = gsonBuilder.create();
    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
    retrofitBuilder.addConverterFactory(new NullOnEmptyConverterFactory());
    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
    retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    retrofitBuilder.baseUrl(baseUrl);

    OkHttpClient.Builder httpBuilder = createHttpBuilder();
    httpBuilder.addInterceptor(new LoggingInterceptor("SDMJunctionImplement", true));

    OkHttpClient client = httpBuilder.build();
    retrofitBuilder.client(client);

    return retrofitBuilder.build().create(service);
  }

  /*async*/
  public void downloadLanguageFile(final JunctionFileEnum type, SDMLanguageResponse item, final ApiCallback<SDMBaseResponse> callback) {
    try {
      final String link = item.getDownloadLink();
      URL url = new URL(link);
      String protocol = url.getProtocol();
      String host = url.getHost();

      final String baseUrl = protocol + "://" + host + "/";
      final String replacePath = link.replace(baseUrl, "");

      ResourceFileApi service_menu = createJunctionApi(ResourceFileApi.class, baseUrl);
      // observeOn(Schedulers.io()) is used here, not the main thread, so the callback's onSuccess
      // and onApiError run on an IO thread. The unzip runs before the success response is built.
      service_menu.downloadFileObservable(replacePath)
        .map(new Function<ResponseBody, SDMBaseResponse>() {
          @Override
          public SDMBaseResponse apply(ResponseBody response) {
            JunctionUtil.unzipJunctionPackage(type, response.byteStream(), item.getCode(), item.getVersion());

            // A response built with state "S" makes ApiCallback.onNext pass it to onSuccess once
            // the unzip returns.
            SDMBaseResponse baseResponse = new SDMBaseResponse();
            baseResponse.setState("S");
            return (baseResponse);
          }
        }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(Schedulers.io())
        .subscribe(callback);

    } catch (MalformedURLException e) {
      // On a malformed link the stack trace is printed and the error is passed to the callback.
      e.printStackTrace();
      // Observable.error runs synchronously on the caller's thread: onSubscribe stores the
      // disposable, and onError reports NO_NETWORK_ERROR because MalformedURLException is none of
      // the three types mapped to TIME_OUT_ERROR. Then onComplete disposes.
      Observable.<SDMBaseResponse>error(e).subscribe(callback);

    }
  }
}
