/*
 * Converts IotBean records from the server into IotDeviceEntity values, including their owners.
 * Unknown strings fall back to default enum constants and a missing timestamp to zero, so those
 * fields do not make mapping fail.
 */
package com.ralrerix.ushersdk;

import java.util.ArrayList;
import java.util.List;

final class IotDeviceMapper {

    public IotDeviceMapper() {
    }

    /**
     * Matches the exact, case-sensitive toString of each constant. null, or a known value in a
     * different case, yields ACTIVE.
     */
    private static IotDeviceEntity.Status parseStatus(String status) {
        for (var enumValue : IotDeviceEntity.Status.values()) {
            if (enumValue.toString().equals(status)) {
                return enumValue;
            }
        }
        return IotDeviceEntity.Status.ACTIVE;
    }

    /**
     * Uses the same matching as parseStatus, with DRIVER as the fallback.
     */
    private static IotDeviceEntity.UserRole parseUserRole(String role) {
        for (var enumValue : IotDeviceEntity.UserRole.values()) {
            if (enumValue.toString().equals(role)) {
                return enumValue;
            }
        }
        return IotDeviceEntity.UserRole.DRIVER;
    }

    /**
     * A null bean gives a null owner. Fields are renamed on the way: uid becomes userId,
     * partner2Id becomes address, name becomes userName and role becomes ownerType.
     */
    private static OwnerEntity toOwnerEntity(OwnerBean ownerBean) {
        if (ownerBean==null) return null;
        return OwnerEntity.builder()
                .setUserId(ownerBean.getUid())
                .setAddress(ownerBean.getPartner2Id())
                .setEmail(ownerBean.getEmail())
                .setUserName(ownerBean.getName())
                .setPhone(ownerBean.getPhone())
                .setOwnerType(ownerBean.getRole())
                .build();
    }

    final IotDeviceEntity toIotDeviceEntity(IotBean iotBean) {
        var builder = IotDeviceEntity.builder()
                .setIotName(iotBean.getNickname())
                .setPrimaryOwner(toOwnerEntity(iotBean.getPrimaryDriver()));
        var secondaryDrivers = iotBean.getSecondaryDrivers();
        List<OwnerEntity> secondaryOwners;
        // A null list stays null and an empty list becomes an empty list. A null entry becomes a
        // null owner at the same position.
        if (secondaryDrivers==null) {
            secondaryOwners = null;
        } else {
            secondaryOwners = new ArrayList<>();
            for (var driver: secondaryDrivers) {
                secondaryOwners.add(toOwnerEntity(driver));
            }
        }
        builder = builder.setSecondaryOwners(secondaryOwners)
                .setStatus(parseStatus(iotBean.getStatus()))
                .setUserRole(parseUserRole(iotBean.getUserRole()))
                .setIotType(iotBean.getPartner2Id());
        var updatedTs = iotBean.getUserRoleUpdatedTs();
        // A missing role timestamp becomes 0 in lastUpdated.
        return builder.setLastUpdated(updatedTs==null?0:updatedTs).setIotId(iotBean.getVin()).build();
    }
}
