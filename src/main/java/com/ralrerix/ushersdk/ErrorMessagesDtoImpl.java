/*
 * Immutable wrapper around one ErrorMessagesBean, named data, which may be null; equals and
 * hashCode delegate to it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

abstract class ErrorMessagesDtoImpl extends ErrorMessagesDto {

    ErrorMessagesDtoImpl(ErrorMessagesBean data) {
        this.data = data;
    }

    @SerializedName(value = "data")
    @Override
    public final ErrorMessagesBean getData() {
        return data;
    }

    private final ErrorMessagesBean data;

    @Override
    public String toString() {
        return "ErrorMessagesDto{"
                + "data=" + data
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ErrorMessagesDto) {
            ErrorMessagesDto that = (ErrorMessagesDto) o;
            // A null data equals only another wrapper whose data is null, and hashCode then yields
            // 1000003 ^ 0, which is 1000003.
            return ((this.data == null) ? (that.getData() == null) : this.data.equals(that.getData()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= (data == null) ? 0 : this.data.hashCode();
        return h;
    }
}
