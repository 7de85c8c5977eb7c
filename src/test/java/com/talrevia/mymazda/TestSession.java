package com.talrevia.mymazda;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.app.AppCompatActivity;

import app.address.LocaleUtils;
import app.address.TermsUtil;
import app.network.ApiCallback;
import com.talrevia.mymazda.models.base.SDMCommonError;
import app.util.AppUtils;
import app.util.ConductorUtils;

import com.ralrerix.ushersdk.CompleteCallback;
import com.ralrerix.ushersdk.UsherException;
import com.ralrerix.ushersdk.UsherSdk;
import com.talrevia.mymazda.activities.profile.SDMEditProfileActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.auth.SDMLoginResponse;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.auth.SDMUserVehiclesResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMRegionDistributorModel;
import com.talrevia.mymazda.models.language.SDMRegionModel;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.StandInServers;

/**
 * Puts the app in the state its own login leaves behind, through the app's own classes: MME
 * config, checkVersion keys, usher sign-in of the seeded account with the token stored as
 * LoginCallback stores it, the user's vehicles from getVecBaseInfos, one of them selected as
 * the vehicle screen selects it. Needs StandInServers started.
 */
public final class TestSession {
    private TestSession() {
    }

    /** Signs the seeded user in and selects the first vehicle that matches; returns it. */
    public static SDMUserVehicleItem signInAndSelect(Predicate<SDMUserVehicleItem> which) {
        AppCompatActivity owner = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        TermsUtil.configApp(AppUtils.readAssetText(RuntimeEnvironment.getApplication(), "config/MME_config.json"));

        // a real device always has an ANDROID_ID (the sign-in SDK's device token); Robolectric has none
        if (Settings.Secure.getString(owner.getContentResolver(), Settings.Secure.ANDROID_ID) == null) {
            Settings.Secure.putString(owner.getContentResolver(), Settings.Secure.ANDROID_ID, "5a17e57d3v1ce0id");
        }
        // the splash (behind RootDetector) starts the sign-in SDK this way once the config is in; with
        // no country saved, the device's locale (the splash never hands the SDK an empty one)
        UsherSdk.init(UsherSdk.Configuration.builder(SDMApplication.getInstance())
                .setAppCode("MazdaApp")
                .setTimeoutSeconds(60)
                .setBaseUrl(SDMConfigDataUtil.getInstance().getUsherServerUrl())
                .setApplication(SDMApplication.getInstance())
                .build());
        UsherSdk.getInstance().setLocale(LocaleUtils.getAppLocale());
        SDMAppDataUtil.getInstance().setHasUsherSDKInitial(true);

        AtomicReference<Object> keys = new AtomicReference<>();
        new SDMAuthViewModel(owner).preInit(new ApiCallback<SDMPreInitResponse>() {
            @Override
            public void onSuccess(SDMPreInitResponse data) {
                keys.set(data);
            }

            @Override
            public void onApiError(SDMCommonError error) {
                keys.set(error);
            }
        });
        expect(await(keys), SDMPreInitResponse.class, "checkVersion");
        ConductorUtils.init(owner); // as LoginPreInitCallback does once the keys are in

        AtomicReference<Object> signedIn = new AtomicReference<>();
        SDMUsherViewModel usher = new SDMUsherViewModel(owner);
        usher.signIn(StandInServers.SEED_EMAIL, StandInServers.SEED_PASSWORD, true, new CompleteCallback() {
            @Override
            public void onError(UsherException exception) {
                signedIn.set(exception);
            }

            @Override
            public void onComplete() {
                signedIn.set(Boolean.TRUE);
            }
        });
        expect(await(signedIn), Boolean.class, "sign-in");
        SDMLoginResponse login = new SDMLoginResponse();
        login.setUserId(StandInServers.SEED_EMAIL);
        login.setAccessToken(usher.getSessionToken());
        SDMAppDataUtil.getInstance().setUserData(login);

        AtomicReference<Object> vehicles = new AtomicReference<>();
        new SDMRemoteViewModel(owner).fetchVehicleData(
                new ApiCallback<SDMUserVehiclesResponse>() {
                    @Override
                    public void onSuccess(SDMUserVehiclesResponse data) {
                        vehicles.set(data);
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        vehicles.set(error);
                    }
                });
        List<SDMUserVehicleItem> list =
                expect(await(vehicles), SDMUserVehiclesResponse.class, "getVecBaseInfos").getVehicles();
        for (SDMUserVehicleItem item : list) {
            if (which.test(item)) {
                SDMAppDataUtil.getInstance().clearDataForSwitchVehicle();
                SDMAppDataUtil.getInstance().setSelectedVehicle(item);
                return item;
            }
        }
        throw new AssertionError("no such vehicle among " + list.size());
    }

    /** Saves the country (ISO code) as the country select screen saves the picked one. */
    public static void chooseCountry(String code) {
        for (SDMRegionModel region : LocaleUtils.getRegionList()) {
            for (SDMRegionDistributorModel distributor : region.getDistributorList()) {
                for (SDMCountryModel country : distributor.getCountryList()) {
                    if (country.getCountryCode().equals(code)) {
                        country.setRegion(region.getRegion());
                        country.setDistributorShortName(distributor.getDistributorShortName());
                        LocaleUtils.saveCountry(country);
                    }
                }
            }
        }
    }

    /** Fetches the terms and the privacy policy, as the login screen does before the menu shows them. */
    public static void fetchTerms() {
        AtomicReference<Object> terms = new AtomicReference<>();
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .fetchTermsAndConditions(new ApiCallback<SDMTacResponse>() {
                    @Override
                    public void onSuccess(SDMTacResponse data) {
                        terms.set(data);
                    }
                });
        await(terms);
    }

    /** Loads the profile as the profile screen loads it, then opens the edit screen that starts from it. */
    public static Activity openEditProfile(AppDriver driver) {
        AtomicReference<Object> loaded = new AtomicReference<>();
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .fetchUserInfo(new ApiCallback<SDMUserInfoResponse>() {
                    @Override
                    public void onSuccess(SDMUserInfoResponse data) {
                        loaded.set(data);
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        loaded.set(error);
                    }
                });
        if (!(await(loaded) instanceof SDMUserInfoResponse)) throw new AssertionError("profile not loaded: " + loaded.get());
        return driver.launch(SDMEditProfileActivity.class);
    }

    /** The backend stand-in's record of the car with this VIN. */
    public static BackendServer.Vehicle onServer(StandInServers servers, String vin) {
        for (BackendServer.UserData user : servers.backend.users.values()) {
            for (BackendServer.Vehicle v : user.vehicles) {
                if (v.vin.equals(vin)) return v;
            }
        }
        throw new AssertionError("not on the server: " + vin);
    }

    /** Runs the main looper until the app's background call has answered into the reference. */
    public static Object await(AtomicReference<?> result) {
        long end = System.currentTimeMillis() + 30_000;
        while (result.get() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        return result.get();
    }

    private static <T> T expect(Object result, Class<T> type, String step) {
        if (!type.isInstance(result)) {
            throw new AssertionError(step + " failed: " + describe(result));
        }
        return type.cast(result);
    }

    private static String describe(Object result) {
        if (result instanceof SDMCommonError) {
            SDMCommonError e = (SDMCommonError) result;
            return "error " + e.getErrorCode() + " " + e.getError();
        }
        return String.valueOf(result);
    }
}
