/*
 * Carries password policy settings as a Gson-mapped value, binding each getter to its JSON key by
 * @SerializedName and supplying the adapter through typeAdapter. The numeric limits and require
 * flags are primitives, so they always have a value. The allowed-character string and the
 * all-allowed check are reference types and can be null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
abstract class PasswordPolicyBean {

    /**
     * Maximum and minimum length are separate ints, and nothing in this type checks that the
     * minimum is no larger than the maximum.
     */
    @SerializedName(value = "maximumPasswordLength")
    abstract int getMaximumPasswordLength();

    @SerializedName(value = "minimumPasswordLength")
    abstract int getMinimumPasswordLength();

    @SerializedName(value = "maxPasswordHistory")
    abstract int getMaxPasswordHistory();

    @SerializedName(value = "requireAlphabeticCharacter")
    abstract boolean isRequireAlphabeticCharacter();

    @SerializedName(value = "requireLowercaseCharacter")
    abstract boolean isRequireLowercaseCharacter();

    @SerializedName(value = "requireUppercaseCharacter")
    abstract boolean isRequireUppercaseCharacter();

    @SerializedName(value = "requireNumbers")
    abstract boolean isRequireNumbers();

    @SerializedName(value = "requireSymbols")
    abstract boolean isRequireSymbols();

    /**
     * A String, unlike the primitive fields above, so it can be null as well as empty.
     */
    @SerializedName(value = "allowSpecialCharacter")
    abstract String getAllowSpecialCharacter();

    @SerializedName(value = "allAllowCharacterCheck")
    abstract Boolean getAllAllowCharacterCheck();

    static TypeAdapter<$AutoValue_PasswordPolicyBean> typeAdapter(Gson gson) {
        return new AutoValue_PasswordPolicyBean.GsonTypeAdapter(gson);
    }
}
