/*
 * Holds per-country category groups and per-NSC service flags, and answers three lookups over
 * them. getActiveCategoryList reduces the category group for the device country to its active
 * entries. The two support methods find the service entry for an NSC and return one of its flags.
 * Each returns an empty list or false when the data or the key is missing.
 */
package com.talrevia.mymazda.models.junction;

import android.text.TextUtils;

import app.address.LocaleUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMServiceSettings extends SDMBaseResponse {
    private List<SDMCategoryModel> categories;
    private List<SDMServiceModel> services;

    /**
     * Only the first group whose country code equals LocaleUtils.getCountryCode(), ignoring case,
     * is used. The break stops there even if that group has no list, and a null device country
     * matches nothing. Example: groups US [A active, B inactive] then us [C], with device country
     * US, give [A].
     */
    public List<SDMCategoryDetailModel> getActiveCategoryList() {
        List<SDMCategoryDetailModel> activeCategoryDetailModelList = new ArrayList<>();
        String countryCode = LocaleUtils.getCountryCode();

        if (categories != null) {
            for (SDMCategoryModel model : categories) {
                if (!TextUtils.isEmpty(model.getCountryCode())) {
                    if (model.getCountryCode().equalsIgnoreCase(countryCode)) {
                        if (model.getCategoryList() != null) {
                            for (SDMCategoryDetailModel detailModel : model.getCategoryList()) {
                                if (detailModel.isActive()) {
                                    activeCategoryDetailModelList.add(detailModel);
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        return activeCategoryDetailModelList;
    }

    public List<SDMCategoryModel> getCategories() {
        return categories;
    }

    public List<SDMServiceModel> getServices() {
        return services;
    }

    public void setCategories(List<SDMCategoryModel> categories) {
        this.categories = categories;
    }

    public void setServices(List<SDMServiceModel> services) {
        this.services = services;
    }

    /**
     * Returns the flag of the first entry whose nsc matches, ignoring case, so later duplicates
     * are ignored. An empty nsc, a null list or no match gives false, and supportRequestService
     * follows the same steps for its flag.
     */
    public boolean supportMyFinancing(String nsc) {
        if (!TextUtils.isEmpty(nsc)) {
            if (this.services != null) {
                for (SDMServiceModel serviceModel : this.services) {
                    if (!TextUtils.isEmpty(serviceModel.getNsc())) {
                        if (nsc.equalsIgnoreCase(serviceModel.getNsc())) {
                            return serviceModel.isMyFinancing();
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean supportRequestService(String nsc) {
        if (!TextUtils.isEmpty(nsc)) {
            if (this.services != null) {
                for (SDMServiceModel serviceModel : this.services) {
                    if (!TextUtils.isEmpty(serviceModel.getNsc())) {
                        if (nsc.equalsIgnoreCase(serviceModel.getNsc())) {
                            return serviceModel.isRequestService();
                        }
                    }
                }
            }
        }
        return false;
    }
}
