/*
 * Help dialog that shows where to find the vehicle VIN, opened through the static showFindVin.
 * Each call logs a screen view and builds a new full-width styled dialog. It then fills the image
 * and the two condition texts by market and shows the dialog only for an Activity that is not
 * finishing. The OK text logs a tracking event with the title and button text, dismisses the
 * dialog, and clears the static reference if it still points at that dialog.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.address.FeatureFlags;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;

import io.reactivex.functions.Consumer;

public class SDMFindVinDialog extends Dialog {
    /**
     * Holds the dialog from the most recent showFindVin call. bindViews reads views through it, so
     * it must be set before that call.
     */
    private static SDMFindVinDialog instance;

    public SDMFindVinDialog(Context context) {
        super(context);
    }

    private SDMFindVinDialog(Context context, int style) {
        super(context, style);
    }

    private static void bindViews(Context context) {
        TextView titleView = instance.findViewById(R.id.id_find_vin_title);
        ImageView image = instance.findViewById(R.id.id_find_vin_image);
        SDMConditionImageTextView sideDoorConditionView = instance.findViewById(R.id.id_side_door_text);
        SDMConditionImageTextView windshieldConditionView = instance.findViewById(R.id.id_windshidld_text);
        TextView okText = instance.findViewById(R.id.id_ok_text);
        // The local copy ties the OK handler to this dialog. The check in the handler stops
        // closing an older dialog from clearing a newer one.
        final SDMFindVinDialog dialog = instance;

        // The MME and MA markets share the mme image and texts, and every other market gets the
        // default set.
        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            image.setImageResource(R.mipmap.ic_find_vin_mme);
            sideDoorConditionView.setText(context.getString(R.string.app_add_vehicle_find_vin_pop_side_door_mme));
            windshieldConditionView.setText(context.getString(R.string.app_add_vehicle_find_vin_pop_windshield_mme));
        } else {
            image.setImageResource(R.mipmap.ic_find_vin);
            sideDoorConditionView.setText(context.getString(R.string.app_add_vehicle_find_vin_pop_side_door));
            windshieldConditionView.setText(context.getString(R.string.app_add_vehicle_find_vin_pop_windshield));
        }

        RxView.clicks(okText).subscribe((Consumer<Object>) o -> {
            ConductorUtils.sendEventWithParams("other-popup",
                    TrackingParams.buildTitleActionParams("other-popup", titleView.getText().toString(), okText.getText().toString()));
            dialog.dismiss();
            if (instance == dialog) {
                instance = null;
            }
        });
    }

    public static void showFindVin(Context context) {
        // The screen view is recorded before the dialog is built, so it is logged even when the
        // context cannot show the dialog.
        AnalyticsTracker.trackVehicleScreen("Find My Vin",
                "mymazda",
                null,
                null,
                "where_do_i_find_my_vin",
                false);
        instance = new SDMFindVinDialog(context, R.style.customDialog);
        instance.setContentView(R.layout.ui_find_vin_dialog);
        instance.setCancelable(false);
        bindViews(context);

        if (instance.getWindow() != null) {
            WindowManager.LayoutParams wmlp = instance.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            // MATCH_PARENT makes this dialog span the window's width.
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.dimAmount = 0.5f;
            instance.getWindow().setAttributes(wmlp);
        }

        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            instance.show();
        }
    }
}
