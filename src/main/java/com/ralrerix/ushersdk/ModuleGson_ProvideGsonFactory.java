/*
 * Supplies a Gson from GsonProvider.createGson, with no injected inputs, and throws
 * NullPointerException if createGson returns null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ModuleGson_ProvideGsonFactory implements Factory<Gson> {
  private final GsonProvider module;

  public ModuleGson_ProvideGsonFactory(GsonProvider module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // Each get call invokes createGson again; no result is held here.
    return provideGson(module);
  }

  public static ModuleGson_ProvideGsonFactory create(GsonProvider module) {
    return new ModuleGson_ProvideGsonFactory(module);
  }

  public static Gson provideGson(GsonProvider instance) {
    return Preconditions.checkNotNull(instance.createGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
