package com.talrevia.mymazda;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
import com.talrevia.mymazda.activities.auth.SDMTermsConditionActivity;

import standin.StandInServers;

/**
 * The start command: runs the app as its host does, under Robolectric, with the stand-in servers
 * up. It launches SDMSplashActivity (or -Dscreen=NAME, a screen of activities/auth), follows the
 * screens the app starts until one waits for the user, then prints that screen's activity and
 * visible texts and writes target/screen.png. From country select it goes on as a person would:
 * keeps the country and language the device offers (-Dqualifiers, en-rGB by default), confirms,
 * agrees to the terms.
 * mvn -B test -Dtest=Start [-Dscreen=SDMCountrySelectActivity]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        StandInServers servers = StandInServers.start();
        try {
            String screen = System.getProperty("screen", "SDMSplashActivity");
            RuntimeEnvironment.setQualifiers(System.getProperty("qualifiers", "en-rGB"));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
            AppDriver driver = new AppDriver();
            Activity shown = driver.launch(Class.forName(
                    "com.talrevia.mymazda.activities.auth." + screen).asSubclass(Activity.class));
            if (shown instanceof SDMCountrySelectActivity) {
                // as a person would: keep the country and language offered, confirm, agree
                driver.click(shown.findViewById(R.id.id_confirm_button));
                shown = driver.clickOnDialog(R.id.id_dialog_ok_btn);
                if (shown instanceof SDMTermsConditionActivity) {
                    shown = driver.agreeToTerms();
                }
            }
            View root = driver.shownRoot();
            System.out.println("screen: " + shown.getClass().getName()
                    + (root != shown.getWindow().getDecorView() ? " (dialog shown)" : ""));
            for (String text : AppDriver.visibleTexts(root)) {
                System.out.println("  " + text);
            }
            File png = new File("target/screen.png");
            AppDriver.writePng(root, png);
            System.out.println("picture: " + png.getAbsolutePath());
        } finally {
            servers.stop();
        }
    }
}
