/*
 * Drives a fingerprint verification screen by turning authenticator events into view calls.
 * startVerification hands the authenticator a new observer; when that observer starts, it builds
 * the dialog text from string resources and asks the view to show the dialog. After that, each
 * AuthenticationResult status is mapped to one view method, and stream errors go to showException.
 * cancelVerification and stopVerification only forward to the authenticator. The view,
 * authenticator and string provider are fixed at construction, and every observer the presenter
 * creates reads them through the enclosing instance.
 */
package com.ralrerix.ushersdk;

import com.github.ajalt.reprint.core.AuthenticationResult;

import sdk.res.values.R;

final class BiometricsVerificationPresenter {
    private final BiometricsVerificationView view;
    private final FingerprintAuthenticator verifier;
    private final ResourceStringProvider resources;

    BiometricsVerificationPresenter(final BiometricsVerificationView view, final FingerprintAuthenticator verifier, final ResourceStringProvider resources) {
        this.view = view;
        this.verifier = verifier;
        this.resources = resources;
    }

    /**
     * Each call builds a new subscriber. The dialog is not shown here but from that subscriber's
     * onStart hook.
     */
    public final void startVerification() {
        verifier.subscribe(new FingerprintVerificationStatusSubscriber());
    }

    /**
     * Cancel and stop differ only in which authenticator method they forward to (cancel versus
     * dispose); neither touches the view.
     */
    final void cancelVerification() {
        verifier.cancel();
    }

    final void stopVerification() {
        verifier.dispose();
    }

    protected class FingerprintVerificationStatusSubscriber extends io.reactivex.observers.DisposableObserver<AuthenticationResult> {

        /**
         * Resolves through the enclosing presenter's provider, so each subscriber uses the same
         * strings source.
         */
        private String getString(int resId) {
            return BiometricsVerificationPresenter.this.resources.getString(resId);
        }

        @Override
        public void onNext(AuthenticationResult authStatus) {
            // Any status other than the three handled falls to the empty default and leaves the
            // view unchanged.
            switch (authStatus.status) {
                case SUCCESS:
                    view.showSuccess();
                    break;
                case NONFATAL_FAILURE:
                    // Failure and error both pass errorMessage to the view as the message text.
                    view.showFailure(authStatus.errorMessage);
                    break;
                // A fatal result takes the separate showError path, while a non-fatal one goes to
                // showFailure.
                case FATAL_FAILURE:
                    view.showError(authStatus.errorMessage);
                    break;
                default:
            }
        }

        @Override
        public void onError(final Throwable throwable) {
            view.showException(throwable);
        }

        @Override
        public void onComplete() {
        }

        @Override
        protected void onStart() {
            // Three labels come from the SDK's string resources; the cancel label comes from the
            // platform's android.R.string.cancel.
            FingerprintVerificationUiStartParam startParam = new FingerprintVerificationUiStartParamImpl.Builder()
                    .setTitle(getString(R.string.sdk_dialog_title_fingerprint_verification))
                    .setSubtitle(getString(R.string.sdk_verify_fingerprint))
                    .setDescription(getString(R.string.sdk_touch_sensor))
                    .setCancelText(getString(android.R.string.cancel))
                    .build();
            view.showDialog(startParam);
        }
    }

    /**
     * The presenter calls showDialog once per subscription and then one of the other four methods
     * for each event.
     */
    interface BiometricsVerificationView {

        void showSuccess();

        void showError(CharSequence message);

        void showFailure(CharSequence message);

        void showDialog(final FingerprintVerificationUiStartParam startParam);

        void showException(Throwable e);
    }
}
