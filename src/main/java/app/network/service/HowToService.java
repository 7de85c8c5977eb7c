/*
 * Fetches How To content from HowToApi by query parameters and hands the decoded result to an
 * ApiCallback on the Android main thread. Each method passes the raw parameter map to
 * createServiceWithParams and its encoded form to the API call. It then decodes the
 * SDMBaseResponse with decodeEncryptedResponse on the way.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.HowToApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToTypeResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * 하우투(How To) 서비스
 */
public class HowToService extends BaseApi {
  public void fetchHowToTypes(Map<String, String> params, ApiCallback<SDMHowToTypeResponse> callback) {

    // Function is used raw, so element types are not checked at compile time, and the cast inside
    // apply fixes the input type. A ClassCastException there would reach ApiCallback.onError and
    // be reported as NO_NETWORK_ERROR.
    createServiceWithParams(HowToApi.class, params).getHowToByTypeId(encodeParams(params)).map(new Function() {
      @Override
      public final Object apply(Object response) {
        return HowToService.this.decodeEncryptedResponse((SDMBaseResponse) response, SDMHowToTypeResponse.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  public void fetchHowTo2014Q2(Map<String, String> params, ApiCallback<SDMHowTo2014q2Response> callback) {
    createServiceWithParams(HowToApi.class, params).getHowToByModelYearTrim(this.encodeParams(params)).map(new Function() {
      @Override
      public final Object apply(Object response) {
        return HowToService.this.decodeEncryptedResponse((SDMBaseResponse) response, SDMHowTo2014q2Response.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }

  /**
   * Decodes into the same SDMHowTo2014q2Response as fetchHowTo2014Q2 but calls
   * getHowToByModelYearSquery; the unqualified decodeEncryptedResponse resolves to the enclosing
   * HowToService.
   */
  public void fetchHowToCompact(Map<String, String> params, ApiCallback<SDMHowTo2014q2Response> callback) {
    createServiceWithParams(HowToApi.class, params).getHowToByModelYearSquery(this.encodeParams(params)).map(new Function() {
      @Override
      public final Object apply(Object response) {
        return decodeEncryptedResponse((SDMBaseResponse) response, SDMHowTo2014q2Response.class);
      }
    }).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(callback);
  }
}
