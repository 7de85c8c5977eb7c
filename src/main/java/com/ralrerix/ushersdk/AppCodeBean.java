/*
 * App code as sent by the server. enabled is a boxed Boolean, so a missing JSON field reads as
 * null, which the account mapper turns into false.
 */
package com.ralrerix.ushersdk;

abstract class AppCodeBean {
    @com.google.gson.annotations.SerializedName("value")
    abstract String getValue();

    @com.google.gson.annotations.SerializedName("enabled")
    abstract Boolean getEnabled();

    public static com.google.gson.TypeAdapter<AppCodeBean> createTypeAdapter(final com.google.gson.Gson gson) {
        return new AutoValue_AppCodeBean.GsonTypeAdapter(gson);
    }
}
