package com.ralrerix.ushersdk;

abstract class IotDelinkBean {

    static b.g.c.w<IotDelinkBean> typeAdapter(b.g.c.f_2 gson) {
        // The adapter used is the one from AutoValue_IotDelinkData.
        return new AutoValue_IotDelinkData.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c_2("appId") abstract String getAppId();
    @b.g.c.y.c_2("deviceId") abstract String getDeviceId();
    @b.g.c.y.c_2("deviceName") abstract String getDeviceName();
    @b.g.c.y.c_2("deviceOsVersion") abstract String getDeviceOsVersion();
    @b.g.c.y.c_2("deviceType") abstract String getDeviceType();
    @b.g.c.y.c_2("locale") abstract String getLocale();
    @b.g.c.y.c_2("partner2Id") abstract String getPartner2Id();
    /**
     * ts is an int, while userRoleUpdatedTs in IotBean is a Long.
     */
    @b.g.c.y.c_2("ts") abstract int getTs();
    @b.g.c.y.c_2("uid") abstract String getUid();
    @b.g.c.y.c_2("userId") abstract String getUserId();
    @b.g.c.y.c_2("userIdType") abstract String getUserIdType();
}
