package app.network.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.provider.Settings;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.address.TermsUtil;
import app.net.interceptor.TokenRefreshInterceptor;
import app.network.ApiCallback;
import app.util.AppUtils;
import app.util.SignUtil;

import com.talrevia.mymazda.AppDriver;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.auth.SDMPreInitResponse;
import com.talrevia.mymazda.models.auth.SDMUserTokenResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;
import com.talrevia.mymazda.viewmodels.SDMAuthViewModel;
import com.talrevia.mymazda.viewmodels.SDMPoiSearchViewModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.StandInServers;

/**
 * The app's request pipeline (BaseApi, HeaderInterceptor, SignUtil, ApiCallback,
 * TokenRefreshInterceptor) against the stand-in backend, one layer below the screens: the view
 * models the screens call, on a plain activity, with the MME config loaded as the app loads it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "en-rGB")
public class RequestPipelineTest {
    private static StandInServers servers;
    private AppDriver driver;
    private FragmentActivity screen;

    /** Records what the app's callback was handed. */
    static class Result<T> extends ApiCallback<T> {
        T data;
        SDMCommonError error;
        boolean done;

        @Override
        public void onSuccess(T data) {
            this.data = data;
            done = true;
        }

        @Override
        public void onApiError(SDMCommonError error) {
            this.error = error;
            done = true;
        }
    }

    @BeforeClass
    public static void startServers() throws Exception {
        servers = StandInServers.start();
    }

    @AfterClass
    public static void stopServers() {
        servers.stop();
    }

    @Before
    public void loadConfig() {
        driver = new AppDriver();
        screen = (FragmentActivity) driver.launch(FragmentActivity.class);
        TermsUtil.configApp(AppUtils.readAssetText(screen, "config/MME_config.json"));
    }

    private <T> Result<T> await(Result<T> result) {
        for (int i = 0; i < 30 && !result.done; i++) {
            driver.settle();
        }
        assertTrue("callback ran", result.done);
        return result;
    }

    private Result<SDMPreInitResponse> checkVersion() {
        Result<SDMPreInitResponse> keys = new Result<>();
        new SDMAuthViewModel(screen).preInit(keys);
        return await(keys);
    }

    private Result<SDMDealerResponse> dealersNearIrvine() {
        Result<SDMDealerResponse> dealers = new Result<>();
        new SDMRemoteViewModel(screen).searchNearbyDealers(33.68, -117.83, dealers);
        return await(dealers);
    }

    /** A GET call: the request travels as the encrypted `params` query value. */
    private Result<SDMGooglePOIResponse> placesNamedHarbor() {
        Result<SDMGooglePOIResponse> places = new Result<>();
        new SDMPoiSearchViewModel(screen).searchPlaces(null, "harbor", places);
        return await(places);
    }

    /** The backend no longer knows the keys it gave this device: it now sees another device. */
    private void serverForgetsTheDevice(String androidId) {
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
    }

    // checkVersion hands out the keys, the app stores them, and signed, encrypted calls with
    // them (a POST body and GET params) come back decoded into the typed responses
    @Test
    public void checkVersionKeysSignAndDecodeTheNextCall() {
        Result<SDMPreInitResponse> keys = checkVersion();
        assertNull(keys.error);
        assertFalse(TextUtils.isEmpty(keys.data.getEncKey()));
        assertFalse(TextUtils.isEmpty(keys.data.getSignKey()));
        assertEquals(keys.data.getEncKey(), SDMAppDataUtil.getInstance().getEncKey());
        assertEquals(keys.data.getSignKey(), SDMAppDataUtil.getInstance().getSignKey());

        Result<SDMDealerResponse> dealers = dealersNearIrvine();
        assertNull(dealers.error);
        assertEquals("S", dealers.data.getState());
        SDMDealerModel nearest = dealers.data.getDealers().get(0);
        assertEquals("Harbor Motors", nearest.getName());

        Result<SDMGooglePOIResponse> places = placesNamedHarbor();
        assertNull(places.error);
        assertEquals("Harbor Motors", places.data.getResults().get(0).getName());
    }

    // checkVersion run with no callback still stores the keys it hands out
    @Test
    public void checkVersionWithoutCallbackStoresTheKeys() {
        new SDMAuthViewModel(screen).preInit(null);
        for (int i = 0; i < 30 && TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSignKey()); i++) {
            driver.settle();
        }
        assertFalse(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getEncKey()));
        assertFalse(TextUtils.isEmpty(SDMAppDataUtil.getInstance().getSignKey()));
    }

    // an error envelope reaches onApiError with the server's code, never onSuccess; so does the
    // access-token error (600002) when no screen is there to refresh the token
    @Test
    public void serverErrorEnvelopeGoesToOnApiError() {
        checkVersion();
        Result<SDMDealerModel> detail = new Result<>();
        new SDMRemoteViewModel(screen).fetchDealerDetail("US", "99999", detail);
        await(detail);
        assertNull(detail.data);
        assertEquals(900002, detail.error.getErrorCode());
        assertEquals("No dealer has this code.", detail.error.getError());

        Result<SDMUserTokenResponse> user = new Result<>();
        new SDMAuthViewModel(screen).getUserToken(user);
        await(user);
        assertNull(user.data);
        assertEquals(HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode(), user.error.getErrorCode());
    }

    // the server no longer knows this device's keys (600001): the interceptor runs checkVersion
    // again, re-encrypts and re-signs the body or params with the new keys, and the call succeeds
    @Test
    public void keyRotationRetriesWithNewKeys() {
        String firstKey = checkVersion().data.getEncKey();
        serverForgetsTheDevice("0123456789abcdef");
        Result<SDMDealerResponse> dealers = dealersNearIrvine();
        assertNull(dealers.error);
        assertEquals("Harbor Motors", dealers.data.getDealers().get(0).getName());
        String secondKey = SDMAppDataUtil.getInstance().getEncKey();
        assertNotEquals(firstKey, secondKey);

        serverForgetsTheDevice("fedcba9876543210");
        Result<SDMGooglePOIResponse> places = placesNamedHarbor();
        assertNull(places.error);
        assertEquals("Harbor Motors", places.data.getResults().get(0).getName());
        assertNotEquals(secondKey, SDMAppDataUtil.getInstance().getEncKey());
    }

    // the call retried with the new keys fails on the network: that failure reaches the caller, not
    // the first answer
    @Test
    public void retryFailingOnTheNetworkReportsTheFailure() {
        checkVersion();
        int[] calls = {0};
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new TokenRefreshInterceptor())
                .addInterceptor(chain -> {
                    if (calls[0]++ > 0) throw new IOException("connection reset");
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                            .body(ResponseBody.create(MediaType.parse("application/json"), "{\"state\":\"E\",\"errorCode\":600001}")).build();
                }).build();
        String body = SignUtil.encryptData("{}", SDMAppDataUtil.getInstance().getEncKey());
        Request request = new Request.Builder().url("http://127.0.0.1:18080/dealers")
                .post(RequestBody.create(MediaType.parse("text/plain"), body)).build();
        try {
            client.newCall(request).execute();
            fail("the retry's failure was dropped");
        } catch (IOException expected) {
            assertEquals(2, calls[0]);
        }
    }

    // with the backend gone the call ends in the app's no-network code
    @Test
    public void stoppedServerMapsToNoNetwork() throws Exception {
        checkVersion();
        servers.stop();
        try {
            Result<SDMDealerResponse> dealers = dealersNearIrvine();
            assertNull(dealers.data);
            assertEquals(HttpCodeEnum.NO_NETWORK_ERROR.errorCode(), dealers.error.getErrorCode());
        } finally {
            servers = StandInServers.start();
        }
    }
}
