/*
 * Application entry point. In onCreate it records the singleton, initialises storage, libraries,
 * the SignContext call and localized view inflation, then installs a crash reporter and an
 * activity lifecycle tracker. The crash handler packs the stack trace and device details into a
 * CrashInfo, passes it to ConductorUtils, then hands the crash to the default handler that was in
 * place before. The lifecycle tracker counts started activities to detect moves between foreground
 * and background. On entering the foreground, it passes a status code derived from the static
 * pageStatus to the activity last given to setForegroundActivity.
 */
package com.talrevia.mymazda.application;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.multidex.MultiDexApplication;

import app.startup.LibraryInitializer;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.LogUtil;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMSelectVehicleActivity;
import com.talrevia.mymazda.components.attrs.LocaleTextProviderFactory;
import com.talrevia.mymazda.components.attrs.ViewInflaterFactory;
import com.jcminarro.philology.PhilologyInterceptor;
import com.orhanobut.hawk.Hawk;
import com.teltara.conductorsdk.CrashInfo;

import io.github.inflationx.viewpump.ViewPump;

import java.io.PrintWriter;
import java.io.StringWriter;

import signapp.signverify.SignContext;

public class SDMApplication extends MultiDexApplication {

    /**
     * Set at the start of onCreate; getInstance returns null before then.
     */
    private static SDMApplication instance;
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * Activities between onStart and onStop; zero means none is started.
     */
    private int startedActivityCount;
    /**
     * 1 while any activity is started, 0 after the last one stops, and 0 before the first start.
     */
    private int appState;
    /**
     * Static, so one value for the whole process; set through setPageStatus and read only when the
     * app returns to the foreground.
     */
    private static int pageStatus;

    public static void setPageStatus(int pageStatus) {
        SDMApplication.pageStatus = pageStatus;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private static void setInstance(SDMApplication mInstance) {
        instance = mInstance;
    }

    private void installCrashHandler() {
        // Saved before the replacement so that, after the crash is reported, it still reaches the
        // handler that was installed before.
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.UncaughtExceptionHandler crashingEventHandler = (t, e) -> {
            StringWriter errors = new StringWriter();
            PrintWriter writer = new PrintWriter(errors);
            e.printStackTrace(writer);
            Throwable cause = e.getCause();

            // Walks the cause chain, writing each cause's trace into the same buffer after the
            // top-level trace.
            while (cause != null) {
                cause.printStackTrace(writer);
                cause = cause.getCause();
            }

            writer.close();

            CrashInfo crashInfo = new CrashInfo();
            // Reports the direct cause when there is one, otherwise the exception itself. For
            // example, a RuntimeException wrapping an IOException is reported as the IOException.
            crashInfo.setCause(e.getCause() != null ? e.getCause().toString() : e.toString());
            crashInfo.setStackTrace(errors.toString());
            crashInfo.setOs("ANDROID");
            crashInfo.setOsType(AppUtils.getDeviceModel());
            crashInfo.setOsVersion(AppUtils.getOsVersion());
            crashInfo.setAppVersion(AppUtils.getFullVersion());
            // Epoch milliseconds, sent as a decimal string.
            crashInfo.setTimestamp("" + System.currentTimeMillis());

            // Reported before delegating, because the default handler normally ends the process.
            ConductorUtils.registerListener(crashInfo);

            // hand the crash on to the previously installed default handler
            defaultExceptionHandler.uncaughtException(t, e);
        };
        Thread.setDefaultUncaughtExceptionHandler(crashingEventHandler);
    }

    public static SDMApplication getInstance() {
        return instance;
    }

    public static int getPageStatus() {
        return pageStatus;
    }

    public void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                // Checked before the increment, so only the 0 to 1 transition counts as entering
                // the foreground. Example: A starts (0 to 1, foreground), B starts (1 to 2), A
                // stops (2 to 1), B stops (1 to 0, background).
                if (startedActivityCount == 0) {
                    LogUtil.debug("SDMApplication", "change to foreground");
                    appState = 1;
                    // Notifies the stored foregroundActivity, not the activity being started, and
                    // only if it is an SDMBaseActivity.
                    if (foregroundActivity != null && foregroundActivity instanceof SDMBaseActivity) {
                        // pageStatus 2 gives 0. pageStatus 1 gives 2 when the stored activity is
                        // an SDMSelectVehicleActivity. Every other case gives 1.
                        int inPageStatus = 1;
                        if (pageStatus == 2)
                            inPageStatus = 0;
                        else if (pageStatus == 1 && foregroundActivity instanceof SDMSelectVehicleActivity)
                            inPageStatus = 2;
                        LogUtil.debug("SDMApplication", "inPageStatus = " + inPageStatus);
                        ((SDMBaseActivity) foregroundActivity).onEnterForeground(inPageStatus);
                    }
                }
                startedActivityCount++;
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {

            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedActivityCount--;
                if (startedActivityCount == 0) {
                    appState = 0;
                    LogUtil.debug("SDMApplication", "change to background");
                }
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    private void initLibraries() {
        LibraryInitializer.init(this);
        LibraryInitializer.configure(15);
    }

    private void initLocalization() {
        com.jcminarro.philology.Philology.INSTANCE.init(
                new LocaleTextProviderFactory(),
                new ViewInflaterFactory()
        );

        ViewPump.Builder builder = ViewPump.builder();
        // Registers the Philology interceptor with ViewPump so inflated views can take their text
        // from the LocaleTextProviderFactory set up above.
        builder.addInterceptor(PhilologyInterceptor.INSTANCE);
        ViewPump.init(builder.build());
    }

    private AppCompatActivity foregroundActivity;
    private AppCompatActivity lastActivity;

    public void setLastActivity(AppCompatActivity lastActivity) {
        this.lastActivity = lastActivity;
    }

    public void setForegroundActivity(AppCompatActivity foregroundActivity) {
        this.foregroundActivity = foregroundActivity;
    }

    public int getAppState() {
        return appState;
    }

    public AppCompatActivity getLastActivity() {
        return lastActivity;
    }

    public AppCompatActivity getForegroundActivity() {
        return foregroundActivity;
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        LogUtil.debug("SDMApplication", "SDMApplication init start");
        // Set first so getInstance works for anything initialised below.
        setInstance(this);

        Hawk.init(this).build();

        initLibraries();
        SignContext.a(this, getPackageName());
        initLocalization();
        // Installed after library setup, so a crash during the earlier steps reaches only the
        // handler that was already there.
        installCrashHandler();
        // Registered during Application.onCreate, before any activity is created, so the
        // started-activity count begins at zero.
        registerLifecycleCallbacks();
        LogUtil.debug("SDMApplication", "SDMApplication init end");
    }
}
