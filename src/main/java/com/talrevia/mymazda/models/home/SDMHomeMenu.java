/*
 * Builds, once at construction, the ordered list of expandable home menu groups. It reads guest
 * and prospect flags, the vehicle list, the selected vehicle, the preferred dealer and the
 * contents response from the SDMAppDataUtil singleton. Each group carries a string key as its
 * title; most have empty child lists, while the vehicle information, support and partner app
 * groups are filled from variant-specific string-array resources or deep links. Every candidate
 * group is created first, and the final branch on guest and prospect state decides which are
 * appended and in what order.
 */
package com.talrevia.mymazda.models.home;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import shared.helper.app.config.PropertyStore;
import shared.helper.app.config.AppVariant;
import shared.helper.app.util.MessageCenterFeature;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMHomeMenu implements Serializable {

    /**
     * Filled only by the constructor; the getter hands out this same list, so changes made by a
     * caller alter the menu itself.
     */
    private final List<SDMHomeMenuGroup> homeMenuGroupList;

    /**
     * noOnboarding is read only in the isMnaoApp support branch. Every other input comes from
     * SDMAppDataUtil, so the menu reflects that state at construction time and is not refreshed
     * later.
     */
    public SDMHomeMenu(Context context, boolean noOnboarding) {
        boolean isLoggedInGuest = SDMAppDataUtil.getInstance().isGuest();
        boolean isProspectVehicleUser = SDMAppDataUtil.getInstance().isProspect();

        //check user's profile data to decide to display or not some menu items such as "Important info", "Optional services".
        List<SDMUserVehicleItem> userVehicleList = SDMAppDataUtil.getInstance().getUserVehicleList();
        // May be null; each check on it tests for null first, so a missing selection just hides
        // the vehicle-dependent items.
        SDMUserVehicleItem mSelectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();

        SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

        homeMenuGroupList = new ArrayList<>();
        //group join mymazda
        SDMHomeMenuGroup groupJoinMymazda = new SDMHomeMenuGroup("app_menu_btn_join_mymazda", new ArrayList<SDMHomeMenuChild>());
        //group message center
        SDMHomeMenuGroup groupMessageCenter;
        // The message center group's key depends only on isMmeApp.
        if (AppVariant.isMmeApp()) {
            groupMessageCenter = new SDMHomeMenuGroup("app_menu_btn_message_center", new ArrayList<SDMHomeMenuChild>());
        } else {
            groupMessageCenter = new SDMHomeMenuGroup("app_menu_btn_inbox", new ArrayList<SDMHomeMenuChild>());
        }
        //group profile
        SDMHomeMenuGroup groupProfile = new SDMHomeMenuGroup("app_menu_btn_profile", new ArrayList<SDMHomeMenuChild>());
        //group roadside assistance
        SDMHomeMenuGroup groupRSA = new SDMHomeMenuGroup("app_rsa_btn_roadside_assistance", new ArrayList<SDMHomeMenuChild>());

        List<SDMHomeMenuChild> myVehiclesList = new ArrayList<>();
        // The first information child is always the vehicle entry: a null, empty or one-vehicle
        // list gives the singular key, while two or more vehicles give app_menu_btn_my_vehicles.
        myVehiclesList.add((userVehicleList != null && userVehicleList.size() > 1) ?
                new SDMHomeMenuChild("app_menu_btn_my_vehicles", false) : new SDMHomeMenuChild("app_menu_btn_my_vehicle", false));

        // Each variant reads its own string-array resource and appends ids in resource order. Ids
        // named in a case are dropped unless their condition holds, and any other id is added
        // unconditionally.
        if (AppVariant.isMmeApp()) {
            String[] homeMenuMmeMymazda = context.getResources().getStringArray(R.array.home_menu_mme_mymazda);
            for (String menuID : homeMenuMmeMymazda) {
                switch (menuID) {
                    // The break after the closing brace still ends this case, so there is no
                    // fall-through into the next one.
                    case "app_menu_btn_request_service": {
                        if (SDMAppDataUtil.getInstance().supportRequestServiceForUser()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                    }
                    break;
                    case "app_menu_btn_my_financing": {
                        if (SDMAppDataUtil.getInstance().supportMyFinancing()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                    }
                    break;
                    case "app_menu_btn_optional_services": {
                        if (mSelectedVehicle != null && mSelectedVehicle.isSupportConnectedServiceMenu()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                    }
                    break;
                    default:
                        myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        break;
                }
            }

        } else if (AppVariant.isMjoApp()) {
            // Fetched once before the loop and used only by the schedule service case.
            SDMDealerModel preferredDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
            String[] homeMenuMjoMymazda = context.getResources().getStringArray(R.array.home_menu_mjo_mymazda);
            for (String menuID : homeMenuMjoMymazda) {
                switch (menuID) {
                    case "app_menu_btn_order_form":
                        // The order form entry appears only when PROPERTY_ORDER_FORM has a
                        // non-empty value in PropertyStore.
                        if (!TextUtils.isEmpty(PropertyStore.getValue(PropertyEnum.PROPERTY_ORDER_FORM))) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    case "app_menu_btn_schedule_service":
                        // Requires both a preferred dealer and a non-empty service URL on it.
                        if (preferredDealer != null && !TextUtils.isEmpty(preferredDealer.getServiceUrl())) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    case "app_menu_btn_optional_services":
                        if (mSelectedVehicle != null && mSelectedVehicle.isSupportConnectedServiceMenu()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    case "app_menu_btn_drive_viewer":
                        // The drive viewer entry needs a selected vehicle for which isCVVehicle is
                        // true.
                        if (mSelectedVehicle != null && mSelectedVehicle.isCVVehicle()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    // No break is needed here since default is the last label.
                    default:
                        myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                }
            }
        } else if (AppVariant.isMciApp()) {
            String[] homeMenuMciMymazda = context.getResources().getStringArray(R.array.home_menu_mci_mymazda);
            for (String menuID : homeMenuMciMymazda) {
                switch (menuID) {
                    case "app_menu_btn_optional_services":
                        if (mSelectedVehicle != null && mSelectedVehicle.isSupportConnectedServiceMenu()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    default:
                        myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                }
            }

        } else {
            // Any variant not matched above, including isMnaoApp, uses this array.
            String[] homeMenuMnaoMymazda = context.getResources().getStringArray(R.array.home_menu_mnao_mymazda);
            for (String menuID : homeMenuMnaoMymazda) {
                switch (menuID) {
                    case "app_menu_btn_optional_services":
                        if (mSelectedVehicle != null && mSelectedVehicle.isSupportConnectedServiceMenu()) {
                            myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                        }
                        break;
                    default:
                        myVehiclesList.add(new SDMHomeMenuChild(menuID, false));
                }
            }
        }

        final SDMHomeMenuGroup groupInformation = new SDMHomeMenuGroup("app_information_name", myVehiclesList);

        // Unlike the vehicle list, the support list stays empty when no variant check below
        // matches, so the support group then has no children.
        List<SDMHomeMenuChild> supportInfoList = new ArrayList<>();
        if (AppVariant.isMmeApp()) {
            // All isMmeApp support ids are added without conditions.
            String[] homeMenuMmeSupport = context.getResources().getStringArray(R.array.home_menu_support_mme);
            for (String title : homeMenuMmeSupport) {
                supportInfoList.add(new SDMHomeMenuChild(title, false));
            }
        } else if (AppVariant.isMjoApp()) {
            String[] homeMenuMjoSupport = context.getResources().getStringArray(R.array.home_menu_support_mjo);
            for (String title : homeMenuMjoSupport) {
                switch (title) {
                    case "app_menu_btn_important_notice": {
                        // The important notice entry needs a selected vehicle that is a CV
                        // vehicle, is enrolled and reports isPrimaryDriver; otherwise it is
                        // skipped.
                        if (mSelectedVehicle != null && mSelectedVehicle.isCVVehicle() && mSelectedVehicle.isEnrolled() && mSelectedVehicle.isPrimaryDriver()) {
                            supportInfoList.add(new SDMHomeMenuChild(title, false));
                        }
                    }
                    break;
                    default:
                        supportInfoList.add(new SDMHomeMenuChild(title, false));
                        break;
                }
            }
        } else if (AppVariant.isMciApp() || AppVariant.isMciSupportApp()) {
            // isMciApp and isMciSupportApp share one array and add every id in it.
            String[] homeMenuMciSupport = context.getResources().getStringArray(R.array.home_menu_support_mci);
            for (String title : homeMenuMciSupport) {
                supportInfoList.add(new SDMHomeMenuChild(title, false));
            }
        } else if (AppVariant.isMnaoApp()) {
            Resources res = context.getResources();
            String[] homeMenuMnaoSupport;
            // When noOnboarding is true the home_menu_support_mnao array is used, and when false
            // the home_menu_support_mnao_no_onboarding array.
            if (noOnboarding) {
                homeMenuMnaoSupport = res.getStringArray(R.array.home_menu_support_mnao);
            } else {
                homeMenuMnaoSupport = res.getStringArray(R.array.home_menu_support_mnao_no_onboarding);
            }
            for (String title : homeMenuMnaoSupport) {
                supportInfoList.add(new SDMHomeMenuChild(title, false));
            }
        }
        final SDMHomeMenuGroup groupSupport = new SDMHomeMenuGroup("app_menu_btn_support", supportInfoList);
        //group terms and conditions
        SDMHomeMenuGroup groupTermsAndConditions = new SDMHomeMenuGroup("app_menu_btn_terms_conditions", new ArrayList<SDMHomeMenuChild>());
        //group privacy statement
        SDMHomeMenuGroup groupPrivacyStatement = new SDMHomeMenuGroup("app_menu_btn_privacy_statement", new ArrayList<SDMHomeMenuChild>());
        //group imprint
        SDMHomeMenuGroup groupLicensesNTrademarks = new SDMHomeMenuGroup("app_menu_btn_imprint", new ArrayList<SDMHomeMenuChild>());
        //group explore mazda
        SDMHomeMenuGroup groupExploreMazda = new SDMHomeMenuGroup("app_prospect_menu_btn_explore_mazda", new ArrayList<SDMHomeMenuChild>());
        //partner app
        List<SDMHomeMenuChild> partnerAppList = new ArrayList<>();
        // Deep links become partner app children only if both display name and property value are
        // non-empty. The child keeps the whole deep link object, and a null response or link list
        // leaves the group empty.
        if (contentsResponse != null && contentsResponse.getDeepLinks() != null && contentsResponse.getDeepLinks().size() > 0) {
            for (SDMQuickLinkPropertyCategory qlink : contentsResponse.getDeepLinks()) {
                if (!TextUtils.isEmpty(qlink.getDisplayName()) && !TextUtils.isEmpty(qlink.getPropertyValue())) {
                    partnerAppList.add(new SDMHomeMenuChild(qlink.getDisplayName(), qlink));
                }
            }
        }
        final SDMHomeMenuGroup groupPartnerApp = new SDMHomeMenuGroup("app_menu_btn_partner_app", partnerAppList);

        //settings group
        SDMHomeMenuGroup groupSettings = new SDMHomeMenuGroup("app_menu_btn_settings", new ArrayList<SDMHomeMenuChild>());
        //group External Service Linkage
        SDMHomeMenuGroup groupMherLinkage = new SDMHomeMenuGroup("app_menu_btn_external_service_linkage", new ArrayList<SDMHomeMenuChild>());

        // Group order below is list order. For guests the settings, partner app and external
        // service linkage groups are never added.
        if (isLoggedInGuest) {
            if (isProspectVehicleUser) {
                // A guest prospect sees the join group only while getUserId is empty, then the
                // support group.
                if (TextUtils.isEmpty(SDMAppDataUtil.getInstance().getUserId())) {
                    homeMenuGroupList.add(groupJoinMymazda);
                }
                homeMenuGroupList.add(groupSupport);
            } else {
                // A guest who is not a prospect gets join, optional message center, profile,
                // vehicle information, optional roadside assistance and support. It then gets
                // either the three legal groups for isMmeApp or the explore group when
                // supportsExploreMazda is true.
                homeMenuGroupList.add(groupJoinMymazda);

                if (MessageCenterFeature.isEnabled()) {
                    homeMenuGroupList.add(groupMessageCenter);
                }

                homeMenuGroupList.add(groupProfile);
                homeMenuGroupList.add(groupInformation);
                if (AppVariant.supportsRoadsideAssistance()) {
                    homeMenuGroupList.add(groupRSA);
                }

                homeMenuGroupList.add(groupSupport);
                if (AppVariant.isMmeApp()) {
                    homeMenuGroupList.add(groupTermsAndConditions);
                    homeMenuGroupList.add(groupPrivacyStatement);
                    homeMenuGroupList.add(groupLicensesNTrademarks);
                } else if (AppVariant.supportsExploreMazda()) {
                    homeMenuGroupList.add(groupExploreMazda);
                }
            }
        } else {
            // A logged-in prospect gets only support before settings.
            if (isProspectVehicleUser) {
                homeMenuGroupList.add(groupSupport);
            } else {

                // Same sequence as the non-prospect guest minus the join group, with the partner
                // app group added last when it has children.
                if (MessageCenterFeature.isEnabled()) {
                    homeMenuGroupList.add(groupMessageCenter);
                }
                homeMenuGroupList.add(groupProfile);

                homeMenuGroupList.add(groupInformation);

                if (AppVariant.supportsRoadsideAssistance()) {
                    homeMenuGroupList.add(groupRSA);
                }

                homeMenuGroupList.add(groupSupport);
                if (AppVariant.isMmeApp()) {
                    homeMenuGroupList.add(groupTermsAndConditions);
                    homeMenuGroupList.add(groupPrivacyStatement);
                    homeMenuGroupList.add(groupLicensesNTrademarks);
                } else if (AppVariant.supportsExploreMazda()) {
                    homeMenuGroupList.add(groupExploreMazda);
                }

                // Example: a logged-in non-prospect on isMmeApp with message center off, no
                // roadside support, no deep links and no hybrid navigation ends with profile,
                // information, support, terms, privacy, imprint and settings.
                if (groupPartnerApp.getChildList() != null && groupPartnerApp.getChildList().size() > 0) {
                    homeMenuGroupList.add(groupPartnerApp);
                }
            }
            // Settings is added for every logged-in user, prospect or not.
            homeMenuGroupList.add(groupSettings);
            // The external service linkage group needs a selected vehicle for which
            // supportHybridNavi is true.
            if (mSelectedVehicle != null && mSelectedVehicle.supportHybridNavi()) {
                homeMenuGroupList.add(groupMherLinkage);
            }
        }
    }

    /**
     * Never null, and always holds at least one group, since each branch above appends support,
     * join or settings.
     */
    public List<SDMHomeMenuGroup> getHomeMenuGroupList() {
        return homeMenuGroupList;
    }
}
