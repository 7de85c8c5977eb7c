package com.talrevia.mymazda;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talrevia.mymazda.activities.auth.SDMCountrySelectActivity;
import com.talrevia.mymazda.components.SDMInputView;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

/**
 * Drives the app's screens the way the system would, for the start command and the tests: starts
 * the screens the app asks for, hands results back to the screen that asked, lets the main
 * looper and the app's background calls run until the app waits for the user.
 */
public final class AppDriver {
    private static final class Screen {
        final ActivityController<? extends Activity> controller;
        final Screen caller;
        final int requestCode;
        final Intent intent;

        Screen(ActivityController<? extends Activity> controller, Screen caller, int requestCode, Intent intent) {
            this.controller = controller;
            this.caller = caller;
            this.requestCode = requestCode;
            this.intent = intent;
        }
    }

    private final List<Screen> screens = new ArrayList<>();

    public AppDriver() {
        // A real device always has an ANDROID_ID; Robolectric's has none until one is set.
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        if (Settings.Secure.getString(resolver, Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "5f3c2a9e8b7d6c41");
        }
    }

    /** Launches the screen, then follows every screen it starts until the app waits. */
    public Activity launch(Class<? extends Activity> screen) {
        return launch(new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Launches the screen the intent names (with its extras), then follows as launch(Class) does. */
    public Activity launch(Intent intent) {
        Class<? extends Activity> screen;
        try {
            screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        screens.add(new Screen(Robolectric.buildActivity(screen, intent).setup(), null, -1, intent));
        return settle();
    }

    /** The screen on top. */
    public Activity current() {
        return screens.get(screens.size() - 1).controller.get();
    }

    /** Clicks the view, then lets the app work. */
    public Activity click(View view) {
        view.performClick();
        return settle();
    }

    /**
     * On the terms screen, ticks each shown term (the required ones agreed, the optional ones
     * allowed) and taps Agree, as a person would.
     */
    public Activity agreeToTerms() {
        Activity terms = current();
        for (int id : new int[] {R.id.id_tac_1_view, R.id.id_tac_2_view, R.id.id_tac_3_view,
                R.id.id_tac_4_view, R.id.id_tac_5_view, R.id.id_tac_6_view}) {
            View term = terms.findViewById(id);
            if (term.getVisibility() == View.VISIBLE) {
                View check = term.findViewById(R.id.id_tc_agree_check_layout);
                click(check.getVisibility() == View.VISIBLE ? check : term.findViewById(R.id.id_tc_allow_checkbox));
            }
        }
        return click(terms.findViewById(R.id.id_agree_tc_btn));
    }

    /**
     * A first run as a person does it: notifications allowed, the country and language offered
     * kept and confirmed, the terms agreed. Returns the screen after the terms.
     */
    public Activity firstRun() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Activity country = launch(SDMCountrySelectActivity.class);
        click(country.findViewById(R.id.id_confirm_button));
        clickOnDialog(R.id.id_dialog_ok_btn);
        return agreeToTerms();
    }

    /** The first text view under root that shows exactly that text, or null. */
    public static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view a tap on this one reaches: itself, or its nearest ancestor that takes clicks. */
    public static View tapTarget(View view) {
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Types the one-time code on a code screen's keypad, as a person taps its keys. */
    public void enterCode(Activity screen, String code) {
        click(screen.findViewById(R.id.id_enroll_input1_text));
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        int[] pins = {R.id.id_pin0_button, R.id.id_pin1_button, R.id.id_pin2_button, R.id.id_pin3_button, R.id.id_pin4_button,
                R.id.id_pin5_button, R.id.id_pin6_button, R.id.id_pin7_button, R.id.id_pin8_button, R.id.id_pin9_button};
        for (char c : code.toCharArray()) {
            View pin = keys.findViewById(pins[c - '0']);
            pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
            pin.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        }
        settle();
    }

    /** Types into the input field with that id on the screen. */
    public static void type(Activity screen, int id, String text) {
        ((SDMInputView) screen.findViewById(id)).setText(text);
    }

    /**
     * Sign-up from its e-mail screen to the account form: the e-mail twice, the phone number, the SMS
     * code sent to it (asked for once it is sent), and the "verified" dialog's OK.
     */
    public Activity signUpToForm(Activity emailScreen, String email, String phone, Supplier<String> smsCode) {
        type(emailScreen, R.id.id_email_view, email);
        type(emailScreen, R.id.id_confirm_email_view, email);
        Activity phoneScreen = click(emailScreen.findViewById(R.id.id_next_button));
        type(phoneScreen, R.id.id_phone_view, phone);
        Activity code = click(phoneScreen.findViewById(R.id.id_next_button));
        enterCode(code, smsCode.get());
        click(code.findViewById(R.id.id_email_submit_button));
        return clickOnDialog(R.id.id_dialog_ok_btn);
    }

    /** Clicks the view with that id on the dialog shown last. */
    public Activity clickOnDialog(int id) {
        return click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /** Lets the app work (main looper and its background calls) and follows the screens. */
    public Activity settle() {
        long quietSince = System.currentTimeMillis();
        long end = quietSince + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (step()) {
                quietSince = System.currentTimeMillis();
                continue;
            }
            if (System.currentTimeMillis() - quietSince > 2_000) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return current();
    }

    private boolean step() {
        // Every start is recorded twice, once with its request code: take it from there, drop the
        // other record. The screen on top is the one that asked.
        Screen top = screens.get(screens.size() - 1);
        IntentForResult next = shadowOf(top.controller.get()).getNextStartedActivityForResult();
        if (next != null) {
            shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next.intent.getComponent() != null) {
                start(next.intent, top, next.requestCode);
            }
            return true;
        }
        for (Screen screen : new ArrayList<>(screens)) {
            Activity activity = screen.controller.get();
            if (activity.isFinishing() && screens.size() > 1) {
                screens.remove(screen);
                screen.controller.pause().stop().destroy();
                if (screen.caller != null && screen.requestCode >= 0 && screens.contains(screen.caller)) {
                    shadowOf(screen.caller.controller.get()).receiveResult(
                            screen.intent,
                            shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
                }
                return true;
            }
        }
        return false;
    }

    private void start(Intent intent, Screen caller, int requestCode) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            screens.add(new Screen(Robolectric.buildActivity(cls, intent).setup(), caller, requestCode, intent));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The view tree a person sees now: the last dialog if one is showing, else the top screen. */
    public View shownRoot() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing()
                ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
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
