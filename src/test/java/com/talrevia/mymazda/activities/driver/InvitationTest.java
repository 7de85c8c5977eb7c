/*
 * Drives a driver invitation end to end between two accounts against servers started once for the
 * class. The owner's AppDriver sends two invitations to one email address, one for a connected
 * non-EV car and one for an EV car. A second AppDriver signs in as the invitee, rejects the
 * invitation her home screen offers, and a third accepts the next one. The outcome is read back
 * from the usher server's message records. Bea's account must be seeded before the invitations are
 * sent so that she can sign in afterwards.
 */
package com.talrevia.mymazda.activities.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.activities.home.SDMCVHomeActivity;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;
import standin.UsherServer;

/** Driver invitations between two accounts: sent and listed by the owner, offered to the driver, who answers each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class InvitationTest {
    /**
     * Shared by every test in the class: set in startServers before the first test and stopped
     * after the last.
     */
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    /**
     * The owner's session; JUnit makes a new test instance per test method, so each test gets its
     * own driver.
     */
    private final AppDriver driver = new AppDriver();

    // the owner invites Bea for two cars (the driver list shows the invitation waiting); Bea signs in,
    // rejects the first invitation offered and accepts the next: the server holds one of each
    @Test
    public void rejectsOneInvitationAndAcceptsAnother() {
        UsherServer.Account bea = new UsherServer.Account();
        bea.email = "bea.invited@example.com";
        bea.password = StandInServers.SEED_PASSWORD;
        bea.firstName = "Bea";
        bea.lastName = "Driver";
        bea.mobile = "+15555550177";
        bea.country = "GB";
        bea.city = "Leeds";
        bea.zip = "LS1 1AA";
        // The account is stored under its own uid, and it has to be there before sign-in so Bea's
        // login on the second driver succeeds.
        servers.usher.accounts.put(bea.uid, bea);
        driver.firstRun();

        // The two predicates cannot match the same car (one needs non-EV, the other EV), so Bea
        // gets two separate invitations; only the second invite's resulting screen is checked.
        invite(TestSession.signInAndSelect(v -> v.isCVVehicle() && !v.isEVVehicle()), bea.email);
        Activity drivers = invite(TestSession.signInAndSelect(v -> v.isEVVehicle()), bea.email);
        // invite returns the screen shown after its confirm dialog.
        assertEquals(SDMDriverListActivity.class, drivers.getClass()); // the list reloaded with the invitation waiting
        assertTrue(AppDriver.visibleTexts(drivers.getWindow().getDecorView()).toString(),
                AppDriver.visibleTexts(drivers.getWindow().getDecorView()).stream().anyMatch(t -> t.contains("Bea")));

        // A separate driver, so Bea's screens are not mixed with the owner's.
        AppDriver beaDriver = new AppDriver();
        Activity login = beaDriver.launch(SDMLoginActivity.class);
        ((TextView) login.findViewById(R.id.id_login_userid_view)).setText(bea.email);
        ((TextView) login.findViewById(R.id.id_login_password_view)).setText(bea.password);
        Activity vehicles = beaDriver.click(login.findViewById(R.id.id_login_button));
        assertEquals(SDMSelectVehicleActivity.class, vehicles.getClass());
        beaDriver.click(vehicles.findViewById(R.id.id_next_button)); // her car's home offers the invitation
        assertEquals(SDMCVHomeActivity.class, beaDriver.current().getClass());
        beaDriver.clickOnDialog(R.id.id_dialog_cancel_btn); // reject
        // statuses adds one entry per matching message, so this proves exactly one REJECT
        // addressed to Bea's email.
        assertEquals(List.of("REJECT"), statuses(bea.email, "REJECT"));
        AppDriver again = new AppDriver();
        // A new driver and a new launch of the home screen, so the screen shows the remaining
        // invitation again.
        again.launch(SDMCVHomeActivity.class); // the next visit home offers the other one
        again.clickOnDialog(R.id.id_dialog_ok_btn); // accept
        // Checked again after accepting, so the accept neither removed nor duplicated the earlier
        // reject.
        assertEquals(List.of("REJECT"), statuses(bea.email, "REJECT"));
        assertEquals(List.of("COMPLETE"), statuses(bea.email, "COMPLETE"));
    }

    /** From the vehicle's driver list the owner opens the invite screen, fills it, sends it and confirms. */
    private Activity invite(SDMUserVehicleItem vehicle, String email) {
        Activity list = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMDriverListActivity.class)
                .putExtra("vehicle", vehicle));
        Activity screen = driver.click(list.findViewById(R.id.id_invite_layout));
        ((SDMInputView) screen.findViewById(R.id.id_first_name_edit)).setText("Bea");
        ((SDMInputView) screen.findViewById(R.id.id_last_name_edit)).setText("Driver");
        ((SDMInputView) screen.findViewById(R.id.id_email_or_phone_edit)).setText(email);
        driver.click(screen.findViewById(R.id.id_send_invite_button));
        // The confirm tap's result is returned to the caller, which checks it is the reloaded
        // driver list.
        return driver.clickOnDialog(R.id.id_dialog_ok_btn);
    }

    /**
     * Returns the status once per message whose receiverId and status both match, so only the
     * list's size carries information; for example, two rejected messages to Bea give ["REJECT",
     * "REJECT"], and List.of("REJECT") would then fail. Iterates under the list's own lock.
     */
    private static List<String> statuses(String receiver, String status) {
        List<String> found = new ArrayList<>();
        synchronized (servers.usher.messages) {
            for (JsonObject m : servers.usher.messages) {
                if (receiver.equals(m.get("receiverId").getAsString()) && status.equals(m.get("status").getAsString())) found.add(status);
            }
        }
        return found;
    }
}
