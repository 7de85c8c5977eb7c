/*
 * Wraps one required PasswordBean. Every method forwards to that bean, so two wrappers compare,
 * hash and print by the bean's own rules.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a PasswordBean under the key "data"; data is required.
 */
abstract class $AutoValue_PasswordDto extends PasswordDto {

    $AutoValue_PasswordDto(PasswordBean data) {
        // Rejecting null here lets equals and hashCode below call data without a null check.
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    private final PasswordBean data;

    @SerializedName("data")
    @Override
    public PasswordBean getData() {
        return data;
    }

    @Override
    public String toString() {
        return "PasswordDto{"
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PasswordDto) {
            PasswordDto that = (PasswordDto) o;
            return (this.data.equals(that.getData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // One field gives h = 1000003 XOR data.hashCode().
        h ^= this.data.hashCode();
        return h;
    }

}
