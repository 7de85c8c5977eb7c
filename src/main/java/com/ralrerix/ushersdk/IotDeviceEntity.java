/*
 * Immutable IoT device record: ID, type, name, a primary owner, a list of secondary owners, a
 * last-updated long, a Status and a UserRole. Gson reads and writes it through the adapter from
 * typeAdapter, and code creates it through the builder() chain. Both nested enums override
 * toString to return a label.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.util.List;

public abstract class IotDeviceEntity {
    /**
     * Package-private, so only classes in this package can subclass it.
     */
    IotDeviceEntity() {}

    static TypeAdapter<IotDeviceEntity> typeAdapter(Gson gson) {
        return new AutoValue_IotDeviceEntity.GsonTypeAdapter(gson);
    }

    public static IotDeviceEntityBuilder builder() {
        // Returns an AbstractIotDeviceEntity.IotDeviceEntityAutoBuilder as the builder type.
        return new AbstractIotDeviceEntity.IotDeviceEntityAutoBuilder();
    }

    public abstract String getIotId();

    public abstract String getIotType();

    public abstract String getIotName();

    public abstract OwnerEntity getPrimaryOwner();

    public abstract List<OwnerEntity> getSecondaryOwners();

    /**
     * A primitive long, so it always holds a number and is never null.
     */
    public abstract long getLastUpdated();

    public abstract Status getStatus();

    public abstract UserRole getUserRole();

    /**
     * Each setter returns the builder for chaining; there is one setter per property, eight in
     * all.
     */
    abstract static class IotDeviceEntityBuilder {
        public abstract IotDeviceEntityBuilder setIotId(String iotId);

        public abstract IotDeviceEntityBuilder setIotType(String iotType);

        public abstract IotDeviceEntityBuilder setIotName(String iotName);

        public abstract IotDeviceEntityBuilder setPrimaryOwner(OwnerEntity primaryOwner);

        public abstract IotDeviceEntityBuilder setSecondaryOwners(List<OwnerEntity> secondaryOwners);

        public abstract IotDeviceEntityBuilder setLastUpdated(long lastUpdated);

        public abstract IotDeviceEntityBuilder setStatus(Status status);

        public abstract IotDeviceEntityBuilder setUserRole(UserRole role);

        public abstract IotDeviceEntity build();
    }

    /**
     * Holds a single constant, ACTIVE, whose toString returns the stored label "ACTIVE".
     */
    public enum Status {
        ACTIVE(0, "ACTIVE");

        private final String label;

        Status(int value, String type) {
            this.label = type;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }

    /**
     * toString gives a display label: PRIMARY_DRIVER.toString() is "Primary Driver", while name()
     * stays "PRIMARY_DRIVER".
     */
    public enum UserRole {
        DRIVER("Driver"),
        PRIMARY_DRIVER("Primary Driver"),
        SECONDARY_DRIVER("Secondary Driver");

        private final String label;

        UserRole(String role) {
            this.label = role;
        }

        @Override
        public final String toString() {
            return this.label;
        }
    }
}
