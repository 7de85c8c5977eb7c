/*
 * Shows one vehicle from the shared prospect data: a swipeable image banner with arrow buttons,
 * the model name, a favorite toggle, up to two model-year tabs, a starting price with an optional
 * info dialog, and up to two action buttons that open web pages. setVehicleData is the entry
 * point. It binds the model-level views and then calls bindYearData for the first year. Tapping a
 * year tab calls bindYearData again for that year, which repopulates the banner, price and
 * buttons. The last bound year is kept in yearModel so the favorite toggle can report it. The
 * hosting Context must be an SDMProspectHomeActivity because several paths cast it to that type.
 */
package com.talrevia.mymazda.components.home.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.address.VehicleHelper;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleButtonModel;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleContentModel;
import com.talrevia.mymazda.models.prospect.SDMProspectVehicleYearModel;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnPageChangeListener;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDMProspectVehicleItemView extends FrameLayout {
    /**
     * Kept for Glide loads, the banner indicator and the dialog, and for casts to the home
     * activity when opening pages or refreshing.
     */
    private Context context;

    private Banner bannerView;

    private TextView modelText;
    private ImageView saveImage;
    private LinearLayout yearLayout;
    private TextView yearOneText;
    private ImageView yearDivider;
    private TextView yearTwoText;
    private RelativeLayout basePriceLayout;
    private TextView basePriceText;
    private ImageView basePriceInfoIcon;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private LinearLayout buttonLayout;
    private Button firstButton;
    private Button secondButton;

    /**
     * The year most recently passed to bindYearData. It stays null until setVehicleData finds a
     * non-empty year list, and the favorite toggle reads it to fill in the tracked year.
     */
    private SDMProspectVehicleYearModel yearModel;

    public SDMProspectVehicleItemView(Context context) {
        this(context, null);
    }

    public SDMProspectVehicleItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMProspectVehicleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * Every shorter constructor chains here with null attributes and zero style values. The layout
     * is inflated into this view itself, so the findViewById calls in initViews resolve against
     * its children.
     */
    public SDMProspectVehicleItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_prospect_vehicle_item_view, this);
        initViews();
    }

    /**
     * Looks up each child view once and sizes the banner. Binding methods assume these fields are
     * set, so this must run before any of them.
     */
    private void initViews() {
        bannerView = findViewById(R.id.id_vehicle_banner);
        modelText = findViewById(R.id.id_vehicle_model_text);
        saveImage = findViewById(R.id.id_vehicle_save_image);
        leftArrow = findViewById(R.id.id_vehicle_left_image);
        rightArrow = findViewById(R.id.id_vehicle_right_image);
        yearLayout = findViewById(R.id.id_vehicle_year_layout);
        yearOneText = findViewById(R.id.id_vehicle_year_one_text);
        yearDivider = findViewById(R.id.id_vehicle_year_divier);
        yearTwoText = findViewById(R.id.id_vehicle_year_second_text);
        basePriceLayout = findViewById(R.id.id_vehicle_base_price_layout);
        basePriceText = findViewById(R.id.id_vehicle_base_price_text);
        basePriceInfoIcon = findViewById(R.id.id_vehicle_base_price_info_text);
        buttonLayout = findViewById(R.id.id_vehicle_button_layout);
        firstButton = findViewById(R.id.id_vehicle_first_button);
        secondButton = findViewById(R.id.id_vehicle_second_button);

        // The banner spans the screen width, its height is a fixed ratio of that width
        ViewGroup.LayoutParams layoutParams = bannerView.getLayoutParams();
        layoutParams.width = AppUtils.getScreenWidth((SDMProspectHomeActivity) context);
        // The cast truncates toward zero, so a 1080 px wide screen gives a height of (int)(1080 *
        // 0.54) = 583 px.
        layoutParams.height = (int) ((AppUtils.getScreenWidth((SDMProspectHomeActivity) context)) * 0.54);
        bannerView.setLayoutParams(layoutParams);
    }

    /**
     * Rebinds every year-dependent view (banner, arrows, price, info icon and buttons) from one
     * year model. It is called once with the first year and again each time a year tab is tapped.
     * contentModel supplies the model name used for tracking and for the web page.
     */
    private void bindYearData(SDMProspectVehicleContentModel contentModel, SDMProspectVehicleYearModel yearModel) {
        this.yearModel = yearModel;

        List<String> vehicleImages = yearModel.getVehicleImages();
        // With a null or empty image list the banner's data is cleared and both arrows are
        // hidden.
        if (vehicleImages != null && vehicleImages.size() > 0) {
            // Each page loads its image URL with Glide, showing the default prospect drawable
            // until the image is ready.
            bannerView.setAdapter(new BannerImageAdapter<String>(vehicleImages) {
                @Override
                public void onBindView(BannerImageHolder holder, String data, int position, int size) {
                    Glide.with(context)
                            .load(data)
                            .apply(new RequestOptions().placeholder(R.drawable.ic_prospect_default))
                            .into(holder.imageView);
                }
            }).setIndicator(new CircleIndicator(context));

            bannerView.addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if (vehicleImages.size() > 1) {
                        if (position == 0) {
                            leftArrow.setVisibility(View.GONE);

                        } else if (position == vehicleImages.size() - 1) {
                            leftArrow.setVisibility(View.VISIBLE);
                            rightArrow.setVisibility(View.GONE);
                            return;

                        } else {
                            leftArrow.setVisibility(View.VISIBLE);
                        }
                        rightArrow.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // The empty case was handled above, so this branch means two or more images. The
            // banner starts on the first page, so only the right arrow is shown at first.
            if (vehicleImages.size() != 1) {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.VISIBLE);
                // Clicks are throttled to one per second
                RxView.clicks(leftArrow)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe((Consumer<Object>) unit -> {
                            // The bounds checks stop the arrows from stepping before the first
                            // page or past the last one, for example staying on page 2 of three
                            // when right is pressed.
                            if (bannerView.getCurrentItem() > 0) {
                                bannerView.setCurrentItem(bannerView.getCurrentItem() - 1);
                            }
                        });
                RxView.clicks(rightArrow)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe((Consumer<Object>) unit -> {
                            if (bannerView.getCurrentItem() < (vehicleImages.size() - 1)) {
                                bannerView.setCurrentItem(bannerView.getCurrentItem() + 1);
                            }
                        });
            } else {
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
            }
        } else {
            bannerView.setDatas(new ArrayList<String>());
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.GONE);
        }

        // An empty or null start price hides the whole price row, including the info icon inside
        // it.
        if (!TextUtils.isEmpty(yearModel.getStartPrice())) {
            basePriceLayout.setVisibility(View.VISIBLE);
            basePriceText.setText(yearModel.getStartPrice());
        } else {
            basePriceLayout.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the icon's space in the row when there is no
        // description, so the price text does not shift.
        if (!TextUtils.isEmpty(yearModel.getStartPriceDesc())) {
            basePriceInfoIcon.setVisibility(View.VISIBLE);
            RxView.clicks(basePriceInfoIcon)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe((Consumer<Object>) unit -> {
                        // The dialog shows the year's price title and description with an OK
                        // button. The second label is empty and no listener is passed.
                        DialogHelper.showTwoButtonDialog(
                                (SDMProspectHomeActivity) context,
                                yearModel.getStartPriceTitle(),
                                yearModel.getStartPriceDesc(),
                                context.getString(R.string.app_ok),
                                "",
                                null
                        );
                    });
        } else {
            basePriceInfoIcon.setVisibility(View.INVISIBLE);
        }

        // Only the first two button models get buttons. Any further entries are ignored.
        List<SDMProspectVehicleButtonModel> buttonModels = yearModel.getButtons();
        if (buttonModels != null && buttonModels.size() > 0) {
            buttonLayout.setVisibility(View.VISIBLE);
            firstButton.setVisibility(View.VISIBLE);
            SDMProspectVehicleButtonModel firstButtonModel = buttonModels.get(0);
            firstButton.setText(firstButtonModel.getButtonName());
            RxView.clicks(firstButton)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe((Consumer<Object>) unit -> {
                        // Records a click event tagged with the year, the model and the button
                        // name, then asks the home activity to open the button's URL under the
                        // model name.
                        ConductorUtils.sendEventWithParams("prospect_vehicle_click", TrackingParams.buildYearModelParams(yearModel.getVehicleYear(), contentModel.getVehicleModel(), firstButtonModel.getButtonName()));
                        ((SDMProspectHomeActivity) context).openWebPage(contentModel.getVehicleModel(), firstButtonModel.getButtonUrl(), false, false);
                    });

            if (buttonModels.size() >= 2) {
                secondButton.setVisibility(View.VISIBLE);
                SDMProspectVehicleButtonModel secondButtonModel = buttonModels.get(1);
                secondButton.setText(secondButtonModel.getButtonName());
                RxView.clicks(secondButton)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe((Consumer<Object>) unit -> {
                            ConductorUtils.sendEventWithParams("prospect_vehicle_click", TrackingParams.buildYearModelParams(yearModel.getVehicleYear(), contentModel.getVehicleModel(), secondButtonModel.getButtonName()));
                            ((SDMProspectHomeActivity) context).openWebPage(contentModel.getVehicleModel(), secondButtonModel.getButtonUrl(), false, false);
                        });
            } else {
                secondButton.setVisibility(View.GONE);
            }
        } else {
            buttonLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Binds the model-level views and then the first year. A null contentModel leaves the view
     * unchanged.
     */
    public void setVehicleData(SDMProspectVehicleContentModel contentModel) {
        if (contentModel != null) {
            modelText.setText(contentModel.getVehicleModel());
            // The heart's selected state mirrors whether the saved-vehicle store already contains
            // this model name.
            saveImage.setSelected(SDMAppDataUtil.getInstance().isProspectSavedVehicle(contentModel.getVehicleModel()));
            // Selected means the model is currently saved. A tap removes it or adds it, sends the
            // matching tracking event, refreshes the host activity's vehicles view, and then flips
            // the selected state so it matches the store.
            saveImage.setOnClickListener(view -> {
                String vehicleYear = "";
                if (yearModel != null) {
                    vehicleYear = yearModel.getVehicleYear();
                }
                if (saveImage.isSelected()) {
                    SDMAppDataUtil.getInstance().removeProspectSavedVehicle(contentModel.getVehicleModel());
                    ConductorUtils.sendEventWithParams("prospect_favorite_cancel", TrackingParams.buildYearModelParams(vehicleYear, contentModel.getVehicleModel(), ""));
                } else {
                    SDMAppDataUtil.getInstance().addProspectSavedVehicle(contentModel.getVehicleModel());
                    ConductorUtils.sendEventWithParams("prospect_favorite_add", TrackingParams.buildYearModelParams(vehicleYear, contentModel.getVehicleModel(), "Favorited"));
                    // Only adding a favorite syncs the vehicle list. Removal just updates local
                    // storage.
                    ConductorUtils.syncVehicles(VehicleHelper.singletonVehicleList(vehicleYear, contentModel.getVehicleModel()));
                }
                ((SDMProspectHomeActivity) context).refreshVehiclesView();
                // The flip happens after the store update, so isSelected above still reflects the
                // state before the tap.
                saveImage.setSelected(!saveImage.isSelected());
            });

            List<SDMProspectVehicleYearModel> yearModels = contentModel.getVehicleYearList();
            if (yearModels != null && yearModels.size() > 0) {
                // The first year in the list is the one shown on first bind.
                SDMProspectVehicleYearModel firstYearModel = yearModels.get(0);
                bindYearData(contentModel, firstYearModel);

                if (!TextUtils.isEmpty(firstYearModel.getVehicleYear())) {
                    yearLayout.setVisibility(View.VISIBLE);
                    // An alpha of 0.66 marks the active year tab and 0.31 marks the inactive one.
                    // The year click handlers swap these two values.
                    yearOneText.setAlpha(0.66f);
                    yearOneText.setText(firstYearModel.getVehicleYear());
                } else {
                    yearLayout.setVisibility(View.GONE);
                }
                RxView.clicks(yearOneText)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe((Consumer<Object>) unit -> {
                            yearOneText.setAlpha(0.66f);
                            yearTwoText.setAlpha(0.31f);
                            bindYearData(contentModel, firstYearModel);
                        });

                // Only the first two years get tabs. A single year hides the second tab and its
                // divider.
                if (yearModels.size() >= 2) {
                    SDMProspectVehicleYearModel secondYearModel = yearModels.get(1);
                    yearTwoText.setVisibility(View.VISIBLE);
                    yearDivider.setVisibility(View.VISIBLE);
                    yearTwoText.setText(secondYearModel.getVehicleYear());
                    yearTwoText.setAlpha(0.31f);
                    RxView.clicks(yearTwoText)
                            .throttleFirst(1L, TimeUnit.SECONDS)
                            .subscribe((Consumer<Object>) unit -> {
                                yearOneText.setAlpha(0.31f);
                                yearTwoText.setAlpha(0.66f);

                                bindYearData(contentModel, secondYearModel);
                            });
                } else {
                    yearTwoText.setVisibility(View.GONE);
                    yearDivider.setVisibility(View.GONE);
                }

            } else {
                // With no year data, the arrows, year row and buttons are hidden. The banner and
                // price views are not touched in this branch.
                leftArrow.setVisibility(View.GONE);
                rightArrow.setVisibility(View.GONE);
                yearLayout.setVisibility(View.GONE);
                buttonLayout.setVisibility(View.GONE);
            }
        }
    }
}
