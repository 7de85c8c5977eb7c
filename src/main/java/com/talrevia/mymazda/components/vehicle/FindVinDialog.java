/*
 * Shows a non-cancelable two-page dialog. A pager holds two inflated layouts, and a circle
 * indicator tracks the current page. Tapping the OK label logs an analytics event and closes the
 * dialog. The constructor tracks the screen, sets the layout, then wires the views. The adapter
 * reads the shared pages list, so that list must be filled before the adapter is attached.
 */
package com.talrevia.mymazda.components.vehicle;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.util.AnalyticsTracker;
import app.util.TrackingParams;
import app.util.ConductorUtils;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

public class FindVinDialog extends Dialog {

  private final Context context;

  private ViewPager viewPager;
  private CircleIndicator indicator;
  private TextView okText;

  public FindVinDialog(@NonNull Context context, int themeResId) {
    super(context, themeResId);
    // Screen tracking fires when the dialog is built, not when it is shown.
    AnalyticsTracker.trackVehicleScreen("Find My Vin","mymazda",null,null,"where_do_i_find_my_vin",false);
    this.context = context;
    setContentView(R.layout.ui_mjo_find_vin_dialog);
    setCancelable(false);
    setupViews();
  }

  private void setupViews() {
    viewPager = findViewById(R.id.id_find_viewpager);
    indicator = findViewById(R.id.id_find_indicator);
    okText = findViewById(R.id.id_ok_text);

    View vinLocationView = View.inflate(context, R.layout.ui_mjo_find_vin_dialog_vin_location, null);
    View vinScanView = View.inflate(context, R.layout.ui_mjo_find_vin_dialog_vin_scan, null);
    pages = new ArrayList<>();
    pages.add(vinLocationView);
    pages.add(vinScanView);
    // Field initializers run after super() and before the constructor body, so pagerAdapter
    // already exists here.
    viewPager.setAdapter(pagerAdapter);
    indicator.setViewPager(viewPager);

    RxView.clicks(okText).subscribe((Consumer<Object>) o -> {
      ConductorUtils.sendEventWithParams("other-popup", TrackingParams.buildTitleActionParams("other-popup", "", okText.getText().toString()));
      // If the context is not an Activity, or the Activity is finishing, the tap is still logged
      // but the dialog stays open.
      if (context instanceof Activity) {
        Activity activity = (Activity) context;
        if (!activity.isFinishing()) {
          dismiss();
        }
      }
    });
  }

  private List<View> pages = new ArrayList<>();
  final private PagerAdapter pagerAdapter = new PagerAdapter() {

    @Override
    public int getCount() {
      return pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
      // Pages are built once up front. The same view object is added and returned as the page key,
      // and isViewFromObject matches it by identity.
      container.addView(pages.get(position));
      return pages.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
      container.removeView(pages.get(position));
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
      return view == object;
    }
  };
}
