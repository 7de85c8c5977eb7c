/*
 * An enrollment step view that inflates its layout and turns the bottom tip text into an
 * underlined support link. Taps are throttled to the first one per second, then routed by market
 * flag. MJO, MCI and MA open the contact screen. MME opens the FAQ page once a dismissal
 * completes. Any other market asks the user to confirm before opening the dialer with the customer
 * phone number. The last two branches require the context to be an SDMEnrollStepActivity.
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
import app.util.PermissionHelper;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.enrollment.SDMEnrollStepActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuContactActivity;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMEnrollMJOStep2View extends FrameLayout {

    private final Context context;
    private TextView tipText;


    public SDMEnrollMJOStep2View(Context context) {
        this(context, null);
    }

    public SDMEnrollMJOStep2View(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEnrollMJOStep2View(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_enroll_mjo_step2, this);

        setupTipText();
    }

    private void setupTipText() {
        tipText = findViewById(R.id.id_enroll_bottom_tip_text);
        // setFlags replaces all the paint flags with underline only, so anti-aliasing has to be
        // set again on the next line.
        tipText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        tipText.getPaint().setAntiAlias(true);

        // throttleFirst drops taps that arrive within one second of a handled tap, which keeps a
        // double tap from launching a screen twice.
        RxView.clicks(tipText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) event -> {

            if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI() || FeatureFlags.isMarketMA()) {
                Intent intent = new Intent(context, SDMMenuContactActivity.class);
                context.startActivity(intent);
            } else if (FeatureFlags.isMarketMME()) {
                ((SDMEnrollStepActivity)context).runAfterDismiss(() -> {

                    // The FAQ link is read only when the deferred action runs. The page opens only
                    // if validateLink accepts the link.
                    String faq_labet = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);

                    if (((SDMEnrollStepActivity)context).validateLink(faq_labet, context.getString(R.string.app_enroll_lab_troubleshoot))) {
                        ((SDMEnrollStepActivity)context)
                                .openWebPage(context.getString(R.string.app_enroll_lab_troubleshoot), faq_labet, false,false,false);
                    }

                });

            } else {
                PermissionHelper.showCallSupportDialog((SDMEnrollStepActivity) context, confirm -> {
                    if (confirm) {
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // places the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + SDMConfigDataUtil.getInstance().getCustomerPhone()));
                        context.startActivity(intent);
                    }
                });
            }
        });
    }
}
