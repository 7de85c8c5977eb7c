/*
 * Groups a language tag, a Locale and a map from integer keys to message strings. Gson gets its
 * adapter through typeAdapter, and instances are made through the ErrorMessagesMapEntityImpl
 * builder.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import java.util.Locale;
import java.util.Map;

abstract class ErrorMessagesMapEntity {

    static TypeAdapter<ErrorMessagesMapEntity> typeAdapter(Gson gson) {
        return new AutoValue_ErrorMessagesMapEntity.GsonTypeAdapter(gson);
    }

    public static Builder builder() {
        return new ErrorMessagesMapEntityImpl.Builder();
    }

    abstract String languageTag();

    abstract Locale locale();

    abstract Map<Integer, String> messages();

    public abstract static class Builder {
        public abstract Builder setLanguageTag(String languageTag);

        public abstract Builder setLocale(Locale locale);

        public abstract Builder setMessages(Map<Integer, String> messages);

        public abstract ErrorMessagesMapEntity build();
    }
}
