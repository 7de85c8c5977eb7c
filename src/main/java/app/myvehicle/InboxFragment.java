/*
 * Shows one inbox tab as a RecyclerView. Its InboxAdapter reads the sections list, which loadInbox
 * refills from SDMInboxDataUtil for the tab named by the "inboxTab" argument. The selection
 * methods set flags on the message objects themselves and then let the adapter redraw, so the host
 * activity reads the selection back through getSelectedItems or getSections. Outside edit mode, a
 * tap on an unread SDMInboxInfo sends a read status to the server, marks it read locally and
 * reloads, then may open its detail. A tap on a Message2 reports its id, marks it read and opens
 * the conductor detail.
 */
package app.myvehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.InboxHelper;
import app.util.ConductorUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxDetailActivity;
import com.talrevia.mymazda.adapters.InboxAdapter;
import com.talrevia.mymazda.constants.InboxClickEnum;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxIdModel;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.cv.map.SDMSectionData;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One inbox tab: the messages SDMInboxDataUtil holds for the "inboxTab" argument. In edit mode a
 * tap selects a row (SDMInboxInfo.isCheck, Message2.isRead) and getSelectedItems() returns the selected
 * items; otherwise a tap marks the message read and opens its detail.
 */
public class InboxFragment extends BaseFragment {

    /**
     * Set only in onCreateView, so it is null until the view has been created.
     */
    private InboxTabEnum inboxTab;
    /**
     * Shared with the adapter. It is cleared and refilled in place and never replaced, so the
     * adapter always renders this same list.
     */
    private final List<SDMSectionData> sections = new ArrayList<>();
    private InboxAdapter adapter;

    public static InboxFragment newInstance() {
        return new InboxFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_inbox, container, false);
        // Requires an argument Bundle holding an InboxTabEnum under "inboxTab". newInstance adds
        // none, so the caller must set it before the fragment is shown.
        inboxTab = (InboxTabEnum) getArguments().getSerializable("inboxTab");

        adapter = new InboxAdapter(getContext(), R.layout.ui_inbox_section, R.layout.ui_inbox_item, sections);
        adapter.setOnItemClickListener(this::onItemClick);
        RecyclerView recyclerView = view.findViewById(R.id.id_inbox_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        loadInbox();
        return view;
    }

    public void loadInbox() {
        // Before onCreateView there is no adapter. A reload requested by the activity that early
        // is ignored, and onCreateView performs the first load.
        if (adapter == null) return;
        sections.clear();
        List<Object> list = SDMInboxDataUtil.getInstance().filterInboxList(inboxTab);
        // A null result from the data util is treated as an empty tab. Each item is wrapped in its
        // own SDMSectionData.
        for (Object item : list == null ? Collections.emptyList() : list) {
            sections.add(new SDMSectionData(false, item));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Leaves edit mode; reload is true for a tab whose messages were just read or deleted.
     */
    public void refreshList(boolean reload) {
        // The selection is cleared first. The reload then rebuilds the sections from the data
        // util's current items.
        deselectAll();
        if (reload) {
            loadInbox();
        }
    }

    public List<SDMSectionData> getSections() {
        // Returns the live list rather than a copy, so changes made by a caller appear at the next
        // adapter redraw.
        return sections;
    }

    /**
     * The selected items of this tab.
     */
    public List<Object> getSelectedItems() {
        // For example, three rows where only the second is an SDMInboxInfo with isCheck true give
        // a one-item list containing that info.
        List<Object> selected = new ArrayList<>();
        for (SDMSectionData data : sections) {
            Object item = data.getContentObject();
            if ((item instanceof SDMInboxInfo && ((SDMInboxInfo) item).isCheck())
                    || (item instanceof Message2 && ((Message2) item).isRead())) {
                selected.add(item);
            }
        }
        return selected;
    }

    public void selectAll(InboxClickEnum clickType) {
        for (SDMSectionData data : sections) {
            Object item = data.getContentObject();
            // SDMInboxInfo rows are always selected. A Message2 row is selected only when
            // InboxHelper.isClickAllowed permits it for the given click type.
            if (item instanceof SDMInboxInfo) {
                ((SDMInboxInfo) item).setCheck(true);
            } else if (item instanceof Message2) {
                ((Message2) item).setRead(InboxHelper.isClickAllowed((Message2) item, clickType));
            }
        }
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public void updateSelection(InboxClickEnum clickType) {
        // Switches the adapter into check mode with the click type; no item's flag is changed.
        if (adapter != null) adapter.setCheckMode(true, clickType);
    }

    public boolean isEditMode() {
        return adapter != null && adapter.isCheckMode();
    }

    public void deselectAll() {
        for (SDMSectionData data : sections) {
            Object item = data.getContentObject();
            // Flags on every row are cleared before check mode is switched off with a null click
            // type, so leaving edit mode never keeps an earlier selection.
            if (item instanceof SDMInboxInfo) {
                ((SDMInboxInfo) item).setCheck(false);
            } else if (item instanceof Message2) {
                ((Message2) item).setRead(false);
            }
        }
        if (adapter != null) adapter.setCheckMode(false, null);
    }

    private void onItemClick(Object item) {
        if (getActivity() == null) return;
        // In edit mode a tap opens nothing; the host only refreshes its bottom bar. The cast
        // requires the host to be an SDMInboxActivity.
        if (adapter.isCheckMode()) {
            ((SDMInboxActivity) getActivity()).updateBottomBar();
        } else if (item instanceof SDMInboxInfo) {
            SDMInboxInfo info = (SDMInboxInfo) item;
            // A status of 1 is the value this method sends for a read message. An info that
            // already has it skips the server call, the local mark and the reload.
            if (info.getStatus() != 1) {
                SDMInboxIdModel model = new SDMInboxIdModel();
                model.setInboxId(info.getInboxId());
                List<SDMInboxIdModel> ids = new ArrayList<>();
                ids.add(model);
                // The local copy is marked read and the list reloaded straight after the request
                // is issued, without waiting for the server's reply.
                new SDMRemoteViewModel(this).updateInboxStatus(ids, 1, new ResponseCallback<SDMBaseResponse>());
                SDMInboxDataUtil.getInstance().readInboxInfo(info);
                loadInbox();
            }
            // The detail opens for any action type outside the activity history group, and inside
            // that group only when isShowDetail is true. A null action type opens nothing.
            if (info.getActionType() != null && (!InboxHelper.isActivityHistoryGroup(info.getActionType()) || info.isShowDetail())) {
                startActivity(new Intent(getActivity(), SDMInboxDetailActivity.class).putExtra("inboxInfo", info));
            }
        } else if (item instanceof Message2) {
            Message2 message = (Message2) item;
            // Unlike an SDMInboxInfo, a Message2 is reported, marked read and opened on every tap.
            // The detail is started from the activity, so the result for request 132 goes to the
            // activity rather than to this fragment.
            ConductorUtils.sendMessageId(message.getMessageId());
            SDMInboxDataUtil.getInstance().readConductorInboxInfo(message);
            // Request 132: SDMInboxActivity closes when the detail returns isInsuranceDetail.
            getActivity().startActivityForResult(new Intent(getActivity(), SDMInboxConductorDetailActivity.class)
                    .putExtra("inboxInfo", message), 132);
        }
    }
}
