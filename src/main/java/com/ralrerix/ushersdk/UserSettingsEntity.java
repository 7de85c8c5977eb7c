/*
 * Wraps a user's settings as an AppCodeEntity read from the lower-case JSON key appcode. It is
 * built through the Builder from builder() and converted by the adapter from createTypeAdapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

public abstract class UserSettingsEntity {

    public static Builder builder() {

        return new UserSettingsEntityBase.UserSettingsEntityBuilder();
    }

    abstract static class Builder {

        public abstract Builder setAppCode(AppCodeEntity entity);

        public abstract UserSettingsEntity build();
    }

    public static TypeAdapter<UserSettingsEntity> createTypeAdapter(Gson gson) {
        return new AutoValue_UserSettingsEntity.GsonTypeAdapter(gson);
    }

    @SerializedName("appcode")
    public abstract AppCodeEntity getAppCode();
}
