package com.talrevia.mymazda.activities.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.common.SDMWebViewerActivity;
import com.talrevia.mymazda.activities.menu.SDMMyServiceActivity;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMSerializableMap;
import com.talrevia.mymazda.models.contents.SDMContentIntentParam;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.BackendServer;
import standin.StandInServers;

/** A dealer's service page on a single-sign-on domain opens signed on, with the user's token. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class SingleSignOnTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @After
    public void forgetTheCountry() {
        SDMAppDataUtil.getInstance().setLocalConfig(null);
    }

    // with the contents sign-in loads: the service page opens through the sign-on page with the bearer token,
    // and the sign-on page lets that bearer on to the dealer's page
    @Test
    public void servicePageOpensSignedOnWithTheUsersToken() throws Exception {
        AppDriver driver = new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        TestSession.chooseCountry("GB");
        BackendServer.Vehicle onServer = TestSession.onServer(servers, car.getVin());
        String dealerBefore = onServer.preferredDealer;
        onServer.preferredDealer = "30001";
        try {
            Activity services = driver.launch(SDMMyServiceActivity.class);
            // what sign-in and start-up load: the contents (with the sign-on domains) and the market's service settings
            new SDMRemoteViewModel((FragmentActivity) services).fetchQuickLinkContents(null, new ApiCallback<SDMContentsResponse>());
            new SDMRemoteViewModel((FragmentActivity) services).refreshProperties(true);
            driver.settle();
            Activity schedule = driver.click(services.findViewById(R.id.id_services_schedule_layout));
            Activity page = driver.click(schedule.findViewById(R.id.id_maintenance_btn_request_service));

            assertEquals(SDMWebViewerActivity.class, page.getClass());
            String url = ((SDMContentIntentParam) page.getIntent().getSerializableExtra("ContentIntentParams")).getUrl();
            String bearer = ((SDMSerializableMap) page.getIntent().getSerializableExtra("extraHeader")).getMap().get("Authorization");
            assertTrue(url, url.startsWith("http://127.0.0.1:" + StandInServers.BACKEND_PORT + "/sso/login?target=https%3A%2F%2Fdealer30001.example"));
            HttpURLConnection signOn = (HttpURLConnection) new URL(url).openConnection();
            signOn.setInstanceFollowRedirects(false);
            signOn.setRequestProperty("Authorization", bearer);
            assertEquals(302, signOn.getResponseCode());
            assertTrue(signOn.getHeaderField("Location"), signOn.getHeaderField("Location").startsWith("https://dealer30001.example/service?vin=" + car.getVin()));
        } finally {
            onServer.preferredDealer = dealerBefore;
            SDMAppDataUtil.getInstance().setContentsResponse(null);
        }
    }
}
