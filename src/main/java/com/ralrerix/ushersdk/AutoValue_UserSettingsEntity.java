/*
 * Converts a settings entity holding one AppCodeEntity to and from a JSON object under the key
 * "appcode", using Gson's adapter for AppCodeEntity for the nested value. It matches the
 * UserEntity adapter's "userSettings" value, which is read and written through gson's adapter for
 * UserSettingsEntity.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Passes its single appCode value up to UserSettingsEntityBase.
 */
final class AutoValue_UserSettingsEntity extends UserSettingsEntityBase {

  AutoValue_UserSettingsEntity(
      final AppCodeEntity appCode) {
    super(
        appCode);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<UserSettingsEntity> {

    private final Gson gson;

    private volatile TypeAdapter<AppCodeEntity> appCodeEntity_adapter;

    private AppCodeEntity defaultAppCode = null;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserSettingsEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The key is lowercase "appcode" even though the getter is getAppCode(). read expects
      // exactly this spelling.
      jsonWriter.name("appcode");
      if (object.getAppCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppCodeEntity> appCodeEntity_adapter = this.appCodeEntity_adapter;
        if (appCodeEntity_adapter == null) {
          this.appCodeEntity_adapter = appCodeEntity_adapter = this.gson.getAdapter(AppCodeEntity.class);
        }
        appCodeEntity_adapter.write(jsonWriter, object.getAppCode());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserSettingsEntity read(final JsonReader jsonReader) throws java.io.IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AppCodeEntity appCode = defaultAppCode;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Skipping explicit nulls here means {"appcode":null} and {} produce the same entity.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "appcode": {
            TypeAdapter<AppCodeEntity> appCodeEntity_adapter = this.appCodeEntity_adapter;
            if (appCodeEntity_adapter == null) {
              this.appCodeEntity_adapter = appCodeEntity_adapter = this.gson.getAdapter(AppCodeEntity.class);
            }
            appCode = appCodeEntity_adapter.read(jsonReader);
            continue;
          }
          default:
            // Unrecognised members are consumed whole with skipValue so that the reader stays
            // positioned on member names.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserSettingsEntity(appCode);
    }

  }

}
