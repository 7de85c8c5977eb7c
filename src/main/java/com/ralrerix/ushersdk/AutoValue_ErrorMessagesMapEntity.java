/*
 * Converts ErrorMessagesMapEntity to and from JSON with the keys "locale", "version" and
 * "errorMessagesMap". The languageTag value is stored under the key "version", and messages is a
 * map with Integer keys. write and read use the same three key names. Conversion of the Locale and
 * of the map is handed to adapters that are fetched from the supplied Gson on first use and
 * cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

/**
 * Concrete entity returned by read. Its three values are passed unchanged to
 * ErrorMessagesMapEntityImpl.
 */
final class AutoValue_ErrorMessagesMapEntity extends ErrorMessagesMapEntityImpl {

  AutoValue_ErrorMessagesMapEntity(
      final Locale locale,
      final String languageTag,
      final Map<Integer, String> messages) {
    super(locale, languageTag, messages);
  }

  @SuppressWarnings("MismatchedQueryAndUpdateOfCollection")
  public static final class GsonTypeAdapter extends TypeAdapter<ErrorMessagesMapEntity> {
    private final Gson gson;
    /**
     * Three volatile caches, one for each value type. Each is filled the first time a non-null
     * value of that type is written or read.
     */
    private volatile TypeAdapter<Locale> localeAdapter;
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Map<Integer, String>> mapAdapter;
    /**
     * All defaults stay null, so any missing key leaves its value null in the built entity.
     */
    private Locale defaultLocale = null;
    private String defaultLanguageTag = null;
    private Map<Integer, String> defaultMessages = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ErrorMessagesMapEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("locale");
      if (object.locale() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Locale> tmpLocaleAdapter = this.localeAdapter;
        if (tmpLocaleAdapter == null) {
          // Locale uses whatever adapter the Gson instance supplies for Locale, so that adapter
          // decides its JSON form.
          tmpLocaleAdapter = gson.getAdapter(Locale.class);
          this.localeAdapter = tmpLocaleAdapter;
        }
        tmpLocaleAdapter.write(jsonWriter, object.locale());
      }
      // languageTag is written under "version", and read maps "version" back to languageTag.
      // Renaming the key on only one side would lose the value.
      jsonWriter.name("version");
      if (object.languageTag() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
        if (tmpStringAdapter == null) {
          tmpStringAdapter = gson.getAdapter(String.class);
          this.stringAdapter = tmpStringAdapter;
        }
        tmpStringAdapter.write(jsonWriter, object.languageTag());
      }
      jsonWriter.name("errorMessagesMap");
      if (object.messages() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<Integer, String>> tmpMapAdapter = this.mapAdapter;
        if (tmpMapAdapter == null) {
          // Gson writes map keys as JSON names, so an entry 404 -> "Not found" becomes "404":"Not
          // found". On read the names are parsed back to Integer, and a name that is not a number
          // fails the read.
          tmpMapAdapter = (TypeAdapter<Map<Integer, String>>) gson.getAdapter(TypeToken.getParameterized(Map.class, Integer.class, String.class));
          this.mapAdapter = tmpMapAdapter;
        }
        tmpMapAdapter.write(jsonWriter, object.messages());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings({"CheckReturnValue", "unchecked", "SimplifyBooleanExpressions"})
    public ErrorMessagesMapEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      Locale locale = defaultLocale;
      String languageTag = defaultLanguageTag;
      Map<Integer, String> messages = defaultMessages;
      while (jsonReader.hasNext()) {
        String jsonReaderNextName = jsonReader.nextName();
        // A null value is dropped before dispatch, so "locale":null leaves locale at its default
        // instead of passing null to the Locale adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        int switchCase_ = -1;
        // Names are matched exactly and with case. "Version" or "errormessagesmap" would match
        // nothing and be skipped.
        switch (jsonReaderNextName) {
          case "locale":
            switchCase_ = 0;
            break;
          case "version":
            switchCase_ = 1;
            break;
          case "errorMessagesMap":
            switchCase_ = 2;
            break;
          default:
            break;
        }
        switch (switchCase_) {
          case 0:
            TypeAdapter<Locale> tmpLocaleAdapter = this.localeAdapter;
            if (tmpLocaleAdapter == null) {
              tmpLocaleAdapter = gson.getAdapter(Locale.class);
              this.localeAdapter = tmpLocaleAdapter;
            }
            locale = tmpLocaleAdapter.read(jsonReader);
            break;
          case 1:
            TypeAdapter<String> tmpStringAdapter = this.stringAdapter;
            if (tmpStringAdapter == null) {
              tmpStringAdapter = gson.getAdapter(String.class);
              this.stringAdapter = tmpStringAdapter;
            }
            languageTag = tmpStringAdapter.read(jsonReader);
            break;
          case 2:
            TypeAdapter<Map<Integer, String>> tmpMapAdapter = this.mapAdapter;
            if (tmpMapAdapter == null) {
              tmpMapAdapter = (TypeAdapter<Map<Integer, String>>) gson.getAdapter(TypeToken.getParameterized(Map.class, Integer.class, String.class));
              this.mapAdapter = tmpMapAdapter;
            }
            // A repeated "errorMessagesMap" key replaces the earlier map; the two are not merged.
            messages = tmpMapAdapter.read(jsonReader);
            break;
          default:
            // Unrecognised keys are skipped together with their whole value.
            jsonReader.skipValue();
            break;
        }
      }
      jsonReader.endObject();
      // The argument order must match the constructor: locale, languageTag, messages.
      return new AutoValue_ErrorMessagesMapEntity(locale, languageTag, messages);
    }
  }
}
