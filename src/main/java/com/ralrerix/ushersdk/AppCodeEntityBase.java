/*
 * Value holder for an app code string and its enabled flag, with Gson names on the two getters,
 * value-based equality and a builder that requires the flag. equals accepts any AppCodeEntity and
 * compares through its getters. So an instance of another subclass with the same flag and code
 * compares equal.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class AppCodeEntityBase extends AppCodeEntity {
    private final boolean enabled;
    private final String appCode;

    AppCodeEntityBase(boolean enabled, String appCode) {
        this.enabled = enabled;
        this.appCode = appCode;
    }

    @SerializedName("value")
    @Override
    public String getValue() {
        return appCode;
    }

    @SerializedName("enabled")
    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof AppCodeEntity) {
            AppCodeEntity that = (AppCodeEntity) o;
            return (this.enabled == that.isEnabled())
                    && ((this.appCode == null) ? (that.getValue() == null) : this.appCode.equals(that.getValue()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Uses a multiply-by-1000003-then-XOR mix. 1231 and 1237 are Boolean.hashCode for true and
        // false. A null code contributes 0, matching the null handling in equals, so equal objects
        // hash the same.
        int h = 1;
        h *= 1000003;
        h ^= this.enabled ? 1231 : 1237;
        h *= 1000003;
        h ^= (appCode == null) ? 0 : this.appCode.hashCode();
        return h;
    }

    @Override
    public String toString() {
        return "AppCodeEntity{"
                + "enabled=" + enabled + ", "
                + "appCode=" + appCode
                + "}";
    }

    static final class AppCodeEntityBuilder extends AppCodeEntity.AppCodeEntityBuilder {
        /**
         * Boxed so that build can tell an unset flag (null) from false.
         */
        private Boolean enabled;
        private String appCode;

        @Override
        public final AppCodeEntity.AppCodeEntityBuilder setValue(String appCode) {
            this.appCode = appCode;
            return this;
        }

        @Override
        public final AppCodeEntity.AppCodeEntityBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        @Override
        public final AppCodeEntity build() {
            // Only enabled is required; an appCode that was never set stays null and is accepted.
            // If setEnabled was never called, build throws with the message "Missing required
            // properties: enabled".
            String missing = "";
            if (this.enabled == null) {
                missing += " enabled";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new AutoValue_AppCodeEntity(
                    this.enabled,
                    this.appCode);
        }
    }
}
