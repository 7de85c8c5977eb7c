package app.network;

import android.text.TextUtils;

import app.util.LogUtil;

import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

/**
 * 서버로 부터 REST API 결과를 획득하기 위한 콜백 클래스
 */
public class ApiCallback<T> implements Observer<T> {

  /**
   * Rx 서비스 해제를 위한 레퍼런스
   */
  private Disposable disposable;

  /**
   * API 에러 또는 네트워크 에러 발생시 호출됩니다.
   *
   * @param error 서버로부터 수신된 에러
   */
  public void onApiError(SDMCommonError error) {
  }

  /**
   * API 호출시에 성공적으로 데이터를 수신했을때 호출됩니다.
   *
   * @param data API response
   */
  public void onSuccess(T data) {
  }

  /**
   * Keeps the subscription so onComplete can use it, including when onComplete is called from
   * onError.
   */
  @Override
  public void onSubscribe(Disposable d) {
    this.disposable = d;
  }

  @Override
  public void onNext(T data) {
    // Only SDMBaseResponse results are checked; data of any other type goes straight to
    // onSuccess.
    if (data instanceof SDMBaseResponse) {
      SDMBaseResponse baseResponse = (SDMBaseResponse) data;

      int errorCode = baseResponse.getErrorCode();
      String state = baseResponse.getState();
      String error = baseResponse.getError();
      String errorTitle = baseResponse.getErrorTitle();
      String extraCode = baseResponse.getExtraCode();

      // A null or empty state, or any state other than "S" in any letter case, goes to onApiError
      // with the server's code, message, title and extra code, and onSuccess is skipped.
      if (TextUtils.isEmpty(state) || !state.equalsIgnoreCase("S")) {
        onApiError(new SDMCommonError(errorCode, error, errorTitle, extraCode));
        return;
      }
    }

    onSuccess(data);
  }

  @Override
  public void onError(Throwable e) {

    LogUtil.debug("SDMBaseCallback", "onError : " + e.toString());
    // An exception thrown by an onApiError override is only logged, so onComplete below still
    // runs.
    try {
      // Timeouts, TLS handshake failures and unresolved hosts all map to the timeout code; every
      // other throwable maps to the no-network code.
      if (e instanceof SocketTimeoutException || e instanceof SSLHandshakeException || e instanceof UnknownHostException) {
        onApiError(new SDMCommonError(HttpCodeEnum.TIME_OUT_ERROR.errorCode()));

      } else {
        onApiError(new SDMCommonError(HttpCodeEnum.NO_NETWORK_ERROR.errorCode()));
      }

    } catch (Exception error) {
      LogUtil.debug("SDMBaseCallback", "onError : " + error);

    }

    // Rx does not call onComplete after onError, so it is called here to end the error path the
    // same way.
    onComplete();
  }

  @Override
  public void onComplete() {
    // Null when onSubscribe never ran.
    if (disposable != null)
      disposable.dispose();
  }
}
