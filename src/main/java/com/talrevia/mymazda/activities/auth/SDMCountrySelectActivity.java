/*
 * Drives first-run country and language setup. On open it restores the stored country and locale
 * from the shared list and shows them with a flag image; if none is stored it falls back to the
 * first country and its default locale. The two layouts open pickers that replace the selection,
 * and confirm saves the choice, resets the inbox and shows a reminder dialog. onAuthReady loads
 * the region config and brings up Usher, either by direct SDK init or by registering the server
 * URL. The package callbacks then chain pre-init, optional terms acceptance and navigation through
 * the package-private methods here.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InboxBootstrap;
import app.address.LocaleUtils;
import app.address.TermsUtil;
import app.network.ApiCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.CrashlyticsConfig;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.adobe.mobile.Config;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectWelcomeActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMLocalModel;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.UsherSdk;

import java.util.List;
import java.util.Locale;

import lib.statusbar.StatusBarUtil;

public class SDMCountrySelectActivity extends SDMBaseActivity {

  private RelativeLayout countryLayout, languageLayout;

  private TextView countryNameText;
  private TextView languageNameText;
  private ImageView countryImage;

  private Button confirmButton;

  /**
   * These hold the current picks. loadSelectedCountryAndLocale fills selectedCountry, and
   * pickCountry and pickLanguage assume it is non-null.
   */
  private SDMCountryModel selectedCountry;
  private SDMLocalModel selectedLocale;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_country_setting);
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    AnalyticsTracker.trackVehicleScreen("country selection", "support", null, "", "country_selection", false);
    initViews();
  }

  private void initAdobeAnalytics() {
    if (FeatureFlags.isMarketMNAO()) {
      Config.setContext(this);
    }
  }

  private void setupListeners() {
    bindClick(countryLayout, v -> pickCountry());

    bindClick(languageLayout, v -> pickLanguage());

    bindClick((View) confirmButton, v -> {
      // Captured from the stored flag at click time; it is true when the Usher SDK has not yet
      // been marked initialised.
      final boolean isShowInitSDK = !SDMAppDataUtil.getInstance().isHasUsherSDKInitial();
      LocaleUtils.saveCountryAndLocale(selectedCountry, selectedLocale);
      InboxBootstrap.resetInbox();

      showDialog(R.string.app_select_country_dg_til_reminder, R.string.app_select_country_dg_ctn_reminder, R.string.app_ok, 0, new CountrySelectCallback(this, isShowInitSDK));
    });
  }

  private void setupCrashlytics() {
    // Example: outside the MmeMciMa market group this is always true; inside it, Crashlytics
    // follows the analytics consent flag.
    CrashlyticsConfig.setCrashlyticsEnabled(!FeatureFlags.isMarketMmeMciMa() || SDMAppDataUtil.getInstance().isAllowGoogleAnalytics());
  }

  private void navigateToNext(boolean showTcAgree) {
    Intent intent = new Intent();

    // The target screen depends only on the market flag, and finish() afterwards removes this
    // screen from the back stack.
    intent.setClass(this, FeatureFlags.isMarketMnaoOrMjo() ? SDMProspectWelcomeActivity.class : SDMLoginActivity.class);
    intent.putExtra("needFetchTc", showTcAgree);
    startActivity(intent);
    finish();
  }

  // Lets the callbacks in this package reach the private navigation method.
  static void openNextScreen(SDMCountrySelectActivity activity, boolean needFetchTc) {
    activity.navigateToNext(needFetchTc);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
    super.onActivityResult(requestCode, resultCode, intent);
    // 127 is the request code TacCallback uses for the terms screen. Only an accepted result moves
    // on, and it passes needFetchTc as false.
    if (requestCode == 127 && resultCode == RESULT_OK) {
      navigateToNext(false);
    }
  }

  private void registerUsher() {
    LogUtil.debug("SDMCountrySelectActivity", "usher server url = " + SDMConfigDataUtil.getInstance().getUsherServerUrl());
    // Completion or failure arrives in UsherInitCallback, which either starts pre-init or shows an
    // error dialog.
    new SDMUsherViewModel(this).setServerUrl(SDMConfigDataUtil.getInstance().getUsherServerUrl(), new UsherInitCallback(this));
  }

  private void initViews() {
    RelativeLayout animator = (RelativeLayout) findViewById(R.id.id_animator_layout);
    Animation alpha = AnimationUtils.loadAnimation(this, R.anim.activity_into);
    animator.startAnimation(alpha);
    countryLayout = (RelativeLayout) findViewById(R.id.id_select_country_layout);
    languageLayout = (RelativeLayout) findViewById(R.id.id_select_language_layout);

    countryNameText = (TextView) findViewById(R.id.id_country_name_text);
    languageNameText = (TextView) findViewById(R.id.id_language_name_text);
    countryImage = (ImageView) findViewById(R.id.id_country_image);

    confirmButton = (Button) findViewById(R.id.id_confirm_button);

    // The text views are made inert so that taps and focus go to the enclosing layouts, which
    // carry the picker click handlers.
    countryNameText.setFocusable(false);
    countryNameText.setOnKeyListener(null);
    countryNameText.setClickable(false);
    countryNameText.setEnabled(false);

    languageNameText.setFocusable(false);
    languageNameText.setOnKeyListener(null);
    languageNameText.setClickable(false);
    languageNameText.setEnabled(false);

    setupListeners();
    loadSelectedCountryAndLocale();
  }

  private void pickCountry() {
    // Passes selectedCountry's name as the picker's current value, so a selection must already be
    // loaded.
    PickerDialogs.showRegionCountryPicker(this, false, selectedCountry.getCountryName(), model -> {
      selectedCountry = model;

      if (selectedCountry != null) {
        SDMAppDataUtil.getInstance().updateCountrySelectedStatus(selectedCountry.getCountryCode());

        // The locale is replaced only when the new country lists at least one; otherwise
        // selectedLocale keeps its earlier value.
        if (selectedCountry.getLocaleList() != null && selectedCountry.getLocaleList().size() > 0) {
          selectedLocale = LocaleUtils.getDefaultLocale(selectedCountry);
        }

        countryNameText.setText(selectedCountry.getCountryName());
        if (null != selectedLocale) {
          languageNameText.setText(selectedLocale.getLanguageName());
        }

        updateCountryImage();
      }
    });
  }

  private void pickLanguage() {
    PickerDialogs.showLanguagePicker(this, selectedCountry.getCountryName(), "", model -> {
      selectedLocale = model;

      if (null != selectedLocale) {
        languageNameText.setText(selectedLocale.getLanguageName());
      }
    });
  }

  private void loadSelectedCountryAndLocale() {
    // These are the stored country code and language tag. Country codes match case-insensitively,
    // while locales must match exactly.
    String savedCountryCode = AppUtils.getCountryCode();
    String savedLocale = AppUtils.getLanguageTag();

    List<SDMCountryModel> countryList = SDMAppDataUtil.getInstance().getCountryList();

    // There is no break, so if several entries match, the last one becomes selectedCountry and all
    // of them stay flagged.
    for (SDMCountryModel model : countryList) {
      if (null != model && null != model.getCountryCode() && !TextUtils.isEmpty(savedCountryCode) && model.getCountryCode().equalsIgnoreCase(savedCountryCode)) {
        model.setSelected(true);
        selectedCountry = model;
      }
    }

    // Falling back to the first entry requires a non-empty country list, since get(0) throws
    // otherwise.
    if (null == selectedCountry) {
      countryList.get(0).setSelected(true);
      selectedCountry = countryList.get(0);
    }

    if (null != selectedCountry.getLocaleList()) {
      for (SDMLocalModel item : selectedCountry.getLocaleList()) {
        if (item.getLocale().equals(savedLocale)) {
          item.setSeleced(true);

          selectedLocale = item;
        }
      }

      // When no saved tag matches, the country's default locale is used. If the country has no
      // locale list at all, selectedLocale stays null and the language text is left as it is.
      if (null == selectedLocale) {
        this.selectedLocale = LocaleUtils.getDefaultLocale(selectedCountry);
      }
    }

    if (null != selectedCountry) {
      countryNameText.setText(selectedCountry.getCountryName());
    }

    if (null != selectedLocale) {
      languageNameText.setText(selectedLocale.getLanguageName());
    }

    updateCountryImage();
  }

  private void updateCountryImage() {
    // Lower-casing with the US locale keeps the asset name stable whatever the device language;
    // for example, code "FR" becomes countryImg/fr.png. A missing asset leaves the current image
    // in place.
    Bitmap countryBitmap = AppUtils.loadAssetBitmap(this, "countryImg/" + selectedCountry.getCountryCode().toLowerCase(AppUtils.getUsLocale()) + ".png");

    if (null != countryBitmap) {
      countryImage.setImageBitmap(countryBitmap);
    }
  }

  final void startPreInit() {
    // Progress stays up until a callback hides it; PreInitCallback hides it explicitly on an API
    // error.
    showProgress();
    new SDMAuthViewModel(this).preInit(new PreInitCallback(this));
  }

  /**
   * Both fetches use a plain ApiCallback, so nothing here waits on or reacts to their results.
   */
  final void requestRemoteData() {
    new SDMRemoteViewModel(this).fetchLanguageFile(new ApiCallback<SDMBaseResponse>());
    new SDMRemoteViewModel(this).fetchJellybeanFile(new ApiCallback<SDMBaseResponse>());
  }

  final void fetchTermsAndConditions() {
    showProgress();
    // TacCallback hides the progress shown here and opens the terms screen on success.
    new SDMRemoteViewModel(this).fetchTermsAndConditions(new TacCallback(this));
  }

  private void initUsherSdk() {
    LogUtil.debug("SDMCountrySelectActivity", "usher server url = " + SDMConfigDataUtil.getInstance().getUsherServerUrl());
    LogUtil.debug("SDMCountrySelectActivity", "usher set locale = " + LocaleUtils.getLocale());

    // Builds the SDK configuration from the application instance with a 60-second timeout and the
    // configured Usher server URL. It then sets the SDK locale from the saved language tag.
    UsherSdk.init(UsherSdk.Configuration
                        .builder(SDMApplication.getInstance())
                        .setAppCode("YOUR_USHER_APP_CODE")
                        .setTimeoutSeconds(60)
                        .setBaseUrl(SDMConfigDataUtil.getInstance().getUsherServerUrl())
                        .setApplication(SDMApplication.getInstance())
                        .build());

    UsherSdk.getInstance().setLocale(Locale.forLanguageTag(LocaleUtils.getLocale()));
  }

  /**
   * The region comes from LocaleUtils and picks the asset, so region X reads config/X_config.json.
   * When isInitUsher is true, the SDK is initialised directly and flagged as done. Otherwise only
   * the server URL is registered, and UsherInitCallback goes on to pre-init.
   */
  final void onAuthReady(boolean isInitUsher) {
    String configJson = AppUtils.readAssetText(this, "config/" + LocaleUtils.getRegion() + "_config.json");

    TermsUtil.configApp(configJson);
    // false is the value SDMCountryListActivity passes when the selected region differs from the
    // current one.
    SDMAppDataUtil.getInstance().clearDataForSwitchCountry(false);

    if (isInitUsher) {
      SDMAppDataUtil.getInstance().setHasUsherSDKInitial(true);
      initUsherSdk();
    } else {
      registerUsher();
    }
    initAdobeAnalytics();
    setupCrashlytics();
    ConductorUtils.init(this);
  }
}
