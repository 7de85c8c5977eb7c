/*
 * Shows the signed-in user's profile on a screen whose layout and fields depend on the market
 * flags. onCreateActivity picks the layout, records a screen view, reads the cached profile
 * through loadProfile and then calls bindViews, which looks up the views for the active market,
 * wires the toolbar menu and the CP account button and ends by calling populateProfile. userInfo
 * and personalData are the shared state that populateProfile renders; loadProfile fills them from
 * the app cache and fetchProfile fills them from the network after an edit. Results from the edit
 * screen (102) and the CP link form (116) come back through onActivityResultHook, which refreshes
 * the button or the profile.
 */
package com.talrevia.mymazda.activities.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMPersonalDataInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfo;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lib.statusbar.StatusBarUtil;

/**
 * Most view fields stay null unless the matching market branch in bindViews looks them up.
 * populateProfile reads only the fields that belong to the same branch, so both methods must test
 * the flags in the same order.
 */
public class SDMMyProfileActivity extends SDMBaseActivity {
    private TextView nameText;
    private TextView vehicleText;
    private TextView mobilePhoneText;
    private TextView homePhoneText;
    private TextView emailText;
    private TextView addressText;
    private TextView birthText;
    private TextView contractorText;
    private TextView membershipText;
    private TextView contractorNameText;
    private TextView contractorNoText;

    private TextView titleText;
    private TextView firstNameText;
    private TextView middleNameText;
    private TextView lastNameText;
    private TextView secondLastNameText;
    private TextView countryText;
    /**
     * fieldLabels and fieldTexts are filled only for MME and always hold five entries. Array index
     * i lines up with key i + 1 of the address format map.
     */
    private TextView[] fieldLabels;
    private TextView[] fieldTexts;

    //MCI
    private TextView street1Text;
    private TextView street2Text;
    private TextView cityText;
    private TextView stateText;
    private TextView postcodeText;

    //MNAO
    private LinearLayout cpAccountLayout;
    private TextView cpAccountLinkText;

    /**
     * userInfo and personalData are package-private and are replaced from two sources: the cache
     * in loadProfile and the fetched response in fetchProfile.
     */
    SDMUserInfo userInfo;
    SDMPersonalDataInfo personalData;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The branch order matters because only the first matching flag counts. MCI and MA share
        // one layout, and bindViews must test the flags the same way so the view ids it looks up
        // exist in the chosen layout.
        int layoutID;
        if (FeatureFlags.isMarketMME()) {
            layoutID = R.layout.activity_mme_my_profile;
        } else if (FeatureFlags.isMarketMJO()) {
            layoutID = R.layout.activity_mjo_my_profile;
        } else if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
            layoutID = R.layout.activity_mci_my_profile;
        } else {
            layoutID = R.layout.activity_my_profile;
        }

        setContentView(layoutID);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Guests are tracked as the demo remote screen and signed-in users as the profile screen.
        // The last argument differs between the two calls.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "profile", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("profile", "profile", null, null, "user_info", true);
        }
        // loadProfile must run before bindViews, because bindViews ends with populateProfile,
        // which reads userInfo and personalData.
        loadProfile();
        bindViews();
    }

    /**
     * Runs when the button is pressed while the CP status is 1. On success the stored status is
     * cleared to null, so updateCpAccountButton switches back to the link label and background.
     */
    private void refreshCpUserStatus() {
        showProgress();
        new SDMPoiSearchViewModel(this).getUserInfo(new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse baseResponse) {
                super.onSuccess(baseResponse);
                SDMAppDataUtil.getInstance().setCpUserStatus(null);
                updateCpAccountButton();
            }
        });
    }

    /**
     * Called after the edit screen returns OK. If the response carries no user information,
     * personalData keeps its earlier value while userInfo is replaced, and populateProfile then
     * redraws from that pair.
     */
    private void fetchProfile() {
        showProgress();
        new SDMRemoteViewModel(this).fetchUserInfo(new ApiCallback<SDMUserInfoResponse>() {
            @Override
            public void onSuccess(SDMUserInfoResponse response) {
                super.onSuccess(response);
                // A null response leaves both fields and the screen unchanged.
                if (response != null) {
                    userInfo = response.getUserInfo();
                    if (userInfo != null && userInfo.getUserInformation() != null) {
                        personalData = userInfo.getUserInformation().getPersonalData();
                    }
                    populateProfile();
                }
            }
        });
    }

    private void bindClickListeners() {
        // Each menu entry opens its own screen. Only the edit profile screen is started for a
        // result, so onActivityResultHook can refetch the profile afterwards.
        rightMenuPopup.setOnItemClickListener(rightMenuEnum -> {
            Intent intent;
            if (rightMenuEnum == RightMenuEnum.MENU_CHANGE_EMAIL) {
                intent = new Intent();
                intent.setClass(SDMMyProfileActivity.this, SDMChangeEmailActivity.class);
                startActivity(intent);
            } else if (rightMenuEnum == RightMenuEnum.MENU_CHANGE_PASSWORD) {
                intent = new Intent(SDMMyProfileActivity.this, SDMChangePasswordActivity.class);
                startActivity(intent);
            } else if (rightMenuEnum == RightMenuEnum.MENU_EDIT_PROFILE) {
                intent = new Intent(SDMMyProfileActivity.this, SDMEditProfileActivity.class);
                // 102: request code of the edit profile screen
                startActivityForResult(intent, 102);
            }
        });
        // cpAccountLinkText is assigned only in the MNAO path of bindViews, so other markets get
        // no click handler here.
        if (cpAccountLinkText != null) {
            bindClick((View) cpAccountLinkText, view -> {
                // getCpUserStatus returns an Integer, so it is null-checked before the comparison
                // to avoid an unboxing exception. Status 1 is the state in which the button shows
                // the unlink label. Any other value, including null, opens the link form under
                // request code 116.
                if (SDMAppDataUtil.getInstance().getCpUserStatus() != null &&
                        SDMAppDataUtil.getInstance().getCpUserStatus() == 1) {
                    refreshCpUserStatus();
                } else {
                    // 116: request code of the CP account link form
                    openCpAccountLink(116);
                }
            });
        }


    }

    /**
     * Reads only the cached profile and touches no views, which is why it can run before
     * bindViews. If the cache holds no user information, personalData is not cleared.
     */
    private void loadProfile() {
        userInfo = SDMAppDataUtil.getInstance().getProfileInfo();
        if (userInfo != null && userInfo.getUserInformation() != null) {
            personalData = userInfo.getUserInformation().getPersonalData();
        }
        ConductorUtils.sendEventOnly("user-profile");
    }

    private void setupToolbar() {
        List<RightMenuEnum> menuList = new ArrayList<>();
        menuList.add(RightMenuEnum.MENU_CHANGE_EMAIL);
        menuList.add(RightMenuEnum.MENU_CHANGE_PASSWORD);
        menuList.add(RightMenuEnum.MENU_EDIT_PROFILE);
        // The icon array lines up index by index with menuList. The edit entry gets
        // ic_edit_vehicle and the other two entries get 0.
        initRightMenu(null, menuList, new int[]{0, 0, R.mipmap.ic_edit_vehicle});
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_profile));
        setRightIcon(R.mipmap.btn_right_menu, true);
        setLeftClickListener((TitleLeftClickListener) this::finish);
        setRightClickListener((TitleRightClickListener) null, true);
    }

    private void bindViews() {
        setupToolbar();
        // These four views are looked up for every layout, so populateProfile uses them without a
        // market check.
        nameText = (TextView) findViewById(R.id.id_profile_name_text);
        vehicleText = (TextView) findViewById(R.id.id_profile_vehicle_text);
        mobilePhoneText = (TextView) findViewById(R.id.id_mobile_phone_text);
        emailText = (TextView) findViewById(R.id.id_profile_email_text);

        if (FeatureFlags.isMarketMME()) {
            titleText = (TextView) findViewById(R.id.id_profile_title_text);
            firstNameText = (TextView) findViewById(R.id.id_profile_first_name_text);
            middleNameText = (TextView) findViewById(R.id.id_profile_middle_name_text);
            lastNameText = (TextView) findViewById(R.id.id_profile_last_name_text);
            secondLastNameText = (TextView) findViewById(R.id.id_profile_second_last_name_text);
            countryText = (TextView) findViewById(R.id.id_profile_country_text);
            fieldLabels = new TextView[]{(TextView) findViewById(R.id.id_profile_field1_lable), (TextView) findViewById(R.id.id_profile_field2_lable),
                    (TextView) findViewById(R.id.id_profile_field3_lable), (TextView) findViewById(R.id.id_profile_field4_lable), (TextView) findViewById(R.id.id_profile_field5_lable)};
            fieldTexts = new TextView[]{(TextView) findViewById(R.id.id_profile_field1_text), (TextView) findViewById(R.id.id_profile_field2_text),
                    (TextView) findViewById(R.id.id_profile_field3_text), (TextView) findViewById(R.id.id_profile_field4_text), (TextView) findViewById(R.id.id_profile_field5_text)};

            // keys of the address format are 1-based field positions
            Map<Integer, String> addressFormat = InputValidator.getAddressFormat(
                    getString(R.string.app_profile_lab_street_address1), getString(R.string.app_profile_lab_street_address2), getString(R.string.app_profile_lab_street_address3),
                    getString(R.string.app_register_tf_city), getString(R.string.app_register_tf_post_code));

            // Only positions present in the format map get a new label. For example, if the map
            // holds keys 1, 2 and 4, labels 1, 2 and 4 are set and labels 3 and 5 keep their
            // layout text. A null map leaves all five labels unchanged.
            for (int i = 0; i < fieldLabels.length; i++) {
                TextView label = fieldLabels[i];
                if (addressFormat != null && addressFormat.containsKey(i + 1)) {
                    label.setText(addressFormat.get(i + 1));
                }
            }
        } else if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
            firstNameText = (TextView) findViewById(R.id.id_profile_first_name_text);
            lastNameText = (TextView) findViewById(R.id.id_profile_last_name_text);
            street1Text = (TextView) findViewById(R.id.id_profile_street1_text);
            street2Text = (TextView) findViewById(R.id.id_profile_street2_text);
            cityText = (TextView) findViewById(R.id.id_profile_city_text);
            stateText = (TextView) findViewById(R.id.id_profile_state_text);
            postcodeText = (TextView) findViewById(R.id.id_profile_postcode_text);

        } else {
            addressText = (TextView) findViewById(R.id.id_profile_address_text);
            if (FeatureFlags.isMarketMJO()) {
                homePhoneText = (TextView) findViewById(R.id.id_home_phone_text);
                birthText = (TextView) findViewById(R.id.id_profile_birth_text);
                contractorText = (TextView) findViewById(R.id.id_profile_contractor_text);
                membershipText = (TextView) findViewById(R.id.id_profile_membership_text);
                contractorNameText = (TextView) findViewById(R.id.id_profile_contractor_name_text);
                contractorNoText = (TextView) findViewById(R.id.id_profile_contractor_no_text);
            }

            if (FeatureFlags.isMarketMNAO()) {
                cpAccountLayout = (LinearLayout) findViewById(R.id.id_cp_account_link_layout);
                cpAccountLinkText = (TextView) findViewById(R.id.id_cp_account_link_text);
                // The CP section is shown only for a signed-in user when CP is available in MNAO
                // and a vehicle matches VehicleHelper.hasEVVehicle. refreshCpStatus(false) then
                // fetches the status without a progress dialog and updates the button on success.
                if (!SDMAppDataUtil.getInstance().isGuest() && FeatureFlags.isCpAvailableInMnao() && VehicleHelper.hasEVVehicle()) {
                    cpAccountLayout.setVisibility(View.VISIBLE);
                    refreshCpStatus(false);
                } else {
                    cpAccountLayout.setVisibility(View.GONE);
                }
            }
        }
        // Listeners are bound after the view lookups because bindClickListeners tests
        // cpAccountLinkText for null.
        bindClickListeners();
        populateProfile();
    }

    /**
     * Sets the label and background from the cached CP status. A status of 1 gives the unlink
     * pair, and anything else, null included, gives the link pair. The method does nothing outside
     * MNAO, where the view is null.
     */
    final void updateCpAccountButton() {
        if (cpAccountLinkText != null) {
            if (SDMAppDataUtil.getInstance().getCpUserStatus() != null && SDMAppDataUtil.getInstance().getCpUserStatus() == 1) {
                cpAccountLinkText.setText(getString(R.string.app_profile_cp_btn_unlink_cp_account));
                cpAccountLinkText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_regist_button));
            } else {
                cpAccountLinkText.setText(getString(R.string.app_profile_cp_btn_link_cp_account));
                cpAccountLinkText.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_cp_account_link));
            }
        }
    }

    /**
     * Called from bindViews, from a successful fetchProfile and from onActivityResultHook, always
     * after bindViews has run. It dereferences the views of the active market without null checks,
     * so it cannot run earlier.
     */
    final void populateProfile() {
        if (userInfo != null) {
            String name = userInfo.getFullName();

            if (personalData != null) {
                if (FeatureFlags.isMarketMJO()) {
                    String kanaName = personalData.getFullKanaName();
                    if (!TextUtils.isEmpty(kanaName)) {
                        // For MJO the kana name is appended in parentheses only when it is
                        // non-empty. For example, a full name "Name" with the kana "Kana" gives
                        // "Name (Kana)".
                        name = name + " (" + kanaName + ")";
                    }
                }
                // The mobile number is written in every market, but only when personalData exists.
                // Otherwise the view keeps its earlier text.
                mobilePhoneText.setText(personalData.getFormatPhoneNumber());
            }
            nameText.setText(name);
            adjustTextSize(nameText);
            emailText.setText(userInfo.getMailAddress());

            if (FeatureFlags.isMarketMME()) {
                // A resource id of 0 means InputValidator.getSalutationResId found no salutation,
                // and the title keeps its current text.
                int titleRes = InputValidator.getSalutationResId(userInfo.getPrefix());
                if (titleRes != 0) {
                    titleText.setText(getString(titleRes));
                }
                firstNameText.setText(userInfo.getFirstName());
                middleNameText.setText(userInfo.getMiddleName());
                lastNameText.setText(userInfo.getFamilyName());
                secondLastNameText.setText(userInfo.getSecondLastName());

                if (personalData != null) {
                    if (!TextUtils.isEmpty(personalData.getCountryName())) {
                        countryText.setText(personalData.getCountryName());
                    }

                    Map<Integer, String> addressFormat = InputValidator.getAddressFormat(
                            personalData.getStreetAddress1(), personalData.getStreetAddress2(),
                            personalData.getStreetAddress3(), personalData.getCity(), personalData.getZipCode());

                    // This uses the same 1-based key scheme as the labels in bindViews, so the
                    // value at index i sits beside label i. Positions missing from the map keep
                    // their earlier text.
                    for (int i = 0; i < fieldTexts.length; i++) {
                        TextView fieldText = fieldTexts[i];
                        if (addressFormat != null && addressFormat.containsKey(i + 1)) {
                            fieldText.setText(addressFormat.get(i + 1));
                        }
                    }
                }
            } else if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                firstNameText.setText(userInfo.getFirstName());
                lastNameText.setText(userInfo.getFamilyName());
                if (personalData != null) {
                    street1Text.setText(personalData.getStreetAddress1());
                    street2Text.setText(personalData.getStreetAddress2());
                    cityText.setText(personalData.getCity());
                    stateText.setText(personalData.getState());
                    postcodeText.setText(personalData.getZipCode());
                }
            } else {
                if (personalData != null) {
                    addressText.setText(personalData.getFormatAddress());
                }

                if (FeatureFlags.isMarketMJO()) {
                    if (personalData != null) {
                        homePhoneText.setText(personalData.getFormatHomeNumber());
                    }
                    // An empty or missing birthday yields an empty string, which clears any date
                    // shown before. Otherwise the raw value is parsed and then reformatted for
                    // display.
                    String birthDate = "";
                    if (!TextUtils.isEmpty(userInfo.getBirthday())) {
                        birthDate = DateFormatUtils.formatProfileBirthDate(DateFormatUtils.parseBirthDate(userInfo.getBirthday()));
                    }
                    birthText.setText(birthDate);

                    // The JAF enrollment fields and the card fields are each written only when
                    // their nested object exists, so one can update without the other.
                    if (userInfo.getUserInformation() != null && userInfo.getUserInformation().getJafEnrollmentInformation() != null) {
                        contractorText.setText(userInfo.getUserInformation().getJafEnrollmentInformation().getContractorName());
                        membershipText.setText(userInfo.getUserInformation().getJafEnrollmentInformation().getMembershipNumber());
                    }

                    if (userInfo.getUserInformation() != null && userInfo.getUserInformation().getMzPlusCardInformation() != null) {
                        contractorNameText.setText(userInfo.getUserInformation().getMzPlusCardInformation().getContractorName());
                        contractorNoText.setText(userInfo.getUserInformation().getMzPlusCardInformation().getCustomerNumber());
                    }
                }
            }
        }

        // The vehicle name is set even when userInfo is null, because it comes from the selected
        // vehicle and not from the profile.
        if (SDMAppDataUtil.getInstance().getSelectedVehicle() != null) {
            vehicleText.setText(SDMAppDataUtil.getInstance().getSelectedVehicle().getModelName());
            adjustTextSize(vehicleText);
        }
    }

    /**
     * showLoading controls both the progress dialog and the flag passed to fetchUserStatus. On
     * success the button is redrawn from the status the call leaves cached. On error only the
     * dialog is hidden and the button keeps its current state.
     */
    private void refreshCpStatus(boolean showLoading) {
        if (showLoading) {
            showProgress();
        }

        new SDMPoiSearchViewModel(this).fetchUserStatus(showLoading, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse response) {
                if (showLoading) {
                    hideProgress();
                }
                updateCpAccountButton();
            }

            @Override
            public void onApiError(SDMCommonError error) {
                if (showLoading) {
                    hideProgress();
                }
            }
        });
    }


    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        if (requestCode == 116) {
            if (resultCode == RESULT_OK) {
                // An OK result from the link form sets the status to 1 locally, without a request,
                // so the button immediately shows the unlink label. Any other result asks the
                // server for the status, with progress shown.
                SDMAppDataUtil.getInstance().setCpUserStatus(1);
                updateCpAccountButton();
            } else {
                refreshCpStatus(true);
            }
        }

        // This block runs for every request code. Any result other than OK, including a cancelled
        // CP link form, reloads the cached profile and redraws it. For example, cancelling the
        // form runs refreshCpStatus(true) and then loadProfile and populateProfile.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                if (data != null) {
                    // The edit screen sets updateState when the change needs
                    // checkTacRefreshForVehicle. That check runs before the profile is fetched
                    // again.
                    if (data.getBooleanExtra("updateState", false)) {
                        checkTacRefreshForVehicle();
                    }
                    // The profile is refetched only when the edit screen returned OK with a
                    // non-null Intent. An OK result with no data leaves the screen unchanged.
                    fetchProfile();
                }
            }
        } else {
            loadProfile();
            populateProfile();
        }

    }

}
