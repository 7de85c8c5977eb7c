/*
 * Runs fingerprint authentication through the Reprint library and turns the outcomes into
 * FingerprintVerificationResult values on one shared subject. Subscribing to getVerificationStream
 * launches BiometricsVerificationActivity. Items from the Flowable returned by getResults are
 * mapped and forwarded into that subject, and emitDefaultResult pushes a cancelled result there
 * instead.
 */
package com.ralrerix.ushersdk;

import android.content.Context;
import android.content.Intent;

import com.github.ajalt.reprint.core.AuthenticationResult;
import com.github.ajalt.reprint.core.Reprint;

final class FingerprintVerifier {

  private final Context context;
  // Only results that come after a subscription reach it: an earlier verification must not answer a later one.
  private final io.reactivex.subjects.PublishSubject<FingerprintVerificationResult> resultSubject = io.reactivex.subjects.PublishSubject.create();

  private final AuthResultMapper mapper;

  public FingerprintVerifier(Context context, AuthResultMapper authResultMapper) {
    this.context = context;
    this.mapper = authResultMapper;
    Reprint.initialize(context);
  }

  // Nonfatal failures are not forwarded to subscribers.
  private void handleAuthenticationResult(AuthenticationResult authenticationResult) {
    AuthenticationResult mappedResult;
    if (authenticationResult.status != AuthenticationResult.Status.NONFATAL_FAILURE) {
      // Results of any other status go through the mapper first, and FingerprintHelper then
      // converts the mapped value into the type the subject carries.
      mappedResult = mapper.mapAuthResult(authenticationResult);
      resultSubject.onNext(FingerprintHelper.toVerificationResult(mappedResult));
    }
  }

  private void startBiometricsVerification(io.reactivex.disposables.Disposable ignored) {
    // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not an
    // Activity.
    context.startActivity(BiometricsVerificationActivity.createIntent(context)
        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
  }

  final io.reactivex.Flowable<AuthenticationResult> getResults() {
    // The doOnNext step runs only while something subscribes to the returned Flowable, so nothing
    // reaches the subject until then.
    return com.github.ajalt.reprint.rxjava2.RxReprint.authenticate()
        .doOnNext(authenticationResult -> handleAuthenticationResult(authenticationResult));
  }

  final void emitDefaultResult(){
    resultSubject.onNext(FingerprintVerificationResult.cancelled);
  }

  final boolean isHardwareDetected() {
    return Reprint.isHardwarePresent();
  }

  final boolean hasEnrolledFingerprints() {
    return Reprint.hasFingerprintRegistered();
  }

  // Subscribing opens the biometrics verification screen.
  final io.reactivex.Observable<FingerprintVerificationResult> getVerificationStream() {
    return resultSubject
        .doOnSubscribe(disposable -> startBiometricsVerification(disposable));
  }
}
