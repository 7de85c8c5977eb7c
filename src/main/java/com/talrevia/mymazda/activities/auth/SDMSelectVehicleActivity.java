/*
 * Shows the user's vehicles two per page in a vertical pager, lets the user pick one, add another
 * or enter guest mode, and then hands the choice to the vehicle home screen. onCreateActivity
 * reads shared state before it builds any views, because initViews and setupPager depend on
 * vehicleList, selectedVehicle and fromFlag. Requests go through view models with this package's
 * callback classes. Those callbacks write back into vehicleList and selectedVehicle, then call
 * showVehicleContent, showEmptyState, setupPager or loadSelectedVehicleDetails. The selection
 * lives both in the selectedVehicle field and in the SDMAppDataUtil singleton, and the two are
 * kept in step.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.TermsUtil;
import app.address.VehicleHelper;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;

import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.home.SDMPushAlertActivity;
import com.talrevia.mymazda.activities.vehicle.SDMEnterVinActivity;
import com.talrevia.mymazda.adapters.VehiclePagerAdapter;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.components.VerticalViewPager;
import com.talrevia.mymazda.constants.DeleteAccountEnum;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMUserDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMMJOGuestModeListModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.statusbar.StatusBarUtil;
import me.relex.circleindicator.CircleIndicator;

public class SDMSelectVehicleActivity extends SDMBaseActivity {

    private Button addVehicleButton, nextButton;
    private RelativeLayout hasVehicleLayout,emptyVehicleLayout;
    private VerticalViewPager vehiclePager;
    private VehiclePagerAdapter vehiclePagerAdapter;
    private CircleIndicator vehicleIndicator;
    private TextView addVehicleText,guestModeButton,emptyVehicleContentText;
    /**
     * Package-private so the callback classes in this package can replace the list and the
     * selection directly.
     */
    List<SDMUserVehicleItem> vehicleList;
    SDMUserVehicleItem selectedVehicle;
    /**
     * Read from the "fromFlag" intent extra, defaulting to 0. The value 2 selects switch-vehicle
     * mode: a Confirm button, a back arrow, no add link, and finishing instead of asking to log
     * out.
     */
    private int fromFlag;
    /**
     * Snapshot of the stored push message taken on create; its "v" entry is compared against
     * vehicle VINs.
     */
    private RemoteMessage pushMessage;

    /**
     * Opens the push alert screen only when a stored message has a "msgId", the SDK is available
     * and "authLogin" is exactly "0". A missing, empty or other value does nothing.
     */
    private void openPendingPushAlert() {
        RemoteMessage remoteMessage = SDMAppDataUtil.getInstance().getPushMessage();
        if( remoteMessage == null || !remoteMessage.getData().containsKey("msgId") || !ConductorUtils.isSdkAvailable()){
            return;
        }
        String authLogin = remoteMessage.getData().get("authLogin");
        if(TextUtils.isEmpty(authLogin)) {
            return;
        }
        if ("0".equals(authLogin)) {
            startActivity(new Intent(this, SDMPushAlertActivity.class));
            return;
        }
    }

    /**
     * Returns the page that holds the selected vehicle, matched by non-empty VIN. Pages hold two
     * vehicles, so list index 5 gives page 2. If several entries match, the last one wins; no
     * match or no selection gives page 0.
     */
    private int findSelectedPage() {
        int index = 0;
        for (int i = 0; i < vehicleList.size(); i++) {
            if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getVin()) && vehicleList.get(i) != null && !TextUtils.isEmpty(vehicleList.get(i).getVin()) && selectedVehicle.getVin().equals(vehicleList.get(i).getVin())) {
                index = i / 2;
            }
        }
        return index;
    }

    /**
     * Splits vehicleList into consecutive pairs, with a single-item last page when the count is
     * odd. Five vehicles give [[v0,v1],[v2,v3],[v4]], and an empty list gives no pages. A new list
     * is started after each page is added, so pages never share a list.
     */
    private List<List<SDMUserVehicleItem>> groupVehiclesIntoPages() {
        List<List<SDMUserVehicleItem>> data = new ArrayList<>();
        List<SDMUserVehicleItem> subDataList = new ArrayList<>();
        for (int i = 0; i < vehicleList.size(); i++) {
            if (subDataList.size() < 2) {
                subDataList.add(vehicleList.get(i));
            }
            if (subDataList.size() == 2 || i == vehicleList.size() - 1) {
                data.add(subDataList);
                subDataList = new ArrayList<>();
            }
        }
        return data;
    }

    /**
     * Each loader shows progress and sends its request through a new view model with one of the
     * package callbacks, which carries the flow on when the response arrives.
     */
    private void loadCarlineInfo() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchCarlineInformation(new CarlineInfoCallback(this));
    }

    private void loadRemoteVehicles() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        // Fetches prospect data; ProspectCallback then switches to prospect home and finishes this
        // screen.
        model.fetchProspect(new ProspectCallback(this));
    }

    private void reloadUserVehicles() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        // Used after a vehicle is added; UserVehiclesCallback rereads the list and redraws either
        // the pager or the empty state.
        model.fetchVehicleData(new UserVehiclesCallback(this));
    }

    private void loadVehicleByCodes() {
        showProgress();
        SDMVehicleViewModel model = new SDMVehicleViewModel(this);
        model.getCodesWithTrims(new CodesWithTrimsCallback(this));
    }

    /**
     * Does nothing when no vehicle is selected. In MNAO, a non-CV vehicle with a VIN but no model
     * year first has its info fetched; AddVehicleCallback opens home whether that call succeeds or
     * fails. Every other case opens home at once.
     */
    final void loadSelectedVehicleDetails() {
        if (selectedVehicle == null) return;

        showProgress();
        if (FeatureFlags.isMarketMNAO() && !selectedVehicle.isCVVehicle() && !TextUtils.isEmpty(selectedVehicle.getVin()) && TextUtils.isEmpty(selectedVehicle.getMdlYear())){
            SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
            viewModel.getVehicleInfo(selectedVehicle, new AddVehicleCallback(this));
        } else {
            openVehicleHome(selectedVehicle,true);
        }
    }

    private void loadGuestModeList() {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchGuestModeList(new SelectGuestModeListCallback(this));
    }

    /**
     * Ten or more vehicles shows the limit dialog. Below that, the VIN entry screen starts with
     * request code 105, and an OK result from it reloads the list in onActivityResultHook.
     */
    private void showAddVehicleOrLimit() {
        if (vehicleList != null && vehicleList.size() >= 10) {
            showDialog(R.string.app_add_vehicle_dg_til_max_num_vehicle_limit, R.string.app_add_vehicle_dg_ctn_max_num_vehicle_limit_ten, R.string.app_ok, 0, null);
        } else {
            startActivityForResult(new Intent(this, SDMEnterVinActivity.class), 105);
        }
    }

    /**
     * The list item travels inside the callback, which merges it with the detail response to build
     * the guest vehicle.
     */
    final void requestGuestModeDetail(SDMMJOGuestModeListModel modelItem) {
        showProgress();
        SDMRemoteViewModel model = new SDMRemoteViewModel(this);
        model.fetchGuestModeDetail(modelItem, new SelectGuestModeDetailCallback(this, modelItem));
    }

    /**
     * Called from the trim picker. It replaces the stored user vehicle list with the one built
     * vehicle and selects it in both the store and this field before loading its details.
     */
    final void applyNewVehicle(String modelYear, String fuelType, String modelName, SDMCodesWithTrim vehicle) {
        showProgress();
        SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

        SDMUserVehicleItem vehicleItem = VehicleHelper.createVehicleFromTrim(modelYear, fuelType, modelName, vehicle);

        List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
        userVehicleList.add(vehicleItem);
        SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);

        SDMAppDataUtil.getInstance().setSelectedVehicle(vehicleItem);
        selectedVehicle = vehicleItem;
        loadSelectedVehicleDetails();
    }

    private void bindClickListeners() {
        // Both add controls leave guest mode and run the same terms-gated add flow.
        bindClick(addVehicleText, tv -> {
            SDMAppDataUtil.getInstance().setGuest(false);
            // When any terms update exists or the terms upload status is not 2,
            // checkTermsAndRun(2, ...) runs the add flow as its continuation; otherwise the flow
            // runs directly.
            if (TermsUtil.hasAnyTacUpdate() || SDMUserDataUtil.getInstance().getNeedUploadAppTermsStatus() != 2) {
                checkTermsAndRun(2, () -> showAddVehicleOrLimit());
            } else {
                showAddVehicleOrLimit();
            }
        });

        bindClick(addVehicleButton, btn -> {
            SDMAppDataUtil.getInstance().setGuest(false);
            if (TermsUtil.hasAnyTacUpdate() || SDMUserDataUtil.getInstance().getNeedUploadAppTermsStatus() != 2) {
                checkTermsAndRun(2, () -> showAddVehicleOrLimit());
            } else {
                showAddVehicleOrLimit();
            }
        });

        bindClick(nextButton, btn -> {
            SDMAppDataUtil.getInstance().setGuest(false);
            // Nothing happens while the list is empty.
            if (vehicleList != null && vehicleList.size() > 0) {
                SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
                // A stored push message whose "v" VIN differs from the chosen vehicle's VIN is
                // cleared from the store. A matching push, or a selection without a VIN, keeps it.
                if (pushMessage != null && pushMessage.getData().get("v") != null) {
                    String pushVin = pushMessage.getData().get("v");
                    if (selectedVehicle != null && selectedVehicle.getVin() != null && !selectedVehicle.getVin().equals(pushVin)) {
                        SDMAppDataUtil.getInstance().setPushMessage(null);
                    }
                }
                SDMAppDataUtil.getInstance().setSelectedVehicle(selectedVehicle);

                // track the next/confirm button
                if (vehiclePagerAdapter != null) {
                    // Switch mode records a confirm action; first selection records a next action.
                    if (fromFlag == 2) {
                        AnalyticsTracker.trackPoiAction("vehicle",null,null,
                                null,null,null,null,
                                "switch_vehicle","switch_vehicle","cta","confirm");
                    } else {
                        AnalyticsTracker.trackPoiAction("vehicle",null,null,
                                null,null,null,null,
                                "select vehicle","select_vehicle","cta","next");
                    }

                }

                loadSelectedVehicleDetails();
            }
        });

        bindClick(guestModeButton, btn -> {
            // The MNAO and MJO markets go to the prospect flow; only MNAO also sets the guest flag
            // here.
            if (FeatureFlags.isMarketMnaoOrMjo()) {
                if (!FeatureFlags.isMarketMJO()) {
                    SDMAppDataUtil.getInstance().setGuest(true);
                }
                loadRemoteVehicles();
                return;
            }

            SDMAppDataUtil.getInstance().setGuest(true);
            ConductorUtils.refreshProfile();

            ConductorUtils.setLanguageCode("0");
            // A guest vehicle saved earlier is reused instead of asking for a new one.
            if (SDMAppDataUtil.getInstance().isGuestSaveVehicle() && SDMAppDataUtil.getInstance().getSelectedVehicle() != null) {
                selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
                if (FeatureFlags.isMarketMJO() && TextUtils.isEmpty(selectedVehicle.getModelNameShort())) {
                    loadGuestModeList();
                    return;
                }
                if (FeatureFlags.isMarketMNAO() && TextUtils.isEmpty(selectedVehicle.getFuelType()) && !SDMAppDataUtil.getInstance().isNewMNAOGuestVehicle()) {
                    loadVehicleByCodes();
                    return;
                }
                loadSelectedVehicleDetails();
                return;
            }

            // With no saved guest vehicle, the market flags choose the source. A market matching
            // none of them gets only the profile and language changes above.
            if (FeatureFlags.isMarketMME()) {
                loadCarlineInfo();
            } else if (FeatureFlags.isMarketMNAO()) {
                loadVehicleByCodes();
            } else if (FeatureFlags.isMarketMJO() || FeatureFlags.isMarketMCI()) {
                loadGuestModeList();
            }
        });
    }

    /**
     * Starts one info request for each MNAO vehicle whose base type is 2 and that has a VIN but no
     * model year. VehicleUpdateCallback rebuilds the pager after each success, so three such
     * vehicles can rebuild it three times.
     */
    private void fetchVehicleDetailsIfNeeded(List<SDMUserVehicleItem> vehicleList) {
        for (SDMUserVehicleItem vehicle : vehicleList) {
            if (vehicle.getVehicleBaseInfo() != null && vehicle.getVehicleBaseInfo().getVehicleType() == 2 && FeatureFlags.isMarketMNAO() && !TextUtils.isEmpty(vehicle.getVin()) && TextUtils.isEmpty(vehicle.getMdlYear())) {
                SDMVehicleViewModel viewModel = new SDMVehicleViewModel(this);
                viewModel.getVehicleInfo(vehicle, new VehicleUpdateCallback(this));
            }
        }
    }

    private void readIntentAndState() {
        pushMessage = SDMAppDataUtil.getInstance().getPushMessage();
        fromFlag = getIntent().getIntExtra("fromFlag", 0);
        vehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

        // Swaps the stored selection for the list's own object with the same VIN. A stored
        // selection that is missing from the list is dropped.
        if (selectedVehicle != null && vehicleList != null && vehicleList.size() > 0) {
            boolean selectedInList = false;
            for (SDMUserVehicleItem vehicleItem : vehicleList) {
                if (!TextUtils.isEmpty(selectedVehicle.getVin()) && !TextUtils.isEmpty(vehicleItem.getVin()) && selectedVehicle.getVin().equals(vehicleItem.getVin())) {
                    selectedVehicle = vehicleItem;
                    selectedInList = true;
                }
            }
            if (!selectedInList) {
                selectedVehicle = null;
            }
        }

        // A push message's "v" VIN overrides the selection, and the first vehicle is the fallback.
        // A non-empty list therefore always ends with a selection.
        if (vehicleList != null && vehicleList.size() > 0) {
            if (pushMessage != null && pushMessage.getData().get("v") != null) {
                for (SDMUserVehicleItem vehicleItem : vehicleList) {
                    if (!TextUtils.isEmpty(vehicleItem.getVin()) && vehicleItem.getVin().equals(pushMessage.getData().get("v"))) {
                        selectedVehicle = vehicleItem;
                    }
                }
            }
            if (selectedVehicle == null) {
                selectedVehicle = vehicleList.get(0);
            }
        }

        // In switch mode the application page status is left unchanged.
        if (fromFlag != 2) {
            SDMApplication.setPageStatus(1);
        }
    }

    /**
     * Builds a new adapter on every call, so callbacks can call it again after the list changes.
     * Picking a vehicle rebuilds the pages around the new selection.
     */
    final void setupPager() {
        vehiclePagerAdapter = new VehiclePagerAdapter();
        vehiclePagerAdapter.setVehicles(selectedVehicle, groupVehiclesIntoPages());
        vehiclePager.setAdapter(vehiclePagerAdapter);
        vehicleIndicator.setViewPager(vehiclePager);
        vehiclePagerAdapter.setOnVehicleSelectListener(newVehicle -> {
            selectedVehicle = newVehicle;
            vehiclePagerAdapter.setVehicles(selectedVehicle, groupVehiclesIntoPages());
        });
        vehiclePager.setCurrentItem(findSelectedPage());
        // The indicator shows only for more than two vehicles, which means more than one page;
        // three vehicles give two pages.
        vehicleIndicator.setVisibility(vehicleList != null && vehicleList.size() > 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void setupToolbar() {
        if (fromFlag == 2) {
            setTitleText(getString(R.string.app_menu_btn_switch_vehicle));
            setLeftIcon(R.mipmap.ic_arrow_left, true);
        } else {
            setTitleText(getString(R.string.app_select_vehicle_til_select_vehicle));
            setRightText(getString(R.string.app_menu_btn_logout), true);
        }
        // In switch mode the left button just finishes; otherwise it asks to confirm logout, and
        // VehicleSelectCallback handles the answer.
        setLeftClickListener((SDMBaseActivity.TitleLeftClickListener) () -> {
            if (fromFlag == 2) {
                finish();
            } else {
                showDialog(R.string.app_menu_btn_logout, R.string.app_home_dg_ctn_logout_confirm, R.string.app_ok, R.string.app_cancel, new VehicleSelectCallback(this));
            }
        });
    }

    private void initViews() {
        setupToolbar();

        hasVehicleLayout = findViewById(R.id.id_has_vehicle_layout);
        emptyVehicleLayout = findViewById(R.id.id_empty_vehicle_layout);
        emptyVehicleContentText = findViewById(R.id.id_empty_vehicle_content_text);
        addVehicleButton = findViewById(R.id.id_add_vehicle_button);
        vehiclePager = findViewById(R.id.id_vehicle_pager);
        vehicleIndicator = findViewById(R.id.id_vehicle_indicator);
        addVehicleText = findViewById(R.id.id_add_vehicle_text);
        nextButton = findViewById(R.id.id_next_button);
        guestModeButton = findViewById(R.id.id_explorer_guest_mode_button);
        // Hidden until the vehicle count decides which layout to show.
        emptyVehicleLayout.setVisibility(View.GONE);

        if (fromFlag == 2) {
            AnalyticsTracker.trackVehicleScreen("Switch Vehicle",
                    "vehicle",null,
                    null,
                    "switch_vehicle",false);
            nextButton.setText(getString(R.string.app_confirm));
            addVehicleText.setVisibility(View.GONE);
        } else {
            AnalyticsTracker.trackVehicleScreen("Select vehicle",
                    "vehicle",null,
                    null,
                    "select_vehicle",false
            );
            nextButton.setText(getString(R.string.app_next));
            addVehicleText.setVisibility(View.VISIBLE);
            // Outside switch mode, data for the previous vehicle is cleared when the screen opens.
            SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
        }

        if (vehicleList != null && vehicleList.size() > 0) {
            showVehicleContent();
        } else {
            // true also checks pending invitations, which happens only on this first display.
            showEmptyState(true);
        }

        bindClickListeners();
        // These run after the listeners are bound, so any screen they open stacks on a ready view.
        openPendingPushAlert();
        checkTriggeredGeofence();

        // The CDT login is retried only for signed-in users whose CDT login did not succeed.
        if (!SDMAppDataUtil.getInstance().isGuest() && !SDMAppDataUtil.getInstance().isCDTLoginSuccess()) {
            retryCdtLogin(4);
        }
    }

    /**
     * Used on create and after a reload. Besides building the pager, it starts detail fetches for
     * vehicles that lack a model year.
     */
    final void showVehicleContent() {
        hasVehicleLayout.setVisibility(View.VISIBLE);
        emptyVehicleLayout.setVisibility(View.GONE);
        setRightIcon(R.mipmap.btn_right_menu, false);
        setupPager();
        fetchVehicleDetailsIfNeeded(vehicleList);
    }

    /**
     * Clears the selection both here and in the shared store, and limits the right menu to account
     * deletion. Pending invitations are checked only when trackScreen is true; it is false when
     * the list comes back empty after a reload.
     */
    final void showEmptyState(boolean trackScreen) {
        selectedVehicle = null;
        SDMAppDataUtil.getInstance().setSelectedVehicle(null);
        hasVehicleLayout.setVisibility(View.GONE);
        emptyVehicleLayout.setVisibility(View.VISIBLE);
        // The guest button shows for non-MA markets or MNAO/MJO, with visitor wording in MNAO/MJO;
        // otherwise only the add-vehicle text remains.
        if (FeatureFlags.isNotMarketMA() || FeatureFlags.isMarketMnaoOrMjo()) {
            guestModeButton.setVisibility(View.VISIBLE);
            guestModeButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
            guestModeButton.getPaint().setAntiAlias(true);
            if (FeatureFlags.isMarketMnaoOrMjo()) {
                emptyVehicleContentText.setText(getString(R.string.app_select_vehicle_ctn_explore_as_visitor));
                guestModeButton.setText(getString(R.string.app_select_vehicle_btn_explore_as_visitor));
            } else {
                emptyVehicleContentText.setText(getString(R.string.app_select_vehicle_ctn_add_vehicle_to_continue));
                guestModeButton.setText(getString(R.string.app_select_vehicle_btn_explore_guest_mode));
            }
        } else {
            guestModeButton.setVisibility(View.GONE);
            emptyVehicleContentText.setText(getString(R.string.app_select_vehicle_ctn_add_vehicle_to_continue));
        }
        setRightIcon(R.mipmap.btn_right_menu, true);
        setRightClickListener((SDMBaseActivity.TitleRightClickListener) null, true);

        setRightMenuItems(null, Collections.singletonList(RightMenuEnum.MENU_DELETE_ACCOUNT));
        // The menu holds one item, so any click starts account deletion.
        rightMenuPopup.setOnItemClickListener(rme -> {
            startDeleteAccount(DeleteAccountEnum.SELECT_VEHICLE);
        });
        if (trackScreen) {
            checkPendingInvitation(true);
        }

    }

    /**
     * Posts to the main looper, so callers on any thread can refresh; nothing happens before the
     * adapter is built.
     */
    public void refreshVehiclePager() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (vehiclePagerAdapter != null) {
                vehiclePagerAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
        super.onActivityResultHook(requestCode, resultCode, data);
        // Only an OK result from 105 (the VIN entry started here) or 108 reloads the vehicle list.
        if (resultCode == RESULT_OK && (requestCode == 105 || requestCode == 108)) {
            reloadUserVehicles();
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        // The layout must be set before initViews looks up views, and state must be read before
        // it.
        setContentView(R.layout.activity_select_vehicle);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        readIntentAndState();
        initViews();
    }

    /**
     * Mirrors the left toolbar button: switch mode finishes, and otherwise OK logs out with
     * "manual" while cancel does nothing.
     */
    @Override
    public void onBackPressed() {
        if (fromFlag == 2) {
            finish();
        } else {
            showDialog(R.string.app_menu_btn_logout, R.string.app_home_dg_ctn_logout_confirm, R.string.app_ok, R.string.app_cancel, new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    SDMSelectVehicleActivity.this.logout("manual");
                }

                @Override
                public void onSecondAction() {
                }
            });
        }
    }
}
