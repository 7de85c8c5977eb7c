/*
 * Converts a settings value holding one AppCodeBean to and from a JSON object with the key
 * "appcode", delegating the nested value to Gson's adapter for AppCodeBean. That adapter is
 * fetched on first use and then cached.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Passes its single appCode value up to UserSettingsBeanBase.
 */
final class AutoValue_UserSettingsBean extends UserSettingsBeanBase {

  AutoValue_UserSettingsBean(
      final AppCodeBean appCode) {
    super(
        appCode);
  }

  /**
   * The adapter is typed for UserSettingsBean. write accepts any UserSettingsBean through appCode(),
   * while read always builds an AutoValue_UserSettingsBean.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UserSettingsBean> {

    private final Gson gson;

    private volatile TypeAdapter<AppCodeBean> appCodeBean_adapter;

    private AppCodeBean defaultAppCode = null;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserSettingsBean object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON key is all lowercase, "appcode", while the accessor is appCode(). read matches
      // only the lowercase spelling.
      jsonWriter.name("appcode");
      if (object.appCode() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<AppCodeBean> appCodeBean_adapter = this.appCodeBean_adapter;
        if (appCodeBean_adapter == null) {
          this.appCodeBean_adapter = appCodeBean_adapter = this.gson.getAdapter(AppCodeBean.class);
        }
        appCodeBean_adapter.write(jsonWriter, object.appCode());
      }
      jsonWriter.endObject();
    }

    @Override
    public UserSettingsBean read(final JsonReader jsonReader) throws java.io.IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      AppCodeBean appCode = defaultAppCode;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null member value is consumed and skipped, leaving appCode at its default instead of
        // passing a null token to the AppCodeBean adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "appcode": {
            TypeAdapter<AppCodeBean> appCodeBean_adapter = this.appCodeBean_adapter;
            if (appCodeBean_adapter == null) {
              this.appCodeBean_adapter = appCodeBean_adapter = this.gson.getAdapter(AppCodeBean.class);
            }
            appCode = appCodeBean_adapter.read(jsonReader);
            continue;
          }
          default:
            // Members other than "appcode" are discarded with skipValue. If "appcode" repeats, the
            // last occurrence wins.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      return new AutoValue_UserSettingsBean(appCode);
    }

  }

}
