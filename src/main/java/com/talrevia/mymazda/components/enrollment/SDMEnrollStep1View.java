/*
 * The first enrollment step view. It inflates its layout, underlines a phrase within the step
 * instructions, and turns the bottom tip into an underlined support link. The link's label and
 * action depend on the market flag. Taps are throttled to one per second. MJO and MCI open the
 * contact screen. MME and MA open the FAQ page once a dismissal completes, each with its own
 * title. Any other market asks the user before opening the dialer with the customer phone number.
 */
package com.talrevia.mymazda.components.enrollment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.util.PermissionHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMEnrollStep1View extends FrameLayout {

    private final Context context;

    private TextView stepText;
    private TextView tipText;


    public SDMEnrollStep1View(Context context) {
        this(context, null);
    }

    public SDMEnrollStep1View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEnrollStep1View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_enroll_step1, this);

        setupViews();
    }

    private void setupViews() {
        stepText = findViewById(R.id.id_enroll_step1_text);
        tipText = findViewById(R.id.id_enroll_bottom_tip_text);


        // MME gets the troubleshoot label and every other market gets the contact-support label.
        // The same strings later serve as the FAQ page titles.
        if (FeatureFlags.isMarketMME()) {
            tipText.setText(context.getString(R.string.app_enroll_lab_troubleshoot));
        } else {
            tipText.setText(context.getString(R.string.app_enroll_step1_btn_contact_mazda_support));
        }
        // setFlags replaces all the paint flags, so anti-aliasing is set again after it.
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText.getPaint().setAntiAlias(true);


        // If the phrase is not found in the full text, no span is applied and the layout's own
        // text stays. For "Sit inside the vehicle" and the phrase "inside the vehicle", the span
        // covers indices 4 to 4+18 = 22.
        String strRes = context.getString(R.string.app_enroll_step1_ctn_inside_the_vehicle);
        String phrase = context.getString(R.string.app_enroll_step1_lab_inside_the_vehicle);

        // 為字符串中的指定文字加下劃線
        if (strRes.contains(phrase)) {
            SpannableString ss = new SpannableString(strRes);
            UnderlineSpan us = new UnderlineSpan();

            // Only the first occurrence of the phrase is underlined, because indexOf returns the
            // earliest match.
            ss.setSpan(us, strRes.indexOf(phrase), strRes.indexOf(phrase) + phrase.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            stepText.setText(ss);
        }

        RxView.clicks(tipText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) event -> {

            // Unlike the step 2 view, MA is not routed here; it falls through to the FAQ branch
            // below.
            if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI()) {
                Intent intent = new Intent(context, SDMMenuContactActivity.class);
                context.startActivity(intent);
            } else if (FeatureFlags.isMarketMME()) {

                ((SDMEnrollStepActivity) context).runAfterDismiss(() -> {

                    // The link is read when the deferred action runs and opened only if
                    // validateLink accepts it, using the troubleshoot label as the title.
                    String faq_labet = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);

                    if (((SDMEnrollStepActivity)context).validateLink(faq_labet, context.getString(R.string.app_enroll_lab_troubleshoot))) {
                        ((SDMEnrollStepActivity)context)
                                .openWebPage(context.getString(R.string.app_enroll_lab_troubleshoot), faq_labet, false,false,false);
                    }

                });
            } else if (FeatureFlags.isMarketMA()) {
                ((SDMEnrollStepActivity)context).runAfterDismiss(() -> {

                    // MA uses the contact-support label both for link validation and as the web
                    // page title.
                    String faq_labet = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);

                    if (((SDMEnrollStepActivity)context).validateLink(faq_labet, context.getString(R.string.app_enroll_step1_btn_contact_mazda_support))) {
                        ((SDMEnrollStepActivity)context)
                                .openWebPage(context.getString(R.string.app_enroll_step1_btn_contact_mazda_support), faq_labet, false,false,false);
                    }

                });
            } else {
                // The user confirms before the dialer opens. ACTION_DIAL only fills in the
                // customer number; the user still places the call.
                PermissionHelper.showCallSupportDialog((SDMEnrollStepActivity) context, confirm -> {
                    if (confirm) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getCustomerPhone()));
                        context.startActivity(intent);
                    }
                });
            }


        });
    }
}
