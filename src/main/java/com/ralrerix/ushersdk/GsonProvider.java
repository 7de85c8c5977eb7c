package com.ralrerix.ushersdk;

final class GsonProvider {

  final b.g.c.f_2 createGson() {
    b.g.c.g_2 gsonBuilder = new b.g.c.g_2();
    gsonBuilder.a(GsonAdapterFactory.create());
    b.g.c.f_2 result = gsonBuilder.a();
    return result;
  }

  final b.g.c.f_2 buildGson(b.g.c.g_2 gsonBuilder) {
    b.g.c.f_2 result = gsonBuilder.a();
    return result;
  }

  /**
   * Registers ImmutableListTypeAdapterFactory and the AccountBean adapter on top of
   * GsonAdapterFactory. createGson registers only the last of these.
   */
  final b.g.c.g_2 createGsonBuilder(AccountBeanGsonTypeAdapter adapter) {
    b.g.c.g_2 gsonBuilder = new b.g.c.g_2();
    gsonBuilder.a(GsonAdapterFactory.create());
    gsonBuilder.a(new ImmutableListTypeAdapterFactory());
    gsonBuilder.a(AccountBean.class, adapter);
    return gsonBuilder;
  }

  final o.a0.a.a_2 createConverterFactory(b.g.c.f_2 gson) {
    o.a0.a.a_2 result = o.a0.a.a_2.a(gson);
    return result;
  }
}
