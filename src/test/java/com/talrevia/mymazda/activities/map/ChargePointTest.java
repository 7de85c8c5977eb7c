package com.talrevia.mymazda.activities.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.map.SDMCVPOIListView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.StandInServers;

// Charging on the charge network (US) from the car map's charge tab. The screen is tall, as in MapPlacesTest.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rUS-h1600dp")
public class ChargePointTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetCountry() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // a linked account: the station offers "start charge"; started, the plugged-in car charges there, the status
    // screen shows the session's energy and cost, and "stop" ends the session on the network
    @Test
    public void startChargeShowsTheSessionAndStopEndsIt() {
        TestSession.chooseCountry("US");
        SDMUserVehicleItem ev = TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        BackendServer.Vehicle car = TestSession.onServer(servers, ev.getVin());
        car.plugged = true;
        SDMAppDataUtil.getInstance().setCpUserStatus(null);
        SDMAppDataUtil.getInstance().setCpChargeSession(null);
        AppDriver driver = new AppDriver();
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        try {
            driver.click(map.findViewById(R.id.id_tab_charge));
            // what a tap on the first row does (checkChargeStation: the account's status, then showPoiDetail), short
            // of selecting its pin on the Google map, which is the host's and not drawn under Robolectric
            new SDMPoiSearchViewModel(map).fetchUserStatus(true, null);
            driver.settle();
            map.poiDetailView.setData(((SDMCVPOIListView) map.findViewById(R.id.id_poi_list_view)).getPoiItem(0), map.mapTab, 1, null);
            Button charge = map.poiDetailView.findViewById(R.id.id_cp_charge_btn);
            assertEquals(map.getString(R.string.app_map_cp_charge_btn_start_charge), charge.getText().toString());

            driver.click(charge);
            BackendServer.ChargePointAccount account = servers.backend.chargePoint.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid);
            JsonObject session = account.session;
            assertEquals("CHARGING", session.get("chargingStatus").getAsString());
            assertEquals(car.vin, session.get("vin").getAsString());
            // half an hour on, as the next poll sees it
            session.addProperty("start", Instant.now().minus(30, ChronoUnit.MINUTES).truncatedTo(ChronoUnit.SECONDS).toString());
            map.startPolling(5000L);
            driver.settle();
            assertEquals(map.getString(R.string.app_map_cp_charge_lab_status_charging), charge.getText().toString());

            Activity status = driver.click(charge);
            assertEquals(SDMCPChargeStatusActivity.class, status.getClass());
            List<String> shown = AppDriver.visibleTexts(status.getWindow().getDecorView());
            // 50 kW for half an hour (and the seconds the poll took), at 0.35 a kWh
            String energy = shown.stream().filter(t -> t.endsWith(" kWh")).findFirst().orElse("none");
            double kwh = Double.parseDouble(energy.replace(" kWh", ""));
            assertTrue(shown.toString(), kwh >= 25.0 && kwh < 25.5);
            assertTrue(shown.toString(), shown.contains(String.format(Locale.US, "$%.2f", kwh * 0.35)));

            driver.click(status.findViewById(R.id.id_cp_stop_charge_btn));
            driver.clickOnDialog(R.id.id_dialog_ok_btn); // stop charge
            assertEquals("COMPLETED", session.get("chargingStatus").getAsString());
        } finally {
            map.stopPolling();
            car.plugged = false;
        }
    }

    // the charge filter's range, applied at 0.7, shows 0.7 when the filter opens again, and applying it again keeps 0.7
    @Test
    public void chargeFilterKeepsTheRangeApplied() {
        TestSession.chooseCountry("US");
        TestSession.signInAndSelect(v -> v.isEnrolled() && v.isEVVehicle());
        AppDriver driver = new AppDriver();
        SDMAppDataUtil.getInstance().setCurrentLocation(null);
        SDMAppDataUtil.getInstance().setCpFilterModel(null);
        SDMCVMapActivity map = (SDMCVMapActivity) driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMCVMapActivity.class)
                .putExtra("entrance", 1));
        try {
            driver.click(map.findViewById(R.id.id_tab_charge));
            driver.click(map.findViewById(R.id.id_cp_filter_layout));
            Dialog filter = ShadowDialog.getLatestDialog();
            ((SeekBar) filter.findViewById(R.id.id_cp_filter_range_seekbar)).setProgress(7);
            driver.click(filter.findViewById(R.id.id_cp_filter_apply_button));

            driver.click(map.findViewById(R.id.id_cp_filter_layout));
            String range = ((TextView) filter.findViewById(R.id.id_cp_filter_range_txt)).getText().toString();
            assertTrue(range, range.startsWith("0.7 "));
            driver.click(filter.findViewById(R.id.id_cp_filter_apply_button));
            assertEquals(0.7, SDMAppDataUtil.getInstance().getCpFilterModel().getRadius(), 1e-9);
        } finally {
            SDMAppDataUtil.getInstance().setCpFilterModel(null);
        }
    }
}
