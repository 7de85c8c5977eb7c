/*
 * Helpers for the how-to screens: turn selected trim names into display text using cached
 * codes-with-trims data, and select lookup items or prune filter trees by filter name. Lookup
 * queries read the how-to response held by the SDMAppDataUtil singleton, so results depend on what
 * was cached there beforehand. Pruning walks the filter tree depth-first, dropping leaves with no
 * matching lookup items and parents left with no sub-items, and it changes the passed lists in
 * place.
 */
package app.util;

import android.text.TextUtils;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrim;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsModel;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsVehicle;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToFilterObject;
import com.talrevia.mymazda.models.howto.SDMHowToLookupItem;

import java.util.ArrayList;
import java.util.List;

public class HowToUtils {


    /**
     * Returns "" unless the year parses to 2014 or later and a cached vehicle of that year
     * (case-insensitive) has a model whose code equals the carline code. For such a model, having
     * exactly one more trim than data has names gives "All"; otherwise the names are joined with
     * commas. Example: 4 trims and ["LX","EX"] give "LX,EX", while 3 trims give "All". Text keeps
     * accumulating across every matching model.
     */
    public static String formatListToString(List<String> data, SDMUserVehicleItem carLine) {
        String modeYear = carLine.getMdlYear();
        String carLineCode = carLine.getCarlineCode();
        String trimText = "";
        try {
            if (!TextUtils.isEmpty(modeYear) && (Integer.parseInt(modeYear) >= 2014)) {

                SDMCodesWithTrimsResponse codesWithTrimsResponse = SDMAppDataUtil.getInstance().getCodesWithTrimsResponse();
                if (codesWithTrimsResponse != null && codesWithTrimsResponse.getVehicles() != null) {
                    for (SDMCodesWithTrimsVehicle codesWithTrimsVehicle : codesWithTrimsResponse.getVehicles()) {
                        if (codesWithTrimsVehicle.getYear() != null && codesWithTrimsVehicle.getYear().equalsIgnoreCase(modeYear)) {
                            for (SDMCodesWithTrimsModel codesWithTrimsModelItem : codesWithTrimsVehicle.getModels()) {
                                if ((codesWithTrimsModelItem.getModelCode() != null && carLineCode != null) && carLineCode.equalsIgnoreCase(codesWithTrimsModelItem.getModelCode())) {
                                    List<SDMCodesWithTrim> trims = codesWithTrimsModelItem.getTrims();
                                    if (trims != null && trims.size() - 1 == data.size()) {
                                        trimText = "All";
                                    } else {
                                        for (String trimName : data) {
                                            if (!TextUtils.isEmpty(trimText)) {
                                                trimText = trimText + "," + trimName;
                                            } else {
                                                trimText = trimName;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A non-numeric year, null data or a null model list ends up here, and the text built
            // so far is returned.
            LogUtil.debug("HowToUtils", "formatListToString", e);
        }
        return trimText;
    }

    /**
     * A null response or null item list gives an empty, writable list.
     */
    public static List<Object> getLookupItems(SDMHowTo2014q2Response response) {
        List<Object> dataList = new ArrayList<>();
        if (response != null && response.getLookupItems() != null) {
            dataList.addAll(response.getLookupItems());
        }
        return dataList;
    }

    /**
     * Filter "all" in any case gives an empty list, as does a missing cached response. Otherwise a
     * null filter throws.
     */
    public static List<Object> getLookupItemsByFilter(String filter) {
        List<Object> dataList = new ArrayList<>();
        SDMHowTo2014q2Response response = SDMAppDataUtil.getInstance().getHowTo2014q2Response();
        if (response == null) {
            return dataList;
        }
        List<SDMHowToLookupItem> lookupItems = response.getLookupItems();
        if (!filter.equalsIgnoreCase("all")) {
            dataList.addAll(filterLookupItems(lookupItems, filter));
        }
        return dataList;
    }

    /**
     * Filters data list to make sure no empty filterItems are sent.
     *
     * @param filterList   original filterList
     * @return filterList with empty filterItems removed
     */
    public static List<SDMHowToFilterObject> removeEmptyFilterObjects(List<SDMHowToFilterObject> filterList) {
        if (filterList != null) {
            List<SDMHowToFilterObject> dataList = new ArrayList<>();
            for (SDMHowToFilterObject filterItem : filterList) {
                if (filterItem.getSubItems() != null && filterItem.getSubItems().size() > 0) {
                    List<SDMHowToFilterObject> subItems = removeEmptyFilterObjectsRecursive(filterItem.getSubItems());
                    filterItem.setSubItems(subItems);
                    // At the top level, a parent whose sub-items were all pruned is removed
                    // without checking its own lookup items. Example: A with leaves B (no lookups)
                    // and C (two lookups) keeps C and stays; if C also had none, A is removed.
                    if (filterItem.getSubItems() == null || filterItem.getSubItems().size() == 0) {
                        if (!filterList.contains(filterItem))
                            continue;
                    } else {
                        continue;
                    }
                } else {
                    // A leaf goes when no lookup item carries its name; each check rescans the
                    // whole cached lookup list.
                    if (getLookupItemsByFilter(filterItem.getName()).size() == 0) {
                        if (!filterList.contains(filterItem))
                            continue;
                    } else {
                        continue;
                    }
                }
                dataList.add(filterItem);
            }
            // Removal waits until the loop ends so the list is not changed while the for-each
            // walks it. removeAll drops every element equal to a collected item.
            filterList.removeAll(dataList);
            return filterList;
        }
        return null;
    }

    /**
     * Matching is exact and case-sensitive; each item is added at most once, on its first matching
     * filter string.
     */
    private static List<SDMHowToLookupItem> filterLookupItems(List<SDMHowToLookupItem> lookupItems, String filterName) {
        List<SDMHowToLookupItem> dataList = new ArrayList<>();
        if (lookupItems != null) {
            for (SDMHowToLookupItem lookupItem : lookupItems) {
                boolean contains = false;
                if (lookupItem.getFilters() != null) {
                    for (String s : lookupItem.getFilters()) {
                        if (filterName.equals(s)) {
                            contains = true;
                            break;
                        }
                    }
                }
                if (contains) {
                    dataList.add(lookupItem);
                }
            }
        }
        return dataList;
    }

    /**
     * Recursive (iterates through sub-items and sub-items of sub-items)
     */
    private static List<SDMHowToFilterObject> removeEmptyFilterObjectsRecursive(List<SDMHowToFilterObject> filterList) {
        if (filterList != null) {
            List<SDMHowToFilterObject> dataList = new ArrayList<>();
            for (SDMHowToFilterObject filterItem : filterList) {
                if (filterItem.getSubItems() != null && filterItem.getSubItems().size() > 0) {
                    List<SDMHowToFilterObject> subItems = removeEmptyFilterObjectsRecursive(filterItem.getSubItems());
                    filterItem.setSubItems(subItems);
                    if (filterItem.getSubItems() == null || filterItem.getSubItems().size() == 0) {
                        // Below the top level, a parent emptied of sub-items survives if its own
                        // name still matches lookup items.
                        if (getLookupItemsByFilter(filterItem.getName()).size() == 0) {
                            if (!filterList.contains(filterItem))
                                continue;
                        } else {
                            continue;
                        }
                    } else {
                        continue;
                    }
                } else {
                    if (getLookupItemsByFilter(filterItem.getName()).size() == 0) {
                        if (!filterList.contains(filterItem))
                            continue;
                    } else {
                        continue;
                    }
                }
                dataList.add(filterItem);
            }
            filterList.removeAll(dataList);
            return filterList;
        }
        return null;
    }

}
