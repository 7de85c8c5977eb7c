/*
 * Tips dialog for scanning the VIN, shown through the static showScanVin. Each call builds a new
 * styled dialog, keeps it in a static field, and binds a "do not show again" toggle and an OK
 * text. The toggle writes its selected state to SDMAppDataUtil on every click. The dialog is shown
 * only when the context is an Activity that is not finishing.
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

public class SDMScanVinDialog extends Dialog {
    /**
     * Holds the dialog from the latest showScanVin call. The OK handler resets it to null.
     */
    private static SDMScanVinDialog instance;

    public SDMScanVinDialog(Context context) {
        super(context);
    }

    private SDMScanVinDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Must follow setContentView, since every lookup goes through instance.
     */
    private static void bindActions() {
        TextView scanTips = instance.findViewById(R.id.id_scan_vin_title);
        TextView okText = instance.findViewById(R.id.id_ok_text);
        ImageView doNotShowAgainImage = instance.findViewById(R.id.id_do_not_show_image);
        // Local reference so the OK handler acts on the dialog it was bound to, not on whatever
        // instance holds at click time.
        final SDMScanVinDialog dialog = instance;

        RxView.clicks(doNotShowAgainImage).subscribe((Consumer<Object>) o -> {
            doNotShowAgainImage.setSelected(!doNotShowAgainImage.isSelected());
            // The stored value follows the image's new selection. For example, two clicks store
            // true and then false.
            SDMAppDataUtil.getInstance().setShownScanVinDialog(doNotShowAgainImage.isSelected());
        });

        // Records the tips title and button text, then dismisses this dialog and nulls the static field if it still points here.
        RxView.clicks(okText).subscribe((Consumer<Object>) o -> {
            ConductorUtils.sendEventWithParams("other-popup",
                    TrackingParams.buildTitleActionParams("other-popup", scanTips.getText().toString(), okText.getText().toString()));
            dialog.dismiss();
            if (instance == dialog) {
                instance = null;
            }
        });
    }

    public static void showScanVin(Context context) {
        // Each call replaces any earlier dialog in the field without dismissing it.
        instance = new SDMScanVinDialog(context, R.style.customDialog);
        instance.setContentView(R.layout.ui_scan_vin_dialog);
        instance.setCancelable(false);
        bindActions();

        if (instance.getWindow() != null) {
            WindowManager.LayoutParams wmlp = instance.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.dimAmount = 0.5f;
            instance.getWindow().setAttributes(wmlp);
        }

        // The dialog is shown only for an Activity that is not finishing. Otherwise it is built
        // but never displayed.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            instance.show();
        }
    }
}
