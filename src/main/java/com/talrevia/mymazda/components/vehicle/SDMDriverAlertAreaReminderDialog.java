/*
 * Reminder dialog about driver alert areas, shown through the static showReminder. Each call
 * builds a fresh styled dialog and keeps it in a static field. The layout holds an OK text and a
 * "do not show again" toggle image. Each toggle stores the new selected state in SDMAppDataUtil
 * right away, and OK dismisses. This class does not read the stored flag, so the caller decides
 * whether to call showReminder.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import io.reactivex.functions.Consumer;

public class SDMDriverAlertAreaReminderDialog extends Dialog {
    /**
     * Holds the latest dialog built by showReminder. It is reset to null when that same dialog's
     * OK is pressed, and a newer call overwrites it.
     */
    private static SDMDriverAlertAreaReminderDialog instance;

    public SDMDriverAlertAreaReminderDialog(Context context) {
        super(context);
    }

    private SDMDriverAlertAreaReminderDialog(Context context, int style) {
        super(context, style);
    }

    /**
     * Must run after setContentView, since it looks up views through instance.
     */
    private static void bindActions() {
        TextView okText = instance.findViewById(R.id.id_ok_text);
        // Captured locally so the OK handler dismisses the dialog it was bound to, even if
        // instance later points to a newer one.
        SDMDriverAlertAreaReminderDialog dialog = instance;
        ImageView doNotShowAgainImage = instance.findViewById(R.id.id_do_not_show_image);

        RxView.clicks(doNotShowAgainImage).subscribe((Consumer<Object>) o -> {
            // Each click flips the selection. For example, unselected becomes selected and stores
            // true, and a second click stores false.
            doNotShowAgainImage.setSelected(!doNotShowAgainImage.isSelected());
            SDMAppDataUtil.getInstance().setShownDriverAlertReminderDialog(doNotShowAgainImage.isSelected());
        });

        RxView.clicks(okText).subscribe((Consumer<Object>) o -> {
            // Clearing the reference leaves no closed dialog in the static field.
            dialog.dismiss();
            if (instance == dialog) {
                instance = null;
            }
        });
    }

    public static void showReminder(Context context) {
        instance = new SDMDriverAlertAreaReminderDialog(context, R.style.customDialog);
        instance.setContentView(R.layout.ui_driver_alert_reminder_dialog);
        instance.setCancelable(false);
        bindActions();

        if (instance.getWindow() != null) {
            WindowManager.LayoutParams wmlp = instance.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.dimAmount = 0.5f;
            instance.getWindow().setAttributes(wmlp);
        }

        // The dialog is built and bound even when it is not shown, and instance keeps it.
        if (context != null && context instanceof Activity && !((Activity)context).isFinishing()) {
            instance.show();
        }
    }
}
