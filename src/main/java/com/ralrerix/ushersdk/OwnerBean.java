/*
 * Gives the shape of an owner record for Gson, binding each abstract getter to a JSON key through
 * @SerializedName. typeAdapter hands Gson the adapter that reads and writes this shape. The role
 * timestamp is a boxed Long, so it can be null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("WeakerAccess")
abstract class OwnerBean {

    /**
     * Creates a fresh adapter bound to the supplied Gson instance each time it is called,
     * typically for registration with a type adapter factory.
     */
    static TypeAdapter<$AutoValue_OwnerBean> typeAdapter(Gson gson) {
        return new AutoValue_OwnerBean.GsonTypeAdapter(gson);
    }

    @SerializedName(value = "uid")
    abstract String getUid();

    @SerializedName(value = "partner2Id")
    abstract String getPartner2Id();

    @SerializedName(value = "name")
    abstract String getName();

    @SerializedName(value = "phone")
    abstract String getPhone();

    @SerializedName(value = "email")
    abstract String getEmail();

    @SerializedName(value = "role")
    abstract String getRole();

    @SerializedName(value = "roleUpdatedTs")
    abstract Long getRoleUpdatedTs();
}
