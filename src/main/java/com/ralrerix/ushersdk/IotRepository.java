/*
 * Gives the rest of the SDK one place to call the remote UsherApi for a user's IoT devices:
 * adding, listing, updating, transferring and removing them. Each call returns the API's RxJava
 * type unchanged, except the device list, whose beans IotDeviceMapper maps to IotDeviceEntity
 * values.
 */
package com.ralrerix.ushersdk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class IotRepository {

    private final UsherApi remoteSource;
    private final IotDeviceMapper mapper;

    public IotRepository(
            UsherApi remoteSource,
            IotDeviceMapper mapper
    ) {
        this.remoteSource = remoteSource;
        this.mapper = mapper;
    }

    /**
     * Keeps the order of dto.getData(). A null data list throws inside map, and the Single then
     * emits that as an error.
     */
    private List<IotDeviceEntity> toDeviceEntities(IotResponseDto dto) {
        List<IotDeviceEntity> list = new ArrayList<>();
        for (var bean : dto.getData()) {
            list.add(mapper.toIotDeviceEntity(bean));
        }
        return list;
    }

    public final io.reactivex.Completable addDevice(IotAddData body) {
        return remoteSource.addIotToUser(body);
    }

    public final io.reactivex.Single<List<IotDeviceEntity>> getDevices(Map<String, Object> body) {
        return remoteSource.findIotByEmail(body)
                .map(this::toDeviceEntities);
    }

    public final io.reactivex.Completable deleteDevice(Map<String, Object> data) {
        return remoteSource.removeIotFromUser(data);
    }

    public final io.reactivex.Completable updateDevice(IotData body) {
        return remoteSource.updateIot(body);
    }

    /**
     * Sends the map to the revokeSecondaryOwner endpoint.
     */
    public final io.reactivex.Completable updateDeviceMap(Map<String, Object> data) {
        return remoteSource.revokeSecondaryOwner(data);
    }

    public final io.reactivex.Completable transferOwnership(TransferIotOwnershipData body) {
        return remoteSource.transferIotOwnership(body);
    }

    /**
     * Sends the map to the unlinkIot endpoint.
     */
    public final io.reactivex.Completable transferDeviceMap(Map<String, Object> data) {
        return remoteSource.unlinkIot(data);
    }
}
