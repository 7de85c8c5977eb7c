/*
 * A helper shown under an email field, made of a text and an icon. The text is filled with the
 * allowed email domains taken from the app data singleton, and the icon can be swapped as the user
 * types. updateDomainText can be called again when the domain list changes, and updateStatusIcon
 * picks one of three icons from the validator's status for the given input.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.address.InputValidator;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

public class SDMEmailCheckView extends FrameLayout {
    /**
     * Kept for the string and drawable lookups that updateDomainText and updateStatusIcon make
     * after construction.
     */
    private final Context context;

    private TextView domainText;
    private ImageView statusIcon;

    public SDMEmailCheckView(Context context) {
        this(context, null);
    }

    public SDMEmailCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMEmailCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_email_check_view, this);

        bindViews();
    }

    private void bindViews() {
        statusIcon = findViewById(R.id.id_email_domain_check_image);
        domainText = findViewById(R.id.id_email_domain_check_text);
        updateDomainText();
    }

    public void updateDomainText() {
        String domains = SDMAppDataUtil.getInstance().getEmailDomainUIString();
        // A null domain string becomes empty, so the formatted message still shows, with nothing
        // where the domains would go.
        if (domains == null) {
            domains = "";
        }

        domainText.setText(AppUtils.formatString(context.getString(R.string.app_verification_register_dg_ctn_email_domains), domains));
    }

    public void updateStatusIcon(String emailText) {
        Drawable statusDrawable;

        // Null and empty input both skip validation and show the neutral icon.
        if (!TextUtils.isEmpty(emailText)) {
            // 1 shows the match icon, 2 the no-match icon, anything else the neutral one
            int status = InputValidator.getEmailDomainStatus(emailText);
            if (status == 1) {
                statusDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_password_match);
            } else if (status == 2) {
                statusDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_password_no_match);
            } else {
                statusDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_password_idot);
            }
        } else {
            statusDrawable = ContextCompat.getDrawable(context, R.mipmap.ic_password_idot);
        }

        statusIcon.setImageDrawable(statusDrawable);
    }
}
