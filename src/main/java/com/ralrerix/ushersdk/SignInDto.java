package com.ralrerix.ushersdk;

/**
 * Response wrapper whose "data" field holds the session returned by sign-in.
 */
abstract class SignInDto {
    static b.g.c.w<SignInDto> typeAdapter(b.g.c.f gson) {
        return new AutoValue_SignInDto.GsonTypeAdapter(gson);
    }

    @b.g.c.y.c("data")
    public abstract SessionBean2 getData();
}
