/*
 * Resolves a display name for a code from a list of mapping entries. getCenterNameByCode returns
 * the first entry, trying longer origin strings first, that has a name occurring in the code
 * ignoring case and a non-empty string to return. getDefaultCenterName uses the entry named
 * "Others". Both prefer the MJO string when that market flag is on and the string is non-empty,
 * fall back to the global string, and return "" when nothing fits.
 */
package com.talrevia.mymazda.models.auth;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.util.AppUtils;

import java.io.Serializable;
import java.util.List;

public class SDMCenterNameMappingModel implements Serializable {

    private List<SDMCenterNameMappingItemModel> modelNameMapping;

    public SDMCenterNameMappingModel() {
    }

    public String getCenterNameByCode(String code) {
        String tempString = "";
        if (modelNameMapping != null && modelNameMapping.size() > 0) {

            // longest origin names first, so the most specific match wins
            modelNameMapping.sort(((sdmCenterNameMappingItemModel, t1) -> originNameLength(t1) - originNameLength(sdmCenterNameMappingItemModel)));


            // The sort above reorders the stored list itself, by length of the whole origin string
            // including its commas; a null name counts as 0 and goes last. Example: for code
            // "ABCD", an entry "ABC" is tried before "AB".
            for (SDMCenterNameMappingItemModel model : modelNameMapping) {
                String originModelName = model.getOriginModelName();
                if (!TextUtils.isEmpty(originModelName)) {
                    String[] modelNames = originModelName.split(",");
                    for (String modelName : modelNames) {
                        // Both sides are upper-cased with the US locale, so matching ignores case
                        // whatever the device locale is.
                        if (code.toUpperCase(AppUtils.getUsLocale()).contains(modelName.toUpperCase(AppUtils.getUsLocale()))) {
                            if (FeatureFlags.isMarketMJO() && !TextUtils.isEmpty(model.getMjoString())) {
                                tempString = model.getMjoString();
                            } else if (!TextUtils.isEmpty(model.getGlobalString())) {
                                tempString = model.getGlobalString();
                            }
                        }
                    }
                    // A match on an entry whose two strings are both empty leaves tempString
                    // empty, so the search goes on to the next entry.
                    if (!TextUtils.isEmpty(tempString)) {
                        return tempString;
                    }
                }
            }

            return tempString;
        } else {
            return tempString;
        }
    }

    public String getDefaultCenterName() {
        if (modelNameMapping != null && modelNameMapping.size() > 0) {
            for (SDMCenterNameMappingItemModel model : modelNameMapping) {
                // Only the first "Others" entry counts; if both its strings are empty the method
                // returns "" without looking further.
                if (model.getOriginModelName() != null && model.getOriginModelName().equalsIgnoreCase("Others")) {
                    if (FeatureFlags.isMarketMJO() && !TextUtils.isEmpty(model.getMjoString())) {
                        return model.getMjoString();
                    } else if (!TextUtils.isEmpty(model.getGlobalString())) {
                        return model.getGlobalString();
                    }
                    return "";
                }
            }
        }
        return "";
    }

    private static int originNameLength(SDMCenterNameMappingItemModel model) {
        String originModelName = model.getOriginModelName();
        return originModelName == null ? 0 : originModelName.length();
    }

    public List<SDMCenterNameMappingItemModel> getModelNameMapping() {
        return modelNameMapping;
    }

    public void setModelNameMapping(List<SDMCenterNameMappingItemModel> modelNameMapping) {
        this.modelNameMapping = modelNameMapping;
    }
}
