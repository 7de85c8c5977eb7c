package com.talrevia.mymazda;

import android.app.Activity;
import android.view.View;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import standin.StandInServers;

/**
 * The start command: runs the app as its host does, under Robolectric, with the stand-in servers
 * up. It launches SDMSplashActivity (or -Dscreen=NAME, a screen of activities/auth), follows the
 * screens the app starts until one waits for the user, then prints that screen's activity and
 * visible texts and writes target/screen.png.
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
            AppDriver driver = new AppDriver();
            Activity shown = driver.launch(Class.forName(
                    "com.talrevia.mymazda.activities.auth." + screen).asSubclass(Activity.class));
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
