/*
 * Gson model for the data block of a user-existence response, exposing only its mobile field
 * through an AutoValue-generated adapter.
 */
package com.ralrerix.ushersdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract class UserExistenceBean {

    public static TypeAdapter<UserExistenceBean> createTypeAdapter(Gson gson) {
        return new AutoValue_UserExistenceBean.GsonTypeAdapter(gson);
    }

    @SerializedName("mobile")
    abstract String mobile();
}
