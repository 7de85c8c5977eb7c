package com.ralrerix.ushersdk;

/**
 * Response envelope. The account payload is mapped from the "data" field.
 */
abstract class AccountDto {
    @b.g.c.y.c_2("data")
    public abstract AccountBean getData();

    static b.g.c.w<AccountDto> createTypeAdapter(final b.g.c.f_2 gson) {
        return new AutoValue_AccountDto.GsonTypeAdapter(gson);
    }
}
