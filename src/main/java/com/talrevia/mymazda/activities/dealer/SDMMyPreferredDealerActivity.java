/*
 * Displays the stored preferred dealer and routes the user's actions to it. loadDealerData copies
 * the preferred dealer and the selected vehicle from SDMAppDataUtil. initViews then builds the
 * toolbar, finds the views, binds the listeners and calls updateUi to fill the views. The edit
 * menu, and the schedule button for sub dealers, open the dealer map with request code 101, and
 * its result reloads the data and redraws the screen. Market flags decide whether service offers
 * are shown and what the schedule button says and does, and tapping service offers fetches coupons
 * that ServiceOffersCallback opens as a list.
 */
package com.talrevia.mymazda.activities.dealer;

import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMDealerViewModel;

import java.util.Collections;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import lib.statusbar.StatusBarUtil;

public class SDMMyPreferredDealerActivity extends SDMBaseActivity {
    private TextView dealerNameText;
    private TextView subDealerText;
    private LinearLayout dealerContentLayout;
    private TextView addressText;
    private LinearLayout websiteLayout;
    private TextView websiteText;
    private LinearLayout emailLayout;
    private TextView emailText;
    private TextView phoneText;
    private RelativeLayout serviceOfferLayout;
    private Button scheduleServiceButton;

    /**
     * Package-private because ServiceOffersCallback reads it to pass the dealer to the offers
     * list. It is null when no preferred dealer is stored, and updateWebsite assumes it is
     * non-null.
     */
    SDMDealerModel preferredDealer;
    private SDMUserVehicleItem selectedVehicle;

    /**
     * The caller must make sure preferredDealer has a non-empty id, and the service offer click
     * handler checks this. The progress indicator is shown before the request starts.
     */
    private void fetchServiceOffers() {
        showProgress();
        new SDMDealerViewModel(this).getCoupons(preferredDealer.getId(), new ServiceOffersCallback(this));
    }

    private void bindClickListeners() {
        if (rightMenuPopup != null) {
            rightMenuPopup.setOnItemClickListener(item -> {
                Intent intent = new Intent(this, SDMDealerMapActivity.class);
                intent.putExtra("searchMode", true);
                intent.putExtra("entrance", 1);
                intent.putExtra("fromPreferDealer", true);
                startActivityForResult(intent,101);
            });
        }

        // throttleFirst drops further taps for one second after the first, so one tap opens one
        // chooser. The address is read from the shown text, so it is whatever updateUi last wrote.
        RxView.clicks(emailText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(event -> {
            Intent data = new Intent(Intent.ACTION_SEND);
            data.setType("text/plain");
            data.putExtra(Intent.EXTRA_EMAIL, new String[]{emailText.getText().toString()});
            data.putExtra(Intent.EXTRA_SUBJECT, "");
            data.putExtra(Intent.EXTRA_TEXT, "");
            startActivity(Intent.createChooser(data, ""));
        });

        // The number is read from the displayed text, and an empty text opens nothing. The confirm
        // button of this dialog goes to DialConfirmListener, which asks again before dialing.
        RxView.clicks(phoneText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            String phoneNumber = phoneText.getText().toString();
            if (!TextUtils.isEmpty(phoneNumber)) {
                showDialog(R.string.app_dg_btn_call, AppUtils.formatString(getString(R.string.app_map_dg_ctn_call_dealer), phoneNumber), R.string.app_map_detail_dg_btn_call, R.string.app_cancel, new DialConfirmListener(this, phoneNumber));
            }
        });

        bindClick(serviceOfferLayout, view -> {
            if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getId())) {
                fetchServiceOffers();
            }
        });

        bindClick(scheduleServiceButton, view -> {
            // In sub-dealer and sales-dealer markets the checks run in this order. A sub dealer
            // opens the map search to pick another dealer, and updateUi labels the button edit
            // dealer. A dealer with a service URL opens it in an in-app page titled schedule
            // service, and a dealer with only a phone gets the call-dealer dialog. With none of
            // these the tap does nothing.
            if (FeatureFlags.isSubDealerMarket() || FeatureFlags.isSalesDealerMarket()) {
                // Should be able to open the map
                if (preferredDealer != null && preferredDealer.isSubDealer()) {
                    Intent intent = new Intent(this, SDMDealerMapActivity.class);
                    intent.putExtra("searchMode", true);
                    intent.putExtra("entrance", 1);
                    intent.putExtra("fromPreferDealer", true);
                    startActivityForResult(intent,101);
                } else {
                    if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) {
                        // Send event only if serviceUrl is available
                        ConductorUtils.sendEventOnly("schedule-service");

                        openWebPage(getString(R.string.app_menu_btn_schedule_service), preferredDealer.getServiceUrl(),false, false);
                    } else {
                        if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getPhone())) {
                            PermissionHelper.showCallDealerDialog(SDMMyPreferredDealerActivity.this, (confirm) -> {
                                if (confirm) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + preferredDealer.getPhone()));
                                    startActivity(intent);
                                }
                            });
                        }
                    }
                }
            } else if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) {
                ConductorUtils.sendEventOnly("schedule-service");

                openUrl(preferredDealer.getServiceUrl(), false);
            } else {
                showScheduleServiceUnavailable();
            }
        });

        bindClick(websiteText, view -> openUrl(preferredDealer.getSalessite(),false));
    }

    /**
     * Runs at start and again after the map returns, so the fields hold whatever the map search
     * stored.
     */
    private void loadDealerData() {
        preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    /**
     * The edit menu is created only for a primary driver of the selected vehicle. The right click
     * listener is set in every case.
     */
    private void setupToolbar() {
        if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
            initRightMenu(null, Collections.singletonList(RightMenuEnum.MENU_EDIT_DEALER), new int[]{R.mipmap.ic_edit_vehicle});
            setRightIcon(R.mipmap.btn_right_menu, true);
        }
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_menu_btn_my_preferred_dealer));
        setLeftClickListener(() -> finish());
        setRightClickListener(null, true);
    }

    private void initViews() {
        setupToolbar();

        dealerNameText = findViewById(R.id.id_dealer_name_text);
        subDealerText = findViewById(R.id.id_sub_dealer_ctn_text);
        dealerContentLayout = findViewById(R.id.id_dealer_content_layout);

        addressText = findViewById(R.id.id_dealer_address_text);
        emailLayout = findViewById(R.id.id_dealer_email_layout);
        emailText = findViewById(R.id.id_dealer_email_text);
        emailText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        emailText.getPaint().setAntiAlias(true);
        phoneText = findViewById(R.id.id_dealer_phone_text);
        phoneText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneText.getPaint().setAntiAlias(true);
        websiteLayout = findViewById(R.id.id_dealer_website_layout);
        websiteText = findViewById(R.id.id_dealer_website_text);
        websiteText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        websiteText.getPaint().setAntiAlias(true);
        serviceOfferLayout = findViewById(R.id.id_dealer_service_offer_layout);
        scheduleServiceButton = findViewById(R.id.id_dealer_schedule_service_btn);
        bindClickListeners();
        updateUi();
    }

    private void updateUi() {
        // The sub-dealer layout is reset first, and the dealer branch at the end may change it
        // again.
        subDealerText.setVisibility(View.GONE);
        dealerContentLayout.setVisibility(View.VISIBLE);

       // Example: in a sub-dealer market, a regular dealer with no service URL hides the offers
       // row and the button reads call dealer. With a URL, the button reads schedule service.
       if(FeatureFlags.isSubDealerMarket() || FeatureFlags.isSalesDealerMarket()) {
            serviceOfferLayout.setVisibility(View.GONE);

            // A sub dealer shows the button only to a primary driver, labelled to edit the dealer,
            // and other users see no button.
            if (preferredDealer != null && preferredDealer.isSubDealer()) {
                if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
                    scheduleServiceButton.setVisibility(View.VISIBLE);
                    scheduleServiceButton.setText(R.string.app_my_prefer_dealer_lab_edit_dealer);
                } else {
                    scheduleServiceButton.setVisibility(View.GONE);
                }
            } else {
                scheduleServiceButton.setVisibility(View.VISIBLE);
                scheduleServiceButton.setText(getString((preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) ? R.string.app_menu_btn_schedule_service : R.string.app_map_dg_til_call_dealer));
            }
        } else {
            // Other markets always show the button with the schedule service label, and only the
            // offers row depends on a flag.
            if (FeatureFlags.isServiceOffersHidden()) {
                serviceOfferLayout.setVisibility(View.GONE);
            } else {
                serviceOfferLayout.setVisibility(View.VISIBLE);
            }

            scheduleServiceButton.setVisibility(View.VISIBLE);
            scheduleServiceButton.setText(R.string.app_menu_btn_schedule_service);
        }

        // A sub dealer shows a fixed label instead of its name and hides the detail block. With no
        // stored dealer neither branch runs, so the detail texts keep what they held before.
        if (preferredDealer != null && preferredDealer.isSubDealer()) {
            dealerNameText.setText(getString(R.string.app_my_prefer_dealer_lab_sub_dealer_name));
            subDealerText.setVisibility(View.VISIBLE);
            dealerContentLayout.setVisibility(View.GONE);
        } else if (preferredDealer != null) {
            subDealerText.setVisibility(View.GONE);
            dealerContentLayout.setVisibility(View.VISIBLE);

            dealerNameText.setText(preferredDealer.getName());
            // The email row needs both the market flag and a non-empty address.
            if (FeatureFlags.isDealerEmailShown() && preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getEmail())) {
                emailLayout.setVisibility(View.VISIBLE);
                emailText.setText(preferredDealer.getEmail());
            } else {
                emailLayout.setVisibility(View.GONE);
            }

            // A null phone clears the previous text.
            if (preferredDealer.getPhone() != null)
                phoneText.setText(preferredDealer.getPhone());
            else
                phoneText.setText("");

            // Passes true to getDetailAddress, while the offer detail screen passes false.
            addressText.setText(preferredDealer.getDetailAddress(true));

            updateWebsite();
        }
    }

    /**
     * Called only from the non-null branch of updateUi. A null or empty sales site hides the row.
     */
    private void updateWebsite() {
        if (!TextUtils.isEmpty(preferredDealer.getSalessite())) {
            websiteLayout.setVisibility(View.VISIBLE);
            websiteText.setText(preferredDealer.getSalessite());
        } else {
            websiteLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // 101 is the request code for every map launch on this screen. The result code is not
        // checked, so a cancelled search also reloads the data.
        if (requestCode == 101) {
            loadDealerData();
            updateUi();
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_preferred_dealer);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("My Preferred Dealer", "mymazda", null, null, "my_preferred_dealer", true);
        // The data is loaded before initViews because setupToolbar reads selectedVehicle and
        // updateUi reads preferredDealer.
        loadDealerData();
        initViews();
    }
}
