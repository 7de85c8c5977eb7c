package com.ralrerix.ushersdk;

final class GsonProvider {

  final com.google.gson.Gson createGson() {
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory.create());
    com.google.gson.Gson result = gsonBuilder.create();
    return result;
  }

  final com.google.gson.Gson buildGson(com.google.gson.GsonBuilder gsonBuilder) {
    com.google.gson.Gson result = gsonBuilder.create();
    return result;
  }

  /**
   * Registers ImmutableListTypeAdapterFactory and the AccountBean adapter on top of
   * GsonAdapterFactory. createGson registers only the last of these.
   */
  final com.google.gson.GsonBuilder createGsonBuilder(AccountBeanGsonTypeAdapter adapter) {
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory.create());
    gsonBuilder.registerTypeAdapterFactory(new ImmutableListTypeAdapterFactory());
    gsonBuilder.registerTypeAdapter(AccountBean.class, adapter);
    return gsonBuilder;
  }

  final retrofit2.converter.gson.GsonConverterFactory createConverterFactory(com.google.gson.Gson gson) {
    retrofit2.converter.gson.GsonConverterFactory result = retrofit2.converter.gson.GsonConverterFactory.create(gson);
    return result;
  }
}
