/*
 * Drives a vehicle remote-control panel plus a notification pager. Holding a remote button fills
 * the circular progress view, and when it is full dispatchRemote sends the matching request
 * through SDMRemoteViewModel; a vertical swipe on the progress view swaps the engine start/stop
 * labels instead. A press moves through three stages on the main thread: a 300 ms one-shot poll
 * timer, then a 15 ms progress timer, then dispatch. Each request has its own callback class,
 * which reads back into this fragment through showRemoteResult, pendingRemote,
 * refreshNotifications and climateSettingDialog. The pager is filled from inbox, ConductorUtils
 * and recall sources.
 */
package app.events;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import app.address.ClimateAvailability;
import app.address.FeatureFlags;
import app.address.InboxHelper;
import app.address.VehicleHelper;
import app.myvehicle.BaseFragment;
import app.ui.CancelCallback;
import app.ui.PairActionCallback;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DialogHelper;
import app.util.LogUtil;
import app.util.PickerDialogs;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxConductorDetailActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxDetailActivity;
import com.talrevia.mymazda.activities.map.SDMCPChargeStatusActivity;
import com.talrevia.mymazda.adapters.HomeNotificationAdapter;
import com.talrevia.mymazda.components.home.SDMCircleProgressBar;
import com.talrevia.mymazda.components.home.SDMClimateSettingDialog;
import com.talrevia.mymazda.constants.ConductorMessageSearchEnum;
import com.talrevia.mymazda.constants.RemoteEnum;
import com.talrevia.mymazda.constants.ServiceEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxIdModel;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.recall.SDMRecallDetail;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.relex.circleindicator.CircleIndicator;

public class GeneralRemoteFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener {

    /**
     * Supplies the pager's cards; its items are replaced on every refreshNotifications.
     */
    private HomeNotificationAdapter notificationAdapter;
    /**
     * The progress value is also read as state: the hold completes at 97, the swipe check needs it
     * at 1 or below, and stopRemoteProgress resets the panel only when it is above 0.
     */
    private SDMCircleProgressBar progressView;

    private TextView noNotificationText;
    private ViewPager notificationPager;
    private CircleIndicator notificationIndicator;
    /**
     * bottomText's content doubles as engine state: resolveRemoteEnum receives it, toggleEngine
     * compares it with the stop string, and setStatusText skips a null so the label keeps its
     * text.
     */
    private TextView topText;
    private TextView bottomText;
    private RelativeLayout leftLayout;
    private RelativeLayout rightLayout;
    private ImageView unlockImage;
    private ImageView findCarImage;
    private ImageView lockImage;
    private ImageView lightOnImage;
    private ImageView lightOffImage;
    private ImageView climateOnImage;
    private ImageView leftDivider;
    private ImageView rightDivider;
    private TextView pressText;
    /**
     * openRemoteText's label doubles as the panel's open or closed state, which the open-remote
     * touch listener compares against.
     */
    private LinearLayout openRemoteLayout;
    private ImageView openRemoteImage;
    private TextView openRemoteText;

    /**
     * Read in onViewCreated and again at each dispatch; null is allowed, and the enrollment checks
     * let a null vehicle through like an enrolled one.
     */
    private SDMUserVehicleItem selectedVehicle;

    // Status Parameter
    private RemoteEnum currentRemote;

    /**
     * The poll pair is one-shot and the progress pair repeats; both pairs are nulled when
     * cancelled, so a null field means nothing is armed.
     */
    private Timer pollTimer;
    private TimerTask pollTimerTask;
    private Timer progressTimer;
    private TimerTask progressTimerTask;

    /**
     * 0 from press-down and 2 once a move passes the swipe threshold; both touch listeners share
     * it, and the poll task starts the hold only while it is still 0.
     */
    private int touchState;
    private float touchStartY;

    /**
     * 15-minute countdown started when an engine start is confirmed; onFinish returns the labels
     * to the stopped state.
     */
    private CountDownTimer engineTimer;

    /**
     * Offset and direction from the last onPageScrolled call, used to spot a change of scroll
     * direction.
     */
    private float lastPageOffset = 0;
    private boolean lastScrollDown = false;

    /**
     * Created only in bindViews, for a vehicle with light support, no light-off and EV; it stays
     * null otherwise, and HvacSettingsFetchCallback and setupListeners check it before use.
     */
    SDMClimateSettingDialog climateSettingDialog;

    /**
     * Last value passed to setEngineState; refreshPressState replays it so the labels survive a
     * panel reset.
     */
    private boolean engineRunning = false;

    /**
     * InboxListCallback and InboxReadCallback call its onCancel when it is set; it may stay null.
     */
    CancelCallback remoteListener;

    // Start Remote Press

    /**
     * Schedules the press-and-hold check for the touched remote button.
     */
    private void startRemotePress(final View view) {
        // ClimateAvailability.resolveRemoteEnum gets the touched view, the current bottom label
        // and the stop string, and its result stays in currentRemote until the hold ends.
        currentRemote = ClimateAvailability.resolveRemoteEnum(view,
                bottomText.getText().toString(),
                getString(R.string.app_home_cv_remote_btn_stop));

        // Timers left from an earlier press are dropped first, so two holds never run at once.
        cancelPressTimers();
        cancelProgressTimers();

        // Built here, on the thread that handles onTouch, so handleMessage runs there and may
        // change views; the Timer thread only posts empty messages to it.
        Handler pressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);

                // When isRemoteRunning reports false for currentRemote, the press is dropped and
                // no hint or progress appears.
                if (ClimateAvailability.isRemoteRunning(currentRemote)) {
                    updateProgressHint(view);
                    updateRemoteButtons(currentRemote);

                    // First tick 1 ms after scheduling, then every 15 ms. Each tick adds 1, so
                    // from 0 the hold completes on about the 97th tick, roughly 1.5 s, as long as
                    // each increment is handled before the next tick reads the progress.
                    createProgressTimers();
                    if (progressTimer != null && progressTimerTask != null) {
                        progressTimer.schedule(progressTimerTask, 1, 15);
                    }
                } else {
                    cancelPressTimers();
                }
            }
        };

        pollTimer = new Timer();
        pollTimerTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer thread; a press that has already become a swipe (touchState 2)
                // never starts the hold.
                if (touchState == 0) {
                    pressHandler.sendEmptyMessage(0);
                }
            }
        };
        // One-shot, 300 ms after press-down; a release before then cancels it in onTouch, so a
        // short tap sends nothing.
        pollTimer.schedule(pollTimerTask, 300);
    }

    /**
     * Zeroes the progress, shows the grey press-and-hold hint, highlights the pressed button's
     * icon and sets its labels. It does nothing when the fragment is detached.
     */
    private void updateProgressHint(View view) {
        if (getActivity() == null) return;

        progressView.setProgress(0);
        pressText.setText(getString(R.string.app_home_cv_remote_lab_press_hold));
        pressText.setVisibility(View.VISIBLE);
        pressText.setTextColor(getContext().getColor(R.color.color757575));

        String topLabel = null;
        String bottomLabel = null;

        // For the progress view only the top label is set; bottomLabel stays null, so
        // setStatusText keeps the engine start/stop text in the bottom label.
        if (view.getId() == R.id.id_progress_view) {
            topLabel = getString(FeatureFlags.canRemoteCharge()
                    ? R.string.app_home_cv_lab_charge : R.string.app_my_vehicle_lab_engine);
        } else if (view.getId() == R.id.id_remote_unlock_image) {
            unlockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_unlock));
            topLabel = getString(R.string.app_home_cv_remote_lab_door);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_door_unlock);
        } else if (view.getId() == R.id.id_remote_find_car_image) {
            findCarImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_find_car));
            topLabel = getString(FeatureFlags.useVehicleFinderLabel()
                    ? R.string.app_driver_lab_vehicle_finder : R.string.app_map_lab_my_car);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_search_car);
        } else if (view.getId() == R.id.id_remote_lock_image) {
            lockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_lock));
            topLabel = getString(R.string.app_home_cv_remote_lab_door);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_door_lock);
        } else if (view.getId() == R.id.id_remote_light_on_image) {
            lightOnImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_on));
            topLabel = getString(R.string.app_home_cv_remote_btn_lights);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_light_on);
        } else if (view.getId() == R.id.id_remote_light_off_image) {
            lightOffImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_off));
            topLabel = getString(R.string.app_home_cv_remote_btn_lights);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_light_off);
        } else if (view.getId() == R.id.id_remote_climate_on_image) {
            climateOnImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_climate_on));
            topLabel = getString(R.string.app_home_cv_remote_btn_climate);
            bottomLabel = getString(R.string.app_home_cv_remote_btn_climate_on);
        } else {
            // Any other view leaves the labels as they are.
            return;
        }

        setStatusText(topLabel, bottomLabel, 28);
    }

    /**
     * Gives the selected icon only to the button matching remote, and only when that button's
     * availability check passes; every other button gets its unselected icon. Example: for
     * SDM_REMOTE_LOCK with lock available, lock is selected and unlock, find car, both lights and
     * climate are unselected. Find car has no availability check.
     */
    private void updateRemoteButtons(RemoteEnum remote) {
        if (getActivity() == null) return;

        // Unlock button
        int unlockResId;
        if (ClimateAvailability.isUnlockAvailable() && remote == RemoteEnum.SDM_REMOTE_UNLOCK) {
            unlockResId = R.mipmap.btn_remote_unlock;
        } else {
            unlockResId = R.mipmap.btn_remote_unlock_unselected;
        }
        unlockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), unlockResId));

        // Find car button
        int findResId;
        if (remote == RemoteEnum.SDM_REMOTE_FIND_CAR) {
            findResId = R.mipmap.btn_remote_find_car;
        } else {
            findResId = R.mipmap.btn_remote_find_car_unselected;
        }
        findCarImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), findResId));

        // Lock button
        int lockResId;
        if (ClimateAvailability.isLockAvailable() && remote == RemoteEnum.SDM_REMOTE_LOCK) {
            lockResId = R.mipmap.btn_remote_lock;
        } else {
            lockResId = R.mipmap.btn_remote_lock_unselected;
        }
        lockImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), lockResId));

        // Light-on button
        int lightOnResId;
        if (ClimateAvailability.isLightOnAvailable() && remote == RemoteEnum.SDM_REMOTE_LIGHT) {
            lightOnResId = R.mipmap.btn_remote_light_on;
        } else {
            lightOnResId = R.mipmap.btn_remote_light_on_unselected;
        }
        lightOnImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), lightOnResId));

        // Light-off button
        int lightOffResId;
        if (ClimateAvailability.isLightOffAvailable() && remote == RemoteEnum.SDM_REMOTE_LIGHT_OFF) {
            lightOffResId = R.mipmap.btn_remote_light_off;
        } else {
            lightOffResId = R.mipmap.btn_remote_light_off_unselected;
        }
        lightOffImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), lightOffResId));

        // Climate-on button
        int climateResId;
        if (ClimateAvailability.isClimateOnAvailable() && remote == RemoteEnum.SDM_REMOTE_CLIMATE_ON) {
            climateResId = R.mipmap.btn_remote_climate_on;
        } else {
            climateResId = R.mipmap.btn_remote_climate_on_unselected;
        }
        climateOnImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), climateResId));
    }

    // End Remote Press

    private void createProgressTimers() {
        // Builds but does not schedule the progress timer; the caller schedules it. It is called
        // from the press handler on the main thread, so progressHandler is bound there too.
        cancelProgressTimers();

        Handler progressHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    // Completion: the bar is drawn full, the request is sent, and the panel is
                    // reset 50 ms later.
                    case 0: // Over

                        progressView.setProgress(100);
                        dispatchRemote(currentRemote);

                        new Handler().postDelayed(() -> resetRemoteState(), 50);
                        break;
                    case 1:
                        // Each tick raises progress by one and switches the bar to the active
                        // background colour; the colour change needs a live activity and a
                        // context.
                        progressView.setProgress(progressView.getProgress() + 1);

                        if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
                            progressView.setProgressBackgroundColor(getContext().getColor(R.color.colorPrimaryDark));
                        }

                        break;
                }
            }
        };

        progressTimer = new Timer();
        progressTimerTask = new TimerTask() {
            @Override
            public void run() {
                if (progressView != null) {
                    // Checked on the Timer thread. From progress 96 the next step would reach 97,
                    // so the timer is cancelled before the completion message is posted, and
                    // completion is sent only once per hold.
                    if ((progressView.getProgress() + 1) >= 97) {
                        cancelProgressTimers();
                        progressHandler.sendEmptyMessage(0);
                    } else {
                        progressHandler.sendEmptyMessage(1);
                    }
                }
            }
        };
    }

    /**
     * Sends the request for a completed hold. Engine start, door lock and lights on need an
     * activity, a vehicle that is null or enrolled, and the service available; otherwise
     * showEnrollRequired runs, or nothing happens when only the service is missing. The other
     * cases send without these checks.
     */
    private void dispatchRemote(RemoteEnum remoteEnum) {
        // The vehicle is re-read here, so showRemoteResult uses the vehicle selected at dispatch
        // time.
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        switch (remoteEnum) {
            case SDM_REMOTE_ENGINE_START: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "engine_start");

                // The host activity must be an SDMCVHomeActivity, or the cast throws.
                if (getActivity() != null && (selectedVehicle == null || selectedVehicle.isEnrolled())) {
                    if (((SDMCVHomeActivity) getActivity()).isServiceAvailable(ServiceEnum.SERVICES_ENGINE_START.serviceId())) {
                        // Guests skip the dialog. The first-start flag is cleared before the
                        // dialog shows, so the dialog appears once per flag even when the user
                        // takes the second action, which sends nothing.
                        if (!SDMAppDataUtil.getInstance().isGuest() && SDMAppDataUtil.getInstance().isFirstEngineStart()) {
                            SDMAppDataUtil.getInstance().setFirstEngineStart(false);
                            DialogHelper.showEngineStartDialog(getActivity(), new PairActionCallback() {
                                @Override
                                public void onSecondAction() {

                                }

                                @Override
                                public void onFirstAction() {
                                    engineStart();
                                }
                            });
                        } else {
                            engineStart();
                        }
                    }
                } else if (getActivity() != null) {
                    // Vehicle not enrolled
                    ((SDMCVHomeActivity) getActivity()).showEnrollRequired();
                }

                break;
            }

            case SDM_REMOTE_ENGINE_STOP: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "engine_stop");
                engineStop();
                break;
            }

            case SDM_REMOTE_CHARGE_START: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "charge_start");
                startCharge();
                break;
            }

            case SDM_REMOTE_CHARGE_STOP: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "charge_stop");
                stopCharge();
                break;
            }

            case SDM_REMOTE_LOCK: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "door_lock");

                if (getActivity() != null && (selectedVehicle == null || selectedVehicle.isEnrolled())) {
                    if (((SDMCVHomeActivity) getActivity()).isServiceAvailable(ServiceEnum.SERVICES_REMOTE_CONTROL.serviceId())) {

                        // The confirmation appears only when the vehicle asks for it, the user is
                        // not a guest and the door-lock check flag is unset; otherwise the lock is
                        // sent at once.
                        if (selectedVehicle != null && selectedVehicle.isShowDoorLockDialog()
                                && !SDMAppDataUtil.getInstance().isGuest()
                                && !SDMAppDataUtil.getInstance().isDoorLockCheck()) {
                            DialogHelper.showDoorLockDialog(getActivity(), new PairActionCallback() {
                                @Override
                                public void onSecondAction() {

                                }

                                @Override
                                public void onFirstAction() {
                                    doorLock();
                                }
                            });
                        } else {
                            doorLock();
                        }
                    }
                } else if (getActivity() != null) {
                    // Vehicle not enrolled
                    ((SDMCVHomeActivity) getActivity()).showEnrollRequired();
                }

                break;
            }

            case SDM_REMOTE_UNLOCK: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "door_unlock");
                doorUnlock();
                break;
            }

            case SDM_REMOTE_FIND_CAR: {
                // Find car and climate-on send no analytics event from here.
                findCar();
                break;
            }

            case SDM_REMOTE_LIGHT: {

                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "lights_on");

                if (getActivity() != null && (selectedVehicle == null || selectedVehicle.isEnrolled())) {
                    if (((SDMCVHomeActivity) getActivity()).isServiceAvailable(ServiceEnum.SERVICES_REMOTE_CONTROL.serviceId())) {
                        // The picked value goes to sendLightCommand as the duration; a vehicle
                        // without the picker sends a null duration.
                        if (selectedVehicle != null && selectedVehicle.supportLightPicker()) {
                            PickerDialogs.showFlashLightTimePicker(getActivity(), this::sendLightCommand);
                        } else {
                            sendLightCommand(null);
                        }
                    }
                } else if (getActivity() != null) {
                    // Vehicle not enrolled
                    ((SDMCVHomeActivity) getActivity()).showEnrollRequired();
                }

                break;
            }

            case SDM_REMOTE_LIGHT_OFF: {
                AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                        null, null, "overview", "remote", "button", "lights_off");

                lightsOff();

                break;
            }
            case SDM_REMOTE_CLIMATE_ON: {
                climateOn();
                break;
            }

            default:
                break;
        }
    }

    /**
     * Starts the climate-on chain: HvacSettingsFetchCallback stores the settings and shows
     * climateSettingDialog, the dialog's send listener calls loadHvacSettings,
     * HvacSettingsSaveCallback calls onHvacSettingsUpdated, and RemoteClimateOnCallback shows the
     * result.
     */
    private void climateOn() {
        showProgress();
        new SDMRemoteViewModel(this).fetchHvacSettings(new HvacSettingsFetchCallback(this));
    }

    /**
     * Package-level so the request callbacks can show the request-sent dialog. Nothing is shown
     * without a selected vehicle or with a finishing activity. The model name fills the message,
     * and an empty name falls back to the car-position label. Pressing OK logs the confirmation
     * and resets the panel.
     */
    final void showRemoteResult() {
        if (selectedVehicle != null && getActivity() != null && !getActivity().isFinishing()) {
            showDialogWithMessage(R.string.app_home_dg_til_remote_request,
                            R.mipmap.ic_request_sent,
                    R.string.app_home_dg_stil_remote_request, 0,
                    AppUtils.formatString(getString(R.string.app_home_dg_ctn_remote_request),
                            TextUtils.isEmpty(selectedVehicle.getModelName())
                                    ? getString(R.string.app_map_lab_car_position) : selectedVehicle.getModelName()),
                    R.string.app_ok, 0, new PairActionCallback() {
                        @Override
                        public void onSecondAction() {

                        }

                        @Override
                        public void onFirstAction() {
                            AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                                    null, null, "remote_confirmation_popup", "confirm", "button", "ok");

                            resetRemoteState();
                        }
                    });
        }
    }

    /**
     * Cancels and nulls both poll fields. Each field is null-checked, so repeated calls with
     * nothing armed do nothing.
     */
    private void cancelPressTimers() {
        if (pollTimer != null) {
            pollTimer.cancel();
            pollTimer = null;
        }

        if (pollTimerTask != null) {
            pollTimerTask.cancel();
            pollTimerTask = null;
        }
    }

    /**
     * Same pattern as cancelPressTimers, for the progress timer and its task.
     */
    private void cancelProgressTimers() {
        if (progressTimer != null) {
            progressTimer.cancel();
            progressTimer = null;
        }

        if (progressTimerTask != null) {
            progressTimerTask.cancel();
            progressTimerTask = null;
        }
    }

    /**
     * Runs 15 * 60 * 1000 = 900000 ms with a 1000 ms tick that only logs. Any earlier countdown is
     * cancelled first, so only one runs at a time.
     */
    private void startEngineTimer() {
        cancelEngineTimer();

        engineTimer = new CountDownTimer(15 * 60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                LogUtil.info("SDMCVHomeActivity", "startEngineExtensionTimerCount: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                // The labels go back to the stopped state and engineRunning becomes false.
                setEngineState(false);
                cancelEngineTimer();
            }
        }.start();
    }

    /**
     * Package-level because EngineStartCallback and EngineStopCallback cancel the countdown on
     * success.
     */
    void cancelEngineTimer() {
        if (engineTimer != null) {
            engineTimer.cancel();
            engineTimer = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Set Layout
        return inflater.inflate(R.layout.fragment_remote_view, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // This must run before bindViews, which reads selectedVehicle to choose the light and
        // climate buttons.
        selectVehicleAndReset();
        bindViews(v);
    }

    private void selectVehicleAndReset() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // A stale engine request from an earlier view is cleared, so onEngineStatusChanged cannot
        // apply it.
        pendingRemote = null;
    }

    /**
     * Puts every button back to its idle icon: the selected icon when that action is available,
     * the unselected one otherwise; find car always gets its normal icon. A drawable error is
     * logged, and the buttons after the failing one keep their old icons.
     */
    private void updateButtonImages() {
        if (getActivity() == null) return;
        try {
            unlockImage.setImageDrawable(ClimateAvailability.isUnlockAvailable()
                    ? ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_unlock)
                    : ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_unlock_unselected));
            findCarImage.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_find_car));
            lockImage.setImageDrawable(ClimateAvailability.isLockAvailable()
                    ? ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_lock)
                    : ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_lock_unselected));
            lightOnImage.setImageDrawable(ClimateAvailability.isLightOnAvailable()
                    ? ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_on)
                    : ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_on_unselected));
            lightOffImage.setImageDrawable(ClimateAvailability.isLightOffAvailable()
                    ? ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_off)
                    : ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_light_off_unselected));
            climateOnImage.setImageDrawable(ClimateAvailability.isClimateOnAvailable()
                    ? ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_climate_on)
                    : ContextCompat.getDrawable(getActivity(), R.mipmap.btn_remote_climate_on_unselected));
        } catch (Exception ex) {
            LogUtil.debug("SDMGeneralRemoteFragment", "getResources error");
        }

    }

    private void bindViews(View v) {
        noNotificationText = v.findViewById(R.id.id_no_notification_text);
        notificationPager = v.findViewById(R.id.id_notification_pager);
        notificationIndicator = v.findViewById(R.id.id_notification_indicator);

        notificationAdapter = new HomeNotificationAdapter();
        notificationPager.setAdapter(notificationAdapter);
        // The adapter starts empty; refreshNotifications fills it.
        notificationIndicator.setViewPager(notificationPager);

        progressView = v.findViewById(R.id.id_progress_view);
        progressView.setProgress(0);
        pressText = v.findViewById(R.id.id_remote_press_text);
        topText = v.findViewById(R.id.id_remote_top_text);
        bottomText = v.findViewById(R.id.id_remote_bottom_text);
        leftLayout = v.findViewById(R.id.id_remote_left_layout);
        rightLayout = v.findViewById(R.id.id_remote_right_layout);
        unlockImage = v.findViewById(R.id.id_remote_unlock_image);
        findCarImage = v.findViewById(R.id.id_remote_find_car_image);
        lockImage = v.findViewById(R.id.id_remote_lock_image);
        lightOnImage = v.findViewById(R.id.id_remote_light_on_image);
        lightOffImage = v.findViewById(R.id.id_remote_light_off_image);
        climateOnImage = v.findViewById(R.id.id_remote_climate_on_image);
        leftDivider = v.findViewById(R.id.id_remote_left_divider);
        rightDivider = v.findViewById(R.id.id_remote_right_divider);
        openRemoteLayout = v.findViewById(R.id.id_open_remote_layout);
        openRemoteImage = v.findViewById(R.id.id_open_remote_image);
        openRemoteText = v.findViewById(R.id.id_open_remote_text);

        // Notifications start hidden behind the empty text until refreshNotifications finds items.
        noNotificationText.setVisibility(View.VISIBLE);
        notificationPager.setVisibility(View.GONE);
        notificationIndicator.setVisibility(View.GONE);

        // unlock Image
        if (FeatureFlags.showUnlockButton()) {
            // Unlock and find car share one slot, and the feature flag shows exactly one of them.
            unlockImage.setVisibility(View.VISIBLE);
            findCarImage.setVisibility(View.GONE);
        } else {
            unlockImage.setVisibility(View.GONE);
            findCarImage.setVisibility(View.VISIBLE);
        }

        // Light and climate images
        if (selectedVehicle != null && selectedVehicle.supportLight()) {
            // With light support, light-on and both dividers show, and the third slot goes to
            // light-off, to climate-on for an EV, or stays empty.
            lightOnImage.setVisibility(View.VISIBLE);
            leftDivider.setVisibility(View.VISIBLE);
            rightDivider.setVisibility(View.VISIBLE);

            if (FeatureFlags.supportsLightOff()) {
                lightOffImage.setVisibility(View.VISIBLE);
                climateOnImage.setVisibility(View.GONE);
            } else {
                lightOffImage.setVisibility(View.GONE);

                if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {
                    climateOnImage.setVisibility(View.VISIBLE);
                    if (getActivity() != null) {
                        // The climate dialog is created only on this branch; setupListeners,
                        // called below, wires its send listener only when it is non-null.
                        climateSettingDialog = new SDMClimateSettingDialog(getActivity());
                    }
                } else {
                    climateOnImage.setVisibility(View.GONE);
                    // INVISIBLE keeps the left divider's space, so the layout does not shift when
                    // the climate button is hidden.
                    leftDivider.setVisibility(View.INVISIBLE);
                }
            }
        } else {
            lightOffImage.setVisibility(View.GONE);
            climateOnImage.setVisibility(View.GONE);
            lightOnImage.setVisibility(View.GONE);
            leftDivider.setVisibility(View.GONE);
            rightDivider.setVisibility(View.GONE);
        }

        // Remote Control
        setRemoteOpen(SDMAppDataUtil.getInstance().isGuest() || SDMAppDataUtil.getInstance().isRemoteControlOpen());

        // The reset runs after all views are found and before the listeners are attached.
        resetRemoteState();
        setupListeners();
    }

    /**
     * Shows or hides the remote panel; the state is not saved for guests.
     */
    private void setRemoteOpen(boolean isOpen) {
        // Besides saving the state, this sets openRemoteText, which the open-remote touch listener
        // reads later to decide the next toggle.
        if (!SDMAppDataUtil.getInstance().isGuest()) {
            SDMAppDataUtil.getInstance().setRemoteControlOpen(isOpen);
        }

        if (isOpen) {
            AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                    null, null, "overview", "remote", "swipe", "open_remote");

            openRemoteImage.setImageResource(R.mipmap.btn_close_remote);
            openRemoteText.setText(getString(R.string.app_home_cv_remote_btn_close_remote));
            leftLayout.setVisibility(View.VISIBLE);
            rightLayout.setVisibility(View.VISIBLE);
            leftLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_open_remote));
            rightLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_open_remote));
        } else {
            openRemoteImage.setImageResource(R.mipmap.btn_open_remote);
            openRemoteText.setText(getString(R.string.app_home_cv_remote_btn_open_remote));
            leftLayout.setVisibility(View.GONE);
            rightLayout.setVisibility(View.GONE);
            leftLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_close_remote));
            rightLayout.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_close_remote));
        }
    }

    private void setupListeners() {
        // Tapping a card opens its detail through handleAlertClick; tapping its right image runs
        // handleAlertAction instead.
        notificationAdapter.setItemClickListener(position -> {
            AnalyticsTracker.trackPoiAction("remote", null, null, null, null,
                    null, null, "overview", "notifications", "button", "view_notification_detail");
            handleAlertClick(notificationAdapter.getItem(position));
        });

        notificationAdapter.setRightImageClickListener(position -> handleAlertAction(notificationAdapter.getItem(position)));

        // An upward move of more than 25 px tries to open the panel, and a downward move tries to
        // close it. Only the first crossing in a gesture counts, because touchState becomes 2. A
        // release without a swipe calls setRemoteOpen using a comparison of the open-remote label.
        openRemoteLayout.setOnTouchListener((v, event) -> {
            LogUtil.debug("onTouch", "MotionEvent = " + event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchState = 0;
                    touchStartY = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    float moveY = event.getY();
                    if (moveY - touchStartY < 0
                            && Math.abs(moveY - touchStartY) > 25
                            && touchState == 0) {
                        touchState = 2;
                        if (openRemoteText.getText().toString().equals(getString(R.string.app_home_cv_remote_btn_open_remote))) {
                            setRemoteOpen(true);
                        }
                    } else if (moveY - touchStartY > 0
                            && Math.abs(moveY - touchStartY) > 25
                            && touchState == 0) {
                        touchState = 2;
                        if (openRemoteText.getText().toString().equals(getString(R.string.app_home_cv_remote_btn_close_remote))) {
                            setRemoteOpen(false);
                        }
                    }
                    break;

                case MotionEvent.ACTION_UP:
                    if (touchState == 0) {
                        boolean isOpenRemote = openRemoteText.getText().toString().equals(getString(R.string.app_home_cv_remote_btn_open_remote));
                        setRemoteOpen(isOpenRemote);
                    }
                    break;
            }

            // Returning true consumes ACTION_DOWN, so this view keeps receiving the MOVE and UP
            // events of the gesture.
            return true;
        });

        updateTouchListeners();

        // Skipped when no climate dialog was created in bindViews.
        if (climateSettingDialog != null) {
            climateSettingDialog.setSendListener(this::loadHvacSettings);
        }
    }

    /**
     * Attaches this fragment's onTouch only to buttons whose feature flag or availability check
     * allows an action; a null listener makes the button ignore presses. resetRemoteUi calls this
     * again so availability changes take effect.
     */
    private void updateTouchListeners() {
        // Circle progress view
        if (FeatureFlags.canRemoteCharge() || FeatureFlags.canRemoteEngine()) {
            progressView.setOnTouchListener(this);
        } else {
            progressView.setOnTouchListener(null);
        }

        // Unlock button
        if (ClimateAvailability.isUnlockAvailable()) {
            unlockImage.setOnTouchListener(this);
        } else {
            unlockImage.setOnTouchListener(null);
        }

        // Find car button (always enabled)
        findCarImage.setOnTouchListener(this);

        // Lock button
        if (ClimateAvailability.isLockAvailable()) {
            lockImage.setOnTouchListener(this);
        } else {
            lockImage.setOnTouchListener(null);
        }

        // Light-on button
        if (ClimateAvailability.isLightOnAvailable()) {
            lightOnImage.setOnTouchListener(this);
        } else {
            lightOnImage.setOnTouchListener(null);
        }

        // Light-off button
        if (ClimateAvailability.isLightOffAvailable()) {
            lightOffImage.setOnTouchListener(this);
        } else {
            lightOffImage.setOnTouchListener(null);
        }

        // Climate-on button
        if (ClimateAvailability.isClimateOnAvailable()) {
            climateOnImage.setOnTouchListener(this);
        } else {
            climateOnImage.setOnTouchListener(null);
        }
    }

    /**
     * Used when neither remote charge nor remote engine is allowed: the top label is cleared (an
     * empty string, not null, so it does change) and the bottom label shows the center name at 20
     * sp.
     */
    private void showEmptyStatus() {
        setStatusText("", VehicleHelper.getCenterName(), 20);
    }

    /**
     * Package-level because most callbacks call it after they change SDMInboxDataUtil. It rebuilds
     * the pager from filterCVHomeAlert, or shows the empty text when that list is empty.
     */
    final void refreshNotifications() {
        try {
            List<Object> inboxInfoList = SDMInboxDataUtil.getInstance().filterCVHomeAlert();

            if (inboxInfoList.size() > 0) {
                notificationAdapter.setItems(inboxInfoList);
                // Setting the adapter again makes the pager rebuild its pages with the new items,
                // and the indicator is bound to it again.
                notificationPager.setAdapter(notificationAdapter);
                notificationIndicator.setViewPager(notificationPager);

                noNotificationText.setVisibility(View.GONE);
                notificationPager.setVisibility(View.VISIBLE);
                // The indicator dots appear only for two or more cards; with one card they stay
                // hidden.
                if (inboxInfoList.size() > 1) {
                    notificationIndicator.setVisibility(View.VISIBLE);
                } else {
                    notificationIndicator.setVisibility(View.GONE);
                }
            } else {
                noNotificationText.setVisibility(View.VISIBLE);
                notificationPager.setVisibility(View.GONE);
                notificationIndicator.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Any failure is only printed, and the pager keeps its previous state.
            e.printStackTrace();
        }
    }

    /**
     * Handles a tap on the right image. Inbox items are marked read with a progress dialog, and
     * Conductor messages (Message2) are dismissed. Null and any other type are ignored.
     */
    private void handleAlertAction(Object tarObject) {
        if (tarObject == null) return;

        if (tarObject instanceof SDMInboxInfo) {
            SDMInboxInfo inboxInfo = (SDMInboxInfo) tarObject;
            // Passing true shows a progress dialog while the read request runs.
            markInboxRead(inboxInfo, true);
        } else if (tarObject instanceof Message2) {
            Message2 messageInfo = (Message2) tarObject;

            dismissConductorAlert(messageInfo);
        }
    }

    /**
     * Opens the detail for a tapped card, based on its type. An inbox item is marked read without
     * progress, and its detail opens unless it is in the activity-history group without
     * showDetail. A Message2 is fetched first. A recall is fetched again with isClick true, so
     * RecallAlertCallback opens it. A charge session opens the charge-status screen. Null and
     * other types are ignored.
     */
    private void handleAlertClick(Object tarObject) {
        if (tarObject == null) return;

        if (tarObject instanceof SDMInboxInfo) {
            SDMInboxInfo inboxInfo = (SDMInboxInfo) tarObject;
            markInboxRead(inboxInfo, false);

            if (getActivity() != null && inboxInfo.getActionType() != null) {
                if (!InboxHelper.isActivityHistoryGroup(inboxInfo.getActionType()) || inboxInfo.isShowDetail()) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SDMInboxDetailActivity.class);
                    intent.putExtra("inboxInfo", inboxInfo);
                    startActivity(intent);
                }
            }
        } else if (tarObject instanceof Message2) {
            Message2 messageInfo = (Message2) tarObject;

            if (getActivity() != null) {
                openConductorInbox(messageInfo);
            }
        } else if (tarObject instanceof SDMRecallDetail) {
            fetchRecallAlert(true);
        } else if (tarObject instanceof SDMCPChargeSession) {
            if (getActivity() != null) {
                startActivity(new Intent(getActivity(), SDMCPChargeStatusActivity.class));
            }
        }
    }

    /**
     * The id is sent first, then the local copy is marked read and the pager redrawn, so the card
     * disappears at once.
     */
    private void dismissConductorAlert(Message2 messageInfo) {
        ConductorUtils.sendMessageId(messageInfo.getMessageId());
        SDMInboxDataUtil.getInstance().readConductorHomeAlertInfo(messageInfo.getMessageId());

        refreshNotifications();
    }

    /**
     * Progress is dismissed in every callback. When msgInfo is null or the activity is gone, no
     * detail opens and the alert stays unread.
     */
    private void openConductorInbox(Message2 messageInfo) {
        showProgress();

        ConductorUtils.fetchDataByKey(messageInfo.getMessageId(), (msgInfo, result) -> {
            dismissProgress();

            if (msgInfo != null && getActivity() != null) {
                dismissConductorAlert(messageInfo);

                Intent intent = new Intent();
                intent.setClass(getActivity(), SDMInboxConductorDetailActivity.class);
                intent.putExtra("inboxInfo", msgInfo);
                startActivity(intent);
            }
        });
    }

    /**
     * Update the message status to read.
     */
    private void markInboxRead(SDMInboxInfo inboxInfo, boolean showResult) {
        if (showResult) {
            showProgress();
        }

        // The request takes a list, so a single id model is built for this one item.
        List<SDMInboxIdModel> readInfoIdList = new ArrayList<>();
        SDMInboxIdModel inboxIdModel = new SDMInboxIdModel();
        inboxIdModel.setInboxId(inboxInfo.getInboxId());
        readInfoIdList.add(inboxIdModel);

        // The status value 1 is passed as is; on success InboxReadCallback marks the local copy
        // read and redraws the pager.
        new SDMRemoteViewModel(this).updateInboxStatus(readInfoIdList,
                1, new InboxReadCallback(this, showResult, inboxInfo));
    }

    public static GeneralRemoteFragment newInstance() {
        return new GeneralRemoteFragment();
    }

    /**
     * Skipped when detached or finishing. Success only redraws notifications, and errors are
     * ignored by ChargeStatusCallback.
     */
    private void checkCpChargeStatus() {
        if (getActivity() == null || getActivity().isFinishing()) return;

        SDMPoiSearchViewModel viewModel = new SDMPoiSearchViewModel(getActivity());
        viewModel.validateVin(new ChargeStatusCallback(this));
    }

    /**
     * A null label is left unchanged. The size always applies to the bottom label, and the spacing
     * is chosen from the bottomText argument, which shadows the field of the same name.
     */
    private void setStatusText(String topText, String bottomText, int textSize) {
        if (topText != null) {
            this.topText.setText(topText);
        }

        if (bottomText != null) {
            this.bottomText.setText(bottomText);
        }

        this.bottomText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        adjustLetterSpacing(bottomText);
    }

    /**
     * More than 10 characters gives 0.04 and anything else, null included, gives 0.07. For
     * example, an 11-character label gets 0.04 and an 8-character one gets 0.07.
     */
    private void adjustLetterSpacing(String text) {
        if (text != null && text.length() > 10) {
            bottomText.setLetterSpacing(0.04F);
        } else {
            bottomText.setLetterSpacing(0.07F);
        }
    }

    /**
     * true shows start on top and stop below, false the reverse. engineRunning is stored even when
     * the activity is gone, so the next refreshPressState can restore the labels. Example:
     * setEngineState(true) puts the stop string in bottomText, and toggleEngine then reads it
     * back.
     */
    private void setEngineState(boolean isStop) {
        engineRunning = isStop;
        try {
            if (getActivity() != null && !getActivity().isFinishing()) {
                String topStr;
                String bottomStr;
                if (isStop) {
                    topStr = getString(R.string.app_home_cv_remote_btn_start);
                    bottomStr = getString(R.string.app_home_cv_remote_btn_stop);
                } else {
                    topStr = getString(R.string.app_home_cv_remote_btn_stop);
                    bottomStr = getString(R.string.app_home_cv_remote_btn_start);
                }
                setStatusText(topStr, bottomStr, 28);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the press hint and progress, restores the engine labels and puts back the idle icons.
     */
    private void resetRemoteState() {
        refreshPressState();
        updateButtonImages();
    }

    private void refreshPressState() {
        resetProgress();
        pressText.setVisibility(View.GONE);

        // With charge allowed, the hint line becomes a white charge label; otherwise it stays
        // hidden.
        if (FeatureFlags.canRemoteCharge() || FeatureFlags.canRemoteEngine()) {
            if (FeatureFlags.canRemoteCharge()) {
                pressText.setText(getString(R.string.app_home_cv_lab_charge));
                pressText.setVisibility(View.VISIBLE);
                pressText.setTextColor(getContext().getColor(android.R.color.white));
            }

            setEngineState(engineRunning);
        } else {
            showEmptyStatus();
        }
    }

    /**
     * Zeroes the bar and restores its idle background colour; the colour needs a live activity and
     * a context.
     */
    private void resetProgress() {
        if (progressView != null) {
            progressView.setProgress(0);

            if (getActivity() != null && !getActivity().isFinishing() && getContext() != null) {
                progressView.setProgressBackgroundColor(getContext().getColor(R.color.colorb7ffffff));
            }
        }
    }

    /**
     * Public entry point that also reattaches the touch listeners, so availability changes made
     * elsewhere reach the buttons.
     */
    public void resetRemoteUi() {
        resetRemoteState();
        updateTouchListeners();
    }

    public void setRemoteListener(CancelCallback remoteListener) {
        this.remoteListener = remoteListener;
    }

    /**
     * Drops any hold in progress; the panel is redrawn only if the bar had moved off 0.
     */
    private void stopRemoteProgress() {
        cancelPressTimers();
        cancelProgressTimers();

        if (progressView != null && progressView.getProgress() > 0) {
            resetRemoteState();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stopping the countdown here keeps onFinish from changing labels after the fragment is
        // destroyed.
        cancelEngineTimer();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Any change of scroll state drops a hold in progress.
        stopRemoteProgress();
    }

    @Override
    public void onPageScrolled(int position, float offSet, int positionOffsetPixels) {
        boolean scrollDown = false;
        // Example: offset 0.4 then 0.3 gives scrollDown true; if the last call had false, the hold
        // is dropped. Steady scrolling in one direction leaves the hold alone.
        if (offSet - this.lastPageOffset < 0) {
            scrollDown = true;
        }

        if (this.lastScrollDown != scrollDown) {
            stopRemoteProgress();
        }

        this.lastPageOffset = offSet;
        this.lastScrollDown = scrollDown;
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the panel and the cards each time the fragment returns to the foreground.
        resetRemoteState();
        refreshNotifications();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each onStart reloads the alert sources and, after that, may check the charge status.
        fetchHomeAlerts();

        // CP charge status while within 24 hours of a charge session start
        if (!SDMAppDataUtil.getInstance().isGuest() && FeatureFlags.supportsCpCharging()) {
            // selectedVehicle here is the one read in onViewCreated.
            if (selectedVehicle != null && selectedVehicle.isEVVehicle()
                    && SDMAppDataUtil.getInstance().in24HourOfCpStartSession()) {
                checkCpChargeStatus();
            }
        }
    }

    /**
     * Touch handler for every remote button and the progress view. A down starts the press, an up
     * or cancel ends it, and a move on the progress view may turn it into a swipe. It always
     * returns true so the view keeps getting the gesture.
     */
    @Override
    public boolean onTouch(final View view, MotionEvent motionEvent) {
        LogUtil.debug("onTouch", "motionEvent = " + motionEvent);
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchState = 0;
                touchStartY = motionEvent.getY();

                // touchState and touchStartY are set before the poll timer is armed, because the
                // poll task reads touchState.
                startRemotePress(view);
                break;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                LogUtil.debug("onTouch", "mCurrentMotionEvent = " + touchState);

                cancelPressTimers();
                cancelProgressTimers();

                // The 50 ms delay lets progress messages already queued on the main thread run
                // before the bar is zeroed, since cancelling the Timer does not remove them.
                new Handler().postDelayed(() -> resetProgress(), 50);

                // A swipe swaps the engine labels instead of a reset. Otherwise, if the hold had
                // started, the whole panel is reset after the same delay.
                if (touchState == 2) {
                    toggleEngine();
                } else if (ClimateAvailability.isRemoteRunning(currentRemote)) {
                    new Handler().postDelayed(() -> resetRemoteState(), 50);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // A swipe counts only on the progress view, only while the bar is at 1 or below,
                // only when charge or engine is allowed, and only for the first move past 50 px
                // either way. Setting touchState to 2 also stops the pending poll task from
                // starting the hold.
                if (progressView != null && progressView.getProgress() <= 1 && view.getId() == R.id.id_progress_view &&
                        (FeatureFlags.canRemoteCharge() || FeatureFlags.canRemoteEngine())) {
                    float touchCoordinateY = motionEvent.getY();

                    if (touchCoordinateY - touchStartY < 0 && Math.abs(touchCoordinateY - touchStartY) > 50 && touchState == 0) {
                        touchState = 2;
                    } else if (touchCoordinateY - touchStartY > 0 && Math.abs(touchCoordinateY - touchStartY) > 50 && touchState == 0) {
                        touchState = 2;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Flips the engine labels after a swipe. Example: if bottomText shows the stop string, isStop
     * is false, so the top label becomes stop and the bottom label start; with start shown, they
     * swap back. The comparison ignores case.
     */
    private void toggleEngine() {
        // Swipe Progress Zone
        if (FeatureFlags.canRemoteCharge() || FeatureFlags.canRemoteEngine()) {
            String btnStr = bottomText.getText().toString();
            boolean isStop = !btnStr.equalsIgnoreCase(getString(R.string.app_home_cv_remote_btn_stop));

            setEngineState(isStop);
        } else {
            showEmptyStatus();
        }
    }

    private void findCar() {
        showProgress();
        // The false argument is passed as is; FindCarCallback opens the map on success.
        new SDMRemoteViewModel(this).sendFindMyCar(false,
                new FindCarCallback(this));
    }

    private void lightsOff() {
        // Progress is shown while the request runs; HazardLightOffCallback reports the result.
        showProgress();
        new SDMRemoteViewModel(this).requestRemoteLock(new HazardLightOffCallback(this));
    }

    /**
     * Called after the HVAC settings are saved. RemoteClimateOnCallback handles the result.
     */
    final void onHvacSettingsUpdated() {
        showProgress();
        new SDMRemoteViewModel(this).requestClimateStop(new RemoteClimateOnCallback(this));
    }

    /**
     * Send listener of climateSettingDialog. It uploads the settings held in SDMAppDataUtil, then
     * HvacSettingsSaveCallback continues the climate-on chain.
     */
    private void loadHvacSettings() {
        showProgress();
        new SDMRemoteViewModel(this).updateHvacSettings(SDMAppDataUtil.getInstance().getHvacSettings(),
                new HvacSettingsSaveCallback(this));
    }

    /**
     * duration is null when the vehicle has no light picker.
     */
    private void sendLightCommand(Integer duration) {
        showProgress();
        new SDMRemoteViewModel(this).sendHazardLights(duration, new HazardLightOnCallback(this));
    }

    /**
     * Package-level static bridge that lets other classes reach the private sendLightCommand.
     */
    static void forwardLightCommand(GeneralRemoteFragment owner, Integer duration) {
        owner.sendLightCommand(duration);
    }

    private void startCharge() {
        // Charge start and stop run without the enrollment check that engine start uses.
        showProgress();
        new SDMRemoteViewModel(this).requestRemoteCharge(new ChargeStartCallback(this));
    }

    private void stopCharge() {
        showProgress();
        new SDMRemoteViewModel(this).requestRemoteChargeStop(new ChargeStopCallback(this));
    }

    /**
     * Door Lock
     */
    private void doorLock() {
        showProgress();
        new SDMRemoteViewModel(this).requestRemoteDoorLock(new DoorLockCallback(this));
    }

    /**
     * Door Unlock
     */
    private void doorUnlock() {
        showProgress();
        new SDMRemoteViewModel(this).requestRemoteDoorUnlock(new DoorUnlockCallback(this));
    }

    /**
     * Engine Start
     */
    private void engineStart() {
        showProgress();
        new SDMRemoteViewModel(this).requestEngineStart(new EngineStartCallback(this));
    }

    /**
     * Engine Stop
     */
    private void engineStop() {
        showProgress();
        new SDMRemoteViewModel(this).requestEngineStop(new EngineStopCallback(this));
    }

    /**
     * Set by EngineStartCallback or EngineStopCallback on success, used once by
     * onEngineStatusChanged, and cleared in selectVehicleAndReset.
     */
    RemoteEnum pendingRemote = null;

    /**
     * Applies an engine request confirmed earlier. A start shows the running labels and starts the
     * 15-minute timer; a stop shows the stopped labels and cancels the timer. Nothing happens when
     * pendingRemote is null; when remote engine is off, pendingRemote also stays set.
     */
    public void onEngineStatusChanged() {
        if (!FeatureFlags.canRemoteEngine()) return;

        if (pendingRemote == RemoteEnum.SDM_REMOTE_ENGINE_START) {
            pendingRemote = null;
            setEngineState(true);
            startEngineTimer();
        } else if (pendingRemote == RemoteEnum.SDM_REMOTE_ENGINE_STOP) {
            pendingRemote = null;
            setEngineState(false);
            cancelEngineTimer();
        }
    }

    /**
     * Starts the three notification loads: ConductorUtils messages, the inbox list and recalls.
     * Each path ends in refreshNotifications, so the pager can redraw up to three times. The value
     * 2 is passed as is.
     */
    public void fetchHomeAlerts() {
        ConductorUtils.fetchMessages(ConductorMessageSearchEnum.MESSAGE_HOME_ALERT, (msgList, result) -> refreshNotifications());

        // Only fetch the inbox alert messages for Home Alerts
        new SDMRemoteViewModel(this).fetchInboxList(2, InboxHelper.getAllGroupCodes(),
                new InboxListCallback(this));

        // fetch recall alert
        fetchRecallAlert(false);
    }

    /**
     * Skipped for guests, when the recall flag is off, or without a vehicle or VIN. isClick true
     * shows progress and lets RecallAlertCallback open the detail screen.
     */
    private void fetchRecallAlert(boolean isClick) {
        if (!FeatureFlags.supportsRecallAlert() || SDMAppDataUtil.getInstance().isGuest()) return;
        if (selectedVehicle == null || TextUtils.isEmpty(selectedVehicle.getVin())) return;

        if (isClick) {
            showProgress();
        }
        new SDMVehicleViewModel(this).getRecalls(selectedVehicle.getVin(), new RecallAlertCallback(this, isClick));
    }
}
