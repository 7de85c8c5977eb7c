/*
 * Converts an owner entity of six String fields to and from JSON whose keys differ from the getter
 * names: userId is written and read as "uid", userName as "name", address as "partner2Id" and
 * ownerType as "role", while email and phone keep their names. These are six of the seven keys
 * used by the owner bean format in this package, all but roleUpdatedTs. The nested GsonTypeAdapter
 * shares one lazily fetched String adapter across all fields, writes every key in a fixed order
 * and reads them in any order.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Constructor parameters are userId, userName, email, phone, address and ownerType; read passes
 * its locals in that same order.
 */
final class AutoValue_OwnerEntity extends $AutoValue_OwnerEntity {
  AutoValue_OwnerEntity(String userId, String userName, String email, String phone, String address, String ownerType) {
    super(userId, userName, email, phone, address, ownerType);
  }

  /**
   * Typed on OwnerEntity, so write takes any OwnerEntity and read returns one, or null for a JSON
   * null.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<OwnerEntity> {
    private final Gson gson;
    /**
     * Only String fields exist here, so this single cached adapter is the only one needed; it is
     * fetched on the first non-null field and then reused.
     */
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * Defaults used to seed each read; they stay null, so an absent key leaves its field null.
     */
    private String defaultUserId = null;
    private String defaultUserName = null;
    private String defaultEmail = null;
    private String defaultPhone = null;
    private String defaultAddress = null;
    private String defaultOwnerType = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, OwnerEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // The JSON name written here must match the case label in read; renaming a key on one side
      // only breaks the round trip for that field.
      jsonWriter.name("uid");
      if (object.getUserId() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUserId());
      }
      jsonWriter.name("name");
      if (object.getUserName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUserName());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getEmail());
      }
      jsonWriter.name("phone");
      if (object.getPhone() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPhone());
      }
      // address is stored under "partner2Id", so an address of "12 Main St" is written as
      // "partner2Id":"12 Main St".
      jsonWriter.name("partner2Id");
      if (object.getAddress() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getAddress());
      }
      jsonWriter.name("role");
      if (object.getOwnerType() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getOwnerType());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final OwnerEntity read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String tmpUserId = defaultUserId;
      String tmpUserName = defaultUserName;
      String tmpEmail = defaultEmail;
      String tmpPhone = defaultPhone;
      String tmpAddress = defaultAddress;
      String tmpOwnerType = defaultOwnerType;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A null value is consumed and ignored before dispatch, so a null "role" keeps
        // tmpOwnerType at its default.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "uid": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUserId = tmpAdapter.read(jsonReader);
            break;
          }
          case "name": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUserName = tmpAdapter.read(jsonReader);
            break;
          }
          case "email": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpEmail = tmpAdapter.read(jsonReader);
            break;
          }
          case "phone": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpPhone = tmpAdapter.read(jsonReader);
            break;
          }
          // The "partner2Id" key fills tmpAddress, mirroring write, so {"partner2Id":"x"} passes
          // "x" as the address argument of the constructor.
          case "partner2Id": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpAddress = tmpAdapter.read(jsonReader);
            break;
          }
          case "role": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpOwnerType = tmpAdapter.read(jsonReader);
            break;
          }
          // Unknown keys are skipped, so JSON in the owner bean layout parses here with its
          // roleUpdatedTs dropped.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // An empty object {} produces an entity whose six fields are all null.
      return new AutoValue_OwnerEntity(tmpUserId, tmpUserName, tmpEmail, tmpPhone, tmpAddress, tmpOwnerType);
    }
  }

}
