/*
 * Builds a centered, full-width, non-cancelable popup that shows a VIN-in-use message with OK and
 * cancel buttons. The public constructor creates a second instance through the private theme
 * constructor. It does all layout, view lookup and window setup on that inner dialog, which is the
 * one shown and dismissed. Callers set button listeners, then call showVinTakenMessage. Each
 * button logs the title and its label, runs the optional callback and dismisses.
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

import app.util.AppUtils;
import app.util.DimensionUtil;
import app.util.TrackingParams;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;

public class SDMVehicleRegisteredDialog extends Dialog {

  private Context context;
  private SDMVehicleRegisteredDialog dialog;

  private TextView titleText;
  private ScrollView contentScroll;
  private TextView messageText;
  private Button cancelButton;
  private Button okButton;

  public SDMVehicleRegisteredDialog(Context context) {
    super(context);

    this.context = context;
    // Every view lookup below goes through this inner dialog, so it needs its content view before
    // initViews runs.
    dialog = new SDMVehicleRegisteredDialog(context, R.style.customDialog);
    dialog.setContentView(R.layout.ui_vehicle_register_dialog);
    dialog.setCancelable(false);
    initViews();
    if (dialog.getWindow() != null) {
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.gravity = Gravity.CENTER;
      // Dims the screen behind the popup to half strength.
      params.dimAmount = 0.5f;
      dialog.getWindow().setAttributes(params);
    }
  }

  private SDMVehicleRegisteredDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  private void initViews() {
    titleText = dialog.findViewById(R.id.id_dialog_title_text);
    contentScroll = dialog.findViewById(R.id.id_content_scroll);
    messageText = dialog.findViewById(R.id.id_dialog_message_text);
    cancelButton = dialog.findViewById(R.id.id_dialog_cancel_btn);
    okButton = dialog.findViewById(R.id.id_dialog_ok_btn);
    // Once the title is laid out, keep the scroll content below it (at least 50dp).
    new Handler().postDelayed(() -> {
        // This body runs 50 ms after construction on the constructing thread's Looper. A title
        // that has not been measured by then reports height 0 and gets the 50dp minimum.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentScroll.getLayoutParams();
        int topMargin;
        if (titleText != null){
            int margin = titleText.getHeight();
            // Example: a 40dp title yields a 50dp top margin, while an 80dp title keeps 80dp. The
            // bottom margin is fixed at 96dp.
            topMargin = margin < DimensionUtil.dpToPx(context, 50.0f)? DimensionUtil.dpToPx(context, 50.0f) : margin;
        }
        else
            topMargin = 0;
        params.setMargins(0, topMargin,
                0, DimensionUtil.dpToPx(context, 96.0f));
        contentScroll.setLayoutParams(params);
    }, 50);
  }

  public void setButtonListeners(View.OnClickListener okListener, View.OnClickListener cancelListener) {
    if (okButton != null) {
      okButton.setOnClickListener(view -> {
        ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", titleText.getText().toString(), ((TextView) okButton).getText().toString()));
        // The callback runs before the dismiss, so it still sees the dialog open. A null listener
        // just closes it.
        if (okListener != null) {
          okListener.onClick(view);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
      });
    }

    if (cancelButton != null) {
      cancelButton.setOnClickListener(view -> {
        ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", titleText.getText().toString(), ((TextView) cancelButton).getText().toString()));
        if (cancelListener != null) {
          cancelListener.onClick(view);
        }
        if (dialog != null) {
          dialog.dismiss();
        }
      });
    }
  }

  public void showVinTakenMessage(String vinValue) {
    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      if (!activity.isFinishing()) {
        // The VIN is inserted into the localized template. On a non-Activity or finishing context,
        // nothing is set or shown.
        messageText.setText(AppUtils.formatString(context.getString(R.string.app_add_vehicle_dg_stil_take_over_vin_used), vinValue));
        dialog.show();
      }
    }
  }
}
