package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link OtpBean2}
 */
abstract class OtpBean extends OtpBean2 {
    private final String sessionId;

    /**
     * sessionId may be null. It is serialized under the name sid.
     */
    OtpBean(String sessionId) {
        this.sessionId = sessionId;
    }

    @SerializedName("sid")
    String getSid() {
        return this.sessionId;
    }

    public String toString() {
        return "OtpBean{sessionId=" + this.sessionId + "}";
    }

    /**
     * Null-safe, so two beans without a sid are equal.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OtpBean2)) {
            return false;
        } else {
            OtpBean2 that = (OtpBean2) o;
            return this.sessionId == null ? that.getSid() == null : this.sessionId.equals(that.getSid());
        }
    }

    /**
     * A null sid hashes to 1000003, since XOR with 0 leaves 1 * 1000003 unchanged.
     */
    public int hashCode() {


        int h = 1;
        h *= 1000003;
        h ^= this.sessionId == null ? 0 : this.sessionId.hashCode();
        return h;
    }
}
