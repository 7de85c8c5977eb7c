/*
 * Home card with owner manual and smart start guide rows. Each row either opens a single item or a
 * list screen, depending on cached content. The content is a snapshot taken from SDMAppDataUtil at
 * construction and again on refreshContents. Taps read that snapshot rather than the store, so the
 * host must call refreshContents after the data changes. When a row's list is missing or empty,
 * the single URL goes to the host. Otherwise SDMMenuManualGuideListActivity opens with a title
 * extra. The context has to be an SDMBaseActivity for the single-item paths.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideListActivity;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMMJOHomeGuideView extends FrameLayout {

    private RelativeLayout ownerManualLayout;
    private RelativeLayout smartGuideLayout;
    /**
     * The snapshot can be null if the store has no contents response yet. Both handlers treat that
     * the same as an empty list.
     */
    private SDMContentsResponse contentsResponse;

    private final Context context;

    public SDMMJOHomeGuideView(Context context) {
        this(context, null);
    }

    public SDMMJOHomeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMMJOHomeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_cv_home_guide_view, this);

        loadContents();
        initViews();
    }

    private void bindClickListeners() {
        RxView.clicks(ownerManualLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    // A null response, a null list or a list with no entries all take the
                    // single-manual path.
                    if (contentsResponse == null
                            || contentsResponse.getOwnerManualList() == null
                            || contentsResponse.getOwnerManualList().size() <= 0) {
                        // Both URLs become null when there is no response. getManualHtml is passed
                        // as the first argument to openManual and getManual as the second.
                        String manualImgUrl = contentsResponse != null ? contentsResponse.getManual() : null;
                        String manualPdfUrl = contentsResponse != null ? contentsResponse.getManualHtml() : null;

                        ((SDMBaseActivity) context).openManual(manualPdfUrl, manualImgUrl);
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, SDMMenuManualGuideListActivity.class);
                        // The list screen gets only a title extra. Both rows start the same
                        // activity and differ only in this title.
                        intent.putExtra("title", context.getString(R.string.app_home_crm_guide_btn_owner_manual));
                        context.startActivity(intent);
                    }
                });

        RxView.clicks(smartGuideLayout)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe((Consumer<Object>) o -> {
                    if (contentsResponse == null
                            || contentsResponse.getSSGList() == null
                            || contentsResponse.getSSGList().size() <= 0) {
                        // The smart start guide label is passed to validateLink with the guide
                        // URL. The web view opens only when validateLink returns true.
                        String typeStr = context.getString(R.string.app_home_crm_guide_btn_smart_start_guide);
                        String guideUrl = contentsResponse != null ? contentsResponse.getGuide() : null;
                        if (((SDMBaseActivity) context).validateLink(guideUrl, typeStr)) {
                            ((SDMBaseActivity) context).openWebView(context.getString(R.string.app_home_crm_guide_btn_smart_start_guide), contentsResponse.getGuide(), false, false, true);
                        }
                    } else {
                        // A non-empty smart start guide list opens the shared list activity,
                        // titled with the smart start guide label.
                        Intent intent = new Intent();
                        intent.setClass(context, SDMMenuManualGuideListActivity.class);
                        intent.putExtra("title", context.getString(R.string.app_home_crm_guide_btn_smart_start_guide));
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * Replaces the snapshot from the store. It may set the snapshot to null.
     */
    private void loadContents() {
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
    }

    private void initViews() {
        ownerManualLayout = (RelativeLayout) findViewById(R.id.id_owner_menu_layout);
        smartGuideLayout = (RelativeLayout) findViewById(R.id.id_smart_guide_layout);

        bindClickListeners();
    }

    /**
     * Only swaps the snapshot. No view is redrawn, but the next tap on either row sees the new
     * data.
     */
    public void refreshContents() {
        loadContents();
    }
}
