/*
 * Immutable value type holding one AccountBean, serialized under the JSON key data. The
 * constructor rejects null, and equals, hashCode and toString all derive from that one field.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_AccountDto extends AccountDto {
    private final AccountBean data;

    $AutoValue_AccountDto(AccountBean data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        }
        this.data = data;
    }

    @Override
    @com.google.gson.annotations.SerializedName("data")
    public final AccountBean getData() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any AccountDto, not only this class, and compares through its getData result.
        if (o instanceof AccountDto) {
            AccountDto that = (AccountDto) o;
            return data.equals(that.getData());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return data.hashCode() ^ 0xf4243;
    }

    @Override
    public String toString() {
        return "AccountDto{data=" + data + "}";
    }
}
