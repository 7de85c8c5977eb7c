/*
 * Backs a sectioned inbox list that mixes two message sources: SDMInboxInfo entries and Message2
 * push messages, each wrapped in SDMSectionData alongside String section headers. bindItem reads
 * the title, body, timestamp, unread state and selection state from whichever type a row holds. It
 * then sets the checkbox, highlight, unread flag, time label and detail visibility. In check mode,
 * switched by setCheckMode, each message's own isCheck or isRead flag serves as its selection
 * state, and some Message2 rows cannot be selected. Clicks update that state, refresh the row
 * through refreshItem, then notify the OnInboxItemClickListener.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.util.DateFormatUtils;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.InboxClickEnum;
import com.talrevia.mymazda.constants.InboxCodeEnum;
import com.talrevia.mymazda.constants.SDMConductorNativeType;
import com.talrevia.mymazda.models.cv.inbox.SDMConductorParameters;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.teltara.conductorsdk.Message2;
import com.teltara.conductorsdk.MessageType;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * <p>
 * Description: Inbox Adapter
 */
public class InboxAdapter extends BaseSectionQuickAdapter {

    /**
     * This is the same list passed to the base class. refreshItem finds rows in it with indexOf,
     * so a row must be refreshed with the exact SDMSectionData instance held here.
     */
    private final List<SDMSectionData> sectionData;
    private Context context;
    /**
     * While false, every bound message has its selection flag cleared.
     */
    private boolean checkMode;
    private OnInboxItemClickListener listener;
    private InboxClickEnum clickMode;

    public InboxAdapter(Context context, int headResId, int layoutResId, List<SDMSectionData> sectionData) {
        super(headResId, sectionData);
        setNormalLayout(layoutResId);

        this.context = context;
        this.sectionData = sectionData;
    }

    @Override
    protected void convertHeader(BaseViewHolder holder, SectionEntity item) {
        bindSectionHeader(holder, (SDMSectionData) item);
    }

    // Binds a regular (non-header) row
    @Override
    protected void convert(BaseViewHolder holder, Object item) {
        bindItem(holder, (SDMSectionData) item);
    }

    /**
     * A content object that is neither SDMInboxInfo nor Message2 is bound with an empty title and
     * body, no unread flag and a null time.
     */
    protected void bindItem(BaseViewHolder holder, SDMSectionData data) {

        Object contentObject = data.getContentObject();

        String title = "";
        String content = "";
        Date time = null;
        boolean isRead = false;
        boolean isUnRead = false;

        if (contentObject instanceof SDMInboxInfo) {
            // in box
            SDMInboxInfo infoBean = (SDMInboxInfo) contentObject;
            isRead = infoBean.isCheck();
            // Status 1 means read for these entries. Any other status shows the unread flag.
            isUnRead = infoBean.getStatus() != 1;

            if (!TextUtils.isEmpty(infoBean.getMessageTitle())) {
                // Only the first line of the title is shown, so "Notice\nMore text" displays as
                // "Notice".
                title = infoBean.getMessageTitle().split("\\n")[0];
            }
            content = infoBean.getMessageContents();
            time = DateFormatUtils.parseUtcDate(infoBean.getPushDate());

            // Outside check mode the selection is cleared as the row binds, so earlier selections
            // are dropped as each row rebinds after check mode ends.
            if (!checkMode) {
                infoBean.setCheck(false);
            }

        } else if (contentObject instanceof Message2) {
            // conductor push
            Message2 inboxItem = (Message2) contentObject;
            isRead = inboxItem.isRead();
            // States 0 and 1 count as unread. The click handler sets state 2, which removes the
            // flag when the row is refreshed.
            isUnRead = inboxItem.getState() <= 1;
            title = inboxItem.getTitle();

            String nativeType = inboxItem.getNativeType();
            String actionCode = inboxItem.getActionCode();
            String inboxContent = "";

            // The body is chosen in this priority order: the charge-completion subtitle, then a
            // fixed "view details" label for HTML or URL content, then recall or campaign text
            // from the parsed parameters depending on the market flag, then the plain content.
            if (actionCode != null && InboxCodeEnum.CDT_INBOX_CP_CHARGE_COMPLETED.actionCode().equals(actionCode)) {
                // charge complete
                inboxContent = inboxItem.getSubTitle();
                if (TextUtils.isEmpty(inboxContent)) {
                    inboxContent = context.getString(R.string.app_vehicle_status_btn_view_details);
                }
            } else if (inboxItem.getContentType() == MessageType.MESSAGE_HTML || inboxItem.getContentType() == MessageType.MESSAGE_URL) {
                // Jump detail
                inboxContent = context.getString(R.string.app_vehicle_status_btn_view_details);
            } else {
                if (FeatureFlags.isNotMarketMME() && nativeType.equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
                    // Recall
                    SDMConductorParameters parameters = InboxHelper.parseConductorParameters(inboxItem.getParameters());
                    // If the parameters fail to parse or the body is empty, the content stays
                    // empty and the detail line is hidden further down.
                    if (parameters != null && !TextUtils.isEmpty(parameters.getInboxBody())) {
                        inboxContent = parameters.getInboxBody();
                    }
                } else if (FeatureFlags.isMarketMme() && nativeType.equals(SDMConductorNativeType.Conductor_Native_Campaign.nativeType())) {
                    // Campaign
                    SDMConductorParameters parameters = InboxHelper.parseConductorParameters(inboxItem.getParameters());
                    if (parameters != null && !TextUtils.isEmpty(parameters.getContent())) {
                        inboxContent = parameters.getContent();
                    }
                } else {
                    inboxContent = inboxItem.getContent();
                }
            }

            content = inboxContent;
            time = new Date(inboxItem.getSentDate());

            if (!checkMode) {
                inboxItem.setRead(false);
            }
        }

        // Alpha and enabled state are reset before any check-mode dimming. Rows are recycled, and
        // a row dimmed for one message would otherwise stay dimmed for the next.
        RelativeLayout layout = holder.getView(R.id.id_item_layout);
        layout.setAlpha(1.0f);
        layout.setEnabled(true);

        int colorId = android.R.color.transparent;
        if (checkMode) {
            CheckBox checkBox = holder.findView(R.id.id_inbox_checkbox);
            holder.setVisible(R.id.id_inbox_checkbox, true);
            if (checkBox != null) {
                checkBox.setChecked(isRead);
            }

            if (contentObject instanceof Message2) {
                Message2 messageInbox = (Message2) contentObject;
                boolean allowed = InboxHelper.isClickAllowed(messageInbox, clickMode);
                // When InboxHelper.isClickAllowed returns false for the current clickMode, the row
                // is dimmed and disabled and loses its checkbox. Its selection flag is also
                // cleared so it cannot stay among the selected items.
                if (!allowed) {
                    layout.setAlpha(0.4f);
                    layout.setEnabled(false);

                    holder.setGone(R.id.id_inbox_checkbox, true);
                    if (checkBox != null) {
                        checkBox.setChecked(false);
                    }
                    messageInbox.setRead(false);
                }
            }


            // Only checked rows get the highlight. All others use transparent, so a recycled row
            // loses any earlier highlight.
            if (checkBox != null && checkBox.isChecked()) {
                colorId = R.color.color4cd1d1d1;
            }
        } else {
            holder.setGone(R.id.id_inbox_checkbox, true);
        }

        int color = context.getResources().getColor(colorId, null);
        holder.setBackgroundColor(R.id.id_item_content_layout, color);

        if (isUnRead) {
            holder.setVisible(R.id.id_unread_flag_image, true);
        } else {
            holder.setGone(R.id.id_unread_flag_image, true);
        }

        holder.setText(R.id.id_inbox_name_text, title);

        String timeStr;
        // Same day is tested first because today's messages also fall in the same week. Today
        // shows a time, yesterday or this week shows a weekday, and anything older shows a date.
        if (InboxHelper.isSameDay(time)) {
            timeStr = DateFormatUtils.formatInboxTime(time);
        } else if (InboxHelper.isYesterday(time) || InboxHelper.isSameWeek(time)) {
            timeStr = DateFormatUtils.formatInboxWeekday(time);
        } else {
            timeStr = DateFormatUtils.formatInboxDate(time);
        }
        holder.setText(R.id.id_inbox_time_text, timeStr);

        holder.setText(R.id.id_inbox_detail_text, content);

        if (!TextUtils.isEmpty(content)) {
            holder.setVisible(R.id.id_inbox_detail_text, true);
        } else {
            holder.setGone(R.id.id_inbox_detail_text, true);
        }

        Object finalContentObject = contentObject;
        // throttleFirst keeps only the first click in each one-second window, so quick repeated
        // taps do not toggle the selection twice.
        RxView.clicks(layout).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) it -> {
            if (finalContentObject instanceof SDMInboxInfo) {
                // in box
                if (checkMode) {
                    SDMInboxInfo infoBean = (SDMInboxInfo) finalContentObject;
                    infoBean.setCheck(!infoBean.isCheck());

                    refreshItem(data);
                }
            } else if (finalContentObject instanceof Message2) {
                // conductor
                Message2 inboxItem = (Message2) finalContentObject;
                if (checkMode) {
                    // check mode
                    inboxItem.setRead(!inboxItem.isRead());
                } else {
                    // set read
                    inboxItem.setState(2);
                }
                refreshItem(data);
            }

            // Runs after the state change in either mode, so the listener sees the updated flags.
            if (listener != null) {
                listener.onItemClick(finalContentObject);
            }
        });
    }

    public void setOnItemClickListener(OnInboxItemClickListener listener) {
        this.listener = listener;
    }

    public void refreshItem(SDMSectionData data) {

        // Falls back to a full refresh if notifying the single item throws.
        try {
            notifyItemChanged(sectionData.indexOf(data));
        } catch (Exception exception) {
            notifyDataSetChanged();
        }
    }

    /**
     * A full refresh is needed because every row's checkbox visibility and selection state depend
     * on the mode.
     */
    public void setCheckMode(boolean checkMode, InboxClickEnum clickMode) {
        this.checkMode = checkMode;
        this.clickMode = clickMode;

        notifyDataSetChanged();
    }

    protected void bindSectionHeader(BaseViewHolder holder, SDMSectionData sectionData) {
        // A header whose content is not a String keeps whatever text the recycled view already
        // had.
        if (sectionData.getContentObject() instanceof String) {
            holder.setText(R.id.id_section_text, (String) sectionData.getContentObject());
        }
    }

    public List<SDMSectionData> getSectionData() {
        return sectionData;
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    public interface OnInboxItemClickListener {
        void onItemClick(Object object);
    }
}
