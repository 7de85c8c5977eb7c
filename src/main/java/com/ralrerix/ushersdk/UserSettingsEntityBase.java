/*
 * Holds a required AppCodeEntity as the only state of a settings entity, with a builder that must
 * be given it before build() succeeds. Both the constructor and the builder setter reject null, so
 * equals and hashCode call appCode directly.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class UserSettingsEntityBase extends UserSettingsEntity {

    private final AppCodeEntity appCode;

    UserSettingsEntityBase(AppCodeEntity appCode) {
        if (appCode == null) {
            throw new NullPointerException("Null appCodeEntity");
        }
        this.appCode = appCode;
    }

    @SerializedName("appcode")
    @Override
    public AppCodeEntity getAppCode() {
        return appCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserSettingsEntity) {
            UserSettingsEntity entity = (UserSettingsEntity) o;
            return appCode.equals(entity.getAppCode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return appCode.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "UserSettingsEntity{appCodeEntity=" + appCode + "}";
    }

    /**
     * A builder with no setAppCode call fails in build() with "Missing required properties:
     * appCodeEntity", and the setter throws on null, so the field is either unset or non-null.
     */
    static final class UserSettingsEntityBuilder extends UserSettingsEntity.Builder {

        private AppCodeEntity appCodeEntity;

        @Override
        public final UserSettingsEntity.Builder setAppCode(AppCodeEntity appCodeEntity) {
            if (appCodeEntity == null) {
                throw new NullPointerException("Null appCodeEntity");
            }
            this.appCodeEntity = appCodeEntity;
            return this;
        }

        @Override
        public final UserSettingsEntity build() {
            String missing = "";
            if (appCodeEntity == null) {
                missing = missing + " appCodeEntity";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // This is reached only after the check above, so the constructor's null check does not
            // fire from here.
            return new AutoValue_UserSettingsEntity(appCodeEntity);
        }
    }
}
