/*
 * Wraps an app-code value that may be null, read and written under the JSON key appcode, with
 * equality and hashing that handle null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class UserSettingsBeanBase extends UserSettingsBean {

    private final AppCodeBean appCode;

    UserSettingsBeanBase(AppCodeBean appCode) {
        this.appCode = appCode;
    }

    @SerializedName("appcode")
    @Override
    AppCodeBean appCode() {
        return appCode;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserSettingsBean) {
            UserSettingsBean other = (UserSettingsBean) o;
            // Unlike the entity form, appCode may be null here, and null matches only null.
            if (appCode == null) {
                return other.appCode() == null;
            }
            return appCode.equals(other.appCode());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null maps to 0 before the XOR, so a settings bean without an app code hashes to 0xf4243.
        return (appCode == null ? 0 : appCode.hashCode()) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "UserSettingsBean{appCodeBean=" + appCode + "}";
    }
}
