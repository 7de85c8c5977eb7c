/*
 * Public entry point for password operations. It holds five injected task objects and forwards
 * each call to one of them, wrapping the caller's callback in an observer. Injection and lifecycle
 * registration happen together in inject, and only when a Lifecycle is available. Once registered,
 * it disposes or cancels its tasks when the owner reaches ON_DESTROY. The constructors take a
 * Lifecycle directly or get one from an activity or fragment.
 */
package com.ralrerix.ushersdk;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.List;

public class PasswordManager implements LifecycleObserver {

    /**
     * These fields are package-private so the generated members injector in this package can
     * assign them.
     */
    PasswordPolicyTask refreshUseCase;
    ChangePasswordTask changePasswordUseCase;
    ResetPasswordTask resetPasswordUseCase;
    PasswordValidationTask verifyOtpUseCase;
    RequestOtpTask requestOtpUseCase;

    private final Lifecycle lifecycle;

    /**
     * This constructor leaves lifecycle null, so inject skips both component injection and
     * observer registration, and the task fields remain unset.
     */
    PasswordManager() {
        lifecycle = null;
        inject();
    }

    public PasswordManager(Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
        inject();
    }

    public PasswordManager(AppCompatActivity appCompatActivity) {
        this.lifecycle = appCompatActivity.getLifecycle();
        inject();
    }

    public PasswordManager(Fragment fragment) {
        this.lifecycle = fragment.getLifecycle();
        inject();
    }

    /**
     * The component is built on top of UsherSdk.getComponent(), so that component must exist
     * before a manager is constructed with a lifecycle. Injection runs before addObserver, so the
     * tasks are set before any lifecycle callback can reach destroy.
     */
    private void inject() {
        if (lifecycle != null) {
            DaggerPasswordManager_PasswordComponent.newBuilder()
                    .component(UsherSdk.getComponent())
                    .build()
                    .injectInto(this);
            lifecycle.addObserver(this);
        }
    }

    public void changePassword(ChangePasswordParam param, CompleteCallback callback) {
        timber.log.Timber.d("By pass client check to " + param.isEnabled());
        // setParams returns the task itself, so the parameters are stored before execute runs it
        // with the wrapped callback.
        changePasswordUseCase.setParams(param).execute(new CallbackObserver(callback));
    }

    public void resetPassword(ResetPasswordParam param, CompleteCallback callback) {
        timber.log.Timber.d("To email " + param.getAppId() + " by pass client check as " + param.isPasswordReset());
        // The reset parameters are set on the task, and execute then runs it with the callback
        // wrapped in a CallbackObserver.
        resetPasswordUseCase.setResetParam(param).execute(new CallbackObserver(callback));
    }

    public void requestResetOtp(String recipient, RecipientType type, CompleteCallback callback) {
        timber.log.Timber.d("Email is " + recipient + ", recipientType is " + type.name());
        // The recipient and its type are stored on the OTP request task before it runs.
        requestOtpUseCase.setRecipient(recipient, type).execute(new CallbackObserver(callback));
    }

    public void verifyOtp(List<Character> characters, SingleCallback<Boolean> singleCallback) {
        timber.log.Timber.d("Call API with callback");
        // Unlike the other operations, this one subscribes with a single-value observer, so the
        // result reaches the caller as one Boolean through SingleCallback.
        verifyOtpUseCase.setCharacters(characters)
                .subscribe(new CallbackSingleObserver<>(singleCallback));
    }

    /**
     * Runs on ON_DESTROY through the generated lifecycle adapter. Each task is released only if
     * isDisposed reports it still active. The validation and policy tasks are cancelled and the
     * other three are disposed. Apart from this method, refreshUseCase is not used by any method
     * of this class.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    void destroy() {
        if (!changePasswordUseCase.isDisposed()) {
            changePasswordUseCase.dispose();
        }
        if (!resetPasswordUseCase.isDisposed()) {
            resetPasswordUseCase.dispose();
        }
        if (!verifyOtpUseCase.isDisposed()) {
            verifyOtpUseCase.cancel();
        }
        if (!refreshUseCase.isDisposed()) {
            refreshUseCase.cancel();
        }
        if (!requestOtpUseCase.isDisposed()) {
            requestOtpUseCase.dispose();
        }
    }

    /**
     * The contract that the generated component implements; injectInto(this) fills the task
     * fields.
     */
    interface ComponentInjector {
        void injectInto(PasswordManager instance);
    }
}
