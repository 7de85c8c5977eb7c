/*
 * Gson model of user settings that carries only the app-code object, under the lowercase JSON key
 * appcode.
 */
package com.ralrerix.ushersdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract class UserSettingsBean {

    public static TypeAdapter<UserSettingsBean> createTypeAdapter(Gson gson) {
        return new AutoValue_UserSettingsBean.GsonTypeAdapter(gson);
    }

    @SerializedName("appcode")
    abstract AppCodeBean appCode();
}
