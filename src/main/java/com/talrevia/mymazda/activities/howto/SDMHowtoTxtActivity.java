/*
 * Shows a how-to text item: the "title" and "details" intent extras, which HowToLookupCallback's
 * text branch supplies, fill the toolbar title and a scrolling text view.
 */
package com.talrevia.mymazda.activities.howto;

import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;

public class SDMHowtoTxtActivity extends SDMBaseActivity {

    private String title;
    private String details;
    private TextView detailText;

    private void readIntentExtras() {
        Intent intent = getIntent();

        title = intent.getStringExtra("title");
        details = intent.getStringExtra("details");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);

        setTitle(title);

        // The back arrow closes this screen directly.
        setLeftClickListener((TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();

        detailText = (TextView) findViewById(R.id.id_detail_text);
        // When the details extra is missing, the text view keeps its layout content.
        if (details != null) {
            detailText.setText(details);
        }
        // Lets the TextView scroll long details by itself.
        detailText.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_how_to_txt);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // The extras are read before initViews because setupToolbar sets the title from them.
        readIntentExtras();
        initViews();
    }
}
