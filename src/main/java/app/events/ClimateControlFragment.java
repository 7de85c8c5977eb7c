/*
 * Drives a climate on/off switch for the selected vehicle. It shows cached HVAC, front-defroster
 * and rear-defogger state, animates a two-button switcher, and turns presses on those buttons into
 * remote requests. climateState is first set by updateClimateUi from the cached EV status; it
 * decides which button is enlarged and guards switchClimateButton so that each press moves it only
 * once. A press held for 300 ms starts the sending dialog. That dialog's callback either sends
 * climate off, or takes the on path: fetch settings, show the setting dialog, apply the settings,
 * then send climate on. Each step's reply comes back through a callback class, and the controls
 * stay hidden until onPageSelected receives position 1.
 */
package app.events;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.address.ClimateAvailability;
import app.myvehicle.BaseFragment;
import app.util.AppUtils;
import app.util.LogUtil;

import com.bumptech.glide.Glide;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.home.SDMClimateSettingDialog;
import com.talrevia.mymazda.components.home.SDMHVACSendingDialog;
import com.talrevia.mymazda.constants.RemoteEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.talrevia.mymazda.models.ev.SDMRemoteHvacInfo;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as both page-change listener and touch listener; it is registered for touches on the two
 * buttons only through updateTouchListeners.
 */
public class ClimateControlFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, View.OnTouchListener {
    private TextView statusText;
    private ImageView fanStatusImage;
    private ImageView frontDefrosterIcon, rearDefoggerIcon, fanIcon;
    private LinearLayout hvacIconLayout;
    private ConstraintLayout switcherLayout;
    private ImageView onImage, offImage, onShadowImage, offShadowImage, switcherBg;
    private TextView onLabel, offText;
    private Animation scaleLargeAnimation, scaleSmallAnimation,
            moveRightAnimation, moveLeftAnimation, fadeInAnimation, fadeOutAnimation, bottomInAnimation;
    /**
     * At most one long-press timer is pending at a time; cancelTimer clears it before a new one is
     * made and on every release.
     */
    private Timer timer;
    /**
     * Position and time of the last ACTION_DOWN, compared on ACTION_UP to tell a tap from a drag.
     */
    private float touchDownX, touchDownY;
    private long touchDownTime;
    /**
     * Null until the first updateClimateUi call. After that it is ON or OFF, naming the button
     * shown enlarged, and each successful switch flips it.
     */
    private RemoteEnum climateState;
    /**
     * Both dialogs stay null if bindViews runs without an attached activity.
     */
    private SDMHVACSendingDialog hvacSendingDialog;
    /**
     * Package-private so that FetchHvacCallback can load and show it.
     */
    SDMClimateSettingDialog climateSettingDialog;

    public static ClimateControlFragment newInstance() {
        return new ClimateControlFragment();
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without attaching it to the container (false), because the fragment
        // machinery adds it itself.
        return inflater.inflate(R.layout.fragment_climate_control, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Animations must be loaded before bindViews, since bindViews ends in updateClimateUi,
        // which starts them through switchClimateBottomUi.
        initAnimations();
        bindViews(view);
    }

    @Override
    public void onPageScrolled(
            int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Any exception is printed and swallowed, such as a null view when this runs before
        // bindViews.
        try {
            // Position 1 shows the three control groups and slides them in. Any other page hides
            // them with INVISIBLE, so they keep their layout space.
            if (position == 1) {
                statusText.setVisibility(View.VISIBLE);
                hvacIconLayout.setVisibility(View.VISIBLE);
                switcherLayout.setVisibility(View.VISIBLE);
                statusText.startAnimation(bottomInAnimation);
                hvacIconLayout.startAnimation(bottomInAnimation);
                switcherLayout.startAnimation(bottomInAnimation);
            } else {
                switcherLayout.setVisibility(View.INVISIBLE);
                hvacIconLayout.setVisibility(View.INVISIBLE);
                statusText.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // ACTION_DOWN must return true so that this view keeps receiving MOVE, UP and CANCEL
            // for the same gesture; it also arms the 300 ms long press.
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = motionEvent.getX();
                touchDownY = motionEvent.getY();
                startLongPressTimer(view.getId());
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moves are not consumed and do not cancel the pending long press, so a finger
                // held anywhere for 300 ms still switches.
                return false;
            case MotionEvent.ACTION_UP:
                // If the long press already fired, this second switch returns early because
                // climateState has flipped. Example: pressing the on image with state OFF, the
                // timer sets ON, and on release the check finds ON and does nothing.
                if (isTapGesture(
                        touchDownTime,
                        touchDownX,
                        motionEvent.getX(),
                        touchDownY,
                        motionEvent.getY())) {
                    switchClimateButton(view.getId());
                }
                // Every release cancels the timer and closes the sending dialog, whether or not it
                // was a tap.
                dismissHvacDialog();
                return true;
            case MotionEvent.ACTION_CANCEL:
                dismissHvacDialog();
                return true;
            default:
                return false;
        }
    }

    /**
     * Counts as a tap when at least 10 ms passed since the press and the finger moved under 200 px
     * on each axis. Example: down at (50,50), up at (120,300) after 80 ms gives dx 70 and dy 250,
     * so it is not a tap.
     */
    private boolean isTapGesture(
            long touchDownTime, float downX, float upX, float downY, float upY) {
        long touchTime = System.currentTimeMillis() - touchDownTime;
        boolean isQuickTap = touchTime >= 10;
        float gestureDistanceX = Math.abs(downX - upX);
        float gestureDistanceY = Math.abs(downY - upY);
        return isQuickTap
                && gestureDistanceX < 200f
                && gestureDistanceY < 200f;
    }

    // A press held for 300 ms switches the button and starts the sending dialog.
    private void startLongPressTimer(int viewId) {
        // Clears any earlier timer so that only one long press can be pending.
        cancelTimer();
        // Daemon timer, so its thread does not keep the process alive.
        timer = new Timer(true);
        timer.schedule(
                new TimerTask() {
                    @Override
                    public void run() {
                        // The TimerTask runs on the timer thread; posting through onImage moves
                        // the view changes onto the UI thread. startSending receives climateState
                        // as it stands after the switch, whether or not the switch changed it.
                        onImage.post(
                                () -> {
                                    switchClimateButton(viewId);
                                    hvacSendingDialog.startSending(climateState);
                                });
                    }
                }, 300);
    }

    private void switchClimateButton(int viewId) {
        LogUtil.debug("SDMClimateControlFragment", "switchClimateButton");
        // The on image acts only when state is OFF, and every other view id only when state is ON.
        // A press on the side already selected returns without animating.
        if (viewId == R.id.id_climate_control_on_image) {
            if (climateState != RemoteEnum.SDM_REMOTE_CLIMATE_OFF) {
                return;
            }
            climateState = RemoteEnum.SDM_REMOTE_CLIMATE_ON;
        } else {
            if (climateState != RemoteEnum.SDM_REMOTE_CLIMATE_ON) {
                return;
            }
            climateState = RemoteEnum.SDM_REMOTE_CLIMATE_OFF;
        }
        switchClimateBottomUi();
    }

    private void cancelTimer() {
        // A cancelled java.util.Timer cannot schedule again, so the field is nulled and the next
        // press builds a new one.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    private void initAnimations() {
        scaleLargeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_large);
        // setFillAfter keeps each view at its end state (scaled, moved or faded) once the
        // animation ends; without it the switcher would snap back.
        scaleLargeAnimation.setFillAfter(true);
        scaleSmallAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_scale_small);
        scaleSmallAnimation.setFillAfter(true);
        moveRightAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_climate_control_move_right);
        moveRightAnimation.setFillAfter(true);
        moveLeftAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_climate_control_move_left);
        moveLeftAnimation.setFillAfter(true);
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_in);
        fadeInAnimation.setFillAfter(true);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_fade_out);
        fadeOutAnimation.setFillAfter(true);
        // No fill-after here, as this animation only slides views into their normal place.
        bottomInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.anim_climate_controll_bottom_in);
    }

    private void switchClimateBottomUi() {
        LogUtil.debug("SDMClimateControlFragment", "switchClimateBottomUI");
        // While climateState is null neither branch runs. The OFF branch mirrors every step of the
        // ON branch.
        if (climateState == RemoteEnum.SDM_REMOTE_CLIMATE_ON) {
            onImage.startAnimation(scaleLargeAnimation);
            offImage.startAnimation(scaleSmallAnimation);
            switcherBg.startAnimation(moveLeftAnimation);
            onShadowImage.startAnimation(fadeInAnimation);
            offShadowImage.startAnimation(fadeOutAnimation);
            onLabel.startAnimation(fadeOutAnimation);
            offText.startAnimation(fadeInAnimation);
            // Background alpha shows whether the selected side is available: 1 when enabled, 0.3
            // when not.
            if (ClimateAvailability.isClimateOnEnabled()) {
                switcherBg.setAlpha(1f);
            } else {
                switcherBg.setAlpha(.3f);
            }
        } else if (climateState == RemoteEnum.SDM_REMOTE_CLIMATE_OFF) {
            offImage.startAnimation(scaleLargeAnimation);
            onImage.startAnimation(scaleSmallAnimation);
            switcherBg.startAnimation(moveRightAnimation);
            onShadowImage.startAnimation(fadeOutAnimation);
            offShadowImage.startAnimation(fadeInAnimation);
            onLabel.startAnimation(fadeInAnimation);
            offText.startAnimation(fadeOutAnimation);
            if (ClimateAvailability.isClimateOffEnabled()) {
                switcherBg.setAlpha(1f);
            } else {
                switcherBg.setAlpha(.3f);
            }
        }
    }

    /**
     * Public entry that re-reads the cached status and re-applies per-button availability.
     */
    public void refreshUi() {
        updateClimateUi();
        updateTouchListeners();
    }

    private void bindViews(View view) {
        // The dialogs need an activity to be built; without one they stay null and
        // setupDialogCallbacks skips them.
        if (getActivity() != null) {
            hvacSendingDialog = new SDMHVACSendingDialog(getActivity());
            climateSettingDialog = new SDMClimateSettingDialog(getActivity());
        }

        statusText = view.findViewById(R.id.id_climate_control_status_text);
        frontDefrosterIcon = view.findViewById(R.id.id_hvac_front_defroster_icon);
        rearDefoggerIcon = view.findViewById(R.id.id_hvac_rear_defogger_icon);
        fanIcon = view.findViewById(R.id.id_hvac_fan_icon);
        fanStatusImage = view.findViewById(R.id.id_climate_control_fan_status_img);
        hvacIconLayout = view.findViewById(R.id.id_climate_control_hvac_icon_layout);
        onImage = view.findViewById(R.id.id_climate_control_on_image);
        offImage = view.findViewById(R.id.id_climate_control_off_image);
        onLabel = view.findViewById(R.id.id_climate_control_on_label);
        offText = view.findViewById(R.id.id_climate_control_off_text);
        switcherBg = view.findViewById(R.id.id_climate_control_switcher_bg);
        onShadowImage = view.findViewById(R.id.id_climate_control_btn_on_shadow_img);
        offShadowImage = view.findViewById(R.id.id_climate_control_btn_off_shadow_img);
        switcherLayout = view.findViewById(R.id.id_climate_control_switcher_layout);

        // Controls start hidden until onPageSelected(1) reveals them.
        switcherLayout.setVisibility(View.INVISIBLE);
        hvacIconLayout.setVisibility(View.INVISIBLE);
        statusText.setVisibility(View.INVISIBLE);

        // climateState is still null here, so this first call sets the initial state;
        // setupDialogCallbacks then attaches the touch listeners.
        updateClimateUi();
        setupDialogCallbacks();
    }

    public void updateClimateUi() {
        // A null context means the fragment is detached, so nothing is updated.
        if (getContext() == null) {
            return;
        }

        SDMEVStatusResponse statusResponse = SDMAppDataUtil.getInstance().getEvStatusInfo();
        boolean isHvac = false;
        boolean isFrontDefroster = false;
        boolean isRearDefogger = false;
        // Each flag becomes true only when its cached value is exactly 1. A missing response,
        // status, info or value leaves it false, and the null checks keep the Integer from being
        // unboxed when null.
        if (statusResponse != null) {
            SDMEVStatusModel evStatus = statusResponse.getEvStatus();
            if (evStatus != null) {
                SDMRemoteHvacInfo hvacInfo = evStatus.getRemoteHvacInfo();
                if (hvacInfo != null) {
                    isHvac = hvacInfo.getHVAC() != null && hvacInfo.getHVAC() == 1;
                    isFrontDefroster = hvacInfo.getFrontDefroster() != null && hvacInfo.getFrontDefroster() == 1;
                    isRearDefogger = hvacInfo.getRearDefogger() != null && hvacInfo.getRearDefogger() == 1;
                }
            }
        }
        // State changes only when it is unset or disagrees with the HVAC flag: running HVAC
        // selects OFF and idle selects ON. Example: HVAC 1 on the first call sets OFF and plays
        // the GIF; a second call with HVAC 1 skips both branches, so no animation replays; HVAC 0
        // later switches to ON.
        if (isHvac && (climateState == null || climateState == RemoteEnum.SDM_REMOTE_CLIMATE_ON)) {
            climateState = RemoteEnum.SDM_REMOTE_CLIMATE_OFF;
            statusText.setText(R.string.app_home_climate_control_til_climate_on);
            fanIcon.setAlpha(1.0f);
            fanStatusImage.setVisibility(View.VISIBLE);
            // Glide ties the GIF load to this fragment's lifecycle.
            Glide.with(this).asGif().load(R.drawable.anim_climate_on).into(fanStatusImage);
            switchClimateBottomUi();
        } else if (!isHvac && (climateState == null || climateState == RemoteEnum.SDM_REMOTE_CLIMATE_OFF)) {
            climateState = RemoteEnum.SDM_REMOTE_CLIMATE_ON;
            statusText.setText(R.string.app_home_climate_control_til_climate_off);
            fanIcon.setAlpha(.3f);
            // GONE also removes the fan image from layout.
            fanStatusImage.setVisibility(View.GONE);
            switchClimateBottomUi();
        }
        // Defroster and defogger icons are updated on every call, even when both state branches
        // are skipped.
        frontDefrosterIcon.setAlpha(isFrontDefroster ? 1.0f : .3f);
        rearDefoggerIcon.setAlpha(isRearDefogger ? 1.0f : .3f);
    }

    private void updateTouchListeners() {
        // A disabled button is dimmed to 0.3 and loses its listener, so onTouch never sees presses
        // on it.
        if (ClimateAvailability.isClimateOnEnabled()) {
            onImage.setAlpha(1f);
            onImage.setOnTouchListener(this);
        } else {
            onImage.setAlpha(0.3f);
            onImage.setOnTouchListener(null);
        }
        if (ClimateAvailability.isClimateOffEnabled()) {
            offImage.setAlpha(1f);
            offImage.setOnTouchListener(this);
        } else {
            offImage.setAlpha(0.3f);
            offImage.setOnTouchListener(null);
        }
    }

    private void setupDialogCallbacks() {
        if (hvacSendingDialog != null) {
            hvacSendingDialog.setCallback(
                    hvacCommand -> {
                        // An ON command starts the on path by fetching settings; any other command
                        // sends climate off.
                        if (hvacCommand == RemoteEnum.SDM_REMOTE_CLIMATE_ON) {
                            fetchHvacSettings();
                        } else {
                            sendClimateOffRequest();
                        }
                    });
        }

        if (climateSettingDialog != null) {
            // Sending from the setting dialog applies the cached settings, and on success that
            // leads on to climate on.
            climateSettingDialog.setSendListener(this::applyHvacSettings);
        }

        // Touch listeners are attached last, after the dialog callbacks exist.
        updateTouchListeners();
    }

    private void dismissHvacDialog() {
        // The timer is cancelled first so that a long press cannot fire after release.
        cancelTimer();
        if (hvacSendingDialog != null) {
            hvacSendingDialog.dismissDialog();
        }
    }

    private void sendClimateOffRequest() {
        // Shows progress, then sends the request through a fresh view model; ClimateOffCallback
        // handles the reply.
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.requestClimateStart(new ClimateOffCallback(this)); // posts remoteServices/hvacOff
    }

    private void applyHvacSettings() {
        // Sends the settings held by SDMAppDataUtil, which FetchHvacCallback stores; on success
        // SetHvacCallback calls sendClimateOnRequest.
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.updateHvacSettings(
                SDMAppDataUtil.getInstance().getHvacSettings(),
                new SetHvacCallback(this));
    }

    private void fetchHvacSettings() {
        // First step of the on path; FetchHvacCallback caches the reply and opens the setting
        // dialog.
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.fetchHvacSettings(
                new FetchHvacCallback(this));
    }

    /**
     * Package-private and final so that SetHvacCallback can call it; this is the last step of the
     * on path, and ClimateOnCallback handles its reply.
     */
    final void sendClimateOnRequest() {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.requestClimateStop(new ClimateOnCallback(this)); // posts remoteServices/hvacOn
    }

    final void showRequestSentDialog() {
        SDMUserVehicleItem selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // Both climate callbacks call this on success. No dialog is shown when the fragment has no
        // activity or the activity is finishing.
        if (getActivity() == null || getActivity().isFinishing()) return;
        // A string resource is the default, replaced by the vehicle's model name when one is set
        // and non-empty.
        String carName = getString(R.string.app_map_lab_car_position);
        if (selectedVehicle != null && !TextUtils.isEmpty(selectedVehicle.getModelName())) {
            carName = selectedVehicle.getModelName();
        }
        showDialogWithMessage(
                R.string.app_home_dg_til_remote_request,
                R.mipmap.ic_request_sent,
                R.string.app_home_dg_stil_remote_request,
                0,
                AppUtils.formatString(
                        getString(R.string.app_home_dg_ctn_remote_request), carName),
                R.string.app_ok,
                0,
                null);
    }

}
