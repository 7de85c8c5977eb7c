/*
 * Converts JSON objects to and from PasswordPolicyEntity using Gson's streaming reader and writer.
 * read walks an object's keys and fills ten locals that start from the adapter's default fields.
 * It then passes them in a fixed order to the AutoValue_PasswordPolicyEntity constructor, which
 * hands them unchanged to its superclass. write emits the same ten keys from the entity's
 * accessors. Boolean, String and Integer adapters are fetched from the Gson instance on first use
 * and cached in volatile fields that read and write share.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

final class AutoValue_PasswordPolicyEntity extends $AutoValue_PasswordPolicyEntity {
  /**
   * Package-private, so instances come from read or from elsewhere in the package. The ten values
   * reach the superclass in this order, and read's constructor call must follow the same order.
   */
  AutoValue_PasswordPolicyEntity(
      final boolean isRequireUpper,
      final String name,
      final int maxLength,
      final int minLength,
      final int minDigits,
      final boolean isRequireLower,
      final boolean isRequireDigit,
      final boolean isRequireSymbol,
      final boolean isActive,
      final boolean isAllowReuse) {
    super(isRequireUpper, name, maxLength, minLength, minDigits, isRequireLower, isRequireDigit, isRequireSymbol, isActive, isAllowReuse);
  }

  /**
   * One instance serves one Gson. read keeps its working values in locals, so the only fields
   * either method changes are the three adapter caches.
   */
  public static final class GsonTypeAdapter extends TypeAdapter<PasswordPolicyEntity> {

    private final Gson gsonFactory;
    /**
     * Null until the first key of that type is read or written. The volatile write makes a fetched
     * adapter visible to other threads; if two threads race, each fetches its own and the last
     * assignment stays.
     */
    private volatile TypeAdapter<Boolean> boolean__adapter;
    private volatile TypeAdapter<String> string_adapter;
    private volatile TypeAdapter<Integer> integer_adapter;
    /**
     * These fields seed read's locals, so any key that is absent or holds null leaves its slot at
     * this value; only the constructor assigns them.
     */
    private boolean defaultIsRequireUpper;
    private String defaultName;
    private int defaultMaxLength;
    private int defaultMinLength;
    private int defaultMinDigits;
    private boolean defaultIsRequireLower;
    private boolean defaultIsRequireDigit;
    private boolean defaultIsRequireSymbol;
    private boolean defaultIsActive;
    private boolean defaultIsAllowReuse;

    /**
     * Defaults are false, null and 0, the same as Java's field defaults. No adapter is fetched
     * here; each one is looked up on first use.
     */
    public GsonTypeAdapter(final Gson gson) {
      this.gsonFactory = gson;
      this.defaultIsRequireUpper = false;
      this.defaultName = null;
      this.defaultMaxLength = 0;
      this.defaultMinLength = 0;
      this.defaultMinDigits = 0;
      this.defaultIsRequireLower = false;
      this.defaultIsRequireDigit = false;
      this.defaultIsRequireSymbol = false;
      this.defaultIsActive = false;
      this.defaultIsAllowReuse = false;
    }

    @Override
    @SuppressWarnings("unchecked")
    public PasswordPolicyEntity read(final JsonReader jsonReader) throws IOException {
      // A top-level JSON null yields a null entity, not one filled with defaults. The token must
      // still be consumed so the reader moves past it.
      if (jsonReader.peek() == JsonToken.NULL) {
        jsonReader.nextNull();
        return null;
      }
      // beginObject throws IllegalStateException for an array, string or number, so only objects
      // reach the loop.
      jsonReader.beginObject();
      boolean isRequireUpper = defaultIsRequireUpper;
      String name = defaultName;
      int maxLength = defaultMaxLength;
      int minLength = defaultMinLength;
      int minDigits = defaultMinDigits;
      boolean isRequireLower = defaultIsRequireLower;
      boolean isRequireDigit = defaultIsRequireDigit;
      boolean isRequireSymbol = defaultIsRequireSymbol;
      boolean isActive = defaultIsActive;
      boolean isAllowReuse = defaultIsAllowReuse;
      // Keys may arrive in any order; if a key repeats, the later value overwrites the earlier
      // one.
      while (jsonReader.hasNext()) {
        final String _name = jsonReader.nextName();
        // A null value is consumed and skipped before the switch, so the slot keeps its default.
        // Without this, the Boolean or Integer adapter would return null, and unboxing that into
        // the primitive local would throw NullPointerException.
        if (jsonReader.peek() == JsonToken.NULL) {
          jsonReader.nextNull();
          continue;
        }
        switch (_name) {
          // JSON keys and slots pair as the code sets them, not by name: allowSpecialCharacter
          // fills name, maxPasswordHistory fills minLength, and requireUppercaseCharacter fills
          // isAllowReuse. write uses the same pairing, so the two directions agree.
          case "requireAlphabeticCharacter": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            // With Gson's built-in Boolean adapter, a quoted string goes through
            // Boolean.parseBoolean, so "true" gives true and "yes" gives false; a number token
            // makes the reader throw.
            isRequireUpper = boolean__adapter.read(jsonReader);
            continue;
          }
          case "allowSpecialCharacter": {
            TypeAdapter<String> string_adapter = this.string_adapter;
            if (string_adapter == null) {
              this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
            }
            name = string_adapter.read(jsonReader);
            continue;
          }
          case "maximumPasswordLength": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gsonFactory.getAdapter(Integer.class);
            }
            // With Gson's built-in Integer adapter, a value that does not fit an int, such as 3.5
            // or 3000000000, throws JsonSyntaxException and ends the whole read.
            maxLength = integer_adapter.read(jsonReader);
            continue;
          }
          // Key maxPasswordHistory is stored in the minLength slot and written back from
          // getMinLength.
          case "maxPasswordHistory": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gsonFactory.getAdapter(Integer.class);
            }
            minLength = integer_adapter.read(jsonReader);
            continue;
          }
          // Key minimumPasswordLength is stored in the minDigits slot, not in minLength.
          case "minimumPasswordLength": {
            TypeAdapter<Integer> integer_adapter = this.integer_adapter;
            if (integer_adapter == null) {
              this.integer_adapter = integer_adapter = gsonFactory.getAdapter(Integer.class);
            }
            minDigits = integer_adapter.read(jsonReader);
            continue;
          }
          case "requireLowercaseCharacter": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            isRequireLower = boolean__adapter.read(jsonReader);
            continue;
          }
          case "requireNumbers": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            isRequireDigit = boolean__adapter.read(jsonReader);
            continue;
          }
          case "requireSymbols": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            isRequireSymbol = boolean__adapter.read(jsonReader);
            continue;
          }
          case "allAllowCharacterCheck": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            isActive = boolean__adapter.read(jsonReader);
            continue;
          }
          // requireUppercaseCharacter fills isAllowReuse, while requireAlphabeticCharacter above
          // fills isRequireUpper.
          case "requireUppercaseCharacter": {
            TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
            if (boolean__adapter == null) {
              this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
            }
            isAllowReuse = boolean__adapter.read(jsonReader);
            continue;
          }
          // Unknown keys are dropped with skipValue, which consumes a nested array or object
          // whole, so {"extra":[1,{"a":2}]} is passed over without error.
          default: {
            jsonReader.skipValue();
          }
        }
      }
      jsonReader.endObject();
      // Worked example: {"maxPasswordHistory":5,"requireNumbers":null,"extra":1} gives minLength 5
      // and isRequireDigit false. name stays null, and every other slot stays false or 0.
      return new AutoValue_PasswordPolicyEntity(
          isRequireUpper,
          name,
          maxLength,
          minLength,
          minDigits,
          isRequireLower,
          isRequireDigit,
          isRequireSymbol,
          isActive,
          isAllowReuse);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(final JsonWriter jsonWriter, final PasswordPolicyEntity _object) throws IOException {
      // A null entity is written as a bare JSON null, matching read's null case.
      if (_object == null) {
        jsonWriter.nullValue();
        return;
      }
      jsonWriter.beginObject();
      // All ten keys are written every time, in the same order as read's switch. The booleans and
      // ints are primitives, so false and 0 are written out rather than left off.
      jsonWriter.name("requireAlphabeticCharacter");
      TypeAdapter<Boolean> boolean__adapter = this.boolean__adapter;
      if (boolean__adapter == null) {
        this.boolean__adapter = boolean__adapter = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter.write(jsonWriter, _object.isRequireUpper());
      jsonWriter.name("allowSpecialCharacter");
      // name is the only field that can be null. It is written as an explicit null, and whether
      // the key then appears depends on the JsonWriter's serializeNulls setting.
      if (_object.getName() == null) {
        jsonWriter.nullValue();
      } else {
        TypeAdapter<String> string_adapter = this.string_adapter;
        if (string_adapter == null) {
          this.string_adapter = string_adapter = gsonFactory.getAdapter(String.class);
        }
        string_adapter.write(jsonWriter, _object.getName());
      }
      jsonWriter.name("maximumPasswordLength");
      TypeAdapter<Integer> integer_adapter = this.integer_adapter;
      if (integer_adapter == null) {
        this.integer_adapter = integer_adapter = gsonFactory.getAdapter(Integer.class);
      }
      // The int is boxed to Integer for the adapter. Each int key rechecks the shared cache, so
      // whichever runs first does the lookup.
      integer_adapter.write(jsonWriter, _object.getMaxLength());
      jsonWriter.name("maxPasswordHistory");
      TypeAdapter<Integer> integer_adapter1 = this.integer_adapter;
      if (integer_adapter1 == null) {
        this.integer_adapter = integer_adapter1 = gsonFactory.getAdapter(Integer.class);
      }
      integer_adapter1.write(jsonWriter, _object.getMinLength());
      jsonWriter.name("minimumPasswordLength");
      TypeAdapter<Integer> integer_adapter2 = this.integer_adapter;
      if (integer_adapter2 == null) {
        this.integer_adapter = integer_adapter2 = gsonFactory.getAdapter(Integer.class);
      }
      integer_adapter2.write(jsonWriter, _object.getMinDigits());
      jsonWriter.name("requireLowercaseCharacter");
      TypeAdapter<Boolean> boolean__adapter1 = this.boolean__adapter;
      if (boolean__adapter1 == null) {
        this.boolean__adapter = boolean__adapter1 = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter1.write(jsonWriter, _object.isRequireLower());
      jsonWriter.name("requireNumbers");
      TypeAdapter<Boolean> boolean__adapter2 = this.boolean__adapter;
      if (boolean__adapter2 == null) {
        this.boolean__adapter = boolean__adapter2 = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter2.write(jsonWriter, _object.isRequireDigit());
      jsonWriter.name("requireSymbols");
      TypeAdapter<Boolean> boolean__adapter3 = this.boolean__adapter;
      if (boolean__adapter3 == null) {
        this.boolean__adapter = boolean__adapter3 = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter3.write(jsonWriter, _object.isRequireSymbol());
      jsonWriter.name("allAllowCharacterCheck");
      TypeAdapter<Boolean> boolean__adapter4 = this.boolean__adapter;
      if (boolean__adapter4 == null) {
        this.boolean__adapter = boolean__adapter4 = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter4.write(jsonWriter, _object.isActive());
      jsonWriter.name("requireUppercaseCharacter");
      TypeAdapter<Boolean> boolean__adapter5 = this.boolean__adapter;
      if (boolean__adapter5 == null) {
        this.boolean__adapter = boolean__adapter5 = gsonFactory.getAdapter(Boolean.class);
      }
      boolean__adapter5.write(jsonWriter, _object.isAllowReuse());
      jsonWriter.endObject();
    }

  }

}
