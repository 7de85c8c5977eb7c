/*
 * Thin wrapper over the Usher SDK for account, password, OTP, IoT-device, message and push-token
 * calls. Each method builds a fresh manager from the stored activity and passes results back
 * through the caller's callback. The class holds no state beyond that activity. Shared app state
 * lives in the SDMAppDataUtil singleton: deleteAccount clears it, fetchMessages reads its guest
 * flag, and registerPushToken reads and fills its cached FCM token. Most results arrive
 * asynchronously, so a callback-based method has usually not finished when it returns.
 */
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
 * Implements LifecycleObserver so the instance can be registered on the activity's lifecycle; no
 * lifecycle-annotated methods are declared here.
 */
public class SDMUsherViewModel implements LifecycleObserver {

    /**
     * Handed to every SDK manager constructor on each call; it is stored even when null, so a null
     * activity reaches every manager.
     */
    private final AppCompatActivity activity;

    public SDMUsherViewModel(AppCompatActivity activity) {
        // A null activity skips lifecycle registration. A failure while adding the observer is
        // logged and swallowed, so construction still completes.
        if (activity != null) {
            try {
                activity.getLifecycle().addObserver(this);
            } catch (Exception e) {
                LogUtil.debug("SDMUsherViewModel", "error", e);
            }
        }
        this.activity = activity;
    }

    public String getSessionToken() {
        // Synchronous read from a new AccountManager; no callback or network round trip is
        // involved.
        return new AccountManager(activity).getCurrentAccessToken();
    }

    public void deleteAccount(CompleteCallback callback) {
        // Wraps the caller's callback so local cleanup runs only after the SDK reports that the
        // deletion succeeded; on error no local data is touched.
        new AccountManager(activity).deleteAccount(new CompleteCallback() {
            @Override
            public void onError(UsherException error) {
                if (callback != null) callback.onError(error);
            }

            @Override
            public void onComplete() {
                // The user, the stored residence and the account data are all cleared before the
                // caller's onComplete runs, so the caller already sees the emptied state.
                ConductorUtils.deleteUser();
                SDMAppDataUtil.getInstance().removeUserResidence();
                SDMAppDataUtil.getInstance().clearDataForDeleteAccount();
                if (callback != null) callback.onComplete();
            }
        });
    }

    public void sendIotCommand(IotParam iotParam, final CompleteCallback callback) {
        new IotManager(activity)
                .addIot(iotParam, callback);
    }

    public void fetchMessages(MessageEntity.Type type, final SingleCallback<List<MessageEntity>> callback) {
        // Guests get an immediate onSuccess(null) with no request made, so callers must accept a
        // null list as well as a real one.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            if (callback != null) {
                callback.onSuccess(null);
            }
        } else {
            // Only the message type is set on the query; every other query field is left at the
            // builder's default.
            MessageQueryParam.Builder param = MessageQueryParam.builder()
                    .setType(type);
            new ConnectedIotDeviceManager(activity)
                    .queryMessages(param.build(), callback);
        }
    }

    public void verifyFingerprint(ObservableCallback<FingerprintVerificationResult> callback) {
        new AccountManager(activity).enableBiometricsLogin(callback);
    }


    public void resetPassword(ResetPasswordParam param, CompleteCallback callback) {
        LogUtil.debug("Usher", "resetPassword = " + param);
        new PasswordManager(activity)
                .resetPassword(param, callback);
    }

    public void sendInvite(SendInviteParam param, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .sendInvite(param, callback);
    }

    public void signUp(SignUpParam param, CompleteCallback callback) {
        LogUtil.debug("Usher", "doRegister = " + param);
        // Auto sign-in is switched off, so a successful sign-up does not sign the user in; a
        // separate signIn call is needed for that.
        SignUpAndSignInParam.Builder signUpAndSignInParam = SignUpAndSignInParam.builder();
        signUpAndSignInParam.setSignUpParam(param);
        signUpAndSignInParam.setAutoSignIn(false);
        new AccountManager(activity)
                .signUp(signUpAndSignInParam.build(), callback);
    }


    public void fetchUser(SingleCallback<UserEntity> callback) {
        new AccountManager(activity).fetchUser(callback);
    }

    public void unlinkDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .acceptInvite(iotId, callback);
    }

    public void forgotPassword(String email, RecipientType recipientType, CompleteCallback callback) {
        LogUtil.debug("Usher", "forgotPassword = " + email + " " + recipientType);
        new PasswordManager(activity).requestResetOtp(email, recipientType, callback);
    }

    public void requestOtp(String recipient, RecipientType recipientType, OtpPurpose purpose, CompleteCallback callback) {
        OtpRequestParam.Builder otpParam = OtpRequestParam.builder();
        // build() is called twice on this builder, once for the log line and once for the request,
        // so two param objects are made from the same settings.
        otpParam.setRecipient(recipient)
                .setRecipientType(recipientType)
                .setPurpose(purpose);

        LogUtil.debug("Usher", "requestOtp = " + otpParam.build());
        new OtpManager(activity).requestOtp(otpParam.build(), callback);
    }

    public void checkEmailRegistered(String email, SingleCallback<Boolean> callback) {
        new AccountManager(activity)
                .checkUser(email, callback);
    }

    public void changePassword(String newPassword, String confirmPassword, CompleteCallback callback) {
        ChangePasswordParam.Builder changePasswordParam = ChangePasswordParam.builder();
        // Both password entries are encrypted with PasswordCrypto before they are put in the
        // request, so only encrypted forms reach the SDK.
        changePasswordParam.setPasswords(PasswordCrypto.encrypt(newPassword));
        changePasswordParam.setConfirmPasswords(PasswordCrypto.encrypt(confirmPassword));
        changePasswordParam.setEnabled(false);
        new PasswordManager(activity)
                .changePassword(changePasswordParam.build(), new CompleteCallback() {
                    @Override
                    public void onError(UsherException error) {
                        if (callback != null) callback.onError(error);
                    }

                    @Override
                    public void onComplete() {
                        if (callback != null) callback.onComplete();
                    }
                });
    }

    public void verifyOtp(String code, String recipient, RecipientType recipientType, OtpPurpose purpose, SingleCallback<String> callback) {
        OtpVerifyParam.Builder otpVerifyParam = OtpVerifyParam.builder();
        otpVerifyParam.setCode(code).setRecipient(recipient).setRecipientType(recipientType).setPurpose(purpose);
        LogUtil.debug("Usher", "verifyOtp = " + otpVerifyParam.build());
        new OtpManager(activity).verifyOtp(otpVerifyParam.build(), callback);
    }

    public void signIn(final String email, final String password, final boolean rememberMe, final CompleteCallback callback) {
        SignInParam.Builder signInParam = SignInParam.builder();
        signInParam.setPassword(email);
        // The password is encrypted before sending, and rememberMe becomes the stay-signed-in flag
        // of the request.
        signInParam.setCharacters(PasswordCrypto.encrypt(password));
        signInParam.setStaySignedIn(rememberMe);
        new AccountManager(activity).signIn(signInParam.build(), callback);
    }

    public void signOut(CompleteCallback callback) {
        new AccountManager(activity).signOut(callback);
    }


    public void listenFingerprint(ObservableCallback<FingerprintVerificationResult> callback) {
        new AccountManager(activity).fingerprintSignIn(callback);
    }

    public void fetchAccountPolicy(SingleCallback<AccountPolicyEntity> callback) {
        new AccountManager(activity).fetchPolicy(callback);
    }


    public void updateDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .deleteMessage(iotId, callback);
    }

    public void fetchAccountDetail(String accountID, SingleCallback<String> callback) {
        new AccountManager(activity).checkUserName(accountID, callback);
    }


    /**
     * Answered synchronously by a new AccountManager, with no callback.
     */
    public boolean isLoggedIn() {
        return new AccountManager(activity).isLoggedIn();
    }

    public void refreshSession(CompleteCallback callback) {
        new AccountManager(activity).logOut(callback);
    }

    public void hasPassword(SingleCallback<Boolean> callback) {
        new AccountManager(activity).checkPolicy(callback);
    }

    public void setServerUrl(String serverUrl, CompleteCallback callback) {
        new ServerManager(activity).setServerUrl(serverUrl, callback);
    }


    public void validatePassword(String password, SingleCallback<Boolean> callback) {
        // The password is encrypted with PasswordCrypto before it is handed to the PasswordManager
        // call.
        new PasswordManager(activity).verifyOtp(PasswordCrypto.encrypt(password), callback);
    }


    /**
     * Answered synchronously by a new AccountManager, with no callback.
     */
    public boolean isSignedIn() {
        return new AccountManager(activity).isSignedIn();
    }


    public void registerPushToken(CompleteCallback callback) {
        // A non-empty cached token is sent at once. An empty or null one falls through to the
        // asynchronous Firebase lookup below.
        String token = SDMAppDataUtil.getInstance().getFcmToken();
        if (!TextUtils.isEmpty(token)) {
            UsherSdk.getInstance().requestWithAppCode(token, callback);
        } else {
            // no cached token yet: ask Firebase for one and cache it
            FirebaseMessaging.getInstance().getToken().addOnCompleteListener(task -> {
                // If the task fails or yields an empty token, nothing is cached and the caller's
                // callback is never called.
                if (task.isSuccessful() && !TextUtils.isEmpty(task.getResult())) {
                    String result = task.getResult();
                    if (!TextUtils.isEmpty(result)) {
                        // The token is cached before it is sent, so later calls take the direct
                        // branch above without asking Firebase again.
                        SDMAppDataUtil.getInstance().setFcmToken(result);
                        UsherSdk.getInstance().requestWithAppCode(result, callback);
                    }
                }
            });
        }
    }

    public void fetchUserName(SingleCallback<String> callback) {
        new AccountManager(activity).fetchAccessToken(callback);
    }

    public void pairIotDevice(String iotId, CompleteCallback callback) {
        new IotManager(activity)
                .deleteIot(iotId, callback);
    }

    public void removeDevice(String iotId, CompleteCallback callback) {
        new ConnectedIotDeviceManager(activity)
                .declineInvite(iotId, callback);
    }

    public void updateAccount(String data, CompleteCallback callback) {
        new AccountManager(activity).updatePhoneNumber(data, callback);
    }

}
