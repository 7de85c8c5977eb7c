/*
 * Shows the secondary drivers of one vehicle and lets the user invite, open or cancel them. The
 * vehicle arrives as an intent extra, and its cached list seeds the adapter. After an invite
 * returns, a reload chains the remote driver list, then the sent invite messages, into
 * mergeDrivers, which appends pending invites and writes the result back to the cache. The detail
 * and cancel flows edit the cache directly and redraw from it. Each list change ends with
 * updateInviteButton, which caps the list at four entries.
 */
package com.talrevia.mymazda.activities.driver;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMDriverAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.MessageEntity;

import java.util.ArrayList;
import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMDriverListActivity extends SDMBaseActivity implements SDMDriverAdapter.ItemClickListener, SDMDriverAdapter.CancelListener {

    /**
     * Package-private so the driver callbacks can read the VIN and forward the vehicle; it stays
     * null if the extra was missing.
     */
    SDMUserVehicleItem vehicle;
    /**
     * Also used by the callbacks, which replace its contents and then recheck the invite limit.
     */
    SDMDriverAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout inviteLayout;

    private List<SDMRemoteDriverInfo> driverList = new ArrayList<>();

    /**
     * Find and extract passed vehicle intent extra
     */
    private void readIntentExtras() {

        // Without a vehicle, driverList stays the empty list it was initialised with.
        vehicle = (SDMUserVehicleItem) getIntent().getSerializableExtra("vehicle");
        if(vehicle != null) {
            driverList = SDMAppDataUtil.getInstance().getDriverInfoList(vehicle.getVin());
        }
    }

    /**
     * Init and show header
     */
    private void initHeader() {

        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_driver_btn_secondary_driver_management));
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) this::finish);
    }

    /**
     * Init views, adapter and listeners
     */
    private void initViews() {
        initHeader();

        recyclerView = findViewById(R.id.id_driver_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new SDMDriverAdapter(this);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        adapter.setCancelListener(this);
        adapter.setDrivers(driverList);

        inviteLayout = findViewById(R.id.id_invite_layout);
        updateInviteButton();

        bindClickListeners();
    }

    /**
     * Set up the invite button click
     */
    private void bindClickListeners() {
        // Analytics is sent only when a vehicle is present; the model label concatenates the year
        // model and the carline code into one string.
        bindClick(inviteLayout, o -> {
            if(vehicle != null) {
                AnalyticsTracker.trackPoiAction("mymazda", null, null, vehicle.getYearModel() + vehicle.getCarlineCode(), vehicle.getCarlineDesc(), null, null, "secondary_drivers", "drivers", "button", "invite_driver");
            }

            // The MME market loads the user profile first and opens the invite screen from
            // InviteProfileCallback; other markets open it straight away, and both paths use
            // request code 130.
            if(FeatureFlags.isMarketMME()) {
                fetchProfileForInvite();
            } else {
                Intent intent = new Intent();
                intent.putExtra("vehicle", vehicle);
                intent.setClass(this, SDMDriverInviteActivity.class);
                startActivityForResult(intent, 130);
            }
        });
    }

    /**
     * Updates allowable driver settings to enable or disable invite button
     */
    final void updateInviteButton() {

        // Pending invites count toward the limit: with three drivers and one pending invite the
        // size is 4, so the button is disabled and dimmed to 40%.
        if(adapter.getDrivers() != null && adapter.getDrivers().size() >= 4) {
            inviteLayout.setEnabled(false);
            inviteLayout.setClickable(false);
            inviteLayout.setAlpha(0.4f);
        } else {
            inviteLayout.setEnabled(true);
            inviteLayout.setClickable(true);
            inviteLayout.setAlpha(1);
        }
    }

    /**
     * Add pending invites for this vehicle to the driver list and store it
     */
    void mergeDrivers(List<SDMRemoteDriverInfo> drivers, List<MessageEntity> messages) {

        // A failed remote fetch arrives as null, so a fresh list is started and invites can still
        // be appended.
        if(drivers == null) {
            drivers = new ArrayList<>();
        }

        if(messages != null) {
            for(MessageEntity message : messages) {
                // An invite matches when its subject equals the vehicle's internal VIN as text and
                // it is still pending and unread; an internal VIN of 123 matches only the subject
                // "123".
                if(message != null && !TextUtils.isEmpty(message.getSubject()) && message.getSubject().equals(vehicle.getInternalVin() + "") && message.getStatus() == MessageEntity.Status.PENDING && !message.isRead()) {

                    drivers.add(VehicleHelper.parseUsherMessage(message));
                }
            }
        }

        // The merged list replaces the cache for this VIN, so the detail and cancel flows later
        // read the pending invites from it too.
        driverList = drivers;
        SDMAppDataUtil.getInstance().setDriverInfoList(vehicle.getVin(), drivers);
        adapter.setDrivers(driverList);
        updateInviteButton();
    }

    /**
     * Reload the driver list
     */
    private void reloadDriverList() {

        // UsherSendCallback hides this progress indicator once the invite query ends, not
        // DriverListCallback.
        showProgress();

        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchRemoteDriverList(vehicle, new DriverListCallback(this));
    }

    /**
     * Query sent invites
     */
    void loadPendingInvites(List<SDMRemoteDriverInfo> drivers) {

        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        // Fetches the messages this user sent; the driver list rides along in the callback so it
        // can be merged with them.
        usherViewModel.fetchMessages(MessageEntity.Type.SEND, new UsherSendCallback(this, drivers));
    }

    /**
     * Load the user profile, then open the invite page
     */
    private void fetchProfileForInvite() {

        showProgress();
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchUserInfo(new InviteProfileCallback(this));
    }

    /**
     * Delete driver from list
     */
    private void removeDriver(String messageId) {
        // Only the message id goes to updateDevice; the cache entry is removed once
        // RemoveDriverMessageCallback completes.
        showProgress();
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel(this);
        usherViewModel.updateDevice(messageId, new RemoveDriverMessageCallback(this, messageId));
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Cancelled or failed returns leave the list untouched.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case 130:
                    //back from invite driver
                    reloadDriverList();
                    break;
                case 131:
                    //back from driver detail
                    if(data != null) {
                        String deletedUserId = data.getStringExtra("userId");
                        String deletedInviteId = data.getStringExtra("messageId");
                        // The cache is edited only when the detail screen names a user or an
                        // invite; the adapter is redrawn from the cache either way.
                        if(!TextUtils.isEmpty(deletedUserId) || !TextUtils.isEmpty(deletedInviteId)) {
                            SDMAppDataUtil.getInstance().removeDriverInfo(vehicle.getVin(), deletedInviteId, deletedUserId);
                        }

                        adapter.setDrivers(SDMAppDataUtil.getInstance().getDriverInfoList(vehicle.getVin()));
                        updateInviteButton();
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_secondary_driver_list);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("secondary driver management", "mymazda", null, "", "secondary_drivers", false);

        // Must run before initViews, which hands driverList to the adapter.
        readIntentExtras();
        initViews();
    }

    @Override
    public void onItemClick(int position) {

        Intent intent = new Intent();
        intent.setClass(this, SDMDriverDetailActivity.class);
        intent.putExtra("driver", adapter.getDriver(position));
        intent.putExtra("vehicle", vehicle);
        startActivityForResult(intent, 131);
    }

    @Override
    public void onCancelClick(int position) {

        // Cancelling passes only the row's message id; the driver's user id is not used here.
        removeDriver(adapter.getDriver(position).getMessageId());
    }
}
