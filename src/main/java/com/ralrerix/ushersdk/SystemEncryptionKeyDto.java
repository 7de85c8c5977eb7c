/*
 * Gson model of the encryption-key response. Its data object carries the public key, version
 * prefix, key type and algorithm as strings. EncryptionKeyProvider unwraps and caches the data
 * part, and typeAdapter exposes the AutoValue Gson adapters.
 */
package com.ralrerix.ushersdk;

import com.google.auto.value.AutoValue;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.annotations.SerializedName;

@AutoValue
abstract class SystemEncryptionKeyDto {
    static TypeAdapter<SystemEncryptionKeyDto> typeAdapter(Gson gson) {
        return new AutoValue_SystemEncryptionKeyDto.GsonTypeAdapter(gson);
    }

    @SerializedName("data")
    public abstract Data data();

    @AutoValue
    abstract static class Data {
        static TypeAdapter<Data> typeAdapter(Gson gson) {
            return new AutoValue_SystemEncryptionKeyDto_Data.GsonTypeAdapter(gson);
        }

        @SerializedName("versionPrefix")
        public abstract String versionPrefix();

        @SerializedName("publicKey")
        public abstract String publicKey();

        @SerializedName("keyType")
        public abstract String keyType();

        @SerializedName("encryptionAlgorithm")
        public abstract String encryptionAlgorithm();
    }
}
