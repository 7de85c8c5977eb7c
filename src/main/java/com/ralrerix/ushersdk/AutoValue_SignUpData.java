/*
 * Maps a SignUpData to and from a flat JSON object of seventeen keys. Sixteen are string
 * properties, such as sid, email, password and timeDetail; the seventeenth, additionalInfo, is
 * kept as a raw JsonElement tree. read collects values in any key order into locals seeded from
 * the field defaults, then passes all seventeen to the AutoValue_SignUpData constructor. write
 * emits the keys from the getters in the constructor's order. Both methods share two adapters
 * resolved lazily from the Gson instance, one for strings and one for JsonElement.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Value type whose constructor only forwards the seventeen values to SignUpDataValue, in the same
 * order. The nested adapter's read builds it.
 */
final class AutoValue_SignUpData extends SignUpDataValue {
  AutoValue_SignUpData(final String sid, final String zip, final String lastName, final String country, final String city, final String mobile, final String deviceId, final String firstName, final String password, final String appId, final String street1, final String street2, final String state, final String email, final String locale, final JsonElement additionalInfo, final String timeDetail) {
    super(sid, zip, lastName, country, city, mobile, deviceId, firstName, password, appId, street1, street2, state, email, locale, additionalInfo, timeDetail);
  }

  /**
   * Holds no per-call state. The default fields are never reassigned and only the two adapter
   * caches change, so one instance can serve repeated reads and writes.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<SignUpData> {
    private final Gson gson;

    /**
     * The fields from here to timeDetail are the fallback values for keys that are absent or JSON
     * null. They stay null, so such keys produce null properties.
     */
    private String sid = null;

    private String zip = null;

    private String lastName = null;

    private String country = null;

    private String city = null;

    private String mobile = null;

    private String deviceId = null;

    private String firstName = null;

    private String password = null;

    private String appId = null;

    private String street1 = null;

    private String street2 = null;

    private String state = null;

    private String email = null;

    private String locale = null;

    /**
     * Even an explicit "additionalInfo": null ends up as this Java null rather than a JsonNull
     * element, because read skips null values before the switch.
     */
    private JsonElement additionalInfo = null;

    private String timeDetail = null;

    /**
     * Shared by all sixteen string keys in both read and write, and fetched from Gson the first
     * time either method needs it.
     */
    private volatile TypeAdapter<String> stringAdapter;

    /**
     * A separate cache, because additionalInfo needs Gson's JsonElement adapter. That adapter
     * reads any JSON value, whether object, array, string, number or boolean, into a tree.
     */
    private volatile TypeAdapter<JsonElement> additionalInfoAdapter;

    public GsonTypeAdapter(final Gson gson) {
      this.gson = gson;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final SignUpData read(final JsonReader reader) throws IOException {
      // A top-level null produces a null SignUpData, not an instance with null fields.
      if (reader.peek() == JsonToken.NULL) {
        reader.nextNull();
        return null;
      }
      reader.beginObject();
      // Copying the defaults into locals lets each call start from the same state without writing
      // to the adapter's fields.
      String sid = this.sid;
      String zip = this.zip;
      String lastName = this.lastName;
      String country = this.country;
      String city = this.city;
      String mobile = this.mobile;
      String deviceId = this.deviceId;
      String firstName = this.firstName;
      String password = this.password;
      String appId = this.appId;
      String street1 = this.street1;
      String street2 = this.street2;
      String state = this.state;
      String email = this.email;
      String locale = this.locale;
      JsonElement additionalInfo = this.additionalInfo;
      String timeDetail = this.timeDetail;
      // Loops until the closing brace. For an empty object {}, hasNext is false at once and all
      // seventeen properties stay null.
      while (reader.hasNext()) {
        // nextName must come before peek, so that peek reports the value's token rather than the
        // name.
        final String _name = reader.nextName();
        if (reader.peek() == JsonToken.NULL) {
          reader.nextNull();
          continue;
        }
        switch (_name) {
          case "sid":
            // Each string case repeats one pattern: take the cached adapter, fetch it from Gson if
            // it is still null, then read the value. The numbered locals exist because all cases
            // share one switch scope, where a repeated name would clash.
            TypeAdapter<String> stringAdapter = this.stringAdapter;
            if (stringAdapter == null) {
              this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
            }
            // A repeated key overwrites the earlier value, so the last occurrence wins.
            sid = stringAdapter.read(reader);
            break;
          case "zip":
            TypeAdapter<String> stringAdapter0 = this.stringAdapter;
            if (stringAdapter0 == null) {
              this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
            }
            zip = stringAdapter0.read(reader);
            break;
          case "lastName":
            TypeAdapter<String> stringAdapter1 = this.stringAdapter;
            if (stringAdapter1 == null) {
              this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
            }
            lastName = stringAdapter1.read(reader);
            break;
          case "country":
            TypeAdapter<String> stringAdapter2 = this.stringAdapter;
            if (stringAdapter2 == null) {
              this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
            }
            country = stringAdapter2.read(reader);
            break;
          case "city":
            TypeAdapter<String> stringAdapter3 = this.stringAdapter;
            if (stringAdapter3 == null) {
              this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
            }
            city = stringAdapter3.read(reader);
            break;
          case "mobile":
            TypeAdapter<String> stringAdapter4 = this.stringAdapter;
            if (stringAdapter4 == null) {
              this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
            }
            mobile = stringAdapter4.read(reader);
            break;
          case "deviceId":
            TypeAdapter<String> stringAdapter5 = this.stringAdapter;
            if (stringAdapter5 == null) {
              this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
            }
            deviceId = stringAdapter5.read(reader);
            break;
          case "firstName":
            TypeAdapter<String> stringAdapter6 = this.stringAdapter;
            if (stringAdapter6 == null) {
              this.stringAdapter = stringAdapter6 = gson.getAdapter(String.class);
            }
            firstName = stringAdapter6.read(reader);
            break;
          case "password":
            TypeAdapter<String> stringAdapter7 = this.stringAdapter;
            if (stringAdapter7 == null) {
              this.stringAdapter = stringAdapter7 = gson.getAdapter(String.class);
            }
            password = stringAdapter7.read(reader);
            break;
          case "appId":
            TypeAdapter<String> stringAdapter8 = this.stringAdapter;
            if (stringAdapter8 == null) {
              this.stringAdapter = stringAdapter8 = gson.getAdapter(String.class);
            }
            appId = stringAdapter8.read(reader);
            break;
          case "street1":
            TypeAdapter<String> stringAdapter9 = this.stringAdapter;
            if (stringAdapter9 == null) {
              this.stringAdapter = stringAdapter9 = gson.getAdapter(String.class);
            }
            street1 = stringAdapter9.read(reader);
            break;
          case "street2":
            TypeAdapter<String> stringAdapter10 = this.stringAdapter;
            if (stringAdapter10 == null) {
              this.stringAdapter = stringAdapter10 = gson.getAdapter(String.class);
            }
            street2 = stringAdapter10.read(reader);
            break;
          case "state":
            TypeAdapter<String> stringAdapter11 = this.stringAdapter;
            if (stringAdapter11 == null) {
              this.stringAdapter = stringAdapter11 = gson.getAdapter(String.class);
            }
            state = stringAdapter11.read(reader);
            break;
          case "email":
            TypeAdapter<String> stringAdapter12 = this.stringAdapter;
            if (stringAdapter12 == null) {
              this.stringAdapter = stringAdapter12 = gson.getAdapter(String.class);
            }
            email = stringAdapter12.read(reader);
            break;
          case "locale":
            TypeAdapter<String> stringAdapter13 = this.stringAdapter;
            if (stringAdapter13 == null) {
              this.stringAdapter = stringAdapter13 = gson.getAdapter(String.class);
            }
            locale = stringAdapter13.read(reader);
            break;
          case "additionalInfo":
            // additionalInfo is read as a whole subtree, so nested objects and arrays are kept as
            // they are rather than mapped to typed fields.
            TypeAdapter<JsonElement> additionalInfoAdapter = this.additionalInfoAdapter;
            if (additionalInfoAdapter == null) {
              this.additionalInfoAdapter = additionalInfoAdapter = gson.getAdapter(JsonElement.class);
            }
            // For "additionalInfo":{"a":[1,2]} this stores a JsonObject with one member, a,
            // holding a two-element JsonArray.
            additionalInfo = additionalInfoAdapter.read(reader);
            break;
          case "timeDetail":
            TypeAdapter<String> stringAdapter14 = this.stringAdapter;
            if (stringAdapter14 == null) {
              this.stringAdapter = stringAdapter14 = gson.getAdapter(String.class);
            }
            // timeDetail is handled as an opaque string; no date parsing happens here.
            timeDetail = stringAdapter14.read(reader);
            break;
          default:
            // Unrecognised keys are skipped with their entire value, nested content included, and
            // leave every property unchanged.
            reader.skipValue();
          }
      }
      // endObject confirms the object has closed, and only after that is the instance built.
      reader.endObject();
      // The argument order must match the constructor: fifteen Strings, then the JsonElement, then
      // the last String. A swap among the strings would still compile and would silently mix
      // fields.
      return new AutoValue_SignUpData(sid, zip, lastName, country, city, mobile, deviceId, firstName, password, appId, street1, street2, state, email, locale, additionalInfo, timeDetail);
    }

    @Override
    public final void write(final JsonWriter writer, final SignUpData instance) throws IOException {
      // A null instance becomes a bare JSON null, matching what read returns for one.
      if (instance == null) {
        writer.nullValue();
        return;
      }
      writer.beginObject();
      // Every key is named before its value is checked. For a null value, nullValue is called, and
      // JsonWriter then omits both the name and the value unless serializeNulls is enabled. By
      // default, null properties therefore disappear from the output.
      writer.name("sid");
      // Values come from the getters rather than from fields, so whatever SignUpDataValue returns
      // is what gets written.
      final String sid = instance.getSid();
      if (sid == null) {
        writer.nullValue();
      }
      else {
        // The string cache may already be filled by an earlier read; if not, it is filled here on
        // the first write.
        TypeAdapter<String> stringAdapter = this.stringAdapter;
        if (stringAdapter == null) {
          this.stringAdapter = stringAdapter = gson.getAdapter(String.class);
        }
        stringAdapter.write(writer, sid);
      }
      writer.name("zip");
      final String zip = instance.getZip();
      if (zip == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter0 = this.stringAdapter;
        if (stringAdapter0 == null) {
          this.stringAdapter = stringAdapter0 = gson.getAdapter(String.class);
        }
        stringAdapter0.write(writer, zip);
      }
      writer.name("lastName");
      final String lastName = instance.getLastName();
      if (lastName == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter1 = this.stringAdapter;
        if (stringAdapter1 == null) {
          this.stringAdapter = stringAdapter1 = gson.getAdapter(String.class);
        }
        stringAdapter1.write(writer, lastName);
      }
      writer.name("country");
      final String country = instance.getCountry();
      if (country == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter2 = this.stringAdapter;
        if (stringAdapter2 == null) {
          this.stringAdapter = stringAdapter2 = gson.getAdapter(String.class);
        }
        stringAdapter2.write(writer, country);
      }
      writer.name("city");
      final String city = instance.getCity();
      if (city == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter3 = this.stringAdapter;
        if (stringAdapter3 == null) {
          this.stringAdapter = stringAdapter3 = gson.getAdapter(String.class);
        }
        stringAdapter3.write(writer, city);
      }
      writer.name("mobile");
      final String mobile = instance.getMobile();
      if (mobile == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter4 = this.stringAdapter;
        if (stringAdapter4 == null) {
          this.stringAdapter = stringAdapter4 = gson.getAdapter(String.class);
        }
        stringAdapter4.write(writer, mobile);
      }
      writer.name("deviceId");
      final String deviceId = instance.getDeviceId();
      if (deviceId == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter5 = this.stringAdapter;
        if (stringAdapter5 == null) {
          this.stringAdapter = stringAdapter5 = gson.getAdapter(String.class);
        }
        stringAdapter5.write(writer, deviceId);
      }
      writer.name("firstName");
      final String firstName = instance.getFirstName();
      if (firstName == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter6 = this.stringAdapter;
        if (stringAdapter6 == null) {
          this.stringAdapter = stringAdapter6 = gson.getAdapter(String.class);
        }
        stringAdapter6.write(writer, firstName);
      }
      writer.name("password");
      final String password = instance.getPassword();
      if (password == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter7 = this.stringAdapter;
        if (stringAdapter7 == null) {
          this.stringAdapter = stringAdapter7 = gson.getAdapter(String.class);
        }
        stringAdapter7.write(writer, password);
      }
      writer.name("appId");
      final String appId = instance.getAppId();
      if (appId == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter8 = this.stringAdapter;
        if (stringAdapter8 == null) {
          this.stringAdapter = stringAdapter8 = gson.getAdapter(String.class);
        }
        stringAdapter8.write(writer, appId);
      }
      writer.name("street1");
      final String street1 = instance.getStreet1();
      if (street1 == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter9 = this.stringAdapter;
        if (stringAdapter9 == null) {
          this.stringAdapter = stringAdapter9 = gson.getAdapter(String.class);
        }
        stringAdapter9.write(writer, street1);
      }
      writer.name("street2");
      final String street2 = instance.getStreet2();
      if (street2 == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter10 = this.stringAdapter;
        if (stringAdapter10 == null) {
          this.stringAdapter = stringAdapter10 = gson.getAdapter(String.class);
        }
        stringAdapter10.write(writer, street2);
      }
      writer.name("state");
      final String state = instance.getState();
      if (state == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter11 = this.stringAdapter;
        if (stringAdapter11 == null) {
          this.stringAdapter = stringAdapter11 = gson.getAdapter(String.class);
        }
        stringAdapter11.write(writer, state);
      }
      writer.name("email");
      final String email = instance.getEmail();
      if (email == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter12 = this.stringAdapter;
        if (stringAdapter12 == null) {
          this.stringAdapter = stringAdapter12 = gson.getAdapter(String.class);
        }
        stringAdapter12.write(writer, email);
      }
      writer.name("locale");
      final String locale = instance.getLocale();
      if (locale == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter13 = this.stringAdapter;
        if (stringAdapter13 == null) {
          this.stringAdapter = stringAdapter13 = gson.getAdapter(String.class);
        }
        stringAdapter13.write(writer, locale);
      }
      // additionalInfo is written back from the stored tree, so a value read earlier keeps the
      // same structure on output.
      writer.name("additionalInfo");
      final JsonElement additionalInfo = instance.getAdditionalInfo();
      // A null additionalInfo goes out through nullValue rather than as a JsonNull tree, under the
      // same serializeNulls rule as the strings.
      if (additionalInfo == null) {
        writer.nullValue();
      }
      else {
        // Uses its own cache, separate from stringAdapter, because the value type differs.
        TypeAdapter<JsonElement> additionalInfoAdapter = this.additionalInfoAdapter;
        if (additionalInfoAdapter == null) {
          this.additionalInfoAdapter = additionalInfoAdapter = gson.getAdapter(JsonElement.class);
        }
        additionalInfoAdapter.write(writer, additionalInfo);
      }
      // timeDetail is the last key both here and in the constructor order, after additionalInfo.
      writer.name("timeDetail");
      final String timeDetail = instance.getTimeDetail();
      if (timeDetail == null) {
        writer.nullValue();
      }
      else {
        TypeAdapter<String> stringAdapter14 = this.stringAdapter;
        if (stringAdapter14 == null) {
          this.stringAdapter = stringAdapter14 = gson.getAdapter(String.class);
        }
        stringAdapter14.write(writer, timeDetail);
      }
      // Closes the object after all seventeen keys. Output key order is fixed, while read accepts
      // any order.
      writer.endObject();
    }

  }

}
