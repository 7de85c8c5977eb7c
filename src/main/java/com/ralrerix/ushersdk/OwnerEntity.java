/*
 * Immutable owner record with six string fields. It is created either through builder() or from
 * JSON by the Gson adapter returned from typeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class OwnerEntity {

    /**
     * The package-private constructor means only classes in this package, such as the generated
     * implementation, can extend it.
     */
    OwnerEntity() {}

    public static abstract class Builder {
        /**
         * The package-private constructor likewise limits Builder subclasses to this package.
         */
        Builder() {}

        public abstract Builder setUserId(String value);

        public abstract Builder setUserName(String value);

        public abstract Builder setEmail(String value);

        public abstract Builder setPhone(String value);

        public abstract Builder setAddress(String value);

        public abstract Builder setOwnerType(String value);

        abstract public OwnerEntity build();
    }

    /**
     * Returns the generated adapter that converts this type to and from JSON using the given Gson
     * instance.
     */
    static TypeAdapter<OwnerEntity> typeAdapter(Gson gson) {
        return new AutoValue_OwnerEntity.GsonTypeAdapter(gson);
    }

    public abstract String getUserId();

    public abstract String getUserName();

    public abstract String getEmail();

    public abstract String getPhone();

    public abstract String getAddress();

    public abstract String getOwnerType();

    public static Builder builder() {
        return new $AutoValue_OwnerEntity.OwnerEntityBuilder();
    }
}
