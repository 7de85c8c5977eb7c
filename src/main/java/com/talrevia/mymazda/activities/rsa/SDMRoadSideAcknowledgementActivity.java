/*
 * Confirmation screen for a submitted roadside request. It reads the SDMRsaSubmitRequest and the
 * request id from the launching intent, then writes contact, location, reference number, vehicle
 * and problem text into fixed views. onCreateActivity runs readIntentExtras, then initViews, which
 * calls populateDetails. Both the OK text and a back press start SDMRoadSideActivity and finish
 * this screen. Leaving therefore returns to the roadside overview rather than to the earlier
 * request steps.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AnalyticsTracker;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;
import com.talrevia.mymazda.models.roadside.SDMRsaContactInfo;
import com.talrevia.mymazda.models.roadside.SDMRsaName;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitNotiPreferences;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitVehicle;
import lib.statusbar.StatusBarUtil;

public class SDMRoadSideAcknowledgementActivity extends SDMBaseActivity {
    private TextView requestIdText;
    private TextView contactText;
    private TextView vehicleText;
    private TextView locationText;
    private TextView okText;
    private TextView problemText;
    private TextView referenceNumberText;
    private SDMRsaSubmitRequest submitRequest;
    private String requestId;

    private void bindClickListeners() {
        bindClick(okText, view -> {
            startActivity(new Intent(this, SDMRoadSideActivity.class));
            finish();
        });
    }

    /**
     * Must run before initViews, which reads these fields. Missing extras leave them
     * null, and populateDetails then fills only the parts that exist.
     */
    private void readIntentExtras() {
        submitRequest = (SDMRsaSubmitRequest) getIntent().getSerializableExtra("request");
        requestId = getIntent().getStringExtra("requestId");

    }

    /**
     * The left arrow goes through the overridden onBackPressed. The right phone icon is shown but
     * has a null click listener.
     */
    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::onBackPressed);
        setRightClickListener((TitleRightClickListener) null, false);
    }

    private void initViews() {
        setupToolbar();
        referenceNumberText = findViewById(R.id.id_reference_number_text);
        requestIdText = findViewById(R.id.id_request_id_text);
        contactText = findViewById(R.id.id_review_contact_text);
        vehicleText = findViewById(R.id.id_review_vehicle_text);
        problemText = findViewById(R.id.id_review_problem_text);
        locationText = findViewById(R.id.id_review_location_text);
        okText = findViewById(R.id.id_rsa_ok_text);
        bindClickListeners();
        populateDetails();
    }

    /**
     * Each section is filled only when its source objects exist; skipped views keep whatever the
     * layout gives them. The request id is set even when it is null.
     */
    private void populateDetails(){
        requestIdText.setText(requestId);

        if(submitRequest!=null && submitRequest.getRequestor()!=null)
        {
            SDMRsaName requestName=submitRequest.getRequestor().getName();
            SDMRsaContactInfo requestContactInfo=submitRequest.getRequestor().getContactInfo();
            SDMRsaSubmitNotiPreferences notiPreferences=submitRequest.getNotificationPreferences();

            // The contact text needs the name, the contact info and the notification preferences
            // together. If any one is missing, both the contact text and the location stay
            // unfilled. Example: first and last name, phone type and number, an email and a
            // preferred mode give four lines, the last one built from the preference template.
            if(requestContactInfo!=null && notiPreferences!=null && requestName!=null)
            {
                String fullname=requestName.getFirstName()+" "+requestName.getLastName()+"\n";
                String phoneText=requestContactInfo.getPhoneType()
                        +" "+ InputValidator.formatPhoneParens(requestContactInfo.getPhoneNumber())+"\n";
                String emailText=notiPreferences.getEmailId()+"\n";
                String preferenceText= AppUtils.formatString(getString(R.string.app_rsa_lab_preference_value),
                        notiPreferences.getPreferredMode());

                contactText.setText(fullname+phoneText+emailText+preferenceText);

                // The location shown is the requestor's contact address.
                SDMRsaAddress requestAddress=requestContactInfo.getAddress();
                if(requestAddress!=null)
                {
                    locationText.setText(requestAddress.getDetailShowAddress());
                }
            }

            // Set whenever a requestor exists, even if the contact block above was skipped. The
            // callback number is formatted with InputValidator.formatPhoneParens.
            String callbackNumber=submitRequest.getRequestor().getCallbackNumber();
            referenceNumberText.setText(AppUtils.formatString(getString(R.string.app_rsa_lab_reference_number_value),
                    InputValidator.formatPhoneParens(callbackNumber)));
        }

        if(submitRequest!=null)
        {
            SDMRsaSubmitVehicle submitVehicle=submitRequest.getVehicle();
            if(submitVehicle!=null)
            {
                // Year and model are shown on two lines.
                vehicleText.setText(submitVehicle.getYear()+"\n"+submitVehicle.getModel());
            }

            SDMRsaSubmitServiceDetails serviceDetail=submitRequest.getServiceDetails();
            if(serviceDetail!=null)
            {
                problemText.setText(serviceDetail.getDisablementReason());
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_acknowledgement);
        StatusBarUtil.setColor(this, ContextCompat.getColor(SDMRoadSideAcknowledgementActivity.this, R.color.colorPrimary));
        AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
                "roadside_assistance",
                null, null,
                "request_step10",
                true);
        readIntentExtras();
        initViews();
    }

    /**
     * Opens the roadside overview and finishes this screen instead of returning to the previous
     * request step.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, SDMRoadSideActivity.class));
        finish();
    }
}
