/*
 * Wraps one password-change result under the JSON name "data" through a Gson TypeAdapter nested in
 * a concrete subclass. write and read both pass the nested value to a cached bean adapter, so this
 * class handles only the wrapper object. read then wraps the parsed value in a new
 * AutoValue_PasswordDto.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasswordDto extends $AutoValue_PasswordDto {

  AutoValue_PasswordDto(
      $AutoValue_PasswordBean data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_PasswordDto> {

    private final Gson gson;
    /**
     * Looked up by $AutoValue_PasswordBean.class, so the nested object uses whichever adapter this Gson
     * instance has for that type.
     */
    private volatile TypeAdapter<$AutoValue_PasswordBean> passwordBeanAdapter;
    /**
     * This default is copied into each read, so a missing or JSON-null "data" leaves the result
     * holding null.
     */
    private $AutoValue_PasswordBean data = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, $AutoValue_PasswordDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<$AutoValue_PasswordBean> passwordBeanAdapter = this.passwordBeanAdapter;
        if (passwordBeanAdapter == null) {
          passwordBeanAdapter = gson.getAdapter($AutoValue_PasswordBean.class);
          this.passwordBeanAdapter = passwordBeanAdapter;
        }
        // The cast requires getData() to hold a $AutoValue_PasswordBean at runtime; a value of any
        // other class makes it throw ClassCastException.
        passwordBeanAdapter.write(jsonWriter, ($AutoValue_PasswordBean) object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    public $AutoValue_PasswordDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      $AutoValue_PasswordBean data = this.data;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null for "data" is skipped without calling the nested adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<$AutoValue_PasswordBean> passwordBeanAdapter = this.passwordBeanAdapter;
            if (passwordBeanAdapter == null) {
              passwordBeanAdapter = gson.getAdapter($AutoValue_PasswordBean.class);
              this.passwordBeanAdapter = passwordBeanAdapter;
            }
            data = passwordBeanAdapter.read(jsonReader);
            break;
          }
          // Other names are skipped together with their whole value.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Example: {"data":{"isPasswordChanged":true},"status":1} yields a wrapper around the bean
      // the nested adapter reads, with "status" ignored.
      return new AutoValue_PasswordDto(
          data);
    }
  }

}
