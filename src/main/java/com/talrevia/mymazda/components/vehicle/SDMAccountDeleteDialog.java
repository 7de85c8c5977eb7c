/*
 * Confirmation dialog that shows an account's name and mail before deletion. The public
 * constructor builds a second instance with the customDialog style and the account delete layout,
 * and every later call works on that inner dialog, not on the outer object. Callers construct it,
 * attach handlers with setClickListeners, then call showAccountInfo to fill in the texts and show
 * it. Each button runs the caller's handler first and then dismisses the inner dialog. The scroll
 * view's margins are set a short moment after construction so that they can use the title's
 * measured height.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.address.FeatureFlags;
import app.util.DimensionUtil;

import com.talrevia.mymazda.R;

public class SDMAccountDeleteDialog extends Dialog {
    private Context context;
    private SDMAccountDeleteDialog dialog;

    private ScrollView scrollView;
    private TextView titleText, accountNameText, accountMailText;
    private Button cancelButton, confirmButton;

    public SDMAccountDeleteDialog(Context context) {
        super(context);

        this.context = context;
        // The inner dialog owns the window and all views; nothing here shows the outer Dialog
        // created by super(context).
        dialog = new SDMAccountDeleteDialog(context, R.style.customDialog);
        dialog.setContentView(R.layout.ui_account_delete_dialog);
        // Back presses do not close it, so only the two buttons dismiss it.
        dialog.setCancelable(false);

        initViews();

        // Width MATCH_PARENT stretches the dialog across the window, and dimAmount 0.5 dims the
        // screen behind it by half.
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
            wmlp.gravity = Gravity.CENTER;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.dimAmount = 0.5f;
            dialog.getWindow().setAttributes(wmlp);
        }
    }

    /**
     * Used only for the inner styled dialog, so it skips the view setup that the public
     * constructor performs.
     */
    private SDMAccountDeleteDialog(Context context, int style) {
        super(context, style);
    }

    private void initViews() {
        titleText = dialog.findViewById(R.id.id_dialog_title_text);
        accountNameText = dialog.findViewById(R.id.id_account_name_text);
        accountMailText = dialog.findViewById(R.id.id_account_mail_text);

        cancelButton = dialog.findViewById(R.id.id_dialog_cancel_btn);
        confirmButton = dialog.findViewById(R.id.id_dialog_confirm_btn);

        scrollView = dialog.findViewById(R.id.id_dialog_scrollview);

        // Place the scroll view below the title once the title has been laid out
        new Handler().postDelayed(() -> {
            // This runs 50 ms after construction on the thread that created the Handler. The top
            // margin is the title height, but never less than 50 dp. For example, a 120 px title
            // on a 3x screen is raised to 150 px. The bottom margin is always 96 dp.
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
            int height = 0;
            // If the title view is missing, the top margin stays 0.
            if (titleText != null) {
                int titleHeight = titleText.getHeight();
                if (titleHeight < DimensionUtil.dpToPx(context,50)) {
                    titleHeight = DimensionUtil.dpToPx(context,50);
                }
                height = titleHeight;
            }
            int bottom = DimensionUtil.dpToPx(context,96);
            params.setMargins(0, height, 0, bottom);
            scrollView.setLayoutParams(params);
        }, 50);
    }

    /**
     * Either listener may be null, and the dialog still dismisses. Calling this again replaces the
     * earlier handlers. A button missing from the layout gets no handler.
     */
    public void setClickListeners(View.OnClickListener confirm, View.OnClickListener cancel) {
        if (confirmButton != null) {
            confirmButton.setOnClickListener(v -> {
                if (confirm != null) {
                    confirm.onClick(v);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }

        if (cancelButton != null) {
            cancelButton.setOnClickListener(v -> {
                if (cancel != null) {
                    cancel.onClick(v);
                }

                if (dialog != null) {
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Does nothing unless the context is an Activity that is not finishing, so a non-Activity
     * context never shows the dialog.
     */
    public void showAccountInfo(String accountName, String accountMail) {
        if (context != null && (context instanceof Activity)) {
            if (((Activity)context).isFinishing()) {
                return;
            }

            // For the MJO market, the app_driver_lab_suffix text is appended to the displayed
            // name.
            if (FeatureFlags.isMarketMJO()) {
                accountName = accountName + context.getString(R.string.app_driver_lab_suffix);
            }
            accountNameText.setText(accountName);
            accountMailText.setText(accountMail);
            dialog.show();
        }
    }
}
