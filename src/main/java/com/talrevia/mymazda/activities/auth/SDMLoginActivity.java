/*
 * Runs the login screen and starts each sign-in: typed credentials, fingerprint, a kept usher
 * session, or guest entry. Sign-ins hand off to callback classes that call back into the package
 * methods here. A password login passes checkPasswordChangeRequired, verifyPassword,
 * fetchAccessToken when needed, checkPhoneVerification, checkResidence and completeLogin in turn,
 * while saved-session logins join at fetchAccessToken or checkResidence. The callbacks share state
 * through package fields here and through the SDMAppDataUtil singleton. Login, register,
 * forgotten-password and guest actions first pass the terms check, and a country switch reloads
 * config and restarts the screen through pre-init.
 */
package com.talrevia.mymazda.activities.auth;
import lib.statusbar.StatusBarUtil;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;
import app.address.TermsUtil;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.ui.PairActionCallback;
import app.ui.StartCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.CrashlyticsConfig;
import app.util.FingerprintChecker;
import app.util.LogUtil;


import com.adobe.mobile.Config;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMPushAlertActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.vehicle.SDMTitleHelpDialog;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.config.SDMUserDataModel;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.models.services.mme.SDMMMECountryNscMappingModel;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.UsherException;

import java.util.ArrayList;
import java.util.List;

public class SDMLoginActivity extends SDMBaseActivity {
    private TextInputLayout userIdLayout;
    private TextInputLayout passwordLayout;
    /**
     * Package-private so the callback classes can read, clear and refocus the inputs.
     */
    TextInputEditText userIdInput;
    TextInputEditText passwordInput;

    private RelativeLayout animatorLayout;
    private RelativeLayout regionLayout;
    private LinearLayout guestLayout;

    private ImageView helpIconView;
    private ImageView countryImage;
    private TextView countryNameText;
    private TextView versionText;
    /**
     * Keep-login tick box; its selected state, not a checked state, holds the choice.
     */
    ImageView keepLoginCheck;
    private Button loginButton;
    private Button registerButton;
    private TextView forgetPasswordText;
    private SDMTitleHelpDialog titleHelpDialog;
    private ImageView fingerprintImage;
    /**
     * True by default and reset to true on every onStartHook. Code that opens a screen the user
     * should come back to with the form intact sets it to false first, so the next onStartHook
     * skips clearing the fields.
     */
    boolean navigatingAway = true;

    /**
     * Terms response cached by LoginTacCallback. When it is non-null, checkTermsAndPolicy shows
     * the terms dialog without fetching, and the dialog passes it on to the terms screen.
     */
    SDMTacResponse tacResponse;
    /**
     * Uploaded data for userId, set by LoginCallback and AccessTokenCallback;
     * PasswordPolicyCallback reads its email status.
     */
    SDMUserDataModel userDataModel;

    /**
     * User id of the current attempt, read from the input by loginWithCredentials or
     * AccessTokenCallback. It is used by the mail status request and the phone verification
     * screen.
     */
    String userId;
    /**
     * Typed password, kept from loginWithCredentials until verifyPassword checks it against the
     * policy.
     */
    private String password;

    @Override
    public void onStartHook() {
        super.onStartHook();
        boolean isLoggedIn = new SDMUsherViewModel(this).isLoggedIn();
        // Fields are cleared on start only when there is no keep-login session with a live usher
        // login, and only if navigatingAway is still true. Example: a start right after opening
        // the register screen (flag false) keeps the typed password. Any other start with the flag
        // true clears the password and tick but keeps the email.
        if (!SDMAppDataUtil.getInstance().isKeepLogin() || !isLoggedIn){
            // The passwordInput null check covers a start before initViews has bound the views.
            if (passwordInput != null && navigatingAway) {
                clearLoginFields(false);
            }
        }
        // Reset here, so only the first start after a flagged navigation keeps the fields.
        navigatingAway = true;
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; a cancelled terms or country screen leaves the state
        // unchanged.
        if (resultCode == RESULT_OK) {
            // 109 is the request code showTermsDialog uses for both terms screens. The recheck
            // re-reads the agreement flags and, if they are still not set, shows the terms again.
            if (requestCode == 109) {
                // returned from the terms screens
                checkTermsAndPolicy(false, false, null);
            } else if (requestCode == 141) {
                // returned from the country list
                boolean isSameRegion = data.getBooleanExtra("isSameRegion", false);
                // 141 comes from the region picker in bindListeners. The isSameRegion extra
                // defaults to false, so a missing value is handled as a region change.
                switchCountry(isSameRegion);
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_login);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("login",
                "login", null, "login",
                "login", false);
        // initAppState runs first, so the page status, guest flag and language code are reset
        // before initViews starts any automatic sign-in.
        initAppState();
        initViews();
    }

    /**
     * Called from UsherLocaleCallback after a country switch. LoginPreInitCallback then restarts
     * the screen on success or reports the error.
     */
    final void preInitialize() {
        showProgress();
        final SDMAuthViewModel authViewModel = new SDMAuthViewModel(this);
        authViewModel.preInit(new LoginPreInitCallback(this));
    }

    private void initAppState() {
        // The page status and an empty language code are written on every create; later steps set
        // the language code to "1" after a login check or to "0" for guests.
        SDMApplication.setPageStatus(1);
        SDMAppDataUtil.getInstance().setGuest(false);
        ConductorUtils.setLanguageCode("");
    }

    private void initAnalyticsConfig() {
        // configure adobe analytics
        if(FeatureFlags.isMarketMNAO()){
            Config.setContext((Context) this);
        }
    }

    /**
     * set the usher server url; on completion the usher locale is applied
     *
     */
    private void fetchUsherServerConfig() {
        LogUtil.debug("SDMLoginActivity", "usher server url = " + SDMConfigDataUtil.getInstance().getUsherServerUrl());
        final SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // The rest of the country switch (usher locale, country display, account policy, pre-init)
        // continues in UsherLocaleCallback once this call completes.
        mmeViewModel.setServerUrl(SDMConfigDataUtil.getInstance().getUsherServerUrl(), new UsherLocaleCallback(this));
    }

    /**
     * Binds views and starts the startup checks. Listeners are bound before checkTermsAndPolicy
     * and restoreSavedLogin run, because the latter may show a dialog or start an automatic
     * sign-in.
     */
    private void initViews() {
        animatorLayout = findViewById(R.id.id_animator_layout);
        animatorLayout.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_into));

        helpIconView = findViewById(R.id.id_login_help_icon_view);
        versionText = findViewById(R.id.id_version_text);

        regionLayout = findViewById(R.id.id_region_setting_layout);
        countryImage = findViewById(R.id.id_country_image);
        countryNameText = findViewById(R.id.id_country_name_text);

        userIdLayout = findViewById(R.id.id_userid_layout);
        passwordLayout = findViewById(R.id.id_password_layout);
        userIdInput = findViewById(R.id.id_login_userid_view);
        passwordInput = findViewById(R.id.id_login_password_view);
        fingerprintImage = findViewById(R.id.id_fingerprint_image);
        keepLoginCheck = findViewById(R.id.id_keep_login_check);
        loginButton = findViewById(R.id.id_login_button);
        registerButton = findViewById(R.id.id_regist_text);
        forgetPasswordText = findViewById(R.id.id_forget_password_text);
        guestLayout = findViewById(R.id.id_guest_layout);


        userIdLayout.setHint(getString(R.string.app_login_tf_email).toUpperCase());
        passwordLayout.setHint(getString(R.string.app_login_tf_password).toUpperCase());

        // The email field filters emoji. The password field uses the name filters and a custom
        // insertion action mode callback.
        userIdInput.setFilters(emojiInputFilters);

        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setFilters(nameInputFilters);
        passwordInput.setCustomInsertionActionModeCallback(actionModeCallback);

        if (FeatureFlags.isMarketMME()) {
            helpIconView.setVisibility(View.VISIBLE);
        } else {
            helpIconView.setVisibility(View.GONE);
        }

        String environmentTag = AppUtils.getEnvironmentTag();
        if (!TextUtils.isEmpty(environmentTag)) {
            versionText.setVisibility(View.VISIBLE);
            versionText.setText(environmentTag);
        } else {
            versionText.setVisibility(View.GONE);
        }

        // The fingerprint button appears only when a fingerprint is enrolled; restoreSavedLogin
        // checks the same thing before starting biometrics.
        if(FingerprintChecker.hasFingerprintEnrolled(this)){
            fingerprintImage.setVisibility(View.VISIBLE);
        } else {
            fingerprintImage.setVisibility(View.GONE);
        }

        if (FeatureFlags.isNotMarketMA()) {
            guestLayout.setVisibility(View.VISIBLE);
        } else {
            guestLayout.setVisibility(View.GONE);
        }

        updateCountryDisplay();

        bindListeners();

        // needFetchTc defaults to true, so a launch without the extra refetches the terms, and a
        // missing cached TacInfo forces a fetch even when the extra is false. The fetch happens
        // only when both agreements are already set; otherwise checkTermsAndPolicy shows or
        // fetches the terms itself.
        boolean inNeedFetchTc = getIntent().getBooleanExtra("needFetchTc", true);
        LogUtil.debug("SDMLoginActivity", "need fetch tc : " + inNeedFetchTc);
        SDMTacResponse termInfo = SDMAppDataUtil.getInstance().getTacInfo();
        checkTermsAndPolicy(inNeedFetchTc || termInfo == null, false, null);
        loadCountryMappings();
        restoreSavedLogin();
        // The account policy loads on every create; completeLogin reloads it later only if none is
        // stored.
        loadAccountPolicy();
    }

    private void bindListeners() {
        // The help icon switches to a close image while the region dialog is open. The dismiss
        // listener restores the normal image and clears the selected state. It is set after
        // showRegionHelpDialog because the dialog is created lazily there.
        helpIconView.setOnClickListener(v -> {
            helpIconView.setImageResource(R.mipmap.ic_help_dg_btn_close);
            showRegionHelpDialog();
            titleHelpDialog.setOnDismissListener(() -> {
                helpIconView.setSelected(false);
                helpIconView.setImageResource(R.mipmap.btn_my_vehicle_info);
            });
        });

        // Request code 141 brings the choice back to onActivityResultHook, which calls
        // switchCountry.
        bindClick(regionLayout, o -> {
            AppUtils.hideKeyboard(this);
            Intent selectRegion = new Intent(this, SDMCountryListActivity.class);
            startActivityForResult(selectRegion, 141);
        });

        // A tap toggles the selected state, which loginWithCredentials and LoginCallback read.
        keepLoginCheck.setOnClickListener(v -> keepLoginCheck.setSelected(!keepLoginCheck.isSelected()));

        // Pressing Done on the keyboard does the same as the login button and also hides the
        // keyboard. checkTermsAndPolicy runs first, so validation dialogs never appear while the
        // terms are not agreed.
        bindEditorAction(passwordInput, actionId -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                AnalyticsTracker.trackAction("login",
                        null, "login", "login",
                        "form", "submit", "login");
                if (checkTermsAndPolicy(false, false, loginButton) && validateInputs()) {
                    AppUtils.hideKeyboard(this);
                    SDMAppDataUtil.getInstance().setGuest(false);
                    loginWithCredentials();
                }
            }
        });

        // The fingerprint button skips the terms check. It needs a signed-in usher session;
        // otherwise a dialog with only an OK button is shown.
        bindClick(fingerprintImage, v -> {
            AnalyticsTracker.trackAction("login",
                    null, "login", "login",
                    "form", "button", "biometric");
            SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
            if (usherViewModel.isSignedIn()) {
                loginWithBiometrics();
            } else {
                showDialog(R.string.app_biometrics_dg_til_enable_first_time_android,
                        R.string.app_biometrics_dg_ctn_app_enable_android,
                        R.string.app_ok, 0, null);
            }
        });

        bindClick(loginButton, v -> {
            AnalyticsTracker.trackAction("login",
                    null, "login", "login",
                    "form", "submit", "login");
            if (checkTermsAndPolicy(false, false, loginButton) && validateInputs()) {
                SDMAppDataUtil.getInstance().setGuest(false);
                loginWithCredentials();
            }
        });

        bindClick(registerButton, v -> {
            // Register and forgotten password pass isShowChangePage true. If a terms update is
            // pending, checkTermsAndPolicy returns false and hands the same navigation to
            // checkTermsAndRun.
            if (checkTermsAndPolicy(false, true, registerButton)) {
                SDMAppDataUtil.getInstance().setGuest(false);
                ConductorUtils.setLocale("registration-process");
                // Cleared so the typed fields survive the return from registration.
                navigatingAway = false;
                Intent intent = new Intent();
                intent.setClass(this, SDMVerifyEnterEmailActivity.class);
                startActivity(intent);
            }
        });

        bindClick(forgetPasswordText, v -> {
            if(checkTermsAndPolicy(false, true, forgetPasswordText)){
                SDMAppDataUtil.getInstance().setGuest(false);
                navigatingAway = false;
                Intent intent = new Intent();
                intent.setClass(this, SDMVerifyEnterUserNameActivity.class);
                intent.putExtra("fromPage", 1);
                startActivity(intent);
            }
        });

        // Guest entry resets the login data, then chooses a route by saved vehicle and market.
        bindClick(guestLayout, v -> {
            AnalyticsTracker.trackAction("login",
                    null, "login", "login",
                    "form", "link", "continue_as_guest");
            if (checkTermsAndPolicy(false, false, guestLayout)){
                SDMAppDataUtil.getInstance().setGuest(true);
                SDMAppDataUtil.getInstance().setProspect(false);
                SDMAppDataUtil.getInstance().clearDataForLogin();
                ConductorUtils.refreshProfile();
                ConductorUtils.setLanguageCode("0");
                SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
                // Worked cases: a saved MJO vehicle without a short model name refetches the
                // guest-mode list. A saved MNAO vehicle with no fuel type and no new-vehicle flag
                // reloads the vehicle codes. Any other saved vehicle opens at once through
                // proceedWithSelectedVehicle.
                if (SDMAppDataUtil.getInstance().isGuestSaveVehicle()
                        && selectedVehicle != null) {
                    if (!FeatureFlags.isMarketMJO() || !TextUtils.isEmpty(selectedVehicle.getModelNameShort())) {
                        if (!FeatureFlags.isMarketMNAO() || !TextUtils.isEmpty(selectedVehicle.getFuelType())
                                || SDMAppDataUtil.getInstance().isNewMNAOGuestVehicle()) {
                            proceedWithSelectedVehicle();
                        } else {
                            loadVehicleCodes();
                        }
                    } else {
                        fetchPreferences();
                    }
                } else {
                    // Without a saved guest vehicle, MME opens carline-based guest mode, MNAO the
                    // codes picker, and MJO and MCI the guest-mode list. Other markets take no
                    // action here.
                    if (FeatureFlags.isMarketMME()) {
                        openGuestMode();
                    } else if (FeatureFlags.isMarketMNAO()){
                        loadVehicleCodes();
                    } else if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI()) {
                        fetchPreferences();
                    }
                }
            }
        });

    }

    /**
     * Checks run in a fixed order, and the first failure chooses the dialog. Examples: both fields
     * empty gives the login-required message; an email but no password gives the password-required
     * message; an invalid email is reported before an empty password. Returns true only when no
     * message was chosen.
     */
    private boolean validateInputs() {
        String userID = userIdInput.getText() == null ? "" : userIdInput.getText().toString();
        String password = passwordInput.getText() == null ? "" : passwordInput.getText().toString();

        int titleId = 0;
        int messageId = 0;

        if (TextUtils.isEmpty(userID) && TextUtils.isEmpty(password)) {
            titleId = R.string.app_login_dg_til_login_required;
            messageId = R.string.app_login_dg_ctn_email_password_required;
        } else if (TextUtils.isEmpty(userID)) {
            titleId = R.string.app_login_dg_til_login_fail;
            messageId = R.string.app_login_dg_ctn_email_required;
        } else if (InputValidator.isInvalidEmail(userID)) {
            titleId = R.string.app_verification_forgot_password_dg_til_email_invalid;
            messageId = R.string.app_verification_forgot_password_dg_ctn_email_invalid;
        } else if (TextUtils.isEmpty(password)) {
            titleId = R.string.app_login_dg_til_login_fail;
            messageId = R.string.app_login_dg_ctn_password_required;
        }

        // Every failing branch sets a generated resource id, which is positive, so titleId > 0
        // means a check failed.
        if (titleId > 0) {
            showDialog(titleId, messageId, R.string.app_ok, 0, null);
            return false;
        }

        return true;
    }

    /**
     * Asks the remote view model to update the user's country and hands it the callback; callers
     * pass null when no later step depends on it.
     */
    void runAfterSetup(StartCallback callback) {
        new SDMRemoteViewModel(this).updateCountryAndNotify(callback);
    }

    private void loginWithCredentials() {
        showProgress();
        // userId and password are stored in fields because later steps read the fields, not the
        // inputs: verifyPassword, the mail status request and the phone screen.
        userId = userIdInput.getText() == null ? "" : userIdInput.getText().toString();
        password = passwordInput.getText() == null ? "" : passwordInput.getText().toString();

        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // Success continues in LoginCallback.onComplete.
        mmeViewModel.signIn(userId, password, keepLoginCheck.isSelected(), new LoginCallback(this));
    }

    private void loginWithBiometrics() {
        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // BiometricCallback resumes the saved session when the fingerprint matches.
        mmeViewModel.listenFingerprint(new BiometricCallback(this));
    }

    /**
     * Returns false when it has already reported the error itself. No network and time-out show a
     * dialog whose OK closes the screen, and an app-update error goes to showCommonError. A null
     * error or any other code returns true, telling the caller to report it.
     */
    boolean handleCommonError(SDMCommonError error) {
        if (error != null && error.getErrorCode() == HttpCodeEnum.NO_NETWORK_ERROR.errorCode()) {
            showDialog(R.string.app_dg_til_no_internet, R.string.app_dg_ctn_connect_internet, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
            return false;
        } else if (error != null && error.getErrorCode() == HttpCodeEnum.TIME_OUT_ERROR.errorCode()) {
            String dgContent;
            // MNAO adds the customer phone number from config to the time-out text.
            if (FeatureFlags.isMarketMNAO()) {
                dgContent = AppUtils.formatString(getString(R.string.app_dg_ctn_cannot_connect_network_contact_mazda),
                        SDMConfigDataUtil.getInstance().getCustomerPhone());
            } else {
                dgContent = getString(R.string.app_dg_ctn_cannot_connect_network);
            }
            showDialog(R.string.app_dg_til_error, dgContent, R.string.app_ok, 0, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {

                }
            });
            return false;
        } else if (error != null && error.getErrorCode() == HttpCodeEnum.APP_UPDATE_ERROR.errorCode()){
            showCommonError(error);
            return false;
        }
        return true;
    }

    /**
     * reset data for the selected region and reload its config, usher connection and analytics settings
     */
    private void switchCountry(boolean isSameRegion) {
        removeLomGeofences(!isSameRegion);
        SDMAppDataUtil.getInstance().clearDataForSwitchCountry(isSameRegion);
        // The region's bundled asset "config/<region>_config.json" is read and given to TermsUtil
        // before the usher reconfiguration starts.
        String tacText = AppUtils.readAssetText(this, "config/" + LocaleUtils.getRegion() + "_config.json");
        TermsUtil.configApp(tacText);

        // Moving to a different region also resets the Conductor session; staying in the same
        // region keeps it.
        if (!isSameRegion) {
            ConductorUtils.resetSession();
        }
        // fetchUsherServerConfig only starts the request; initAnalyticsConfig and setupAnalytics
        // run right after it is started.
        fetchUsherServerConfig();
        initAnalyticsConfig();
        setupAnalytics();
    }

    private void setupAnalytics() {
        // Crashlytics is on by default; only markets matching isMarketMmeMciMa tie it to the
        // isAllowGoogleAnalytics setting in app data.
        boolean enableFirebase = true;
        if (FeatureFlags.isMarketMmeMciMa()) {
            enableFirebase = SDMAppDataUtil.getInstance().isAllowGoogleAnalytics();
        }
        CrashlyticsConfig.setCrashlyticsEnabled(enableFirebase);
    }

    final void loadAccountPolicy() {
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        // A null policy or an SDK error leaves any stored policy in place, and errors are ignored.
        usherViewModel.fetchAccountPolicy(new SingleUsherCallback<AccountPolicyEntity>() {
            @Override
            public void onSuccess(AccountPolicyEntity accountPolicyEntity) {
                if (accountPolicyEntity != null) {
                    SDMAppDataUtil.getInstance().setAccountPolicyEntity(accountPolicyEntity);
                }
            }

            @Override
            public void onError(UsherException e) {
            }
        });
    }

    final void showTermsDialog(){
        // Markets matching isMarketMnaoMmeMa use the full terms screen, opened only when TermsUtil
        // reports a missing agreement; otherwise nothing happens. Other markets get a two-button
        // dialog whose first button opens the terms screen with the cached tacResponse. Both
        // screens report back with request code 109.
        if(FeatureFlags.isMarketMnaoMmeMa()){
            if (TermsUtil.isAgreementMissing()) {
                ConductorUtils.setLocale("agree-app-terms-process");
                Intent loginIntent = new Intent(this, SDMTermsConditionActivity.class);
                loginIntent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_SWITCH_COUNTRY);
                startActivityForResult(loginIntent, 109);
            }
        } else {
            String dgTitle;
            String dgContent;
            // Terms not yet agreed show the terms text. Once the terms are agreed, the dialog
            // covers the privacy policy: MME titles it privacy statement with the privacy text,
            // and other markets pair the privacy policy title with the terms text.
            if (!SDMAppDataUtil.getInstance().isAgreeTerms()) {
                ConductorUtils.setLocale("agree-app-terms-process");
                dgTitle = getString(R.string.app_menu_btn_terms_conditions);
                dgContent = getString(R.string.app_login_dg_ctn_agree_terms);
            } else {
                AnalyticsTracker.trackVehicleScreen("Privacy Policy", "login",
                        null, null, "terms_conditions_popup", false);
                if (FeatureFlags.isMarketMME()) {
                    dgTitle = getString(R.string.app_menu_btn_privacy_statement);
                    dgContent = getString(R.string.app_login_dg_ctn_agree_privacy_policy);
                } else {
                    dgTitle = getString(R.string.app_menu_btn_privacy_policy);
                    dgContent = getString(R.string.app_login_dg_ctn_agree_terms);
                }
            }
            // The title is formatted into the message, so the text names the document.
            dgContent = AppUtils.formatString(dgContent, dgTitle);
            showDialog(dgTitle, dgContent, R.string.app_login_dg_btn_view_details,
                    R.string.app_cancel, new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            // Cleared so the return from the terms screen keeps the typed fields.
                            navigatingAway = false;
                            Intent intent = new Intent(SDMLoginActivity.this, SDMLoginTermsActivity.class);
                            intent.putExtra("termInfo", tacResponse);
                            startActivityForResult(intent, 109);
                        }
                        @Override
                        public void onSecondAction() {

                        }
            });
        }
    }

    /**
     * check terms and privacy policy agreement; when not agreed, show the terms dialog or fetch the terms first
     *
     * @param isCheckNetworkTac whether to fetch the terms from network when already agreed
     * @param isShowChangePage whether to check for terms updates before opening the clicked page
     * @param mainView the clicked view
     * @return whether the user may go on
     */
    private boolean checkTermsAndPolicy(boolean isCheckNetworkTac, boolean isShowChangePage, View mainView){
        boolean isAgreePolicy = SDMAppDataUtil.getInstance().isAgreePolicy();
        boolean isAgreeTerms = SDMAppDataUtil.getInstance().isAgreeTerms();
        boolean hasUpdateTac = false;
        // With both agreements set, only a pending terms update can block. isCheckNetworkTac
        // refreshes the terms silently, and isShowChangePage looks for updates.
        if(isAgreePolicy && isAgreeTerms){
            if(isCheckNetworkTac){
                fetchTacInfo(false);
            }

            if (isShowChangePage) {
                hasUpdateTac = TermsUtil.hasAnyTacUpdate();
                if (hasUpdateTac) {
                    // The deferred navigation picks its target from mainView's id. Only the
                    // forgotten-password and register ids are handled, and those are the two views
                    // that pass isShowChangePage true.
                    checkTermsAndRun(1, () -> {
                        SDMAppDataUtil.getInstance().setGuest(false);
                        navigatingAway = false;
                        Intent intent = new Intent();
                        if (mainView.getId() == R.id.id_forget_password_text) {
                            intent.setClass(SDMLoginActivity.this, SDMVerifyEnterUserNameActivity.class);
                            intent.putExtra("fromPage", 1);
                        } else if (mainView.getId() == R.id.id_regist_text) {
                            intent.setClass(SDMLoginActivity.this, SDMVerifyEnterEmailActivity.class);
                        }
                        startActivity(intent);
                    });
                }
            }
        }else {
            // When not agreed, cached terms are reused if present; otherwise they are fetched with
            // a progress indicator and LoginTacCallback shows the dialog.
            if(tacResponse != null){
                showTermsDialog();
            } else {
                fetchTacInfo(true);
            }
        }

        // Example: both agreements set and register tapped with an update pending gives true &&
        // !true = false. The click handler stops, and the deferred navigation takes over.
        boolean isAgreed = isAgreeTerms && isAgreePolicy;

        if (isShowChangePage) {
            isAgreed = isAgreed && !hasUpdateTac;
        }
        return isAgreed;
    }

    private void restoreSavedLogin() {
        SDMLoginResponse responseObj = SDMAppDataUtil.getInstance().getUserData();
        boolean isKeepLogin = SDMAppDataUtil.getInstance().isKeepLogin();
        boolean isAuthenticate = new SDMUsherViewModel(this).isSignedIn();
        boolean isLoggedIn = new SDMUsherViewModel(this).isLoggedIn();
        boolean hasFingerprint = FingerprintChecker.hasFingerprintEnrolled(this);

        // Only a stored login response with a user id restores anything, and the email field is
        // prefilled from it.
        if (responseObj != null && !TextUtils.isEmpty(responseObj.getUserId())) {
            SDMAppDataUtil.getInstance().clearDataForLogin();
            // The fingerprint flag is set to 1 with a signed-in usher session and 2 without one.
            SDMAppDataUtil.getInstance().setFingerPrintFlag(isAuthenticate ? 1 : 2);
            userIdInput.setText(responseObj.getUserId());

            // Keep-login with a live usher login resumes the session at once as login type 2.
            // Otherwise, with a signed-in session and an enrolled fingerprint, fingerprint
            // listening starts. Keep-login wins when both apply.
            if (isKeepLogin && isLoggedIn) {
                SDMAppDataUtil.getInstance().setGuest(false);
                passwordInput.setText("00000000000000000000");
                signInWithSavedSession(2);
            } else if (isAuthenticate && hasFingerprint) {
                SDMAppDataUtil.getInstance().setGuest(false);
                loginWithBiometrics();
            }
        }

        // The tick shows whether a keep-login session can actually resume, not just the stored
        // flag.
        keepLoginCheck.setSelected(isKeepLogin && isLoggedIn);

        // Push alerts and geofences are handled here only when no keep-login resumption started;
        // the biometric path still reaches them.
        if (responseObj == null || TextUtils.isEmpty(responseObj.getUserId()) || !isKeepLogin || !isLoggedIn) {
            openPendingPushAlert();
            checkTriggeredGeofence();
        }
    }

    private void openPendingPushAlert() {
        RemoteMessage pushMsg = SDMAppDataUtil.getInstance().getPushMessage();
        // A stored push opens the alert screen only when it carries a msgId, the Conductor SDK is
        // available and its authLogin value is exactly "0".
        if (pushMsg != null && pushMsg.getData().containsKey("msgId")){
            if (ConductorUtils.isSdkAvailable()){
                String authLogin = pushMsg.getData().get("authLogin");
                if (!TextUtils.isEmpty(authLogin) && "0".equals(authLogin)){
                    Intent pushIntent = new Intent(this, SDMPushAlertActivity.class);
                    startActivity(pushIntent);
                }
            }
        }
    }

    /**
     * With isShowAlert true, progress is shown here and LoginTacCallback hides it and shows the
     * terms dialog. With false, the terms are fetched in the background and only cached.
     */
    final void fetchTacInfo(boolean isShowAlert) {
        if (isShowAlert) {
            showProgress();
        }
        new SDMRemoteViewModel(this).fetchTermsAndConditions(new LoginTacCallback(this, isShowAlert));
    }

    private void loadCountryMappings() {
        // MME only. A cached list is matched with needMakeMatch true, so a cached list without the
        // device country triggers one network fetch. That fetch matches with false, so it does not
        // repeat.
        if (FeatureFlags.isMarketMME()) {
            List<SDMMMECountryNscMappingModel> mappingList = SDMAppDataUtil.getInstance().getCountryNSCMappingList();
            if (mappingList != null && mappingList.size() > 0) {
                matchCountryLocale(mappingList, true);
            } else {
                fetchCountryNscMapping();
            }
        }
    }

    /**
     * Picks the locale and NSC for the device country. For the first entry whose ISO code equals
     * the country code, the entry's default locale is used unless its locale list contains the
     * device language, which then wins. Example: language "fr", default "de" and locales
     * ["de","fr"] give "fr", while language "it" keeps "de". An entry with an empty default and no
     * matching locale is skipped, and the search continues.
     */
    void matchCountryLocale(List<SDMMMECountryNscMappingModel> response, boolean needMakeMatch) {
        String matchIso = LocaleUtils.getCountryCode();
        String matchLocale = LocaleUtils.getLanguageCode();
        String defaultLocale = "";
        String defaultNsc = "";

        for (SDMMMECountryNscMappingModel item : response) {
            if (!item.getIso().equals(matchIso)) {
                continue;
            }
            defaultLocale = item.getDefaultLocale();
            defaultNsc = item.getNsc();
            List<String> locales = item.getLocales();
            if (locales != null) {
                for (String supportLocale : locales) {
                    if (supportLocale.equals(matchLocale)) {
                        defaultLocale = supportLocale;
                    }
                }
            }
            if (!TextUtils.isEmpty(defaultLocale)) {
                break;
            }
        }

        // If no locale is found, a cached list asks the server, while a fetched list leaves the
        // locale unchanged.
        if (!TextUtils.isEmpty(defaultLocale)) {
            LocaleUtils.setLocaleAndNsc(defaultLocale, defaultNsc);
        } else if (needMakeMatch) {
            fetchCountryNscMapping();
        }
    }

    private void fetchCountryNscMapping() {
        SDMRemoteViewModel appViewModel = new SDMRemoteViewModel(this);
        appViewModel.fetchCountryNscMapping(new CountryNscCallback(this));
    }

    private void openGuestMode() {
        // MME guest entry; CarlineCallback opens the guest-mode screen.
        showProgress();
        new SDMRemoteViewModel(this).fetchCarlineInformation(new CarlineCallback(this));
    }

    private void fetchPreferences() {
        // Requests the guest-mode list; GuestModeListCallback shows the picker.
        showProgress();
        new SDMRemoteViewModel(this).fetchGuestModeList(new GuestModeListCallback(this));
    }

    private void loadVehicleCodes() {
        // Requests codes with trims; CodesWithTrimCallback shows the fuel type and trim picker.
        showProgress();
        new SDMVehicleViewModel(this).getCodesWithTrims(new CodesWithTrimCallback(this));
    }

    /**
     * Does nothing without a selected vehicle. An MNAO vehicle that is not CV, has a VIN and lacks
     * a model year is looked up first, and SelectedVehicleCallback then opens the vehicle home
     * whatever the result. Every other vehicle opens the vehicle home at once.
     */
    final void proceedWithSelectedVehicle() {
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (selectedVehicle != null) {
            showProgress();
            if (FeatureFlags.isMarketMNAO() && !selectedVehicle.isCVVehicle()
                    && !TextUtils.isEmpty(selectedVehicle.getVin())
                    && TextUtils.isEmpty(selectedVehicle.getMdlYear())) {
                new SDMVehicleViewModel(this).getVehicleInfo(selectedVehicle, new SelectedVehicleCallback(this, selectedVehicle));
            } else {
                openVehicleHome(selectedVehicle, true);
            }
        }
    }

    void loadGuestModeVehicle(SDMMJOGuestModeListModel responseObj) {
        showProgress();
        // The picked list item goes into the callback because GuestModeDetailCallback merges it
        // with the detail result.
        new SDMRemoteViewModel(this).fetchGuestModeDetail(responseObj, new GuestModeDetailCallback(this, responseObj));
    }

    void addVehicleFromCodes(String modelName, String modelNameLong, String modelYear, SDMCodesWithTrim modelTrim) {
        showProgress();
        // Same steps as GuestModeDetailCallback: clear switch-vehicle data, store a one-item list
        // built from the chosen trim, select it and proceed.
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
        SDMUserVehicleItem userVehicle = VehicleHelper.createVehicleFromTrim(modelName, modelNameLong, modelYear, modelTrim);
        List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
        userVehicleList.add(userVehicle);
        SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);
        SDMAppDataUtil.getInstance().setSelectedVehicle(userVehicle);
        proceedWithSelectedVehicle();
    }

    final void checkResidence(int loginType) {
        // The server check runs only when the feature flag requires it and the stored residence
        // does not already match; otherwise the login completes at once with the same login type.
        if(FeatureFlags.requiresResidenceCheck() && !SDMAppDataUtil.getInstance().isMatchUserResidence()){
            showProgress();
            new SDMRemoteViewModel(this).checkResidence(new ResidenceCallback(this, loginType));
        } else {
            completeLogin(loginType);
        }
    }

    void fetchUserInfo(String userLocale){
        // Starts the delete-account chain from the residence dialog, carrying the locale from the
        // residence response.
        showProgress();
        new SDMRemoteViewModel(this).fetchUserInfo(new UserInfoCallback(this, userLocale));
    }

    final void refreshUsherSession(){
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        // Called by LoginCallback and AccessTokenCallback to register the push token. Completion
        // and errors are both ignored, so this step does not hold up the login.
        usherViewModel.registerPushToken(new CompleteUsherCallback() {
            @Override
            public void onComplete() {

            }

            @Override
            public void onError(UsherException e) {
            }
        });
    }

    void fetchVehiclesForUser(String newLocale) {
        // Vehicle fetch for the delete-account chain; DeleteAccountCallback then resets the inbox
        // for newLocale.
        new SDMRemoteViewModel(this).fetchVehicleData(new DeleteAccountCallback(this, newLocale));
    }

    final void checkPasswordChangeRequired() {
        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // First check after a password sign-in; PasswordCheckCallback branches on the answer from
        // hasPassword.
        mmeViewModel.hasPassword(new PasswordCheckCallback(this));
    }

    final void verifyPassword() {
        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // Validates the password stored by loginWithCredentials against the usher policy;
        // PasswordPolicyCallback acts on the outcome.
        mmeViewModel.validatePassword(password, new PasswordPolicyCallback(this));
    }

    final void checkPhoneVerification() {
        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        // Fetches the usher user so PhoneVerificationCallback can check whether the mobile number
        // is verified.
        mmeViewModel.fetchUser(new PhoneVerificationCallback(this));
    }

    /**
     * complete login: sync the user data when it doesn't match the current region, then load the user's vehicles
     *
     * @param loginType 0 password, 1 biometrics, 2 keep login
     */
    final void completeLogin(int loginType) {
        showProgress();
        retryCdtLogin(loginType);

        // The account policy is reloaded only if none is stored yet, for example when the fetch at
        // startup failed.
        if (SDMAppDataUtil.getInstance().getAccountPolicyEntity() == null) {
            loadAccountPolicy();
        }

        SDMUserDataModel userDataModel = SDMUserDataUtil.getInstance().getUserUploadedData(true,
                SDMAppDataUtil.getInstance().getUserId());
        // MME compares both the uploaded country and the uploaded language with the current
        // locale; other markets compare only the language.
        if (FeatureFlags.isMarketMME()) {
            // load quick links
            new SDMRemoteViewModel(this)
                    .fetchQuickLinkContents((SDMUserVehicleItem) null, new ApiCallback<SDMContentsResponse>());

            // On a mismatch, or with no uploaded data, checkVehicleSelection is passed as
            // runAfterSetup's callback instead of being called now, leaving the vehicle fetch to
            // that call. A match starts both at once. Example: uploaded language "en" with current
            // "fr" takes the deferred path.
            if (userDataModel == null || TextUtils.isEmpty(userDataModel.getUploadCountry()) ||
                    TextUtils.isEmpty(userDataModel.getUploadLanguage()) ||
                    !userDataModel.getUploadCountry().equals(LocaleUtils.getCountryCode()) ||
                    !userDataModel.getUploadLanguage().equals(LocaleUtils.getLanguageCode())) {
                runAfterSetup(this::checkVehicleSelection);
            } else {
                runAfterSetup(null);
                checkVehicleSelection();
            }
        } else {
            // MA also preloads quick links, as MME does above.
            if (FeatureFlags.isMarketMA()) {
                new SDMRemoteViewModel(this)
                        .fetchQuickLinkContents((SDMUserVehicleItem) null, new ApiCallback<SDMContentsResponse>());
            }
            if (userDataModel == null || TextUtils.isEmpty(userDataModel.getUploadLanguage()) ||
                    !userDataModel.getUploadLanguage().equals(LocaleUtils.getLanguageCode())) {
                runAfterSetup(this::checkVehicleSelection);
            } else {
                runAfterSetup(null);
                checkVehicleSelection();
            }

        }
    }

    private void checkVehicleSelection() {
        // Step reached from completeLogin; VehiclesCallback chooses between the vehicle home and
        // the selection screen.
        new SDMRemoteViewModel(this).fetchVehicleData(new VehiclesCallback(this));
    }

    final void signInWithSavedSession(int loginType) {
        // Resumes a stored usher session without a password: loginType 1 comes from biometrics and
        // 2 from keep-login. AccessTokenCallback stores the returned token.
        showProgress();
        SDMUsherViewModel mmeViewModel = new SDMUsherViewModel(this);
        mmeViewModel.fetchUserName(new AccessTokenCallback(this, loginType));
    }

    final void fetchAccessToken(int loginType) {
        SDMRemoteViewModel appViewModel = new SDMRemoteViewModel(this);
        // Requests the email status for userId, and KeepLoginCallback branches on it. userId must
        // already hold the current user, as set by loginWithCredentials or AccessTokenCallback.
        appViewModel.fetchMailStatus(userId, new KeepLoginCallback(this, loginType));
    }

    private void showRegionHelpDialog() {
        // The dialog is built once and reused; bindListeners sets its dismiss listener after this
        // call.
        if (titleHelpDialog == null) {
            titleHelpDialog = new SDMTitleHelpDialog(this)
                    .setTitle(R.string.app_login_dg_til_regional_access_information)
                    .setDefaultItems()
                    .setArrowPosition(SDMTitleHelpDialog.ArrowSide.LEFT)
                    .setTopMargin(40);
        }
        titleHelpDialog.showBelow(helpIconView);
    }

    final void updateCountryDisplay() {
        // Shows "<name> (<code>)" and loads the flag asset named by the country code, lower-cased
        // with AppUtils.getUsLocale(). A missing asset leaves the current image.
        countryNameText.setText(LocaleUtils.getCountryName() + " (" + LocaleUtils.getCountryCode() + ")");
        Bitmap flagBitmap = AppUtils.loadAssetBitmap(this, "countryImg/" + LocaleUtils.getCountryCode().toLowerCase(AppUtils.getUsLocale()) + ".png");
        if (flagBitmap != null) {
            countryImage.setImageBitmap(flagBitmap);
        }
    }

    final void sendEmailOtp() {
        showProgress();
        // Triggered by OK on KeepLoginCallback's email dialog; the email is read from the input
        // again, not taken from userId.
        String curEmail = userIdInput.getText() == null ? "" : userIdInput.getText().toString();

        SDMRemoteViewModel appViewModel = new SDMRemoteViewModel(this);
        appViewModel.submitEmailOptValue(curEmail, (Integer) null, (ApiCallback) new EmailOptCallback(this, curEmail));
    }

    /**
     * With false, the email stays and only the password and keep-login tick are cleared; true also
     * empties and focuses the email field.
     */
    public void clearLoginFields(boolean isClearUsername){
        if (isClearUsername){
            userIdInput.setText("");
            userIdInput.requestFocus();
        }
        passwordInput.setText("");
        keepLoginCheck.setSelected(false);
    }
}
