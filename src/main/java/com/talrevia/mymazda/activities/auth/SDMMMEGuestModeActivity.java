/*
 * Runs guest mode from a horizontally paged list of carlines. On creation it marks the app as a
 * guest and asks the remote view model for jellybean models keyed by each carline body's default
 * MSC, then refreshes the list when they arrive. Tapping start reads the snapped page and requests
 * grade information for that carline and body. The first grade's default MSC is then resolved to
 * MSC information and turned into a single guest vehicle that becomes both the vehicle list and
 * the selected vehicle before the vehicle home opens. selectedCarline carries the choice from the
 * click to MscInfoCallback.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMGuestModeCarlineAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMJellybeanResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.guestmode.SDMCarlineVehicleModel;
import com.talrevia.mymazda.models.guestmode.SDMGradeInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMMSCInformationResponse;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineBodyModel;
import com.talrevia.mymazda.models.guestmode.SDMVehicleCarlineModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.List;

import app.address.VehicleHelper;
import me.relex.circleindicator.CircleIndicator2;
import lib.statusbar.StatusBarUtil;

public class SDMMMEGuestModeActivity extends SDMBaseActivity {

    private CircleIndicator2 carlineIndicator;
    private RecyclerView carlineList;
    private TextView modelText;
    private Button startButton;
    SDMGuestModeCarlineAdapter carlineAdapter;

    /**
     * Set in startGuestMode and read later by MscInfoCallback, so it must hold the carline that
     * started the current grade/MSC chain.
     */
    SDMCarlineVehicleModel selectedCarline;
    private boolean fromMenu;

    /**
     * Last step of the start chain: it turns the MSC response plus selectedCarline into the guest
     * vehicle.
     */
    private class MscInfoCallback extends RemoteResponseCallback<SDMMSCInformationResponse> {

        @Override
        public void onSuccess(SDMMSCInformationResponse response) {
            super.onSuccess(response);

            // Clears state left by any previous vehicle before the guest vehicle replaces it.
            SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();

            SDMUserVehicleItem guestModeVehicle = VehicleHelper.createVehicleFromCarline(selectedCarline, response);

            // The guest session holds exactly one vehicle, stored both as the whole list and as
            // the selection.
            List<SDMUserVehicleItem> userVehicleList = new ArrayList<>();
            userVehicleList.add(guestModeVehicle);
            SDMAppDataUtil.getInstance().setUserVehicleList(userVehicleList);

            SDMAppDataUtil.getInstance().setSelectedVehicle(guestModeVehicle);

            openVehicleHome(guestModeVehicle, true);
        }
    }

    private class GradeInfoCallback extends RemoteResponseCallback<SDMGradeInformationResponse> {

        @Override
        public void onSuccess(SDMGradeInformationResponse response) {
            // Only the first grade is used; an empty, null or null-first list stops the chain and
            // just hides the progress shown in startGuestMode.
            if (response.getGrades() != null && !response.getGrades().isEmpty() &&
                    response.getGrades().get(0) != null) {
                fetchVehicleByMsc(response.getGrades().get(0).getDefaultMsc());
            } else {
                hideProgress();
            }
        }
    }

    private class JellybeanCallback extends RemoteResponseCallback<SDMJellybeanResponse> {

        /**
         * Empty override with no super call, so a failed jellybean request leaves the list as it
         * is without the base error handling.
         */
        @Override
        public void onApiError(SDMCommonError error) {
        }

        @Override
        public void onSuccess(SDMJellybeanResponse response) {
            super.onSuccess(response);

            // enterGuestMode runs before initViews creates the adapter, so the adapter may still
            // be null when this callback runs.
            if (carlineAdapter != null) {
                carlineAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_mme_guest_mode);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        enterGuestMode();
        initViews();
    }

    private void bindClickListeners() {
        carlineAdapter.setListener(carline -> {
            // Carlines whose body has no website URL ignore the tap; otherwise the page title is
            // model and body description joined by a space.
            if (!TextUtils.isEmpty(carline.getBody().getWebsiteUrl())) {
                openWebPage(carline.getModel() + " " + carline.getBody().getDescription(),
                        carline.getBody().getWebsiteUrl(),
                        false,
                        false);
            }
        });

        // The other-model link opens the select screen, where a carline and body are chosen from
        // pickers instead of the paged list.
        bindClick(modelText, v -> startActivity(new Intent(SDMMMEGuestModeActivity.this,
                SDMMMEGuestModeSelectActivity.class)));
        bindClick(startButton, v -> startGuestMode());
    }

    private void enterGuestMode() {
        SDMAppDataUtil.getInstance().setGuest(true);
        // Missing extra counts as false, which makes onBackPressed clear the guest flag.
        fromMenu = getIntent().getBooleanExtra("fromMenu", false);

        fetchCarlineModels();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_login_btn_guest_mode));

        setLeftClickListener(this::onBackPressed);
    }

    private void initViews() {
        setupToolbar();

        modelText = findViewById(R.id.id_select_other_model_text);
        startButton = findViewById(R.id.id_start_guest_mode_button);

        carlineIndicator = findViewById(R.id.id_guest_mode_car_list_indicator);
        carlineList = findViewById(R.id.id_guest_mode_car_list);

        carlineAdapter = new SDMGuestModeCarlineAdapter(this);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        carlineList.setLayoutManager(layoutManager);
        carlineList.setAdapter(carlineAdapter);

        // PagerSnapHelper makes each fling settle on a single card, and the indicator uses the
        // same helper to know which page is shown.
        final SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(carlineList);
        carlineIndicator.attachToRecyclerView(carlineList, snapHelper);

        // The start button is enabled and fully opaque only when the adapter already has items at
        // this point; otherwise it is disabled and drawn at half opacity.
        startButton.setEnabled(carlineAdapter.getItemCount() > 0);
        if (carlineAdapter.getItemCount() <= 0) {
            startButton.setAlpha(0.5f);
        } else {
            startButton.setAlpha(1f);
        }

        bindClickListeners();
    }

    // Starts guest mode with the carline currently shown in the list
    private void startGuestMode() {
        showProgress();

        // The snapped page index picks the carline, so the vehicle started is the card in view,
        // not one the user tapped.
        int currentPosition = carlineIndicator.getSnapPosition(carlineList.getLayoutManager());
        selectedCarline = carlineAdapter.getVehicle(currentPosition);

        new SDMRemoteViewModel(this).fetchGradeInformation(selectedCarline.getId(),
                selectedCarline.getBody().getId(), new GradeInfoCallback());
    }

    private void fetchCarlineModels() {
        List<SDMVehicleCarlineModel> carlines = SDMAppDataUtil.getInstance().getCarlines();
        // Nothing is requested when the cached carline list is empty.
        if (carlines.size() > 0) {
            List<String> mscs = collectDefaultMscs(carlines);
            new SDMRemoteViewModel(this).fetchJellybeanModels(mscs, new JellybeanCallback());
        }
    }

    /**
     * Flattens carlines into their bodies' default MSCs in list order, skipping null carlines,
     * carlines without bodies, null bodies and empty MSCs; duplicates are kept. Example: carline A
     * with bodies whose MSCs are "X" and "" plus a null carline gives ["X"].
     */
    public List<String> collectDefaultMscs(List<SDMVehicleCarlineModel> carlines) {
        List<String> mscList = new ArrayList<>();
        if (carlines != null && carlines.size() > 0) {
            for (SDMVehicleCarlineModel carline : carlines) {
                if (carline != null && carline.getBodies() != null && carline.getBodies().size() > 0) {
                    for (SDMVehicleCarlineBodyModel carlineBody : carline.getBodies()) {
                        if (carlineBody != null &&
                                !TextUtils.isEmpty(carlineBody.getDefaultMsc())) {
                            mscList.add(carlineBody.getDefaultMsc());
                        }
                    }
                }
            }
        }
        return mscList;
    }

    private void fetchVehicleByMsc(String defaultMsc) {
        new SDMRemoteViewModel(this).fetchMscInformation(defaultMsc, new MscInfoCallback());
    }

    @Override
    public void onBackPressed() {
        // Guest mode is undone only when this screen began it from login; when opened from the
        // menu the guest flag is left set.
        if (!fromMenu) {
            SDMAppDataUtil.getInstance().setGuest(false);
        }

        super.onBackPressed();
    }
}
