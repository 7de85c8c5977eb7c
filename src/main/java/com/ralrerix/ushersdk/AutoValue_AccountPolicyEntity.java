/*
 * Converts AccountPolicyEntity to and from a JSON object using Gson. Three of its values are
 * free-form String-to-Object maps and the fourth is a PasswordPolicyEntity. The JSON keys differ
 * from the getters: getPasswordPolicy is written as "appCodeConfigMap", getSessionPolicy as
 * "otpConfigMap" and getOtherPolicy as "verificationPolicyMap", while "passwordPolicyEntity" keeps
 * its name. The nested adapter writes through the getters, and on read it turns each key into a
 * numeric index before building AutoValue_AccountPolicyEntity. One map delegate and one entity
 * delegate are fetched lazily from gson and shared across properties and calls.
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
 * The constructor order is passwordPolicy, sessionPolicy, passwordPolicyEntity, otherPolicy, and
 * read must pass its locals in exactly that order.
 */
final class AutoValue_AccountPolicyEntity extends AccountPolicyEntityValue {

    AutoValue_AccountPolicyEntity(
        Map<String,Object> passwordPolicy,
        Map<String,Object> sessionPolicy,
        PasswordPolicyEntity passwordPolicyEntity,

        Map<String,Object> otherPolicy
    ) {
        super(passwordPolicy, sessionPolicy, passwordPolicyEntity, otherPolicy);
    }

    public static final class GsonTypeAdapter extends TypeAdapter<AccountPolicyEntity> {
        private final Gson gson;
        /**
         * One delegate serves all three map properties because they share the type Map<String,
         * Object>. It is requested with a parameterized TypeToken so gson builds an adapter for
         * that exact map type.
         */
        private volatile TypeAdapter<Map<String, Object>> mapAdapter;
        private volatile TypeAdapter<PasswordPolicyEntity> passwordPolicyEntityAdapter;
        // Values used for properties that are missing from the JSON
        private Map<String, Object> passwordPolicy = (Map) null;
        private Map<String, Object> sessionPolicy = (Map) null;
        private PasswordPolicyEntity passwordPolicyEntity = null;
        private Map<String, Object> otherPolicy = (Map) null;

        public GsonTypeAdapter(Gson gson) {
            this.gson = gson;
        }

        @Override
        public final void write(JsonWriter jsonWriter, AccountPolicyEntity object) throws IOException {
            if (object == null) {
                jsonWriter.nullValue();
            } else {
                jsonWriter.beginObject();
                // The password policy map is written under "appCodeConfigMap", not a name taken
                // from its getter. Read maps the same key back to passwordPolicy, so both sides
                // must change together.
                jsonWriter.name("appCodeConfigMap");
                Map<String, Object> appCodeConfigMapValue = object.getPasswordPolicy();
                if (appCodeConfigMapValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                    if (mapAdapter == null) {
                        // The cast is needed because getAdapter with a TypeToken built at run time
                        // returns a wildcard-typed adapter. The type requested matches the field's
                        // declared type.
                        mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                        this.mapAdapter = mapAdapter;
                    }

                    mapAdapter.write(jsonWriter, appCodeConfigMapValue);
                }

                // The session policy map goes out under "otpConfigMap" and comes back into
                // sessionPolicy.
                jsonWriter.name("otpConfigMap");
                Map<String, Object> otpConfigMapValue = object.getSessionPolicy();
                if (otpConfigMapValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                    if (mapAdapter == null) {
                        mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                        this.mapAdapter = mapAdapter;
                    }

                    mapAdapter.write(jsonWriter, otpConfigMapValue);
                }

                // Only this key keeps the property's own name; the nested entity is written by the
                // PasswordPolicyEntity adapter obtained from gson.
                jsonWriter.name("passwordPolicyEntity");
                PasswordPolicyEntity passwordPolicyEntityValue = object.getPasswordPolicyEntity();
                if (passwordPolicyEntityValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<PasswordPolicyEntity> passwordPolicyEntityAdapter = this.passwordPolicyEntityAdapter;
                    if (passwordPolicyEntityAdapter == null) {
                        passwordPolicyEntityAdapter = this.gson.getAdapter(PasswordPolicyEntity.class);
                        this.passwordPolicyEntityAdapter = passwordPolicyEntityAdapter;
                    }

                    passwordPolicyEntityAdapter.write(jsonWriter, passwordPolicyEntityValue);
                }

                // The other-policy map goes out under "verificationPolicyMap" and comes back into
                // otherPolicy.
                jsonWriter.name("verificationPolicyMap");
                Map<String, Object> verificationPolicyMapValue = object.getOtherPolicy();
                if (verificationPolicyMapValue == null) {
                    jsonWriter.nullValue();
                } else {
                    TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                    if (mapAdapter == null) {
                        mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                        this.mapAdapter = mapAdapter;
                    }

                    mapAdapter.write(jsonWriter, verificationPolicyMapValue);
                }

                jsonWriter.endObject();
            }
        }

        /**
         * Returns null for a JSON null; otherwise builds an entity from an object. Any of the four
         * values whose key is missing, null or spelled differently stays null. Example:
         * {"otpConfigMap":{"ttl":30},"foo":true} gives a sessionPolicy with one entry, leaves the
         * other three null and skips "foo". With Gson's default number policy, the 30 is read as a
         * Double.
         */
        @Override
        public final AccountPolicyEntity read(JsonReader jsonReader) throws IOException {
            if(jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            } else {
                jsonReader.beginObject();
                // Raw Map locals receive the delegate's results through plain casts and are passed
                // to the constructor's Map<String, Object> parameters without a generic check.
                Map passwordPolicy = this.passwordPolicy;
                Map sessionPolicy = this.sessionPolicy;
                PasswordPolicyEntity passwordPolicyEntity = this.passwordPolicyEntity;
                Map otherPolicy = this.otherPolicy;

                while(jsonReader.hasNext()) {
                    String name = jsonReader.nextName();
                    if(jsonReader.peek() == JsonToken.NULL) {
                        jsonReader.nextNull();
                    } else {
                        // The name is first turned into an index, -1 for any key not listed, and a
                        // second switch reads the value by index. The index numbers follow the
                        // constructor order, not the order of the cases below.
                        byte fieldIndex = -1;

                        switch(name) {
                        case "verificationPolicyMap":
                            fieldIndex = 3;
                            break;
                        case "passwordPolicyEntity":
                            fieldIndex = 2;
                            break;
                        case "otpConfigMap":
                            fieldIndex = 1;
                            break;
                        case "appCodeConfigMap":
                            fieldIndex = 0;
                            break;
                        default:
                            break;
                        }

                        switch (fieldIndex) {
                            case 0: {
                                TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                                if (mapAdapter == null) {
                                    mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                                    this.mapAdapter = mapAdapter;
                                }

                                // Index 0, from the key "appCodeConfigMap", fills passwordPolicy.
                                passwordPolicy = (Map) mapAdapter.read(jsonReader);
                                break;
                            }
                            case 1: {
                                TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                                if (mapAdapter == null) {
                                    mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                                    this.mapAdapter = mapAdapter;
                                }

                                // Index 1, from the key "otpConfigMap", fills sessionPolicy.
                                sessionPolicy = (Map) mapAdapter.read(jsonReader);
                                break;
                            }
                            case 2: {
                                TypeAdapter<PasswordPolicyEntity> passwordPolicyEntityAdapter = this.passwordPolicyEntityAdapter;
                                if (passwordPolicyEntityAdapter == null) {
                                    passwordPolicyEntityAdapter = this.gson.getAdapter(PasswordPolicyEntity.class);
                                    this.passwordPolicyEntityAdapter = passwordPolicyEntityAdapter;
                                }

                                // Index 2 reads the nested entity through its own adapter; a
                                // non-object value there fails inside that adapter.
                                passwordPolicyEntity = passwordPolicyEntityAdapter.read(jsonReader);
                                break;
                            }
                            case 3: {
                                TypeAdapter<Map<String, Object>> mapAdapter = this.mapAdapter;
                                if (mapAdapter == null) {
                                    mapAdapter = (TypeAdapter<Map<String, Object>>) this.gson.getAdapter(TypeToken.getParameterized(Map.class, String.class, Object.class));
                                    this.mapAdapter = mapAdapter;
                                }

                                // Index 3, from the key "verificationPolicyMap", fills
                                // otherPolicy. The map delegate turns nested JSON into plain Java
                                // maps, lists, strings, numbers and booleans.
                                otherPolicy = (Map) mapAdapter.read(jsonReader);
                                break;
                            }
                            default:
                                // Index -1 lands here, and the whole value is skipped, nested
                                // structures included.
                                jsonReader.skipValue();
                        }
                    }
                }
                jsonReader.endObject();
                // Locals go in constructor order, so the value read from "appCodeConfigMap"
                // becomes passwordPolicy.
                return new AutoValue_AccountPolicyEntity(passwordPolicy, sessionPolicy, passwordPolicyEntity, otherPolicy);
            }
        }
    }
}
