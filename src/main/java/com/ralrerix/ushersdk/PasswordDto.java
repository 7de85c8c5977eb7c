package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

/**
 * Wraps a PasswordBean2 under the key "data"; data is required.
 */
abstract class PasswordDto extends PasswordDto2 {

    PasswordDto(PasswordBean2 data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    private final PasswordBean2 data;

    @SerializedName("data")
    @Override
    public PasswordBean2 getData() {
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
        if (o instanceof PasswordDto2) {
            PasswordDto2 that = (PasswordDto2) o;
            // Equality and hash delegate entirely to data, so they follow its rules.
            return (this.data.equals(that.getData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.data.hashCode();
        return h;
    }

}
