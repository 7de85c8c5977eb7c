/*
 * A form screen that adds or edits a vehicle service history record, and deletes an existing one.
 * On creation it reads the record and edit flag from the intent plus cached service types and the
 * selected vehicle, then binds views: the first service type is preselected and, in edit mode, the
 * record's values are filled in. Picker callbacks keep serviceDate, opCode and serviceType
 * current, and buildRequest later reads them with the input texts. Submit validates, then sends an
 * add or update request; delete asks for confirmation first. Each request shows progress and
 * passes a callback whose success dialog sets RESULT_OK and finishes.
 */
package com.talrevia.mymazda.activities.services;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMServiceDate;
import com.talrevia.mymazda.models.services.SDMServiceRecord;
import com.talrevia.mymazda.models.services.SDMServiceRequest;
import com.talrevia.mymazda.models.services.SDMServiceType;
import com.talrevia.mymazda.models.services.SDMServiceTypesResponse;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMServiceHistoryEditActivity extends SDMBaseActivity {

    /**
     * Set from the default first type, then the picker or the edited record's matching type;
     * buildRequest sends both as they stand.
     */
    private String serviceType, opCode;
    private boolean isEdit;
    /**
     * Set by populateFields and by the date picker; buildRequest splits it into day, month and
     * year.
     */
    private Date serviceDate;
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Starts empty but may be replaced by the cached response's list, which can be null, so every
     * reader checks for null as well as size.
     */
    private List<SDMServiceType> serviceTypes = new ArrayList<>();
    private SDMServiceRecord serviceRecord;

    private SDMInputView dateView, mileageView, addressView, costView, typeView;
    private EditText commentsView;
    private Button submitButton;
    private TextView deleteView;

    private void readIntentExtras() {
        // The record being edited; it can be null, and every use checks for that.
        serviceRecord = (SDMServiceRecord) getIntent().getSerializableExtra("service");
        isEdit = getIntent().getBooleanExtra("isEdit", false);

        SDMServiceTypesResponse serviceTypeResp = SDMAppDataUtil.getInstance().getServiceTypeResponse();
        if (serviceTypeResp != null) {
            serviceTypes = serviceTypeResp.getServiceSplitTypeList();
        }
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // The analytics screen name and id depend on the mode, so isEdit must be read before this.
        if (isEdit)
            AnalyticsTracker.trackVehicleScreen("Edit Service Record", "mymazda", null, "history", "edit_service_record", true);
        else
            AnalyticsTracker.trackVehicleScreen("Add Service Record", "mymazda", null, "history", "add_service_record", true);
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        // The title depends on isEdit, so readIntentExtras has to run before bindViews.
        setTitleText(getString(isEdit ? R.string.app_service_history_btn_edit_service_record : R.string.app_service_history_btn_add_service_record));
        setLeftClickListener(this::finish);
    }

    private void bindViews() {
        setupToolbar();
        dateView = findViewById(R.id.id_service_date_edit);
        mileageView = findViewById(R.id.id_service_mileage_edit);
        addressView = findViewById(R.id.id_service_address_edit);
        typeView = findViewById(R.id.id_service_type_edit);
        costView = findViewById(R.id.id_service_cost_edit);
        commentsView = findViewById(R.id.id_service_comments_edit);
        submitButton = findViewById(R.id.id_service_submit_btn);
        deleteView = findViewById(R.id.id_service_delete_text);

        // Mileage accepts digits only, at most 7 characters; cost also allows a decimal point.
        mileageView.setInputType(InputType.TYPE_CLASS_NUMBER);
        mileageView.setMaxLength(7);
        costView.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);

        if (isEdit)
            deleteView.setVisibility(View.VISIBLE);
        else
            deleteView.setVisibility(View.GONE);

        // Preselects the first type so a new record always has an op code when any types exist;
        // populateFields runs afterwards and overrides it in edit mode when the record's type
        // matches.
        if (serviceTypes != null && serviceTypes.size() > 0) {
            SDMServiceType defaultType = serviceTypes.get(0);
            if (defaultType != null) {
                typeView.setText(defaultType.getServiceType());
                opCode = defaultType.getOpCode();
                serviceType = defaultType.getServiceType();
            }

        }

        populateFields();
        bindClickListeners();
    }

    private void showTypePicker() {
        if (serviceTypes == null || serviceTypes.size() == 0)
            return;

        // The record's stored op code, not the one picked most recently, is passed as the active
        // choice; with no record it is empty.
        String activeOpCode = serviceRecord != null ? serviceRecord.getOpCode() : "";

        PickerDialogs.showServiceTypePicker(this, serviceTypes, activeOpCode, item -> {
            typeView.setText(item.getServiceType());
            opCode = item.getOpCode();
            serviceType = item.getServiceType();
        });
    }

    private void bindClickListeners() {
        dateView.setOnClickListener((Consumer<Object>) v -> {
            AppUtils.hideKeyboard(SDMServiceHistoryEditActivity.this);
            // The picker opens on the current serviceDate, and a chosen date replaces both the
            // field and the displayed text.
            PickerDialogs.showTimePicker(this, serviceDate, (date, datePicker) -> {
                serviceDate = date;
                dateView.setText(DateFormatUtils.formatProfileBirthDate(serviceDate));
            });
        });
        typeView.setOnClickListener((Consumer<Object>) v -> {
            AppUtils.hideKeyboard(SDMServiceHistoryEditActivity.this);
            showTypePicker();
        });
        bindClick(submitButton, v -> {
            // Nothing is sent unless validation passes; the mode decides between update and add.
            boolean valid = validateInputs();
            if (valid) {
                if (isEdit) {
                    AnalyticsTracker.trackAction("mymazda", null, "history", "edit_service_record", "form", "submit", "submit");
                    updateRecord();
                } else {
                    AnalyticsTracker.trackAction("mymazda", null, "history", "add_service_record", "form", "submit", "submit");
                    addRecord();
                }
            }
        });
        bindClick(deleteView, v -> {
            AnalyticsTracker.trackAction("mymazda", null, "history", "edit_service_record", "form", "link", "delete_record");
            // Deletion runs only from the dialog's first button; the second does nothing, so
            // cancel just closes the dialog.
            showDialog(R.string.app_service_history_btn_delete_record, R.string.app_service_history_dg_ctn_delete_confirm, R.string.app_service_history_dg_btn_delete, R.string.app_cancel,
                    new PairActionCallback() {
                        @Override
                        public void onFirstAction() {
                            deleteRecord();
                        }

                        @Override
                        public void onSecondAction() {

                        }
                    });
        });
    }

    private boolean validateInputs() {
        String mileage = mileageView.getText();
        String address = addressView.getText();
        String cost = costView.getText();

        // Only mileage, location and cost are required; the date and comments are not checked
        // here.
        if (TextUtils.isEmpty(mileage) || TextUtils.isEmpty(address) || TextUtils.isEmpty(cost)) {
            showDialog(R.string.app_dg_til_error, R.string.app_service_history_dg_ctn_fields_required, R.string.app_ok, 0, null);
            return false;
        }

        try {
            // Cost must parse as a number below 100000: for example, 99999.99 passes and 100000
            // fails. Text that does not parse, such as "12a", throws, and the catch below reports
            // it with the required-fields message.
            double costNumber = Double.parseDouble(cost);
            if (costNumber >= 100000) {
                showDialog(R.string.app_dg_til_error, R.string.app_service_history_dg_ctn_less_than_100000, R.string.app_ok, 0, null);
                return false;
            }
        } catch (Exception e) {
            logError("SDMServiceHistoryEditActivity", "checkHistoryData", e);
            showDialog(R.string.app_dg_til_error, R.string.app_service_history_dg_ctn_fields_required, R.string.app_ok, 0, null);
            return false;
        }

        return true;
    }

    private void addRecord() {
        showProgress();
        // A new view model is built for each request, and AddCallback shows the success dialog.
        new SDMVehicleViewModel(this).submitServiceRequest(buildRequest(), new AddCallback(this));
    }

    private void updateRecord() {
        showProgress();
        new SDMVehicleViewModel(this).updateServiceRequest(buildRequest(), new UpdateCallback(this));
    }

    final void deleteRecord() {
        // Returns silently, with no progress or message, when there is no record, the record has
        // no reference id, or no vehicle is selected.
        if (serviceRecord == null || TextUtils.isEmpty(serviceRecord.getMusaRefId()) || selectedVehicle == null)
            return;

        showProgress();

        // The delete uses only the record's reference id and the vehicle's VIN.
        new SDMVehicleViewModel(this).postServiceForm(serviceRecord.getMusaRefId(), selectedVehicle.getVin(), new DeleteCallback(this));
    }


    private void populateFields() {
        if (isEdit) {
            if (serviceRecord != null) {
                // In edit mode, fields come from the stored record. The date falls back to now if
                // it is missing or cannot be parsed.
                serviceDate = parseServiceDate(serviceRecord.getServiceDate());
                dateView.setText(DateFormatUtils.formatProfileBirthDate(serviceDate));
                mileageView.setText(serviceRecord.getMileage());
                addressView.setText(serviceRecord.getServiceFacility());
                costView.setText(serviceRecord.getAmount());
                commentsView.setText(joinComments(serviceRecord.getComments()));

                if (serviceTypes != null && serviceTypes.size() > 0) {
                    for (SDMServiceType st : serviceTypes) {
                        // Op codes are matched case-insensitively and both must be non-empty. The
                        // loop does not stop at a match, so if two types share an op code the last
                        // one wins. With no match, the default from bindViews stays.
                        if (!TextUtils.isEmpty(st.getOpCode()) && !TextUtils.isEmpty(serviceRecord.getOpCode()) && st.getOpCode().equalsIgnoreCase(serviceRecord.getOpCode())) {
                            typeView.setText(st.getServiceType());
                            opCode = st.getOpCode();
                            serviceType = st.getServiceType();
                        }
                    }
                }
            }
        } else {
            // A new record defaults to the current date.
            serviceDate = new Date();
            dateView.setText(DateFormatUtils.formatProfileBirthDate(serviceDate));
        }
    }

    private Date parseServiceDate(SDMServiceDate serviceDate) {
        if (serviceDate != null) {
            // Builds text such as 3/7/ followed by the year, with no zero padding;
            // SimpleDateFormat accepts single digits for MM and dd when parsing. The month is used
            // as given, so it is taken as 1-based, matching the +1 in buildRequest.
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
            String formatted = serviceDate.getMonth() + "/" + serviceDate.getDay() + "/" + serviceDate.getYear();
            try {
                return sdf.parse(formatted);
            } catch (ParseException e) {
                LogUtil.debug("SDMServiceHistoryEditActivity", "formatDate()", e);
            }
        }
        // Returned when the record has no date or parsing fails.
        return new Date();
    }

    /**
     * Joins entries with newlines, so a and b give "a\nb". While the result is still empty, the
     * next entry replaces it rather than appending, so leading empty entries leave no blank line.
     */
    private String joinComments(List<String> comments) {
        String allComments = "";
        if (comments != null && comments.size() > 0) {
            for (String comment : comments) {
                if (!TextUtils.isEmpty(allComments)) {
                    allComments += "\n" + comment;
                } else {
                    allComments = comment;
                }
            }
        }
        return allComments;
    }

    private SDMServiceRequest buildRequest() {
        SDMServiceRequest request = new SDMServiceRequest();
        if (isEdit) {
            if (serviceRecord != null) {
                // The reference id is set only when editing an existing record; an add request
                // leaves it unset.
                request.setMusarefid(serviceRecord.getMusaRefId());
            }
        }
        request.setComments(commentsView.getText().toString());
        request.setAmount(costView.getText());
        request.setOpcode(opCode);
        request.setServicetype(serviceType);
        request.setServicelocation(addressView.getText());
        request.setMileage(mileageView.getText());
        if (selectedVehicle != null)
            request.setVin(selectedVehicle.getVin());

        // The customer id comes from the shared app data cache, not from the form.
        request.setCustid(SDMAppDataUtil.getInstance().getCustId());

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(serviceDate);

        // Calendar.MONTH is 0-based, so 1 is added: a month index of 0 is sent as "1". All three
        // parts are sent as strings.
        request.setDay(calendar.get(Calendar.DAY_OF_MONTH) + "");
        request.setMonth((calendar.get(Calendar.MONTH) + 1) + "");
        request.setYear(calendar.get(Calendar.YEAR) + "");

        return request;
    }

    /**
     * Called by the add, update and delete callbacks. RESULT_OK is set and the screen finished
     * only when the user taps OK in the success dialog.
     */
    final void showSuccessAndFinish(int message) {
        showDialog(R.string.app_dg_til_success, message, R.string.app_ok, 0,
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onSecondAction() {

                    }
                });
    }

    @Override
    public void onCreateActivity(Bundle bundle) {
        // The layout must be set before bindViews looks up views, and readIntentExtras must run
        // first because bindViews reads isEdit and serviceTypes.
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_service_history_edit);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        bindViews();
    }
}
