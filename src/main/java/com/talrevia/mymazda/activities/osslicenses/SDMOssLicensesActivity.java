/*
 * Shows the full text of one license, passed in the launching intent under the "license" extra.
 * The license title goes in the action bar, and the up arrow closes the screen. onCreate must set
 * the layout before showLicense looks up the text view.
 */
package com.talrevia.mymazda.activities.osslicenses;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.oss.SDMOSSLicense;

public class SDMOssLicensesActivity extends AppCompatActivity {
    private SDMOSSLicense license;
    private TextView licenseText;

    private void loadLicense() {
        license = (SDMOSSLicense) getIntent().getSerializableExtra("license");
    }

    private void showLicense() {
        licenseText = findViewById(R.id.id_license_text);
        // Without the extra, the layout's default text and the default action bar title stay in
        // place.
        if (this.license != null) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle(this.license.getTitle());
                ab.setDisplayHomeAsUpEnabled(true);
            }

            licenseText.setText(this.license.getContent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_licenses);
        loadLicense();
        showLicense();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes this screen, and the item is still passed to super afterwards.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
