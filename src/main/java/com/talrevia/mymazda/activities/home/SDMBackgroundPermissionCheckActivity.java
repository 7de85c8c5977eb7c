/*
 * Shows a guide screen about background location access and closes itself once the user decides.
 * Building the views first sets a background-location guide flag in the shared app data. The
 * decline button simply finishes. The allow button asks the system for ACCESS_BACKGROUND_LOCATION.
 * onRequestPermissionsResult then updates the location status and flushes ConductorUtils only on a
 * grant, and always finishes afterwards.
 */
package com.talrevia.mymazda.activities.home;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;
import lib.statusbar.StatusBarUtil;

public class SDMBackgroundPermissionCheckActivity extends SDMBaseActivity {

    private Button notAllowButton;
    private Button allowButton;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_background_permission_check);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.color1f1f1f));
        initViews();
    }

    private void initViews() {
        // The flag is set when the views are built, before either button is tapped, so backing out
        // also leaves it set to true.
        SDMAppDataUtil.getInstance().setShowBackgroundLocationGuide(true);
        notAllowButton = findViewById(R.id.id_background_permission_not_allow_btn);
        allowButton = findViewById(R.id.id_background_permission_allow_btn);

        // 不允許
        RxView.clicks(notAllowButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) empty -> {
            // throttleFirst keeps only the first click in each one-second window, so rapid taps do
            // not stack up.
            finish();
        });

        // 允許
        RxView.clicks(allowButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) empty -> {
            // Background location is a separate runtime permission only from API 29 (Q), so the
            // request is made only there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The request code 133 is the value onRequestPermissionsResult compares against.
                requestPermissions(new String[] {Manifest.permission.ACCESS_BACKGROUND_LOCATION}, 133);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant in the first slot for ACCESS_BACKGROUND_LOCATION triggers the update; empty
        // arrays, such as from an interrupted request, fall through.
        if (requestCode == 133) {
            if (permissions.length > 0) {
                if (permissions[0].equals(Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                    if (grantResults.length > 0) {
                        if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            updateLocationStatus();
                            ConductorUtils.flush();
                        }
                    }
                }
            }
        }

        // Reached for every result, granted or denied or with another request code.
        finish();
    }
}
