/*
 * Gives the abstract account base a concrete class with fifteen properties, and pairs it with a
 * streaming Gson adapter that turns a JSON object into that class and back. The constructor only
 * forwards its arguments, in order, to the AccountBase constructor. The adapter's read starts
 * every property from a default kept in the adapter's own fields, then fills in whichever known
 * keys appear, ignores unknown keys and JSON nulls, and builds one instance at the end. Its write
 * emits the fifteen keys in a fixed order. Delegate adapters for String, Boolean, UserSettingsBean
 * and Map are fetched from Gson on first use and cached in volatile fields shared by read and
 * write.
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
 * Package-private and final: outside code works with the AccountBean type and gets instances of
 * this class from the adapter's read.
 */
final class AutoValue_AccountBean extends AccountBase {


  /**
   * Arguments go to super in the same order they arrive; most are Strings, so swapping two of them
   * in either list still compiles but stores values under the wrong property.
   */
  AutoValue_AccountBean(
      String lastName,
      String country,
      String city,
      Boolean mobileVerified,
      String uid,
      String street1,
      String street2,
      String state,
      String email,
      String zip,
      UserSettingsBean userSetting,
      String mobile,
      String firstName,
      Boolean emailVerified,
      Map<String, Object> additionalInfo) {
    super(
        lastName,
        country,
        city,
        mobileVerified,
        uid,
        street1,
        street2,
        state,
        email,
        zip,
        userSetting,
        mobile,
        firstName,
        emailVerified,
        additionalInfo);
  }

  /**
   * Holds no per-call state beyond the cached delegates, so one adapter can serve many reads and
   * writes against the same Gson.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<AccountBean> {

    /**
     * Source of every delegate adapter, so custom adapters registered on this Gson for String,
     * Boolean, UserSettingsBean or Map are the ones used.
     */
    private final Gson gson;
    /**
     * Filled lazily on first need. Two threads may both find a field null and both look up the
     * adapter; either result is kept, and volatile makes the stored reference visible to the other
     * threads.
     */
    private volatile TypeAdapter<String> stringAdapter;
    private volatile TypeAdapter<Boolean> booleanAdapter;
    /**
     * Resolved through gson, so when the factory above is registered on this Gson it supplies the
     * UserSettingsBean adapter.
     */
    private volatile TypeAdapter<UserSettingsBean> userSettingsAdapter;
    private volatile TypeAdapter<Map<String, Object>> mapAdapter;
    /**
     * Defaults for read. No shown code assigns these after construction, so every property absent
     * from the JSON comes out null.
     */
    private String lastName = null;
    private String country = null;
    private String city = null;
    private Boolean mobileVerified = null;
    private String uid = null;
    private String street1 = null;
    private String street2 = null;
    private String state = null;
    private String email = null;
    private String zip = null;
    private UserSettingsBean userSetting = null;
    private String mobile = null;
    private String firstName = null;
    private Boolean emailVerified = null;
    private Map<String, Object> additionalInfo = null;

    public GsonTypeAdapter(Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final AccountBean read(JsonReader jsonReader) throws IOException {
      // A bare JSON null yields a null AccountBean rather than an object with all properties null.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      jsonReader.beginObject();
      // Defaults are copied into locals, so one read never changes the starting values seen by the
      // next read on the same adapter.
      String lastName = this.lastName;
      String country = this.country;
      String city = this.city;
      Boolean mobileVerified = this.mobileVerified;
      String uid = this.uid;
      String street1 = this.street1;
      String street2 = this.street2;
      String state = this.state;
      String email = this.email;
      String zip = this.zip;
      UserSettingsBean userSetting = this.userSetting;
      String mobile = this.mobile;
      String firstName = this.firstName;
      Boolean emailVerified = this.emailVerified;
      Map<String, Object> additionalInfo = this.additionalInfo;
      // Each pass consumes one name and exactly one value; every branch below must consume the
      // value, or the reader falls out of step with the object.
      while (jsonReader.hasNext()) {
        String _name = jsonReader.nextName();
        // A key set to null, such as {"email":null}, leaves that property at its default and never
        // reaches a delegate adapter.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        // Names match exactly and case-sensitively; "Email" goes to the default branch. If a key
        // appears twice, the later value overwrites the earlier one.
        switch (_name) {
          case "lastName": {
            // Reads the volatile field once into a local, so the null check and the call use the
            // same reference.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            lastName = stringAdapter.read(jsonReader);
            continue;
          }
          case "country": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            country = stringAdapter.read(jsonReader);
            continue;
          }
          case "city": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            city = stringAdapter.read(jsonReader);
            continue;
          }
          // Kept as a boxed Boolean, so a missing key stays null, which is distinct from false.
          case "mobileVerified": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            mobileVerified = booleanAdapter.read(jsonReader);
            continue;
          }
          case "uid": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            uid = stringAdapter.read(jsonReader);
            continue;
          }
          case "street1": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            street1 = stringAdapter.read(jsonReader);
            continue;
          }
          case "street2": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            street2 = stringAdapter.read(jsonReader);
            continue;
          }
          case "state": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            state = stringAdapter.read(jsonReader);
            continue;
          }
          case "email": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            email = stringAdapter.read(jsonReader);
            continue;
          }
          case "zip": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            zip = stringAdapter.read(jsonReader);
            continue;
          }
          // Delegates the whole nested object to the UserSettingsBean adapter, which consumes it
          // entirely before control returns here.
          case "userSetting": {
            TypeAdapter<UserSettingsBean> userSettingsAdapter = this.userSettingsAdapter;
            if (userSettingsAdapter == null) {
              userSettingsAdapter = this.userSettingsAdapter = gson.getAdapter(UserSettingsBean.class);
            }
            userSetting = userSettingsAdapter.read(jsonReader);
            continue;
          }
          case "mobile": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            mobile = stringAdapter.read(jsonReader);
            continue;
          }
          case "firstName": {
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
            }
            firstName = stringAdapter.read(jsonReader);
            continue;
          }
          case "emailVerified": {
            TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
            if (booleanAdapter == null) {
              booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
            }
            emailVerified = booleanAdapter.read(jsonReader);
            continue;
          }
          // TypeToken.getParameterized builds the Map<String, Object> type at run time; getAdapter
          // only returns a wildcard-typed adapter for it, hence the unchecked cast.
          case "additionalInfo": {
            TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
            if (mapAdapter == null) {
              mapAdapter = this.mapAdapter =
                  (TypeAdapter<Map<String, Object>>)
                      gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
            }
            // With Gson's default settings, values of type Object come back as plain Java types
            // and JSON numbers become Double, so {"age":30} gives the value 30.0.
            additionalInfo = mapAdapter.read(jsonReader);
            continue;
          }
          // skipValue consumes an unknown key's whole value, nested objects and arrays included,
          // which keeps the loop aligned on the next name.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      // Closes the object only after every member is consumed; the instance is then built from
      // whatever the locals hold, with no required keys.
      jsonReader.endObject();
      return new AutoValue_AccountBean(
          lastName,
          country,
          city,
          mobileVerified,
          uid,
          street1,
          street2,
          state,
          email,
          zip,
          userSetting,
          mobile,
          firstName,
          emailVerified,
          additionalInfo);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void write(JsonWriter jsonWriter, AccountBean object) throws IOException {
      // A null AccountBean is written as a JSON null, the counterpart of the null check at the top
      // of read.
      if (object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // Every key is named even when its value is null. JsonWriter drops a name followed by
      // nullValue unless serializeNulls is enabled, so by default null properties are left out of
      // the output.
      jsonWriter.name("lastName");
      // Null is handled here and never passed to the delegate, matching read, where JSON nulls
      // skip the delegate as well.
      if (object.getLastName() == null) {
        jsonWriter.nullValue();
      } else {
        // Shares the same cached String adapter as read, so whichever method runs first does the
        // lookup.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getLastName());
      }
      jsonWriter.name("country");
      if (object.getCountry() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCountry());
      }
      jsonWriter.name("city");
      if (object.getCity() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getCity());
      }
      // Boxed Booleans are written as true or false; a null one follows the null rule above rather
      // than becoming false.
      jsonWriter.name("mobileVerified");
      if (object.getMobileVerified() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getMobileVerified());
      }
      jsonWriter.name("uid");
      if (object.getUid() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getUid());
      }
      jsonWriter.name("street1");
      if (object.getStreet1() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStreet1());
      }
      jsonWriter.name("street2");
      if (object.getStreet2() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getStreet2());
      }
      jsonWriter.name("state");
      if (object.getState() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getState());
      }
      jsonWriter.name("email");
      if (object.getEmail() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getEmail());
      }
      jsonWriter.name("zip");
      if (object.getZip() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getZip());
      }
      jsonWriter.name("userSetting");
      if (object.getUserSetting() == null) {
        jsonWriter.nullValue();
      } else {
        // The nested settings object is written by its own adapter, obtained through gson as in
        // read.
        TypeAdapter<UserSettingsBean> userSettingsAdapter = this.userSettingsAdapter;
        if (userSettingsAdapter == null) {
          userSettingsAdapter = this.userSettingsAdapter = gson.getAdapter(UserSettingsBean.class);
        }
        userSettingsAdapter.write(jsonWriter, object.getUserSetting());
      }
      jsonWriter.name("mobile");
      if (object.getMobile() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getMobile());
      }
      jsonWriter.name("firstName");
      if (object.getFirstName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          stringAdapter = this.stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(jsonWriter, object.getFirstName());
      }
      jsonWriter.name("emailVerified");
      if (object.getEmailVerified() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Boolean> booleanAdapter = this.booleanAdapter;
        if (booleanAdapter == null) {
          booleanAdapter = this.booleanAdapter = gson.getAdapter(Boolean.class);
        }
        booleanAdapter.write(jsonWriter, object.getEmailVerified());
      }
      // The map goes through the Map<String, Object> adapter obtained the same way as in read, so
      // both directions use one cached instance.
      jsonWriter.name("additionalInfo");
      if (object.getAdditionalInfo() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
        if (mapAdapter == null) {
          mapAdapter = this.mapAdapter =
              (TypeAdapter<Map<String, Object>>)
                  gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
        }
        mapAdapter.write(jsonWriter, object.getAdditionalInfo());
      }
      // Closes the object after all fifteen names, mirroring the beginObject at the start of
      // write.
      jsonWriter.endObject();
    }
  }

}
