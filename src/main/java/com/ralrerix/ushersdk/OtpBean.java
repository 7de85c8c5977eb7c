/*
 * Models the inner OTP object whose "sid" value getSid returns, with typeAdapter supplying the
 * Gson adapter that reads it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
abstract class OtpBean {

    static TypeAdapter<$AutoValue_OtpBean> typeAdapter(Gson gson) {
        return new AutoValue_OtpBean.GsonTypeAdapter(gson);
    }

    @SerializedName(value = "sid")
    abstract String getSid();
}
