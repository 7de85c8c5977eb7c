package com.talrevia.mymazda.activities.rsa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.address.LocaleUtils;
import app.address.TermsUtil;

import app.network.ApiCallback;
import app.util.AppUtils;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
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
import org.robolectric.RuntimeEnvironment;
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
        JsonObject onServer = onServer(id);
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

    // US: request, safe, the profile with a US phone, the car and its odometer, an unknown problem,
    // a typed address the geocoder finds, a location type (its code sent), review and request: the acknowledgement
    // shows the request's id and the status screen finds it for the car, with the typed address and a readable time
    @Test
    @Config(qualifiers = "en-rUS")
    public void typedAddressRequestIsAcknowledgedAndFoundByStatus() {
        AppDriver driver = new AppDriver();
        Activity problem = problemScreen(driver);
        ((RecyclerView) problem.findViewById(R.id.id_problem_list)).scrollToPosition(6); // the last row, below the screen
        Activity where = driver.click(AppDriver.tapTarget(AppDriver.find(driver.settle().getWindow().getDecorView(), problem.getResources().getStringArray(R.array.rsa_vehicle_problem_subtitle)[6])));
        Activity typed = driver.click(where.findViewById(R.id.id_new_address_layout));
        AppDriver.type(typed, R.id.id_vehicle_address1_view, "100 Harbor Blvd");
        AppDriver.type(typed, R.id.id_vehicle_city_view, "Irvine");
        AppDriver.type(typed, R.id.id_vehicle_state_view, "CA");
        AppDriver.type(typed, R.id.id_vehicle_zip_view, "92618");
        SDMRoadSideLocationMapActivity map = (SDMRoadSideLocationMapActivity) driver.click(typed.findViewById(R.id.id_show_on_map_text));
        map.onCameraMoveStarted(); // what Google's map calls once it is up
        Activity type = driver.click(driver.settle().findViewById(R.id.id_rsa_next_text));
        Activity comments = driver.click(AppDriver.tapTarget(AppDriver.find(type.getWindow().getDecorView(), "Parking lot")));
        ((EditText) comments.findViewById(R.id.id_rsa_comments_edit)).setText("Blue car by the exit");
        driver.click(comments.findViewById(R.id.id_rsa_next_text)).finish(); // to the review and back
        driver.settle();
        Activity review = driver.click(comments.findViewById(R.id.id_rsa_next_text));
        SDMRsaSubmitRequest reviewed = (SDMRsaSubmitRequest) review.getIntent().getSerializableExtra("request");
        assertEquals(1, reviewed.getServiceDetails().getComments().size()); // the comment once, not once per visit
        driver.click(review.findViewById(R.id.id_rsa_request_text));
        Activity ack = driver.clickOnDialog(R.id.id_dialog_ok_btn);
        String id = ((TextView) ack.findViewById(R.id.id_request_id_text)).getText().toString();
        String location = onServer(id).get("disablementLocation").getAsString();
        assertTrue(location, location.contains("\"GeneralParkingLot\"")); // the type code of the row picked
        Activity status = driver.click(driver.click(ack.findViewById(R.id.id_rsa_ok_text)).findViewById(R.id.id_roadside_check_status_layout));
        driver.click(status.findViewById(R.id.id_select_vehicle_view).findViewById(R.id.id_input_edit));
        driver.clickOnDialog(R.id.id_picker_done);
        Activity found = driver.click(status.findViewById(R.id.id_rsa_check_request_text));
        String listed = AppDriver.visibleTexts(found.getWindow().getDecorView()).toString();
        assertTrue(id + " in " + listed, !id.isEmpty() && listed.contains(id));
        assertTrue(listed, listed.contains("100 Harbor Blvd, Irvine, CA 92618")); // the address typed, not the request's JSON
        assertTrue(listed, listed.matches("(?s).*[A-Z][a-z]{2} \\d{1,2}, \\d{4} \\d{1,2}:\\d{2} [AP]M.*")); // a readable time, not a stamp
    }

    // US: a flat tire with a good spare and the driver with the car: the request goes on with the
    // driver at the location
    @Test
    @Config(qualifiers = "en-rUS")
    public void flatTireWithSpareKeepsTheDriverAtTheCar() {
        AppDriver driver = new AppDriver();
        Activity problem = problemScreen(driver);
        Activity detail = driver.click(AppDriver.tapTarget(AppDriver.find(problem.getWindow().getDecorView(), problem.getResources().getStringArray(R.array.rsa_vehicle_problem_subtitle)[1])));
        driver.click(detail.findViewById(R.id.id_tire_one_checkbox));
        driver.click(detail.findViewById(R.id.id_spare_tire_yes_checkbox));
        driver.click(detail.findViewById(R.id.id_tire_with_vehicle_view).findViewById(R.id.id_with_yes_checkbox));
        Activity where = driver.click(detail.findViewById(R.id.id_rsa_next_text));
        SDMRsaSubmitRequest request = (SDMRsaSubmitRequest) where.getIntent().getSerializableExtra("request");
        assertEquals("yes", request.getDisablementLocation().getCustomerAtLocation());
    }

    // US: one flat tire and no spare: the request's reason says there is no spare
    @Test
    @Config(qualifiers = "en-rUS")
    public void flatTireWithoutSpareSaysNoSpare() {
        AppDriver driver = new AppDriver();
        Activity problem = problemScreen(driver);
        Activity detail = driver.click(AppDriver.tapTarget(AppDriver.find(problem.getWindow().getDecorView(), problem.getResources().getStringArray(R.array.rsa_vehicle_problem_subtitle)[1])));
        driver.click(detail.findViewById(R.id.id_tire_one_checkbox));
        driver.click(detail.findViewById(R.id.id_spare_tire_no_checkbox));
        driver.click(detail.findViewById(R.id.id_tire_with_vehicle_view).findViewById(R.id.id_with_yes_checkbox));
        Activity where = driver.click(detail.findViewById(R.id.id_rsa_next_text));
        SDMRsaSubmitRequest request = (SDMRsaSubmitRequest) where.getIntent().getSerializableExtra("request");
        assertEquals("One Flat Tire - No spare", request.getServiceDetails().getDisablementReason());
    }

    /** US, the seeded user: request, safe, the profile with a US phone, the car and its odometer; returns the problem screen. */
    private static Activity problemScreen(AppDriver driver) {
        TestSession.chooseCountry("US");
        TestSession.signInAndSelect(v -> true);
        TermsUtil.configApp(AppUtils.readAssetText(RuntimeEnvironment.getApplication(), "config/" + LocaleUtils.getRegion() + "_config.json")); // as login does
        Activity overview = driver.launch(SDMRoadSideActivity.class);
        Activity profile = driver.click(driver.click(overview.findViewById(R.id.id_roadside_request_text)).findViewById(R.id.id_rsa_next_text));
        AppDriver.type(profile, R.id.id_rsa_phone_view, "9495550123");
        Activity vehicle = driver.click(profile.findViewById(R.id.id_rsa_next_text));
        driver.click(vehicle.findViewById(R.id.id_select_vehicle_view).findViewById(R.id.id_input_edit));
        driver.clickOnDialog(R.id.id_picker_done);
        AppDriver.type(vehicle, R.id.id_rsa_odometer_view, "12000");
        Activity problem = driver.click(vehicle.findViewById(R.id.id_rsa_next_text));
        return problem;
    }

    /** The backend stand-in's record of the seeded user's roadside request with that id, null when it holds none. */
    private static JsonObject onServer(String id) {
        JsonObject found = null;
        for (JsonObject r : servers.backend.users.get(servers.usher.byLogin(StandInServers.SEED_EMAIL).uid).roadside) {
            if (r.get("rsaRequestId").getAsString().equals(id)) {
                found = r;
            }
        }
        return found;
    }

    private static <T> ApiCallback<T> answer(AtomicReference<Object> into) {
        return new ApiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                into.set(data);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                into.set(error.getErrorCode() + " " + error.getError());
            }
        };
    }
}
