/*
 * Gson adapter factory for fields typed as Guava ImmutableList. It reuses Gson's own List adapter
 * for the same element type and copies what that adapter reads into an ImmutableList.
 */
package com.ralrerix.ushersdk;

import com.google.common.collect.ImmutableList;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;

class ImmutableListTypeAdapterFactory implements TypeAdapterFactory {

    @Override
    @SuppressWarnings("unchecked")
    public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
        // Returning null tells Gson this factory does not handle the type, so Gson tries the next
        // factory.
        if (!ImmutableList.class.isAssignableFrom(type.getRawType())) return null;

        // Needs a type argument, as in ImmutableList<String>; a raw ImmutableList is not a
        // ParameterizedType, so this cast throws.
        ParameterizedType parameterizedType = (ParameterizedType) type.getType();
        Type elementType = parameterizedType.getActualTypeArguments()[0];

        // getDelegateAdapter skips this factory, so for ImmutableList<String> it returns the
        // adapter Gson would use for List<String>.
        final TypeAdapter<List<?>> delegate =
                (TypeAdapter<List<?>>) gson.getDelegateAdapter(this, TypeToken.getParameterized(List.class, elementType));

        return (TypeAdapter<T>) new TypeAdapter<ImmutableList<?>>() {
            @Override
            public void write(JsonWriter out, ImmutableList<?> value) throws IOException {
                delegate.write(out, value);
            }

            @Override
            public ImmutableList<?> read(JsonReader in) throws IOException {
                List<?> list = delegate.read(in);
                // JSON null stays null, and ["a","b"] becomes an ImmutableList of two. copyOf
                // throws NullPointerException if the array holds a null element.
                return list == null ? null : ImmutableList.copyOf(list);
            }
        };
    }
}
