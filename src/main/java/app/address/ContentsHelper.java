/*
 * Reads the cached contents response from SDMAppDataUtil and derives UI data from it: a property
 * value by key, the quick-link property groups, whether a URL's host matches the warning-ignore
 * pattern, and the right-hand menu entries with their icons. Each method fetches the response
 * again on every call and copes with it being null, returning an empty string, an empty list or
 * false. getRightMenuItems and hasNoGuideContent both use the three has*Guide checks.
 * getRightMenuIcons sizes its array from getRightMenuItems, so the two line up by index.
 */
package app.address;

import android.text.TextUtils;

import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMQuickLinkProperties;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContentsHelper {

    /**
     * Scans every property group and its categories in order and returns the value of the first
     * category whose name key matches. The FAQ entry accepts either of two keys, and every other
     * enum compares against its appKey(). Returns the empty string when nothing is loaded or no
     * key matches.
     */
    public static String findPropertyValue(PropertyEnum propertyEnum){
        String strLink = "";
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if(contentsResponse == null || contentsResponse.getProperties() == null || contentsResponse.getProperties().size() <= 0)
            return strLink;

        for (SDMQuickLinkProperties properties: contentsResponse.getProperties()) {
            if(properties == null)
                continue;
            List<SDMQuickLinkPropertyCategory> propertyCategorys = properties.getPropertyCategorys();
            if(propertyCategorys == null || propertyCategorys.size() <= 0)
                continue;
            for (SDMQuickLinkPropertyCategory p: propertyCategorys) {
                if(propertyEnum == PropertyEnum.PROPERTY_FAQ){
                    if(p.getPropertyNameKey().equals("app_quick_link_category_faq")
                            || p.getPropertyNameKey().equals("app_quick_link_category_faq_item_faq")){
                        strLink = p.getPropertyValue();
                        return strLink;
                    }
                } else {
                    if(p.getPropertyNameKey().equals(propertyEnum.appKey())){
                        strLink = p.getPropertyValue();
                        return strLink;
                    }
                }
            }
        }

        return  strLink;
    }

    /**
     * Keeps the non-null groups flagged as quick links, in response order. The result is a new
     * list, empty rather than null when no response is loaded.
     */
    public static List<SDMQuickLinkProperties> getQuickLinkProperties(){
        List<SDMQuickLinkProperties> quickLinkProperties = new ArrayList<>();
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if(contentsResponse == null || contentsResponse.getProperties() == null || contentsResponse.getProperties().size() <= 0)
            return quickLinkProperties;

        for (SDMQuickLinkProperties properties: contentsResponse.getProperties()) {
            if(properties == null)
                continue;
            if(properties.isQuickLink()){
                quickLinkProperties.add(properties);
            }
        }
        return quickLinkProperties;
    }

    /**
     * Empty or invalid URLs count as ignored and return true before the domain list is read. With
     * no domain list loaded, every valid URL returns false.
     */
    public static boolean isWarningIgnoredUrl(String url){
        boolean isIgnored = false;
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        String warningIgnoreDomainList = null;
        if(contentsResponse != null){
            warningIgnoreDomainList =  contentsResponse.getWarningIgnoreDomainList();
        }
        try {
            if (TextUtils.isEmpty(url) || !AppUtils.isValidUrl(url)) {
                return true;
            }
            if (TextUtils.isEmpty(warningIgnoreDomainList)) {
                return isIgnored;
            }
            URL url_potential = new URL(url);
            String host = url_potential.getHost();
            // The domain list is used directly as a regular expression, and find() accepts a match
            // anywhere in the host, so the pattern need not cover the whole host name. A malformed
            // URL or pattern throws, the stack trace is printed, and the result stays false.
            Pattern hostPattern = Pattern.compile(warningIgnoreDomainList);
            Matcher hostMatcher = hostPattern.matcher(host);
            boolean hasMatch = hostMatcher.find();

            if (hasMatch) {
                isIgnored = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isIgnored;
    }

    /**
     * Builds the menu in display order, and the MJO market always gets just the manual and the
     * smart start guide. Otherwise each entry is added only if its content exists, so a response
     * with only a manual and an Apple guide yields [MENU_OWNERS_MANUAL, MENU_APPLE_CAR_PLAY].
     */
    public static List<RightMenuEnum> getRightMenuItems(){
        List<RightMenuEnum> menuItems = new ArrayList<>();
        if (FeatureFlags.isMarketMJO()) {
            menuItems.add(RightMenuEnum.MENU_OWNERS_MANUAL);
            menuItems.add(RightMenuEnum.MENU_SMART_START_GUIDE);
            return menuItems;
        }
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (FeatureFlags.isMarketMNAO() && item != null && item.isShowHowTo())
            menuItems.add(RightMenuEnum.MENU_HOW_TO);
        if(contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getManual())) {
            menuItems.add(RightMenuEnum.MENU_OWNERS_MANUAL);
        }
        if(contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getGuide())) {
            menuItems.add(RightMenuEnum.MENU_SMART_START_GUIDE);
        }
        if (hasAppleGuide()) {
            menuItems.add(RightMenuEnum.MENU_APPLE_CAR_PLAY);
        }
        if (hasAndroidGuide()) {
            menuItems.add(RightMenuEnum.MENU_ANDROID_AUTO);
        }
        if (hasMazdaConnectGuide()) {
            menuItems.add(RightMenuEnum.MENU_MAZDA_CONNECT);
        }
        return menuItems;
    }

    /**
     * Lowercases with a fixed US locale so the result does not change with the device language. It
     * matches a .pdf suffix or .pdf followed by a query, so "Doc.PDF?page=2" returns true.
     */
    public static boolean isPdfUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.toLowerCase(AppUtils.getUsLocale()).endsWith(".pdf") || url.toLowerCase(AppUtils.getUsLocale()).contains(".pdf?"));
    }

    /**
     * Returns one icon per entry from getRightMenuItems, all the same arrow, so callers can index
     * both arrays together. It rebuilds the item list on each call.
     */
    public static int[] getRightMenuIcons(){
        List<RightMenuEnum> enums = getRightMenuItems();
        int[] rightMenuIcons = new int[enums.size()];

        for(int i = 0; i < enums.size(); i++){
            rightMenuIcons[i] = R.mipmap.ic_arrow_right_black;
        }
        return rightMenuIcons;
    }
    /**
     * Because && binds tighter than ||, this returns false when the response has any manual, guide
     * or connectivity guide, when no vehicle is selected, or when the vehicle shows How To. It
     * returns true only otherwise.
     */
    public static boolean hasNoGuideContent() {
        SDMUserVehicleItem item = SDMAppDataUtil.getInstance().getSelectedVehicle();
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (contentsResponse != null &&
                (!TextUtils.isEmpty(contentsResponse.getManual()) ||
                        !TextUtils.isEmpty(contentsResponse.getGuide()) ||
                        hasAppleGuide() || hasAndroidGuide() || hasMazdaConnectGuide()) ||
                item == null ||
                        item.isShowHowTo()) {
            return false;
        }
        return true;
    }

    /**
     * Each has*Guide check is true when either of its two response fields is non-empty, and false
     * when no response is loaded.
     */
    public static boolean hasAndroidGuide() {
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (contentsResponse != null &&
                (!TextUtils.isEmpty(contentsResponse.getAndroidGuide()) ||
                        !TextUtils.isEmpty(contentsResponse.getAndroidQuickStartGuide()))) {
            return true;
        }

        return false;
    }

    public static boolean hasAppleGuide() {
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (contentsResponse != null &&
                (!TextUtils.isEmpty(contentsResponse.getAppleGuide()) ||
                        !TextUtils.isEmpty(contentsResponse.getAppleQuickStartGuide()))) {
            return true;
        }

        return false;
    }

    public static boolean hasMazdaConnectGuide() {
        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
        if (contentsResponse != null &&
                (!TextUtils.isEmpty(contentsResponse.getMazdaConnectNavGuide()) ||
                        !TextUtils.isEmpty(contentsResponse.getMazdaConnectOwnersManual()))) {
            return true;
        }

        return false;
    }
}
