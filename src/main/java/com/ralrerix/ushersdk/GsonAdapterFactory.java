/*
 * Static create() returns a new AutoValueGson_GsonAdapterFactory, typed as a Gson
 * TypeAdapterFactory.
 */
package com.ralrerix.ushersdk;

import com.google.gson.TypeAdapterFactory;

abstract class GsonAdapterFactory implements TypeAdapterFactory {
    public static TypeAdapterFactory create() {
        return new AutoValueGson_GsonAdapterFactory();
    }
}
