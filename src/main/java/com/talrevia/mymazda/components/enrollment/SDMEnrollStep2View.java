/*
 * Shows the second enrollment step's underlined help link and sends each tap to a screen chosen by
 * market feature flags. The constructor inflates the layout and then calls setupViews, which picks
 * the label and wires a throttled click handler. Depending on the flags, a tap opens the contact
 * screen, opens an FAQ web page through the hosting SDMEnrollStepActivity, or asks whether to dial
 * the configured customer phone number. Every branch except the contact screen casts the context
 * to SDMEnrollStepActivity, so the view must be inflated inside that activity.
 */
package com.talrevia.mymazda.components.enrollment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import base.helper.app.dialog.ContactDialogHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import java.util.concurrent.TimeUnit;

public class SDMEnrollStep2View extends FrameLayout {
    private final Context context;
    private TextView tipText;

    public SDMEnrollStep2View(Context context) {
        this(context, null);
    }

    public SDMEnrollStep2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEnrollStep2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_enroll_step2, this);
        setupViews();
    }

    private void setupViews() {
        tipText = findViewById(R.id.id_enroll_bottom_tip_text);
        // The label follows the troubleshoot flag, but the click handler checks the contact flags
        // first. A market flagged for both contact and troubleshoot therefore shows the
        // troubleshoot label but opens the contact screen.
        if (FeatureFlags.isTroubleshootMarket()) {
            tipText.setText(context.getString(R.string.app_enroll_lab_troubleshoot));
        } else {
            tipText.setText(context.getString(R.string.app_enroll_step1_btn_contact_mazda_support));
        }
        // setFlags replaces every paint flag with the underline flag alone, which drops
        // anti-aliasing; the next line turns it back on.
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText.getPaint().setAntiAlias(true);

        // throttleFirst lets the first tap through and drops further taps for one second, so a
        // double tap cannot open two screens or dialogs.
        RxView.clicks(tipText).throttleFirst(1, TimeUnit.SECONDS).subscribe(view -> {
            if (FeatureFlags.isContactMarket() || FeatureFlags.isCodeHelpContactMarket()) {
                Intent contact = new Intent(context, SDMMenuContactActivity.class);
                context.startActivity(contact);
            } else if (FeatureFlags.isTroubleshootMarket()) {
                ((SDMEnrollStepActivity) context).runAfterDismiss(() -> {
                    // The FAQ node ID comes from the content properties. The page opens only if
                    // the activity's validateLink accepts it, and the troubleshoot label is used
                    // as the page title.
                    String nodeID = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                    if (((SDMEnrollStepActivity) context).validateLink(nodeID,
                            context.getString(R.string.app_enroll_lab_troubleshoot))) {
                        ((SDMEnrollStepActivity) context).openWebView(context.getString(R.string.
                                        app_enroll_lab_troubleshoot), nodeID,
                                false, false, false);
                    }
                });
            } else if (!FeatureFlags.isFaqSupportMarket()) {
                // Markets without the FAQ support flag get a confirm dialog. ACTION_DIAL only
                // fills the dialer with the configured number; it does not place the call.
                ContactDialogHelper.showCallDialog((SDMEnrollStepActivity) context, confirmed -> {
                    if (confirmed) { // 确定
                        Intent intent = new Intent(Intent.ACTION_DIAL,
                                Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getCustomerPhone()));
                        context.startActivity(intent);
                    }
                });
            } else {
                ((SDMEnrollStepActivity) context).runAfterDismiss(
                        () -> {
                            String nodeID = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);

                            if (((SDMEnrollStepActivity) context).validateLink(nodeID,
                                    context.getString(R.string.app_enroll_step1_btn_contact_mazda_support))) {
                                ((SDMEnrollStepActivity) context).openWebView(
                                        context.getString(R.string.app_enroll_step1_btn_contact_mazda_support),
                                        nodeID,
                                        false, false, false);
                            }
                        });
            }
        });
    }


}
