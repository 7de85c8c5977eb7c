/*
 * Wraps a required UserExistenceBean under the JSON name data and takes equality, hash and text
 * form from it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class UserExistenceDtoBase extends UserExistenceDto {

    private final UserExistenceBean data;

    UserExistenceDtoBase(UserExistenceBean data) {
        // Rejecting null here lets equals, hashCode and toString use data without checks.
        if (data == null) {
            throw new NullPointerException("Null userExistenceBean");
        }
        this.data = data;
    }

    @SerializedName("data")
    @Override
    UserExistenceBean data() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserExistenceDto) {
            UserExistenceDto other = (UserExistenceDto) o;
            // Any UserExistenceDto whose data compares equal matches, whatever its implementation.
            return data.equals(other.data());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return data.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "UserExistenceDto{userExistenceBean=" + data + "}";
    }
}
