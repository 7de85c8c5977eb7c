/*
 * Runs one-time-password requests and verifications and ties their cleanup to an Android
 * Lifecycle. A constructor given an activity, a fragment or a lifecycle injects the masker and the
 * two use cases through a component built on UsherSdk.getComponent(), then registers the manager
 * as an observer. On ON_DESTROY it disposes the request task and cancels the verify task, each
 * only if not already disposed.
 */
package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public class OtpManager implements LifecycleObserver {

    OtpRequestTask requestUseCase;
    OtpVerifyTask verifyUseCase;
    MaskingFacade masker;

    private final Lifecycle lifecycle;

    /**
     * Sets no lifecycle and never calls init(), so nothing is injected or registered and the three
     * fields stay null until assigned directly.
     */
    OtpManager() {
        this.lifecycle = null;
    }

    interface Listener {
        void onReady(OtpManager manager);
    }

    public OtpManager(AppCompatActivity activity) {
        this.lifecycle = activity.getLifecycle();
        init();
    }

    public OtpManager(Fragment fragment) {
        this.lifecycle = fragment.getLifecycle();
        init();
    }

    public OtpManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        init();
    }

    private void init() {
        if (lifecycle != null) {
            DaggerOtpManager_OtpManagerComponent.newBuilder()
                    .sdkComponent(UsherSdk.getComponent())
                    .build()
                    .onReady(this);
            // Registered only after injection, because onDestroy reads requestUseCase and
            // verifyUseCase.
            lifecycle.addObserver(this);
        }
    }

    public void requestOtp(OtpRequestParam requestParam, CompleteCallback callback) {
        timber.log.Timber.d("Request Otp to recipient " + masker.maskField("recipient", requestParam.getRecipient()));
        // The parameter must be set on the task before execute runs it.
        requestUseCase.setRequestParam(requestParam);
        requestUseCase.execute(new CallbackObserver(callback));
    }

    public void verifyOtp(OtpVerifyParam verifyParam, SingleCallback<String> callback) {
        timber.log.Timber.d("Verify Otp to recipient " + masker.maskField("recipient", verifyParam.getRecipient()));
        verifyUseCase.withVerifyParam(verifyParam);
        verifyUseCase.subscribe(new CallbackSingleObserver(callback));
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void onDestroy() {
        if (!requestUseCase.isDisposed())
            requestUseCase.dispose();

        if (!verifyUseCase.isDisposed())
            verifyUseCase.cancel();
    }
}
