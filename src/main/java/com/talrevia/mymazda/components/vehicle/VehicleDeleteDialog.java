/*
 * Builds a centered, full-width, non-cancelable confirmation popup for either deleting a vehicle
 * or unsubscribing from it, chosen by the isDelete flag. The public constructor creates an inner
 * instance through the private theme constructor, then configures and shows that inner dialog.
 * Callers register a confirm listener, then call showVehicleInfo to fill in the model and VIN and
 * display the popup.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import app.util.DimensionUtil;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;

public class VehicleDeleteDialog extends Dialog {

  private Context context;
  private VehicleDeleteDialog dialog;

  private TextView modelText;
  private TextView vinText;
  private Button cancelButton;
  private Button confirmButton;
  private TextView titleText;
  private ScrollView scrollView;
  private TextView removeContentsText;
  private TextView deleteTipsText;
  private TextView messageText;
  private SDMConditionImageTextView content3Text;
  private TextView tapText;

  private VehicleDeleteDialog(Context context, int themeResId) {
    super(context, themeResId);
  }

  public VehicleDeleteDialog(Context context, boolean isDelete) {
    super(context);
    this.context = context;
    dialog = new VehicleDeleteDialog(context, R.style.customDialog);
    dialog.setContentView(R.layout.ui_vehicle_delete_dialog);
    dialog.setCancelable(false);
    // Runs after setContentView so the lookups inside find the inflated views. It also logs the
    // popup screen for the chosen mode.
    setupContent(isDelete);
    if (dialog.getWindow() != null) {
      WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
      params.gravity = Gravity.CENTER;
      params.width = WindowManager.LayoutParams.MATCH_PARENT;
      params.dimAmount = 0.5f;
      dialog.getWindow().setAttributes(params);
    }
  }

  private void setupContent(boolean isDelete) {
    modelText = dialog.findViewById(R.id.id_vehicle_model_text);
    vinText = dialog.findViewById(R.id.id_vin_text);
    cancelButton = dialog.findViewById(R.id.id_dialog_cancel_btn);
    confirmButton = dialog.findViewById(R.id.id_dialog_confirm_btn);
    titleText = dialog.findViewById(R.id.id_dialog_title_text);
    scrollView = dialog.findViewById(R.id.id_dialog_scrollview);
    messageText = dialog.findViewById(R.id.id_dialog_message_text);
    removeContentsText = dialog.findViewById(R.id.id_remove_contents_text);
    deleteTipsText = dialog.findViewById(R.id.id_delete_tips_text);
    tapText = dialog.findViewById(R.id.id_tap_text);
    content3Text = dialog.findViewById(R.id.id_vehicle_content3_text);
    // The two modes share one layout. They differ only in texts, the tracked screen name and
    // whether the remove-contents line is visible.
    if(isDelete){
      AnalyticsTracker.trackVehicleScreen("delete vehicle popup","mymazda",null,null,"delete_vehicle_popup",true);
      titleText.setText(R.string.app_edit_vehicle_delete_vehicle_dg_til_warning);
      messageText.setText(R.string.app_edit_vehicle_dg_stil_delete_vehicle_reconfirm);
      removeContentsText.setVisibility(View.VISIBLE);
      deleteTipsText.setText(R.string.app_edit_vehicle_dg_ctn_delete_vehicle_2);
      tapText.setText(R.string.app_profile_dg_ctn_delete_account_tab_confirm);
      content3Text.setText(context.getString(R.string.app_profile_dg_ctn_delete_account_features3));
    }else{
      AnalyticsTracker.trackVehicleScreen("unsubscribe popup","mymazda",null,null,"unsubscribe_popup",true);
      titleText.setText(R.string.app_my_vehicle_btn_unsubscribe);
      messageText.setText(R.string.app_edit_vehicle_unsubscribe_confirm_dg_stil_desc);
      removeContentsText.setVisibility(View.GONE);
      deleteTipsText.setText(R.string.app_edit_vehicle_unsubscribe_confirm_dg_ctn_following);
      tapText.setText(R.string.app_edit_vehicle_unsubscribe_confirm_dg_ctn_tap);
      content3Text.setText(context.getString(R.string.app_edit_vehicle_dg_ctn_unsubscribe_all_map_pois));
    }

    // Once the title is laid out, keep the scroll content below it (at least 50dp).
    new Handler().postDelayed(() -> {
      // This runs 50 ms after setup on the constructing thread's Looper, after the title text
      // chosen above has been set.
      ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) scrollView.getLayoutParams();
      int topMargin;
      if (titleText != null){
        int margin = titleText.getHeight();
        // The top margin is the title height with a 50dp floor, so a 30dp title gives 50dp. The
        // 96dp bottom margin is fixed.
        topMargin = margin < DimensionUtil.dpToPx(context, 50.0f)?DimensionUtil.dpToPx(context, 50.0f):margin;
      }
      else
        topMargin = 0;
      params.setMargins(0, topMargin,
          0, DimensionUtil.dpToPx(context, 96.0f));
      scrollView.setLayoutParams(params);
    }, 50);
  }

  public void setConfirmListener(View.OnClickListener listener) {
    if (confirmButton != null) {
      confirmButton.setOnClickListener(view -> {
        // listener must be non-null: it is invoked directly, before the inner dialog is dismissed.
        listener.onClick(view);
        if(dialog!=null) {
          dialog.dismiss();
        }
      });
    }
    if (cancelButton != null) {
      // Cancel only closes the dialog; no callback is offered for it.
      cancelButton.setOnClickListener(view -> {
        if(dialog!=null) {
          dialog.dismiss();
        }
      });
    }
  }

  public void showVehicleInfo(String model, String vin) {
    // Nothing is filled or shown unless the context is an Activity that is not finishing.
    if (context != null && context instanceof Activity) {
      Activity activity = (Activity) context;
      if (!activity.isFinishing()) {
        // An empty or null model hides the model row instead of leaving a blank line. The VIN is
        // set as given.
        if (!TextUtils.isEmpty(model)) {
          modelText.setVisibility(View.VISIBLE);
          modelText.setText(model);
        } else {
          modelText.setVisibility(View.GONE);
        }
        vinText.setText(vin);
        dialog.show();
      }
    }
  }
}
