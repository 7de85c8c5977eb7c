package com.talrevia.mymazda.activities.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.appcompat.app.AppCompatActivity;

import app.network.ApiCallback;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.roadside.SDMRoadsideItem;
import com.talrevia.mymazda.models.roadside.SDMRoadsideRequestResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitServiceDetails;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitVehicle;
import com.talrevia.mymazda.viewmodels.SDMRoadsideViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RoadsideTest {
    private static StandInServers servers;

    // Left running: each test class has a JVM of its own, and the servers end with it.
    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    // The review screen, where the request is sent, hosts a Google map: without Play services it
    // covers itself with an error dialog whose OK closes it. So the request goes one layer down,
    // through SDMRoadsideViewModel as the review screen calls it; the status lookup by VIN, as the
    // request status screen calls it, then finds it with the returned id.
    @Test
    public void submittedRequestIsCreatedAndFoundByVin() {
        new AppDriver();
        SDMUserVehicleItem car = TestSession.signInAndSelect(v -> v.isEnrolled());
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SDMRsaSubmitRequest request = new SDMRsaSubmitRequest();
        SDMRsaSubmitVehicle vehicle = new SDMRsaSubmitVehicle();
        vehicle.setVin(car.getVin());
        vehicle.setYear(2024);
        vehicle.setModel("CX-5");
        request.setVehicle(vehicle);
        SDMRsaSubmitServiceDetails details = new SDMRsaSubmitServiceDetails();
        details.setDisablementReason("Flat tire");
        request.setServiceDetails(details);
        request.setCustid("null");

        AtomicReference<Object> sent = new AtomicReference<>();
        new SDMRoadsideViewModel(owner).submitRequest(request, answer(sent));
        Object created = TestSession.await(sent);
        assertTrue(String.valueOf(created), created instanceof SDMRoadsideRequestResponse);
        String id = ((SDMRoadsideRequestResponse) created).getRsaRequestId();
        JsonObject onServer = null;
        for (JsonObject r : servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).roadside) {
            if (r.get("rsaRequestId").getAsString().equals(id)) {
                onServer = r;
            }
        }
        assertEquals("Flat tire", onServer.get("problem").getAsString());
        assertEquals(car.getVin(), onServer.get("vin").getAsString());

        AtomicReference<Object> status = new AtomicReference<>();
        new SDMRoadsideViewModel(owner).getRoadsideByVin(car.getVin(), answer(status));
        Object found = TestSession.await(status);
        assertTrue(String.valueOf(found), found instanceof SDMRoadsideResponse);
        List<String> ids = new ArrayList<>();
        for (SDMRoadsideItem item : ((SDMRoadsideResponse) found).getRequests()) {
            ids.add(item.getRsaRequestId());
        }
        assertTrue(ids.contains(id));
    }

    private static <T> ApiCallback<T> answer(AtomicReference<Object> into) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess2(T data) {
                into.set(data);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                into.set(error.getErrorCode() + " " + error.getError());
            }
        };
    }
}
