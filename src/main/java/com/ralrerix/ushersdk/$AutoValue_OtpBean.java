/*
 * Carries one session id, read back through getSid, and compares, hashes and prints by that id
 * alone.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link OtpBean}
 */
abstract class $AutoValue_OtpBean extends OtpBean {
    private final String sessionId;

    $AutoValue_OtpBean(String sessionId) {
        // No null check here, unlike the other values in this package, so a missing id is kept as
        // null.
        this.sessionId = sessionId;
    }

    @SerializedName("sid")
    String getSid() {
        return this.sessionId;
    }

    public String toString() {
        return "OtpBean{sessionId=" + this.sessionId + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OtpBean)) {
            return false;
        } else {
            OtpBean that = (OtpBean) o;
            // Null-safe: two beans with null ids are equal, and hashCode below uses 0 for null to
            // match.
            return this.sessionId == null ? that.getSid() == null : this.sessionId.equals(that.getSid());
        }
    }

    public int hashCode() {


        int h = 1;
        h *= 1000003;
        h ^= this.sessionId == null ? 0 : this.sessionId.hashCode();
        return h;
    }
}
