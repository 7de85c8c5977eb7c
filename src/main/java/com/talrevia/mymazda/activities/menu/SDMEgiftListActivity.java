/*
 * Lists the eGifts for the currently selected vehicle. On create it wires the adapter, shows the
 * empty layout and starts a load. Pull-to-refresh runs the same load. Each load goes through
 * SDMVehicleViewModel with an EgiftListCallback, which fills this activity's package-private
 * fields and calls sortEgifts. Tapping an item opens SDMEgiftDetailActivity with the model as an
 * extra.
 */
package com.talrevia.mymazda.activities.menu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMEgiftAdapter;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.home.SDMEgiftModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;
import lib.statusbar.StatusBarUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class SDMEgiftListActivity extends SDMBaseActivity
        implements SDMEgiftAdapter.OnEgiftClickListener {

    /**
     * These fields are package-private because EgiftListCallback reads and writes them directly.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    LinearLayout egiftNoLayout;
    RecyclerView egiftRecyclerView;

    SDMEgiftAdapter egiftAdapter;

    /**
     * Holds the list from the last successful non-empty response; sortEgifts reorders it in place.
     */
    List<SDMEgiftModel> egifts;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_egift_list);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initViews();
    }

    private void initViews() {
        setupScreen();
    }

    private void setupScreen() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(R.string.app_my_services_lab_egifts));
        setLeftClickListener(this::finish);
        swipeRefreshLayout = findViewById(R.id.id_swipe_refresh_layout);
        egiftNoLayout = findViewById(R.id.id_egift_no_layout);
        egiftRecyclerView = findViewById(R.id.id_egift_recyclerview);

        egiftAdapter = new SDMEgiftAdapter(this);
        egiftAdapter.setListener(this);

        // The empty layout stays visible until a response brings at least one eGift.
        egiftNoLayout.setVisibility(View.VISIBLE);
        egiftRecyclerView.setVisibility(View.GONE);

        initView();
        // The spinner is turned on by hand for the first load; on a pull-to-refresh,
        // SwipeRefreshLayout shows it itself.
        swipeRefreshLayout.setRefreshing(true);
        loadEgiftList();
    }

    private void initView() {
        swipeRefreshLayout.setOnRefreshListener(this::loadEgiftList);
    }

    private void loadEgiftList() {
        SDMUserVehicleItem defaultVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        // With no selected vehicle or an empty VIN, nothing is fetched, the spinner is cleared and
        // the screen keeps its current state.
        if (defaultVehicle == null || TextUtils.isEmpty(defaultVehicle.getVin())) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        SDMVehicleViewModel vehicleViewModel = new SDMVehicleViewModel(this);
        vehicleViewModel.getEgifts(defaultVehicle.getVin(), new EgiftListCallback(this));
    }

    // Sorts by expiration date; usable eGifts first, then unavailable ones in reverse order
    final List<SDMEgiftModel> sortEgifts() {
        if (egifts != null && egifts.size() > 0) {
            // This first sort is ascending by parsed expiration date; the partition below then
            // keeps active eGifts in this order.
            egifts.sort(Comparator.comparing(o -> DateFormatUtils.parseEgiftDate(o.getExpirationDate())));
            List<SDMEgiftModel> unvailableEgifts = new ArrayList<>();
            List<SDMEgiftModel> activeEgifts = new ArrayList<>();

            for (SDMEgiftModel model : egifts) {
                String status = model.getEgiftStatus();
                switch (status) {
                    case "Void":
                    case "Expired":
                        // Inserting at index 0 reverses the sorted order. Unavailable eGifts
                        // expiring in January and then March end up as [March, January].
                        unvailableEgifts.add(0, model);
                        break;
                    case "Redeemed":
                        // A Redeemed eGift that is not isRedeemOutExpired falls through to default
                        // and is treated as active, the same rule the detail screen uses.
                        if (model.isRedeemOutExpired()) {
                            unvailableEgifts.add(0, model);
                            break;
                        }

                    default:
                        activeEgifts.add(model);
                        break;
                }
            }

            // The same list object is refilled and returned, so the adapter and the egifts field
            // share one list.
            egifts.clear();
            egifts.addAll(activeEgifts);
            egifts.addAll(unvailableEgifts);
        }

        return egifts;
    }

    @Override
    public void onEgiftClick(SDMEgiftModel model) {
        Intent intent = new Intent();
        // The key must match the one SDMEgiftDetailActivity reads with getSerializableExtra.
        intent.putExtra("egiftModel", model);
        intent.setClass(SDMEgiftListActivity.this, SDMEgiftDetailActivity.class);
        startActivity(intent);
    }


}
