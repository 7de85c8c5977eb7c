/*
 * Immutable wrapper around one required ContactEntity, named data, whose equals, hashCode and
 * toString delegate to that object.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class ErrorMessageFreqDtoImpl extends ErrorMessageFreqDto {

    /**
     * Rejecting null here lets equals and hashCode call data's methods with no null check.
     */
    ErrorMessageFreqDtoImpl(ContactEntity data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @SerializedName(value = "data")
    @Override
    public final ContactEntity getData() {
        return data;
    }

    private final ContactEntity data;

    @Override
    public String toString() {
        return "ErrorMessageFreqDto{"
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ErrorMessageFreqDto) {
            ErrorMessageFreqDto that = (ErrorMessageFreqDto) o;
            return (this.data.equals(that.getData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Yields 1000003 ^ data.hashCode(), so wrappers around equal data objects hash alike.
        int h = 1;
        h *= 1000003;
        h ^= this.data.hashCode();
        return h;
    }
}
