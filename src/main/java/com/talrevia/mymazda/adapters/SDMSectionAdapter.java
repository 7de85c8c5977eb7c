/*
 * Shows a sectioned list of place marks under string headers, where each row can swipe open a
 * send-to-car action and, in edit mode, toggle a checkbox that is capped at three checked rows.
 * The check state lives on each SDMPlaceMarkInfo as the string "1" or "0" inside the shared
 * sections list, so binding reads it, tapping writes it, and countCheckedItems scans it. Callers
 * set the listeners and then switch modes with setEditMode and setSwipeEnabled. Each switch calls
 * notifyDataSetChanged, so every visible row is rebound with the new flags. Leaving edit mode
 * resets the check status of each row as that row is rebound.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import app.util.LogUtil;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import java.util.List;

public class SDMSectionAdapter extends BaseSectionQuickAdapter {

    /**
     * The same list object handed to the constructor; holder positions index into it, and check
     * states are written back through it.
     */
    private final List<SDMSectionData> sections;

    private Context context;
    private boolean swipeEnabled;
    private boolean editMode;
    private ItemClickListener itemClickListener;
    private SendToCarListener sendToCarListener;
    private LimitListener limitListener;

    /**
     * The base class receives the header layout and the data, while the row layout is registered
     * separately through setNormalLayout.
     */
    public SDMSectionAdapter(Context context, int layoutResId, int sectionHeadResId, List<SDMSectionData> data) {
        super(sectionHeadResId, data);
        setNormalLayout(layoutResId);
        this.context = context;
        sections = data;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, com.chad.library.adapter.base.entity.SectionEntity header) {
        // Header rows arrive as the library's SectionEntity type and are narrowed to
        // SDMSectionData for the overload below.
        convertHeader(holder, (SDMSectionData) header);
    }

    protected void convertItem(BaseViewHolder holder, SDMSectionData item) {

        RelativeLayout itemLayout = holder.getView(R.id.id_item_layout);
        RelativeLayout contentLayout = holder.getView(R.id.id_item_content_layout);
        LinearLayout sendToCarLayout = holder.getView(R.id.id_send_to_car_layout);
        SwipeMenuLayout swipeMenuLayout = holder.getView(R.id.id_content_view);
        CheckBox checkBox = holder.getView(R.id.id_checkbox);

        // Set on every bind because holders are recycled, so a row drawn before the flag changed
        // picks up the current value.
        swipeMenuLayout.setSwipeEnable(swipeEnabled);
        if (item.getContentObject() instanceof SDMPlaceMarkInfo) {

            SDMPlaceMarkInfo placeMarkInfo = (SDMPlaceMarkInfo) item.getContentObject();

            holder.setText(R.id.id_item_name_text, placeMarkInfo.getName());

            // Without extra information the address line is removed from the layout entirely, not
            // just made invisible.
            if (placeMarkInfo.getOtherInformationModel() != null) {
                holder.setVisible(R.id.id_item_address_text, true);
                String testAddress = placeMarkInfo.getOtherInformationModel().getAddress(false);
                holder.setText(R.id.id_item_address_text, testAddress);
            } else {
                holder.setGone(R.id.id_item_address_text, true);
            }

            if (editMode) {
                checkBox.setVisibility(View.VISIBLE);
                String checkStatus = placeMarkInfo.getCheckStatus();
                // Only the exact string "1" counts as checked; null, empty or any other value
                // draws an unchecked row on a white background.
                if (!TextUtils.isEmpty(checkStatus) && checkStatus.equals("1")) {
                    checkBox.setChecked(true);
                    int color = context.getResources().getColor(R.color.color4cd1d1d1, null);
                    contentLayout.setBackgroundColor(color);
                } else {
                    checkBox.setChecked(false);
                    int color = context.getResources().getColor(android.R.color.white, null);
                    contentLayout.setBackgroundColor(color);
                }
            } else {
                // Outside edit mode the checkbox is hidden and the row is drawn unchecked on
                // white.
                checkBox.setChecked(false);
                int color = context.getResources().getColor(android.R.color.white, null);
                contentLayout.setBackgroundColor(color);
                checkBox.setVisibility(View.GONE);
                // The place mark at this adapter position has its status reset to "0", so checks
                // from an earlier edit session do not carry into the next one or into
                // countCheckedItems.
                int position = holder.getAdapterPosition();
                if (sections != null && sections.get(position) != null) {
                    SDMSectionData sectionData = sections.get(position);
                    if (!sectionData.isHeader() && sectionData.getContentObject() instanceof SDMPlaceMarkInfo) {
                        SDMPlaceMarkInfo tempPlaceMark = (SDMPlaceMarkInfo) sectionData.getContentObject();
                        tempPlaceMark.setCheckStatus("0");
                    }
                }
            }
        }

        // The swipe menu is closed before the listener runs, so the row returns to its resting
        // state whatever the listener does.
        sendToCarLayout.setOnClickListener(view -> {
            swipeMenuLayout.quickClose();
            if (sendToCarListener != null) {
                sendToCarListener.onSendToCar(item);
            }
        });

        itemLayout.setOnClickListener(view -> {
            if (editMode) {

                LogUtil.debug("checkbox", "check = " + checkBox.isChecked());
                // A tap may always uncheck a checked row, but may check an unchecked one only
                // while fewer than three rows are checked; for example, with three checked,
                // tapping a fourth unchecked row calls onLimitReached and changes nothing.
                if (!checkBox.isChecked() && countCheckedItems() >= 3) {
                    if (limitListener != null) {
                        limitListener.onLimitReached();
                    }
                } else {
                    checkBox.setChecked(!checkBox.isChecked());
                    int position = holder.getAdapterPosition();
                    if (sections != null && sections.get(position) != null) {
                        SDMSectionData sectionData = sections.get(position);
                        if (!sectionData.isHeader() && sectionData.getContentObject() instanceof SDMPlaceMarkInfo) {
                            SDMPlaceMarkInfo tempPlaceMark = (SDMPlaceMarkInfo) sectionData.getContentObject();
                            tempPlaceMark.setCheckStatus(checkBox.isChecked() ? "1" : "0");
                        }
                    }
                    // Rebinds every row so that backgrounds follow the new check status.
                    notifyDataSetChanged();
                }
            }

            // Runs after the edit-mode handling on every tap, including when the limit was reached
            // and when edit mode is off.
            if (itemClickListener != null) {
                itemClickListener.onItemClick(item);
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        convertItem(holder, (SDMSectionData) item);
    }

    public void setLimitListener(LimitListener limitListener) {
        this.limitListener = limitListener;
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setSendToCarListener(SendToCarListener sendToCarListener) {
        this.sendToCarListener = sendToCarListener;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    protected void convertHeader(BaseViewHolder holder, SDMSectionData item) {
        // Only String content is written to the header text; any other content type leaves the
        // recycled header text as it was.
        if (item.getContentObject() instanceof String) {
            holder.setText(R.id.id_section_text, (String) item.getContentObject());
        }
    }

    /**
     * Counts place-mark rows whose status is exactly "1", skipping headers and other content; a
     * null sections list gives zero.
     */
    private int countCheckedItems() {
        int count = 0;

        if (sections != null) {
            for (SDMSectionData item : sections) {
                if (!item.isHeader() && item.getContentObject() != null && item.getContentObject() instanceof SDMPlaceMarkInfo) {
                    SDMPlaceMarkInfo placeMark = (SDMPlaceMarkInfo) item.getContentObject();
                    if (placeMark != null && placeMark.getCheckStatus() != null && placeMark.getCheckStatus().equals("1")) {
                        count++;
                    }
                }
            }
        }

        return count;
    }

    public void setSwipeEnabled(boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    public interface ItemClickListener {
        void onItemClick(SDMSectionData item);
    }

    public interface SendToCarListener {
        void onSendToCar(SDMSectionData item);
    }

    public interface LimitListener {
        void onLimitReached();
    }
}
