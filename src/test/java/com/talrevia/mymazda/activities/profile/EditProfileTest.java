package com.talrevia.mymazda.activities.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import app.address.LocaleUtils;
import app.network.ApiCallback;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.TestSession;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMRegionDistributorModel;
import com.talrevia.mymazda.models.language.SDMRegionModel;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.profile.SDMUserInfoResponse;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class EditProfileTest {
    private static StandInServers servers;

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @After
    public void restoreProfile() {
        servers.usher.byLogin(StandInServers.SEED_EMAIL).firstName = "Sam";
    }

    // the profile screen loads the user; its edit screen saves a new first name to the backend
    @Test
    public void savesANewFirstName() {
        AppDriver driver = new AppDriver();
        saveCountry("GB");
        TestSession.signInAndSelect(v -> true);
        servers.usher.byLogin(StandInServers.SEED_EMAIL).country = "GB";
        // the profile the edit screen starts from, loaded as the profile screen loads it
        AtomicReference<Object> loaded = new AtomicReference<>();
        new SDMRemoteViewModel(Robolectric.buildActivity(AppCompatActivity.class).setup().get())
                .fetchUserInfo(new ApiCallback<SDMUserInfoResponse>() {
                    @Override
                    public void onSuccess2(SDMUserInfoResponse data) {
                        loaded.set(data);
                    }

                    @Override
                    public void onApiError(SDMCommonError error) {
                        loaded.set(error);
                    }
                });
        assertTrue(TestSession.await(loaded) instanceof SDMUserInfoResponse);
        Activity edit = driver.launch(SDMEditProfileActivity.class);
        ((SDMInputView) edit.findViewById(R.id.id_profile_first_name_edit)).setText("Samuel");
        driver.click(edit.findViewById(R.id.id_profile_submit_text));
        assertEquals("Samuel", servers.usher.byLogin(StandInServers.SEED_EMAIL).firstName);
    }

    /** What the country screen saves for the picked country. */
    private static void saveCountry(String code) {
        for (SDMRegionModel region : LocaleUtils.getRegionList())
            for (SDMRegionDistributorModel distributor : region.getDistributorList())
                for (SDMCountryModel country : distributor.getCountryList())
                    if (code.equals(country.getCountryCode())) {
                        country.setRegion(region.getRegion());
                        country.setDistributorShortName(distributor.getDistributorShortName());
                        LocaleUtils.saveCountry(country);
                    }
    }
}
