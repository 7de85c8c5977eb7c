/*
 * Holds a list of MessageBean items in one final field. The constructor rejects a null list, and
 * equality, hash and text all come from that list alone, so two instances whose lists are equal
 * behave as the same value.
 */
package com.ralrerix.ushersdk;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * AutoValue backing bean extending {@link MessagesDto}
 */
abstract class $AutoValue_MessagesDto extends MessagesDto {
    private final List<MessageBean> data;

    $AutoValue_MessagesDto(List<MessageBean> data) {
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
        }
    }

    @SerializedName("data")
    List<MessageBean> getData() {
        return this.data;
    }

    public String toString() {
        return "MessagesDto{data=" + this.data + "}";
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof MessagesDto)) {
            return false;
        } else {
            MessagesDto that = (MessagesDto) o;
            // Delegates to List.equals, so equality needs the same elements in the same order.
            return this.data.equals(that.getData());
        }
    }

    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= this.data.hashCode();
        return h;
    }
}
