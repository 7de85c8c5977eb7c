/*
 * Describes the result flags of a password change as a Gson-mapped value, with each getter tied to
 * its JSON key, and typeAdapter supplies the adapter.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
abstract class PasswordBean {

    /**
     * This flag is a primitive boolean and so cannot be null, while the three flags below are
     * boxed Boolean values that can be null.
     */
    @SerializedName(value = "isPasswordChanged")
    abstract boolean isPasswordChanged();

    @SerializedName(value = "isPasswordHistoryPolicyMet")
    abstract Boolean isPasswordHistoryPolicyMet();

    @SerializedName(value = "isPasswordPolicyMet")
    abstract Boolean isPasswordPolicyMet();

    @SerializedName(value = "isOldPasswordVerified")
    abstract Boolean isOldPasswordVerified();

    static TypeAdapter<$AutoValue_PasswordBean> typeAdapter(Gson gson) {
        return new AutoValue_PasswordBean.GsonTypeAdapter(gson);
    }
}
