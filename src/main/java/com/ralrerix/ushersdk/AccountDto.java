/*
 * Response wrapper holding the account under the JSON key "data", parsed by a generated Gson type
 * adapter.
 */
package com.ralrerix.ushersdk;

abstract class AccountDto {
    @com.google.gson.annotations.SerializedName("data")
    public abstract AccountBean getData();

    static com.google.gson.TypeAdapter<AccountDto> createTypeAdapter(final com.google.gson.Gson gson) {
        return new AutoValue_AccountDto.GsonTypeAdapter(gson);
    }
}
