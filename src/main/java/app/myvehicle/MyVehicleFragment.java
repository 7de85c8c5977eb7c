/*
 * Shows one vehicle, read from the "vehicle" argument, with its image, its selected state, its
 * enrollment state and market-specific details, plus a drivers tab. bindViews wires the views and
 * listeners, reads the argument and draws everything through updateVehicleUi. Opening the drivers
 * tab for an enrolled vehicle starts refreshVehicleData. Its DriverListCallback calls
 * loadDriverList, which fetches sent messages. mergeDriverList then appends matching pending ones,
 * caches the result per VIN in SDMAppDataUtil, fills the adapter and positions the manage button.
 * The vehicle field is shared with the callback classes, which read it and may replace it.
 */
package app.myvehicle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.google.firebase.messaging.RemoteMessage;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.driver.SDMDriverDetailActivity;
import com.talrevia.mymazda.activities.driver.SDMDriverListActivity;
import com.talrevia.mymazda.activities.vehicle.SDMMyVehicleActivity;
import com.talrevia.mymazda.adapters.SDMMyVehicleDriverAdapter;
import com.talrevia.mymazda.components.SDMScrollLinearLayoutManager;
import com.talrevia.mymazda.models.auth.SDMUserVehicleEngine;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehicleTransmission;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import com.ralrerix.ushersdk.MessageEntity;
import com.ralrerix.ushersdk.SingleCallback;
import com.ralrerix.ushersdk.UsherException;

import java.util.ArrayList;
import java.util.List;

/**
 * MyVehicle Fragment
 *
 */
public class MyVehicleFragment extends BaseFragment implements SDMMyVehicleDriverAdapter.OnDriverClickListener {

    /**
     * Package-private so that ServiceCallback and VehicleRefreshCallback can read or replace it.
     * It is set from the argument and again by updateVehicleUi. Most handlers dereference it
     * without a null check.
     */
    SDMUserVehicleItem vehicle;
    /**
     * Snapshot of the app-wide selected vehicle, re-read from SDMAppDataUtil on each
     * updateVehicleUi and updateMileageView call.
     */
    private SDMUserVehicleItem selectedVehicle;
    private View rootView;
    private ImageView glowImage;
    private ImageView vehicleImage;
    private TextView vehicleNameText;
    private TextView vinText;
    private TextView selectStatusSelectedText;
    private View selectStatusLeftLine;
    private View selectStatusRightLine;
    private TextView enrollText;
    private TextView serviceEnrolledText;

    private RelativeLayout infoTabLayout;
    private LinearLayout vehicleInfoTab;
    private LinearLayout driverTab;
    private TextView vehicleInfoText;
    private TextView driverText;
    private ImageView vehicleInfoImage;
    private ImageView driverImage;
    private LinearLayout vehicleInfoLayout;
    private View vehicleView;

    // layout for market MJO、MNAO、MME、MA
    private LinearLayout mileageLayout;
    private TextView mileageText;
    /**
     * Bound for the MA, MJO and default layouts only, so it stays null for MME. That is why
     * updateVehicleUi checks it for null.
     */
    private TextView trimText;
    private LinearLayout transmissionLayout;
    private TextView transmissionText;
    private LinearLayout engineLayout;
    private TextView engineText;
    private LinearLayout exteriorLayout;
    private TextView exteriorText;
    //mme, ma
    private TextView retailDateText;
    private TextView rsaStatusText;
    //mjo, ma
    private TextView licenseText;
    //mjo
    private LinearLayout firstRegistrationMonthLayout;
    private TextView firstMonthText;
    private TextView insuranceText;
    private TextView contractorText;

    private LinearLayout driverInfoLayout;
    private RecyclerView driverList;
    /**
     * Created in bindViews. It is filled either from the freshly merged list or from the per-VIN
     * list cached in SDMAppDataUtil.
     */
    private SDMMyVehicleDriverAdapter driverAdapter;
    private Button manageDriverButton;

    private LinearLayout selectVehicleLayout;
    private Button selectVehicleButton;

    /**
     * Instance of my vehicle fragment
     *
     * @return MyVehicleFragment
     */
    public static MyVehicleFragment newInstance() {
        // No arguments are set here. If the caller does not add a "vehicle" serializable argument,
        // vehicle stays null and updateVehicleUi draws nothing vehicle-specific.
        return new MyVehicleFragment();
    }

    private void fetchAvailableService() {
        //refresh available service status
        final SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        // ServiceCallback stores the returned service model on vehicle and updates the shared
        // vehicle list. An error leaves getAvailableService null.
        remoteViewModel.fetchAvailableService(SDMAppDataUtil.getInstance().getInternalUserId(), vehicle, new ServiceCallback(this));
    }

    private void refreshVehicleData() {
        // Only the driver-list chain calls dismissProgress, through loadDriverList's message
        // callbacks. The service and status requests never hide the progress.
        showProgress();
        // The service list is fetched only for a primary driver whose vehicle has none cached yet.
        if (vehicle.isPrimaryDriver() && vehicle.getAvailableService() == null) {
            fetchAvailableService();
        }
        refreshVehicleStatus();

        final SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.fetchRemoteDriverList(vehicle, new DriverListCallback(this));
    }

    private void refreshVehicleStatus() {
        //refresh vehicle status
        final SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        // On success, VehicleRefreshCallback swaps vehicle for the app-data copy with the same VIN
        // and does not redraw.
        remoteViewModel.fetchRequestCompleteStatus(vehicle, new VehicleRefreshCallback(this));
    }

    private void setupClickListeners() {
        setThrottledClickListener(enrollText, v -> {
            AnalyticsTracker.trackPoiAction("vehicleapp",null,null, null,null,null,  null,"my_vehicle","my_vehicle","button","enroll");

            // The cast requires the host to be SDMMyVehicleActivity; any other host throws
            // ClassCastException.
            if (getActivity() != null) {
                ((SDMMyVehicleActivity) getActivity()).startEnrollment(vehicle, 108);
            }
        });

        // Text colours change only while the fragment is attached. The indicator, the layout swap
        // and the hidden manage button apply either way, since the button belongs to the drivers
        // tab.
        vehicleInfoTab.setOnClickListener(v -> {
            if (getActivity() != null) {
                vehicleInfoText.setTextColor(getActivity().getResources().getColor(android.R.color.white, null));
                driverText.setTextColor(getActivity().getResources().getColor(R.color.color9b9b9b, null));

            }
            vehicleInfoImage.setVisibility(View.VISIBLE);
            driverImage.setVisibility(View.GONE);

            vehicleInfoLayout.setVisibility(View.VISIBLE);
            driverInfoLayout.setVisibility(View.GONE);
            manageDriverButton.setVisibility(View.GONE);
        });

        driverTab.setOnClickListener(v -> {

            if (getActivity()!=null) {
                driverText.setTextColor(getActivity().getResources().getColor(android.R.color.white, null));
                vehicleInfoText.setTextColor(getActivity().getResources().getColor(R.color.color9b9b9b, null));
            }

            driverImage.setVisibility(View.VISIBLE);
            vehicleInfoImage.setVisibility(View.GONE);

            vehicleInfoLayout.setVisibility(View.GONE);
            driverInfoLayout.setVisibility(View.VISIBLE);

            // The old rows are cleared and the button is hidden before any reload. For a vehicle
            // that is not enrolled, or has internalVin 0, the list stays empty and no request or
            // progress follows.
            driverAdapter.setDrivers((List<SDMRemoteDriverInfo>) null);
            manageDriverButton.setVisibility(View.GONE);
            if (vehicle.isEnrolled() && vehicle.getInternalVin() != 0) {
                refreshVehicleData();
            }
        });

        setThrottledClickListener(manageDriverButton, v -> {
            // Guests get the unavailable notice and go no further. Others open the driver list
            // with the vehicle as an extra, not for a result.
            if (SDMAppDataUtil.getInstance().isGuest()) {
                showGuestFeatureUnavailable();
                return;
            }
            if (getActivity() != null) {
                AnalyticsTracker.trackPoiAction(
                        "vehicleapp",null
                        ,null,null
                        ,null,null
                        ,null
                        ,"my_vehicle"
                        ,"drivers_detail"
                        ,"cta"
                        ,"manage_drivers");
                Intent intent = new Intent();
                intent.setClass(getActivity(), SDMDriverListActivity.class);
                intent.putExtra("vehicle", vehicle);
                startActivity(intent);
            }
        });

        setThrottledClickListener(selectVehicleButton, v -> {
            // The stored push message survives only if it has no "v" entry or its "v" equals this
            // VIN, compared case-sensitively. For example, vehicle VIN ABC with a message whose v
            // is XYZ clears the message.
            SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

            RemoteMessage message = SDMAppDataUtil.getInstance().getPushMessage();
            if (message != null && message.getData().get("v") != null) {
                String vin = message.getData().get("v");
                if (vehicle!=null && vehicle.getVin()!=null && !vehicle.getVin().equals(vin)) {
                    SDMAppDataUtil.getInstance().setPushMessage(null);
                }
            }
            // The vehicle is stored as selected before validateAndOpenVehicle, so it is already
            // selected while any vehicle-info request runs.
            SDMAppDataUtil.getInstance().setSelectedVehicle(vehicle);
            validateAndOpenVehicle(vehicle);
        });
    }


    private void readVehicleArgument() {
        Bundle bundle = getArguments();
        // With no arguments, vehicle keeps its previous value.
        if (bundle != null) {
            vehicle = (SDMUserVehicleItem) bundle.getSerializable("vehicle");
        }
    }


    private void updateManageButton() {
        // Returns when the fragment is detached or the activity is finishing, because the
        // animation and the dp conversion need the activity.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // The button shows only for a CV vehicle whose user is the primary driver and whose VIN
        // registration status is 3. In every other case it is GONE.
        if (vehicle.isCVVehicle() && vehicle.isPrimaryDriver() && vehicle.getVinRegistStatus() == 3) {
            Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.anim_map_search_fade_in);
            manageDriverButton.startAnimation(animation);
            manageDriverButton.setVisibility(View.VISIBLE);

            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) manageDriverButton.getLayoutParams();
            // The 16dp base margin is reapplied on each call, so the layout pass below measures
            // from the base rather than from a margin grown earlier.
            lp.topMargin = DimensionUtil.dpToPx(getActivity(), 16);
            manageDriverButton.setLayoutParams(lp);
        } else {
            manageDriverButton.setVisibility(View.GONE);
        }

        if (manageDriverButton.getVisibility()==View.VISIBLE) {
            //update bottom margin
            driverInfoLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int y = driverInfoLayout.getBottom();
                    LogUtil.debug("SDMMyVehicleFragment", "driver tab bottom = " + y);

                    int uiBottomY = 0;
                    if (selectVehicleLayout.getVisibility()==View.VISIBLE) {
                        //select vehicle button shown
                        uiBottomY = selectVehicleLayout.getTop();
                        LogUtil.debug("SDMMyVehicleFragment", "select vehicle UI top = " + uiBottomY);
                    } else {
                        uiBottomY = rootView.getBottom();
                        LogUtil.debug("SDMMyVehicleFragment", "root view bottom = " + uiBottomY);
                    }

                    // Worked example: the driver layout bottom is 900 and the select-vehicle
                    // layout top is 1400, so margin = 500 and topMargin becomes 500. A margin of
                    // 10 or less leaves the 16dp base in place.
                    int margin = uiBottomY - y;
                    if (margin > 10) {
                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) manageDriverButton.getLayoutParams();
                        lp.topMargin = margin;
                        manageDriverButton.setLayoutParams(lp);
                    }

                    // Removing the listener makes each updateManageButton call adjust once.
                    // Without it, every later layout would recompute, including the one the margin
                    // change itself triggers.
                    driverInfoLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }

    @Override
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        super.handleActivityResult(requestCode, resultCode, data);


        // Only RESULT_OK with request code 131 is handled. 131 is the code onDriverClick uses for
        // the driver detail screen.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == 131) {

            if (data != null) {
                String userId = data.getStringExtra("userId");
                String messageId = data.getStringExtra("messageId");

                // The cached driver is removed when either id is non-empty. The adapter is
                // reloaded from the cache in every case, even when both ids are empty.
                if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(messageId)) {
                    SDMAppDataUtil.getInstance().removeDriverInfo(vehicle.getVin(), messageId, userId);
                }
                driverAdapter.setDrivers(SDMAppDataUtil.getInstance().getDriverInfoList(vehicle.getVin()));
            }
        }

    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        // A null driverImage means bindViews has not run yet, so no view can be touched.
        if (driverImage==null) {
            return;
        }
        // Redraws from the per-VIN cache without any network request. This happens only while the
        // drivers tab indicator is visible and the vehicle is enrolled with a non-zero
        // internalVin.
        if (driverImage != null && driverImage.getVisibility() == View.VISIBLE && vehicle != null && vehicle.isEnrolled() && vehicle.getInternalVin() != 0) {
            driverAdapter.setDrivers(SDMAppDataUtil.getInstance().getDriverInfoList(vehicle.getVin()));
            updateManageButton();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_my_vehicle, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // All view lookups, listeners, argument reading and the first draw happen in bindViews.
        bindViews(view);
    }

    private void bindViews(View view) {
        rootView = view.findViewById(R.id.id_my_vehicle_root_view);

        glowImage = view.findViewById(R.id.id_glow_image);
        vehicleImage = view.findViewById(R.id.id_vehicle_image);
        vehicleNameText = view.findViewById(R.id.id_vehicle_name_text);
        vinText = view.findViewById(R.id.id_vin_text);
        enrollText = view.findViewById(R.id.id_enroll_text);
        serviceEnrolledText = view.findViewById(R.id.id_service_enrolled_text);

        infoTabLayout = view.findViewById(R.id.id_info_tab_layout);
        vehicleInfoTab = view.findViewById(R.id.id_vehicle_info_tab);
        vehicleInfoText = view.findViewById(R.id.id_vehicle_info_text);
        vehicleInfoImage = view.findViewById(R.id.id_vehicle_info_image);
        driverTab = view.findViewById(R.id.id_driver_tab);
        driverText = view.findViewById(R.id.id_driver_text);
        driverImage = view.findViewById(R.id.id_driver_image);

        selectStatusSelectedText = view.findViewById(R.id.id_select_status_selected_text);
        selectStatusLeftLine = view.findViewById(R.id.id_select_status_left_line);
        selectStatusRightLine = view.findViewById(R.id.id_select_status_right_line);

        vehicleInfoLayout = view.findViewById(R.id.id_vehicle_info_layout);

        // vehicle layout for different market
        if (FeatureFlags.isMarketMA()) {
            vehicleView = view.findViewById(R.id.id_ma_vehicle_view);
            vehicleView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_mjo_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_mnao_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_mme_vehicle_view).setVisibility(View.GONE);

            trimText = vehicleView.findViewById(R.id.id_trim_text);
            retailDateText = vehicleView.findViewById(R.id.id_retail_date_text);
            rsaStatusText = vehicleView.findViewById(R.id.id_rsa_status_text);

            licenseText = vehicleView.findViewById(R.id.id_license_text);
        } else if (FeatureFlags.isMarketMME()) {
            vehicleView = view.findViewById(R.id.id_mme_vehicle_view);
            vehicleView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_mjo_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_mnao_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_ma_vehicle_view).setVisibility(View.GONE);

            retailDateText = vehicleView.findViewById(R.id.id_retail_date_text);
            rsaStatusText = vehicleView.findViewById(R.id.id_rsa_status_text);
        } else if (FeatureFlags.isMarketMJO()) {
            vehicleView = view.findViewById(R.id.id_mjo_vehicle_view);
            vehicleView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_mme_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_mnao_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_ma_vehicle_view).setVisibility(View.GONE);

            trimText = vehicleView.findViewById(R.id.id_trim_text);
            licenseText = vehicleView.findViewById(R.id.id_license_text);
            firstRegistrationMonthLayout = vehicleView.findViewById(R.id.id_first_registration_month_layout);
            firstMonthText = vehicleView.findViewById(R.id.id_first_month_text);
            insuranceText = vehicleView.findViewById(R.id.id_insurance_text);
            contractorText = vehicleView.findViewById(R.id.id_contractor_text);

        } else {
            vehicleView = view.findViewById(R.id.id_mnao_vehicle_view);
            vehicleView.setVisibility(View.VISIBLE);
            view.findViewById(R.id.id_mme_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_mjo_vehicle_view).setVisibility(View.GONE);
            view.findViewById(R.id.id_ma_vehicle_view).setVisibility(View.GONE);

            trimText = vehicleView.findViewById(R.id.id_trim_text);
        }

        // These rows are looked up inside whichever market layout was chosen. Each of those
        // layouts therefore needs these ids, or the later setVisibility and setText calls fail on
        // null.
        mileageLayout = vehicleView.findViewById(R.id.id_mileage_layout);
        mileageText = vehicleView.findViewById(R.id.id_mileage_text);
        transmissionLayout = vehicleView.findViewById(R.id.id_transmission_layout);
        transmissionText = vehicleView.findViewById(R.id.id_transmission_text);
        engineLayout = vehicleView.findViewById(R.id.id_engine_layout);
        engineText = vehicleView.findViewById(R.id.id_engine_text);
        exteriorLayout = vehicleView.findViewById(R.id.id_terior_layout);
        exteriorText = vehicleView.findViewById(R.id.id_terior_text);

        driverInfoLayout = view.findViewById(R.id.id_driver_info_layout);
        driverList = view.findViewById(R.id.id_driver_list);

        // Row clicks reach onDriverClick through the listener set below. Scrolling is switched off
        // on the layout manager after the adapter is attached.
        driverAdapter = new SDMMyVehicleDriverAdapter(getActivity());
        SDMScrollLinearLayoutManager lm = new SDMScrollLinearLayoutManager(getActivity());
        driverList.setLayoutManager(lm);
        driverList.setAdapter(driverAdapter);
        lm.setScrollEnabled(false);

        driverAdapter.setOnDriverClickListener(this);

        manageDriverButton = view.findViewById(R.id.id_manage_driver_button);
        selectVehicleLayout = view.findViewById(R.id.id_select_vehicle_layout);
        selectVehicleButton = view.findViewById(R.id.id_select_vehicle_button);

        // Listeners are wired before the argument is read, and readVehicleArgument must run before
        // updateVehicleUi because the call passes the vehicle field.
        infoTabLayout.setVisibility(View.VISIBLE);
        setupClickListeners();
        readVehicleArgument();
        updateVehicleUi(vehicle, true);
    }


    /**
     * Called by DriverListCallback with the server list or null. Success and error both dismiss
     * progress and merge; on an error the merge gets null messages, so the server drivers are
     * still shown.
     */
    void loadDriverList(final List<SDMRemoteDriverInfo> allDriverList) {
        SDMUsherViewModel usherViewModel = new SDMUsherViewModel((SDMMyVehicleActivity) getActivity());
        usherViewModel.fetchMessages(MessageEntity.Type.SEND, new SingleCallback<List<MessageEntity>>() {
            @Override
            public void onSuccess(List<MessageEntity> messages) {
                dismissProgress();
                mergeDriverList(allDriverList, messages);
            }

            @Override
            public void onError(UsherException e) {
                dismissProgress();
                mergeDriverList(allDriverList, null);
            }
        });
    }

    private void mergeDriverList(List<SDMRemoteDriverInfo> allDriverList, List<MessageEntity> messages) {
        List<SDMRemoteDriverInfo> mergedList;
        if (allDriverList != null) {
            // A non-null server list is appended to in place rather than copied. For example, 2
            // server drivers plus 1 matching pending unread message give 3 rows, with the message
            // row last.
            mergedList = allDriverList;
        } else {
            mergedList = new ArrayList<>();
        }
        if (messages != null) {
            for (MessageEntity entity : messages) {
                // internalVin is compared as its decimal string, so 1234 matches only "1234". Only
                // PENDING sent messages with isRead() false are appended after the server drivers.
                if (entity != null
                        && !TextUtils.isEmpty(entity.getSubject())
                        && entity.getSubject().equals(vehicle.getInternalVin() + "")
                        && entity.getStatus() == MessageEntity.Status.PENDING
                        && !entity.isRead()) {
                    mergedList.add(VehicleHelper.parseUsherMessage(entity));
                }
            }
        }

        //save to appdata
        SDMAppDataUtil.getInstance().setDriverInfoList(vehicle.getVin(), mergedList);

        // The list just cached under the VIN is what handleActivityResult and onResumeHook read
        // back later.
        driverAdapter.setDrivers(mergedList);

        // Runs after the rows are set, so the layout listener in updateManageButton measures the
        // new list height.
        updateManageButton();
    }

    public void updateVehicleUi(SDMUserVehicleItem selectedItem, boolean updateVehicleImage) {
        // A detached fragment returns before vehicle is touched. Otherwise vehicle is replaced
        // even by null, and a null vehicle draws nothing.
        if (getActivity() == null) {
            return;
        }

        vehicle = selectedItem;

        if (vehicle != null) {
            selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
            SDMUserVehicleTransmission trans = vehicle.getTransmission();
            SDMUserVehicleEngine engine = vehicle.getEngine();

            // Needs both VINs non-empty and compares them ignoring case, so "jm1abc" and "JM1ABC"
            // count as the same vehicle.
            boolean isSelectedVehicle =
                    selectedVehicle != null
                            && !TextUtils.isEmpty(selectedVehicle.getVin())
                            && !TextUtils.isEmpty(vehicle.getVin())
                            && selectedVehicle.getVin().equalsIgnoreCase(vehicle.getVin());


            //update vehicle image
            if (updateVehicleImage) {
                // A null bitmap, a finishing activity or any exception hides both images with
                // INVISIBLE, which keeps their space.
                try {
                    Bitmap placeHolderBitmap = VehicleHelper.loadVehicleJellybean(getActivity(), isSelectedVehicle, vehicle);
                    if (placeHolderBitmap != null && getActivity() != null && !getActivity().isFinishing()) {
                        int glowResId = VehicleHelper.getVehicleGlowResId(vehicle, isSelectedVehicle);
                        glowImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), glowResId));
                        glowImage.setVisibility(View.VISIBLE);

                        vehicleImage.setVisibility(View.VISIBLE);
                        // Both callbacks return false, so Glide's own handling of the failed or
                        // ready image still applies.
                        RequestListener<Drawable> listener = new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        };
                        Glide.with(getActivity()).load(placeHolderBitmap).listener(listener).into(vehicleImage);
                    } else {
                        glowImage.setVisibility(View.INVISIBLE);
                        vehicleImage.setVisibility(View.INVISIBLE);
                    }
                } catch (Exception Ex) {
                    glowImage.setVisibility(View.INVISIBLE);
                    vehicleImage.setVisibility(View.INVISIBLE);
                }
            }


            // A selected vehicle uses EV or non-EV accent colours and hides the select button,
            // since it is already selected.
            if (isSelectedVehicle) {
                vehicleNameText.setTextColor(getResources().getColor(android.R.color.white, null));
                enrollText.setAlpha(1.0f);
                serviceEnrolledText.setTextColor(getResources().getColor(R.color.color9b9b9b, null));

                selectStatusSelectedText.setText(getString(R.string.app_select_vehicle_lab_selected));

                if (vehicle.isEVVehicle()) {
                    vinText.setTextColor(getActivity().getColor(R.color.colorb0afe8));
                } else {
                    vinText.setTextColor(getActivity().getColor(R.color.color907963));
                }

                selectStatusSelectedText.setTextColor(getActivity().getColor(vehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963));
                selectStatusLeftLine.setBackgroundColor(getActivity().getColor(vehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963));
                selectStatusRightLine.setBackgroundColor(getActivity().getColor(vehicle.isEVVehicle() ? R.color.colorb0afe8 : R.color.color907963));

                selectVehicleLayout.setVisibility(View.GONE);
            } else {
                vehicleNameText.setTextColor(getResources().getColor(R.color.color757575, null));
                vinText.setTextColor(getActivity().getColor(R.color.color4b4b4b));
                // The reduced alpha only dims the enroll link; its click listener stays active.
                enrollText.setAlpha(0.4f);
                serviceEnrolledText.setTextColor(getResources().getColor(R.color.color4b4b4b, null));

                selectStatusSelectedText.setText(getString(R.string.app_my_vehicle_lab_unselected));
                selectStatusSelectedText.setTextColor(getActivity().getColor(R.color.color4b4b4b));
                selectStatusLeftLine.setBackgroundColor(getActivity().getColor(R.color.color4b4b4b));
                selectStatusRightLine.setBackgroundColor(getActivity().getColor(R.color.color4b4b4b));

                selectVehicleLayout.setVisibility(View.VISIBLE);
            }

            // The name view is handed to the host activity after its text is set, which again
            // requires an SDMMyVehicleActivity host.
            vehicleNameText.setText(vehicle.getModelName());
            ((SDMMyVehicleActivity)getActivity()).bindVehicleName(vehicleNameText);

            if (SDMAppDataUtil.getInstance().isGuest()) {
                vinText.setText(getString(R.string.app_my_vehicle_lab_demo_car));
            } else {
                vinText.setText(vehicle.getVin());
            }

            if (!vehicle.isCVVehicle()) {
                serviceEnrolledText.setVisibility(View.GONE);
                enrollText.setVisibility(View.GONE);
            } else {
                // For a CV vehicle, the enroll link shows only for a primary driver with VIN
                // registration status 1 or 2. For example, a primary driver with status 3 sees the
                // enrolled text instead.
                if (vehicle.isPrimaryDriver() && (vehicle.getVinRegistStatus() == 1 || vehicle.getVinRegistStatus() == 2)) {
                    serviceEnrolledText.setVisibility(View.GONE);
                    enrollText.setVisibility(View.VISIBLE);
                } else {
                    serviceEnrolledText.setVisibility(View.VISIBLE);
                    enrollText.setVisibility(View.GONE);
                }
            }

            if (!vehicle.isCVVehicle()) {
                // INVISIBLE keeps the tab row's height. bindViews is the only place that sets it
                // VISIBLE.
                infoTabLayout.setVisibility(View.INVISIBLE);
            }

            //update vehicle info
            if (vehicle.isCVVehicle() || FeatureFlags.isMarketMNAO()) {
                mileageLayout.setVisibility(View.VISIBLE);
                mileageText.setText(vehicle.getVehicleMileage());
            } else {
                mileageLayout.setVisibility(View.GONE);
            }
            if (trimText != null) {
                // MJO shows the grade name in the trim row; the other markets show the trim.
                trimText.setText(FeatureFlags.isMarketMJO() ? vehicle.getGradeName() : vehicle.getTrim());
            }

            // Empty strings stand in for a missing transmission or engine object, which lets the
            // guest checks below use TextUtils.isEmpty.
            String transStr = "";
            if (trans != null) {
                transStr = trans.getTransmissionDetail();
            }

            String engStr = "";
            if (engine != null) {
                engStr = engine.getEngDetail();
            }

            String exteriorStr = FeatureFlags.isMarketMME() ? vehicle.getExtColorDesc() : vehicle.getColorDesc();
            //show transmission details
            if (FeatureFlags.isMarketMNAO() && SDMAppDataUtil.getInstance().isGuest() && TextUtils.isEmpty(transStr)) {
                transmissionLayout.setVisibility(View.GONE);
            } else {
                transmissionLayout.setVisibility(View.VISIBLE);
                transmissionText.setText(transStr);
            }

            // The engine row is always hidden for EV vehicles. It is also hidden for an MNAO guest
            // whose engine text is empty.
            if (vehicle.isEVVehicle()
                    || (FeatureFlags.isMarketMNAO() && SDMAppDataUtil.getInstance().isGuest() && TextUtils.isEmpty(engStr))) {
                engineLayout.setVisibility(View.GONE);
            } else {
                engineLayout.setVisibility(View.VISIBLE);
                engineText.setText(engStr);
            }

            // when all interior, exterior is empty, need to hide exterior layout
            if (FeatureFlags.isMarketMNAO() && SDMAppDataUtil.getInstance().isGuest() && exteriorStr.equals("/\n")) {
                exteriorLayout.setVisibility(View.GONE);
            } else {
                exteriorLayout.setVisibility(View.VISIBLE);
                exteriorText.setText(exteriorStr);
            }

            if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
                // Cleared first so that a previously drawn vehicle's date does not remain when
                // this one has none.
                retailDateText.setText("");
                if (vehicle.getVehicleBaseInfo() != null
                        && vehicle.getVehicleBaseInfo().getVehicle() != null
                        && !TextUtils.isEmpty(vehicle.getVehicleBaseInfo().getVehicle().getRetailDate())) {
                    retailDateText.setText(DateFormatUtils.formatIsoToCommonDate(vehicle.getVehicleBaseInfo().getVehicle().getRetailDate()));
                }

                // Active, inactive, expired
                if (vehicle.getRsaStatus() != null) {
                    // A non-zero status shows active in grey and zero shows expired in red. A null
                    // status is blank in MME and shows inactive in red in MA.
                    if (vehicle.getRsaStatus() != 0) {
                        rsaStatusText.setText(R.string.app_rsa_lab_active_status);
                        if (getActivity() != null) {
                            rsaStatusText.setTextColor(getActivity().getColor(R.color.color9b9b9b));
                        }
                    } else {
                        rsaStatusText.setText(R.string.app_rsa_lab_expired_status);
                        if (getActivity() != null) {
                            rsaStatusText.setTextColor(getActivity().getColor(R.color.colorc31230));
                        }
                    }
                } else if (!FeatureFlags.isMarketMA()) {
                    rsaStatusText.setText("");
                } else {
                    rsaStatusText.setText(R.string.app_rsa_lab_inactive_status);
                    if (getActivity() != null) {
                        rsaStatusText.setTextColor(getActivity().getColor(R.color.colorc31230));
                    }
                }
            }

             if (FeatureFlags.isMarketMjoOrMa()) {
                 // License text is cleared, then filled only when non-empty, so MJO and MA never
                 // keep an earlier vehicle's number.
                 licenseText.setText("");
                 if (!TextUtils.isEmpty(vehicle.getVehicleLicenseNumber())) {
                     licenseText.setText(vehicle.getVehicleLicenseNumber());
                 }
            }

            if (FeatureFlags.isMarketMJO()) {
                // All three MJO texts are reset before filling. The first-registration row shows
                // only when the vehicle supports it, even if the month itself is empty.
                firstMonthText.setText("");
                insuranceText.setText("");
                contractorText.setText("");
                if (vehicle.isSupportFirstRegistrationMonth()) {
                    firstRegistrationMonthLayout.setVisibility(View.VISIBLE);
                    if (!TextUtils.isEmpty(vehicle.getFirstRegistrationMonth())) {
                        firstMonthText.setText(DateFormatUtils.formatRegistrationDateToSingleMonth(vehicle.getFirstRegistrationMonth()));
                    }
                } else {
                    firstRegistrationMonthLayout.setVisibility(View.GONE);
                }
                if (vehicle.getCarInsuranceInformation() != null) {
                    insuranceText.setText(vehicle.getCarInsuranceInformation().getInsuranceCompanyName());
                    contractorText.setText(vehicle.getCarInsuranceInformation().getContractorName());
                }
            }
        }
    }

    @Override
    public void onFragmentCreated(Bundle appState) {
        super.onFragmentCreated(appState);
    }

    @Override
    public void onDriverClick(SDMRemoteDriverInfo driver) {
        // Guests are blocked. Others open the driver detail for result 131 with the driver and
        // vehicle, and handleActivityResult then prunes the cache.
        if (SDMAppDataUtil.getInstance().isGuest()) {
            showGuestFeatureUnavailable();
            return;
        }
        if (getActivity() != null) {
            //show driver detail
            Intent intent = new Intent();
            intent.setClass(getActivity(), SDMDriverDetailActivity.class);
            intent.putExtra("driver", driver);
            intent.putExtra("vehicle", vehicle);
            startActivityForResult(intent, 131);
        }
    }

    public void updateMileageView() {
        if (getActivity() == null) {
            return;
        }

        if (vehicle != null) {
            selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

            // Applies the same mileage rule as updateVehicleUi but leaves the rest of the screen
            // untouched.
            if (vehicle.isCVVehicle() || FeatureFlags.isMarketMNAO()) {
                mileageLayout.setVisibility(View.VISIBLE);
                mileageText.setText(vehicle.getVehicleMileage());
            } else {
                mileageLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Package-private so VehicleCallback can call it. It opens the vehicle home with true as the
     * second argument.
     */
    void openVehicleDetail(SDMUserVehicleItem vehicleItem) {
        if (getActivity() != null) {
            ((SDMMyVehicleActivity) getActivity()).openVehicleHome(vehicleItem, true);
        }
    }

    private void validateAndOpenVehicle(SDMUserVehicleItem vehicleItem) {
        showProgress();
        // Only an MNAO non-CV vehicle that has a VIN but an empty model year fetches vehicle info
        // first. VehicleCallback opens the home whether that fetch succeeds or fails. Every other
        // vehicle opens at once.
        if (FeatureFlags.isMarketMNAO() && !vehicleItem.isCVVehicle() && !TextUtils.isEmpty(vehicleItem.getVin())
                && TextUtils.isEmpty(vehicleItem.getMdlYear())){
            SDMVehicleViewModel vehicleViewModel = new SDMVehicleViewModel(this);
            vehicleViewModel.getVehicleInfo(vehicleItem, new VehicleCallback(this, vehicleItem));
        } else {
            openVehicleDetail(vehicleItem);
        }
    }
}
