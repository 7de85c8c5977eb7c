package com.talrevia.mymazda.viewmodels;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import app.util.ConductorUtils;
import app.util.LogUtil;
import app.util.PasswordCrypto;

import com.google.firebase.messaging.FirebaseMessaging;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.AccountManager;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.ChangePasswordParam;
import com.ralrerix.ushersdk.CompleteCallback;
import com.ralrerix.ushersdk.ConnectedIotDeviceManager;
import com.ralrerix.ushersdk.FingerprintVerificationResult;
import com.ralrerix.ushersdk.IotManager;
import com.ralrerix.ushersdk.IotParam;
import com.ralrerix.ushersdk.MessageEntity;
import com.ralrerix.ushersdk.MessageQueryParam;
import com.ralrerix.ushersdk.ObservableCallback;
import com.ralrerix.ushersdk.OtpManager;
import com.ralrerix.ushersdk.OtpPurpose;
import com.ralrerix.ushersdk.OtpRequestParam;
import com.ralrerix.ushersdk.OtpVerifyParam;
import com.ralrerix.ushersdk.PasswordManager;
import com.ralrerix.ushersdk.RecipientType;
import com.ralrerix.ushersdk.ResetPasswordParam;
import com.ralrerix.ushersdk.SendInviteParam;
import com.ralrerix.ushersdk.ServerManager;
import com.ralrerix.ushersdk.SignInParam;
import com.ralrerix.ushersdk.SignUpAndSignInParam;
import com.ralrerix.ushersdk.SignUpParam;
import com.ralrerix.ushersdk.SingleCallback;
import com.ralrerix.ushersdk.UserEntity;
import com.ralrerix.ushersdk.UsherException;
import com.ralrerix.ushersdk.UsherSdk;

import java.util.List;

/**
 * Thin wrapper over the Usher SDK. Each call builds a fresh manager bound to the activity held
 * here, so no manager state carries over from one call to the next.
 */
public class SDMUsherViewModel implements LifecycleObserver {

    private final AppCompatActivity activity;

    /**
     * The activity may be null. In that case nothing is registered with a lifecycle, and null is
     * what every manager receives.
     */
    public SDMUsherViewModel(AppCompatActivity activity) {
        if (activity != null) {
            // Any exception thrown while hooking into the lifecycle is only logged, so
            // construction still completes.
            try {
                activity.getLifecycle().addObserver(this);
            } catch (Exception e) {
                LogUtil.debug("SDMUsherViewModel", "error", e);
            }
        }
        // This is assigned after the try block, so the field is set whether or not the lifecycle
        // call threw.
        this.activity = activity;
    }

    public String getSessionToken() {
        return new AccountManager(activity).a();
    }

    /**
     * Errors are forwarded with no local cleanup. On success, the local data is cleared before the
     * caller's onComplete runs, so the caller already sees the removed residence and cleared
     * account data. A null callback is allowed.
     */
    public void deleteAccount(CompleteCallback callback) {
        new AccountManager(activity).a(new CompleteCallback() {
            @Override
            public void a(UsherException error) {
                if (callback != null) callback.a(error);
            }

            @Override
            public void onComplete() {
                ConductorUtils.refreshData();
                SDMAppDataUtil.getInstance().removeUserResidence();
                SDMAppDataUtil.getInstance().clearDataForDeleteAccount();
                if (callback != null) callback.onComplete();
            }
        });
    }

    public void sendIotCommand(IotParam iotParam, final CompleteCallback callback) {
        new IotManager(activity)
                .a(iotParam, callback);
    }

    /**
     * Guests never reach the server. The callback receives null rather than an empty list, and it
     * is called synchronously, so callers must treat null as no messages.
     */
    public void fetchMessages(MessageEntity.Type type, final SingleCallback<List<MessageEntity>> callback) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            MessageQueryParam.Builder param = MessageQueryParam.f()
                    .a(type);
            new ConnectedIotDeviceManager(activity)
                    .a(param.a(), callback);
        }
    }

    public void verifyFingerprint(ObservableCallback<FingerprintVerificationResult> callback) {
        new AccountManager(activity).a(callback);
    }


    public void resetPassword(ResetPasswordParam param, CompleteCallback callback) {
        LogUtil.debug("Usher", "resetPassword = " + param);
        new PasswordManager(activity)
                .a(param, callback);
    }

    public void sendInvite(SendInviteParam param, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .a(param, callback);
    }

    public void signUp(SignUpParam param, CompleteCallback callback) {
        LogUtil.debug("Usher", "doRegister = " + param);
        SignUpAndSignInParam.Builder signUpAndSignInParam = SignUpAndSignInParam.c();
        signUpAndSignInParam.a(param);
        signUpAndSignInParam.a(false);
        new AccountManager(activity)
                .a(signUpAndSignInParam.a(), callback);
    }


    public void fetchUser(SingleCallback<UserEntity> callback) {
        new AccountManager(activity).a(callback);
    }

    public void unlinkDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .a(iotId, callback);
    }

    public void forgotPassword(String email, RecipientType recipientType, CompleteCallback callback) {
        LogUtil.debug("Usher", "forgotPassword = " + email + " " + recipientType);
        new PasswordManager(activity).a(email, recipientType, callback);
    }

    public void requestOtp(String recipient, RecipientType recipientType, OtpPurpose purpose, CompleteCallback callback) {
        OtpRequestParam.Builder otpParam = OtpRequestParam.d();
        otpParam.a(recipient)
                .a(recipientType)
                .a(purpose);

        LogUtil.debug("Usher", "requestOtp = " + otpParam.a());
        new OtpManager(activity).a(otpParam.a(), callback);
    }

    public void checkEmailRegistered(String email, SingleCallback<Boolean> callback) {
        new AccountManager(activity)
                .a(email, callback);
    }

    /**
     * Each password is encrypted separately with PasswordCrypto before it goes into the param. The
     * wrapper callback lets the SDK always receive a non-null callback, even when the caller
     * passes null.
     */
    public void changePassword(String newPassword, String confirmPassword, CompleteCallback callback) {
        ChangePasswordParam.Builder changePasswordParam = ChangePasswordParam.d();
        changePasswordParam.b(PasswordCrypto.encrypt(newPassword));
        changePasswordParam.a(PasswordCrypto.encrypt(confirmPassword));
        changePasswordParam.a(false);
        new PasswordManager(activity)
                .a(changePasswordParam.a(), new CompleteCallback() {
                    @Override
                    public void a(UsherException error) {
                        if (callback != null) callback.a(error);
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onComplete();
                    }
                });
    }

    public void verifyOtp(String code, String recipient, RecipientType recipientType, OtpPurpose purpose, SingleCallback<String> callback) {
        OtpVerifyParam.Builder otpVerifyParam = OtpVerifyParam.e();
        otpVerifyParam.a(code).b(recipient).a(recipientType).a(purpose);
        LogUtil.debug("Usher", "verifyOtp = " + otpVerifyParam.a());
        new OtpManager(activity).a(otpVerifyParam.a(), callback);
    }

    /**
     * Only the password is encrypted. The email and rememberMe flag are passed as given.
     */
    public void signIn(final String email, final String password, final boolean rememberMe, final CompleteCallback callback) {
        SignInParam.Builder signInParam = SignInParam.d();
        signInParam.a(email);
        signInParam.a(PasswordCrypto.encrypt(password));
        signInParam.a(rememberMe);
        new AccountManager(activity).a(signInParam.a(), callback);
    }

    public void signOut(CompleteCallback callback) {
        new AccountManager(activity).b(callback);
    }


    public void listenFingerprint(ObservableCallback<FingerprintVerificationResult> callback) {
        new AccountManager(activity).b(callback);
    }

    public void fetchAccountPolicy(SingleCallback<AccountPolicyEntity> callback) {
        new AccountManager(activity).c(callback);
    }


    public void updateDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .c(iotId, callback);
    }

    public void fetchAccountDetail(String accountID, SingleCallback<String> callback) {
        new AccountManager(activity).b(accountID, callback);
    }


    public boolean isLoggedIn() {
        return new AccountManager(activity).b();
    }

    public void refreshSession(CompleteCallback callback) {
        new AccountManager(activity).c(callback);
    }

    public void hasPassword(SingleCallback<Boolean> callback) {
        new AccountManager(activity).d(callback);
    }

    public void setServerUrl(String serverUrl, CompleteCallback callback) {
        new ServerManager(activity).a(serverUrl, callback);
    }


    /**
     * The password is encrypted the same way as in signIn and changePassword before it is checked.
     */
    public void validatePassword(String password, SingleCallback<Boolean> callback) {
        new PasswordManager(activity).a(PasswordCrypto.encrypt(password), callback);
    }


    public boolean isSignedIn() {
        return new AccountManager(activity).c();
    }


    /**
     * A non-empty cached token is registered directly. Otherwise a token is requested from
     * Firebase, cached, and then registered. If that task fails or yields an empty token, nothing
     * is cached and the callback is never called.
     */
    public void registerPushToken(CompleteCallback callback) {
        String token = SDMAppDataUtil.getInstance().getFcmToken();
        if (!TextUtils.isEmpty(token)) {
            UsherSdk.e().a(token, callback);
        } else {
            // no cached token yet: ask Firebase for one and cache it
            FirebaseMessaging.i().c().addOnCompleteListener(task -> {
                if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
                    String result = task.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        SDMAppDataUtil.getInstance().setFcmToken(result);
                        UsherSdk.e().a(result, callback);
                    }
                }
            });
        }
    }

    public void fetchUserName(SingleCallback<String> callback) {
        new AccountManager(activity).b(callback);
    }

    public void pairIotDevice(String iotId, CompleteCallback callback) {
        new IotManager(activity)
                .a(iotId, callback);
    }

    public void removeDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .b(iotId, callback);
    }

    public void updateAccount(String data, CompleteCallback callback) {
        new AccountManager(activity).a(data, callback);
    }

}
