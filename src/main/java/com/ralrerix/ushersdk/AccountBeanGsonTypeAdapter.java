/*
 * Turns a JSON account object into an AccountBean along one of two paths. When "userSetting" is a
 * JSON object, the whole element goes to Gson's normal parse; otherwise, or if that parse fails
 * for any reason, each field is read by hand, and the nested settings are left null. The hand path
 * never fails on a single bad field: it logs and uses null for strings and false for flags.
 */
package com.ralrerix.ushersdk;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

class AccountBeanGsonTypeAdapter implements JsonDeserializer {

    private final Gson gson;

    AccountBeanGsonTypeAdapter(Gson gson) {
        this.gson = gson;
    }

    // Falls back to field-by-field parsing when "userSetting" is missing or not a JSON object.
    private AccountBean parseUserSettingAware(JsonElement jsonElement){
        // The input must itself be a JSON object; if it is not, this line throws outside the try
        // and the error reaches the caller.
        JsonElement userSetting= jsonElement.getAsJsonObject().get("userSetting");
        // A missing "userSetting" gives null here, and a null or non-object value makes
        // getAsJsonObject throw, so both cases reach the fallback below, as does any error from
        // the full parse.
        try {
            userSetting.getAsJsonObject();
            return gson.fromJson(jsonElement, AccountBean.class);
        }catch (Exception e){
            return parseAccountBean(jsonElement.getAsJsonObject());
        }
    }


    /**
     * Builds the bean field by field so that one malformed value cannot abort the whole account,
     * e.g. {"uid":"a1","emailVerified":"x"} still gives uid "a1" with emailVerified false.
     */
    private AccountBean parseAccountBean(JsonObject jsonObject){
        String firstName = getStringField(jsonObject, "firstName");
        String country = getStringField(jsonObject, "country");
        String city  = getStringField(jsonObject, "city");
        // Stored as a primitive, so a missing or unreadable flag is passed on as false, never
        // null.
        boolean mobileVerified = getBooleanField(jsonObject, "mobileVerified");
        String uid = getStringField(jsonObject, "uid");
        String street1 = getStringField(jsonObject, "street1");
        String street2 = getStringField(jsonObject, "street2");
        String state = getStringField(jsonObject, "state");
        String email = getStringField(jsonObject, "email");
        String zip = getStringField(jsonObject, "zip");
        String mobile = getStringField(jsonObject, "mobile");
        String lastName = getStringField(jsonObject, "lastName");
        boolean emailVerified = getBooleanField(jsonObject, "emailVerified");

        // Stays null only when the key is absent; a present key always gives a map, which may be
        // empty.
        Map<String, Object> additionalInfo = null;

        if(jsonObject.has("additionalInfo")){
            additionalInfo  = new HashMap<>();
            // If "additionalInfo" is not an object, the error is logged and the empty map created
            // above is kept; if a later entry fails, the entries already copied stay in it.
            try {
                JsonObject additionalInfoObj = jsonObject.get("additionalInfo").getAsJsonObject();
                Set<Map.Entry<String, JsonElement>> set = additionalInfoObj.entrySet();

                for(Map.Entry<String, JsonElement> entry: set) {
                    // Values are converted to plain Java types, as in the full parse.
                    additionalInfo.put(entry.getKey(), gson.fromJson(entry.getValue(), Object.class));
                }
            } catch (Exception e) {
                timber.log.Timber.e("parse additionalInfo error");
            }
        }

        // userSetting is always set to null on this path, since the nested object could not be
        // read as an object.
        return AccountBean.builder()
                .setCity(city)
                .setCountry(country)
                .setEmail(email)
                .setEmailVerified(emailVerified)
                .setAdditionalInfo(additionalInfo)
                .setFirstName(firstName)
                .setLastName(lastName)
                .setMobile(mobile)
                .setMobileVerified(mobileVerified)
                .setState(state)
                .setStreet1(street1)
                .setStreet2(street2)
                .setUid(uid)
                .setUserSetting(null)
                .setZip(zip)
                .build();
    }

    /**
     * Returns null when the key is absent or its value cannot be read as a string, for example a
     * nested object or JSON null; numbers come back as their text.
     */
    private static String getStringField(JsonObject jsonObject, String fieldName){
        if(jsonObject.has(fieldName)){
            try {
                return jsonObject.get(fieldName).getAsString();
            } catch (Exception e) {
                timber.log.Timber.e("parse " + fieldName + " error");
            }
        }
        return null;
    }

    /**
     * Starts at false, so an absent key and a value that fails to convert both give false.
     */
    private static boolean getBooleanField(JsonObject jsonObject, String fieldName){
        boolean result = false;
        if(jsonObject.has(fieldName)){
            try {
                result = jsonObject.get(fieldName).getAsBoolean();
            } catch (Exception e) {
                timber.log.Timber.e("parse " + fieldName + " error");
            }
        }
        return result;
    }

    /**
     * Ignores the requested type and the context: every element is handled as an AccountBean.
     */
    @Override
    public Object deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        return parseUserSettingAware(json);
    }
}
