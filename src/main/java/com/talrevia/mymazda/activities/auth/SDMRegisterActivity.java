/*
 * Collects a new user's personal details and password, checks them, and sends a sign-up request
 * whose result RegisterSignUpCallback handles. Email, phone and session id arrive as intent extras
 * in readIntentExtras. onCreateActivity runs that before bindViews, because bindViews fills the
 * read-only phone and email fields from them. Market feature flags pick the layout and decide
 * which views exist, so many view fields stay null and each use of an optional view is
 * null-checked. On success the callback calls resetUsherSession, saveUserSession and, outside MME,
 * refreshRemoteData. saveUserSession then requests a user token, and that token's callback reads
 * the address values buildSignUpParam left in package-private fields.
 */
package com.talrevia.mymazda.activities.auth;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;
import app.ui.StartCallback;
import app.ui.TextCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;
import app.util.PasswordCrypto;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.profile.SDMEditPostcodeActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.KeyboardScrollHelper;
import com.talrevia.mymazda.components.SDMAuthDotView;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.components.SDMPasswordCheckView;
import com.talrevia.mymazda.constants.ProfileEnum;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.config.SDMUserDataModel;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchModel;
import com.talrevia.mymazda.models.cv.profile.SDMUserInformation;
import com.talrevia.mymazda.models.cv.vehicle.SDMCVPermModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.PasswordPolicyEntity;
import com.ralrerix.ushersdk.SignUpParam;
import com.ralrerix.ushersdk.UsherException;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMRegisterActivity extends SDMBaseActivity
        implements KeyboardScrollHelper.KeyboardListener {

    private String email;
    private String phone;
    /**
     * Null until the birthday picker sets it. RegisterSignUpCallback reads it for tracking, and
     * buildSignUpParam adds it to the request only when it is set.
     */
    Date birthDate;
    /**
     * Session id from the intent, passed to SignUpParam.setSid.
     */
    private String sessionId;
    /**
     * Dial code joined with phone to build the mobile number that is sent; intentCountryCode below
     * is used only to format the phone shown on screen.
     */
    private String phoneCountryCode;
    private String intentCountryCode;
    private ScrollView scrollView;
    private Button nextButton;
    private TextView policyTextView;

    private SDMAuthDotView authDotView;
    private SDMInputView firstNameView;
    private SDMInputView lastNameView;
    private SDMInputView firstNameKanaView;
    private SDMInputView lastNameKanaView;
    private SDMInputView genderView;
    private SDMInputView birthdayView;
    private SDMInputView countryView;
    private SDMInputView postcodeSuburbView;
    private SDMInputView postcodeView;
    private SDMInputView stateView;
    private SDMInputView cityView;
    private SDMInputView addressLine1View;
    private SDMInputView addressLine2View;
    private SDMInputView phoneView;
    private SDMInputView middleNameView;
    private SDMInputView secondLastNameView;

    /**
     * The five MME address slots, built only in the MME branch of bindViews; each slot's role is
     * known only from the hint assigned there.
     */
    private SDMInputView[] streetAddressViews;
    private SDMInputView homePhoneView;
    /**
     * Package-private because RegisterSignUpCallback reads its text for the registration tracking
     * event.
     */
    SDMInputView emailView;
    private SDMInputView passwordView;
    private SDMInputView passwordConfirmView;
    private SDMPasswordCheckView passwordCheckView;
    private KeyboardScrollHelper rootViewPresenter;
    /**
     * Read in readIntentExtras; when it is null, bindViews applies neither the policy to the check
     * view nor the password input filters.
     */
    private PasswordPolicyEntity passwordPolicy;

    /**
     * Starts as the locale's country code in bindViews and is replaced when a country is picked;
     * buildSignUpParam sends it as the country.
     */
    public String countryCode;
    /**
     * genderCode and the three fields below are written by buildSignUpParam and read by
     * RegisterUserTokenCallback after sign-up.
     */
    String genderCode;

    String cityName;
    String stateName;
    String postcodeValue;
    /**
     * Last postcode search result; a cancelled or empty return from the search screen keeps the
     * previous one.
     */
    private SDMPostcodeSearchModel postcodeSearchResult;

    @Override
    public void onBackPressed() {
        // Marks the user as guest again on leaving; readIntentExtras cleared the flag on entry.
        SDMAppDataUtil.getInstance().setGuest(true);
        super.onBackPressed();
    }

    /**
     * Undoes rootViewPresenter.addListener from setupListeners so keyboard callbacks stop while the
     * screen is paused.
     */
    @Override
    public void onPauseHook() {
        super.onPauseHook();
        rootViewPresenter.removeListener(this);
    }

    /**
     * Registers the keyboard listener again after onPauseHook removed it. Removing first keeps it
     * registered only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        rootViewPresenter.removeListener(this);
        rootViewPresenter.addListener(this);
    }

    @Override
    public void onKeyboardHeightChanged(int keyboardHeight) {
    }

    @Override
    public void onKeyboardHidden() {
        // Hides the password rule panel that the password field's focus listener showed.
        passwordCheckView.setVisibility(View.GONE);
        passwordView.clearFocus();
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        if (FeatureFlags.usesPostcodeSearch()) {
            // 119 is the request code used when the combined postcode field opens
            // SDMEditPostcodeActivity in setupListeners.
            if (requestCode == 119) {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    SDMPostcodeSearchModel searchResult = (SDMPostcodeSearchModel) data.getSerializableExtra("postcodeSearchResult");
                    if (searchResult != null) {
                        postcodeSearchResult = searchResult;
                    }
                }
                // The display text changes only when some result exists, but validatePostcode
                // below runs even when there is still no result.
                if (postcodeSearchResult != null) {
                    postcodeSuburbView.setText(postcodeSearchResult.getDisplayPostcode());
                }
                postcodeSuburbView.validatePostcode(postcodeSearchResult);
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        // MME and MJO have their own layouts and all other markets share activity_regist, so the
        // layout decides which optional views findViewById can find.
        setContentView(FeatureFlags.isMarketMME()
                ? R.layout.activity_mme_regist
                : FeatureFlags.isMarketMJO()
                ? R.layout.activity_mjo_regist
                : R.layout.activity_regist);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("registration", "mymazda", null, "registration", "register_user_personal_information", false);

        // readIntentExtras must come first, because bindViews shows email and phone from its
        // fields and checks passwordPolicy.
        readIntentExtras();
        bindViews();
    }

    /**
     * Runs every check rather than stopping at the first failure, so each bad field shows its
     * error, and returns true if any check failed. Each validateX call returns true when its field
     * is invalid. Field failures are collected in form order so the scroll below targets the
     * topmost one. Password errors show on their own fields but are not collected.
     */
    private boolean validateInputs() {
        boolean hasError = false;
        List<SDMInputView> errorList = new ArrayList<>();

        if (firstNameView != null && firstNameView.validateName()) {
            errorList.add(firstNameView);
            hasError = true;
        }
        if (middleNameView != null && middleNameView.validateNameCharacters()) {
            errorList.add(middleNameView);
            hasError = true;
        }
        if (lastNameView != null && lastNameView.validateName()) {
            errorList.add(lastNameView);
            hasError = true;
        }
        if (secondLastNameView != null && secondLastNameView.validateNameCharacters()) {
            errorList.add(secondLastNameView);
            hasError = true;
        }
        if (firstNameKanaView != null && firstNameKanaView.validateKana()) {
            errorList.add(firstNameKanaView);
            hasError = true;
        }
        if (lastNameKanaView != null && lastNameKanaView.validateKana()) {
            errorList.add(lastNameKanaView);
            hasError = true;
        }

        // MME slots get their roles from the layout, so each slot is checked by its hint: the
        // postcode slot by format and the others as address text.
        if (FeatureFlags.isMarketMME()) {
            for (SDMInputView view : streetAddressViews) {
                String hint = view.getHint();
                // the third street address line is optional
                if (!hint.equals(getString(R.string.app_register_tf_street_address3))) {
                    if (hint.equalsIgnoreCase(getString(R.string.app_register_tf_post_code))) {
                        if (view.validatePostcodeFormat()) {
                            errorList.add(view);
                            hasError = true;
                        }
                    } else {
                        if (view.validateAddress()) {
                            errorList.add(view);
                            hasError = true;
                        }
                    }
                }
            }
        } else {
            // With postcode search, one field stands for postcode, suburb and state and is checked
            // against postcodeSearchResult; otherwise the three separate fields are checked.
            if (FeatureFlags.usesPostcodeSearch()) {
                if (postcodeSuburbView != null && postcodeSuburbView.validatePostcode(postcodeSearchResult)) {
                    errorList.add(postcodeSuburbView);
                    hasError = true;
                }
            } else {
                if (postcodeView != null && postcodeView.validatePostcodeFormat()) {
                    errorList.add(postcodeView);
                    hasError = true;
                }
                if (stateView != null && stateView.validateState()) {
                    errorList.add(stateView);
                    hasError = true;
                }
                if (cityView != null && cityView.validateAddress()) {
                    errorList.add(cityView);
                    hasError = true;
                }
            }
            if (addressLine1View != null && addressLine1View.validateAddress()) {
                errorList.add(addressLine1View);
                hasError = true;
            }
            if (addressLine2View != null && addressLine2View.validateAddress()) {
                errorList.add(addressLine2View);
                hasError = true;
            }
        }
        if (countryView != null && countryView.validateCountry()) {
            errorList.add(countryView);
            hasError = true;
        }

        // Both password checks run even when earlier fields failed, so their messages appear
        // together with the others.
        boolean passwordError = validatePassword();
        if (passwordError) {
            hasError = true;
        }

        boolean confirmError = validatePasswordConfirm();
        if (confirmError) {
            hasError = true;
        }

        // Scrolling only happens on error: to the first collected field, or to the bottom when
        // only a password check failed.
        if (hasError) {
            if (errorList.size() > 0) {
                SDMInputView first = errorList.get(0);
                // If the first failed field is hidden behind the keyboard with a 160 dp margin,
                // the form scrolls to its top plus 240 dp; at 2x density, a field whose top is
                // 1200 px scrolls to 1680 px.
                boolean hidden = InputValidator.isViewHiddenByKeyboard(first, DimensionUtil.dpToPx(this, 160.0F));
                if (hidden) {
                    scrollView.smoothScrollTo(0, first.getTop() + DimensionUtil.dpToPx(this, 240.0F));
                }
            } else if (passwordError || confirmError) {
                // the password fields sit at the bottom of the form
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        }
        return hasError;
    }

    /**
     * Reports only the first rule that fails, in this order: empty, length, digits and letters,
     * allowed characters, letter case. Returns true on failure. The rule messages come from
     * passwordCheckView, the same view that shows the live rule icons.
     */
    private boolean validatePassword() {
        String password = passwordView.getText();
        String message = null;
        if (TextUtils.isEmpty(password)) {
            message = InputValidator.formatWithViewHint(getString(R.string.app_dg_ctn_fail_empty), passwordView);
        } else if (!InputValidator.isPasswordLengthValid(password)) {
            message = passwordCheckView.getLengthCheckError();
        } else if (!InputValidator.isPasswordDigitsAndLetters(password)) {
            message = passwordCheckView.getNumberCheckError();
        } else if (!InputValidator.isPasswordAllowedCharsValid(password)) {
            message = passwordCheckView.getSpecialCheckError();
        } else if (!InputValidator.isPasswordCaseValid(password)) {
            message = passwordCheckView.getUpperLowerCheckError();
        }
        if (message != null) {
            passwordView.showError(message);
            return true;
        }
        return false;
    }

    /**
     * Returns true when the confirmation is empty or differs from the password. A mismatch is not
     * reported while the password is empty; in that case only validatePassword flags the password
     * field.
     */
    private boolean validatePasswordConfirm() {
        String password = passwordView.getText();
        String confirm = passwordConfirmView.getText();
        String message = null;
        if (TextUtils.isEmpty(confirm)) {
            message = InputValidator.formatWithViewHint(getString(R.string.app_dg_ctn_fail_empty), passwordConfirmView);
        } else if (!TextUtils.isEmpty(password) && !password.equals(confirm)) {
            message = getString(R.string.app_change_password_dg_ctn_password_not_match);
        }
        if (message != null) {
            passwordConfirmView.showError(message);
            return true;
        }
        return false;
    }

    private void submitRegistration() {
        // The progress indicator shown here is hidden in RegisterSignUpCallback.onError; the same
        // params object also goes to the callback for its tracking event.
        showProgress();
        SignUpParam params = buildSignUpParam();
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        usherViewModel.signUp(params, new RegisterSignUpCallback(this, params));
    }

    /**
     * Builds the sign-up request from the form. It also stores genderCode, cityName, stateName and
     * postcodeValue, which RegisterUserTokenCallback reads later.
     */
    private SignUpParam buildSignUpParam() {
        String familyName;
        String firstName;
        // In the MJO layout the view bound as firstNameView supplies the family name and
        // lastNameView the given name; the kana names below are swapped the same way.
        if (FeatureFlags.isMarketMJO()) {
            familyName = firstNameView.getText();
            firstName = lastNameView.getText();
        } else {
            familyName = lastNameView.getText();
            firstName = firstNameView.getText();
        }

        // Views absent from the current layout contribute empty strings.
        String middleName = middleNameView != null ? middleNameView.getText() : "";
        String secondLastName = secondLastNameView != null ? secondLastNameView.getText() : "";
        String kanaFirstName = firstNameKanaView != null ? firstNameKanaView.getText() : "";
        String kanaFamilyName = lastNameKanaView != null ? lastNameKanaView.getText() : "";
        String gender = genderView.getText();

        String line1 = "";
        String line2 = "";
        String suburb = "";
        String postcode = "";
        String state = "";
        String address3 = "";

        // MME address slots are matched by hint, because getAddressFormat in bindViews decides
        // which slot holds which field.
        if (FeatureFlags.isMarketMME()) {
            for (SDMInputView view : streetAddressViews) {
                String hint = view.getHint();
                if (hint.equals(getString(R.string.app_register_tf_street_address1))) {
                    line1 = view.getText();
                } else if (hint.equals(getString(R.string.app_register_tf_street_address2))) {
                    line2 = view.getText();
                } else if (hint.equals(getString(R.string.app_register_tf_street_address3))) {
                    address3 = view.getText();
                } else if (hint.equals(getString(R.string.app_register_tf_city))) {
                    suburb = view.getText();
                } else if (hint.equals(getString(R.string.app_register_tf_post_code))) {
                    postcode = view.getText();
                }
            }
        } else {
            line1 = addressLine1View.getText();
            line2 = addressLine2View.getText();
            // With postcode search, suburb and postcode come from the search result rather than
            // typed text, and no result leaves both empty.
            if (FeatureFlags.usesPostcodeSearch()) {
                if (postcodeSearchResult == null) {
                    postcode = "";
                    suburb = "";
                } else {
                    suburb = postcodeSearchResult.getSuburb();
                    postcode = postcodeSearchResult.getPostcode();
                }
            } else {
                suburb = cityView.getText();
                postcode = postcodeView.getText();
            }
        }

        // State comes from the search result, or from the state field upper-cased, so nsw becomes
        // NSW. In MME without postcode search there is no state view and state stays empty.
        if (FeatureFlags.usesPostcodeSearch()) {
            if (postcodeSearchResult != null) {
                state = postcodeSearchResult.getState();
            }
        } else {
            if (stateView != null) {
                state = stateView.getText();
            }
            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();
            }
        }

        String countryCode = this.countryCode;
        String email = emailView.getText();
        String password = passwordView.getText();
        String homePhone = homePhoneView != null ? homePhoneView.getText() : "";
        homePhone = InputValidator.stripPhoneFormatting(homePhone);

        // The mobile number is built from the intent extras, not from phoneView, which only shows
        // a formatted read-only copy.
        String fullPhone = InputValidator.joinCountryCodeAndPhone(phoneCountryCode, phone);

        SDMUserInformation userInfo = new SDMUserInformation();
        SDMPersonalDataInfo personalData = new SDMPersonalDataInfo();

        // MME stores the third address line; other markets store the state, and MJO also adds the
        // kana names and the home phone.
        if (FeatureFlags.isMarketMME()) {
            personalData.setStreetAddress3(address3);
        } else {
            personalData.setState(state);
            if (FeatureFlags.isMarketMJO()) {
                personalData.setFamilyNameKana(kanaFirstName);
                personalData.setFirstNameKana(kanaFamilyName);
                personalData.setFixPhoneNumber(homePhone);
            }
        }

        personalData.setCity(suburb);
        personalData.setCountry(this.countryCode);
        personalData.setStreetAddress1(line1);
        personalData.setStreetAddress2(line2);
        personalData.setPostalCode(postcode);
        personalData.setMobilePhoneNumber(fullPhone);
        userInfo.setPersonalData(personalData);

        // Each consent below is attached only when its version (terms, privacy) or its opt-in
        // (analytics, marketing) is present. It carries the stored acceptance time, or the current
        // UTC time if none is stored.
        String termsVersion = SDMAppDataUtil.getInstance().getTermsVersion();
        if (!TextUtils.isEmpty(termsVersion)) {
            String termsDate = SDMAppDataUtil.getInstance().getTermsTimestamp();
            if (TextUtils.isEmpty(termsDate)) {
                termsDate = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            userInfo.setMyMazdaAPPTermsAndConditionsPerm(new SDMCVPermModel(termsDate, termsVersion));
        }

        String privacyVersion = SDMAppDataUtil.getInstance().getPrivacyVersion();
        if (!TextUtils.isEmpty(privacyVersion)) {
            String privacyDate = SDMAppDataUtil.getInstance().getPrivacyTimestamp();
            if (TextUtils.isEmpty(privacyDate)) {
                privacyDate = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            userInfo.setMyMazdaAPPPrivacyPerm(new SDMCVPermModel(privacyDate, privacyVersion));
        }

        boolean allowGoogleAnalytics = SDMAppDataUtil.getInstance().isAllowGoogleAnalytics();
        if (FeatureFlags.isGoogleAnalyticsEnabled() && allowGoogleAnalytics) {
            String analyticsDate = SDMAppDataUtil.getInstance().getAnalyticsTimestamp();
            if (TextUtils.isEmpty(analyticsDate)) {
                analyticsDate = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            SDMCVPermModel googleAnalyticsPerm = new SDMCVPermModel(
                    analyticsDate, SDMAppDataUtil.getInstance().getAnalyticsVersion());
            userInfo.setGoogleAnalytics(googleAnalyticsPerm);
        }

        int allowMaketingConsentStatus = SDMAppDataUtil.getInstance().getAllowMaketingConsentStatus();
        // Marketing consent is sent only when the feature is on and the stored status equals 2.
        if (FeatureFlags.isMarketingConsentEnabled() && allowMaketingConsentStatus == 2) {
            String marketingDate = SDMAppDataUtil.getInstance().getMarketConsentTimestamp();
            if (TextUtils.isEmpty(marketingDate)) {
                marketingDate = DateFormatUtils.getCurrentUtcIsoDateTime();
            }
            SDMCVPermModel marketingConsentPerm = new SDMCVPermModel(
                    marketingDate, SDMAppDataUtil.getInstance().getMarketConsentVersion());
            userInfo.setAppMarketingConsent(marketingConsentPerm);
        }

        // Values with no SignUpParam setter go into this JSON object: the user information tree,
        // the birthday as an ISO midnight date when picked, MME's middle and second last names,
        // the salutation code, the locale and the device id.
        JsonObject additionalInfo = new JsonObject();
        additionalInfo.add("userInformation", new Gson().toJsonTree(userInfo));
        if (birthDate != null) {
            additionalInfo.addProperty("birthday", DateFormatUtils.formatDateAsIsoMidnight(birthDate));
        }

        if (FeatureFlags.isMarketMME()) {
            additionalInfo.addProperty("middleName", middleName);
            additionalInfo.addProperty("secondLastName", secondLastName);
        }

        // The salutation code is derived from the picked display text. An empty code leaves out
        // the key, which is prefix for MME and postcode-search markets and sex otherwise.
        String genderCode = InputValidator.getSalutationCode(this, gender);
        if (!TextUtils.isEmpty(genderCode)) {
            String key = "sex";
            if (FeatureFlags.isMarketMME() || FeatureFlags.usesPostcodeSearch()) {
                key = "prefix";
            }
            additionalInfo.addProperty(key, genderCode);
        }

        additionalInfo.addProperty("locale", LocaleUtils.getLocale());
        additionalInfo.addProperty("deviceId", AppUtils.getDeviceUuid(SDMApplication.getInstance()));

        // Kept for RegisterUserTokenCallback, which reports these values whether the token request
        // succeeds or fails.
        this.genderCode = genderCode;
        this.cityName = suburb;
        this.stateName = state;
        this.postcodeValue = postcode;

        SignUpParam.Builder builder = SignUpParam.builder();
        // Sign-in after sign-up is off, and saveUserSession later reads the session token from
        // SDMUsherViewModel. The password is passed through PasswordCrypto.encrypt into the
        // captcha-characters field.
        builder.setSignInAfterSignUp(false)
                .setSid(sessionId)
                .setEmail(email)
                .setCaptchaCharacters(PasswordCrypto.encrypt(password))
                .setFirstName(firstName)
                .setLastName(familyName)
                .setMobile(fullPhone)
                .setAdditionalInfo(additionalInfo);

        // Address setters differ by market: none for MME, only country with postcode search, and
        // the full address otherwise.
        if (!FeatureFlags.isMarketMME()) {
            if (FeatureFlags.usesPostcodeSearch()) {
                builder.setCountry(countryCode);
            } else {
                builder.setStreet1(line1)
                        .setStreet2(line2)
                        .setCity(suburb)
                        .setState(state)
                        .setZip(postcode)
                        .setCountry(countryCode);
            }
        }

        return builder.build();
    }

    /**
     * Called by RegisterSignUpCallback after a successful sign-up. Stores a login record with the
     * session token and the intent email as user id, leaves guest mode and empties the vehicle
     * list. It then asks for the user token and records per-email user data.
     */
    final void saveUserSession() {
        String accessToken = new SDMUsherViewModel(this).getSessionToken();
        SDMAppDataUtil.getInstance().setGuest(false);

        SDMLoginResponse userData = new SDMLoginResponse();
        userData.setAccessToken(accessToken);
        userData.setUserId(email);

        SDMAppDataUtil.getInstance().setUserData(userData);
        SDMAppDataUtil.getInstance().setUserVehicleListWithoutConductor(new ArrayList<>());
        ConductorUtils.setLanguageCode("1");

        // Comes after setUserData because fetchUserToken reads the user id back from
        // SDMAppDataUtil.
        fetchUserToken();

        SDMUserDataModel dataModel = new SDMUserDataModel();
        // Email status 1 is set only when the flow includes an email verification step.
        if (FeatureFlags.hasEmailVerificationStep()) {
            dataModel.setEmailStatus(1);
        }
        SDMUserDataUtil.getInstance().setUserDataMap(true, email, dataModel);
        SDMUserDataUtil.getInstance().setNeedUploadAppTermsStatus(2);
    }

    /**
     * Registers the push token through SDMUsherViewModel and ignores both completion and any
     * error.
     */
    final void resetUsherSession() {
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        usherViewModel.registerPushToken(new CompleteUsherCallback() {
            @Override
            public void onError(UsherException exception) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * The picked country replaces countryCode, which buildSignUpParam sends, and clears any
     * earlier country error.
     */
    private void showCountryPicker() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showRegionCountryPicker(this, true, LocaleUtils.getCountryName(),
                model -> {
                    countryView.clearError();
                    countryCode = model.getCountryCode();
                    countryView.setText(model.getCountryName());
                });
    }

    /**
     * Only the display text is stored; buildSignUpParam turns it into a salutation code at submit
     * time.
     */
    private void showGenderPicker() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showAccountPrefixPicker(this, "", (TextCallback) text -> genderView.setText(text));
    }

    /**
     * The picker's code argument is ignored; only the display value is kept, and it is later sent
     * upper-cased as the state.
     */
    private void showStatePicker() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showRegisterStatePicker(this, stateView.getText(), (value, code) -> {
            stateView.clearError();
            stateView.setText(value);
        });
    }

    /**
     * The picker opens at today's date; the chosen Date is kept in birthDate and shown formatted
     * in the field.
     */
    private void showBirthdayPicker() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showTimePicker(this, new Date(), (value, listener) -> {
            birthDate = value;
            birthdayView.setText(DateFormatUtils.formatProfileBirthDate(value));
        });
    }

    /**
     * Does nothing when the Conductor SDK is unavailable, so no profile update follows in that
     * case. The login response starts with only the user id, and RegisterUserTokenCallback fills
     * in the other ids.
     */
    private void fetchUserToken() {
        if (ConductorUtils.isSdkAvailable()) {
            SDMLoginResponse loginResponse = new SDMLoginResponse();
            loginResponse.setUserId(SDMAppDataUtil.getInstance().getUserId());
            SDMAuthViewModel authViewModel = new SDMAuthViewModel(this);
            authViewModel.getUserToken(new RegisterUserTokenCallback(this, loginResponse));
        }
    }

    /**
     * Called last in bindViews, after every view and rootViewPresenter exist. Click listeners for
     * optional views are attached only when the layout has them.
     */
    private void setupListeners() {
        genderView.setOnClickListener((Consumer<Object>) o -> showGenderPicker());
        if (postcodeSuburbView != null) {
            // Opens the postcode search with the current result. The answer returns to
            // onActivityResultHook under request code 119, and overridePendingTransition(0, 0)
            // turns off the transition animation.
            postcodeSuburbView.setOnClickListener((Consumer<Object>) v -> {
                Intent intent = new Intent(this, SDMEditPostcodeActivity.class);
                intent.putExtra("fromRegistration", true);
                intent.putExtra("currentPostcode", postcodeSearchResult);
                startActivityForResult(intent, 119);
                overridePendingTransition(0, 0);
            });
        }
        if (stateView != null) {
            stateView.setOnClickListener((Consumer<Object>) o -> showStatePicker());
        }
        if (birthdayView != null) {
            birthdayView.setOnClickListener((Consumer<Object>) o -> showBirthdayPicker());
        }
        // The country can be picked only while the field is shown, which bindViews does for MME
        // alone.
        if (countryView != null && countryView.getVisibility() == View.VISIBLE) {
            countryView.setOnClickListener((Consumer<Object>) o -> showCountryPicker());
        }

        // Gaining focus clears the error, shows the live rule panel and scrolls the form 760 px
        // down after 200 ms. Losing focus hides the panel and shows the first failed rule.
        passwordView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                passwordView.clearError();
                passwordCheckView.setVisibility(View.VISIBLE);
                passwordCheckView.updateMatchIcons(passwordView.getText());

                new Handler().postDelayed(() -> scrollView.smoothScrollBy(0, 760), 200L);
            } else {
                passwordCheckView.setVisibility(View.GONE);
                validatePassword();
            }
        });
        // Each text change refreshes the rule icons.
        passwordView.setTextChangeListener(charSequence -> {
            passwordCheckView.updateMatchIcons(charSequence.toString());
        });
        // The confirmation is checked only when the field loses focus; focusing it clears the old
        // error.
        passwordConfirmView.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                passwordConfirmView.clearError();
            } else {
                validatePasswordConfirm();
            }
        });

        // Opening the privacy policy goes through runWithTacInfo, and nothing opens if no terms
        // info is stored afterwards.
        bindClick(
                (View) policyTextView,
                v -> runWithTacInfo(() -> {
                    SDMTacResponse tacInfo = SDMAppDataUtil.getInstance().getTacInfo();
                    if (tacInfo != null) {
                        openWebPage(getString(R.string.app_menu_btn_privacy_policy),
                                tacInfo.getPrivacy(), false, false);
                    }
                }));
        // Submits only when validateInputs finds no error. The analytics postcode is read from
        // postcodeView even when that field is hidden, and is empty when the view is absent.
        bindClick((View) nextButton, v -> {
            AppUtils.hideKeyboard(this);
            boolean hasError = validateInputs();
            if (!hasError) {
                String postcode = postcodeView != null ? postcodeView.getText() : "";
                AnalyticsTracker.trackAction("mymazda", postcode, "registration", "register_user_personal_information",
                        "registration", "submit", "submit");
                submitRegistration();
            }
        });

        // Paired with removeListener in onPauseHook and the remove-then-add in onResume.
        rootViewPresenter.addListener(this);
    }

    private void readIntentExtras() {
        // Entering the form clears the guest flag; onBackPressed sets it again.
        SDMAppDataUtil.getInstance().setGuest(false);
        email = getIntent().getStringExtra("email");
        phone = getIntent().getStringExtra("phone");
        sessionId = getIntent().getStringExtra("sessionId");
        phoneCountryCode = getIntent().getStringExtra("phoneCountryCode");
        intentCountryCode = getIntent().getStringExtra("countryCode");
        // Password policy from app data; when it is null, bindViews skips the policy setup.
        passwordPolicy = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();
    }

    /**
     * Called only when a password policy exists; gives both password fields the same
     * passwordInputFilters.
     */
    private void setupInputFilters() {
        initBaseInputFilters();
        passwordView.setFilters(passwordInputFilters);
        passwordConfirmView.setFilters(passwordInputFilters);
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_register_til_registration));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::onBackPressed);
    }

    private void bindViews() {
        setupToolbar();
        scrollView = findViewById(R.id.id_scroll_view);
        firstNameView = findViewById(R.id.id_account_first_name_view);
        lastNameView = findViewById(R.id.id_account_last_name_view);
        firstNameKanaView = findViewById(R.id.id_account_first_name_kana_view);
        lastNameKanaView = findViewById(R.id.id_account_last_name_kana_view);
        genderView = findViewById(R.id.id_account_gender_view);
        countryView = findViewById(R.id.id_account_country_view);
        phoneView = findViewById(R.id.id_account_phone_view);
        emailView = findViewById(R.id.id_account_email_view);
        passwordView = findViewById(R.id.id_account_password_view);
        passwordConfirmView = findViewById(R.id.id_account_password_confirm_view);
        policyTextView = findViewById(R.id.id_register_policy_text);
        authDotView = findViewById(R.id.id_bottom_dot_view);
        nextButton = findViewById(R.id.id_next_button);

        // The starting country code comes from the locale; only MME lets the user change it
        // through the picker.
        countryCode = LocaleUtils.getCountryCode();
        if (FeatureFlags.isMarketMME()) {
            countryView.disableAutofill();
            countryView.setVisibility(View.VISIBLE);
            countryView.setText(LocaleUtils.getCountryName());
        } else {
            countryView.setVisibility(View.GONE);
        }

        // Bottom step dots: five when there is an email verification step, four without it.
        if (FeatureFlags.hasEmailVerificationStep()) {
            authDotView.updateIndicators(5, 5);
        } else {
            authDotView.updateIndicators(4, 4);
        }

        if (FeatureFlags.isMarketMME()) {
            genderView.setText(getString(R.string.app_register_tf_title_default));
            // The middle name, second last name and address slots exist only in the MME layout.
            middleNameView = findViewById(R.id.id_account_middle_name_view);
            secondLastNameView = findViewById(R.id.id_account_second_last_name_view);
            streetAddressViews = new SDMInputView[]{
                    findViewById(R.id.id_register_field1_view),
                    findViewById(R.id.id_register_field2_view),
                    findViewById(R.id.id_register_field3_view),
                    findViewById(R.id.id_register_field4_view),
                    findViewById(R.id.id_register_field5_view)
            };

            Map<Integer, String> hintMap = InputValidator.getAddressFormat(
                    getString(R.string.app_register_tf_street_address1),
                    getString(R.string.app_register_tf_street_address2),
                    getString(R.string.app_register_tf_street_address3),
                    getString(R.string.app_register_tf_city),
                    getString(R.string.app_register_tf_post_code)
            );
            // Hint map keys are 1-based slot positions, so slot i uses key i + 1, and a slot with
            // no key keeps its layout hint. Street address 2 and 3 are not required, and the
            // postcode slot takes any text up to 15 characters.
            for (int i = 0; i < streetAddressViews.length; ++i) {
                SDMInputView inputView = streetAddressViews[i];
                if (hintMap != null && hintMap.containsKey(i + 1)) {
                    String hint = hintMap.get(i + 1);
                    inputView.setHint(hint);
                    boolean required = hint != null
                            && !hint.equals(getString(R.string.app_register_tf_street_address2))
                            && !hint.equals(getString(R.string.app_register_tf_street_address3));
                    inputView.setRequired(required);
                    if (hint != null &&
                            hint.equals(getString(R.string.app_register_tf_post_code))) {
                        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                        inputView.setMaxLength(15);
                    }
                }
            }
        } else {
            genderView.setText(getString(R.string.app_select));
            if (FeatureFlags.isMarketMJO()) {
                // MJO binds the kana views again and adds the birthday field and a numeric home
                // phone of at most 10 characters.
                firstNameKanaView = findViewById(R.id.id_account_first_name_kana_view);
                lastNameKanaView = findViewById(R.id.id_account_last_name_kana_view);
                birthdayView = findViewById(R.id.id_account_birth_view);
                homePhoneView = findViewById(R.id.id_account_home_phone_view);
                homePhoneView.setInputType(InputType.TYPE_CLASS_NUMBER);
                homePhoneView.setMaxLength(10);
            } else {
                // Non-MJO layouts have the combined postcode, suburb and state field, which is
                // shown only with postcode search.
                postcodeSuburbView = findViewById(R.id.id_account_postcode_suburb_state_edit);
                if (FeatureFlags.usesPostcodeSearch()) {
                    postcodeSuburbView.setVisibility(View.VISIBLE);
                    postcodeSuburbView.disableAutofill();
                } else {
                    postcodeSuburbView.setVisibility(View.GONE);
                }
            }
            postcodeView = findViewById(R.id.id_account_zip_view);
            cityView = findViewById(R.id.id_account_city_view);
            addressLine1View = findViewById(R.id.id_account_addr1_view);
            addressLine2View = findViewById(R.id.id_account_addr2_view);
            stateView = findViewById(R.id.id_account_state_view);
            stateView.disableAutofill();
            // With postcode search the combined field takes the place of the separate postcode,
            // city and state fields, which are hidden.
            if (FeatureFlags.usesPostcodeSearch()) {
                postcodeView.setVisibility(View.GONE);
                cityView.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
            } else {
                postcodeView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
            }
            // Postcodes are either alphanumeric up to 15 characters or numeric with the configured
            // zip length.
            if (FeatureFlags.usesAlphanumericPostcode()) {
                postcodeView.setInputType(InputType.TYPE_CLASS_TEXT);
                postcodeView.setMaxLength(15);
            } else {
                postcodeView.setInputType(InputType.TYPE_CLASS_NUMBER);
                postcodeView.setMaxLength(SDMConfigDataUtil.getInstance().getZipCodeLength());
            }
            // Postcode-search markets take name and address length limits from InputValidator.
            if (FeatureFlags.usesPostcodeSearch()) {
                firstNameView.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.FIRST_NAME));
                lastNameView.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.LAST_NAME));
                addressLine1View.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.ADDRESS1));
                addressLine2View.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.ADDRESS2));
            }
        }

        passwordCheckView = findViewById(R.id.id_password_check_view);
        // Created before setupListeners, which registers this activity with it.
        rootViewPresenter = new KeyboardScrollHelper(findViewById(R.id.id_root_view), this);

        // Phone and email come from the intent and are shown read-only in a grey text colour.
        phoneView.setText(InputValidator.formatPhoneNumber(intentCountryCode, phone));
        phoneView.setEnable(false);
        phoneView.setTextColor(getResources().getColor(R.color.colord1d1d1, null));
        emailView.setText(email);
        emailView.setEnable(false);
        emailView.setTextColor(getResources().getColor(R.color.colord1d1d1, null));
        passwordView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordConfirmView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Long press and text actions are turned off on both password fields.
        passwordView.setLongPress(false);
        passwordConfirmView.setLongPress(false);
        passwordView.disableTextActions();
        passwordConfirmView.disableTextActions();
        policyTextView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        policyTextView.getPaint().setAntiAlias(true);
        if (passwordPolicy != null) {
            passwordCheckView.applyPolicy(passwordPolicy);
            setupInputFilters();
        }
        setupListeners();
    }

    /**
     * Called by RegisterSignUpCallback outside MME after a successful sign-up. With postcode
     * search it fetches the user status through RegisterRemoteRefreshCallback; otherwise it
     * updates the country with no callback.
     */
    final void refreshRemoteData() {
        if (FeatureFlags.usesPostcodeSearch()) {
            new SDMRemoteViewModel(this).fetchUserStatus(new RegisterRemoteRefreshCallback(this));
        } else {
            new SDMRemoteViewModel(this).updateCountryAndNotify((StartCallback) null);
        }
    }
}
