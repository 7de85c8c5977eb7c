/*
 * Renders one vehicle card in the vehicle picker: model name, VIN, selection label and colors, a
 * car image with a delayed glow, and either an enroll link or an enrolled label. bindVehicle
 * stores the vehicle and fills the texts. It marks the card selected when its VIN matches the
 * chosen one and decides which enrollment label is shown. setSelected restyles the card and
 * reloads the image. The view casts its context to SDMSelectVehicleActivity to shrink the name and
 * to start enrollment, so it must be created with that activity as context.
 */
package com.talrevia.mymazda.components.vehicle;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMVehicleSelectView extends FrameLayout {

  private final Context context;

  private View leftLine;
  private View rightLine;
  private TextView selectText;
  private LinearLayout selectStatusLayout;
  private ImageView glowImage;
  private ImageView vehicleImage;
  private TextView vehicleNameText;
  private TextView vehicleVinText;
  private TextView enrollText;
  private TextView serviceEnrolledText;
  /**
   * Holds the vehicle this card shows, set by bindVehicle. setSelected and the enroll click read
   * it, so bindVehicle must run first.
   */
  private SDMUserVehicleItem selectedVehicle;

  public SDMVehicleSelectView(Context context) {
    this(context, null);
  }

  public SDMVehicleSelectView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  /**
   * Both public constructors funnel here. The layout is inflated into this FrameLayout before
   * views are looked up.
   */
  private SDMVehicleSelectView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);

    this.context = context;
    LayoutInflater.from(context).inflate(R.layout.ui_vehicle_select_view, this);
    initViews();
  }

  private void setupEnrollClick() {
    // throttleFirst passes the first tap and drops further taps for one second, so a double tap
    // starts enrollment once.
    RxView.clicks(enrollText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
      AnalyticsTracker.trackPoiAction("vehicle", null, null, null, null, null, null, "select_vehicle", "select_vehicle", "button", "enroll");
      ((SDMSelectVehicleActivity) context).startEnrollment(selectedVehicle, 108);
    });
  }

  private void initViews() {
    leftLine = findViewById(R.id.id_left_line);
    rightLine = findViewById(R.id.id_right_line);
    selectText = findViewById(R.id.id_select_text);
    selectStatusLayout = findViewById(R.id.id_select_status_layout);
    glowImage = findViewById(R.id.id_glow_imge);
    vehicleImage = findViewById(R.id.id_vehicle_image);
    vehicleNameText = findViewById(R.id.id_vehicle_name_text);
    vehicleVinText = findViewById(R.id.id_vehicle_vin_text);
    enrollText = findViewById(R.id.id_enroll_text);
    serviceEnrolledText = findViewById(R.id.id_service_enrolled_text);

    setupEnrollClick();
  }

  public void bindVehicle(SDMUserVehicleItem selectedUserVehicle, SDMUserVehicleItem userVehicle) {
    if (userVehicle != null) {
      this.selectedVehicle = userVehicle;
      vehicleNameText.setText(userVehicle.getModelName());
      ((SDMSelectVehicleActivity) context).adjustTextSize(vehicleNameText);
      vehicleVinText.setText(userVehicle.getVin());

      // setSelected is called only when both VINs are non-empty. They are compared ignoring case,
      // so "abc123" matches "ABC123". Otherwise the card keeps its current styling.
      if (selectedUserVehicle != null && !TextUtils.isEmpty(selectedUserVehicle.getVin()) &&
          !TextUtils.isEmpty(userVehicle.getVin())) {
        boolean isSelected = selectedUserVehicle.getVin().equalsIgnoreCase(userVehicle.getVin());
        setSelected(isSelected);
      }
      // Cases: if isCVVehicle() is false, both labels are hidden. For a CV vehicle whose user is
      // primary driver with getVinRegistStatus() of 1 or 2, the enroll link is shown and the
      // enrolled label hidden; the early return skips hiding the link. For any other CV vehicle,
      // the enrolled label is shown and the enroll link hidden.
      if (!userVehicle.isCVVehicle()) {
        serviceEnrolledText.setVisibility(GONE);
      } else {
        if (userVehicle.isPrimaryDriver() &&
            (userVehicle.getVinRegistStatus() == 1 || userVehicle.getVinRegistStatus() == 2)) {
          serviceEnrolledText.setVisibility(GONE);
          enrollText.setVisibility(VISIBLE);
          return;
        } else {
          serviceEnrolledText.setVisibility(VISIBLE);
        }
      }
      enrollText.setVisibility(GONE);
    }
  }

  @Override
  public void setSelected(boolean isSelected) {
    TextView name = vehicleNameText;
    Resources resources = context.getResources();
    // Selected cards get white name text, a fully opaque enroll link and an accent color on the
    // VIN, divider lines and label. One accent is used when isEVVehicle() is true and another
    // otherwise. Unselected cards turn gray and fade the enroll link to 40%.
    if (isSelected) {
      name.setTextColor(resources.getColor(android.R.color.white, null));
      enrollText.setAlpha(1f);
      serviceEnrolledText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));
      selectText.setText(context.getString(R.string.app_select_vehicle_lab_selected));
      vehicleVinText.setTextColor(getResources().getColor(selectedVehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963, null));
      leftLine.setBackgroundColor(getResources().getColor(selectedVehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963, null));
      rightLine.setBackgroundColor(getResources().getColor(selectedVehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963, null));
      selectText.setTextColor(getResources().getColor(selectedVehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963, null));
    } else {
      name.setTextColor(resources.getColor(R.color.color757575, null));
      vehicleVinText.setTextColor(getResources().getColor(R.color.color4b4b4b, null));
      enrollText.setAlpha(0.4f);
      serviceEnrolledText.setTextColor(getResources().getColor(R.color.color4b4b4b, null));
      leftLine.setBackgroundColor(getResources().getColor(R.color.color4b4b4b, null));
      rightLine.setBackgroundColor(getResources().getColor(R.color.color4b4b4b, null));
      selectText.setTextColor(getResources().getColor(R.color.color4b4b4b, null));
      selectText.setText(context.getString(R.string.app_select_vehicle_lab_unselected));
    }
    selectStatusLayout.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_select_vehicle));

    // The image depends on the selection state. A null bitmap hides both the car and its glow.
    Bitmap vehicleCarImg = VehicleHelper.loadVehicleJellybean(context, isSelected, selectedVehicle);
    if (vehicleCarImg != null) {
      vehicleImage.setVisibility(VISIBLE);
      glowImage.setVisibility(VISIBLE);
      vehicleImage.setImageBitmap(vehicleCarImg);
      vehicleImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_select_vehicle));
      // The glow is swapped in and animated 200 ms after the car starts animating, on a Handler of
      // the calling thread.
      new Handler().postDelayed(() -> {
        glowImage.setImageDrawable(ContextCompat.getDrawable(context, VehicleHelper.getVehicleGlowResId(selectedVehicle, isSelected)));
        glowImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_select_vehicle_glow));
      }, 200);
    } else {
      glowImage.setVisibility(GONE);
      vehicleImage.setVisibility(GONE);
    }
  }
}
