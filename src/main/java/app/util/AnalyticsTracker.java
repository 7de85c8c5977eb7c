/*
 * Builds maps of "analytics." keys and sends them to the Adobe Mobile Analytics library, either as
 * actions through Analytics.trackAction or as screen states through Analytics.trackState. Nothing
 * is built or sent unless FeatureFlags.isMarketMNAO() is true; for the three dealer/map action
 * entry points that check happens inside trackDealerAction. Each call starts from a new HashMap
 * and fills it through the add* helpers, which read login state, the preferred dealer, the vehicle
 * list and the selected vehicle from the SDMAppDataUtil singleton. addPageData must run before
 * addLinkData, because the link name is built from the PageName already in the map. An action is
 * sent only when addLinkData produced a LinkName.
 */
package app.util;

import android.text.TextUtils;

import app.address.FeatureFlags;

import com.adobe.mobile.Analytics;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.HashMap;
import java.util.List;

public class AnalyticsTracker {

    /**
     * Adds no keys of its own. formName becomes the last segment of PageName, and a non-empty
     * dealerIDForPin replaces the preferred dealer's ID.
     */
    public static void trackPoiAction(String subSection, String dealerIDForPin, String VIN, String yearModelFromPin, String vehicleModelDescFromPin,
                                      String milesBySched, String formType, String formName, String ComponentName, String LinkType, String LinkDescription) {
        HashMap<String, Object> data = new HashMap<>();
        trackDealerAction(data, subSection, dealerIDForPin, VIN, yearModelFromPin, vehicleModelDescFromPin,
                milesBySched, formType, formName, ComponentName, LinkType, LinkDescription);
    }

    public static void trackSearch(String subSection, String VIN, String yearModelFromPin, String vehicleModelDescFromPin, String milesBySched, String formType, String formName,
                                   String ComponentName, String LinkType, String LinkDescription, String searchTerm) {
        HashMap<String, Object> data = new HashMap<>();
        // searchTerm is put first and survives, because none of the helpers write this key.
        data.put("analytics.searchTerm", searchTerm);
        // The dealer ID is passed as null, so DealerID comes only from addCommonData: the
        // preferred dealer's ID, or "".
        trackDealerAction(data, subSection, null, VIN, yearModelFromPin, vehicleModelDescFromPin, milesBySched,
                formType, formName, ComponentName, LinkType, LinkDescription);
    }

    public static void trackMapTabEvent(String subSection, String dealer_cd, String vin, String yearModelFromPin, String vehicleModelDescFromPin,
                                        String milesBySched, String formType, String ComponentName, String LinkType, String LinkDescription, MapTabEnum currentMapTab){
        HashMap<String, Object> data = new HashMap<>();
        // The tab's page name takes the place of formName. For example, SDM_MAP_TAB_FUEL with
        // subSection "map" gives PageName "musa:mymazda_app:map:poi_detail_fuel". When formType is
        // non-empty, FormName is that page name too.
        String pageName = getPoiDetailPage(currentMapTab);
        trackDealerAction(data, subSection, dealer_cd, vin, yearModelFromPin, vehicleModelDescFromPin,
                milesBySched, formType, pageName, ComponentName, LinkType, LinkDescription);
    }

    /**
     * Any tab not listed here, null included, gives the bare "poi_detail". Comparing with ==
     * cannot throw on null.
     */
    private static String getPoiDetailPage(MapTabEnum currentMapTab) {
        String pageName = "poi_detail";
        if (currentMapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
            pageName = pageName + "_dealers";
        } else if (currentMapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
            pageName = pageName + "_my_dealer";
        } else if (currentMapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
            pageName = pageName + "_fuel";
        } else if (currentMapTab == MapTabEnum.SDM_MAP_TAB_FAVORITE) {
            pageName = pageName + "_favorites";
        } else if (currentMapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            pageName = pageName + "_my_car";
        }
        return pageName;
    }

    /**
     * zip is always passed as "", so ZipCode is "" for every dealer action. Vehicle data is added
     * before addCommonData, which never writes vehicle keys, so the pin's vehicle values are kept.
     */
    private static void trackDealerAction(HashMap<String, Object> data, String subSection, String dealerIDForPin, String VIN, String yearModelFromPin,
                                          String vehicleModelDescFromPin, String milesBySched, String formType, String formName,
                                          String ComponentName, String LinkType, String LinkDescription) {
        if (FeatureFlags.isMarketMNAO()) {
            // add common data
            addPageData(data, subSection, "", formType, formName);
            addVehicleData(data, VIN, yearModelFromPin, vehicleModelDescFromPin, milesBySched);
            addCommonData(data);
            addLinkData(data, ComponentName, LinkType, LinkDescription);
            // addCommonData has already written DealerID from the preferred dealer. Putting the
            // pin's ID after that call is what lets it win; done earlier, it would be overwritten.
            if (!TextUtils.isEmpty(dealerIDForPin)) {
                data.put("analytics.DealerID", dealerIDForPin);
            }
            // LinkName exists only when ComponentName, LinkType and LinkDescription were all
            // non-empty. In every other case the event is silently dropped.
            if (data.containsKey("analytics.LinkName") && data.get("analytics.LinkName") != null) {
                String linkName = (String) data.get("analytics.LinkName");
                // The log line sits in its own try, so an exception while building the log text
                // still lets trackAction run.
                try {
                    LogUtil.info("adobe", "action page name = " + data.get("analytics.PageName") +
                            "\ntrack action = " + data.toString());
                } catch (Exception e) {
                    LogUtil.info("adobe", "error = " + e.getMessage());
                }
                Analytics.trackAction(linkName, data);
            }
        }
    }

    /**
     * Same flow as trackDealerAction, but without vehicle data or a dealer override, and with the
     * caller's zip.
     */
    public static void trackAction(String subSection, String zip, String formType, String formName,
                                   String ComponentName, String LinkType, String LinkDescription) {
        if (FeatureFlags.isMarketMNAO()) {
            HashMap<String, Object> data = new HashMap<>();
            addPageData(data, subSection, zip, formType, formName);
            addCommonData(data);
            addLinkData(data, ComponentName, LinkType, LinkDescription);
            if (data.containsKey("analytics.LinkName") && data.get("analytics.LinkName") != null) {
                String linkName = (String) data.get("analytics.LinkName");
                try {
                    LogUtil.info("adobe", "action page name = " + data.get("analytics.PageName") +
                            "\ntrack action = " + data.toString());
                } catch (Exception e) {
                    LogUtil.info("adobe", "error = " + e.getMessage());
                }
                Analytics.trackAction(linkName, data);
            }
        }
    }

    public static void trackVideo(String subSection, String zip, String formType, String formName,
                                  String ComponentName, String LinkType, String LinkDescription, String VideoName, String VideoEngagement, String VideoMilestone) {
        if (FeatureFlags.isMarketMNAO()) {
            HashMap<String, Object> data = new HashMap<>();
            // The video keys go in before the helpers run; no helper writes them, so they reach
            // the event as given, null values included.
            data.put("analytics.VideoName", VideoName);
            data.put("analytics.VideoEngagement", VideoEngagement);
            data.put("analytics.VideoMilestone", VideoMilestone);
            addPageData(data, subSection, zip, formType, formName);
            addCommonData(data);
            addLinkData(data, ComponentName, LinkType, LinkDescription);
            if (data.containsKey("analytics.LinkName") && data.get("analytics.LinkName") != null) {
                String linkName = (String) data.get("analytics.LinkName");
                try {
                    LogUtil.info("adobe", "action page name = " + data.get("analytics.PageName") +
                            "\ntrack action = " + data.toString());
                } catch (Exception e) {
                    LogUtil.info("adobe", "error = " + e.getMessage());
                }
                Analytics.trackAction(linkName, data);
            }
        }
    }

    /**
     * A screen state is sent even without link data. The state name is pageName plus " Screen",
     * upper-cased, so "home" becomes "HOME SCREEN". The vehicle fields come from the passed
     * vehicle. YearModel joins the model year and carline with no separator: 2020 and "X" give
     * "2020X".
     */
    public static void trackScreen(String pageName, String subSection, String zip, String formType, String formName, SDMUserVehicleItem vehicle) {
        if (FeatureFlags.isMarketMNAO()) {
            HashMap<String, Object> data = new HashMap<>();
            if (vehicle != null) {
                data.put("analytics.YearModel", vehicle.getMdlYear() + vehicle.getCarlineDesc());
                data.put("analytics.VehicleModel", vehicle.getCarlineDesc());
            }
            addPageData(data, subSection, zip, formType, formName);
            addCommonData(data);
            try {
                LogUtil.info("adobe", "state page name = " + data.get("analytics.PageName") +
                        "\ntrack state = " + data.toString());
            } catch (Exception e) {
                LogUtil.info("adobe", "error = " + e.getMessage());
            }
            Analytics.trackState((pageName + " Screen").toUpperCase(), data);
        }
    }

    public static void trackVehicleScreen(String pageName, String subSection, String zip, String formType, String formName, boolean isAddedVehicle) {
        if (FeatureFlags.isMarketMNAO()) {
            HashMap<String, Object> data = new HashMap<>();
            // Here the vehicle is the one currently selected in SDMAppDataUtil, and it is only
            // reported when isAddedVehicle is true.
            SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (vehicle != null && isAddedVehicle) {
                data.put("analytics.YearModel", vehicle.getMdlYear() + vehicle.getCarlineDesc());
                data.put("analytics.VehicleModel", vehicle.getCarlineDesc());
            }
            addPageData(data, subSection, zip, formType, formName);
            addCommonData(data);
            try {
                LogUtil.info("adobe", "state page name = " + data.get("analytics.PageName") +
                        "\ntrack state = " + data.toString());
            } catch (Exception e) {
                LogUtil.info("adobe", "error = " + e.getMessage());
            }
            Analytics.trackState((pageName + " Screen").toUpperCase(), data);
        }
    }

    public static void trackMapTabScreen(String pageName, String subSection, String zip, String formType, boolean addVehicleInfo, MapTabEnum currentMapTab) {
        if (FeatureFlags.isMarketMNAO()) {
            HashMap<String, Object> data = new HashMap<>();
            SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (vehicle != null && addVehicleInfo) {
                data.put("analytics.YearModel", vehicle.getMdlYear() + vehicle.getCarlineDesc());
                data.put("analytics.VehicleModel", vehicle.getCarlineDesc());
            }
            // No formName parameter exists here; the tab-derived "poi_detail…" name is used for
            // PageName, and also for FormName when formType is non-empty.
            addPageData(data, subSection, zip, formType, getPoiDetailPage(currentMapTab));
            addCommonData(data);
            try {
                LogUtil.info("adobe", "state page name = " + data.get("analytics.PageName") +
                        "\ntrack state = " + data.toString());
            } catch (Exception e) {
                LogUtil.info("adobe", "error = " + e.getMessage());
            }
            Analytics.trackState((pageName + " Screen").toUpperCase(), data);
        }
    }

    private static void addPageData(HashMap<String, Object> data, String subSection, String zip, String formType, String formName) {
        // For subSection "service" and formName "schedule", PageName is
        // "musa:mymazda_app:service:schedule". A null part appears as the text "null".
        data.put("analytics.PageName", "musa:mymazda_app:" + subSection + ":" + formName);
        data.put("analytics.name", formName);
        data.put("analytics.Section", "musa:mymazda_app");
        data.put("analytics.SubSection", subSection);
        data.put("analytics.Site", "mymazda_app");
        data.put("analytics.MediaTier", "tier1");
        // "o" only when the user is not a guest and an access token is present; every other case
        // reports "x".
        data.put("analytics.UserType", !SDMAppDataUtil.getInstance().isGuest() && !TextUtils.isEmpty(SDMAppDataUtil.getInstance().getAccessToken()) ? "o" : "x");
        data.put("analytics.Language", "en");
        // ZipCode is always present in the map, as "" when zip is null or empty.
        if (!TextUtils.isEmpty(zip)) {
            data.put("analytics.ZipCode", zip);
        } else {
            data.put("analytics.ZipCode", "");
        }
        // FormName is written only together with a non-empty formType, while "analytics.name"
        // always gets formName.
        if (!TextUtils.isEmpty(formType)) {
            data.put("analytics.FormType", formType);
            data.put("analytics.FormName", formName);
        }
    }

    private static void addCommonData(HashMap<String, Object> data) {
        // DealerID is always written here, overwriting any earlier DealerID, which is why
        // trackDealerAction adds the pin's ID afterwards.
        if (SDMAppDataUtil.getInstance().getPreferredDealer() != null) {
            data.put("analytics.DealerID", SDMAppDataUtil.getInstance().getPreferredDealer().getId());
        } else {
            data.put("analytics.DealerID", "");
        }
        List<SDMUserVehicleItem> items = SDMAppDataUtil.getInstance().getUserVehicleList();
        // NumRegCar holds an Integer count when vehicles exist and "" otherwise, so the map needs
        // Object values.
        if (items != null && items.size() > 0) {
            data.put("analytics.NumRegCar", items.size());
        } else {
            data.put("analytics.NumRegCar", "");
        }
        // The visitor ID is the device UUID from AppUtils.getDeviceUuid, computed with the
        // application context.
        data.put("analytics.visitorID", AppUtils.getDeviceUuid(SDMApplication.getInstance()));
    }

    private static void addLinkData(HashMap<String, Object> data, String ComponentName, String LinkType, String LinkDescription) {
        if (!TextUtils.isEmpty(ComponentName)) {
            data.put("analytics.ComponentName", ComponentName);
        }

        if (!TextUtils.isEmpty(LinkType)) {
            data.put("analytics.LinkType", LinkType);
        }
        if (!TextUtils.isEmpty(LinkDescription)) {
            data.put("analytics.LinkDescription", LinkDescription);
        }

        // For PageName "musa:mymazda_app:map:poi_detail_fuel" with "card", "button" and "call",
        // LinkName becomes "musa:mymazda_app:map:poi_detail_fuel:card:button:call".
        if (!TextUtils.isEmpty(ComponentName) && !TextUtils.isEmpty(LinkType) && !TextUtils.isEmpty(LinkDescription)) {
            data.put("analytics.ComponentDescription", ComponentName + ":" + LinkType + ":" + LinkDescription);
            data.put("analytics.LinkName", data.get("analytics.PageName") + ":" + data.get("analytics.ComponentDescription"));
        }
    }

    private static void addVehicleData(HashMap<String, Object> data, String VIN, String yearModelFromPin, String vehicleModelDescFromPin, String milesBySched) {
        if (VIN != null) {
            // The VIN is stored only after SignUtil.sign, never as given.
            data.put("analytics.VIN", SignUtil.sign(VIN));
        }
        // These checks test only for null, so empty strings are stored as given.
        if (yearModelFromPin != null) {
            data.put("analytics.YearModel", yearModelFromPin);
        }
        if (vehicleModelDescFromPin != null) {
            data.put("analytics.VehicleModel", vehicleModelDescFromPin);
        }
        if (milesBySched != null) {
            data.put("analytics.MilesBySched", milesBySched);
        }
        // The fallback replaces YearModel and VehicleModel with the selected vehicle's values only
        // when both pin values are null or empty. If no vehicle is selected, the keys keep
        // whatever was put above.
        if (TextUtils.isEmpty(yearModelFromPin) && TextUtils.isEmpty(vehicleModelDescFromPin)) {
            SDMUserVehicleItem mVehicleItem = SDMAppDataUtil.getInstance().getSelectedVehicle();
            if (mVehicleItem != null) {
                data.put("analytics.YearModel", mVehicleItem.getMdlYear() + mVehicleItem.getCarlineDesc());
                data.put("analytics.VehicleModel", mVehicleItem.getCarlineDesc());
            }
        }
    }
}
