/*
 * Wraps one required OtpBean as data. The constructor throws NullPointerException on null, so
 * equals and hashCode can call data directly without checking it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * AutoValue backing bean extending {@link OtpDto}
 */
abstract class $AutoValue_OtpDto extends OtpDto {
    private final OtpBean data;

    $AutoValue_OtpDto(OtpBean data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
        }
    }

    @SerializedName("data")
    public final OtpBean getData() {
        return this.data;
    }

    public String toString() {
        return "OtpDto{data=" + this.data + "}";
    }

    /**
     * Equality depends only on data.equals, so it is as strict as OtpBean's equals.
     */
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof OtpDto)) {
            return false;
        } else {
            OtpDto that = (OtpDto) o;
            return this.data.equals(that.getData());
        }
    }

    public int hashCode() {
        int h = 1;
        h *= 1000003;
        // With one field the hash is 1000003 XOR the bean's hash, so two wrappers of equal beans
        // hash alike, including beans whose ids are both null.
        h ^= this.data.hashCode();
        return h;
    }
}
