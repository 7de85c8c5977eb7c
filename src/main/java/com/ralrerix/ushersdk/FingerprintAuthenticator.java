/*
 * Wraps FingerprintVerifier results in an Observable, passing each one through AuthResultMapper.
 * subscribe attaches one observer and remembers it so that dispose can end it. cancel asks the
 * verifier to emit its default result instead.
 */
package com.ralrerix.ushersdk;

import com.github.ajalt.reprint.core.AuthenticationResult;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.observers.DisposableObserver;

final class FingerprintAuthenticator {
    private final FingerprintVerifier authService;
    private final AuthResultMapper resultMapper;
    /**
     * Starts as an already disposed handle, so dispose does nothing before any subscribe.
     */
    private Disposable disposable = Disposables.disposed();

    FingerprintAuthenticator(FingerprintVerifier verifier, AuthResultMapper mapper) {
        authService = verifier;
        resultMapper = mapper;
    }

    final Observable<AuthenticationResult> authenticate() {
        return authService.getResults()
                .toObservable()
                .share()
                .map(this::processResult);
    }

    private AuthenticationResult processResult(AuthenticationResult result) {
        return resultMapper.mapAuthResult(result);
    }

    final void cancel() {
        authService.emitDefaultResult();
    }

    public final void subscribe(DisposableObserver<AuthenticationResult> observer) {
        authenticate().subscribe(observer);
        // Only the latest observer is kept; an earlier one is not disposed here.
        disposable = observer;
    }

    public final void dispose() {
        if (!disposable.isDisposed())
            disposable.dispose();
    }
}
