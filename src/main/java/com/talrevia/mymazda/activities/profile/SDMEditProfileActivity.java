/*
 * Edit-profile screen that picks a layout for the current market, reads the cached profile, binds
 * only the views that market uses, fills them, validates on submit and sends an edit request.
 * onCreateActivity runs loadProfile, then bindViews, which wires listeners and ends in
 * populateFields; submitting runs hasInvalidFields, then submitProfile, which builds the request
 * with buildEditRequest and hands it to the view model with an UpdateProfileCallback that later
 * calls showSuccessDialog. userInfo, personalData, birthDate, countryCode and postcodeModel are
 * shared between filling the form, the pickers and building the request. onActivityResultHook
 * refreshes the phone after request 103 and the postcode after request 119.
 */
package com.talrevia.mymazda.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;
import app.ui.PairActionCallback;
import app.ui.TextCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;
import app.util.PickerDialogs;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterPhoneActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.constants.DeleteAccountEnum;
import com.talrevia.mymazda.constants.ProfileEnum;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchModel;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInformation;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.profile.SDMEditProfileRequest;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Most view fields stay null unless the current market's branch in bindViews binds them, so later
 * code either null-checks them or branches on the same market flags before touching them.
 */
public class SDMEditProfileActivity extends SDMBaseActivity {
    /**
     * Package-private so UpdateProfileCallback can read the mail address for tracking; loaded from
     * the cache by loadProfile.
     */
    SDMUserInfo userInfo;
    private SDMPersonalDataInfo personalData;
    /**
     * Set from the profile in populateFields or by the date picker; sent only for MJO and also
     * read by UpdateProfileCallback for tracking.
     */
    Date birthDate;
    /**
     * Country code sent in the request; set by populateFields or pickCountry, and it stays null
     * when the country field is visible but the profile has no country name and nothing is picked.
     */
    public String countryCode;
    private SDMInputView genderView;
    private SDMInputView firstNameView, middleNameView;
    private SDMInputView lastNameView, secondLastNameView;
    private SDMInputView firstNameKanaView, lastNameKanaView, birthView;
    private SDMInputView zipView, stateView, cityView, address1View, address2View;
    private SDMInputView emailView, phoneView, postcodeSuburbStateView;
    private SDMInputView homePhoneView;
    private SDMInputView countryView;
    private SDMInputView jafContractorView, jafMembershipView, mzContractorView, mzCustomerNumberView;
    private SDMInputView[] streetFieldViews;
    private TextView deactivateAccountText;
    private Button submitButton;
    /**
     * MA only: built from the profile in populateFields, replaced by the result of request 119,
     * and the source of city, postcode and state in the request.
     */
    private SDMPostcodeSearchModel postcodeModel;
    private ScrollView scrollView;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The default layout serves every market except MME and MJO, which get their own layouts
        // below.
        int layoutId = R.layout.activity_edit_profile;
        if (FeatureFlags.isMarketMME()) {
            layoutId = R.layout.activity_mme_edit_profile;
        } else if (FeatureFlags.isMarketMJO()) {
            layoutId = R.layout.activity_mjo_edit_profile;
        }
        setContentView(layoutId);

        // Set the status bar color
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("Edit Profile", "profile", null, "update", "edit_profile", true);

        // loadProfile must run first because bindViews ends in populateFields, which reads
        // userInfo and personalData.
        loadProfile();
        bindViews();
    }

    /**
     * When the profile or its user information is missing, personalData keeps its previous value:
     * null on first load, or the old value when called again from onActivityResultHook.
     */
    private void loadProfile() {
        userInfo = SDMAppDataUtil.getInstance().getProfileInfo();
        if (this.userInfo != null && this.userInfo.getUserInformation() != null) {
            this.personalData = this.userInfo.getUserInformation().getPersonalData();
        }
    }

    /**
     * The name, phone, submit and deactivate views are bound for all markets; MME then binds five
     * configurable address slots, while all other markets bind fixed zip, city, state, address and
     * email fields.
     */
    private void bindViews() {
        // Toolbar
        setupToolbar();
        scrollView = findViewById(R.id.id_edit_profile_scroll);

        firstNameView = findViewById(R.id.id_profile_first_name_edit);
        lastNameView = findViewById(R.id.id_profile_last_name_edit);
        phoneView = findViewById(R.id.id_profile_number_edit);
        submitButton = findViewById(R.id.id_profile_submit_text);
        deactivateAccountText = findViewById(R.id.id_deactive_account_text);

        if (FeatureFlags.isMarketMME()) {
            genderView = findViewById(R.id.id_profile_gender_view);
            middleNameView = findViewById(R.id.id_profile_middle_name_edit);
            secondLastNameView = findViewById(R.id.id_profile_second_last_name_edit);
            countryView = findViewById(R.id.id_profile_country_edit);
            // Not focusable, so a tap goes to the click listener and its picker rather than to
            // text entry.
            countryView.setFocusable(false);
            streetFieldViews = new SDMInputView[]{
                    findViewById(R.id.id_profile_field1_edit),
                    findViewById(R.id.id_profile_field2_edit),
                    findViewById(R.id.id_profile_field3_edit),
                    findViewById(R.id.id_profile_field4_edit),
                    findViewById(R.id.id_profile_field5_edit)
            };
            final String address1Placeholder = getString(R.string.app_register_tf_street_address1);
            final String address2Placeholder = getString(R.string.app_register_tf_street_address2);
            final String address3Placeholder = getString(R.string.app_register_tf_street_address3);
            final String cityPlaceholder = getString(R.string.app_register_tf_city);
            final String postcodePlaceholder = getString(R.string.app_register_tf_post_code);
            // The map is keyed by 1-based slot position and gives the placeholder for that slot,
            // which is why the loop looks up i + 1; for example, if key 3 maps to the city
            // placeholder, the third view gets the city hint and is marked required.
            Map<Integer, String> addressFormat = InputValidator.getAddressFormat(address1Placeholder, address2Placeholder, address3Placeholder, cityPlaceholder, postcodePlaceholder);
            // The hint set here becomes the identity of each slot: hasInvalidFields and
            // buildEditRequest route slots by comparing their hint with these same strings, so the
            // two must stay in step.
            for (int i = 0, size = streetFieldViews.length; i < size; i++) {
                SDMInputView inputView = streetFieldViews[i];
                if (addressFormat != null && addressFormat.containsKey(i + 1)) {
                    String hint = addressFormat.get(i + 1);
                    inputView.setHint(hint);
                    // Every slot with a mapped hint is required except the address2 and address3
                    // slots.
                    inputView.setRequired(hint != null &&
                            !hint.equals(address2Placeholder) &&
                            !hint.equals(address3Placeholder));

                    // The postcode slot accepts free text up to 15 characters instead of the
                    // layout's input type.
                    if (hint != null && hint.equals(postcodePlaceholder)) {
                        inputView.setInputType(InputType.TYPE_CLASS_TEXT);
                        inputView.setMaxLength(15);
                    }
                }
            }
        } else {
            // Gender is bound for MNAO, MCI and MA but shown only for MCI and MA; the combined
            // postcode, suburb and state field is shown only for MA and is not focusable, so a tap
            // opens the postcode screen.
            if (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                genderView = findViewById(R.id.id_profile_gender_view);
                if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                    genderView.setVisibility(View.VISIBLE);
                } else {
                    genderView.setVisibility(View.GONE);
                }

                postcodeSuburbStateView = findViewById(R.id.id_profile_postcode_suburb_state_edit);
                if (FeatureFlags.isMarketMA()) {
                    postcodeSuburbStateView.setVisibility(View.VISIBLE);
                    postcodeSuburbStateView.setFocusable(false);
                } else {
                    postcodeSuburbStateView.setVisibility(View.GONE);
                }
            }

            zipView = findViewById(R.id.id_profile_zip_edit);
            // MCI allows text postcodes up to 15 characters; other markets take digits only,
            // capped at the configured zip length.
            if (FeatureFlags.isMarketMCI()) {
                zipView.setInputType(InputType.TYPE_CLASS_TEXT);
                zipView.setMaxLength(15);
            } else {
                zipView.setInputType(InputType.TYPE_CLASS_NUMBER);
                zipView.setMaxLength(SDMConfigDataUtil.getInstance().getZipCodeLength());
            }
            cityView = findViewById(R.id.id_profile_city_edit);
            address1View = findViewById(R.id.id_profile_address1_edit);
            address2View = findViewById(R.id.id_profile_address2_edit);
            stateView = findViewById(R.id.id_profile_state_edit);
            // Not focusable, so the state can only be set through the picker wired in
            // bindClickListeners.
            stateView.setFocusable(false);
            emailView = findViewById(R.id.id_profile_email_edit);

            // MA hides zip, city and state because the postcode, suburb and state field replaces
            // them; the views stay bound but buildEditRequest reads postcodeModel for MA instead.
            if (FeatureFlags.isMarketMA()) {
                zipView.setVisibility(View.GONE);
                cityView.setVisibility(View.GONE);
                stateView.setVisibility(View.GONE);
            } else {
                zipView.setVisibility(View.VISIBLE);
                cityView.setVisibility(View.VISIBLE);
                stateView.setVisibility(View.VISIBLE);
            }

            if (FeatureFlags.isMarketMA()) {
                // MA caps name and address lengths with limits from InputValidator.
                firstNameView.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.FIRST_NAME));
                lastNameView.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.LAST_NAME));
                address1View.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.ADDRESS1));
                address2View.setMaxLength(InputValidator.getLengthLimit(ProfileEnum.ADDRESS2));
            }

            // MJO sits inside the non-MME branch, so it also gets the zip, city, state, address
            // and email fields in addition to kana, birth date, home phone and membership fields.
            if (FeatureFlags.isMarketMJO()) {
                firstNameKanaView = findViewById(R.id.id_profile_first_name_kana_view);
                lastNameKanaView = findViewById(R.id.id_profile_last_name_kana_view);
                birthView = findViewById(R.id.id_profile_birth_edit);
                jafContractorView = findViewById(R.id.id_vehicle_jaf_contractor_edit);
                jafMembershipView = findViewById(R.id.id_vehicle_jaf_membership_edit);
                mzContractorView = findViewById(R.id.id_vehicle_mz_contractor_edit);
                mzCustomerNumberView = findViewById(R.id.id_vehicle_mz_contractor_number_edit);

                homePhoneView = findViewById(R.id.id_profile_home_phone_view);
                homePhoneView.setInputType(InputType.TYPE_CLASS_NUMBER);
                // Home phone is digits only with at most 10 characters.
                homePhoneView.setMaxLength(10);
            }
        }

        // Listeners are wired before the fields are filled; populateFields only sets text.
        bindClickListeners();
        populateFields();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_profile_btn_edit_profile));
        // The back arrow goes through onBackPressed, which finishes without setting a result.
        setLeftClickListener(this::onBackPressed);
    }

    /**
     * Wires the click listeners of the form's fields and buttons
     */
    private void bindClickListeners() {
        if (genderView != null) {
            genderView.setOnClickListener((Consumer<Object>) v -> pickGender());
        }
        if (postcodeSuburbStateView != null) {
            postcodeSuburbStateView.setOnClickListener((Consumer<Object>) v -> {
                // Opens the postcode search with the current model; its result comes back under
                // request code 119 and is handled in onActivityResultHook.
                Intent postcodeIntent = new Intent(this, SDMEditPostcodeActivity.class);
                postcodeIntent.putExtra("fromRegistration", false);
                postcodeIntent.putExtra("currentPostcode", postcodeModel);
                startActivityForResult(postcodeIntent, 119);
                overridePendingTransition(0, 0);
            });
        }
        if (stateView != null) {
            stateView.setOnClickListener((Consumer<Object>) v -> {
                AppUtils.hideKeyboard(this);
                // The picked state replaces the field text and clears any earlier error; the
                // second callback value is not used.
                PickerDialogs.showRegisterStatePicker(SDMEditProfileActivity.this, stateView.getText(), (result, code) -> {
                    stateView.clearError();
                    stateView.setText(result);
                });
            });
        }
        // Checked once at bind time, so a country field hidden by the layout never gets a picker.
        if (countryView != null && countryView.getVisibility() == View.VISIBLE) {
            countryView.setOnClickListener((Consumer<Object>) v -> pickCountry());
        }
        if (birthView != null) {
            birthView.setOnClickListener((Consumer<Object>) view -> pickBirthDate());
        }

        // The phone field's right button starts the change phone flow
        phoneView.setOnRightButtonClickListener(v -> {
            // Starts the change-phone flow with the current number; a RESULT_OK for request 103
            // makes onActivityResultHook reload the cached profile and refresh the phone text.
            Intent loginPhoneIntent = new Intent();
            loginPhoneIntent.setClass(this, SDMVerifyEnterPhoneActivity.class);
            loginPhoneIntent.putExtra("fromPage", 2);
            loginPhoneIntent.putExtra("phoneNumber", phoneView.getText());
            startActivityForResult(loginPhoneIntent, 103);
        });

        if (emailView != null) {
            // Started without expecting a result, so the email field is not refreshed on return.
            emailView.setOnRightButtonClickListener(v -> {
                Intent changeEmailIntent = new Intent();
                changeEmailIntent.setClass(this, SDMChangeEmailActivity.class);
                startActivity(changeEmailIntent);
            });
        }

        bindClick(submitButton, v -> {
            // hasInvalidFields returns true when any field is invalid, so the request is
            // sent only when it returns false.
            if (!hasInvalidFields()) {
                AnalyticsTracker.trackAction("profile", null, "update", "edit_profile", "form", "submit", "submit");
                submitProfile();
            }
        });

        bindClick(deactivateAccountText, v -> {
            AnalyticsTracker.trackPoiAction("profile", null, null, null, null, null, "update", "edit_profile", "form", "link", "delete_account");
            // Hands off to the delete-account flow, tagged with the edit-profile origin.
            startDeleteAccount(DeleteAccountEnum.EDIT_PROFILE);
        });
    }

    /**
     * Validates the form; scrolls to the first invalid field and returns true if any field is invalid
     */
    private boolean hasInvalidFields() {
        // Each validate call returns true when its field is invalid and is expected to show that
        // field's error; every check runs even after a failure, so all errors appear at once, and
        // errorViews keeps check order so index 0 is the first failing field checked.
        List<SDMInputView> errorViews = new ArrayList<>();
        boolean hasError = false;

        // First and last names get the full name check, while middle and second last names only
        // get a character check.
        if (firstNameView != null && firstNameView.validateName()) {
            errorViews.add(firstNameView);
            hasError = true;
        }

        if (middleNameView != null && middleNameView.validateNameCharacters()) {
            errorViews.add(middleNameView);
            hasError = true;
        }

        if (lastNameView != null && lastNameView.validateName()) {
            errorViews.add(lastNameView);
            hasError = true;
        }

        if (secondLastNameView != null && secondLastNameView.validateNameCharacters()) {
            errorViews.add(secondLastNameView);
            hasError = true;
        }

        if (firstNameKanaView != null && firstNameKanaView.validateKana()) {
            errorViews.add(firstNameKanaView);
            hasError = true;
        }

        if (lastNameKanaView != null && lastNameKanaView.validateKana()) {
            errorViews.add(lastNameKanaView);
            hasError = true;
        }

        // MME validates its slots by hint: the address3 slot is skipped, the postcode slot
        // (matched ignoring case) gets the postcode format check, and every other slot gets the
        // address check.
        if (FeatureFlags.isMarketMME()) {
            final String postCodeLabel = getString(R.string.app_register_tf_post_code);
            for (SDMInputView fieldView : streetFieldViews) {
                String fieldHint = fieldView.getHint();
                if (!fieldHint.equals(getString(R.string.app_register_tf_street_address3))) {
                    boolean invalidField = fieldHint.equalsIgnoreCase(postCodeLabel) ? fieldView.validatePostcodeFormat() : fieldView.validateAddress();
                    if (invalidField) {
                        errorViews.add(fieldView);
                        hasError = true;
                    }
                }
            }
        } else {
            // MA validates the chosen postcode model through the combined field instead of the
            // hidden zip, state and city fields.
            if (FeatureFlags.isMarketMA()) {
                if (postcodeSuburbStateView != null && postcodeSuburbStateView.validatePostcode(postcodeModel)) {
                    errorViews.add(postcodeSuburbStateView);
                    hasError = true;
                }
            } else {
                if (zipView != null && zipView.validatePostcodeFormat()) {
                    errorViews.add(zipView);
                    hasError = true;
                }

                if (stateView != null && stateView.validateState()) {
                    errorViews.add(stateView);
                    hasError = true;
                }

                if (cityView != null && cityView.validateAddress()) {
                    errorViews.add(cityView);
                    hasError = true;
                }
            }

            if (address1View != null && address1View.validateAddress()) {
                errorViews.add(address1View);
                hasError = true;
            }

            if (address2View != null && address2View.validateAddress()) {
                errorViews.add(address2View);
                hasError = true;
            }
        }

        // countryView is only bound for MME, so this check only runs there.
        if (countryView != null && countryView.validateCountry()) {
            errorViews.add(countryView);
            hasError = true;
        }

        if (hasError && errorViews.size() > 0) {
            final SDMInputView firstErrorView = errorViews.get(0);
            // Scrolls only when the first invalid field would sit under a 170 dp keyboard area,
            // bringing its top to the top of the scroll view.
            if (InputValidator.isViewHiddenByKeyboard(firstErrorView, DimensionUtil.dpToPx(this, 170F))) {
                scrollView.smoothScrollTo(0, firstErrorView.getTop());
            }
        }

        return hasError;
    }

    /**
     * Finishes without setting a result, so the caller receives the default cancelled result.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Obtain a new user object based on the values in the form
     */
    private SDMEditProfileRequest buildEditRequest() {
        final String firstName;
        final String lastName;
        if (FeatureFlags.isMarketMJO()) {
            // The first field holds the family name here
            firstName = lastNameView.getText();
            lastName = firstNameView.getText();
        } else {
            firstName = firstNameView.getText();
            lastName = lastNameView.getText();
        }

        // Fields with no bound view contribute empty strings, so every value below is a non-null
        // string when its view exists.
        final String sex = genderView != null ? genderView.getText() : "";
        final String middleName = middleNameView != null ? middleNameView.getText() : "";
        final String secondLastName = secondLastNameView != null ? secondLastNameView.getText() : "";
        final String firstNameKana = firstNameKanaView != null ? firstNameKanaView.getText() : "";
        final String lastNameKana = lastNameKanaView != null ? lastNameKanaView.getText() : "";
        String street1, street2, street3, city, postcode, state;
        if (FeatureFlags.isMarketMME()) {
            // Each MME slot is routed by its hint; a value whose hint matches none of the five
            // placeholders stays empty.
            street1 = street2 = street3 = city = postcode = "";
            for (SDMInputView streetView : streetFieldViews) {
                if (streetView.getHint().equals(getString(R.string.app_register_tf_street_address1))) {
                    street1 = streetView.getText();
                } else if (streetView.getHint().equals(getString(R.string.app_register_tf_street_address2))) {
                    street2 = streetView.getText();
                } else if (streetView.getHint().equals(getString(R.string.app_register_tf_street_address3))) {
                    street3 = streetView.getText();
                } else if (streetView.getHint().equals(getString(R.string.app_register_tf_city))) {
                    city = streetView.getText();
                } else if (streetView.getHint().equals(getString(R.string.app_register_tf_post_code))) {
                    postcode = streetView.getText();
                }
            }
        } else {
            street1 = address1View.getText();
            street2 = address2View.getText();

            // MA takes city and postcode from the chosen postcode model, leaving both empty when
            // none exists.
            if (FeatureFlags.isMarketMA()) {
                street3 = city = postcode = "";
                if (postcodeModel != null) {
                    city = postcodeModel.getSuburb();
                    postcode = postcodeModel.getPostcode();
                }
            } else {
                street3 = "";
                city = cityView.getText();
                postcode = zipView.getText();
            }
        }
        // State comes from the postcode model for MA; otherwise from the state field upper-cased,
        // so "ca" is sent as "CA".
        if (FeatureFlags.isMarketMA()) {
            if (postcodeModel != null) {
                state = postcodeModel.getState();
            } else {
                state = "";
            }
        } else {
            if (stateView != null) {
                state = stateView.getText();
            } else {
                state = "";
            }
            if (!TextUtils.isEmpty(state)) {
                state = state.toUpperCase();
            }
        }

        // Home phone is sent with its formatting stripped; markets without the field send the
        // stripped empty string.
        String homePhone = InputValidator.stripPhoneFormatting(homePhoneView != null ? homePhoneView.getText() : "");
        String jafContractor = jafContractorView != null ? jafContractorView.getText() : "";
        String jafMembership = jafMembershipView != null ? jafMembershipView.getText() : "";
        String mzContractor = mzContractorView != null ? mzContractorView.getText() : "";
        String mzCustomerNumber = mzCustomerNumberView != null ? mzCustomerNumberView.getText() : "";

        // Create the new profile object after validation
        final SDMEditProfileRequest updatedUser = new SDMEditProfileRequest();

        // Account info
        final String genderCode = InputValidator.getSalutationCode(this, sex);
        // The displayed salutation is mapped back to a code, and an empty code is sent as null;
        // MME and MA send it as prefix and the others as gender, matching how populateFields reads
        // prefix or sex.
        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            updatedUser.setPrefix(TextUtils.isEmpty(genderCode) ? null : genderCode);
        } else {
            updatedUser.setGender(TextUtils.isEmpty(genderCode) ? null : genderCode);
        }
        updatedUser.setStreet1(street1);
        updatedUser.setStreet2(street2);
        // MME sends street3, middle name and second last name but no state; all other markets send
        // the state instead.
        if (FeatureFlags.isMarketMME()) {
            updatedUser.setStreet3(street3);
            updatedUser.setMiddleName(middleName);
            updatedUser.setSecondLastName(secondLastName);
        } else {
            updatedUser.setState(state);
        }
        updatedUser.setFirstName(firstName);
        updatedUser.setLastName(lastName);
        updatedUser.setCity(city);
        // countryCode may be null here when populateFields found no country name and nothing was
        // picked.
        updatedUser.setCountry(countryCode);
        updatedUser.setZipcode(postcode);
        if (birthDate != null && FeatureFlags.isMarketMJO()) {
            updatedUser.setBirthday(DateFormatUtils.formatDateAsIsoMidnight(birthDate));
        }

        // Extended Info
        SDMUserInformation userInfoData = new SDMUserInformation();
        // The address is repeated in a separate personal-data object that is serialized to JSON
        // below.
        SDMPersonalDataInfo personalDataInfo = new SDMPersonalDataInfo();
        if (FeatureFlags.isMarketMJO()) {
            // Crossed like the names: firstNameKanaView holds the family name kana, as filled in
            // populateFields.
            personalDataInfo.setFamilyNameKana(firstNameKana);
            personalDataInfo.setFirstNameKana(lastNameKana);
        }
        personalDataInfo.setStreetAddress1(street1);
        personalDataInfo.setStreetAddress2(street2);
        personalDataInfo.setCity(city);
        personalDataInfo.setCountry(countryCode);
        if (FeatureFlags.isMarketMME()) {
            personalDataInfo.setStreetAddress3(street3);
        } else {
            personalDataInfo.setState(state);
            if (FeatureFlags.isMarketMJO()) {
                personalDataInfo.setFixPhoneNumber(homePhone);
            }
        }
        personalDataInfo.setPostalCode(postcode);
        userInfoData.setPersonalData(personalDataInfo);
        if (FeatureFlags.isMarketMJO()) {
            SDMUserInformation.SDMEnrollInfo jafEnrollInfo = new SDMUserInformation.SDMEnrollInfo();
            jafEnrollInfo.setContractorName(jafContractor);
            jafEnrollInfo.setMembershipNumber(jafMembership);
            userInfoData.setJafEnrollmentInformation(jafEnrollInfo);

            SDMUserInformation.SDMCardInfo mzPlusCardInfo = new SDMUserInformation.SDMCardInfo();
            mzPlusCardInfo.setContractorName(mzContractor);
            mzPlusCardInfo.setCustomerNumber(mzCustomerNumber);
            userInfoData.setMzPlusCardInformation(mzPlusCardInfo);
        }

        // The extended info is attached as a JSON string rather than a nested object.
        Gson gson = new Gson();
        updatedUser.setUserInformation(gson.toJson(userInfoData));

        return updatedUser;
    }

    /**
     * Package-private so UpdateProfileCallback can call it once the edit succeeds; OK sets
     * RESULT_OK with the cached userInfo as the "profile" extra and closes the screen.
     */
    final void showSuccessDialog() {
        showDialog(R.string.app_profile_btn_edit_profile, R.string.app_profile_dg_ctn_success_profile_update,
                R.string.app_ok, 0, new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("profile", userInfo);
                        // When the flag is on and the upper-cased state differs from a non-null
                        // cached state, the result carries updateState and the cached personalData
                        // is updated in place to the new state.
                        if (FeatureFlags.isCvStateActiveMnao()) {
                            if (stateView != null) {
                                String newState = stateView.getText();
                                if (!TextUtils.isEmpty(newState)) {
                                    newState = newState.toUpperCase();
                                }
                                if (personalData != null && personalData.getState() != null && !personalData.getState().equals(newState)) {
                                    returnIntent.putExtra("updateState", true);
                                    personalData.setState(newState);
                                }
                            }
                        }
                        SDMEditProfileActivity.this.setResult(RESULT_OK, returnIntent);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {}
                });
    }

    /**
     * Stores the picked code for the request and shows the country name in the field.
     */
    private void pickCountry() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showRegionCountryPicker(this, true, countryView.getText(), model -> {
            countryView.clearError();
            countryCode = model.getCountryCode();
            countryView.setText(model.getCountryName());
        });
    }

    /**
     * Only the display text is kept; buildEditRequest maps it back to a salutation code.
     */
    private void pickGender() {
        AppUtils.hideKeyboard(this);
        PickerDialogs.showAccountPrefixPicker(this, genderView.getText(), (TextCallback) text -> genderView.setText(text));
    }

    private void pickBirthDate() {
        // The picker opens on the current birthDate, which may be null; the chosen date replaces
        // it and is shown formatted.
        PickerDialogs.showTimePicker(this, birthDate, (time, dialog) -> {
            birthDate = time;
            birthView.setText(DateFormatUtils.formatProfileBirthDate(birthDate));
        });
    }

    /**
     * Fills nothing when no profile is cached; the local countryCode is always assigned together
     * with the field of the same name.
     */
    private void populateFields() {
        if (userInfo != null) {
            String countryCode;

            // Use the country from the profile or the default country code
            if (countryView != null && countryView.getVisibility() == View.VISIBLE) {
                if (personalData != null && !TextUtils.isEmpty(personalData.getCountryName())) {
                    countryView.setText(personalData.getCountryName());
                    countryCode = personalData.getCountry();
                    this.countryCode = countryCode;
                }
            } else {
                countryCode = LocaleUtils.getCountryCode();
                this.countryCode = countryCode;
            }

            if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                // Sex
                String sex = !FeatureFlags.isMarketMME() && !FeatureFlags.isMarketMA() ? userInfo.getSex() : userInfo.getPrefix();
                int sexResId = InputValidator.getSalutationResId(sex);
                if (sexResId != 0) {
                    genderView.setText(getString(sexResId));
                } else {
                    genderView.setText("");
                }
            }

            // Name
            if (FeatureFlags.isMarketMJO()) {
                // MJO shows the family name in the first name field, the reverse of what
                // buildEditRequest undoes when reading the form.
                firstNameView.setText(userInfo.getFamilyName());
                lastNameView.setText(userInfo.getFirstName());
            }
            else {
                firstNameView.setText(userInfo.getFirstName());
                lastNameView.setText(userInfo.getFamilyName());
            }

            // Phone
            if (personalData != null) {
                phoneView.setText(personalData.getFormatPhoneNumber());
            }

            if (FeatureFlags.isMarketMME()) {
                middleNameView.setText(userInfo.getMiddleName());
                secondLastNameView.setText(userInfo.getSecondLastName());
                if (personalData != null) {
                    // The same slot mapping as in bindViews, fed with the stored values instead of
                    // placeholders, so each slot receives the value whose placeholder it shows.
                    Map<Integer, String> addressMap = InputValidator.getAddressFormat(personalData.getStreetAddress1(), personalData.getStreetAddress2(), personalData.getStreetAddress3(), personalData.getCity(), personalData.getPostalCode());
                    for (int i = 0, length = streetFieldViews.length; i < length; i++) {
                        SDMInputView streetView = streetFieldViews[i];
                        if (addressMap != null && addressMap.containsKey(i + 1)) {
                            streetView.setText(addressMap.get(i + 1));
                        }
                    }
                }
            } else {
                emailView.setText(userInfo.getMailAddress());
                if (personalData != null) {
                    // Address
                    address1View.setText(personalData.getStreetAddress1());
                    address2View.setText(personalData.getStreetAddress2());

                    if (FeatureFlags.isMarketMA()) {
                        // MA rebuilds a postcode model from the stored zip, city and state, so the
                        // form can be submitted without visiting the postcode screen.
                        postcodeModel = new SDMPostcodeSearchModel();
                        postcodeModel.setPostcode(personalData.getZipCode());
                        postcodeModel.setSuburb(personalData.getCity());
                        postcodeModel.setState(personalData.getState());

                        postcodeSuburbStateView.setText(postcodeModel.getDisplayPostcode());
                    } else {
                        cityView.setText(personalData.getCity());
                        zipView.setText(personalData.getZipCode());
                        stateView.setText(personalData.getState());
                    }
                }

                if (FeatureFlags.isMarketMJO()) {
                    // The birthday is parsed only when present; a failed or skipped parse leaves
                    // birthDate as it was and the field untouched.
                    if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                        this.birthDate = DateFormatUtils.parseBirthDate(userInfo.getBirthday());
                    }
                    if (this.birthDate != null) {
                        birthView.setText(DateFormatUtils.formatProfileBirthDate(this.birthDate));
                    }
                    if (personalData != null) {
                        firstNameKanaView.setText(personalData.getFamilyNameKana());
                        lastNameKanaView.setText(personalData.getFirstNameKana());
                    }
                    String clearFormatHomeNumber = "";
                    // Home phone falls back to an empty string when the profile has no cleared
                    // number.
                    if (personalData != null && !TextUtils.isEmpty(personalData.getClearFormatHomeNumber())) {
                        clearFormatHomeNumber = personalData.getClearFormatHomeNumber();
                    }
                    homePhoneView.setText(clearFormatHomeNumber);

                    if (userInfo.getUserInformation() != null && userInfo.getUserInformation().getJafEnrollmentInformation() != null) {
                        jafContractorView.setText(userInfo.getUserInformation().getJafEnrollmentInformation().getContractorName());
                        jafMembershipView.setText(userInfo.getUserInformation().getJafEnrollmentInformation().getMembershipNumber());
                    }

                    if (userInfo.getUserInformation() != null && userInfo.getUserInformation().getMzPlusCardInformation() != null) {
                        mzContractorView.setText(userInfo.getUserInformation().getMzPlusCardInformation().getContractorName());
                        mzCustomerNumberView.setText(userInfo.getUserInformation().getMzPlusCardInformation().getCustomerNumber());
                    }
                }
            }
        }
    }

    /**
     * A new view model is created for each submit; the request is also handed to the callback for
     * tracking.
     */
    private void submitProfile() {
        showProgress();
        final SDMEditProfileRequest newProfile = buildEditRequest();
        new SDMAuthViewModel(this).editProfile(newProfile, new UpdateProfileCallback(this, newProfile));
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // After a successful phone change the cached profile is reloaded and only the phone text
        // is refreshed.
        if (resultCode == RESULT_OK && requestCode == 103) {
            loadProfile();
            if (userInfo != null && personalData != null) {
                phoneView.setText(personalData.getFormatPhoneNumber());
            }
        } else if (FeatureFlags.isMarketMA() && requestCode == 119) {
            if (resultCode == RESULT_OK && data != null) {
                SDMPostcodeSearchModel latestPostcode = (SDMPostcodeSearchModel) data.getSerializableExtra("postcodeSearchResult");
                if (latestPostcode != null) {
                    postcodeModel = latestPostcode;
                }
            }
            if (postcodeModel != null) {
                postcodeSuburbStateView.setText(postcodeModel.getDisplayPostcode());
            }
            postcodeSuburbStateView.validatePostcode(postcodeModel);
        }
    }
}
