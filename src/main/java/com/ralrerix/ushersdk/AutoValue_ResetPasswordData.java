/*
 * Converts ResetPasswordData to and from a JSON object of seven string members through a Gson
 * TypeAdapter. The outer class only forwards the seven values to AbstractResetPasswordData's
 * constructor. write reads each value through the object's getters and emits every member in a
 * fixed order. read accepts the members in any order, ignores ones it does not know and builds a
 * new instance from whatever it collected.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_ResetPasswordData extends AbstractResetPasswordData {
  /**
   * The parameter order must match the super constructor's, and read passes its locals in this
   * same order, so reorder all three together.
   */
  AutoValue_ResetPasswordData(String userId, String userIdType, String password, String locale, String appId, String deviceId, String sid) {
    super(userId, userIdType, password, locale, appId, deviceId, sid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<ResetPasswordData> {
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, ResetPasswordData object) throws IOException {
      // A null object becomes a JSON null, matching the null check at the start of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("userId");
      gson.toJson(object.getUserId(), String.class, jsonWriter);
      jsonWriter.name("userIdType");
      gson.toJson(object.getUserIdType(), String.class, jsonWriter);
      jsonWriter.name("password");
      gson.toJson(object.getPassword(), String.class, jsonWriter);
      jsonWriter.name("locale");
      gson.toJson(object.getLocale(), String.class, jsonWriter);
      jsonWriter.name("appId");
      gson.toJson(object.getAppId(), String.class, jsonWriter);
      jsonWriter.name("deviceId");
      gson.toJson(object.getDeviceId(), String.class, jsonWriter);
      jsonWriter.name("sid");
      gson.toJson(object.getSid(), String.class, jsonWriter);
      jsonWriter.endObject();
    }

    @Override
    public ResetPasswordData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String userId = null;
      String userIdType = null;
      String password = null;
      String locale = null;
      String appId = null;
      String deviceId = null;
      String sid = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A member whose value is JSON null is consumed and skipped, so its field stays null
        // exactly as if the member were absent.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // If a member name repeats, the later value overwrites the earlier one.
        switch (_name) {
          case "userId":
            userId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "userIdType":
            userIdType = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "password":
            password = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "locale":
            locale = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "appId":
            appId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "deviceId":
            deviceId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "sid":
            sid = gson.getAdapter(String.class).read(jsonReader);
            break;
          default:
            // Unknown members are skipped whole, nested objects included, so extra members do not
            // break parsing.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Members that never appeared reach the constructor as null.
      return new AutoValue_ResetPasswordData(userId, userIdType, password, locale, appId, deviceId, sid);
    }
  }
}
