package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link OtpDto2}
 */
abstract class OtpDto extends OtpDto2 {
    private final OtpBean2 data;

    /**
     * data is required. A null throws here rather than later in equals or hashCode.
     */
    OtpDto(OtpBean2 data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
        }
    }

    @SerializedName("data")
    public final OtpBean2 getData() {
        return this.data;
    }

    public String toString() {
        return "OtpDto{data=" + this.data + "}";
    }

    /**
     * Equality depends only on data.equals, so it is as strict as OtpBean2's equals.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OtpDto2)) {
            return false;
        } else {
            OtpDto2 that = (OtpDto2) o;
            return this.data.equals(that.getData());
        }
    }

    /**
     * Equals 1000003 ^ data.hashCode().
     */
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.data.hashCode();
        return h;
    }
}
