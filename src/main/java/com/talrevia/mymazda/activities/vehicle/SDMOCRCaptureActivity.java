/*
 * Scans text through the back camera, finds blocks that look like a VIN and shows a cleaned-up VIN
 * once enough hits have been seen. onCreate builds the views and a TextRecognizer whose
 * TextBlockProcessor gets each frame's text blocks. The processor highlights the matching block on
 * the overlay and, from the third hit on, stores the VIN in the shared vin field and shows it.
 * onResume starts the preview, onPause stops it and onDestroy releases it. Both the OK button and
 * back lead to SDMValidateVehicleActivity, but only the OK button passes the scanned VIN as the
 * "vin" extra.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.ConductorUtils;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.text.Text;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.ocr.CameraSourcePreview;
import com.talrevia.mymazda.components.ocr.GraphicOverlay;
import com.talrevia.mymazda.components.ocr.OcrCameraSource;
import com.talrevia.mymazda.components.ocr.OcrGraphic;
import com.talrevia.mymazda.components.vehicle.SDMOCRVinDialog;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.IOException;
import java.util.List;

public class SDMOCRCaptureActivity extends SDMBaseActivity {

    private CameraSourcePreview cameraPreview;
    private GraphicOverlay<OcrGraphic> graphicOverlay;
    private OcrCameraSource cameraSource;
    /**
     * Tracks the torch state for the toolbar toggle; it starts off, matching the flash-off icon
     * set in setupToolbar.
     */
    private boolean torchOn = false;
    private LinearLayout resultLayout;
    private TextView vinResultText;
    private TextView tipsText;
    private Button okButton;
    /**
     * Last VIN accepted by the processor; it stays null until the third hit, so the OK button then
     * sends no "vin" extra.
     */
    private String vin;
    /**
     * Counts every matching text component across all frames and is never reset, so three matches
     * inside one frame are enough to reach the threshold.
     */
    private int detectedCount = 0;
    private TextBlockProcessor processor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ocr_capture);
        ConductorUtils.setLocale("add-vin-ocr-process");

        initViews();
    }

    private void initViews() {

        if(!SDMAppDataUtil.getInstance().isShownOCRVinDialog()) {
            SDMOCRVinDialog.showOcrVin(this);
        }
        setupToolbar();

        cameraPreview = findViewById(R.id.id_camera_preview);
        graphicOverlay = findViewById(R.id.id_graphic_overlay);
        resultLayout = findViewById(R.id.id_scan_result_layout);
        vinResultText = findViewById(R.id.id_scan_vin_result_text);
        tipsText = findViewById(R.id.id_scan_tips_text);
        okButton = findViewById(R.id.id_scan_vin_ok_button);
        okButton.setText(getString(R.string.app_add_vehicle_btn_enter_vin));
        resultLayout.setVisibility(View.VISIBLE);
        vinResultText.setText("");
        tipsText.setVisibility(View.GONE);

        // The OK button first reads "enter VIN" and is relabelled "next" once a VIN is shown;
        // either way it opens the validate screen, with the VIN only when one was found.
        bindClick(okButton, view -> {
            if (processor != null) {
                processor.release();
            }
            ConductorUtils.sendEvent("add-vin-ocr-process");
            Intent intent = new Intent();
            intent.setClass(SDMOCRCaptureActivity.this, SDMValidateVehicleActivity.class);
            // FORWARD_RESULT hands the caller's pending result on to the validate screen, because
            // this activity finishes right after starting it.
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            if (!TextUtils.isEmpty(vin)) {
                intent.putExtra("vin", vin);
            }
            startActivity(intent);
            finish();
        });

        createCameraSource();
    }

    private void createCameraSource() {
        // Frames go from the camera source to the recognizer, which passes each frame's detections
        // to the processor stored in the processor field.
        TextRecognizer textRecognizer = new TextRecognizer.Builder(this).build();
        processor = new TextBlockProcessor(graphicOverlay);
        textRecognizer.setProcessor(processor);

        OcrCameraSource.OcrCameraSourceBuilder builderCamera = new OcrCameraSource.OcrCameraSourceBuilder(getApplicationContext(), textRecognizer);
        builderCamera.setFacing(CameraSource.CAMERA_FACING_BACK);
        // Two frames per second are sent for recognition, and the flash mode is left unset until
        // the torch button is used.
        builderCamera.setRequestedFps(2.0f);
        builderCamera.setFlashMode(null);
        builderCamera.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);

        cameraSource = builderCamera.build();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.btn_ocr_close, true);
        setTitleText(getString(R.string.app_add_vehicle_til_scan_vin));
        setRightIcon(R.mipmap.btn_ocr_flash_off, true);
        setLeftClickListener(this::onBackPressed);
        setRightClickListener(view -> {
            // The icon is chosen from the old state before the flag flips, so an off state shows
            // the on icon after the tap.
            setRightIcon(torchOn ? R.mipmap.btn_ocr_flash_off : R.mipmap.btn_ocr_flash_on, true);
            torchOn = !torchOn;

            // cameraSource is null after a failed start, and then the tap only flips the icon and
            // the flag.
            if (cameraSource != null) {
                cameraSource.setFlashMode(torchOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            }
        }, false);
    }

    private void startCameraSource() {
        // A Play services problem only shows the platform's error dialog (request code 9001);
        // starting the preview is still attempted afterwards.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg = GoogleApiAvailability.getInstance().getErrorDialog(this, code, 9001);
            if (dlg != null) {
                dlg.show();
            }
        }

        if (cameraSource != null) {
            try {
                cameraPreview.start(cameraSource, graphicOverlay);
            } catch (IOException e) {
                logError("SDMMyVehicleActivity", "startCameraSource", e);
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    /**
     * Receives text blocks from the recognizer and writes to the activity's overlay, views, vin
     * and detectedCount.
     */
    class TextBlockProcessor implements Detector.Processor<TextBlock> {
        private final GraphicOverlay<OcrGraphic> overlay;

        TextBlockProcessor(GraphicOverlay<OcrGraphic> overlay) {
            this.overlay = overlay;
        }

        @Override
        public void release() {
            // Clears the highlight; the OK handler calls this before leaving the screen.
            overlay.clear();
        }

        // Looks for VIN text in the detected blocks, highlights it and, after a few hits, shows the corrected VIN.
        @Override
        public void receiveDetections(Detector.Detections<TextBlock> detections) {
            SparseArray<TextBlock> items = detections.getDetectedItems();
            for (int i = 0; i < items.size(); ++i) {
                TextBlock item = items.valueAt(i);
                if (null != item && item.getComponents().size() > 0) {
                    List<? extends Text> textComponents = item.getComponents();
                    for(Text currentText : textComponents) {
                        String resultText = currentText.getValue();
                        // Every line-level component of each block is checked separately, so one
                        // block can produce several hits.
                        boolean isVIN = VehicleHelper.isValidLicenseInput(resultText);
                        if(isVIN) {
                            StringBuilder mText = new StringBuilder();
                            mText.append(resultText.replace(" ", ""));

                            // Layout B is checked first, so it wins if both flags are set; spaces
                            // are removed in every case and dashes only when a layout flag is set.
                            if (FeatureFlags.isVinLayoutB()) {
                                String afterFA = mText.toString().replace("-", "");
                                mText = new StringBuilder(formatVinLayoutB(afterFA));
                            } else if (FeatureFlags.isVinLayoutA()) {
                                String afterFA = mText.toString().replace("-", "");
                                mText = new StringBuilder(formatVinLayoutA(afterFA));
                            }

                            // Clearing before adding keeps only the latest matching block
                            // highlighted.
                            overlay.clear();
                            OcrGraphic graphic = new OcrGraphic(overlay, item);
                            overlay.add(graphic);
                            detectedCount++;

                            // From the third hit on, every later match replaces the shown VIN, so
                            // the text can keep changing while the camera points at text. Views
                            // are changed through runOnUiThread because they may only be touched
                            // on the UI thread.
                            if (detectedCount >= 3) {
                                vin = mText.toString();
                                runOnUiThread(() -> {
                                    vinResultText.setText(vin);
                                    tipsText.setVisibility(View.VISIBLE);
                                    okButton.setText(getString(R.string.app_next));
                                });
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Replaces digits that OCR often reads in place of letters, e.g. "05" becomes "OS"; empty or
     * null input is returned unchanged.
     */
    private String correctDigitsToLetters(String word) {
        return !TextUtils.isEmpty(word) ? word
                .replace("0", "O")
                .replace("1", "I")
                .replace("2", "Z")
                .replace("4", "A")
                .replace("5", "S")
                .replace("6", "B") : word;
    }

    /**
     * Turns look-alike letters into digits, e.g. "ZA5B" becomes "2456"; the outputs are digits, so
     * later replacements in the chain never undo earlier ones.
     */
    private String correctLettersToDigits(String word) {
        return !TextUtils.isEmpty(word) ? word
                .replace("O", "0")
                .replace("D", "0")
                .replace("G", "0")
                .replace("C", "0")
                .replace("U", "0")
                .replace("I", "1")
                .replace("T", "1")
                .replace("Z", "2")
                .replace("A", "4")
                .replace("S", "5")
                .replace("B", "6") : word;
    }

    private String correctOqiToDigits(String word) {
        return !TextUtils.isEmpty(word) ? word
                .replace("O", "0")
                .replace("Q", "0")
                .replace("I", "1") : word;
    }

    /**
     * Needs at least 17 characters, drops anything past 17 and fixes each span by position.
     * Example: "UM1BK123Q01234567" gets J in front ("JM1..."), "BK" stays, "123Q" becomes "1230",
     * and the result is "JM1BK123001234567".
     */
    private String formatVinLayoutA(String vin) {
        String firstText = vin.substring(0, 1).replace("U", "J").replace("I", "J");
        String remainingText = vin.substring(1);
        String mVin = firstText + remainingText;
        return correctOqiToDigits(mVin.substring(0, 3)) +
                correctDigitsToLetters(mVin.substring(3, 5)) +
                correctOqiToDigits(mVin.substring(5, 9)) +
                correctLettersToDigits(mVin.substring(9, 10)) +
                correctOqiToDigits(mVin.substring(10, 11)) +
                correctLettersToDigits(mVin.substring(11, 17));
    }

    /**
     * Same first-letter fix as layout A, then JM2 becomes JMZ and the spans are fixed by position.
     * Example: "JM2DKS512A1234567" gives "JMZ" + "DK" + "5" + "S" + "12" + "41234567" =
     * "JMZDK5S1241234567".
     */
    private String formatVinLayoutB(String vin) {
        String firstText = vin.substring(0, 1).replace("U", "J").replace("I", "J");
        String remainingText = vin.substring(1);
        String mVin = firstText + remainingText;
        return  mVin
                .substring(0, 3).replace("JM2", "JMZ") +
                correctDigitsToLetters(mVin.substring(3, 5)) +
                correctLettersToDigits(mVin.substring(5, 6)) +
                correctDigitsToLetters(mVin.substring(6, 7)) +
                mVin.substring(7, 9) +
                correctLettersToDigits(mVin.substring(9, 17));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate as well, so this is where the preview first starts.
        startCameraSource();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (cameraPreview != null) {
            cameraPreview.stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cameraPreview != null) {
            cameraPreview.release();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes to the validate screen without a VIN, even when one has been scanned.
        Intent intent = new Intent();
        intent.setClass(SDMOCRCaptureActivity.this, SDMValidateVehicleActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        startActivity(intent);
        finish();
    }
}
