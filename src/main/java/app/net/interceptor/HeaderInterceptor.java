package app.net.interceptor;

import app.address.LocaleUtils;
import app.util.AppUtils;

import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import j.e0;
import j.g0;
import j.y;

public class HeaderInterceptor implements y {

    private final String timestamp;

    private final String sign;

    public HeaderInterceptor(String timestamp, String sign) {
        this.timestamp = timestamp;
        this.sign = sign;
    }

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
    public g0 intercept(a_2 chain) {
        e0 request = chain.s();
        String url = request.g().toString();
        e0.a_2 builder = request.f();
        builder.a("Accept", "*/*");
        builder.a("req-id", "req_" + timestamp);
        builder.a("timestamp", timestamp);
        builder.a("device-id", AppUtils.getDeviceUuid(SDMApplication.getInstance()));
        builder.a("app-code", SDMConfigDataUtil.getInstance().getAppCode());
        builder.a("app-os", AppUtils.getPlatformName());
        builder.a("user-agent", AppUtils.getUserAgent());
        builder.a("app-version", AppUtils.getVersionName());
        builder.a("app-unique-id", AppUtils.getAppPackageName());
        builder.a("sign", sign);
        builder.a("access-token", SDMAppDataUtil.getInstance().getAccessToken());
        builder.a("language", LocaleUtils.getLanguage());
        builder.a("region", LocaleUtils.getRegion().toLowerCase(AppUtils.getUsLocale()));
        builder.a("locale", LocaleUtils.getLocale());
        builder.a("X-acf-sensor-data", com.cyberfend.cyfsecurity.CYFMonitor.getSensorData());


        if (isRemoteServiceUrl(url)) {
            if (SDMAppDataUtil.getInstance().isGuest()) {
                builder.a("app-guest-mode", "true");
            }
        }
        // Keep the original method and body
        builder.a(request.e(), request.a());
        return chain.a(builder.a());
    }

}
