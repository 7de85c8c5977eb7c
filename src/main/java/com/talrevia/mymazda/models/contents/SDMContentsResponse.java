/*
 * Response model that extends SDMBaseResponse with vehicle properties, quick links, deep links,
 * name mappings and SSO settings. Many getters delegate to vehicleProperties and return null when
 * it is absent. SSO data arrives as a JSON string in ssoModel; getContentSSOModel parses it with
 * Gson on first use and caches the result. isIgnoreSSOUrl and getMappingDomainModel both read
 * through that cache, so ssoModel must be set before the first successful parse.
 */
package com.talrevia.mymazda.models.contents;

import android.text.TextUtils;

import com.google.gson.Gson;

import com.talrevia.mymazda.models.auth.SDMCenterNameMappingItemModel;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.junction.SDMCPProperties;
import com.talrevia.mymazda.models.junction.SDMQuickLinkProperties;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;
import com.talrevia.mymazda.models.junction.SDMVehicleProperties;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SDMContentsResponse extends SDMBaseResponse {
    /**
     * optionService and isConnectedServicesTipShow are ints and read as 0 when no value was set.
     */
    private int optionService;
    private int isConnectedServicesTipShow;
    private SDMVehicleProperties vehicleProperties;
    private SDMCPProperties cpProperties;
    private String ssoModel;
    private List<SDMCenterNameMappingItemModel> modelNameMappingList;
    /**
     * This is kept as the raw string; unlike the SSO ignore list, this class never splits or
     * matches it.
     */
    private String warningIgnoreDomainList;
    private SDMPOIShareRE shortUrlExpression;
    private List<SDMQuickLinkProperties> properties;
    private List<SDMQuickLinkPropertyCategory> deepLinks;
    /**
     * Cache for the parsed ssoModel, filled only by getContentSSOModel and not reset by
     * setSsoModel.
     */
    private SDMContentSSOModel contentSSOModel;

    /**
     * Returns true only for a non-null list with at least one element; null and empty lists both
     * count as empty.
     */
    private boolean isNotEmpty(List<SDMOnboardingItem> list) {
        return list != null && list.size() != 0;
    }

    /**
     * Matches the exact host, or a host ending with the domain preceded by a dot. A domain written
     * ".example.com" is used as the suffix unchanged, so it matches "a.example.com" but not
     * "example.com" itself. A domain written "example.com" matches both. Case is compared exactly.
     */
    private boolean isHostInDomain(String host, String domain) {
        return host.equals(domain) || host.endsWith(domain.startsWith(".") ? domain : "." + domain);
    }

    /**
     * Splits the ignore list on commas and returns true only when url equals one entry exactly.
     * Entries are not trimmed, so "a, b" yields " b" with a leading space, and the url "b" does
     * not match it. Returns false when there is no SSO model or the list is empty.
     */
    public boolean isIgnoreSSOUrl(String url) {
        if (getContentSSOModel() != null && !TextUtils.isEmpty(getContentSSOModel().getSsoIgnoreUrlList())) {
            String ssoIgnoreUrlList = getContentSSOModel().getSsoIgnoreUrlList();
            String[] urlsArray = ssoIgnoreUrlList.split(",");
            List<String> ssoIgnoreUrls = new ArrayList<>();
            Collections.addAll(ssoIgnoreUrls, urlsArray);
            if (ssoIgnoreUrls.contains(url)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The guide and manual getters delegate to vehicleProperties and yield null when it has not
     * been set.
     */
    public String getAndroidGuide() {
        return vehicleProperties != null ? vehicleProperties.getAndroidGuide() : null;
    }

    public String getAndroidQuickStartGuide() {
        return vehicleProperties != null ? vehicleProperties.getAndroidQuickStartGuide() : null;
    }

    public String getAppleGuide() {
        return vehicleProperties != null ? vehicleProperties.getAppleGuide() : null;
    }

    public String getAppleQuickStartGuide() {
        return vehicleProperties != null ? vehicleProperties.getAppleQuickStartGuide() : null;
    }

    /**
     * Parses ssoModel only while no cached model exists and ssoModel is non-empty. A parse failure
     * is caught and printed, leaving the cache null, so the next call tries again. Once a parse
     * succeeds, later calls return the cached object without re-reading ssoModel.
     */
    public SDMContentSSOModel getContentSSOModel() {
        try {
            if (contentSSOModel == null && !TextUtils.isEmpty(ssoModel)) {
                contentSSOModel = new Gson().fromJson(ssoModel, SDMContentSSOModel.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return contentSSOModel;
    }

    public SDMCPProperties getCpProperties() {
        return cpProperties;
    }

    public List<SDMQuickLinkPropertyCategory> getDeepLinks() {
        return deepLinks;
    }

    public List<SDMOnboardingItem> getExteriorList() {
        return vehicleProperties != null ? vehicleProperties.getExteriorList() : null;
    }

    public String getGuide() {
        return vehicleProperties != null ? vehicleProperties.getGuide() : null;
    }

    public List<SDMOnboardingItem> getInteriorList() {
        return vehicleProperties != null ? vehicleProperties.getInteriorList() : null;
    }

    public int getIsConnectedServicesTipShow() {
        return isConnectedServicesTipShow;
    }

    public String getManual() {
        return vehicleProperties != null ? vehicleProperties.getManual() : null;
    }

    public String getManualHtml() {
        return vehicleProperties != null ? vehicleProperties.getManualHtml() : null;
    }

    /**
     * Returns the first entry in list order whose domain is the URL's host or a dot-bounded suffix
     * of it. With domain "example.com", "shop.example.com" matches but "myexample.com" does not. Returns null for an
     * empty or malformed url, a missing host or no match.
     */
    public SDMContentSSODomainModel getMappingDomainModel(String url) {
        try {
            if (!TextUtils.isEmpty(url)) {
                // new URL throws for a string with no known protocol, such as "shop.example.com",
                // and the catch below turns that into a null result.
                URL validUrl = new URL(url);
                String host = validUrl.getHost();
                if (!TextUtils.isEmpty(host)) {
                    // getContentSSOModel may run several times here; after a successful parse,
                    // each call returns the same cached object.
                    if (getContentSSOModel() != null && getContentSSOModel().getDomainList() != null) {
                        for (SDMContentSSODomainModel domainModel : getContentSSOModel().getDomainList()) {
                            // Null entries and entries with an empty domain are skipped rather
                            // than matched.
                            if (domainModel != null && !TextUtils.isEmpty(domainModel.getDomain()) && isHostInDomain(host, domainModel.getDomain())) {
                                return domainModel;
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public String getMazdaConnectNavGuide() {
        return vehicleProperties != null ? vehicleProperties.getMazdaConnectNavGuide() : null;
    }

    public String getMazdaConnectOwnersManual() {
        return vehicleProperties != null ? vehicleProperties.getMazdaConnectOwnersManual() : null;
    }

    public List<SDMCenterNameMappingItemModel> getModelNameMappingList() {
        return modelNameMappingList;
    }

    public int getOptionService() {
        return optionService;
    }

    public List<SDMContentManualModel> getOptions() {
        return vehicleProperties != null ? vehicleProperties.getOptions() : null;
    }

    public List<SDMContentManualModel> getOwnerManualList() {
        // Keeps options that have a non-empty manual or manualHtml, in their original order. A
        // null or empty options list gives null, but a non-empty list with no matches gives an
        // empty list, so callers must handle both. Elements must be non-null, because their
        // getters are called directly.
        List<SDMContentManualModel> options = getOptions();
        if (options != null && options.size() > 0) {
            List<SDMContentManualModel> manuals = new ArrayList<>();
            for (SDMContentManualModel contentManualModel : options) {
                if (!TextUtils.isEmpty(contentManualModel.getManual()) || !TextUtils.isEmpty(contentManualModel.getManualHtml())) {
                    manuals.add(contentManualModel);
                }
            }
            return manuals;
        }
        return null;
    }

    public List<SDMQuickLinkProperties> getProperties() {
        return properties;
    }

    public List<SDMContentManualModel> getSSGList() {
        // Follows the same pattern as getOwnerManualList but filters on a non-empty guide. For
        // options [guide "g", manual ""] and [guide "", manual "m"], only the first is returned;
        // null or empty options give null.
        List<SDMContentManualModel> options = getOptions();
        if (options != null && options.size() > 0) {
            List<SDMContentManualModel> guides = new ArrayList<>();
            for (SDMContentManualModel contentManualModel : options) {
                if (!TextUtils.isEmpty(contentManualModel.getGuide())) {
                    guides.add(contentManualModel);
                }
            }
            return guides;
        }
        return null;
    }

    public SDMPOIShareRE getShortUrlExpression() {
        return shortUrlExpression;
    }

    public String getSsoModel() {
        return ssoModel;
    }

    public List<SDMOnboardingItem> getTechSafetyList() {
        return vehicleProperties != null ? vehicleProperties.getTechSafetyList() : null;
    }

    public SDMVehicleProperties getVehicleProperties() {
        return vehicleProperties;
    }

    public String getWarningIgnoreDomainList() {
        return warningIgnoreDomainList;
    }

    /**
     * Returns true when any of the interior, exterior or tech-safety lists holds at least one
     * item. A missing vehicleProperties makes all three lists null, so the result is false.
     */
    public boolean isSupportOnBoarding() {
        return isNotEmpty(getInteriorList()) || isNotEmpty(getExteriorList()) || isNotEmpty(getTechSafetyList());
    }

    public void setCpProperties(SDMCPProperties cpProperties) {
        this.cpProperties = cpProperties;
    }

    public void setDeepLinks(List<SDMQuickLinkPropertyCategory> deepLinks) {
        this.deepLinks = deepLinks;
    }

    public void setIsConnectedServicesTipShow(int isConnectedServicesTipShow) {
        this.isConnectedServicesTipShow = isConnectedServicesTipShow;
    }

    public void setModelNameMappingList(List<SDMCenterNameMappingItemModel> modelNameMappingList) {
        this.modelNameMappingList = modelNameMappingList;
    }

    public void setOptionService(int optionService) {
        this.optionService = optionService;
    }

    public void setProperties(List<SDMQuickLinkProperties> properties) {
        this.properties = properties;
    }

    public void setShortUrlExpression(SDMPOIShareRE shortUrlExpression) {
        this.shortUrlExpression = shortUrlExpression;
    }

    public void setSsoModel(String ssoModel) {
        this.ssoModel = ssoModel;
    }

    public void setVehicleProperties(SDMVehicleProperties vehicleProperties) {
        this.vehicleProperties = vehicleProperties;
    }

    public void setWarningIgnoreDomainList(String warningIgnoreDomainList) {
        this.warningIgnoreDomainList = warningIgnoreDomainList;
    }
}
