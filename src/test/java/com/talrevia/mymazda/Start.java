package com.talrevia.mymazda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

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
            Activity shown = AppDriver.launch(Class.forName(
                    "com.talrevia.mymazda.activities.auth." + screen));
            Dialog dialog = ShadowDialog.getLatestDialog();
            View root = dialog != null && dialog.isShowing()
                    ? dialog.getWindow().getDecorView() : shown.getWindow().getDecorView();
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

    /** Drives the app's screens the way the system would, for the start command and the tests. */
    public static final class AppDriver {
        private static ActivityController<? extends Activity> current;

        private AppDriver() { }

        /** Launches the screen, then follows every screen it starts until the app waits. */
        public static Activity launch(Class<?> screen) {
            current = Robolectric.buildActivity(screen.asSubclass(Activity.class),
                    new Intent(RuntimeEnvironment.getApplication(), screen)).setup();
            return settle();
        }

        /** Lets the app work (main looper and its background calls) and follows started screens. */
        public static Activity settle() {
            long quietSince = System.currentTimeMillis();
            long end = quietSince + 60_000;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next == null) {
                    next = shadowOf(current.get()).getNextStartedActivity();
                }
                if (next != null && next.getComponent() != null) {
                    try {
                        Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName())
                                .asSubclass(Activity.class);
                        current = Robolectric.buildActivity(cls, next).setup();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    quietSince = System.currentTimeMillis();
                    continue;
                }
                if (System.currentTimeMillis() - quietSince > 3_000) {
                    break;
                }
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    break;
                }
            }
            return current.get();
        }

        /** The texts a person sees on the view tree, in drawing order. */
        public static List<String> visibleTexts(View root) {
            List<String> texts = new ArrayList<>();
            collect(root, texts);
            return texts;
        }

        private static void collect(View view, List<String> texts) {
            if (view.getVisibility() != View.VISIBLE) {
                return;
            }
            if (view instanceof TextView) {
                CharSequence text = ((TextView) view).getText();
                if (text != null && text.length() > 0) {
                    texts.add(text.toString());
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    collect(group.getChildAt(i), texts);
                }
            }
        }

        public static void writePng(View root, File file) throws Exception {
            int width = root.getWidth() > 0 ? root.getWidth() : 1080;
            int height = root.getHeight() > 0 ? root.getHeight() : 1920;
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }
}
