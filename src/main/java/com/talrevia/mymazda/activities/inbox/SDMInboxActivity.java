/*
 * Hosts the inbox screen: a pager of InboxFragment tabs built from cached inbox data and vehicle
 * enrollment. The pager is fed by one message-SDK fetch and four server group fetches whose
 * callbacks call back into refreshTabData. A toolbar menu item sets clickType and puts the tabs
 * into selection mode; the bottom button then gathers selections from every tab and splits them
 * between a server status request and message-SDK calls. initTabs must run before initViews,
 * because most methods find a fragment by counting positions in the tabs order.
 */
package com.talrevia.mymazda.activities.inbox;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.myvehicle.InboxFragment;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.LogUtil;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.components.SDMRecyclerTabLayout;
import com.talrevia.mymazda.constants.ConductorMessageSearchEnum;
import com.talrevia.mymazda.constants.InboxClickEnum;
import com.talrevia.mymazda.constants.InboxTabEnum;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxIdModel;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.List;

public class SDMInboxActivity extends SDMBaseActivity {

    private SDMRecyclerTabLayout tabLayout;
    ViewPager viewPager;
    LinearLayout bottomLayout;
    private LinearLayout headerLayout;

    TabPagerAdapter pagerAdapter;

    /**
     * The order is fixed in initTabs: an optional Important tab, then either the five enrolled
     * tabs or Information alone, then an optional Service tab. Index arithmetic throughout the
     * class depends on this order.
     */
    List<InboxTabEnum> tabs;
    /**
     * The first element is compared with the newest server push date in ImportantInboxCallback.
     */
    List<Object> importantNotifications;
    private List<RightMenuEnum> rightMenuItems;

    private TextView deleteButton;

    /**
     * True when the Important tab sits at position 0, which shifts every other tab's position by
     * one.
     */
    boolean hasImportantNotifications;
    private boolean hasServiceMessages;

    /**
     * Set by the Mark as read or Delete messages menu item and read when the selection is sent and
     * when its response arrives. It is null before either item is picked, and null is handled as
     * delete.
     */
    InboxClickEnum clickType;
    private boolean fromPush;
    /**
     * The pager position used to pick the fragment for Select all and to decide which menu items
     * are hidden.
     */
    private int currentTab;

    /**
     * Jumps to the Activity History page, which is page 1 in the enrolled layout, or page 2 when
     * the Important tab takes page 0. currentTab is set here too, because initViews jumps before
     * bindListeners adds the page listener.
     */
    private void showActivityHistoryPage() {
        int currentItem;
        if (hasImportantNotifications) {
            currentItem = 2;
        } else {
            currentItem = 1;
        }
        currentTab = currentItem;
        viewPager.setCurrentItem(currentItem);
    }

    private void bindListeners() {
        // Each page change stores the position and rebuilds the menu as a tab selection.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                updateRightMenu(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Gathers what every tab's fragment returns from getSelectedItems(), not just the current
        // tab's, and sends it in one batch.
        bindClick(deleteButton, v -> {
            List<Object> objects = new ArrayList<>();
            for (int i = 0; i < tabs.size(); i++) {
                InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(i);
                objects.addAll(fragment.getSelectedItems());
            }
            dispatchSelectedItems(objects);
        });
    }

    private void initTabs() {
        importantNotifications = SDMInboxDataUtil.getInstance().filterInboxList(InboxTabEnum.INBOX_TAB_IMPORTANT_NOTIFICATION);
        hasImportantNotifications = importantNotifications != null && importantNotifications.size() > 0;

        List list = SDMInboxDataUtil.getInstance().filterInboxList(InboxTabEnum.INBOX_TAB_SERVICE);
        hasServiceMessages = list != null && list.size() > 0;

        // Example: enrolled, with important notifications and service messages, gives seven tabs:
        // Important 0, Safety Security 1, Activity History 2, Information 3, Maintenance 4,
        // Vehicle Status 5, Service 6. Unenrolled with neither gives Information alone.
        tabs = new ArrayList<>();
        if (hasImportantNotifications) {
            tabs.add(InboxTabEnum.INBOX_TAB_IMPORTANT_NOTIFICATION);
        }
        if (InboxHelper.isSelectedVehicleEnrolled()) {
            tabs.add(InboxTabEnum.INBOX_TAB_SAFETY_SECURITY);
            tabs.add(InboxTabEnum.INBOX_TAB_ACTIVITY_HISTORY);
            tabs.add(InboxTabEnum.INBOX_TAB_INFORMATION);
            tabs.add(InboxTabEnum.INBOX_TAB_MAINTENANCE);
            tabs.add(InboxTabEnum.INBOX_TAB_VEHICLE_STATUS);
        } else {
            tabs.add(InboxTabEnum.INBOX_TAB_INFORMATION);
        }
        if (hasServiceMessages) {
            tabs.add(InboxTabEnum.INBOX_TAB_SERVICE);
        }

        // Read here so initViews can open Activity History on a launch from a push.
        fromPush = getIntent().getBooleanExtra("fromPush", false);
    }

    private void setupToolbar() {
        updateRightMenu(false);
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        if (FeatureFlags.isMarketMME()) {
            setTitleText(getString(R.string.app_menu_btn_message_center));
        } else {
            setTitleText(getString(R.string.app_menu_btn_inbox));
        }
        // The back arrow goes through onBackPressed, so it leaves selection mode before closing
        // the screen.
        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        headerLayout = findViewById(R.id.id_header_layout);
        tabLayout = findViewById(R.id.id_header_recycler);
        viewPager = findViewById(R.id.id_view_pager);
        bottomLayout = findViewById(R.id.id_bottom_layout);
        deleteButton = findViewById(R.id.id_delete_button);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            Bundle args = new Bundle();
            // Each fragment learns which tab it serves from the inboxTab argument.
            args.putSerializable("inboxTab", tabs.get(i));
            Fragment fragment = InboxFragment.newInstance();
            fragment.setArguments(args);
            fragments.add(fragment);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setUpWithViewPager(viewPager);
        // Seven is the largest tab count initTabs can produce, so no page is ever beyond the
        // offscreen limit and off-screen tab fragments are kept rather than torn down.
        viewPager.setOffscreenPageLimit(7);
        // The tab strip is hidden when there is only one tab, as for an unenrolled vehicle with no
        // Important or Service tab.
        headerLayout.setVisibility(tabs != null && tabs.size() > 1 ? View.VISIBLE : View.GONE);

        if (InboxHelper.isSelectedVehicleEnrolled() && fromPush) {
            showActivityHistoryPage();
        }

        setupToolbar();
        bindListeners();

        // true lets ImportantInboxCallback switch to page 1 on this first load.
        loadInboxData(true);
    }

    private void refreshConductorData() {
        try {
            // Targets the Information tab, which shows message-SDK items. Its position is 2 when
            // enrolled or 0 when not, plus one when Important exists; for example, enrolled with
            // Important gives 3.
            int index = InboxHelper.isSelectedVehicleEnrolled() ? 2 : 0;
            if (hasImportantNotifications) {
                index++;
            }
            InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(index);
            fragment.loadInbox();
        } catch (Exception ex) {
            logError("SDMInboxActivity", "refreshConductorData", ex);
        }
    }

    private void handleSelectAll() {
        // Works in two stages keyed on the toolbar's right title. When the title is not Select
        // all, selection mode starts on every tab, provided the current tab has sections. A later
        // tap on the Select all title selects everything in the current tab only and updates the
        // bottom bar.
        String rightString = getRightTitleText();
        if (!TextUtils.isEmpty(rightString) && rightString.equals(getString(R.string.app_inbox_btn_select_all))) {
            InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(currentTab);
            fragment.selectAll(clickType);

            updateBottomBar();
        } else {
            InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(currentTab);
            if (fragment.getSections() != null && fragment.getSections().size() > 0) {
                setRightText(getString(R.string.app_inbox_btn_select_all), true);
                // A tap on the title comes back here and now takes the select-all branch.
                setRightClickListener(v -> handleSelectAll(), false);

                for (int i = 0; i < tabs.size(); i++) {
                    InboxFragment inboxFragment = (InboxFragment) pagerAdapter.getItem(i);
                    inboxFragment.updateSelection(clickType);
                }
            } else {
                // With an empty current tab nothing enters selection mode; the dialog text depends
                // on clickType.
                if (clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ) {
                    showDialog(R.string.app_inbox_dg_til_mark_as_read_no_message_fail, R.string.app_inbox_dg_ctn_mark_as_read_no_message_fail, R.string.app_ok, 0, null);
                } else {
                    showDialog(R.string.app_inbox_dg_til_no_message_fail, R.string.app_inbox_dg_ctn_no_message_fail, R.string.app_ok, 0, null);
                }
            }
        }
    }

    private void handleRightMenuClick(RightMenuEnum item) {
        if (item == RightMenuEnum.MENU_GO_TO_SETTINGS) {
            AnalyticsTracker.trackPoiAction("inbox", null, null, null, null, null, null, "inbox_home", "inbox_options", "button", "go_to_settings");
            Intent intent = new Intent();
            intent.setClass(SDMInboxActivity.this, SDMMenuSettingActivity.class);
            startActivity(intent);

        } else if (item == RightMenuEnum.MENU_MARK_AS_READ) {
            // clickType must be set before handleSelectAll, which passes it on to the fragments.
            clickType = InboxClickEnum.INBOX_CLICK_READ;
            handleSelectAll();

        } else if (item == RightMenuEnum.MENU_DELETE_MESSAGES) {
            clickType = InboxClickEnum.INBOX_CLICK_DELETE;
            handleSelectAll();

            // Outside MME, a delete on the Important tab also shows the recall warning after
            // handleSelectAll has run, unless the stored isDeleteRecallCheck flag is set.
            boolean hasRecall = FeatureFlags.isNotMarketMME() && hasImportantNotifications && currentTab == 0;
            if (hasRecall && !SDMAppDataUtil.getInstance().isDeleteRecallCheck()) {
                DialogHelper.showDeleteRecallDialog(this);
            }
        }
    }

    public void reloadForPush() {
        fromPush = true;
        // fromPush was just set, so only enrollment decides the jump; the null check skips it
        // while initViews has not yet created the pager.
        if (InboxHelper.isSelectedVehicleEnrolled() && fromPush) {
            if (viewPager != null) {
                showActivityHistoryPage();
            }
        }

        // false keeps ImportantInboxCallback from switching pages on this reload.
        loadInboxData(false);
    }

    void refreshTabData(String code, List<SDMInboxInfo> infos) {
        SDMInboxDataUtil.getInstance().setInboxList(code, infos);
        try {
            // Maps each server group code to its enrolled position: safety security or any other
            // code 0, activity history 1, health report 3 (Maintenance), EV vehicle status 4
            // (Vehicle Status), then adds one for Important. For example, the health report code
            // with Important reloads position 4.
            int index = 0;
            if (code.equals(InboxHelper.getActivityHistoryGroupCode())) {
                index = 1;
            } else if (code.equals(InboxHelper.getHealthReportCode())) {
                index = 3;
            } else if (code.equals(InboxHelper.getEvVehicleStatusGroupCode())) {
                index = 4;
            }
            if (hasImportantNotifications) {
                index++;
            }

            InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(index);
            fragment.loadInbox();
        } catch (Exception ex) {
            logError("SDMInboxActivity", "refreshData", ex);
        }
    }

    private void handleConductorItems(List<Message2> list) {
        // Runs on every dispatch, even with an empty list, so selection mode always closes here.
        updateRightMenu(false);
        bottomLayout.setVisibility(View.GONE);
        if (list.size() > 0) {
            ArrayList<String> ids = new ArrayList<>();
            for (Message2 m : list) {
                ids.add(m.getMessageId());
            }

            LogUtil.debug("SDMInboxActivity", "inbox click type : " + clickType);
            // For read, the message ids are sent and the cached messages are marked; for any other
            // clickType, the messages are deleted remotely and removed from the cache by id.
            if (clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ) {
                ConductorUtils.sendMessageIds(ids);
                SDMInboxDataUtil.getInstance().readConductorInboxInfo(list);
            } else {
                ConductorUtils.deleteMessages(ids);
                SDMInboxDataUtil.getInstance().deleteConductorInboxList(ids);
            }
        }
        try {
            int index = 0;
            if (InboxHelper.isSelectedVehicleEnrolled()) {
                index = 2;
            }
            if (hasImportantNotifications) {
                index++;
            }

            // A fragment can get up to three refreshList calls: true at position 0 when Important
            // exists, true at the last position when Service exists, and then a final call that
            // compares its position with the Information index.
            for (int i = 0; i < tabs.size(); i++) {
                InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(i);
                if (hasImportantNotifications) {
                    fragment.refreshList(i == 0);
                }
                if (hasServiceMessages) {
                    fragment.refreshList(i == (tabs.size() - 1));
                }
                fragment.refreshList(i == index);
            }
        } catch (Exception ex) {
            logError("SDMInboxActivity", "deleteConductorMessage", ex);
        }
    }

    private void sendReadOrDeleteRequest(List<SDMInboxInfo> infos) {
        // An empty list skips the server and only closes selection mode and refreshes the tabs,
        // using the same position rule as DeleteOrReadCallback.
        if (infos.size() > 0) {
            showProgress();
            List<SDMInboxIdModel> list = new ArrayList<>();
            for (SDMInboxInfo i : infos) {
                SDMInboxIdModel model = new SDMInboxIdModel();
                model.setInboxId(i.getInboxId());
                list.add(model);
            }

            boolean readStatus = clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ;
            LogUtil.debug("SDMInboxActivity", "inbox click type : " + clickType);
            SDMRemoteViewModel viewModel = new SDMRemoteViewModel(SDMInboxActivity.this);
            // Sends status 1 for read and 0 for delete; the callback keeps infos so that after
            // success it updates the cache for exactly these entries.
            viewModel.updateInboxStatus(list, (readStatus ? 1 : 0), new DeleteOrReadCallback(this, infos));

        } else {
            updateRightMenu(false);
            bottomLayout.setVisibility(View.GONE);
            for (int i = 0; i < tabs.size(); i++) {
                InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(i);
                fragment.refreshList((hasImportantNotifications && i != 3 && i != 0) || (!hasImportantNotifications && i != 2));
            }
        }
    }

    private void dispatchSelectedItems(List<Object> objects) {
        List<SDMInboxInfo> list = new ArrayList<>();
        List<Message2> messageList = new ArrayList<>();
        // Splits the mixed selection into server entries and message-SDK messages; objects of any
        // other type are dropped.
        for (Object o : objects) {
            if (o instanceof SDMInboxInfo) {
                SDMInboxInfo info = (SDMInboxInfo) o;
                // For read, entries with status 1 and messages with state above 1 are skipped and
                // only the rest are sent; delete keeps everything.
                if (clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ && info.getStatus() == 1) {
                    continue;
                }
                list.add(info);
            } else if (o instanceof Message2) {
                Message2 message2 = (Message2) o;
                if (clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ && message2.getState() > 1) {
                    continue;
                }
                messageList.add(message2);
            }
        }
        // Both paths run even when one list is empty, and handleConductorItems runs as soon as the
        // server request is sent, not after its response.
        sendReadOrDeleteRequest(list);
        handleConductorItems(messageList);
    }

    private void loadInboxData(boolean refresh) {
        showProgress();
        // The Important tab reloads after 200 ms, on a Handler bound to the calling thread's
        // looper.
        if (hasImportantNotifications) {
            new Handler().postDelayed(() -> {
                InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(0);
                fragment.loadInbox();
            }, 200L);
        }
        // The fetched list and error are ignored; the callback only hides progress and reloads the
        // Information tab.
        ConductorUtils.fetchMessages(ConductorMessageSearchEnum.MESSAGE_INBOX_MESSAGE, (list, error) -> {
            hideProgress();
            refreshConductorData();
        });

        // Unenrolled vehicles fetch no server groups. Each enrolled group's callback passes its
        // code to refreshTabData, which picks the tab.
        if (InboxHelper.isSelectedVehicleEnrolled()) {
            new SDMRemoteViewModel(this).fetchInboxList(0, InboxHelper.getSafetySecurityGroupCode(), new ImportantInboxCallback(this, refresh));
            new SDMRemoteViewModel(this).fetchInboxList(0, InboxHelper.getActivityHistoryGroupCode(), new ServiceInboxCallback(this));
            new SDMRemoteViewModel(this).fetchInboxList(0, InboxHelper.getHealthReportCode(), new SafetyInboxCallback(this));
            new SDMRemoteViewModel(this).fetchInboxList(0, InboxHelper.getEvVehicleStatusGroupCode(), new SessionAwareInboxCallback(this));
        }
    }

    /**
     * The menu items are not displayed when the user is a guest. Menu item list:
     * 1. Go to settings
     * 2. Mark as read
     * 3. Delete messages
     * <p>
     * Mark as read is not displayed on the important notifications tab (outside the MME market),
     * Delete messages is not displayed on the service tab.
     */
    void updateRightMenu(boolean isTabSelect) {
        rightMenuItems = new ArrayList<>();

        boolean isMarketNotMME = FeatureFlags.isNotMarketMME();
        boolean hasImportantFeature = isMarketNotMME && hasImportantNotifications;
        boolean isFirstCategoryItem = hasImportantFeature && currentTab == 0;

        boolean hideMarkAsRead = isFirstCategoryItem; // The Mark as read will not be displayed at the first category of item.

        // Delete messages will not be displayed on the service tab.
        boolean hideDeleteMessage = hasServiceMessages && tabs != null && tabs.get(currentTab) == InboxTabEnum.INBOX_TAB_SERVICE;

        if (!SDMAppDataUtil.getInstance().isGuest()) {
            if (InboxHelper.isSelectedVehicleEnrolled()) {
                rightMenuItems.add(RightMenuEnum.MENU_GO_TO_SETTINGS);
            }

            if (!hideMarkAsRead) {
                rightMenuItems.add(RightMenuEnum.MENU_MARK_AS_READ);
            }

            if (!hideDeleteMessage) {
                rightMenuItems.add(RightMenuEnum.MENU_DELETE_MESSAGES);
            }

            setRightMenuItems(null, rightMenuItems);

            // On a tab swipe while a right title such as Select all is shown, that title and its
            // listener are kept. Otherwise the menu icon returns with no click listener, and picks
            // from the popup go to handleRightMenuClick.
            if (!isTabSelect || TextUtils.isEmpty(getRightTitleText())) {
                setRightIcon(R.mipmap.btn_right_menu, true);
                setRightClickListener(null, true);

                if (rightMenuPopup != null) {
                    rightMenuPopup.setOnItemClickListener(this::handleRightMenuClick);
                }
            }
        }
    }

    /**
     * The bottom bar shows only while some tab returns items from getSelectedItems(). Its button
     * reads "Mark as read" or "Delete" according to clickType.
     */
    public void updateBottomBar() {
        List<Object> objects = new ArrayList<>();
        for (int i = 0; i < tabs.size(); i++) {
            InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(i);
            objects.addAll(fragment.getSelectedItems());
        }
        bottomLayout.setVisibility(objects.size() > 0 ? View.VISIBLE : View.GONE);
        deleteButton.setText(clickType != null && clickType == InboxClickEnum.INBOX_CLICK_READ ? getString(R.string.app_inbox_btn_mark_as_read) : getString(R.string.app_inbox_btn_delete));
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        boolean hasInsuranceDetail = false;

        // A result for request 132 that carries isInsuranceDetail true closes the inbox with no
        // transition; any other result changes nothing here.
        if (requestCode == 132 && data != null) {
            hasInsuranceDetail = data.getBooleanExtra("isInsuranceDetail", false);
        }

        if (hasInsuranceDetail) {
            finish();
            overridePendingTransition(0, 0);
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_inbox);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        if (SDMAppDataUtil.getInstance().isGuest()) {
            AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "inbox", false);
        } else {
            AnalyticsTracker.trackVehicleScreen("inbox list", "inbox", null, "", "inbox_home", true);
        }

        // initTabs comes first because initViews builds one fragment per tab and reads fromPush.
        initTabs();
        initViews();

        cancelAllNotifications();
    }

    @Override
    public void onBackPressed() {
        try {
            boolean flag = false;
            // Every tab in edit mode is cleared, not only the current one. The screen finishes
            // only when no tab was in edit mode, or on any exception.
            for (int i = 0; i < tabs.size(); i++) {
                InboxFragment fragment = (InboxFragment) pagerAdapter.getItem(i);
                if (fragment.isEditMode()) {
                    fragment.deselectAll();
                    bottomLayout.setVisibility(View.GONE);
                    updateRightMenu(false);

                    flag = true;
                }
            }
            if (!flag) {
                finish();
            }
        } catch (Exception ex) {
            logError("SDMInboxActivity", "onBackPressed", ex);
            finish();
        }
    }

    /**
     * Serves the fragments built in initViews in tab order; activity code calls getItem directly
     * to reach a tab's fragment by position.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {

        final List<Fragment> fragments;

        TabPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            // Behavior 1 is the library's mode that resumes only the current fragment.
            super(fm, 1);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int inboxTabTitleRes = InboxHelper.getInboxTabTitleRes(tabs.get(position));
            // A zero resource id gives an empty title; otherwise the title is upper-cased.
            return inboxTabTitleRes != 0 ? getString(inboxTabTitleRes).toUpperCase() : "";
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
