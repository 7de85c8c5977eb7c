/*
 * Creates the Gson setup used for JSON conversion. createGson registers only GsonAdapterFactory.
 * createGsonBuilder also adds the immutable list factory and the given AccountBean adapter, and
 * returns the builder unbuilt. buildGson and createConverterFactory then turn it into a Gson and a
 * Retrofit converter.
 */
package com.ralrerix.ushersdk;

final class GsonProvider {

  final com.google.gson.Gson createGson() {
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory.create());
    return gsonBuilder.create();
  }

  final com.google.gson.Gson buildGson(com.google.gson.GsonBuilder gsonBuilder) {
    return gsonBuilder.create();
  }

  final com.google.gson.GsonBuilder createGsonBuilder(AccountBeanGsonTypeAdapter adapter) {
    com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
    gsonBuilder.registerTypeAdapterFactory(GsonAdapterFactory.create());
    gsonBuilder.registerTypeAdapterFactory(new ImmutableListTypeAdapterFactory());
    gsonBuilder.registerTypeAdapter(AccountBean.class, adapter);
    return gsonBuilder;
  }

  final retrofit2.converter.gson.GsonConverterFactory createConverterFactory(com.google.gson.Gson gson) {
    return retrofit2.converter.gson.GsonConverterFactory.create(gson);
  }
}
