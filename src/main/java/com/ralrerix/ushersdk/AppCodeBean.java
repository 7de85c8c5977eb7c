package com.ralrerix.ushersdk;

/**
 * enabled is a boxed Boolean, so an absent value stays null here.
 */
abstract class AppCodeBean {
    @b.g.c.y.c_2("value")
    abstract String getValue();

    @b.g.c.y.c_2("enabled")
    abstract Boolean getEnabled();

    public static b.g.c.w<AppCodeBean> createTypeAdapter(final b.g.c.f_2 gson) {
        return new AutoValue_AppCodeBean.GsonTypeAdapter(gson);
    }
}
