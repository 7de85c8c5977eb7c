package com.ralrerix.ushersdk;

final class DeviceNotificationTokenRepository {
    private final UsherApi usherApi;

    DeviceNotificationTokenRepository(UsherApi usherApi) {
        this.usherApi = usherApi;
    }

    final io.reactivex.Completable uploadToken(UploadNotificationTokenData data) {
        return usherApi.uploadNotificationToken(data);
    }
}
