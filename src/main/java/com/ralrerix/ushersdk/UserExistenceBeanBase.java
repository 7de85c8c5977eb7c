/*
 * Wraps a mobile value that may be null, with equality, hashing and a text form that all handle
 * null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class UserExistenceBeanBase extends UserExistenceBean {

    private final String mobile;

    UserExistenceBeanBase(String mobile) {
        this.mobile = mobile;
    }

    @SerializedName("mobile")
    @Override
    String mobile() {
        return mobile;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof UserExistenceBean) {
            UserExistenceBean other = (UserExistenceBean) o;
            // A null mobile equals only another null mobile, so null is never dereferenced here.
            if (mobile == null) {
                return other.mobile() == null;
            }
            return mobile.equals(other.mobile());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Null hashes as 0, giving 0 ^ 0xf4243 = 0xf4243, while equal non-null strings hash alike
        // through String.hashCode.
        return (mobile == null ? 0 : mobile.hashCode()) ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "UserExistenceBean{mobile=" + mobile + "}";
    }
}
