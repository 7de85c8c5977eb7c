/*
 * Keeps a map of per-user upload settings, keyed by user id, stored in Hawk under one key. Each
 * update reloads the whole map, takes that user's model or creates a new one, changes one field,
 * and writes the whole map back. The methods for the current user take the id from SDMAppDataUtil
 * and always hash it, so they share entries with the update methods that pass hashKey true.
 */
package com.talrevia.mymazda.models.data;

import android.text.TextUtils;

import app.util.AppUtils;
import app.util.SignUtil;

import com.talrevia.mymazda.models.config.SDMUserDataModel;
import com.orhanobut.hawk.Hawk;

import java.util.HashMap;
import java.util.Map;

public class SDMUserDataUtil {

    private final String USERDATAMODEL = "USERDATAMODEL";
    private static final SDMUserDataUtil ourInstance = new SDMUserDataUtil();

    /**
     * A cached copy of the stored map. Each access reloads it from Hawk when Hawk is built.
     */
    private Map<String, SDMUserDataModel> userDataMap;

    public static SDMUserDataUtil getInstance() {
        return ourInstance;
    }

    public SDMUserDataUtil() {
    }

    /**
     * The null default means the result is null until a map has been saved.
     */
    private Map<String, SDMUserDataModel> getAllUserData() {
        if (Hawk.isBuilt()) {
            userDataMap = Hawk.get(USERDATAMODEL, null);
        }
        return userDataMap;
    }

    /**
     * With hashing, the id is lowercased in the US locale before hashing, so ids that differ only
     * in case share one entry. The id must be non-null in that case. Without hashing, the raw id
     * is the key.
     */
    private String generateMapKey(boolean hashKey, String uniqueUserId) {
        if (hashKey) {
            return SignUtil.hash(uniqueUserId.toLowerCase(AppUtils.getUsLocale()));
        }
        return uniqueUserId;
    }

    /**
     * Adds or replaces this user's model, creating the map when none is stored. The whole map is
     * then written back under the single key.
     */
    public void setUserDataMap(boolean hashKey, String uniqueUserId, SDMUserDataModel refreshToken) {
        userDataMap = getAllUserData();
        if (userDataMap != null) {
            userDataMap.put(generateMapKey(hashKey, uniqueUserId), refreshToken);
        } else {
            userDataMap = new HashMap<>();
            userDataMap.put(generateMapKey(hashKey, uniqueUserId), refreshToken);
        }
        if (Hawk.isBuilt()) {
            Hawk.put(USERDATAMODEL, userDataMap);
        }
    }

    /**
     * Writes the map back even when it was null, so the stored value stays null.
     */
    public void clearUserData(boolean hashKey, String uniqueUserId) {
        userDataMap = getAllUserData();
        if (userDataMap != null) {
            userDataMap.remove(generateMapKey(hashKey, uniqueUserId));
        }
        if (Hawk.isBuilt()) {
            Hawk.put(USERDATAMODEL, userDataMap);
        }
    }

    /**
     * Stores null rather than an empty map, so later reads return null until setUserDataMap
     * creates a new map.
     */
    void clearAllUserData() {
        userDataMap = null;
        if (Hawk.isBuilt()) {
            Hawk.put(USERDATAMODEL, userDataMap);
        }
    }

    public SDMUserDataModel getUserUploadedData(boolean hashKey, String uniqueUserId) {
        if (Hawk.isBuilt()){
            userDataMap = Hawk.get(USERDATAMODEL, null);
        }

        if (userDataMap != null) {
            return userDataMap.get(generateMapKey(hashKey, uniqueUserId));
        }

        return null;
    }

    /**
     * An empty language leaves the stored value unchanged. The model is still saved, so a user
     * without a record gets a new, empty one.
     */
    public void updateUserLanguageData(String uniqueUserId, String language) {
        SDMUserDataModel userDataModel = getUserUploadedData(true, uniqueUserId);
        if (userDataModel == null) {
            userDataModel = new SDMUserDataModel();
        }
        if (!TextUtils.isEmpty(language)) {
            userDataModel.setUploadLanguage(language);
        }
        setUserDataMap(true, uniqueUserId, userDataModel);
    }

    public void updateUserCountryData(String uniqueUserId, String country) {
        SDMUserDataModel userDataModel = getUserUploadedData(true, uniqueUserId);
        if (userDataModel == null) {
            userDataModel = new SDMUserDataModel();
        }
        if (!TextUtils.isEmpty(country)) {
            userDataModel.setUploadCountry(country);
        }
        setUserDataMap(true, uniqueUserId, userDataModel);
    }

    /**
     * The status is written unconditionally, including 0.
     */
    public void updateUserEmailVerifiedData(String uniqueUserId, int emailStatus) {
        SDMUserDataModel userDataModel = getUserUploadedData(true, uniqueUserId);
        if (userDataModel == null) {
            userDataModel = new SDMUserDataModel();
        }

        userDataModel.setEmailStatus(emailStatus);
        setUserDataMap(true, uniqueUserId, userDataModel);
    }

    /**
     * Changes status 1 to 0 for every user and leaves other values as they are. Only values are
     * changed while iterating the keys, so the map's structure is untouched. Nothing is written
     * when no map is stored.
     */
    public void clearAllUserEmailStatus() {
        userDataMap = getAllUserData();
        if (userDataMap != null) {
            for (String hashUserId : userDataMap.keySet()) {
                SDMUserDataModel userData = userDataMap.get(hashUserId);
                if (userData != null) {
                    if (userData.getEmailStatus() == 1) {
                        userData.setEmailStatus(0);
                    }
                }
            }

            if (Hawk.isBuilt()) {
                Hawk.put(USERDATAMODEL, userDataMap);
            }
        }
    }

    /**
     * Returns false when the current user has no stored record.
     */
    public boolean getUploadInitialCategorySetting() {
        SDMUserDataModel userDataModel = getUserUploadedData(true, SDMAppDataUtil.getInstance().getUserId());

        if (userDataModel != null){
            return userDataModel.isUploadInitialCategorySetting();
        }
        return false;
    }

    public void setUploadInitialCategorySetting(boolean uploadInitialCategorySetting) {
        String userId = SDMAppDataUtil.getInstance().getUserId();
        SDMUserDataModel userDataModel = getUserUploadedData(true, userId);

        if (userDataModel == null) {
            userDataModel = new SDMUserDataModel();
        }

        userDataModel.setUploadInitialCategorySetting(uploadInitialCategorySetting);
        setUserDataMap(true, userId, userDataModel);
    }

    /**
     * Returns 0 when the current user has no stored record.
     */
    public int getNeedUploadAppTermsStatus() {
        SDMUserDataModel userDataModel = getUserUploadedData(true, SDMAppDataUtil.getInstance().getUserId());

        if (userDataModel != null){
            return userDataModel.getIsNeedUploadAppTermsStatus();
        }

        return 0;
    }


    public void setNeedUploadAppTermsStatus(int needUploadAppTermsStatus) {
        SDMUserDataModel userDataModel = getUserUploadedData(true, SDMAppDataUtil.getInstance().getUserId());

        if (userDataModel == null) {
            userDataModel = new SDMUserDataModel();
        }

        userDataModel.setIsNeedUploadAppTermsStatus(needUploadAppTermsStatus);
        setUserDataMap(true, SDMAppDataUtil.getInstance().getUserId(), userDataModel);
    }
}
