package com.talrevia.mymazda.activities.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

/** Service history: adding a service record of one of the server's service types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class ServiceRecordAddTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // My services -> Service history -> Add: the form offers the server's first type; the record saved on the
    // server carries its code and name, and the history lists it
    @Test
    public void addsAServiceRecordOfTheServersType() {
        AppDriver driver = new AppDriver();
        // no market chosen: the plain history screen (a country chosen by an earlier test stays in the store)
        SDMAppDataUtil.getInstance().setLocalConfig(null);
        SDMAppDataUtil.getInstance().setServiceTypeResponse(null);
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        servers.backend.serviceTypes.add(0, "BRK,Brake fluid");
        List<JsonObject> records = servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).serviceHistory;
        try {
            Activity services = driver.launch(SDMMyServiceActivity.class);
            Activity history = driver.click(services.findViewById(R.id.id_services_history_layout));
            Activity form = driver.click(history.findViewById(R.id.id_add_service_text));
            assertEquals(SDMServiceHistoryEditActivity.class, form.getClass());
            ((SDMInputView) form.findViewById(R.id.id_service_mileage_edit)).setText("15300");
            ((SDMInputView) form.findViewById(R.id.id_service_address_edit)).setText("Thames Side Cars");
            ((SDMInputView) form.findViewById(R.id.id_service_cost_edit)).setText("64.20");
            driver.click(form.findViewById(R.id.id_service_submit_btn));
            Activity back = driver.clickOnDialog(R.id.id_dialog_ok_btn);

            JsonObject saved = records.get(records.size() - 1);
            assertEquals(car.getVin(), saved.get("vin").getAsString());
            assertEquals("BRK", saved.get("opCode").getAsString());
            assertEquals("Brake fluid", saved.get("serviceType").getAsString());
            assertEquals("15300", saved.get("mileage").getAsString());
            assertEquals(SDMServiceHistoryActivity.class, back.getClass());
            assertTrue(AppDriver.visibleTexts(back.getWindow().getDecorView()).contains("Brake fluid"));
        } finally {
            servers.backend.serviceTypes.remove("BRK,Brake fluid");
            records.removeIf(r -> r.get("vin").getAsString().equals(car.getVin()) && "BRK".equals(r.get("opCode").getAsString()));
        }
    }
}
