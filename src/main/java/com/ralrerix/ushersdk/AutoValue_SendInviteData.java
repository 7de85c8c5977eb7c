/*
 * Converts SendInviteData to and from a JSON object through a Gson TypeAdapter. The object has ten
 * string members plus a content map of string keys and values. The outer class only forwards its
 * eleven values to AbstractSendInviteData's constructor. write emits every member in a fixed
 * order, reading each value through the object's getters. read takes members in any order, skips
 * null values and unknown names, and builds a new instance from whatever it collected, leaving
 * missing members null.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

final class AutoValue_SendInviteData extends AbstractSendInviteData {
  /**
   * Parameter order must match AbstractSendInviteData's constructor, and read passes its locals in
   * this same order, so change all three together.
   */
  AutoValue_SendInviteData(String uid, String iotId, String receiverId, String userIdType, String receiverType, String appId, String iotType, String locale, String userId, String deviceId, Map<String, String> content) {
    super(uid, iotId, receiverId, userIdType, receiverType, appId, iotType, locale, userId, deviceId, content);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<SendInviteData> {
    private final Gson gson;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(JsonWriter jsonWriter, SendInviteData object) throws IOException {
      // A null object is written as JSON null, which read turns back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("uid");
      gson.toJson(object.getUid(), String.class, jsonWriter);
      jsonWriter.name("iotId");
      gson.toJson(object.getIotId(), String.class, jsonWriter);
      jsonWriter.name("receiverId");
      gson.toJson(object.getReceiverId(), String.class, jsonWriter);
      jsonWriter.name("userIdType");
      gson.toJson(object.getUserIdType(), String.class, jsonWriter);
      jsonWriter.name("receiverType");
      gson.toJson(object.getReceiverType(), String.class, jsonWriter);
      jsonWriter.name("appId");
      gson.toJson(object.getAppId(), String.class, jsonWriter);
      jsonWriter.name("iotType");
      gson.toJson(object.getIotType(), String.class, jsonWriter);
      jsonWriter.name("locale");
      gson.toJson(object.getLocale(), String.class, jsonWriter);
      jsonWriter.name("userId");
      gson.toJson(object.getUserId(), String.class, jsonWriter);
      jsonWriter.name("deviceId");
      gson.toJson(object.getDeviceId(), String.class, jsonWriter);
      jsonWriter.name("content");
      // content is written against the raw Map type, while read below asks for Map<String,
      // String>.
      gson.toJson(object.getContent(), Map.class, jsonWriter);
      jsonWriter.endObject();
    }

    @Override
    public SendInviteData read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String uid = null;
      String iotId = null;
      String receiverId = null;
      String userIdType = null;
      String receiverType = null;
      String appId = null;
      String iotType = null;
      String locale = null;
      String userId = null;
      String deviceId = null;
      Map<String, String> content = null;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A JSON null value is consumed and skipped, leaving that field null just as if the member
        // were missing.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // A repeated member name overwrites the earlier value, since each case simply reassigns
        // its local.
        switch (_name) {
          case "uid":
            uid = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "iotId":
            iotId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "receiverId":
            receiverId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "userIdType":
            userIdType = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "receiverType":
            receiverType = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "appId":
            appId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "iotType":
            iotType = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "locale":
            locale = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "userId":
            userId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "deviceId":
            deviceId = gson.getAdapter(String.class).read(jsonReader);
            break;
          case "content":
            // The anonymous TypeToken subclass keeps the generic type Map<String, String> at
            // runtime, so Gson builds a map with String keys and values; a fresh TypeToken is
            // created each time a content member is read.
            content = gson.fromJson(jsonReader, new com.google.gson.reflect.TypeToken<Map<String, String>>() {}.getType());
            break;
          default:
            // Unknown members are skipped whole, including any nested value.
            jsonReader.skipValue();
        }
      }
      jsonReader.endObject();
      // Eleven arguments in constructor order, which differs from nothing here but must track any
      // change to the super constructor.
      return new AutoValue_SendInviteData(uid, iotId, receiverId, userIdType, receiverType, appId, iotType, locale, userId, deviceId, content);
    }
  }
}
