/*
 * Builds the home screen's support panel and decides which rows to show from the market reported
 * by FeatureFlags and, for the SVT row, from the vehicle selected in SDMAppDataUtil. The
 * constructor inflates the layout, then initViews finds the rows, sets their visibility and the
 * contact label once, and binds a click stream to each row. Each click is throttled through
 * RxView, may log an analytics event, and is passed on as a SupportAction to the one listener held
 * in a field. refreshSvtVisibility checks the SVT row again later, when the selected vehicle may
 * have changed.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.util.AnalyticsTracker;
import app.address.FeatureFlags;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.concurrent.TimeUnit;

/**
 * Support & Roadside Assistance View
 */
public class SDMCVHomeSupportView extends FrameLayout {

    private RelativeLayout faqLayout;
    private TextView faqText;
    private RelativeLayout roadsideLayout;

    private RelativeLayout contactMazdaLayout;
    private RelativeLayout maRoadsideLayout;
    private RelativeLayout svtLayout;

    private Context context;

    /**
     * The only receiver of row clicks. It is read at click time, so it can be set after
     * construction; clicks that arrive while it is null are dropped.
     */
    private OnSupportActionListener listener;

    /**
     * Values passed to the listener. SDM_CONTACT_DEALER and SDM_SUPPORT_CONTACT come from the same
     * row, and the market at click time picks between them.
     */
    public enum SupportAction {
        SDM_SUPPORT_FAQ,
        SDM_SUPPORT_ROADSIDE,
        SDM_SUPPORT_CONTACT,
        SDM_CONTACT_DEALER,
        SDM_SUPPORT_SVT
    }

    public interface OnSupportActionListener {
        void onItemClick(SupportAction action);
    }

    public SDMCVHomeSupportView(Context context) {
        this(context, null);
    }

    public SDMCVHomeSupportView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both public constructors lead here. The layout must be inflated and attached before
     * initViews, because initViews looks the rows up as children of this view.
     */
    private SDMCVHomeSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_cv_home_support_view, this, true);
        initViews();
    }

    private void initViews() {
        faqLayout = findViewById(R.id.id_faq_layout);
        faqText = findViewById(R.id.id_contact_text);
        roadsideLayout = findViewById(R.id.id_roadside_layout);

        contactMazdaLayout = findViewById(R.id.id_contact_mazda_layout);
        maRoadsideLayout = findViewById(R.id.id_ma_roadside_layout);
        svtLayout = findViewById(R.id.id_svt_layout);

        // The FAQ row is shown only in the MA market.
        if (FeatureFlags.isMarketMA()) {
            faqLayout.setVisibility(VISIBLE);
        } else {
            faqLayout.setVisibility(GONE);
        }

        // Outside MJO exactly one of the two roadside rows is visible, and MJO shows neither; both
        // rows report SDM_SUPPORT_ROADSIDE when clicked.
        if (FeatureFlags.isMarketMA()) {
            //MA Roadside Assistance layout is displayed
            roadsideLayout.setVisibility(GONE);
            maRoadsideLayout.setVisibility(VISIBLE);
        } else if (FeatureFlags.isMarketMJO()) {
            //MJO Roadside Assistance layout is hidden
            roadsideLayout.setVisibility(GONE);
            maRoadsideLayout.setVisibility(GONE);
        } else {
            //Roadside Assistance layout is displayed
            roadsideLayout.setVisibility(VISIBLE);
            //Ma Roadside Assistance layout is hidden
            maRoadsideLayout.setVisibility(GONE);
        }

        //For MA and MCI, Contact [Mazda] layout is displayed as Contact [Dealer]
        if (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
            // faqText is the view with id id_contact_text, so this relabels the contact row. The
            // click handler for that row uses the same MCI/MA test to choose SDM_CONTACT_DEALER,
            // which keeps the label and the action in step.
            faqText.setText(context.getString(R.string.app_home_cv_help_btn_contact_dealer));
        } else {
            faqText.setText(context.getString(R.string.app_menu_btn_contact_mazda));
        }

        // MA/MCI and support SVT, Remote SVT layout is displayed
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // The SVT row needs an MCI or MA market and a selected vehicle that supports SVT for home;
        // with no selected vehicle it stays hidden.
        if ((FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) && selectedVehicle != null && selectedVehicle.isSupportSVTForHome()) {
            svtLayout.setVisibility(VISIBLE);
        } else {
            svtLayout.setVisibility(GONE);
        }

        bindClickListeners();
    }

    private void bindClickListeners() {
        // FAQ (MA only)
        RxView.clicks(faqLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (listener != null) {
                listener.onItemClick(SupportAction.SDM_SUPPORT_FAQ);
            }
        });

        // Roadside Assistance
        RxView.clicks(roadsideLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            // The analytics event is logged before the listener check, so it is recorded even when
            // no listener is set.
            AnalyticsTracker.trackPoiAction(
                    "help",
                    null, null, null,
                    null, null, null,
                    "help_home",
                    "help",
                    "button",
                    "roadside_assistance"
            );
            if (listener != null) {
                listener.onItemClick(SupportAction.SDM_SUPPORT_ROADSIDE);
            }
        });

        // Contact Mazda / Contact Dealer
        RxView.clicks(contactMazdaLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            AnalyticsTracker.trackPoiAction(
                    "help",
                    null, null, null,
                    null, null, null,
                    "help_home",
                    "help",
                    "button",
                    "contact_mazda"
            );
            if (listener != null) {
                listener.onItemClick(
                        FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()
                                ? SupportAction.SDM_CONTACT_DEALER
                                : SupportAction.SDM_SUPPORT_CONTACT
                );
            }
        });

        // MA Roadside Assistance
        RxView.clicks(maRoadsideLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            // Uses the same event labels as the standard roadside row.
            AnalyticsTracker.trackPoiAction(
                    "help",
                    null, null, null,
                    null, null, null,
                    "help_home",
                    "help",
                    "button",
                    "roadside_assistance"
            );

            if (listener != null) {
                listener.onItemClick(SupportAction.SDM_SUPPORT_ROADSIDE);
            }
        });

        // Remote SVT
        RxView.clicks(svtLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(event -> {
            if (listener != null) {
                listener.onItemClick(SupportAction.SDM_SUPPORT_SVT);
            }
        });
    }

    /**
     * Refresh SVT layout visibility for the selected vehicle
     */
    public void refreshSvtVisibility() {
        // Reads the selected vehicle again on each call, whereas initViews reads it only once.
        // Call this after the selection changes to keep the SVT row current; it applies the same
        // test as initViews.
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        svtLayout.setVisibility(
                (FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) && selectedVehicle != null && selectedVehicle.isSupportSVTForHome()
                        ? VISIBLE : GONE
        );
    }

    /**
     * Set click listener for Support & Roadside Assistance
     */
    public void setOnItemClickListener(OnSupportActionListener listener) {
        // Replaces any earlier listener; passing null stops clicks from being forwarded.
        this.listener = listener;
    }
}
