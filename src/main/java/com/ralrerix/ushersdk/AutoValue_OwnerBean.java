/*
 * Converts an owner record of seven fields (role, phone, name, email, partner2Id, roleUpdatedTs,
 * uid) to and from a flat JSON object keyed by those same names. roleUpdatedTs is a Long and the
 * other six are Strings. The nested GsonTypeAdapter writes every key in that order and reads keys
 * in any order, ignoring unknown ones and leaving absent or null ones at null, then builds a new
 * AutoValue_OwnerBean from the collected values. Values are converted by String and Long adapters
 * fetched lazily from the Gson instance and cached for later calls.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The constructor passes all seven values through to the superclass in declaration order; read
 * depends on that order because six of the parameters are Strings.
 */
final class AutoValue_OwnerBean extends $AutoValue_OwnerBean {
  AutoValue_OwnerBean(String role, String phone, String name, String email, String partner2Id, Long roleUpdatedTs, String uid) {
    super(role, phone, name, email, partner2Id, roleUpdatedTs, uid);
  }

  public static final class GsonTypeAdapter extends TypeAdapter<$AutoValue_OwnerBean> {
    private final Gson gson;
    /**
     * One cached String adapter serves role, phone, name, email, partner2Id and uid in both
     * directions; volatile makes a stored adapter visible across threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    /**
     * Cached adapter for roleUpdatedTs only.
     */
    private volatile TypeAdapter<Long> longAdapter;

    /**
     * Initial values for each read; all start null and are never reassigned in this class.
     */
    private String defaultRole = null;
    private String defaultPhone = null;
    private String defaultName = null;
    private String defaultEmail = null;
    private String defaultPartner2Id = null;
    private Long defaultRoleUpdatedTs = null;
    private String defaultUid = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void write(JsonWriter jsonWriter, $AutoValue_OwnerBean object) throws IOException {
      // A null owner is written as a JSON null, and read turns that same token back into null.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("role");
      // A null field writes its name followed by null instead of being omitted here; the writer's
      // serializeNulls setting decides whether the pair reaches the output.
      if (object.getRole() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRole());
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
      jsonWriter.name("name");
      if (object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getName());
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
      jsonWriter.name("partner2Id");
      if (object.getPartner2Id() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getPartner2Id());
      }
      jsonWriter.name("roleUpdatedTs");
      // roleUpdatedTs is the one numeric field and the only one written through longAdapter.
      if (object.getRoleUpdatedTs() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Long> tmpAdapter = longAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(Long.class);
          longAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getRoleUpdatedTs());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> tmpAdapter = stringAdapter;
        if (tmpAdapter == null) {
          tmpAdapter = gson.getAdapter(String.class);
          stringAdapter = tmpAdapter;
        }
        tmpAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.endObject();
    }

    @SuppressWarnings("unchecked")
    @Override
    public final $AutoValue_OwnerBean read(JsonReader jsonReader) throws IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Locals are seeded from the defaults, so each read call starts from nulls and no value from
      // a previous call carries over.
      String tmpRole = defaultRole;
      String tmpPhone = defaultPhone;
      String tmpName = defaultName;
      String tmpEmail = defaultEmail;
      String tmpPartner2Id = defaultPartner2Id;
      Long tmpRoleUpdatedTs = defaultRoleUpdatedTs;
      String tmpUid = defaultUid;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // Null values are consumed here before dispatch, so {"role":null,"uid":"7"} yields a null
        // role and uid "7".
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          case "role": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpRole = tmpAdapter.read(jsonReader);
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
          case "name": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpName = tmpAdapter.read(jsonReader);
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
          case "partner2Id": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpPartner2Id = tmpAdapter.read(jsonReader);
            break;
          }
          // A roleUpdatedTs that the Long adapter cannot convert makes read throw, and no object
          // is built.
          case "roleUpdatedTs": {
            TypeAdapter<Long> tmpAdapter = longAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(Long.class);
              longAdapter = tmpAdapter;
            }
            tmpRoleUpdatedTs = tmpAdapter.read(jsonReader);
            break;
          }
          case "uid": {
            TypeAdapter<String> tmpAdapter = stringAdapter;
            if (tmpAdapter == null) {
              tmpAdapter = gson.getAdapter(String.class);
              stringAdapter = tmpAdapter;
            }
            tmpUid = tmpAdapter.read(jsonReader);
            break;
          }
          // Any other key is skipped along with its value, so keys this class does not know do not
          // affect parsing.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Built even when the object was empty or held only unknown keys, in which case every field
      // is null.
      return new AutoValue_OwnerBean(tmpRole, tmpPhone, tmpName, tmpEmail, tmpPartner2Id, tmpRoleUpdatedTs, tmpUid);
    }
  }

}
