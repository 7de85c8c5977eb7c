/*
 * Holds the prospect content: suggested keywords, vehicle categories, three feature category lists
 * in the fields home, why and shopping, and native search guides that point at app pages.
 * getAllSearchKeywords flattens all keywords into one list, and getSearchCategoryList wraps each
 * source in an SDMProspectSearchModel tagged with a target page. Both walk the sources in the
 * order home, vehicles, why, shopping, then native guides. Both also filter native guides through
 * isAllowNativeRule, which depends on the guest state that SDMAppDataUtil reports. The accessors
 * for home and shopping are named getFeatures and getShops.
 */
package com.talrevia.mymazda.models.prospect;

import android.text.TextUtils;

import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMProspectModel implements Serializable {
    private List<String> suggestedkeyword;
    private List<SDMProspectVehicleCategoryModel> vehicles;
    private List<SDMProspectFeatureCategoryModel> why;
    private List<SDMProspectFeatureCategoryModel> home;
    private List<SDMProspectFeatureCategoryModel> shopping;
    private List<SDMProspectNativeGuideModel> nativeSearchGuides;

    /**
     * Hides guides whose target page does not match the sign-in state. For a guest,
     * SEARCH_PAGE_SCHEDULE_SERVICE and SEARCH_PAGE_SETTINGS are refused; otherwise the join and
     * SEARCH_PAGE_LOGIN pages are refused. Any other page is allowed in both states. targetPage
     * must not be null because equals is called on it, and both callers check it first.
     */
    private boolean isAllowNativeRule(SDMProspectNativeGuideModel nativeGuideModel) {
        if (SDMAppDataUtil.getInstance().isGuest()) {
            if (nativeGuideModel.getTargetPage().equals("SEARCH_PAGE_SCHEDULE_SERVICE")) {
                return false;
            }
            if (nativeGuideModel.getTargetPage().equals("SEARCH_PAGE_SETTINGS")) {
                return false;
            }
        } else {
            if (nativeGuideModel.getTargetPage().equals("SEARCH_PAGE_JOIN_MYMAZDA")) {
                return false;
            }
            if (nativeGuideModel.getTargetPage().equals("SEARCH_PAGE_LOGIN")) {
                return false;
            }
        }
        return true;
    }

    /**
     * Concatenates the split keywords of every non-null category that has at least one keyword,
     * then those of the allowed native guides. Duplicates are kept, so a keyword shared by two
     * categories appears twice. Each getSearchKeywordsList call splits the string again, so the
     * size check and addAll each build their own list.
     */
    public List<String> getAllSearchKeywords() {
        List<String> resultList = new ArrayList<>();
        if (home != null) {
            for (SDMProspectFeatureCategoryModel model : home) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.addAll(model.getSearchKeywordsList());
                }
            }
        }

        if (vehicles != null) {
            for (SDMProspectVehicleCategoryModel model : vehicles) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.addAll(model.getSearchKeywordsList());
                }
            }
        }

        if (why != null) {
            for (SDMProspectFeatureCategoryModel model : why) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.addAll(model.getSearchKeywordsList());
                }
            }
        }

        if (shopping != null) {
            for (SDMProspectFeatureCategoryModel model : shopping) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.addAll(model.getSearchKeywordsList());
                }
            }
        }

        // A native guide needs a non-empty targetPage before isAllowNativeRule runs, because that
        // rule calls equals on it; a guide that has keywords but no target page is left out.
        if (nativeSearchGuides != null) {
            for (SDMProspectNativeGuideModel model : nativeSearchGuides) {
                if (model != null) {
                    if (!TextUtils.isEmpty(model.getTargetPage())) {
                        if (model.getSearchKeywordsList().size() > 0) {
                            if (isAllowNativeRule(model)) {
                                resultList.addAll(model.getSearchKeywordsList());
                            }
                        }
                    }
                }
            }
        }

        return resultList;
    }

    public List<SDMProspectFeatureCategoryModel> getFeatures() {
        return home;
    }

    public List<SDMProspectNativeGuideModel> getNativeSearchGuides() {
        return nativeSearchGuides;
    }

    /**
     * Creates one SDMProspectSearchModel for each contributing entry, labelled with its category
     * name and tagged with a page constant that names its source list. Example: a home category
     * "Colors" with keywords "red,blue" becomes ("Colors", [red, blue], SEARCH_PAGE_HOME).
     */
    public List<SDMProspectSearchModel> getSearchCategoryList() {
        List<SDMProspectSearchModel> resultList = new ArrayList<>();
        if (home != null) {
            for (SDMProspectFeatureCategoryModel model : home) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    // This uses the constructor that stores the list directly; since each
                    // getSearchKeywordsList call builds a new list, the result shares no list with
                    // the category.
                    resultList.add(new SDMProspectSearchModel(model.getCategoryName(), model.getSearchKeywordsList(), "SEARCH_PAGE_HOME"));
                }
            }
        }

        if (vehicles != null) {
            for (SDMProspectVehicleCategoryModel model : vehicles) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.add(new SDMProspectSearchModel(model.getCategoryName(), model.getSearchKeywordsList(), "SEARCH_PAGE_VEHICLES"));
                }
            }
        }

        if (why != null) {
            for (SDMProspectFeatureCategoryModel model : why) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.add(new SDMProspectSearchModel(model.getCategoryName(), model.getSearchKeywordsList(), "SEARCH_PAGE_WHY_MAZDA"));
                }
            }
        }

        if (shopping != null) {
            for (SDMProspectFeatureCategoryModel model : shopping) {
                if (model != null && model.getSearchKeywordsList().size() > 0) {
                    resultList.add(new SDMProspectSearchModel(model.getCategoryName(), model.getSearchKeywordsList(), "SEARCH_PAGE_SHOP"));
                }
            }
        }

        if (nativeSearchGuides != null) {
            for (SDMProspectNativeGuideModel model : nativeSearchGuides) {
                if (model != null) {
                    // Native guides are checked on the raw keyword string rather than the split
                    // list. They get an empty category name and use their own targetPage as the
                    // tag, and the String constructor does the splitting.
                    if (!TextUtils.isEmpty(model.getSearchKeywords())) {
                        if (!TextUtils.isEmpty(model.getTargetPage())) {
                            if (isAllowNativeRule(model)) {
                                resultList.add(new SDMProspectSearchModel("", model.getSearchKeywords(), model.getTargetPage()));
                            }
                        }
                    }
                }
            }
        }

        return resultList;
    }

    public List<SDMProspectFeatureCategoryModel> getShops() {
        return shopping;
    }

    public List<String> getSuggestedKeywords() {
        return suggestedkeyword;
    }

    public List<SDMProspectVehicleCategoryModel> getVehicles() {
        return vehicles;
    }

    public List<SDMProspectFeatureCategoryModel> getWhymazdas() {
        return why;
    }

    public void setFeatures(List<SDMProspectFeatureCategoryModel> home) {
        this.home = home;
    }

    public void setNativeSearchGuides(List<SDMProspectNativeGuideModel> nativeSearchGuides) {
        this.nativeSearchGuides = nativeSearchGuides;
    }

    public void setShops(List<SDMProspectFeatureCategoryModel> shopping) {
        this.shopping = shopping;
    }

    public void setSuggestedKeywords(List<String> suggestedkeyword) {
        this.suggestedkeyword = suggestedkeyword;
    }

    public void setVehicles(List<SDMProspectVehicleCategoryModel> vehicles) {
        this.vehicles = vehicles;
    }

    public void setWhymazdas(List<SDMProspectFeatureCategoryModel> why) {
        this.why = why;
    }
}
