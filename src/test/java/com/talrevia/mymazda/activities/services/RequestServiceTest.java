package com.talrevia.mymazda.activities.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMWebViewerActivity;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.List;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

/** Request service (Europe): the preferred dealer's service request page opens. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RequestServiceTest {
    /**
     * Shared by the class; its backend's vehicles and recorded service requests are read and
     * changed in place.
     */
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetTheCountry() {
        // Clears the market that chooseCountry stores, which would otherwise carry into the next
        // test.
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // UK: My services -> Maintenance schedule -> Request service: the page the dealer made for this car's request opens
    @Test
    public void requestServiceOpensTheDealersPage() {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.chooseCountry("GB");
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        // Kept so the finally block can hand the car back its own dealer whatever the test's
        // outcome.
        String dealerBefore = onServer.preferredDealer;
        onServer.preferredDealer = "30001";
        SDMAppDataUtil.getInstance().setContentsResponse(null); // no single-sign-on domains known
        try {
            Activity services = driver.launch(SDMMyServiceActivity.class);
            // the market's service settings, as start-up loads them
            new SDMRemoteViewModel((FragmentActivity) services).refreshProperties(true);
            // Lets the properties load finish before the schedule screen reads them.
            driver.settle();
            Activity schedule = driver.click(services.findViewById(R.id.id_services_schedule_layout));
            Activity page = driver.click(schedule.findViewById(R.id.id_maintenance_btn_request_service));

            assertEquals(SDMWebViewerActivity.class, page.getClass());
            List<JsonObject> asked = servers.backend.serviceRequests;
            // The newest request on the backend is the one this click made.
            JsonObject request = asked.get(asked.size() - 1);
            assertEquals("30001", request.get("dealerId").getAsString());
            SDMContentIntentParam shown = (SDMContentIntentParam) page.getIntent().getSerializableExtra("ContentIntentParams");
            // With no sign-on domains known, the URL is shown as the backend returned it, with no
            // sign-on page in front. It begins with dealer 30001's service address for this car's
            // VIN.
            assertEquals(request.get("url").getAsString(), shown.getUrl());
            assertTrue(shown.getUrl(), shown.getUrl().startsWith("https://dealer30001.example/service?vin=" + car.getVin()));
        } finally {
            onServer.preferredDealer = dealerBefore;
        }
    }
}
