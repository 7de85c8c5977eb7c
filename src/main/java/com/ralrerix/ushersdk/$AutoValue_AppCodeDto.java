/*
 * Immutable holder for an AppCodeEntity read from the JSON field data, with equality, hashing and
 * a text form that depend only on that entity.
 */
package com.ralrerix.ushersdk;

abstract class $AutoValue_AppCodeDto extends AppCodeDto {
    $AutoValue_AppCodeDto(final AppCodeEntity data) {
        // Rejecting null here means data is never null afterwards, so equals, hashCode and
        // toString use it without checks.
        if (data == null) {
            throw new NullPointerException("Null data");
        } else {
            this.data = data;
        }
    }

    @Override
    @com.google.gson.annotations.SerializedName("data")
    public final AppCodeEntity getData() {
        return this.data;
    }

    private final AppCodeEntity data;

    @Override
    public boolean equals(final Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof AppCodeDto) {
            final AppCodeDto other = (AppCodeDto) o;
            return this.data.equals(other.getData());
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash uses only data, matching equals, so equal instances hash alike.
        return 0xf4243 ^ this.data.hashCode();
    }

    @Override
    public String toString() {
        return "AppCodeDto{"
                + "data=" + data
                + "}";
    }
}
