/*
 * Shows search suggestions under section headers, using a section adapter from a third-party
 * library. Header rows go through convertHeader and get a text only when their content is a
 * String. Item rows go through convert into bindItem, which picks an icon, a name and an optional
 * address according to the content type. Each item click is throttled and passes the raw content
 * object to an optional ItemSelectListener.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.googleplace.SDMGoogleAutoCompleteModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import com.jakewharton.rxbinding2.view.RxView;

public class SearchSuggestionAdapter extends BaseSectionQuickAdapter {

    private Context context;
    private SearchSuggestionAdapter.ItemSelectListener itemSelectListener;

    public SearchSuggestionAdapter(Context context, int sectionHeadResId, int layoutResId, @Nullable List<SDMSectionData> data) {
        // layoutResId goes to the superclass constructor and sectionHeadResId to setNormalLayout,
        // and every row in data must be an SDMSectionData because of the casts below.
        super(layoutResId, data);

        setNormalLayout(sectionHeadResId);
        this.context = context;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SectionEntity sectionData) {
        SDMSectionData data = (SDMSectionData) sectionData;
        bindSectionHeader(holder, data);

    }

    protected void bindItem(BaseViewHolder holder, SDMSectionData sectionData) {
        // Three content types are handled: saved place marks, autocomplete results and POI
        // results. Any other type leaves the icon and texts as the recycled holder had them, but
        // its click is still reported.
        Object contentObject = sectionData.getContentObject();
        if (contentObject instanceof SDMPlaceMarkInfo) {
            SDMPlaceMarkInfo placeMarkInfo = (SDMPlaceMarkInfo) contentObject;
            holder.setImageDrawable(R.id.id_item_type_image, ContextCompat.getDrawable(context, R.mipmap.ic_search_history));
            holder.setText(R.id.id_item_name_text, placeMarkInfo.getName());
            // The address view is shown again explicitly, because the holder may have hidden it
            // for an earlier item.
            if (placeMarkInfo.getOtherInformationModel() == null) {
                holder.setGone(R.id.id_item_address_text, true);
            } else {
                holder.setVisible(R.id.id_item_address_text, true);
                holder.setText(R.id.id_item_address_text, placeMarkInfo.getOtherInformationModel().getAddress(false));
            }
        } else if (contentObject instanceof SDMGoogleAutoCompleteModel) {
            SDMGoogleAutoCompleteModel completeModel = (SDMGoogleAutoCompleteModel) contentObject;

            // An autocomplete result with no place id is a plain keyword, shown by its description
            // with no address. One that has a place id is shown as a POI, using its search name
            // and address.
            if (TextUtils.isEmpty(completeModel.getPlace_id())) {
                holder.setImageDrawable(R.id.id_item_type_image, ContextCompat.getDrawable(context, R.mipmap.ic_search_keyword));
                holder.setText(R.id.id_item_name_text, completeModel.getDescription());
                holder.setGone(R.id.id_item_address_text, true);
            } else {
                holder.setImageDrawable(R.id.id_item_type_image, ContextCompat.getDrawable(context, R.mipmap.ic_search_poi));
                holder.setText(R.id.id_item_name_text, completeModel.getSearchName());

                if (TextUtils.isEmpty(completeModel.getSearchAddress())) {
                    holder.setGone(R.id.id_item_address_text, true);
                } else {
                    holder.setVisible(R.id.id_item_address_text, true);
                    holder.setText(R.id.id_item_address_text, completeModel.getSearchAddress());
                }

            }
        } else if (contentObject instanceof SDMGooglePOIModel) {
            SDMGooglePOIModel searchPOIModel = (SDMGooglePOIModel) contentObject;

            holder.setImageDrawable(R.id.id_item_type_image, ContextCompat.getDrawable(context, R.mipmap.ic_search_poi));
            holder.setText(R.id.id_item_name_text, searchPOIModel.getName());
            if (TextUtils.isEmpty(searchPOIModel.getFormatted_address())) {
                holder.setGone(R.id.id_item_address_text, true);
            } else {
                holder.setVisible(R.id.id_item_address_text, true);
                holder.setText(R.id.id_item_address_text, searchPOIModel.getFormatted_address());
            }
        }

        // throttle clicks on the item to one per second
        RxView.clicks(holder.getView(R.id.id_item_layout)).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) ignored -> {
            if (itemSelectListener != null) {
                itemSelectListener.onItemSelected(contentObject);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        SDMSectionData sectionData = (SDMSectionData) item;
        bindItem(holder, sectionData);
    }

    public interface ItemSelectListener {
        void onItemSelected(Object contentObject);
    }

    public void setOnItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    //Section
    protected void bindSectionHeader(BaseViewHolder helper, SDMSectionData sectionData) {
        // Headers whose content is not a String keep whatever text the holder already had.
        if (sectionData.getContentObject() instanceof String) {
            helper.setText(R.id.id_section_text, (String) sectionData.getContentObject());
        }
    }
}
