package com.ralrerix.ushersdk;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

final class DeviceUuidUtil {
    private final SessionSettings cacheManager;
    private final String applicationId;
    private final String rawDeviceId;
    private final String deviceUuidPrefix;

    DeviceUuidUtil(SessionSettings cacheManager, String applicationId, String rawDeviceId, String deviceUuidPrefix) {
        this.cacheManager = cacheManager;
        this.applicationId = applicationId;
        this.rawDeviceId = rawDeviceId;
        this.deviceUuidPrefix = deviceUuidPrefix;
    }

    final String getDeviceUuid() {
        String deviceUuid = cacheManager.getString("key_device_uuid");
        if (deviceUuid == null) {
            deviceUuid = deviceUuidPrefix + UUID.nameUUIDFromBytes(
                    (applicationId + rawDeviceId).getBytes(StandardCharsets.UTF_8));
            cacheManager.putString("key_device_uuid", deviceUuid);
        }
        return deviceUuid;
    }
}
