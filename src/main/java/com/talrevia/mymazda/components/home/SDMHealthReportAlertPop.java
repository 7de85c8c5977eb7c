/*
 * Shows a popup for one inbox maintenance alert, with the selected vehicle's name and VIN, the
 * alert's date and time, its title and its text. Everything is filled in once from the
 * SDMInboxInfo given to the constructor, and the analytics screen view is logged at that point.
 * The check-report button logs an action and closes the popup. The call-dealer button asks for
 * confirmation, makes sure a preferred dealer is known through the hosting activity, and then
 * opens the dialer with that dealer's number. The title's alignment is adjusted after its first
 * layout pass, and custom show and dismiss animations replace the library defaults.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Layout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.address.InboxHelper;
import app.util.AnalyticsTracker;
import app.util.DateFormatUtils;
import app.util.PermissionHelper;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMHealthReportActivity;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import razerdp.basepopup.BasePopupWindow;

public class SDMHealthReportAlertPop extends BasePopupWindow {
    private final Context context;
    private final SDMInboxInfo inboxInfo;

    private ImageView closeImage;
    private TextView titleText;
    private TextView vehicleNameText;
    private TextView vinText;
    private TextView dateText;
    private TextView timeText;
    private TextView detailText;
    private Button checkReportButton;
    private Button callDealerButton;

    /**
     * The context must be an SDMHealthReportActivity, because the call-dealer handler casts it to
     * that type.
     */
    public SDMHealthReportAlertPop(final Context context, SDMInboxInfo item) {
        super(context);

        setContentView(R.layout.ui_inbox_alert_card_pop);

        this.context = context;
        this.inboxInfo = item;

        setupViews();
    }

    private void setupViews() {
        {  // Track screen view
            // The screen view is logged when the popup is built, not when it is shown, so a popup
            // built but never shown still counts.
            AnalyticsTracker.trackVehicleScreen("maintenance alert detail",
                    "maintenance_alert", null, "", "detail_view", true);
        }

        closeImage = (ImageView) findViewById(R.id.id_pop_close_image);
        titleText = (TextView) findViewById(R.id.id_pop_title);

        vehicleNameText = (TextView) findViewById(R.id.id_vehicle_name_text);
        vinText = (TextView) findViewById(R.id.id_vehicle_vin_text);

        dateText = (TextView) findViewById(R.id.id_inbox_detail_date_text);
        timeText = (TextView) findViewById(R.id.id_inbox_detail_time_text);

        detailText = (TextView) findViewById(R.id.id_detail_text);

        checkReportButton = (Button) findViewById(R.id.id_common_button1);
        callDealerButton = (Button) findViewById(R.id.id_common_button2);

        // Without a selected vehicle, the name and VIN views keep whatever text the layout gives
        // them.
        if (SDMAppDataUtil.getInstance().getSelectedVehicle() != null) {
            vehicleNameText.setText(SDMAppDataUtil.getInstance().getSelectedVehicle().getModelName());
            vinText.setText(SDMAppDataUtil.getInstance().getSelectedVehicle().getVin());
        }

        // The date string is taken from the result id using the action type, and both the date
        // text and the time text are formatted from that same string; if it is empty, both views
        // stay unset.
        String date = InboxHelper.extractPrefixRemainder(inboxInfo.getActionType(), inboxInfo.getResultId());
        if (!TextUtils.isEmpty(date)) {
            dateText.setText(DateFormatUtils.formatInboxDateString(date));
            timeText.setText(DateFormatUtils.formatInboxTimeString(date));
        }

        titleText.setText(inboxInfo.getMessageTitle());
        setTitleEllipsisGravity(titleText);

        detailText.setText(inboxInfo.getMessageContents());

        // The button labels are replaced only for action types listed among the health-report
        // codes; other alerts keep the layout's own labels.
        if (inboxInfo.getActionType() != null &&InboxHelper.getHealthReportCode().contains(inboxInfo.getActionType())) {
            checkReportButton.setText(this.context.getString(R.string.app_inbox_btn_check_health_report));
            callDealerButton.setText(this.context.getString(R.string.app_map_dg_til_call_dealer));

        }

        //register event listener
        closeImage.setOnClickListener(view -> dismiss());

        // This button does not navigate; it only logs the action and closes the popup.
        checkReportButton.setOnClickListener(view -> {
            AnalyticsTracker.trackPoiAction("maintenance_alert", null, null, null, null, null, null,
                    "detail_view", "maintenance_alert", "button", "check_health_report");
            dismiss();
        });

        // throttleFirst lets only the first click in each one-second window through, so a quick
        // double tap cannot open two confirmations.
        RxView.clicks(callDealerButton)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    PermissionHelper.showCallConfirmation((SDMHealthReportActivity) context, confirmed -> {
                        if (confirmed) {
                            AnalyticsTracker.trackPoiAction("maintenance_alert", null, null, null, null, null, null,
                                    "detail_view", "maintenance_alert", "cta", "call_dealer");

                            ((SDMHealthReportActivity) context).checkPreferredDealer(SDMAppDataUtil.getInstance().getSelectedVehicle(), () -> {
                                // This runs after checkPreferredDealer finishes, so the preferred
                                // dealer is read from the cache at that point. A missing dealer or
                                // an empty phone number opens nothing.
                                SDMDealerModel dealerModel = SDMAppDataUtil.getInstance().getPreferredDealer();
                                if (dealerModel != null && !TextUtils.isEmpty(dealerModel.getPhone())) {
                                    // ACTION_DIAL only fills in the number in the dialer; the user
                                    // still places the call.
                                    Intent i = new Intent(Intent.ACTION_DIAL);
                                    i.setData(Uri.parse("tel:" + dealerModel.getPhone()));
                                    context.startActivity(i);
                                }
                            }, null);
                        }
                    });
                });
    }

    /**
     * Centres the title at first. After the first layout pass, if its last line is ellipsized, it
     * switches to start alignment so the cut-off text reads from the left edge.
     */
    public void setTitleEllipsisGravity(TextView content) {
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        try {
            ViewTreeObserver vto = content.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Layout l = content.getLayout();
                    if (l != null) {
                        int lines = l.getLineCount();
                        if (lines > 0) {
                            if (l.getEllipsisCount(lines - 1) > 0) {
                                content.setGravity(Gravity.START);
                            }
                        }
                    }
                    // The listener removes itself, so the check runs on the first layout pass
                    // only.
                    content.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moving from an offset of the popup's own full width and height to zero makes it slide in
        // diagonally from the lower right, over 200 ms.
        TranslateAnimation rightInRight = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1,
                Animation.RELATIVE_TO_SELF, 0);
        rightInRight.setDuration(200);
        rightInRight.setFillAfter(true);
        rightInRight.setInterpolator(new AccelerateInterpolator());
        rightInRight.setFillEnabled(true);
        return rightInRight;
    }

    @Override
    protected Animation onCreateDismissAnimation() {
        // A 200 ms fade from opaque to fully transparent, held at its end value.
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        alphaAnimation.setDuration(200);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        alphaAnimation.setFillEnabled(true);
        alphaAnimation.setFillAfter(true);
        return alphaAnimation;
    }

}
