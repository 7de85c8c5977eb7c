/*
 * Describes an error response body with four string fields, which Gson reads and writes under the
 * keys given in each @SerializedName. Gson gets its adapter from typeAdapter, and code creates
 * instances through builder().
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

abstract class ErrorBodyBean {
    static TypeAdapter<ErrorBodyBean> typeAdapter(Gson gson) {
        return new AutoValue_ErrorBodyBean.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new ErrorBodyBeanImpl.Builder();
    }

    /**
     * Gson matches JSON keys to these annotation values. Renaming a method leaves the wire format
     * unchanged, but editing an annotation changes it.
     */
    @SerializedName("status")
    public abstract String status();

    @SerializedName("reason")
    public abstract String reason();

    @SerializedName("localizedMessage")
    public abstract String localizedMessage();

    @SerializedName("errorFromDownstream")
    public abstract String errorFromDownstream();

    public static abstract class Builder {

        public abstract Builder setReason(String reason);

        public abstract ErrorBodyBean build();

        public abstract Builder setLocalizedMessage(String localizedMessage);

        public abstract Builder setStatus(String status);
    }
}
