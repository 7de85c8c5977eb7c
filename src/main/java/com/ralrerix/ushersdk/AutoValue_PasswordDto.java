package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Wrapper whose only field holds a PasswordBean under the JSON key "data".
 */
final class AutoValue_PasswordDto extends PasswordDto {

  AutoValue_PasswordDto(
      PasswordBean data) {
    super(data);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<PasswordDto> {

    private final Gson gson;
    /**
     * Looked up by PasswordBean.class, so the nested object uses whichever adapter this Gson
     * instance has for that type.
     */
    private volatile TypeAdapter<PasswordBean> passwordBeanAdapter;
    private PasswordBean data = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, PasswordDto object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("data");
      if (object.getData() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<PasswordBean> passwordBeanAdapter = this.passwordBeanAdapter;
        if (passwordBeanAdapter == null) {
          passwordBeanAdapter = gson.getAdapter(PasswordBean.class);
          this.passwordBeanAdapter = passwordBeanAdapter;
        }
        passwordBeanAdapter.write(jsonWriter, (PasswordBean) object.getData());
      }
      jsonWriter.endObject();
    }

    @Override
    public PasswordDto read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      PasswordBean data = this.data;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A "data": null entry is skipped and leaves data null, exactly as if the key were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "data": {
            TypeAdapter<PasswordBean> passwordBeanAdapter = this.passwordBeanAdapter;
            if (passwordBeanAdapter == null) {
              passwordBeanAdapter = gson.getAdapter(PasswordBean.class);
              this.passwordBeanAdapter = passwordBeanAdapter;
            }
            data = passwordBeanAdapter.read(jsonReader);
            break;
          }
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // data can be null here, so callers of getData must allow for it.
      return new AutoValue_PasswordDto(
          data);
    }
  }

}
