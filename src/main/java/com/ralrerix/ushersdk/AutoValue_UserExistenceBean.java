/*
 * Reads and writes a value holding one mobile string as a JSON object {"mobile": ...}, with a Gson
 * adapter that fetches the String adapter on first use and caches it.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Passes its single mobile value up to UserExistenceBeanBase.
 */
final class AutoValue_UserExistenceBean extends UserExistenceBeanBase {

  AutoValue_UserExistenceBean(
      final String mobile) {
    super(
        mobile);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserExistenceBean> {

    private final Gson gson;

    private volatile TypeAdapter<String> stringAdapter;

    private String defaultMobile = null;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserExistenceBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("mobile");
      if (object.mobile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.mobile());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserExistenceBean read(final JsonReader jsonReader) throws java.io.IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String mobile = defaultMobile;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null is consumed and skipped, so {"mobile":null} gives the same result as
        // {}.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "mobile": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            mobile = stringAdapter.read(jsonReader);
            continue;
          }
          default:
            // Any other key's value is skipped whole, so extra fields in the response do not fail
            // the read.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserExistenceBean(mobile);
    }

  }

}
