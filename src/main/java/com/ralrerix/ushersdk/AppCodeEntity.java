/*
 * Immutable app code setting, a string value and an enabled flag, that Gson reads and writes
 * through the generated adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class AppCodeEntity {

    public static TypeAdapter<AppCodeEntity> typeAdapter(Gson gson) {
        return new AutoValue_AppCodeEntity.GsonTypeAdapter(gson);
    }

    public static AppCodeEntityBuilder builder() {
        return new AppCodeEntityBase.AppCodeEntityBuilder();
    }

    @SerializedName("value") public abstract String getValue();

    /**
     * Primitive boolean under the "enabled" key, so the value is never null.
     */
    @SerializedName("enabled") public abstract boolean isEnabled();

    /**
     * Package-private builder; code outside this package can only reach it through builder() and
     * cannot name its type.
     */
    abstract static class AppCodeEntityBuilder {

        public abstract AppCodeEntityBuilder setValue(String value);

        public abstract AppCodeEntityBuilder setEnabled(boolean enabled);

        public abstract AppCodeEntity build();

    }
}
