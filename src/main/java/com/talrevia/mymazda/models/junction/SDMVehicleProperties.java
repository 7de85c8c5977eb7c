/*
 * Holds a vehicle's manual and guide link strings and three onboarding item lists, as a
 * Serializable bean filled through setters. Two derived getters filter the options list: one keeps
 * entries that have a manual or an HTML manual, the other keeps entries that have a guide. Both
 * return null rather than an empty list when options is null or empty. isSupportOnBoarding reports
 * whether any of the interior, exterior or tech-safety lists has an item.
 */
package com.talrevia.mymazda.models.junction;

import android.text.TextUtils;

import com.talrevia.mymazda.models.contents.SDMContentManualModel;
import com.talrevia.mymazda.models.contents.SDMOnboardingItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMVehicleProperties implements Serializable {
    /**
     * These string fields have no checks, so each getter returns exactly what was set, including
     * null.
     */
    private String manual;
    private String appleGuide;
    private String manualHtml;
    private String androidGuide;
    private String appleQuickStartGuide;
    private String androidQuickStartGuide;
    private String mazdaConnectNavGuide;
    private String mazdaConnectOwnersManual;
    private String guide;
    /**
     * Source for getOwnerManualList and getSSGList; getOptions returns it unfiltered.
     */
    private List<SDMContentManualModel> options;
    private List<SDMOnboardingItem> interiorList;
    private List<SDMOnboardingItem> exteriorList;
    private List<SDMOnboardingItem> techSafetyList;

    /**
     * A null list and a list of size zero are treated alike, so a missing section counts the same
     * as an empty one.
     */
    private boolean isNotEmpty(List<SDMOnboardingItem> list) {
        return list != null && list.size() != 0;
    }

    public String getAndroidGuide() {
        return androidGuide;
    }

    public String getAndroidQuickStartGuide() {
        return androidQuickStartGuide;
    }

    public String getAppleGuide() {
        return appleGuide;
    }

    public String getAppleQuickStartGuide() {
        return appleQuickStartGuide;
    }

    public List<SDMOnboardingItem> getExteriorList() {
        return exteriorList;
    }

    public String getGuide() {
        return guide;
    }

    public List<SDMOnboardingItem> getInteriorList() {
        return interiorList;
    }

    public String getManual() {
        return manual;
    }

    public String getManualHtml() {
        return manualHtml;
    }

    public String getMazdaConnectNavGuide() {
        return mazdaConnectNavGuide;
    }

    public String getMazdaConnectOwnersManual() {
        return mazdaConnectOwnersManual;
    }

    public List<SDMContentManualModel> getOptions() {
        return options;
    }

    /**
     * Returns a new list, in the original order, of the options whose manual or manualHtml is
     * non-empty by TextUtils.isEmpty, so an item with only one of the two still qualifies. Callers
     * must handle two empty results: null when options is null or empty, and an empty list when
     * options has items but none of them qualify.
     */
    public List<SDMContentManualModel> getOwnerManualList() {
        List<SDMContentManualModel> resultList = new ArrayList<>();
        if (options != null && options.size() > 0) {
            for (SDMContentManualModel item : options) {
                if (!TextUtils.isEmpty(item.getManual()) || !TextUtils.isEmpty(item.getManualHtml())) {
                    resultList.add(item);
                }
            }
            return resultList;
        }
        return null;
    }

    /**
     * Same shape as getOwnerManualList but keyed on guide alone. Example: options [A with guide
     * "x", B with guide ""] gives [A], while an empty options list gives null rather than an empty
     * list.
     */
    public List<SDMContentManualModel> getSSGList() {
        List<SDMContentManualModel> resultList = new ArrayList<>();
        if (options != null && options.size() > 0) {
            for (SDMContentManualModel item : options) {
                if (!TextUtils.isEmpty(item.getGuide())) {
                    resultList.add(item);
                }
            }
            return resultList;
        }
        return null;
    }

    public List<SDMOnboardingItem> getTechSafetyList() {
        return techSafetyList;
    }

    /**
     * True as soon as one of the three lists has at least one item. The lists are checked in the
     * order interior, exterior, tech-safety, and the check stops at the first non-empty one.
     */
    public boolean isSupportOnBoarding() {
        return isNotEmpty(getInteriorList()) || isNotEmpty(getExteriorList()) || isNotEmpty(getTechSafetyList());
    }

    public void setAndroidGuide(String androidGuide) {
        this.androidGuide = androidGuide;
    }

    public void setAndroidQuickStartGuide(String androidQuickStartGuide) {
        this.androidQuickStartGuide = androidQuickStartGuide;
    }

    public void setAppleGuide(String appleGuide) {
        this.appleGuide = appleGuide;
    }

    public void setAppleQuickStartGuide(String appleQuickStartGuide) {
        this.appleQuickStartGuide = appleQuickStartGuide;
    }

    public void setExteriorList(List<SDMOnboardingItem> exteriorList) {
        this.exteriorList = exteriorList;
    }

    public void setGuide(String guide) {
        this.guide = guide;
    }

    public void setInteriorList(List<SDMOnboardingItem> interiorList) {
        this.interiorList = interiorList;
    }

    public void setManual(String manual) {
        this.manual = manual;
    }

    public void setManualHtml(String manualHtml) {
        this.manualHtml = manualHtml;
    }

    public void setMazdaConnectNavGuide(String mazdaConnectNavGuide) {
        this.mazdaConnectNavGuide = mazdaConnectNavGuide;
    }

    public void setMazdaConnectOwnersManual(String mazdaConnectOwnersManual) {
        this.mazdaConnectOwnersManual = mazdaConnectOwnersManual;
    }

    public void setOptions(List<SDMContentManualModel> options) {
        this.options = options;
    }

    public void setTechSafetyList(List<SDMOnboardingItem> techSafetyList) {
        this.techSafetyList = techSafetyList;
    }
}
