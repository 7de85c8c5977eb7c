/*
 * Builds the license list from two bundled asset files and shows it as a tappable list, and a tap
 * opens SDMOssLicensesActivity for that license. onCreate calls loadLicenses before setupList, so
 * the adapter gets a list that is already filled and sorted. readLicenseFiles works in a fixed
 * order. It parses the metadata file for lengths and titles, reads the whole licenses file into
 * memory, cuts each license's text out in metadata order, and only then sorts by title.
 */
package com.talrevia.mymazda.activities.osslicenses;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.oss.SDMOSSLicense;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class SDMOssLicensesMenuActivity extends AppCompatActivity {
    private List<SDMOSSLicense> licenses = new ArrayList<>();
    private RecyclerView licensesList;

    private void loadLicenses() {
        readLicenseFiles();
    }

    private void setupList() {
        this.licensesList = findViewById(R.id.id_licenses_list);
        licensesList.setLayoutManager(new LinearLayoutManager(this));

        LicenseListAdapter menuAdapter = new LicenseListAdapter(this, licenses);
        licensesList.setAdapter(menuAdapter);
        // The adapter and this lambda share the same sorted list, so the reported position picks
        // the license that was shown in that row.
        menuAdapter.setOnItemClickListener(position -> {
            // navigate to the license content
            Intent intent = new Intent();
            intent.setClass(this, SDMOssLicensesActivity.class);
            // The license object is sent as an extra, and SDMOssLicensesActivity reads it back
            // with getSerializableExtra.
            intent.putExtra("license", licenses.get(position));
            startActivity(intent);
        });
    }

    private void readLicenseFiles() {
        BufferedReader metadataReader = null;
        BufferedReader licensesReader = null;

        try {
            InputStream metadataStream = getAssets().open("third_party_licenses/third_party_license_metadata");
            InputStreamReader metadataInputStreamReader = new InputStreamReader(metadataStream, StandardCharsets.UTF_8);
            metadataReader = new BufferedReader(metadataInputStreamReader);

            InputStream licensesStream = getAssets().open("third_party_licenses/third_party_licenses");
            InputStreamReader licensesInputStreamReader = new InputStreamReader(licensesStream, StandardCharsets.UTF_8);
            licensesReader = new BufferedReader(licensesInputStreamReader);

            String line;

            // each metadata line is "<start>:<length> <title>"
            while ((line = metadataReader.readLine()) != null) {
                SDMOSSLicense license = new SDMOSSLicense();
                // Everything before the first space is the position part. For example, "0:1069
                // Foo" gives "0:1069".
                String positions = line.substring(0, line.indexOf(" "));

                if (!TextUtils.isEmpty(positions)) {
                    String[] startAndLength = positions.split(":");
                    // If the part does not split into exactly two pieces, start and length keep
                    // whatever values a new SDMOSSLicense starts with.
                    if (startAndLength.length == 2) {
                        license.setStartIndex(Integer.parseInt(startAndLength[0]));
                        license.setLength(Integer.parseInt(startAndLength[1]));
                    }
                }

                // The substring starts at the space itself, so "0:1069 Foo" gives the title " Foo"
                // with a leading space.
                license.setTitle(line.substring(line.indexOf(" ")));
                licenses.add(license);
            }

            StringBuilder iReader = new StringBuilder();
            String licenseLine;
            while ((licenseLine = licensesReader.readLine()) != null) {
                // Each line is ended again with a single "\n", so every line break counts as one
                // character in the offsets used below.
                iReader.append(licenseLine).append("\n");
            }

            // Only the first license's start index is used. Each later license begins one
            // character after the previous one ends, whatever start index its own metadata gave.
            int startIndex = licenses.get(0).getStartIndex();
            for (SDMOSSLicense license : licenses) {
                // Example: if the first entry is 0:100, it covers [0,100). The next entry then
                // starts at 101, and with length 50 it covers [101,151).
                int stopIndex = license.getLength() + startIndex;
                license.setContent(iReader.substring(startIndex, stopIndex));
                startIndex = stopIndex + 1;
            }

            // Sorting must come after the slicing, because the slicing depends on the licenses
            // being in file order.
            licenses.sort((oss1, oss2) -> oss1.getTitle().compareToIgnoreCase(oss2.getTitle()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing each BufferedReader also closes the InputStreamReader and asset stream under
            // it.
            try {
                if (null != metadataReader) {
                    metadataReader.close();
                }
                if (null != licensesReader) {
                    licensesReader.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oss_licenses_list);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle("Licenses");
            ab.setDisplayHomeAsUpEnabled(true);
        }

        loadLicenses();
        setupList();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
