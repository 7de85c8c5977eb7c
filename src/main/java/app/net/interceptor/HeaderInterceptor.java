/*
 * Adds a common set of identification, auth and locale headers to each outgoing OkHttp request
 * before passing it down the chain. The timestamp and sign are fixed when the interceptor is
 * built, so one instance stamps the same req-id, timestamp and sign on every request it handles.
 * Device, token, app and locale values are read from app singletons on each call. For a listed set
 * of remoteServices v4 endpoints, a guest-mode header is added when the stored app data reports a
 * guest session.
 */
package app.net.interceptor;

import app.address.LocaleUtils;
import app.util.AppUtils;

import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    private final String timestamp;

    private final String sign;

    public HeaderInterceptor(String timestamp, String sign) {
        this.timestamp = timestamp;
        this.sign = sign;
    }

    /**
     * Matches on the end of the full URL string, so a query string after the path stops the match
     * and no guest header is added.
     */
    private boolean isRemoteServiceUrl(String url) {
        if (url == null) {
            return false;
        }
        return url.endsWith("remoteServices/getVehicleStatus/v4")
                || url.endsWith("remoteServices/getEVVehicleStatus/v4")
                || url.endsWith("remoteServices/getHealthReport/v4")
                || url.endsWith("remoteServices/getUserInfoList/v4")
                || url.endsWith("remoteServices/findVehicleLocation/v4")
                || url.endsWith("remoteServices/getInboxList/v4")
                || url.endsWith("remoteServices/getHVACSetting/v4")
                || url.endsWith("remoteServices/getVehicleInfomation/v4")
                || url.endsWith("remoteServices/getMileage/v4");
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String url = request.url().toString();
        // addHeader appends rather than replaces, so a header the caller already set with one of
        // these names is sent with both values.
        Request.Builder builder = request.newBuilder();
        builder.addHeader("Accept", "*/*");
        // The request id is built from the same timestamp, e.g. timestamp "12345" gives
        // "req_12345".
        builder.addHeader("req-id", "req_" + timestamp);
        builder.addHeader("timestamp", timestamp);
        builder.addHeader("device-id", AppUtils.getDeviceUuid(SDMApplication.getInstance()));
        builder.addHeader("app-code", SDMConfigDataUtil.getInstance().getAppCode());
        builder.addHeader("app-os", AppUtils.getPlatformName());
        builder.addHeader("user-agent", AppUtils.getUserAgent());
        builder.addHeader("app-version", AppUtils.getVersionName());
        builder.addHeader("app-unique-id", AppUtils.getAppPackageName());
        builder.addHeader("sign", sign);
        builder.addHeader("access-token", SDMAppDataUtil.getInstance().getAccessToken());
        builder.addHeader("language", LocaleUtils.getLanguage());
        // Lowercasing with a fixed US locale keeps the region value independent of the device's
        // default locale rules.
        builder.addHeader("region", LocaleUtils.getRegion().toLowerCase(AppUtils.getUsLocale()));
        builder.addHeader("locale", LocaleUtils.getLocale());
        builder.addHeader("X-acf-sensor-data", com.cyberfend.cyfsecurity.CYFMonitor.getSensorData());


        // The guest flag is sent only when both conditions hold: a listed endpoint and a guest
        // session.
        if (isRemoteServiceUrl(url)) {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                builder.addHeader("app-guest-mode", "true");
            }
        }
        // Keep the original method and body
        builder.method(request.method(), request.body());
        return chain.proceed(builder.build());
    }

}
