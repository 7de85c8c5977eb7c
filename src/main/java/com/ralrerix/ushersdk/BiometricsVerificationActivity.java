/*
 * Runs a fingerprint check screen whose outcome is reported to the caller as an activity result.
 * onCreate injects the presenter through a Dagger component built from a UiModule wrapping this
 * activity and the SDK component. It then inflates the layout, binds the views and starts
 * verification. The presenter reports back through the BiometricsVerificationView methods: success
 * finishes with RESULT_OK, while an error or the cancel button finishes with RESULT_CANCELED. A
 * failure or exception leaves the screen open. onDestroy stops verification.
 */
package com.ralrerix.ushersdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

public class BiometricsVerificationActivity extends AppCompatActivity
        implements BiometricsVerificationPresenter.BiometricsVerificationView {
    /**
     * Package-private so BiometricsVerificationActivity_MembersInjector can assign it directly. It
     * is null until injectDependencies runs.
     */
    BiometricsVerificationPresenter presenter;

    private ImageView fingerprintIcon;

    private TextView statusText;

    private TextView titleText;

    private TextView contentText;

    private Button negativeButton;

    public static Intent createIntent(Context context) {
        return new Intent(context, BiometricsVerificationActivity.class);
    }

    /**
     * Cancels the presenter's verification before setting the result and finishing, so the caller
     * receives RESULT_CANCELED.
     */
    private void onCancelClicked(View view) {
        presenter.cancelVerification();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void showDialog(FingerprintVerificationUiStartParam param) {
        fingerprintIcon.setVisibility(View.VISIBLE);
        statusText.setVisibility(View.VISIBLE);
        titleText.setText(param.getDeviceId());
        contentText.setText(param.getUserId());
        statusText.setText(param.getLocale());
        negativeButton.setText(param.getAppId());
    }

    @Override
    public void showFailure(CharSequence message) {
        fingerprintIcon.setImageResource(R.drawable.icon_wrong_fingerprint);
        statusText.setText(message);
        statusText.setTextColor(
                ContextCompat.getColor(
                        BiometricsVerificationActivity.this,
                        android.R.color.holo_red_light));
    }

    @Override
    public void showException(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }

    @Override
    public void showError(CharSequence message) {
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void showSuccess() {
        setResult(Activity.RESULT_OK);
        finish();
    }

    interface ActivityInjector {
        void inject(BiometricsVerificationActivity activity);
    }

    /**
     * Supplies this activity as the presenter's view, so the presenter's callbacks reach the
     * methods above.
     */
    static class UiModule {
        private final BiometricsVerificationActivity activity;

        UiModule(BiometricsVerificationActivity activity) {
            this.activity = activity;
        }

        BiometricsVerificationPresenter.BiometricsVerificationView provideUi() {
            return activity;
        }
    }

    /**
     * Must run after setContentView, because findViewById needs the inflated layout. Touches
     * outside the window are told not to finish the activity, so it closes only through the
     * presenter's callbacks or the cancel button.
     */
    public void bindViews() {
        setFinishOnTouchOutside(false);

        fingerprintIcon = findViewById(R.id.iv_fingerprint_icon);
        statusText = findViewById(R.id.tv_fingerprint_status);
        titleText = findViewById(R.id.tv_title);
        contentText = findViewById(R.id.tv_content);
        negativeButton = findViewById(R.id.btn_negative);

        negativeButton.setOnClickListener(view -> onCancelClicked(view));
    }

    /**
     * Builds a component from this activity's UiModule plus UsherSdk.getComponent() and injects
     * the presenter field.
     */
    protected void injectDependencies() {
        DaggerBiometricsVerificationActivity_Component.builder()
                .uiModule(new UiModule(this))
                .component(UsherSdk.getComponent())
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        injectDependencies();
        setContentView(R.layout.activity_biometrics_verification);
        bindViews();
        presenter.startVerification();
    }

    @Override
    protected void onDestroy() {
        // Stops verification when the activity is destroyed, whether it was finished by a result
        // or by the system.
        super.onDestroy();
        presenter.stopVerification();
    }
}
