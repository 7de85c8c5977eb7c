/*
 * Converts account records between the AccountData type and a flat JSON object using Gson.
 * AutoValue_AccountData is a thin subclass of AccountDataBase that only forwards seventeen values
 * to its constructor. Its nested GsonTypeAdapter handles both directions. Write pulls each value
 * through a getter and emits it under a fixed key. Read walks the object's keys, fills local
 * variables and hands them to the AutoValue_AccountData constructor. Both directions share lazily
 * fetched String, Long and JsonElement delegates that come from the Gson instance given to the
 * adapter's constructor and are cached in volatile fields.
 */
package com.ralrerix.ushersdk;

import com.google.gson.JsonElement;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Adds no fields or methods beyond the nested adapter, so the getters used by write and any
 * equality behaviour come from AccountDataBase.
 */
final class AutoValue_AccountData extends AccountDataBase{

    /**
     * Package-private, so code outside this package cannot call this constructor directly and gets
     * instances through the adapter's read or other code in the package. The parameters are
     * positional: fifteen strings, then the long timestamp, then additionalInfo. Swapping two
     * String parameters at a call site still compiles but silently moves data between properties.
     */
    AutoValue_AccountData(
        String email,
        String zip,
        String lastName,
        String country,
        String city,
        String firstName,
        String street1,
        String street2,
        String state,
        String userIdType,
        String locale,
        String userId,
        String deviceId,
        String uid,
        String appId,
        long timestamp,
        JsonElement additionalInfo) {
        // Forwards every argument unchanged and in the same order. This constructor performs no
        // null checks of its own, and read passes nulls and 0 straight through for keys that were
        // missing.
        super(email, zip, lastName, country, city, firstName, street1, street2, state, userIdType, locale, userId, deviceId, uid, appId, timestamp, additionalInfo);
    }


    /**
     * Maps AccountData to a JSON object and back, with one key per value. The timestamp uses the
     * short key "ts". It writes any AccountData through its getters, so the value need not be this
     * subclass, but read always builds an AutoValue_AccountData.
     */
    public static final class GsonTypeAdapter extends TypeAdapter<AccountData> {
        private final Gson gson;
        /**
         * This one cached delegate serves all fifteen String properties. It is fetched from gson
         * the first time write or read needs it. The field is volatile so a delegate stored by one
         * thread is visible to the others. Two threads racing on the first use may each fetch one,
         * and the later store replaces the earlier.
         */
        private volatile TypeAdapter<String> stringAdapter;
        /**
         * Delegate for the timestamp. It works on boxed Long, so the primitive is boxed on write
         * and unboxed on read.
         */
        private volatile TypeAdapter<Long> longAdapter;
        /**
         * Delegate for additionalInfo, the one property kept as a raw JSON tree. Whatever nested
         * structure arrives under that key is stored without being mapped to a Java type.
         */
        private volatile TypeAdapter<JsonElement> additionalInfoAdapter;
        // Values used for properties that are missing from the JSON
        private String email = (String) null;
        private String zip = (String) null;
        private String lastName = (String) null;
        private String country = (String) null;
        private String city = (String) null;
        private String firstName = (String) null;
        private String street1 = (String) null;
        private String street2 = (String) null;
        private String state = (String) null;
        private String userIdType = (String) null;
        private String locale = (String) null;
        private String userId = (String) null;
        private String deviceId = (String) null;
        private String uid = (String) null;
        private String appId = (String) null;
        /**
         * Default for a missing or null "ts". A primitive cannot hold null, so read yields 0 in
         * that case rather than an absent value.
         */
        private long timestamp = 0;

        /**
         * Last of the defaults. None of these default fields is reassigned anywhere in the
         * adapter, so every read starts from the same nulls and 0.
         */
        private JsonElement additionalInfo = (JsonElement) null;

        /**
         * Delegates come from this Gson instance, so any String, Long or JsonElement adapter registered on
         * it is the one used here.
         */
        public GsonTypeAdapter(Gson gson) {
            // Only stores the reference. No delegate is fetched until the first write or read, so
            // constructing the adapter does not query gson.
            this.gson = gson;
        }

        /**
         * Emits one JSON object with all seventeen keys in a fixed order, email first and
         * additionalInfo last, and a null object becomes a bare JSON null. Each reference value is
         * null-checked first, so no delegate is ever handed null. Each key is named immediately
         * before its value, as JsonWriter requires.
         */
        @Override
        public final void write(JsonWriter jsonWriter, AccountData object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
            } else {
                // Keys are written in declaration order. Read matches by name rather than
                // position, so reordering these blocks changes only the output text, not round
                // trips.
                jsonWriter.beginObject();
                jsonWriter.name("email");
                String emailValue = object.getEmail();
                // A null property still has its name written first. nullValue then leaves it to
                // the writer's null setting whether the pair appears. With Gson's default of not
                // serializing nulls, a record holding only an email comes out as
                // {"email":"...","ts":0}.
                if (emailValue == null) {
                    jsonWriter.nullValue();
                } else {
                    // Reads the volatile field once into a local, so the null check and the write
                    // use the same reference. On first use the delegate is fetched from gson and
                    // stored for every later property and call.
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, emailValue);
                }

                // Each remaining String property repeats the email pattern and shares the one
                // cached String delegate.
                jsonWriter.name("zip");
                String zipValue = object.getZip();
                if (zipValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, zipValue);
                }

                jsonWriter.name("lastName");
                String lastNameValue = object.getLastName();
                if (lastNameValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, lastNameValue);
                }

                jsonWriter.name("country");
                String countryValue = object.getCountry();
                if (countryValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, countryValue);
                }

                jsonWriter.name("city");
                String cityValue = object.getCity();
                if (cityValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, cityValue);
                }

                jsonWriter.name("firstName");
                String firstNameValue = object.getFirstName();
                if (firstNameValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, firstNameValue);
                }

                jsonWriter.name("street1");
                String street1Value = object.getStreet1();
                if (street1Value == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, street1Value);
                }

                jsonWriter.name("street2");
                String street2Value = object.getStreet2();
                if (street2Value == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, street2Value);
                }

                jsonWriter.name("state");
                String stateValue = object.getState();
                if (stateValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, stateValue);
                }

                jsonWriter.name("userIdType");
                String userIdTypeValue = object.getUserIdType();
                if (userIdTypeValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, userIdTypeValue);
                }

                jsonWriter.name("locale");
                String localeValue = object.getLocale();
                if (localeValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, localeValue);
                }

                jsonWriter.name("userId");
                String userIdValue = object.getUserId();
                if (userIdValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, userIdValue);
                }

                jsonWriter.name("deviceId");
                String deviceIdValue = object.getDeviceId();
                if (deviceIdValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, deviceIdValue);
                }

                jsonWriter.name("uid");
                String uidValue = object.getUid();
                if (uidValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, uidValue);
                }

                jsonWriter.name("appId");
                String appIdValue = object.getAppId();
                if (appIdValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<String> stringAdapter = this.stringAdapter;
                    if (stringAdapter == null) {
                        stringAdapter = this.gson.getAdapter(String.class);
                        this.stringAdapter = stringAdapter;
                    }
                    stringAdapter.write(jsonWriter, appIdValue);
                }

                // The timestamp goes out under "ts", not its getter name, and read looks for the
                // same key. Changing either side alone makes round trips lose the value.
                jsonWriter.name("ts");
                TypeAdapter<Long> longAdapter = this.longAdapter;
                if (longAdapter == null) {
                    longAdapter = this.gson.getAdapter(Long.class);
                    this.longAdapter = longAdapter;
                }
                // No null check is needed because getTimestamp returns a primitive long, which is
                // boxed for the delegate, so this key always carries a number.
                longAdapter.write(jsonWriter, object.getTimestamp());

                // additionalInfo is written through the JsonElement delegate, which copies the
                // tree as it is, so nested objects and arrays pass through unchanged.
                jsonWriter.name("additionalInfo");
                JsonElement additionalInfoValue = object.getAdditionalInfo();
                if (additionalInfoValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<JsonElement> additionalInfoAdapter = this.additionalInfoAdapter;
                    if (additionalInfoAdapter == null) {
                        additionalInfoAdapter = this.gson.getAdapter(JsonElement.class);
                        this.additionalInfoAdapter = additionalInfoAdapter;
                    }
                    additionalInfoAdapter.write(jsonWriter, additionalInfoValue);
                }

                // Closes the object opened by beginObject; the two calls must stay paired so the
                // enclosing document remains well formed.
                jsonWriter.endObject();
            }
        }

        /**
         * Builds an AutoValue_AccountData from the next JSON value. A JSON null gives null, and an
         * object is scanned key by key. Each key either sets its local variable, is skipped when
         * unknown, or is consumed when its value is null so the default stays. If a key appears
         * twice, the later value wins. Example: {"email":"a@b","ts":5,"zip":null,"x":[1]} yields
         * email "a@b" and timestamp 5, leaves zip, every other string and additionalInfo null, and
         * skips "x".
         */
        @Override
        public final AccountData read(JsonReader jsonReader) throws IOException {
            // A null record is consumed with nextNull so the reader moves past it and the caller
            // is positioned on the next value.
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            } else {
                // beginObject throws when the value is an array, string or other non-object token,
                // so read accepts only null or an object.
                jsonReader.beginObject();
                // These locals start from the default fields, so properties absent from the JSON
                // keep null or 0. Nothing read is stored back on the adapter, so one adapter can
                // serve many reads without leaking values from one into the next.
                String email = this.email;
                String zip = this.zip;
                String lastName = this.lastName;
                String country = this.country;
                String city = this.city;
                String firstName = this.firstName;
                String street1 = this.street1;
                String street2 = this.street2;
                String state = this.state;
                String userIdType = this.userIdType;
                String locale = this.locale;
                String userId = this.userId;
                String deviceId = this.deviceId;
                String uid = this.uid;
                String appId = this.appId;
                long timestamp = this.timestamp;
                JsonElement additionalInfo = this.additionalInfo;

                String name;

                // Runs until the object's closing brace. hasNext is false straight away for {},
                // which returns an instance holding every default.
                while (jsonReader.hasNext()) {
                    name = jsonReader.nextName();
                    // An explicit JSON null is consumed and ignored, so it gives the same result
                    // as a missing key, and the delegates are never asked to read a null.
                    if (jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                    } else {
                        // Keys match exactly and case-sensitively, so a key in a different case,
                        // such as "Email", falls to the default branch and is skipped.
                        switch (name) {
                            case "email": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                email = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "zip": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                zip = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "lastName": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                lastName = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "country": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                country = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "city": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                city = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "firstName": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                firstName = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "street1": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                street1 = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "street2": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                street2 = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "state": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                state = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "userIdType": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                userIdType = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "locale": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                locale = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "userId": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                userId = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "deviceId": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                deviceId = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "uid": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                uid = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "appId": {
                                TypeAdapter<String> stringAdapter = this.stringAdapter;
                                if (stringAdapter == null) {
                                    stringAdapter = this.gson.getAdapter(String.class);
                                    this.stringAdapter = stringAdapter;
                                }
                                appId = stringAdapter.read(jsonReader);
                                break;
                            }
                            case "ts": {
                                TypeAdapter<Long> longAdapter = this.longAdapter;
                                if (longAdapter == null) {
                                    longAdapter = this.gson.getAdapter(Long.class);
                                    this.longAdapter = longAdapter;
                                }
                                // The delegate returns a boxed Long that is unboxed into the
                                // primitive; the null case was already consumed above. A value the
                                // Long delegate cannot parse makes it throw instead of leaving 0.
                                timestamp = longAdapter.read(jsonReader);
                                break;
                            }
                            case "additionalInfo": {
                                TypeAdapter<JsonElement> additionalInfoAdapter = this.additionalInfoAdapter;
                                if (additionalInfoAdapter == null) {
                                    additionalInfoAdapter = this.gson.getAdapter(JsonElement.class);
                                    this.additionalInfoAdapter = additionalInfoAdapter;
                                }
                                // Any JSON value is accepted here as a JsonElement, including a
                                // primitive or an array.
                                additionalInfo = additionalInfoAdapter.read(jsonReader);
                                break;
                            }
                            // Unknown keys have their whole value skipped, nested objects
                            // included, so extra properties in the input do not break reading.
                            default:
                                jsonReader.skipValue();
                        }
                    }
                }

                // Consumes the closing brace. It must follow the loop so the reader is left just
                // after this object, ready for whatever the caller reads next.
                jsonReader.endObject();
                // Arguments follow the constructor's positional order, with timestamp sixteenth
                // and additionalInfo last.
                return new AutoValue_AccountData(
                        email,
                        zip,
                        lastName,
                        country,
                        city,
                        firstName,
                        street1,
                        street2,
                        state,
                        userIdType,
                        locale,
                        userId,
                        deviceId,
                        uid,
                        appId,
                        timestamp,
                        additionalInfo
                );
            }
        }
    }
}
