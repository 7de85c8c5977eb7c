/*
 * Decides where the app goes at start-up and prepares it before any other screen opens. onCreate
 * closes early if the activity is not the task root. Otherwise it creates the progress dialog and
 * runs a root check, and a non-rooted device continues into loadLocalConfig. loadLocalConfig
 * either routes to country selection or configures the SDKs and sends the pre-init request. A
 * successful pre-init starts background fetches, then either opens the terms screen for a result
 * or moves to the welcome or login screen. Failures pass through handleError, which turns known
 * error codes into dialogs, and onDestroy dismisses the dialogs this activity keeps.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InboxBootstrap;
import app.address.LocaleUtils;
import app.address.TermsUtil;
import app.network.ApiCallback;
import app.ui.PairActionCallback;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.CrashlyticsConfig;
import app.util.DialogHelper;
import app.util.LogUtil;
import app.util.RootDetector;

import com.adobe.mobile.Config;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.prospect.SDMProspectWelcomeActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.config.SDMLocalConfigModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.jcminarro.philology.PhilologyAppCompatDelegateHolder;
import com.ralrerix.ushersdk.UsherSdk;
import java.util.Locale;
import lib.statusbar.StatusBarUtil;

public class SDMSplashActivity extends AppCompatActivity {

    /**
     * Created once in onCreate and reused by every network step; showLoadingDialog and
     * dismissLoadingDialog guard it so repeated calls neither stack nor fail.
     */
    private Dialog loadingDialog;
    /**
     * Kept only so onDestroy can dismiss the force-update dialog; the other dialogs from
     * DialogHelper are not held.
     */
    private Dialog updateDialog;

    /**
     * One holder per activity, so every getDelegate call wraps the framework delegate through the
     * same instance.
     */
    private final PhilologyAppCompatDelegateHolder delegateWrapper = new PhilologyAppCompatDelegateHolder();

    /**
     * Picks SDMProspectWelcomeActivity when FeatureFlags.isMarketMnaoOrMjo holds and no user id is
     * stored, and SDMLoginActivity otherwise. fetchTC travels as "needFetchTc": it is true after
     * pre-init and false after the terms screen returns OK.
     */
    private void navigateNext(boolean fetchTC) {
        String userId = SDMAppDataUtil.getInstance().getUserId();
        Intent intent = new Intent();
        intent.setClass(this, (FeatureFlags.isMarketMnaoOrMjo() && TextUtils.isEmpty(userId)) ? SDMProspectWelcomeActivity.class : SDMLoginActivity.class);
        intent.putExtra("needFetchTc", fetchTC);
        startActivity(intent);
        // Finishing drops the splash from the back stack, so Back from the next screen does not
        // rerun start-up.
        finish();

    }

    /**
     * Returns false when this method has already shown a dialog (three known codes) or the
     * force-update dialog. It returns true for any other code, and for a null error, so the caller
     * can show its own generic message.
     */
    private boolean handleError(SDMCommonError error) {
        PairActionCallback callback = null;
        String message = null;
        String title = null;
        String firstBtnText = null;
        if (error != null && error.getErrorCode() == HttpCodeEnum.NO_NETWORK_ERROR.errorCode()) {
            title = getString(R.string.app_dg_til_no_internet);
            message = getString(R.string.app_dg_ctn_connect_internet);
            firstBtnText = getString(R.string.app_ok);
            callback = new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {
                }
            };
        } else if (error != null && error.getErrorCode() == HttpCodeEnum.TIME_OUT_ERROR.errorCode()) {
            // Only the market flagged by isMarketMNAO gets the timeout text with the configured
            // customer phone number filled in; other markets get the plain message.
            if (FeatureFlags.isMarketMNAO()) {
                message = AppUtils.formatString(getString(R.string.app_dg_ctn_cannot_connect_network_contact_mazda), SDMConfigDataUtil.getInstance().getCustomerPhone());
            } else {
                message = getString(R.string.app_dg_ctn_cannot_connect_network);
            }
            title = getString(R.string.app_dg_til_error);
            firstBtnText = getString(R.string.app_ok);
            callback = new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {
                }
            };
        } else if (error != null && (error.getErrorCode() == HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode() || error.getErrorCode() == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode())) {
            // Both token errors share the session-timeout dialog; its OK clears logout data but
            // neither finishes this activity nor navigates.
            title = getString(R.string.app_dg_til_session_time_out);
            message = getString(R.string.app_dg_ctn_session_time_out);
            firstBtnText = getString(R.string.app_ok);
            callback = new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    SDMAppDataUtil.getInstance().clearDataForLogout();
                }

                @Override
                public void onSecondAction() {

                }
            };
        } else if(error != null && error.getErrorCode() == HttpCodeEnum.APP_UPDATE_ERROR.errorCode()) {
            // The update dialog is shown here directly, so this returns false before reaching the
            // shared dialog below.
            showForceUpdateDialog(error);
            return false;
        }

        // callback is assigned only in the three dialog branches, so a non-null value means one of
        // those codes matched; the empty string is passed as the second button label.
        if (callback != null) {
            DialogHelper.showTwoButtonDialog(this, title, message, firstBtnText, "", callback);
            return false;
        }
        return true;
    }

    /**
     * Prefers the server's title and message when they are non-empty and falls back to the
     * built-in update strings. Both buttons end the activity, and the first opens the store
     * listing first.
     */
    private void showForceUpdateDialog(SDMCommonError error) {
        String title = getString(R.string.app_force_update_dg_til_update);
        String msg = getString(R.string.app_force_update_dg_ctn_update);
        if(error != null) {
            if(!TextUtils.isEmpty(error.getTitle()))
                title = error.getTitle();
            if(!TextUtils.isEmpty(error.getError()))
                msg = error.getError();
        }
        updateDialog = DialogHelper.showTwoButtonDialog(this, title, msg, getString(R.string.app_ok), "", new PairActionCallback() {
            @Override
            public void onFirstAction() {
                openPlayStore();
                finish();
            }

            @Override
            public void onSecondAction() {
                finish();
            }
        });
    }

    /**
     * Clears the email status, then routes on the stored config. A null config goes to country
     * selection after 800 ms. A config with country code "TR" (any case) is erased with
     * clearDataForSwitchCountry(false) and also goes to country selection. Any other config sets
     * up the SDKs and requests pre-init.
     */
    private void loadLocalConfig() {
        SDMAppDataUtil.getInstance().clearEmailStatus();
        SDMLocalConfigModel configModel = SDMAppDataUtil.getInstance().getLocalConfig();
        if (configModel != null) {
            if (configModel.getCountryCode() != null && configModel.getCountryCode().equalsIgnoreCase("TR")) {
                SDMAppDataUtil.getInstance().setLocalConfig(null);
                SDMAppDataUtil.getInstance().clearDataForSwitchCountry(false);
                // The no-argument Handler binds to the calling thread's looper, which is the main
                // thread because this chain starts in onCreate.
                new Handler().postDelayed(this::goToCountrySelect, 800);
            } else {
                // send request to network
                setupAppConfig();
                requestPreInit();
            }
        } else {
            new Handler().postDelayed(this::goToCountrySelect, 800);
        }
    }

    /**
     * Shows the progress dialog and asks SDMAuthViewModel for pre-init. On success it dismisses
     * the dialog, starts the file and property fetches without waiting, and resets the inbox. On
     * error, a code that handleError does not handle is shown with its own message and a fallback
     * title. If that message is empty, nothing is shown and the splash stays as it is.
     */
    private void requestPreInit() {
        showLoadingDialog();
        SDMAuthViewModel viewModel = new SDMAuthViewModel(this);
        viewModel.preInit(new ApiCallback<SDMPreInitResponse>() {
            @Override
            public void onSuccess(SDMPreInitResponse o) {
                super.onSuccess(o);
                dismissLoadingDialog();
                fetchStartupData();
                fetchRemoteData();
                InboxBootstrap.resetInbox();
                // The terms screen is requested only when the market flag holds and TermsUtil
                // reports a missing agreement; in every other case navigation goes straight on
                // with needFetchTc true.
                if (FeatureFlags.isMarketMnaoMmeMa() && TermsUtil.isAgreementMissing()) {
                    showTermsAgreement();
                } else {
                    navigateNext(true);
                }
            }

            @Override
            public void onApiError(SDMCommonError commonError) {
                dismissLoadingDialog();
                if (handleError(commonError)) {
                    if (commonError != null && !TextUtils.isEmpty(commonError.getError())) {
                        String title = !TextUtils.isEmpty(commonError.getTitle()) ? commonError.getTitle() : getString(R.string.app_dg_til_error);
                        DialogHelper.showTwoButtonDialog(SDMSplashActivity.this, title, commonError.getError(), getString(R.string.app_ok), "", new PairActionCallback() {
                            @Override
                            public void onFirstAction() {
                                finish();
                            }

                            @Override
                            public void onSecondAction() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Reads the asset named from the language code: "en" gives "config/en_config.json". It passes
     * that text to TermsUtil, then sets up Usher, Adobe, crash reporting and ConductorUtils in
     * that order.
     */
    private void setupAppConfig() {
        TermsUtil.configApp(AppUtils.readAssetText(this, "config/" + LocaleUtils.getLanguageCode() + "_config.json"));
        initUsherSdk();
        initAdobeConfig();
        setupAnalytics();
        ConductorUtils.init(this);
    }

    private void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The view model is not kept and gets no callback, so the splash neither waits for nor sees
     * the refresh result.
     */
    private void fetchRemoteData() {
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.refreshProperties(true);
    }

    /**
     * On success opens SDMTermsConditionActivity for result with request code 127 and the
     * first-agree scene, and onActivityResult continues the flow. On failure the cached tac info
     * is cleared before the same error handling that requestPreInit uses.
     */
    private void showTermsAgreement() {
        showLoadingDialog();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchTermsAndConditions(new ApiCallback<SDMTacResponse>() {
            @Override
            public void onSuccess(SDMTacResponse o) {
                dismissLoadingDialog();
                ConductorUtils.setLocale("agree-app-terms-process");
                Intent intent = new Intent(SDMSplashActivity.this, SDMTermsConditionActivity.class);
                intent.putExtra("agreeScene", TacAgreeEnum.SDM_TC_FIRST_AGREE);
                startActivityForResult(intent, 127);
            }

            @Override
            public void onApiError(SDMCommonError commonError) {
                SDMAppDataUtil.getInstance().setTacInfo(null);
                dismissLoadingDialog();
                if (handleError(commonError)) {
                    if (commonError != null && !TextUtils.isEmpty(commonError.getError())) {
                        String title = !TextUtils.isEmpty(commonError.getTitle()) ? commonError.getTitle() : getString(R.string.app_dg_til_error);
                        DialogHelper.showTwoButtonDialog(SDMSplashActivity.this, title, commonError.getError(), getString(R.string.app_ok), "", new PairActionCallback() {
                            @Override
                            public void onFirstAction() {
                                finish();
                            }

                            @Override
                            public void onSecondAction() {

                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * Resets the locale and the inbox before handing over to country selection, then finishes so
     * the splash is not returned to.
     */
    private void goToCountrySelect() {
        LocaleUtils.resetLocale();
        InboxBootstrap.resetInbox();
        Intent intent = new Intent(SDMSplashActivity.this, SDMCountrySelectActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Tries the http store link first; if no activity can handle it, the same intent is retried
     * with the market: scheme.
     */
    private void openPlayStore() {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        try {
            intent.setData(Uri
                    .parse("http://play.google.com/store/apps/details?id=com.talrevia.mymazda"));
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            intent.setData(Uri
                    .parse("market://details?id=com.talrevia.mymazda"));
            startActivity(intent);
        }
    }

    /**
     * Adobe Config receives this activity as its context only in the market flagged by
     * isMarketMNAO.
     */
    private void initAdobeConfig() {
        if (FeatureFlags.isMarketMNAO()) {
            Config.setContext((Context) this);
        }
    }

    /**
     * Sets the app status to 1 and turns crash reporting off before anything else; setupAnalytics
     * may turn it back on later. On a rooted device the flow stops at an error dialog whose OK
     * finishes the activity.
     */
    private void checkRootAndStart() {
        SDMAppDataUtil.getInstance().setAppStatusEnum(1);
        CrashlyticsConfig.setCrashlyticsEnabled(false);
        if (RootDetector.isDeviceRooted(this)) {
            DialogHelper.showTwoButtonDialog(this, getString(R.string.app_dg_til_error), getString(R.string.app_dg_ctn_device_rooted), getString(R.string.app_ok), "", new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    finish();
                }

                @Override
                public void onSecondAction() {
                }
            });
        } else {
            loadLocalConfig();
        }
    }

    /**
     * Routes every AppCompat delegate call through the Philology holder's wrapper instead of the
     * default delegate.
     */
    @Override
    public AppCompatDelegate getDelegate() {
        return delegateWrapper.getDelegate(super.getDelegate());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 127 returning RESULT_OK moves on; a cancelled or other result leaves the
        // splash on screen with nothing further happening.
        if (requestCode == 127) {
            if (resultCode == Activity.RESULT_OK) {
               navigateNext(false);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already sits below this one in the task, the splash closes at once
        // so start-up does not run a second time.
        if (!isTaskRoot()) {
            finish();
            return;
        }

        setContentView(R.layout.activity_splash);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // The dialog must exist before checkRootAndStart, because that chain can reach
        // requestPreInit, which shows it.
        createLoadingDialog();
        checkRootAndStart();
    }

    /**
     * Dismisses both kept dialogs before the window goes away, so neither outlives the activity.
     */
    @Override
    protected void onDestroy() {
        if(updateDialog != null)
            updateDialog.dismiss();
        dismissLoadingDialog();
        super.onDestroy();
    }

    /**
     * Crash reporting stays on unless FeatureFlags.isMarketMmeMciMa holds; then it follows the
     * stored analytics consent. For example, flag true and consent false disables it.
     */
    private void setupAnalytics() {
        CrashlyticsConfig.setCrashlyticsEnabled(!FeatureFlags.isMarketMmeMciMa() || SDMAppDataUtil.getInstance().isAllowGoogleAnalytics());
    }

    /**
     * Uses two separate view models, each with an ApiCallback that overrides nothing, so neither
     * result is awaited or checked.
     */
    private void fetchStartupData() {
        new SDMRemoteViewModel(this).fetchLanguageFile(new ApiCallback<SDMBaseResponse>());
        new SDMRemoteViewModel(this).fetchJellybeanFile(new ApiCallback<SDMBaseResponse>());
    }

    /**
     * Builds the Usher configuration with a fixed app code, a 60-second timeout and the base URL
     * from config. It then sets the SDK locale from the language tag and records in SDMAppDataUtil
     * that Usher is initialised.
     */
    private void initUsherSdk() {
        LogUtil.debug(SDMSplashActivity.class.getSimpleName(), "usher server url = " + SDMConfigDataUtil.getInstance().getUsherServerUrl());
        LogUtil.debug(SDMSplashActivity.class.getSimpleName(), "usher set locale = " + LocaleUtils.getLocale());
        UsherSdk.init(
                UsherSdk.Configuration.builder(SDMApplication.getInstance())
                        .setAppCode("MazdaApp")
                        .setTimeoutSeconds(60)
                        .setBaseUrl(SDMConfigDataUtil.getInstance().getUsherServerUrl())
                        .setApplication(SDMApplication.getInstance())
                        .build()
        );
        UsherSdk.getInstance().setLocale(Locale.forLanguageTag(LocaleUtils.getLocale()));
        SDMAppDataUtil.getInstance().setHasUsherSDKInitial(true);
    }


    private void createLoadingDialog() {
        loadingDialog = DialogHelper.createProgressDialog(this);
    }

    /**
     * Does nothing if the dialog was never created, the activity is finishing or the dialog is
     * already visible, so callers need no checks of their own.
     */
    private void showLoadingDialog() {
        if (loadingDialog != null && !isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

}
