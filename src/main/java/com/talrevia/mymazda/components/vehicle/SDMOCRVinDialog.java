/*
 * Tips dialog for the OCR VIN step, shown through the static showOcrVin. Each call builds a new
 * styled dialog in the static field, binds its actions, and shows it only for an Activity that is
 * not finishing. The "do not show again" image toggles and saves its state through SDMAppDataUtil
 * on every click. OK sends a tracking event with the title and button text, dismisses the dialog,
 * and clears the field.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.ConductorUtils;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import io.reactivex.functions.Consumer;

public class SDMOCRVinDialog extends Dialog {
    /**
     * Holds the dialog from the latest showOcrVin call until its OK is pressed.
     */
    private static SDMOCRVinDialog instance;

    public SDMOCRVinDialog(Context context) {
        super(context);
    }

    private SDMOCRVinDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Called only after setContentView in showOcrVin, because the view lookups go through
     * instance.
     */
    private static void bindActions() {
        TextView tipsTitle = instance.findViewById(R.id.id_ocr_vin_title);
        TextView okText = instance.findViewById(R.id.id_ok_text);
        ImageView doNotShowAgainImage = instance.findViewById(R.id.id_do_not_show_image);
        // Captured so the OK handler closes this dialog even if a later call has replaced
        // instance.
        final SDMOCRVinDialog dialog = instance;

        RxView.clicks(doNotShowAgainImage).subscribe((Consumer<Object>) o -> {
            doNotShowAgainImage.setSelected(!doNotShowAgainImage.isSelected());
            // The state is saved on each toggle, not on OK, so the last choice is kept when the
            // dialog closes.
            SDMAppDataUtil.getInstance().setShownOCRVinDialog(doNotShowAgainImage.isSelected());
        });

        RxView.clicks(okText).subscribe((Consumer<Object>) o -> {
            ConductorUtils.sendEventWithParams("other-popup",
                    TrackingParams.buildTitleActionParams("other-popup", tipsTitle.getText().toString(), okText.getText().toString()));
            dialog.dismiss();
            // The field is cleared only when no newer dialog has replaced it.
            if (instance == dialog) {
                instance = null;
            }
        });
    }

    public static void showOcrVin(Context context) {
        instance = new SDMOCRVinDialog(context, R.style.customDialog);
        instance.setContentView(R.layout.ui_ocr_vin_dialog);
        instance.setCancelable(false);
        bindActions();

        if (instance.getWindow() != null) {
            WindowManager.LayoutParams wmlp = instance.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.dimAmount = 0.5f;
            instance.getWindow().setAttributes(wmlp);
        }

        // When the context is not an Activity or is finishing, the built dialog stays in instance
        // without being shown.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            instance.show();
        }
    }
}
