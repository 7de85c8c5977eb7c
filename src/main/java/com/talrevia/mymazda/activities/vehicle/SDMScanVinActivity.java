/*
 * Reads a VIN from QR or Code 39 barcodes and either sends it on to vehicle validation or hands it
 * back to the caller. With the "isFromRSA" extra set, the OK button returns the VIN through
 * setResult; otherwise it opens SDMValidateVehicleActivity. Scanning runs continuously, and
 * barcodeResult trims each decoded text to a 17-character VIN and stores it in the vin field that
 * the OK button reads. The barcode view is resumed and paused with the activity.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.ConductorUtils;

import com.google.zxing.BarcodeFormat;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.vehicle.SDMScanVinDialog;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.Arrays;
import java.util.List;

public class SDMScanVinActivity extends SDMBaseActivity implements BarcodeCallback {

    private boolean torchOn = false;
    /**
     * Set from the "isFromRSA" extra; it chooses between returning a result and moving on to the
     * validate screen.
     */
    private boolean fromRsa = false;
    private LinearLayout resultLayout;
    private DecoratedBarcodeView barcodeView;
    private TextView vinResultText;
    private TextView tipsText;
    private Button okButton;
    /**
     * Overwritten by each decoded barcode, so the OK button sends the latest scan.
     */
    private String vin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_vin);
        ConductorUtils.setLocale("add-vin-barcode-process");

        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        fromRsa = getIntent().getBooleanExtra("isFromRSA", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The scanner view is created in onCreate, which always runs before onResume, so it is
        // never null here.
        barcodeView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        barcodeView.pause();
    }

    private void initViews() {

        if(!SDMAppDataUtil.getInstance().isShownScanVinDialog()) {
            SDMScanVinDialog.showScanVin(this);
        }
        setupToolbar();

        barcodeView = findViewById(R.id.id_barcode_scanner_view);

        // Only QR and Code 39 are decoded; other barcode types are ignored.
        List<BarcodeFormat> formatList = Arrays.asList(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_39);
        barcodeView.getBarcodeView().setDecoderFactory(new com.journeyapps.barcodescanner.DefaultDecoderFactory(formatList));

        barcodeView.initializeFromIntent(getIntent());
        // Continuous decoding calls barcodeResult for each barcode read, not just the first.
        barcodeView.decodeContinuous(this);

        resultLayout = findViewById(R.id.id_scan_result_layout);
        vinResultText = findViewById(R.id.id_scan_vin_result_text);
        tipsText = findViewById(R.id.id_scan_tips_text);
        okButton = findViewById(R.id.id_scan_vin_ok_button);
        okButton.setText(getString(R.string.app_add_vehicle_btn_enter_vin));
        resultLayout.setVisibility(View.VISIBLE);
        vinResultText.setText("");
        tipsText.setVisibility(View.GONE);

        bindClickListeners();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.btn_ocr_close, true);
        setTitleText(getString(R.string.app_add_vehicle_til_scan_vin));
        setRightIcon(R.mipmap.btn_ocr_flash_off, true);
        setLeftClickListener(this::onBackPressed);
        setRightClickListener(view -> {
            setRightIcon(torchOn ? R.mipmap.btn_ocr_flash_off : R.mipmap.btn_ocr_flash_on, true);
            // The icon is set from the old state before the flag flips, and the torch then follows
            // the new flag.
            torchOn = !torchOn;

            if (torchOn) {
                barcodeView.setTorchOn();
            } else {
                barcodeView.setTorchOff();
            }
        }, false);
    }

    private void bindClickListeners() {
        bindClick(okButton, view -> {
            ConductorUtils.sendEvent("add-vin-barcode-process");
            Intent intent = new Intent();
            // In the RSA flow the VIN extra is set even when nothing was scanned, and the caller
            // gets RESULT_OK.
            if (fromRsa) {
                intent.putExtra("vin", vin);
                setResult(Activity.RESULT_OK, intent);
            } else {
                intent.setClass(SDMScanVinActivity.this, SDMValidateVehicleActivity.class);
                // FORWARD_RESULT hands the caller's pending result on to the validate screen,
                // since this activity finishes right after.
                intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
                if (!TextUtils.isEmpty(vin)) {
                    intent.putExtra("vin", vin);
                }
                startActivity(intent);
            }
            finish();
        });
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        if (result != null) {
            String text = result.getText();

            // A leading I, O or Q before a 17-character VIN is dropped
            if (!TextUtils.isEmpty(text) && text.length() > 17 && (text.startsWith("I") || text.startsWith("O") || text.startsWith("Q"))) {
                text = text.substring(1);
            }

            vin = !TextUtils.isEmpty(text) && text.length() > 17 ? text.substring(0, 17) : text;
            // Views are changed through runOnUiThread so the update always happens on the UI
            // thread.
            runOnUiThread(() -> {
                vinResultText.setText(vin);
                tipsText.setVisibility(View.VISIBLE);
                okButton.setText(getString(R.string.app_next));
            });
        }
    }

    @Override
    public void onBackPressed() {
        // In the RSA flow back just finishes without setting a result, so the caller gets the
        // default canceled result.
        if (!fromRsa) {
            Intent intent = new Intent();
            intent.setClass(SDMScanVinActivity.this, SDMValidateVehicleActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(intent);
        }
        finish();
    }
}
