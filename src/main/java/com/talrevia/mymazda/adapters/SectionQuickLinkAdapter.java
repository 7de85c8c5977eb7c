/*
 * Fills a sectioned list in which each SDMSectionData is either a header or a quick link, using
 * the BaseSectionQuickAdapter library class. The library calls convertHeader for header rows and
 * convert for the rest. Both cast to SDMSectionData and check the type of its content object
 * before binding, so an unexpected content type leaves the row unbound. Quick-link taps go to an
 * optional QuickLinkClickListener along with the tapped SDMQuickLinkPropertyCategory.
 */
package com.talrevia.mymazda.adapters;

import android.text.TextUtils;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.attrs.LanguageStore;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;

import java.util.List;

public class SectionQuickLinkAdapter extends BaseSectionQuickAdapter {

    private QuickLinkClickListener quickLinkClickListener;

    /**
     * The two layout ids are handled separately: layoutResId goes to the superclass constructor,
     * and layoutSectionHeaderResId goes to setNormalLayout.
     */
    public SectionQuickLinkAdapter(int layoutSectionHeaderResId, int layoutResId, List<SDMSectionData> data) {
        super(layoutResId, data);
        this.setNormalLayout(layoutSectionHeaderResId);
    }

    @Override
    protected void convertHeader(BaseViewHolder helper, SectionEntity item) {
        this.convertSectionHeader(helper, (SDMSectionData) item);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        this.convertQuickLink(helper, (SDMSectionData) item);
    }

    public void setOnQuickLinkClickListener(QuickLinkClickListener listener) {
        this.quickLinkClickListener = listener;
    }

    /**
     * A header is written only when the content is a non-empty String. Otherwise the text view
     * keeps whatever it showed before.
     */
    protected void convertSectionHeader(BaseViewHolder helper, SDMSectionData item) {
        if (item.getContentObject() instanceof String) {
            String header = (String) item.getContentObject();
            if (!TextUtils.isEmpty(header)) {
                helper.setText(R.id.id_section_text, header);
            }
        }
    }

    protected void convertQuickLink(BaseViewHolder helper, SDMSectionData item) {
        if (item.getContentObject() instanceof SDMQuickLinkPropertyCategory) {
            String quickLinkTitle;
            SDMQuickLinkPropertyCategory quickLink = (SDMQuickLinkPropertyCategory) item.getContentObject();
            // The display name is used first, then the name key looked up through LanguageStore.
            // When both are empty, the title text is left as it was.
            if (!TextUtils.isEmpty(quickLink.getDisplayName())) {
                quickLinkTitle = quickLink.getDisplayName();
                helper.setText(R.id.id_ql_item_title_text, quickLinkTitle);
            }
            else if (!TextUtils.isEmpty(quickLink.getPropertyNameKey())) {
                quickLinkTitle = LanguageStore.getInstance().getString(quickLink.getPropertyNameKey());
                helper.setText(R.id.id_ql_item_title_text, quickLinkTitle);
            }

            RelativeLayout quickLinkLayout = helper.getView(R.id.id_ql_item_layout);
            // Set again on every bind so the lambda captures this row's quick link. The listener
            // field is read at tap time, so a listener set later is still used.
            quickLinkLayout.setOnClickListener(v -> {
                if (quickLinkClickListener != null) {
                    quickLinkClickListener.onQuickLinkClick(quickLink);
                }
            });
        }
    }

    public interface QuickLinkClickListener {
        void onQuickLinkClick(SDMQuickLinkPropertyCategory quickLink);
    }
}
