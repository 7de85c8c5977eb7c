// Stand-in for reprint's RxReprint (the library is not served by a Maven registry): one
// authentication through Reprint as a stream of results, ending with success or a fatal failure;
// cancelling the stream cancels the authentication.
package com.github.ajalt.reprint.rxjava2;

import com.github.ajalt.reprint.core.AuthenticationFailureReason;
import com.github.ajalt.reprint.core.AuthenticationListener;
import com.github.ajalt.reprint.core.AuthenticationResult;
import com.github.ajalt.reprint.core.Reprint;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

public final class RxReprint {
    private RxReprint() {
    }

    public static Flowable<AuthenticationResult> authenticate() {
        return Flowable.create(emitter -> {
            emitter.setCancellable(Reprint::cancelAuthentication);
            Reprint.authenticate(new AuthenticationListener() {
                @Override
                public void onSuccess(int moduleTag) {
                    emitter.onNext(new AuthenticationResult(AuthenticationResult.Status.SUCCESS, null, null, moduleTag, 0));
                    emitter.onComplete();
                }

                @Override
                public void onFailure(AuthenticationFailureReason failureReason, boolean fatal, CharSequence errorMessage, int moduleTag, int errorCode) {
                    emitter.onNext(new AuthenticationResult(fatal ? AuthenticationResult.Status.FATAL_FAILURE
                            : AuthenticationResult.Status.NONFATAL_FAILURE, failureReason, errorMessage, moduleTag, errorCode));
                    if (fatal) emitter.onComplete();
                }
            });
        }, BackpressureStrategy.BUFFER);
    }
}
