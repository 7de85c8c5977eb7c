/*
 * Shows roadside assistance details for the selected vehicle and lets a signed-in user call the
 * service. onCreateActivity loads the vehicle and its RSA status before initViews, which reads
 * both to choose the status label, the expiration row and the call button state. Guests see only a
 * guest notice: the content and call button are hidden and no click handler is bound. Tapping call
 * with a null or 0 status shows a cost warning dialog handled by MaRoadSideCallListener; any other
 * status asks for call confirmation and opens the dialer.
 */
package com.talrevia.mymazda.activities.rsa;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.LocaleUtils;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.PermissionHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;

/**
 * Displays roadside assistance information.
 */
public class SDMMARoadSideActivity extends SDMBaseActivity {

  //region Views
  private TextView timeText;
  private TextView statusText;
  private TextView expireDateText;
  private TextView guestModeText;
  private LinearLayout contentLayout;
  private Button callButton;
  private LinearLayout expirationLayout;

  //endregion

  SDMUserVehicleItem selectedVehicle;
  /**
   * Stays null when no vehicle is selected or the vehicle reports no status.
   */
  private Integer rsaStatus;

  /**
   * Builds the call warning text with the cost note substituted in and colored. For example, a
   * note at index 40 with length 12 colors characters 40 to 52. The contains check skips coloring
   * when the template has no slot for the note.
   */
  private SpannableString buildCallPrompt() {
    String content = getString(R.string.app_rsa_dg_ctn_rsa_call_ma);
    String costIncur = getString(R.string.app_rsa_ctn_cost_incur_note);
    content = AppUtils.formatString(content, costIncur);
    SpannableString spannableString = new SpannableString(content);

    if (content.contains(costIncur)) {
      spannableString.setSpan(new ForegroundColorSpan(getColor(R.color.colord0021b)), content
          .indexOf(costIncur), content.indexOf(costIncur) + costIncur.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    return spannableString;
  }

  private void bindClickListeners() {
    bindClick(callButton, v -> {
      // Does nothing without a domestic number, matching the disabled button state set in
      // initViews.
      if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
        // The null check comes first, so rsaStatus == 0 never unboxes a null.
        if (rsaStatus == null || rsaStatus == 0) {
          showSpannableDialog(R.string.app_rsa_dg_til_call_rsa, buildCallPrompt(), R.string.app_yes,
              R.string.app_cancel, new MaRoadSideCallListener(this));
        } else {
          // The confirmation receives both the domestic and the external number, but the dialer is
          // opened with the domestic one.
          PermissionHelper.showCallConfirmation(this, selectedVehicle.getRsaPhoneNumberDomestic(), selectedVehicle.getRsaPhoneNumberExternal(), (isYes) -> {
            if (isYes) {
              AnalyticsTracker.trackAction("roadside_assistance", null,
                  null, "overview", "roadside_assistance", "button", "call_yes");
              Intent intent = new Intent(Intent.ACTION_DIAL);
              // ACTION_DIAL only prefills the dialer and needs no call permission; the user still
              // places the call.
              intent.setData(Uri.parse("tel:" + selectedVehicle.getRsaPhoneNumberDomestic()));
              startActivity(intent);
            }
          });
        }
      }
    });
  }

  private void loadSelectedVehicle() {
    selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    if (selectedVehicle != null) {
      rsaStatus = selectedVehicle.getRsaStatus();
    }

  }

  private void setupToolbar() {
    setLeftIcon(R.mipmap.ic_arrow_left, true);
    setTitleText(getString(R.string.app_rsa_btn_roadside_assistance));
    setLeftClickListener(this::finish);
  }

  private void initViews() {
    setupToolbar();
    timeText = findViewById(R.id.id_rsa_time_text);
    contentLayout = findViewById(R.id.id_rsa_content_layout);
    statusText = findViewById(R.id.id_rsa_status_text);
    expirationLayout = findViewById(R.id.id_rsa_expiration_date_layout);
    expireDateText = findViewById(R.id.id_rsa_expire_date_text);
    guestModeText = findViewById(R.id.id_rsa_guest_mode_text);
    callButton = findViewById(R.id.id_roadside_call_button);

    String timeHour = getString(R.string.app_rsa_ctn_available_times_mme);
    // Available hours come from LocaleUtils and are formatted into the localized template.
    timeHour = AppUtils.formatString(timeHour, LocaleUtils.getAvailableTimes());
    timeText.setText(timeHour);

    boolean isGuest = SDMAppDataUtil.getInstance().isGuest();
    if (isGuest) {
      contentLayout.setVisibility(View.GONE);
      guestModeText.setVisibility(View.VISIBLE);
      callButton.setVisibility(View.GONE);
    } else {
      contentLayout.setVisibility(View.VISIBLE);
      guestModeText.setVisibility(View.GONE);
      callButton.setVisibility(View.VISIBLE);

      // A null status reads as inactive and 0 as expired, both in red; any other value is active,
      // in grey.
      if (rsaStatus != null) {
        if (rsaStatus != 0) {
          statusText.setText(R.string.app_rsa_lab_active_status);
          statusText.setTextColor(getColor(R.color.color9b9b9b));
        } else {
          statusText.setText(R.string.app_rsa_lab_expired_status);
          statusText.setTextColor(getColor(R.color.colord0021b));
        }
      } else {
        statusText.setText(getString(R.string.app_rsa_lab_inactive_status));
        statusText.setTextColor(getColor(R.color.colord0021b));
      }

      if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaExpireDate())) {
        expirationLayout.setVisibility(View.VISIBLE);
        // The ISO expiry date is reformatted for display; a missing or empty date hides the whole
        // row.
        expireDateText
            .setText(DateFormatUtils.formatIsoDateToCommon(selectedVehicle.getRsaExpireDate()));
      } else {
        expirationLayout.setVisibility(View.GONE);
      }

      // Without a domestic number the button stays visible but is disabled and dimmed to 40%
      // opacity.
      if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getRsaPhoneNumberDomestic())) {
        callButton.setEnabled(true);
        callButton.setAlpha(1f);
      } else {
        callButton.setEnabled(false);
        callButton.setAlpha(0.4f);
      }

      bindClickListeners();
    }
  }

  @Override
  public void onCreateActivity(Bundle savedInstanceState) {
    super.onCreateActivity(savedInstanceState);
    setContentView(R.layout.activity_ma_roadside);
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    AnalyticsTracker.trackVehicleScreen("Roadside Assistance",
        "roadside_assistance", null, null, "overview", true);

    loadSelectedVehicle();
    initViews();
  }

}
