/*
 * Lists either owner manuals or smart start guides from the shared contents response. The choice
 * comes from the "title" extra: it is the owner manual list only when that extra equals the owner
 * manual string, and any other or missing title shows the SSG list. Tapping a row opens that
 * entry's manual through openManual, or opens its guide in a web view once validateLink accepts
 * it.
 */
package com.talrevia.mymazda.activities.menu;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMManualAdapter;
import com.talrevia.mymazda.models.contents.SDMContentManualModel;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import lib.statusbar.StatusBarUtil;


public class SDMMenuManualGuideListActivity extends SDMBaseActivity
    implements SDMManualAdapter.OnManualItemClickListener {

    private RecyclerView manualList;
    private SDMManualAdapter manualAdapter;
    private SDMContentsResponse contentsResponse;
    /**
     * Doubles as the toolbar text and the switch between the two lists, both here and in
     * onItemClick.
     */
    private String title;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_menu_manual_guide_list);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // The extras must be read first, because initViews uses title for both the toolbar and the
        // list choice.
        readIntentExtras();
        initViews();
    }

    private void readIntentExtras() {
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        title = getIntent().getStringExtra("title");
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(title);
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    private void initViews() {
        setupToolbar();

        manualList = findViewById(R.id.id_manual_list);
        manualAdapter = new SDMManualAdapter(this);
        manualList.setLayoutManager(new LinearLayoutManager(this));
        manualList.setAdapter(manualAdapter);

        manualAdapter.setOnItemClickListener(this);

        // With a null response the adapter is never given items, so the list stays empty.
        if(contentsResponse != null) {
            if(!TextUtils.isEmpty(title) &&
                    title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual))) {
                manualAdapter.setManuals(contentsResponse.getOwnerManualList());
            }
            else {
                manualAdapter.setManuals(contentsResponse.getSSGList());
            }
        }
    }

    @Override
    public void onItemClick(int position) {
        SDMContentManualModel model = manualAdapter.getManual(position);
        // Repeats the initViews title test so that a click is handled the same way as the list
        // that was shown.
        if(!TextUtils.isEmpty(title) &&
                title.equals(getString(R.string.app_home_crm_guide_btn_owner_manual))) {
            String manualUrl = model.getManual();
            // The HTML URL goes first and the manual URL second, the same order the parent screen
            // uses in its fallback.
            openManual(model.getManualHtml(), manualUrl);
        }
        else {
            if(validateLink(model.getGuide(), getString(R.string.app_home_crm_guide_btn_smart_start_guide))) {
                openWebView(getString(R.string.app_home_crm_guide_btn_smart_start_guide),
                        model.getGuide(), false, false, true);
            }
        }
    }
}
