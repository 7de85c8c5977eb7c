/*
 * Signs in, opens the driver invite screen for the chosen vehicle and sends an invitation. It then
 * looks for the invitee's address in the messages recorded by the sign-in server. The screen is
 * launched directly with the vehicle in its intent, not through the driver list.
 */
package com.talrevia.mymazda.activities.driver;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class DriverTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    // the owner invites a driver for the selected vehicle: the invitation waits at the sign-in server
    @Test
    public void invitesADriver() {
        AppDriver driver = new AppDriver();
        // Any vehicle qualifies; the returned item is passed on to the invite screen.
        SDMUserVehicleItem vehicle = TestSession.signInAndSelect(v -> true);
        // the driver list hands the vehicle to the invite screen
        Activity screen = driver.launch(new Intent(RuntimeEnvironment.getApplication(), SDMDriverInviteActivity.class)
                .putExtra("vehicle", vehicle));
        ((SDMInputView) screen.findViewById(R.id.id_first_name_edit)).setText("Bea");
        ((SDMInputView) screen.findViewById(R.id.id_last_name_edit)).setText("Driver");
        ((SDMInputView) screen.findViewById(R.id.id_email_or_phone_edit)).setText("bea@example.com");
        driver.click(screen.findViewById(R.id.id_send_invite_button));
        assertTrue(servers.usher.messages.toString().contains("bea@example.com"));
    }
}
