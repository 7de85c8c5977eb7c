/*
 * Collects a roadside location typed in by hand and opens the map screen in manual mode. The
 * street, city, state and zip fields are checked in a fixed order, and the first failing field's
 * message is shown in an error dialog. When all pass, they become an SDMRsaAddress with country
 * "USA". That address and the unchanged request go to SDMRoadSideLocationMapActivity with
 * locationMode 2, and the map screen then geocodes it once.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AppUtils;
import app.util.DialogHelper;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.roadside.SDMRsaAddress;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMRoadSideLocationNewAddressActivity extends SDMBaseActivity {
    private SDMRsaSubmitRequest request;

    private SDMInputView streetInput1;
    private SDMInputView streetInput2;
    private SDMInputView cityInput;
    private SDMInputView stateInput;
    private SDMInputView zipInput;
    private TextView showOnMapText;

    private void showAddressOnMap() {
        String street1=streetInput1.getText();
        String street2=streetInput2.getText();
        String city=cityInput.getText();
        String state=stateInput.getText();
        String zip=zipInput.getText();
        // The state is upper-cased before checking and storing, so a typed "ak" is sent as "AK".
        if (!TextUtils.isEmpty(state)){
            state=state.toUpperCase();
        }

        String title="";
        String message="";
        // Only the first failing check sets the message: if both street and city are empty, only
        // the street message is shown.
        if (TextUtils.isEmpty(street1)){
            title=getString(R.string.app_dg_til_error);
            message=getString(R.string.app_rsa_dg_ctn_address_required);
        }else if (TextUtils.isEmpty(city)){
            title=getString(R.string.app_dg_til_error);
            message=getString(R.string.app_rsa_dg_ctn_city_required);
        }else if (TextUtils.isEmpty(state)){
            title=getString(R.string.app_dg_til_error);
            // The empty-state message is built with the state field's hint text.
            message= InputValidator.formatWithViewHint(getString(R.string.app_rsa_dg_ctn_empty_field),stateInput);
        }else if (TextUtils.isEmpty(zip)){
            title=getString(R.string.app_dg_til_error);
            message=getString(R.string.app_rsa_dg_ctn_zip_required);
        }else if (InputValidator.isInvalidPostcode(zip,"")){
            title=getString(R.string.app_dg_til_error);
            message=getInvalidInputMessage(zipInput);
        }else {
            SDMRsaAddress address=new SDMRsaAddress();
            address.setStreetAddress1(street1);
            address.setStreetAddress2(street2);
            address.setCity(city);
            address.setState(state);
            address.setZip(zip);
            address.setCountry("USA");

            Intent intent = new Intent();
            intent.setClass(this, SDMRoadSideLocationMapActivity.class);
            intent.putExtra("locationMode",2);
            intent.putExtra("request", request);
            intent.putExtra("address", address);
            startActivity(intent);
            // Returns so the error dialog below is shown only when a check fails.
            return;
        }
        // Single OK button; the second button text is empty and no callback is given.
        DialogHelper.showTwoButtonDialog(this, title, message, getString(R.string.app_ok), "", null);


    }










    private void bindClickListeners() {
        // Tapping the state field hides the keyboard and opens a picker starting at the current
        // value. The picker's first value becomes the new state.
        stateInput.setOnClickListener((Consumer<Object>) (view) -> {
            AppUtils.hideKeyboard(this);
            PickerDialogs.showRegisterStatePicker(this, stateInput.getText(), (string1, string2) -> stateInput.setText(string1));
        });

        bindClick(showOnMapText, v -> showAddressOnMap());
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        // Only the request is read here, and it is passed on unchanged when the map screen opens.
        request = (SDMRsaSubmitRequest) intent.getSerializableExtra("request");


    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
        setRightIcon(R.mipmap.btn_rsa_phone, true);
        setLeftClickListener(this::finish);
        setRightClickListener(null, false);
    }

    private void setupViews() {
        setupToolbar();
         streetInput1=findViewById(R.id.id_vehicle_address1_view);
         streetInput2=findViewById(R.id.id_vehicle_address2_view);
         cityInput=findViewById(R.id.id_vehicle_city_view);
         stateInput=findViewById(R.id.id_vehicle_state_view);
         zipInput=findViewById(R.id.id_vehicle_zip_view);
        showOnMapText=findViewById(R.id.id_show_on_map_text);


        // The state field starts with a preset value, so the empty-state check normally fails only
        // if the field is cleared.
        stateInput.setText("AK");
        zipInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Zip entry is numeric only and capped at the configured length, the same length the map
        // screen's Next check requires.
        zipInput.setMaxLength(SDMConfigDataUtil.getInstance().getZipCodeLength());

        bindClickListeners();
    }


    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_roadside_location_new_address);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentExtras();
        setupViews();

    }
}
