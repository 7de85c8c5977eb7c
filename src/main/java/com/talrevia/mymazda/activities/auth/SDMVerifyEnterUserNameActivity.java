/*
 * Forgot-password entry screen where the user types the account email. Opening the screen clears
 * the guest flag, and pressing back sets it again. The next button logs analytics, checks that the
 * email is present and well formed, shows a dialog for each failure, then looks up the account.
 * PhoneLookupCallback handles the lookup result and reads usernameInput directly to pass the email
 * on.
 */
package com.talrevia.mymazda.activities.auth;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.address.InputValidator;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import lib.statusbar.StatusBarUtil;

public class SDMVerifyEnterUserNameActivity extends SDMBaseActivity {

    /**
     * Package-private because PhoneLookupCallback reads its text when it moves on to the next
     * screen.
     */
    SDMInputView usernameInput;
    private Button nextButton;

    private String email;

    private boolean validateEmailInput() {
        // The -1 values are never shown: every path that reaches showDialog assigns both ids
        // first.
        int titleId = -1;
        int messageId = -1;
        String emailInput = usernameInput.getText();

        // An empty input is reported as "required" before any format check, so each failure gets
        // its own title and message.
        if (TextUtils.isEmpty(emailInput)) {
            titleId = R.string.app_verification_forgot_password_dg_til_email_required;
            messageId = R.string.app_verification_forgot_password_dg_ctn_email_required;
        } else if (InputValidator.isInvalidEmail(emailInput)) {
            titleId = R.string.app_verification_forgot_password_dg_til_email_invalid;
            messageId = R.string.app_verification_forgot_password_dg_ctn_email_invalid;
        } else {
            return true;
        }

        showDialog(titleId, messageId, R.string.app_ok, 0, null);
        return false;
    }

    private void lookupAccount() {
        showProgress();
        // Progress shown here is hidden by PhoneLookupCallback on error.
        new SDMUsherViewModel(this).fetchAccountDetail(usernameInput.getText(), new PhoneLookupCallback(this));
    }

    private void setupListeners() {
        usernameInput.setTextChangeListener(s -> {
            // Reads the field directly rather than the listener argument; the button is enabled
            // only while the field has text.
            if (!TextUtils.isEmpty(usernameInput.getText())) {
                nextButton.setAlpha(1f);
                nextButton.setEnabled(true);
            } else {
                nextButton.setAlpha(0.4f);
                nextButton.setEnabled(false);
            }
        });

        bindClick(nextButton, v -> {
            // The event is logged on every tap, before validation, so it also counts taps that
            // fail the check.
            AnalyticsTracker.trackAction("login", null, null, "forgot_password", "form", "submit", "submit");

            if (validateEmailInput()) {
                lookupAccount();
            }
        });
    }

    private void loadEmailFromIntent() {
        // Entering this flow marks the user as not a guest; onBackPressed sets it back to guest.
        SDMAppDataUtil.getInstance().setGuest(false);
        email = getIntent().getStringExtra("email");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(getString(R.string.app_forgot_password_til_forgot_password));
        setLeftClickListener(this::onBackPressed);
    }

    private void bindViews() {
        setupToolbar();

        usernameInput = findViewById(R.id.id_username_view);
        nextButton = findViewById(R.id.id_next_button);

        usernameInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        nextButton.setEnabled(false);
        nextButton.setAlpha(0.4f);

        // prefill with the email passed in the intent
        if (!TextUtils.isEmpty(email)) {
            // A prefilled email enables the button at once, since setting it here happens before
            // the text listener is attached.
            usernameInput.setText(email);
            nextButton.setAlpha(1f);
            nextButton.setEnabled(true);
        }

        setupListeners();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_verify_enter_username);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("forgot password", "login", null, "", "forgot_password", false);

        loadEmailFromIntent();
        bindViews();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Restores guest mode after the base back handling runs.
        SDMAppDataUtil.getInstance().setGuest(true);
    }
}
