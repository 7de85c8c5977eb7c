/*
 * Wraps a required SystemEncryptionKeyDto.Data, so the DTO's equality, hash and text form come
 * wholly from the wrapped key data.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class SystemEncryptionKeyDtoBase extends SystemEncryptionKeyDto {

    private final SystemEncryptionKeyDto.Data data;

    SystemEncryptionKeyDtoBase(SystemEncryptionKeyDto.Data data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @SerializedName("data")
    @Override
    public SystemEncryptionKeyDto.Data data() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof SystemEncryptionKeyDto) {
            SystemEncryptionKeyDto other = (SystemEncryptionKeyDto) o;
            // Delegates to the wrapped Data's equals, so two wrappers of any
            // SystemEncryptionKeyDto subclass match when their data compares equal.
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
        return "SystemEncryptionKeyDto{data=" + data + "}";
    }
}
