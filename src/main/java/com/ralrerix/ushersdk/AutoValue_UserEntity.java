/*
 * Converts user profile records to and from JSON objects with Gson. AutoValue_UserEntity holds
 * fifteen values and hands them all to its superclass. Its nested GsonTypeAdapter writes each
 * value under a fixed key. When reading, it fills local variables from the keys it finds and then
 * builds a new AutoValue_UserEntity from them. The adapter looks up the adapter for each field
 * type from its Gson instance the first time it is needed, caches it in a volatile field, and
 * reuses it for every later field of that type, in both directions.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.Map;

/**
 * Value type whose constructor passes its fifteen arguments straight to $$AutoValue_UserEntity, in
 * the same order; read in GsonTypeAdapter is the only caller shown.
 */
final class AutoValue_UserEntity extends $$AutoValue_UserEntity {

  /**
   * Arguments are positional, so reordering these parameters also needs matching changes in the
   * super call and in the constructor call at the end of read, or values land in the wrong fields.
   */
  AutoValue_UserEntity(
      final String city,
      final String country,
      final String email,
      final boolean emailVerified,
      final String firstName,
      final String lastName,
      final String mobile,
      final boolean mobileVerified,
      final String state,
      final String street1,
      final String street2,
      final String uid,
      final String zip,
      final Map<String, Object> attributes,
      final UserSettingsEntity settings) {
    super(
        city,
        country,
        email,
        emailVerified,
        firstName,
        lastName,
        mobile,
        mobileVerified,
        state,
        street1,
        street2,
        uid,
        zip,
        attributes,
        settings);
  }

  /**
   * One adapter instance is tied to one Gson, which supplies the adapters for String, Boolean, the
   * attributes map and UserSettingsEntity.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<UserEntity> {

    private final Gson gson;

    /**
     * A single cached String adapter serves all eleven string fields in both write and read.
     */
    private volatile TypeAdapter<String> stringAdapter;

    private volatile TypeAdapter<Boolean> booleanAdapter;

    /**
     * Cached adapter for the attributes map, which appears in JSON under the key "extra" rather
     * than "attributes".
     */
    private volatile TypeAdapter<Map<String, Object>> map__string_Object_adapter;

    private volatile TypeAdapter<UserSettingsEntity> userSettingsEntity_adapter;

    /**
     * The default fields are the starting values for read and are not reassigned anywhere in this
     * class, so a missing or null key yields null for objects and false for the two booleans.
     */
    private String defaultCity = null;

    private String defaultCountry = null;

    private String defaultEmail = null;

    private boolean defaultEmailVerified = false;

    private String defaultFirstName = null;

    private String defaultLastName = null;

    private String defaultMobile = null;

    private boolean defaultMobileVerified = false;

    private String defaultState = null;

    private String defaultStreet1 = null;

    private String defaultStreet2 = null;

    private String defaultUid = null;

    private String defaultZip = null;

    private Map<String, Object> defaultAttributes = null;

    private UserSettingsEntity defaultSettings = null;

    /**
     * The constructor only stores gson; each adapter lookup is deferred until the first write or
     * read that needs that type.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    public void write(final JsonWriter jsonWriter, final UserEntity object) throws IOException {
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      jsonWriter.name("city");
      if (object.getCity() == null) {
        jsonWriter.nullValue();
      } else {
        // The volatile field is read once into a local. On a miss the adapter is fetched and
        // stored. Two threads can both fetch on first use, and each still writes with a usable
        // adapter.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCity());
      }
      jsonWriter.name("country");
      if (object.getCountry() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCountry());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEmail());
      }
      // Booleans have no null branch because isEmailVerified() returns a primitive, which is
      // autoboxed for the Boolean adapter, so this key always carries true or false.
      jsonWriter.name("emailVerified");
      TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
      if (booleanAdapter == null) {
        this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
      }
      booleanAdapter.write(jsonWriter, object.isEmailVerified());
      jsonWriter.name("firstName");
      if (object.getFirstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFirstName());
      }
      jsonWriter.name("lastName");
      if (object.getLastName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLastName());
      }
      jsonWriter.name("mobile");
      if (object.getMobile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getMobile());
      }
      jsonWriter.name("mobileVerified");
      // The local is named booleanAdapter1 only because booleanAdapter is already declared in this
      // method's scope. It reads the same cached field.
      TypeAdapter<Boolean> booleanAdapter1 = this.booleanAdapter;
      if (booleanAdapter1 == null) {
        this.booleanAdapter = booleanAdapter1 = this.gson.getAdapter(Boolean.class);
      }
      booleanAdapter1.write(jsonWriter, object.isMobileVerified());
      jsonWriter.name("state");
      if (object.getState() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getState());
      }
      jsonWriter.name("street1");
      if (object.getStreet1() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStreet1());
      }
      jsonWriter.name("street2");
      if (object.getStreet2() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStreet2());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("zip");
      if (object.getZip() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getZip());
      }
      // The attributes map is stored under "extra". The adapter is requested with
      // TypeToken.getParameterized so Gson sees String keys and Object values. The cast is needed
      // because that lookup is typed with a wildcard.
      jsonWriter.name("extra");
      if (object.getAttributes() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, Object>> map__string_Object_adapter = this.map__string_Object_adapter;
        if (map__string_Object_adapter == null) {
          this.map__string_Object_adapter = map__string_Object_adapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
        }
        map__string_Object_adapter.write(jsonWriter, object.getAttributes());
      }
      // Settings are nested as a JSON object under "userSettings", using whatever adapter gson has
      // for UserSettingsEntity.
      jsonWriter.name("userSettings");
      if (object.getSettings() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<UserSettingsEntity> userSettingsEntity_adapter = this.userSettingsEntity_adapter;
        if (userSettingsEntity_adapter == null) {
          this.userSettingsEntity_adapter = userSettingsEntity_adapter = this.gson.getAdapter(UserSettingsEntity.class);
        }
        userSettingsEntity_adapter.write(jsonWriter, object.getSettings());
      }
      jsonWriter.endObject();
    }

    @Override
    @SuppressWarnings("unchecked")
    public UserEntity read(final JsonReader jsonReader) throws java.io.IOException {
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      String city = defaultCity;
      String country = defaultCountry;
      String email = defaultEmail;
      boolean emailVerified = defaultEmailVerified;
      String firstName = defaultFirstName;
      String lastName = defaultLastName;
      String mobile = defaultMobile;
      boolean mobileVerified = defaultMobileVerified;
      String state = defaultState;
      String street1 = defaultStreet1;
      String street2 = defaultStreet2;
      String uid = defaultUid;
      String zip = defaultZip;
      Map<String, Object> attributes = defaultAttributes;
      UserSettingsEntity settings = defaultSettings;
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // An explicit null for any key is consumed and the default is kept. For example,
        // {"emailVerified":null} leaves emailVerified false instead of unboxing a null Boolean.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Keys are matched exactly and case-sensitively. If a key repeats, the later value
        // overwrites the earlier one. Unknown keys fall to the default branch.
        switch (_name) {
          case "city": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            city = stringAdapter.read(jsonReader);
            continue;
          }
          case "country": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            country = stringAdapter.read(jsonReader);
            continue;
          }
          case "email": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            email = stringAdapter.read(jsonReader);
            continue;
          }
          case "emailVerified": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            // The Boolean result is unboxed. It cannot be null here because null tokens were
            // filtered out before the switch.
            emailVerified = booleanAdapter.read(jsonReader);
            continue;
          }
          case "firstName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            firstName = stringAdapter.read(jsonReader);
            continue;
          }
          case "lastName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            lastName = stringAdapter.read(jsonReader);
            continue;
          }
          case "mobile": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            mobile = stringAdapter.read(jsonReader);
            continue;
          }
          case "mobileVerified": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              this.booleanAdapter = booleanAdapter = this.gson.getAdapter(Boolean.class);
            }
            mobileVerified = booleanAdapter.read(jsonReader);
            continue;
          }
          case "state": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            state = stringAdapter.read(jsonReader);
            continue;
          }
          case "street1": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            street1 = stringAdapter.read(jsonReader);
            continue;
          }
          case "street2": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            street2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            uid = stringAdapter.read(jsonReader);
            continue;
          }
          case "zip": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = this.gson.getAdapter(String.class);
            }
            zip = stringAdapter.read(jsonReader);
            continue;
          }
          case "extra": {
            TypeAdapter<Map<String, Object>> map__string_Object_adapter = this.map__string_Object_adapter;
            if (map__string_Object_adapter == null) {
              this.map__string_Object_adapter = map__string_Object_adapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
            }
            attributes = map__string_Object_adapter.read(jsonReader);
            continue;
          }
          case "userSettings": {
            TypeAdapter<UserSettingsEntity> userSettingsEntity_adapter = this.userSettingsEntity_adapter;
            if (userSettingsEntity_adapter == null) {
              this.userSettingsEntity_adapter = userSettingsEntity_adapter = this.gson.getAdapter(UserSettingsEntity.class);
            }
            settings = userSettingsEntity_adapter.read(jsonReader);
            continue;
          }
          // skipValue consumes the whole value of an unknown key, nested objects and arrays
          // included, so the next loop pass starts at a name. For example, "foo":{"a":[1,2]} is
          // dropped entirely.
          default:
            jsonReader.skipValue();
        }
      }
      // Reached once hasNext is false. Keys that never appeared still hold their defaults, so {}
      // produces an entity with every string null and both booleans false.
      jsonReader.endObject();
      // No field is validated here. Whatever was read, including nulls, goes straight into the
      // constructor.
      return new AutoValue_UserEntity(city,
      country,
      email,
      emailVerified,
      firstName,
      lastName,
      mobile,
      mobileVerified,
      state,
      street1,
      street2,
      uid,
      zip,
      attributes,
      settings);
    }

  }

}
