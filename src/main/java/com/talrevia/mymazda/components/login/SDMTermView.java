/*
 * Shows one terms-and-conditions row and reports the user's answer. The constructor inflates the
 * row, and setTerms picks the texts for a TacEnum kind. setTerms also chooses between a single
 * agree toggle and an allow/not-now checkbox pair, and installs all click handlers, so taps do
 * nothing until it has run. The agree toggle stores its state in the ImageView's selected flag,
 * while the two checkboxes are kept mutually exclusive by hand. Taps and most setChecked calls
 * report the resulting state through CheckedChangeListener, and detail taps go to
 * DetailClickListener.
 */
package com.talrevia.mymazda.components.login;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.address.TermsUtil;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.TacAgreeEnum;
import com.talrevia.mymazda.constants.TacEnum;

import java.util.concurrent.TimeUnit;

public class SDMTermView extends FrameLayout {

    private final Context context;

    /**
     * Only SDM_TC_UPGRADE changes behaviour here: it is the one case where the update notice can
     * be shown.
     */
    private TacAgreeEnum agreeType;

    /**
     * Decides the texts and which control set is visible; it is null until setTerms runs.
     */
    private TacEnum tacEnum;
    private TextView updateText;
    private TextView titleText;
    private TextView contentText;

    private RelativeLayout detailLayout;
    private LinearLayout checkLayout;
    private ImageView agreeCheck;
    private TextView agreeText;

    private LinearLayout allowLayout;
    private CheckBox allowCheckbox;
    private CheckBox notNowCheckbox;

    private CheckedChangeListener checkedChangeListener;
    private DetailClickListener detailClickListener;

    public SDMTermView(Context context) {
        this(context, null);
    }

    public SDMTermView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflation happens here, so every child view exists as soon as the object does; texts and
     * listeners come later, from setTerms.
     */
    public SDMTermView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        bindViews();
    }

    private void bindViews() {
        // Passing this as root attaches the inflated views as children of this frame, which is
        // what lets findViewById below locate them.
        LayoutInflater.from(context).inflate(R.layout.ui_terms_condition_item, this);

        detailLayout = findViewById(R.id.id_tac_agree_detail_layout);
        updateText = findViewById(R.id.id_tc_update_text);
        titleText = findViewById(R.id.id_tc_title_text);
        contentText = findViewById(R.id.id_tc_content_text);

        checkLayout = findViewById(R.id.id_tc_agree_check_layout);
        agreeCheck = findViewById(R.id.id_tc_agree_check);
        agreeText = findViewById(R.id.id_tc_agree_text);

        allowLayout = findViewById(R.id.id_tc_allow_layout);
        allowCheckbox = findViewById(R.id.id_tc_allow_checkbox);
        notNowCheckbox = findViewById(R.id.id_tc_not_now_checkbox);
    }

    /**
     * Both enums are stored before updateTerms runs because updateTerms and the later click and
     * setChecked paths all read them.
     */
    public void setTerms(TacAgreeEnum tacAgreeEnum, TacEnum tacEnum, int lastUpdate) {
        this.agreeType = tacAgreeEnum;
        this.tacEnum = tacEnum;
        updateTerms(lastUpdate);
    }

    private void updateTerms(int lastUpdate) {

        // The update notice shows only for an upgrade agreement. Even then it is hidden for
        // marketing consent while TermsUtil reports that consent as pending for lastUpdate.
        if (this.agreeType == TacAgreeEnum.SDM_TC_UPGRADE) {
            if (tacEnum == TacEnum.SDM_TAC_MAEKETING && TermsUtil.isMarketingConsentPending(lastUpdate)) {
                updateText.setVisibility(GONE);
            } else {
                updateText.setVisibility(VISIBLE);
            }
        } else {
            updateText.setVisibility(GONE);
        }

        // Analytics, marketing and UBI set no agree text because their row shows the allow/not-now
        // pair instead. Kinds without a case keep whatever texts the views already hold.
        switch (tacEnum) {
            case SDM_TAC_TERMS: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_app_terms));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_app_terms));
                agreeText.setText(context.getString(R.string.app_terms_conditions_cb_app_terms));
            }
            break;
            case SDM_TAC_PRIVARY: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_app_privacy));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_app_privacy));
                agreeText.setText(context.getString(R.string.app_terms_conditions_cb_app_privacy));
            }
            break;
            case SDM_TAC_ANALYTICS: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_app_analytics));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_app_analytics));
            }
            break;
            case SDM_TAC_MAEKETING: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_marketing_consent));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_marketing_consent));
            }
            break;
            case SDM_TAC_CV_PRIMARY: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_cv_terms));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_cv_terms));
                agreeText.setText(context.getString(R.string.app_terms_conditions_cb_cv_terms));
            }
            break;
            case SDM_TAC_CV_PRIVACY: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_cv_privacy));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_cv_privacy));
                agreeText.setText(context.getString(R.string.app_terms_conditions_cb_cv_privacy));
            }
            break;
            case SDM_TAC_CV_UBI: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_ubi_consent));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_ubi_consent));
            }
            break;
            case SDM_TAC_CV_SECONDARY: {
                titleText.setText(context.getString(R.string.app_terms_conditions_til_cv_secondary_driver));
                contentText.setText(context.getString(R.string.app_terms_conditions_ctn_cv_secondary_driver));
                agreeText.setText(context.getString(R.string.app_terms_conditions_cb_cv_secondary_driver));
            }
            break;
            default:
                break;
        }

        // These are the same three kinds that skipped the agree text above; exactly one of the two
        // control groups is visible at a time.
        if (tacEnum == TacEnum.SDM_TAC_ANALYTICS || tacEnum == TacEnum.SDM_TAC_MAEKETING
                || tacEnum == TacEnum.SDM_TAC_CV_UBI) {
            checkLayout.setVisibility(GONE);
            allowLayout.setVisibility(VISIBLE);
        } else {
            checkLayout.setVisibility(VISIBLE);
            allowLayout.setVisibility(GONE);
        }

        // Toggling the selected flag, not a checked state, is what isAgreed later reads; the
        // listener receives the new value.
        checkLayout.setOnClickListener(v -> {
            agreeCheck.setSelected(!agreeCheck.isSelected());
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(agreeCheck.isSelected());
            }
        });

        // Both boxes are set explicitly after the CheckBox's own toggle. This keeps allow and
        // not-now exclusive, and a second tap on allow leaves it checked instead of clearing it.
        // The listener then receives true.
        allowCheckbox.setOnClickListener(v -> {
            allowCheckbox.setChecked(true);
            notNowCheckbox.setChecked(false);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(allowCheckbox.isChecked());
            }
        });
        // Mirror of the allow handler; the listener receives false, because every report is
        // allow's state.
        notNowCheckbox.setOnClickListener(v -> {
            allowCheckbox.setChecked(false);
            notNowCheckbox.setChecked(true);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(allowCheckbox.isChecked());
            }
        });
        // detail clicks are throttled to one per second
        RxView.clicks(detailLayout).throttleFirst(1, TimeUnit.SECONDS).subscribe(clickEvent -> {
            // The listener field is read when the click arrives, so it may be assigned after
            // setTerms.
            if (detailClickListener != null) {
                detailClickListener.onDetailClick();
            }

        });

    }

    /**
     * Reflects only the agree toggle; for analytics, marketing and UBI rows that toggle is hidden,
     * so use isSelected there.
     */
    public boolean isAgreed() {
        return agreeCheck.isSelected();
    }

    public TacEnum getTacEnum() {
        return tacEnum;
    }

    /**
     * Overrides View.isSelected to mean that either allow or not-now has been chosen, so the
     * question has been answered; it ignores the agree toggle.
     */
    @Override
    public boolean isSelected() {
        return allowCheckbox.isChecked() || notNowCheckbox.isChecked();
    }

    /**
     * null clears both boxes without notifying. 1 checks allow and notifies true, and 0 checks
     * not-now and notifies false. Any other number, e.g. 2, clears both yet still notifies false.
     */
    public void setChecked(Integer checked) {
        if (checked == null) {
            allowCheckbox.setChecked(false);
            notNowCheckbox.setChecked(false);
        } else {
            allowCheckbox.setChecked(checked == 1);
            notNowCheckbox.setChecked(checked == 0);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(allowCheckbox.isChecked());
            }
        }
    }

    /**
     * null clears both silently. A non-empty string, such as any JSON text, checks allow and
     * notifies true, while an empty string checks not-now and notifies false.
     */
    public void setChecked(String masJson) {
        if (masJson == null) {
            allowCheckbox.setChecked(false);
            notNowCheckbox.setChecked(false);
        } else {
            allowCheckbox.setChecked(!TextUtils.isEmpty(masJson));
            notNowCheckbox.setChecked(TextUtils.isEmpty(masJson));
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(allowCheckbox.isChecked());
            }
        }
    }

    /**
     * Routes by kind: the three consent kinds set the allow/not-now pair, and all other kinds set
     * the agree toggle. Unlike the null branches of the overloads above, this method always
     * notifies. Before setTerms, tacEnum is null, so the agree toggle is used.
     */
    public void setChecked(boolean checked) {
        if (tacEnum == TacEnum.SDM_TAC_ANALYTICS || tacEnum == TacEnum.SDM_TAC_MAEKETING
                || tacEnum == TacEnum.SDM_TAC_CV_UBI) {
            allowCheckbox.setChecked(checked);
            notNowCheckbox.setChecked(!checked);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(allowCheckbox.isChecked());
            }
        } else {
            agreeCheck.setSelected(checked);
            if (checkedChangeListener != null) {
                checkedChangeListener.onCheckedChanged(agreeCheck.isSelected());
            }
        }

    }

    /**
     * Holds a single listener and replaces any earlier one; null is allowed, since every caller
     * checks before invoking it.
     */
    public void setOnCheckedChangeListener(CheckedChangeListener checkedChangeListener) {
        this.checkedChangeListener = checkedChangeListener;
    }

    public void setOnDetailClickListener(DetailClickListener detailClickListener) {
        this.detailClickListener = detailClickListener;
    }

    /**
     * checked is the agree toggle's state for single-toggle rows, and whether allow is checked for
     * consent rows.
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(boolean checked);
    }

    public interface DetailClickListener {
        void onDetailClick();
    }
}
