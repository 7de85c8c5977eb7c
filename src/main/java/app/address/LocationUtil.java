/*
 * Static helpers behind the map screens. They turn the app's point-of-interest models (dealers,
 * favorites, Google places and two kinds of charge-station model) into coordinates, map markers,
 * directions and search URLs, display strings and place marks. They also derive a charging state
 * for each remote-charge connector and station. Many helpers take a plain Object and dispatch on
 * its runtime type through the same chain of instanceof checks, so a new model type has to be
 * added to every chain that should handle it. The car location, current location, active charge
 * session, guest flag and share-URL expressions are read from the SDMAppDataUtil singleton rather
 * than passed in. Location checks show dialogs on an SDMBaseActivity before a position is used,
 * and the distance sorts reorder the caller's list in place by great-circle distance from the
 * user.
 */
package app.address;

import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Patterns;

import app.ui.PairActionCallback;
import app.util.DateFormatUtils;
import app.util.DialogHelper;
import app.util.PermissionHelper;
import app.util.AppUtils;
import app.util.DealerStatesUtils;
import app.util.LogUtil;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.application.SDMApplication;
import com.talrevia.mymazda.constants.CPChargeStatusEnum;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.contents.SDMPOIShareRE;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.cv.vehicle.SDMFindMyCarResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationConnector;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationEvse;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationUtil {

    /**
     * Log tag used when a distance-sort comparator catches an exception.
     */
    private static final String TAG = "MapHelper";

    /**
     * Maps a connector type code, compared ignoring case, to a drawable; isIconInList picks the
     * list variant over the detail-screen variant. Both domestic outlet codes share the
     * wall-outlet icon, and null or any unlisted code returns 0, so callers must treat 0 as no
     * icon.
     */
    public static int getConnectorIcon(String connectorType, boolean isIconInList) {
        int connectorIcon = 0;

        if (connectorType != null && connectorType.equalsIgnoreCase("DOMESTIC_A")) {
            connectorIcon = isIconInList ? R.mipmap.ic_cp_charge_station_list_wall_outlet : R.mipmap.ic_cp_charge_station_detail_wall_outlet;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("DOMESTIC_B")) {
            connectorIcon = isIconInList ? R.mipmap.ic_cp_charge_station_list_wall_outlet : R.mipmap.ic_cp_charge_station_detail_wall_outlet;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("IEC_62196_T1")) {
            connectorIcon = isIconInList ? R.mipmap.ic_cp_charge_station_list_j1772 : R.mipmap.ic_cp_charge_station_detail_j1772;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("IEC_62196_T1_COMBO")) {
            connectorIcon = isIconInList ? R.mipmap.ic_cp_charge_station_list_dc_combo : R.mipmap.ic_cp_charge_station_detail_dc_combo;
        }

        return connectorIcon;
    }

    /**
     * Display states for a remote-charge connector or, through getChargeStationStatus, a whole
     * station. REMOTE_NA means the connector cannot be started remotely. AUTHORIZING, PLUGIN_NOW
     * and CHARGING come from an active session at this station, and AVAILABLE or IN_USE come from
     * the connector's own availability flag.
     */
    public enum ConnectorStatus {
        CP_CONNECTOR_AUTHORIZING,
        CP_CONNECTOR_PLUGIN_NOW,
        CP_CONNECTOR_CHARGING,
        CP_CONNECTOR_IN_USE,
        CP_CONNECTOR_AVAILABLE,
        CP_CONNECTOR_REMOTE_NA
    }

    /**
     * Derives one connector's state from its remote-charge support, the shared charge session and
     * the connector's availability. Session states apply only when the user is not a guest and the
     * session belongs to this station's id. Otherwise, and for any session status not handled
     * below, the result falls back to AVAILABLE or IN_USE from isAvailable().
     */
    public static ConnectorStatus getConnectorStatus(SDMCPChargeStationConnector cpChargeStationConnector, SDMCPChargeStationModel chargeStationModel) {
        ConnectorStatus connectorStatus;
        // Connectors without remote-charge support are REMOTE_NA whatever the session says, and
        // getChargeStationStatus then ignores them.
        if (cpChargeStationConnector.supportRemoteCharge()) {
            // Check if current charging station plans to start a charging session
            SDMCPChargeSession currentCpChargeSession = SDMAppDataUtil.getInstance().getCpChargeSession();
            if (!SDMAppDataUtil.getInstance().isGuest() && currentCpChargeSession != null && currentCpChargeSession.isThisLocation(chargeStationModel.getId())) {
                CPChargeStatusEnum chargeStatus = currentCpChargeSession.getChargingStatus();
                if (chargeStatus == CPChargeStatusEnum.CP_CHARGE_START_REQ) {
                    connectorStatus = ConnectorStatus.CP_CONNECTOR_AUTHORIZING;
                } else if (chargeStatus == CPChargeStatusEnum.CP_CHARGE_ACCEPTED) {
                    // "Plugin Now" only within the first 2 minutes after the start request
                    if (TextUtils.isEmpty(currentCpChargeSession.getStartSessionTime())) {
                        connectorStatus = ConnectorStatus.CP_CONNECTOR_PLUGIN_NOW;
                    } else {
                        // The session start time is an ISO string and the elapsed time is measured
                        // against the device clock at call time. The same session therefore moves
                        // from PLUGIN_NOW to AVAILABLE or IN_USE once later calls pass the limit.
                        Date startSessionTime = DateFormatUtils.parseIsoDate(currentCpChargeSession.getStartSessionTime());
                        Date nowTime = new Date();
                        long diffInMillisec = nowTime.getTime() - startSessionTime.getTime();

                        // 120000 ms is two minutes. Example: a start time 90 s ago gives 90000 <
                        // 120000, so PLUGIN_NOW; 130 s ago gives 130000, so the connector's
                        // availability decides.
                        if (diffInMillisec < 120000L) {
                            connectorStatus = ConnectorStatus.CP_CONNECTOR_PLUGIN_NOW;
                        } else {
                            // Start request timed out, fall back to the connector's availability
                            if (cpChargeStationConnector.isAvailable()) {
                                connectorStatus = ConnectorStatus.CP_CONNECTOR_AVAILABLE;
                            } else {
                                connectorStatus = ConnectorStatus.CP_CONNECTOR_IN_USE;
                            }
                        }
                    }
                } else if (chargeStatus == CPChargeStatusEnum.CP_CHARGE_CHARGING || chargeStatus == CPChargeStatusEnum.CP_CHARGE_STOP_REQ) {
                    // Only the connector reported by the charging session counts as charging
                    if (currentCpChargeSession.isThisConnectorCharging(cpChargeStationConnector.getEvse_id(), cpChargeStationConnector.getId())) {
                        connectorStatus = ConnectorStatus.CP_CONNECTOR_CHARGING;
                    } else {
                        if (cpChargeStationConnector.isAvailable()) {
                            connectorStatus = ConnectorStatus.CP_CONNECTOR_AVAILABLE;
                        } else {
                            connectorStatus = ConnectorStatus.CP_CONNECTOR_IN_USE;
                        }
                    }
                } else {
                    // Any other session status at this station shows the connector's plain
                    // availability.
                    if (cpChargeStationConnector.isAvailable()) {
                        connectorStatus = ConnectorStatus.CP_CONNECTOR_AVAILABLE;
                    } else {
                        connectorStatus = ConnectorStatus.CP_CONNECTOR_IN_USE;
                    }
                }
            } else {
                // No session, a session at another station, or a guest user: plain availability.
                if (cpChargeStationConnector.isAvailable()) {
                    connectorStatus = ConnectorStatus.CP_CONNECTOR_AVAILABLE;
                } else {
                    connectorStatus = ConnectorStatus.CP_CONNECTOR_IN_USE;
                }
            }
        } else {
            connectorStatus = ConnectorStatus.CP_CONNECTOR_REMOTE_NA;
        }

        return connectorStatus;
    }

    /**
     * Reduces all connectors of a station to one state by calling getConnectorStatus for each. A
     * charging-type state (AUTHORIZING, PLUGIN_NOW, CHARGING) wins over everything. Otherwise one
     * AVAILABLE remote-capable connector makes the station AVAILABLE, else IN_USE. A station with
     * no remote-capable connector, including an empty list, stays REMOTE_NA.
     */
    public static ConnectorStatus getChargeStationStatus(SDMCPChargeStationModel chargeStationModel) {
        ConnectorStatus chargeStationStatus = ConnectorStatus.CP_CONNECTOR_REMOTE_NA;

        boolean isRemoteAvailable = false;
        boolean isAvailable = false;
        boolean isCharging = false;
        List<SDMCPChargeStationConnector> allConnectorList = chargeStationModel.getAllConnectorList();

        for (SDMCPChargeStationConnector connector : allConnectorList) {
            ConnectorStatus connectorStatus = getConnectorStatus(connector, chargeStationModel);

            if (connectorStatus != ConnectorStatus.CP_CONNECTOR_REMOTE_NA) {
                isRemoteAvailable = true;

                if (connectorStatus == ConnectorStatus.CP_CONNECTOR_AUTHORIZING
                        || connectorStatus == ConnectorStatus.CP_CONNECTOR_PLUGIN_NOW
                        || connectorStatus == ConnectorStatus.CP_CONNECTOR_CHARGING) {
                    isCharging = true;
                    // Overwritten by each later charging-type connector, so when two connectors
                    // carry such a state the last one in list order is the station's state.
                    chargeStationStatus = connectorStatus;
                } else if (connectorStatus == ConnectorStatus.CP_CONNECTOR_AVAILABLE) {
                    isAvailable = true;
                }
            }
        }

        // Example: connectors [REMOTE_NA, IN_USE, AVAILABLE] set isRemoteAvailable and isAvailable
        // but not isCharging, so the result is AVAILABLE; [REMOTE_NA, IN_USE] gives IN_USE;
        // [REMOTE_NA] gives REMOTE_NA.
        if (isRemoteAvailable == false) {
            chargeStationStatus = ConnectorStatus.CP_CONNECTOR_REMOTE_NA;
        } else {
            if (isCharging == true) {
                // keep the status of the charging connector
            } else {
                if (isAvailable == true) {
                    chargeStationStatus = ConnectorStatus.CP_CONNECTOR_AVAILABLE;
                } else {
                    chargeStationStatus = ConnectorStatus.CP_CONNECTOR_IN_USE;
                }
            }
        }

        return chargeStationStatus;
    }

    /**
     * Wraps a place mark as a one-element favorites list keyed by its POI id; null input gives an
     * empty list rather than null.
     */
    public static List<SDMFavoritePOIModel> toFavoriteList(SDMPlaceMarkInfo rhs) {
        List<SDMFavoritePOIModel> tabModels = new ArrayList<>();
        SDMFavoritePOIModel model;
        if (rhs != null) {
            model = new SDMFavoritePOIModel(rhs.getPoiId(), rhs);
            tabModels.add(model);
        }
        return tabModels;
    }

    /**
     * Builds an enter-only circular fence whose request id is the POI id, so a geofence event can
     * be matched back to its place mark.
     */
    private static Geofence toGeofence(final SDMPlaceMarkInfo info) {
        try {
            // 500 m radius, expires after 48 hours
            return new Geofence.Builder()
                    .setRequestId(info.getPoiId())
                    .setCircularRegion(info.getLatitude(), info.getLongitude(), 500.0F)
                    .setExpirationDuration(172800000L)
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                    .build();
        } catch (Exception e) {
            // Any builder failure is printed and turned into null, which buildGeofencingRequest
            // skips.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Collects one geofence per place mark into a single request, dropping those toGeofence could
     * not build. Any exception, including one from a null list, is printed and gives null, so
     * callers must check the result before registering it.
     */
    public static GeofencingRequest buildGeofencingRequest(List<SDMPlaceMarkInfo> pois) {
        try {
            final List<Geofence> geofences = new ArrayList<>();
            for (SDMPlaceMarkInfo poi : pois) {
                final Geofence geofence = toGeofence(poi);
                if (geofence != null) {
                    geofences.add(geofence);
                }
            }

            final GeofencingRequest.Builder builder = new GeofencingRequest.Builder();
            // 0 sets none of the initial-trigger flags, so a device already inside a fence when it
            // is registered gets no event for it until it leaves and enters again.
            builder.setInitialTrigger(0);
            builder.addGeofences(geofences);
            // The Play services builder rejects a request with no geofences. An empty input list,
            // or one where every fence failed, therefore ends in the catch below and returns null.
            return builder.build();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses text, drops the sign and rounds to six decimals. Example: "-33.86881967" becomes
     * 33.86882. Text that is not a number throws NumberFormatException to the caller.
     */
    public static double parseAbsCoordinate(String item) {
        return roundAbsCoordinate(Math.abs(Double.parseDouble(item)));
    }

    public static String formatCoordinate(double value) {
        try {
            // Always six decimals with at least one integer digit, so 1.5 becomes "1.500000" and
            // 0.25 becomes "0.250000"; DecimalFormat rounds half-even.
            final DecimalFormat df = new DecimalFormat("#0.000000");
            // DecimalFormat follows the default locale, which may use a comma as the decimal
            // separator; the replace keeps the output in dot notation.
            return df.format(value).replace(",", ".");
        } catch (Exception e) {
            // The fallback is Double's own text, which is not padded to six decimals.
            return String.valueOf(value);
        }
    }

    /**
     * Same as formatCoordinate(double) for a coordinate held as text.
     */
    public static String formatCoordinate(String value) {
        // Non-numeric text throws NumberFormatException here, outside the try of the double
        // overload.
        return formatCoordinate(Double.parseDouble(value));
    }

    /**
     * 1 for a negative coordinate, 0 otherwise; zero counts as non-negative.
     */
    public static int coordinateSignIndex(double coordinate) {
        return coordinate < 0 ? 1 : 0;
    }

    /**
     * The inverse of coordinateSignIndex: 0 for a negative coordinate, 1 for zero or positive.
     */
    public static int nonNegativeIndex(double coordinate) {
        return coordinate < 0 ? 0 : 1;
    }

    /**
     * Prefers the stored car location. Only when there is none does it fall back to the device
     * location, and only after checkLocationAvailable passes, which may show a dialog. Returns
     * null when neither is usable.
     */
    public static Location getBestLocation(Context context) {
        final Location myCarLoc = getMyCarLocation();
        final Location currentLoc = SDMAppDataUtil.getInstance().getCurrentLocation();
        if (myCarLoc != null) {
            return myCarLoc;
        } else if (checkLocationAvailable(context, currentLoc)) {
            return currentLoc;
        }
        return null;
    }

    /**
     * Checks permission, then the location mode, then that a position is known, and stops at the
     * first failure with a dialog and false. The context is cast to SDMBaseActivity for the
     * dialog, so it must be one whenever a check can fail. False is returned as soon as the dialog
     * is requested, not after the user answers.
     */
    public static boolean checkLocationAvailable(Context context, Location location) {
        boolean isAvailable = false;
        if (!PermissionHelper.hasLocationPermission(context)) {
            // No location permission: the first button opens location settings, the second only
            // dismisses.
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_map_dg_til_location_services_disabled), context.getString(R.string.app_map_dg_ctn_location_services_disabled), context.getString(R.string.app_menu_btn_settings), context.getString(R.string.app_cancel), new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    AppUtils.openLocationSettings(context);
                }

                @Override
                public void onSecondAction() {
                }
            });
        } else if (isLocationDisabled(context)) {
            // Permission granted but location mode is off; same title, text and buttons as the
            // permission case.
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_map_dg_til_location_services_disabled), context.getString(R.string.app_map_dg_ctn_location_services_disabled), context.getString(R.string.app_menu_btn_settings), context.getString(R.string.app_cancel), new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    AppUtils.openLocationSettings(context);
                }

                @Override
                public void onSecondAction() {
                }
            });
        } else if (location == null) {
            // Services are on but no position is known; here the first button is labelled OK and
            // still opens location settings.
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_dg_til_error), context.getString(R.string.app_map_dg_ctn_cannot_connect_gps), context.getString(R.string.app_ok), context.getString(R.string.app_cancel), new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    AppUtils.openLocationSettings(context);
                }

                @Override
                public void onSecondAction() {

                }
            });
        } else {
            // Only reached when all three checks pass.
            isAvailable = true;
        }
        return isAvailable;
    }

    /**
     * Runs the same permission and location-mode checks with the same dialogs as
     * checkLocationAvailable, but does not require a current position. The context must be an
     * SDMBaseActivity whenever a check fails, since it is cast for the dialog.
     */
    public static boolean ensureLocationServices(Context context) {
        boolean locationServicesEnabled = false;
        if (!PermissionHelper.hasLocationPermission(context)) {
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_map_dg_til_location_services_disabled), context.getString(R.string.app_map_dg_ctn_location_services_disabled), context.getString(R.string.app_menu_btn_settings), context.getString(R.string.app_cancel), new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    AppUtils.openLocationSettings(context);
                }

                @Override
                public void onSecondAction() {
                }
            });
        } else if (isLocationDisabled(context)) {
            DialogHelper.showTwoButtonDialog((SDMBaseActivity) context, context.getString(R.string.app_map_dg_til_location_services_disabled), context.getString(R.string.app_map_dg_ctn_location_services_disabled), context.getString(R.string.app_menu_btn_settings), context.getString(R.string.app_cancel), new PairActionCallback() {
                @Override
                public void onFirstAction() {
                    AppUtils.openLocationSettings(context);
                }

                @Override
                public void onSecondAction() {

                }
            });
        } else {
            locationServicesEnabled = true;
        }
        return locationServicesEnabled;
    }

    /**
     * Reads the system LOCATION_MODE setting. Any mode other than LOCATION_MODE_OFF counts as
     * enabled, whatever accuracy level it selects.
     */
    public static boolean isLocationDisabled(Context context) {
        // Disabled means the location mode is "Off".
        boolean locationDisabled = false;
        try {
            int mode = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.LOCATION_MODE);

            if (mode == android.provider.Settings.Secure.LOCATION_MODE_OFF) {
                locationDisabled = true;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
            // A missing setting is treated as disabled, so callers show the enable-location dialog
            // rather than proceeding.
            locationDisabled = true;
        }
        return locationDisabled;
    }

    /**
     * Like roundCoordinate, but it always returns the absolute value.
     */
    private static double roundAbsCoordinate(double coordinate) {
        coordinate = Math.abs(coordinate);
        try {
            // The "#" before the point allows no integer digits, so 0.5 formats as ".500000";
            // Double.parseDouble accepts that form.
            final DecimalFormat df = new DecimalFormat("#.000000");
            final String item = df.format(coordinate).replace(",", ".");
            coordinate = Double.parseDouble(item);
        } catch (Exception ignored) {
        }

        // If formatting or parsing fails, for example in a locale whose digits Double.parseDouble
        // cannot read, the absolute value is returned unrounded.
        return coordinate;
    }

    /**
     * Rounds to six decimals while keeping the sign. Example: -0.12345678 formats as "-.123457"
     * and parses back to -0.123457. A failure returns the input unchanged.
     */
    public static double roundCoordinate(double coordinate) {
        try {
            final DecimalFormat df = new DecimalFormat("#.000000");
            final String item = df.format(coordinate).replace(",", ".");
            coordinate = Double.parseDouble(item);
        } catch (Exception ignored) {
        }

        return coordinate;
    }

    /**
     * Extracts a position from any supported POI model. Unsupported types, null, and models
     * without coordinates all yield a Location at 0,0, so callers cannot tell a missing position
     * from a real one at that point.
     */
    public static Location toLocation(Object rhs) {
        // Empty provider name; the Location serves only as a holder for latitude and longitude.
        final Location location = new Location("");

        if (rhs instanceof SDMDealerModel) {
            final SDMDealerModel dealer = (SDMDealerModel) rhs;
            if (TextUtils.isEmpty(dealer.getLatitude()) || TextUtils.isEmpty(dealer.getLongitude())) {
                return location;
            }

            // Dealer coordinates are stored as text; non-numeric text throws NumberFormatException
            // to the caller.
            location.setLatitude(Double.parseDouble(dealer.getLatitude()));
            location.setLongitude(Double.parseDouble(dealer.getLongitude()));
        } else if (rhs instanceof SDMFavoritePOIModel) {
            final SDMFavoritePOIModel favorite = (SDMFavoritePOIModel) rhs;
            if (favorite.getPoiInfo() == null) {
                return location;
            }

            final SDMPlaceMarkInfo info = favorite.getPoiInfo();
            location.setLatitude(info.getLatitude());
            location.setLongitude(info.getLongitude());
        } else if (rhs instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel googlePOIModel = (SDMGooglePOIModel) rhs;
            if (googlePOIModel.getGeometry() == null) {
                return location;
            }

            location.setLatitude(googlePOIModel.getGeometry().getLat());
            location.setLongitude(googlePOIModel.getGeometry().getLng());
        } else if (rhs instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStationModel = (SDMChargeStationModel) rhs;
            if (evStationModel.getPosition() == null) {
                return location;
            }

            location.setLatitude(evStationModel.getPosition().getLatitude());
            location.setLongitude(evStationModel.getPosition().getLongitude());
        } else if (rhs instanceof SDMCPChargeStationModel) {
            SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) rhs;
            if (cpStationModel.getCoordinates() == null) {
                return location;
            }

            location.setLatitude(cpStationModel.getCoordinates().getLatitudeDouble());
            location.setLongitude(cpStationModel.getCoordinates().getLongitudeDouble());
        }

        return location;
    }

    /**
     * Copies geocoder fields into the dealer model and returns the same instance, mutated. A null
     * address leaves the model untouched. When FeatureFlags.isMarketMJO() holds, only a formatted
     * detail address is set. All other markets get phone, city, state, zip, street, country and
     * country code as separate fields.
     */
    public static SDMDealerModel fillDealerAddress(SDMDealerModel dealerModel, Address address) {
        if (address == null) {
            return dealerModel;
        }

        if (FeatureFlags.isMarketMJO()) {
            // Only the first address line is used; an empty or null line is stored as it stands.
            String formattedAddr = address.getAddressLine(0);
            if (!TextUtils.isEmpty(formattedAddr)) {
                // The form with the trailing comma is removed first, so the second replace cannot
                // leave that comma at the start of the address.
                if (formattedAddr.contains("日本、")) {
                    formattedAddr = formattedAddr.replace("日本、", "");
                }
                if (formattedAddr.contains("日本")) {
                    formattedAddr = formattedAddr.replace("日本", "");
                }
                // When AppUtils.getPostalCode returns a group that starts the text, the code goes
                // on its own line and one space after it is dropped. Example: for "123-4567 Some
                // Ward" with group "123-4567", the result is "123-4567\nSome Ward".
                String zipGroup = AppUtils.getPostalCode(formattedAddr);
                if (!TextUtils.isEmpty(zipGroup) && formattedAddr.startsWith(zipGroup)) {
                    String addr = formattedAddr.substring(zipGroup.length());
                    formattedAddr = zipGroup + "\n" + (addr.startsWith(" ") ? addr.substring(1) : addr);
                }
            }
            dealerModel.setDetailAddress(formattedAddr);
        } else {
            // Any of these geocoder fields may be null and is then stored as null.
            final String phone = address.getPhone();
            final String city = address.getLocality();
            final String state = address.getAdminArea();
            final String zip = address.getPostalCode();
            final String countryCode = address.getCountryCode();
            final String country = address.getCountryName();

            // Null thoroughfare parts become empty strings before they are passed with the country
            // code to AddressFormatter.formatStreet.
            String stNumber = address.getThoroughfare() != null ? address.getThoroughfare() : "";
            String stName = address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "";

            String formattedState = "";

            // Get state abbreviation code if available
            if (!TextUtils.isEmpty(state) && (FeatureFlags.isMarketMNAO() || FeatureFlags.isMarketMCI())) {
                // For the two markets checked here, the full state name is looked up as a short
                // code; an empty result means no code was found.
                formattedState = DealerStatesUtils.getDealerStateCode(state);

            }

            // Falls back to the geocoder's state name when no code was found or the market does
            // not abbreviate.
            dealerModel.setState(TextUtils.isEmpty(formattedState) ? state : formattedState);
            dealerModel.setPhone(phone);
            dealerModel.setCity(city);
            dealerModel.setZip(zip);
            dealerModel.setAddress(AddressFormatter.formatStreet(countryCode, stNumber, stName));

            dealerModel.setCountry(country);
            dealerModel.setCountryCode(countryCode);
        }


        return dealerModel;
    }

    /**
     * Builds a dealer model that stands for the car on the map, named with the given label. With a
     * null car, only the name and the address fields are set.
     */
    public static SDMDealerModel createDealerFromCar(SDMFindMyCarResponse car, Address address, String myCarStr) {
        final SDMDealerModel dealer = new SDMDealerModel();
        dealer.setName(myCarStr);

        if (car != null) {
            // Coordinates are stored as decimal text because the dealer model keeps them as
            // strings; toLocation and buildRouteUrl parse them back.
            dealer.setLatitude(car.getLatitude() + "");
            dealer.setLongitude(car.getLongitude() + "");
            dealer.setAcquisitionDatetime(car.getAcquisitionDatetime());
            // The acquisition timestamp is also used as the id, so two reports with the same
            // timestamp produce the same id.
            dealer.setId(car.getAcquisitionDatetime());
        }

        // The return value is not needed because fillDealerAddress mutates this same instance.
        fillDealerAddress(dealer, address);
        return dealer;
    }

    /**
     * Great-circle distance formatted in the vehicle's unit. Example: 10 km is formatted as it
     * stands with a km suffix; in miles mode, 10 / 1.609 ≈ 6.215 is formatted with an mi suffix.
     */
    public static String formatDistance(double latFrom, double lonFrom, double latTo, double lonTo) {
        double distance = haversineDistanceKm(latFrom, lonFrom, latTo, lonTo);

        if (VehicleHelper.isKilometerUnit()) {
            return VehicleHelper.formatDistance(distance) + " km";
        } else {
            // 1.609 km per mile, a rounded factor.
            double miles = distance / 1.609;
            return VehicleHelper.formatDistance(miles) + " mi";
        }
    }

    /**
     * Computes the same haversine distance as haversineDistanceKm, inline, with the destination
     * given as text. Any failure, such as unparsable text, returns an empty string instead of
     * throwing.
     */
    public static String formatDistanceText(double curLat, double curLong, String latStr, String longStr) {
        final double EARTH_RADIUS = 6378.137;
        try {
            double lat1 = toRadians(curLat);
            double lat2 = toRadians(Double.parseDouble(latStr));
            double lng1 = toRadians(curLong);
            double lng2 = toRadians(Double.parseDouble(longStr));
            double a = lat1 - lat2;
            double b = lng1 - lng2;

            double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(b / 2), 2)));
            // Converts the central angle in radians to kilometers on a sphere of radius 6378.137
            // km.
            s = s * EARTH_RADIUS;

            if (VehicleHelper.isKilometerUnit()) {
                return VehicleHelper.formatDistance(s) + " km";
            } else {
                double miles = s / 1.609;
                return VehicleHelper.formatDistance(miles) + " mi";
            }
        } catch (Exception e) {

        }

        // Reached only through the catch, so an empty string means the distance could not be
        // computed.
        return "";
    }

    /**
     * Degrees to radians, the same conversion as Math.toRadians, which other methods here use.
     */
    private static double toRadians(double d) {
        return d * Math.PI / 180;
    }

    /**
     * Finds, among freshly loaded nearby places, the station of the active charge session and
     * copies each EVSE status from the session's stored station onto it. Does nothing without a
     * session, without a stored station, or when that station is not in the list; entries that are
     * not remote-charge stations are ignored.
     */
    public static void updateChargeSessionEvses(List<Object> nearestPlaces) {
        SDMCPChargeSession cpChargeSession = SDMAppDataUtil.getInstance().getCpChargeSession();
        if (cpChargeSession == null) {
            return;
        }

        SDMCPChargeStationModel oldStation = cpChargeSession.getChargeStation();
        SDMCPChargeStationModel newStation = null;
        for (Object nearPlace: nearestPlaces) {
            if (nearPlace instanceof SDMCPChargeStationModel) {
                SDMCPChargeStationModel cursor = (SDMCPChargeStationModel) nearPlace;
                // Matching is by station id, and only the first match is updated.
                if (oldStation != null && cursor.getId().equals(oldStation.getId())) {
                    newStation = cursor;
                    break;
                }
            }
        }

        if (oldStation != null && newStation != null) {
            // Refresh evses status
            for (SDMCPChargeStationEvse oldEvse : oldStation.getEvses()) {
                for (SDMCPChargeStationEvse newEvse: newStation.getEvses()) {
                    // find same evse from new data
                    if (oldEvse.getEvse_id().equals(newEvse.getEvse_id())) {
                        // The status flows from the session's stored EVSE to the new one, so the
                        // new list shows the status the session already holds; every connector of
                        // that EVSE takes the same status.
                        newEvse.setStatus(oldEvse.getStatus());
                        for (SDMCPChargeStationConnector newConnector : newEvse.getConnectors()) {
                            // apply the evse status to each of its connectors
                            newConnector.setStatus(oldEvse.getStatus());
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads coordinates written as lat/lng from the text after the last underscore. Example:
     * "home_35.68/139.76" gives latitude 35.68 and longitude 139.76. Returns null for empty input,
     * a missing part, a value that does not parse, or coordinates outside ±90/±180.
     */
    public static Location parseLocationFromString(String input) {
        try {
            if (TextUtils.isEmpty(input)) {
                return null;
            }

            // Extract coordinates portion (after last underscore)
            String[] parts = input.split("_");
            // At least one underscore is required. String.split drops trailing empty parts, so
            // "name_" also ends here.
            if (parts.length < 2) {
                return null;
            }

            String coordinatesPart = parts[parts.length - 1]; // Last part contains "lat/lng"

            if (TextUtils.isEmpty(coordinatesPart)) {
                return null;
            }

            // Split by "/" to get lat and lng
            String[] latLng = coordinatesPart.split("/");
            // Exactly one slash must appear in the coordinate part; "1/2/3" is rejected.
            if (latLng.length != 2) {
                return null;
            }

            String latStr = latLng[0].trim();
            String lngStr = latLng[1].trim();

            if (TextUtils.isEmpty(latStr) || TextUtils.isEmpty(lngStr)) {
                return null;
            }

            double lat = Double.parseDouble(latStr);
            double lng = Double.parseDouble(lngStr);

            // Validate coordinate ranges
            if (lat < -90 || lat > 90 || lng < -180 || lng > 180) {
                // Only the ranges are checked, so 0/0 is accepted as a location.
                return null;
            }

            Location location = new Location("");
            location.setLatitude(lat);
            location.setLongitude(lng);

            return location;

        } catch (Exception e) {
            // Number parsing errors are printed and reported as null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Builds a driving-directions URL from the user to a place mark. Returns null for a null place
     * mark or one with a zero latitude or longitude, so points on the equator or prime meridian
     * count as missing. userLocation must be non-null.
     */
    public static String buildPlaceMarkDirectionsUrl(Location userLocation, SDMPlaceMarkInfo placeMark) {
        if (placeMark == null || placeMark.getLatitude() == 0.0 || placeMark.getLongitude() == 0.0) {
            return null;
        }

        // With %s the doubles are rendered through toString, so the decimal point stays a dot
        // whatever the app locale; each latitude and longitude pair is separated by a space.
        return String.format(LocaleUtils.getAppLocale(), // Localized format
                "http://maps.google.com/maps?f=d&saddr=%s %s&daddr=%s %s&hl=en",
                userLocation.getLatitude(), userLocation.getLongitude(),
                placeMark.getLatitude(), placeMark.getLongitude()
        );
    }

    /**
     * Same URL shape as buildPlaceMarkDirectionsUrl, aimed at an EV station's entrance position.
     * Any other model type, a missing entrance, or a zero entrance coordinate gives null.
     */
    public static String buildEntranceDirectionsUrl(Location userLocation, Object chargeStationModel) {
        if (chargeStationModel instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStation = (SDMChargeStationModel) chargeStationModel;
            if (evStation.getEntrancePosition() == null || evStation.getEntrancePosition().getLatitude() == 0.0 || evStation.getEntrancePosition().getLongitude() == 0.0) {
                return null;
            }

            return String.format(LocaleUtils.getAppLocale(), // Localized format
                    "http://maps.google.com/maps?f=d&saddr=%s %s&daddr=%s %s&hl=en",
                    userLocation.getLatitude(), userLocation.getLongitude(),
                    evStation.getEntrancePosition().getLatitude(), evStation.getEntrancePosition().getLongitude()
            );
        }

        return null;
    }

    /**
     * Builds a small JSON object holding whichever of address and phone is non-empty; both empty
     * gives null.
     */
    public static String buildAddressPhoneJson(String address, String phone) {
        String jsonData = null;

        if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(phone)) {
            jsonData = AppUtils.formatString("{\"address\":\"%1$s\",\"phone\":\"%2$s\"}", address, phone);
        } else {
            if (!TextUtils.isEmpty(address)) {
                jsonData = AppUtils.formatString("{\"address\":\"%1$s\"}", address);
            }

            // Only reached when at most one value is non-empty, so this assignment never
            // overwrites an address-only object.
            if (!TextUtils.isEmpty(phone)) {
                jsonData = AppUtils.formatString("{\"phone\":\"%1$s\"}", phone);
            }
        }

        return jsonData;
    }

    /**
     * Haversine great-circle distance in kilometers. Example: (0, 0) to (0, 1) gives a central
     * angle of π/180 ≈ 0.0174533 rad, times 6378.137 ≈ 111.32 km.
     */
    public static double haversineDistanceKm(
            double lat1, double lon1,
            double lat2, double lon2) {
        // Equatorial radius in km; the moveLatLng helpers use 6371009 m instead, so results from
        // the two families differ slightly.
        double EARTH_RADIUS = 6378.137;
        double radLat1 = toRadians(lat1);
        double radLat2 = toRadians(lat2);
        double a = radLat1 - radLat2;
        double b = toRadians(lon1) - toRadians(lon2);

        double s = 2 * Math.asin(
                Math.sqrt(
                        Math.pow(Math.sin(a / 2), 2)
                                + Math.cos(radLat1) * Math.cos(radLat2)
                                * Math.pow(Math.sin(b / 2), 2)));
        s = s * EARTH_RADIUS;
        return s;
    }

    public static List<SDMCPChargeStationModel> sortCpStationsByDistance(Location userLocation, List<SDMCPChargeStationModel> sdmcpChargeStationModels) {
        // A zero latitude or longitude is taken as no fix, and the list comes back in its original
        // order.
        if (userLocation == null || userLocation.getLatitude() == 0 || userLocation.getLongitude() == 0) {
            return sdmcpChargeStationModels;
        }

        // Sorts the caller's list in place, nearest first, and returns the same instance; each
        // comparison recomputes both distances.
        sdmcpChargeStationModels.sort((lhs, rhs) -> {
            try {
                if (lhs != null && lhs.getCoordinates() != null && rhs != null && rhs.getCoordinates() != null) {
                    double lhsLat1 = lhs.getCoordinates().getLatitudeDouble();
                    double lhsLong1 = lhs.getCoordinates().getLongitudeDouble();

                    double rhsLat2 = rhs.getCoordinates().getLatitudeDouble();
                    double rhsLong2 = rhs.getCoordinates().getLongitudeDouble();

                    double lhsDistance = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), lhsLat1, lhsLong1);
                    double rhsDistance = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), rhsLat2, rhsLong2);

                    // Distances are compared as doubles, so only exactly equal distances compare
                    // as equal, and the list's existing order is kept for that pair.
                    return Double.compare(lhsDistance, rhsDistance);
                }
            } catch (Exception e) {
                LogUtil.debug(TAG, "sortChargeStationList", e);
            }
            return 0;
        });
        return sdmcpChargeStationModels;
    }

    /**
     * EV station counterpart of sortCpStationsByDistance. It reads the model's position instead of
     * its coordinates, sorts the list in place and returns it.
     */
    public static List<SDMChargeStationModel> sortEvStationsByDistance(Location userLocation, List<SDMChargeStationModel> sdmChargeStationModels) {
        if (userLocation == null || userLocation.getLatitude() == 0 || userLocation.getLongitude() == 0) {
            return sdmChargeStationModels;
        }

        sdmChargeStationModels.sort((lhs, rhs) -> {
            try {
                if (lhs != null && lhs.getPosition() != null && rhs != null && rhs.getPosition() != null) {
                    double lat1 = lhs.getPosition().getLatitude();
                    double lon1 = lhs.getPosition().getLongitude();

                    double lat2 = rhs.getPosition().getLatitude();
                    double long2 = rhs.getPosition().getLongitude();

                    double distance1 = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), lat1, lon1);
                    double distance2 = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), lat2, long2);

                    // Same rule as the other distance sorts: distances are compared as doubles.
                    return Double.compare(distance1, distance2);
                }
            } catch (Exception e) {
                LogUtil.debug(TAG, "sortChargeStationList", e);
            }
            return 0;
        });
        return sdmChargeStationModels;

    }

    /**
     * Adds one marker for a POI model and gives it a tab-specific icon. The tag identifies the
     * item: dealer unique id, favorite name, place id or station id. Returns null when the map or
     * item is null, when coordinates are missing or zero, or when the type is not handled.
     */
    public static Marker addMarkerForTab(GoogleMap googleMap, MapTabEnum mapTab, Object item) {
        Marker newMarker = null;
        if (googleMap == null || item == null) {
            return newMarker;
        }

        // Dealers are checked only for a null location, not for zero coordinates as the other
        // types are.
        if (item instanceof SDMDealerModel) {
            SDMDealerModel dealer = (SDMDealerModel) item;
            Location dealerLocation = dealer.getDealerLocation();
            if (dealerLocation == null) {
                return newMarker;
            }

            newMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(dealerLocation.getLatitude(), dealerLocation.getLongitude())));
            newMarker.setTag(dealer.getUniqueId());

            // Set pin marker, we may have different markers for every screen
            BitmapDescriptor iconDescriptor;
            // The car tab and driver alert use vehicle pins, the dealers tab highlights preferred
            // or sales dealers, and the my-dealer tab always uses the preferred pin.
            if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_selected_pin);
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                if (dealer.isPreferredDealer() || dealer.isSalesDealer()) {
                    iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preferred_dealer_selected_pin);
                } else {
                    iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
                }
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preferred_dealer_selected_pin);
            } else if (mapTab == MapTabEnum.SDM_MAP_DRIVER_ALERT) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_alert_selected_pin);
            } else {
                return newMarker;
            }

            newMarker.setIcon(iconDescriptor);
        } else if (item instanceof SDMFavoritePOIModel) {
            SDMFavoritePOIModel favorite = (SDMFavoritePOIModel) item;
            if (favorite.getPoiInfo() == null || favorite.getPoiInfo().getLatitude() == 0 || favorite.getPoiInfo().getLongitude() == 0) {
                return newMarker;
            }

            LatLng latLng = new LatLng(favorite.getPoiInfo().getLatitude(), favorite.getPoiInfo().getLongitude());
            newMarker = googleMap.addMarker(new MarkerOptions().position(latLng));
            newMarker.setTag(favorite.getFavoriteName());
            BitmapDescriptor iconDescriptor;

            // Favorites use the favorite pin on the favorites tab and the generic pin everywhere
            // else.
            if (mapTab == MapTabEnum.SDM_MAP_TAB_FAVORITE) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_favorite_dealer_pin);
            } else {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
            }
            newMarker.setIcon(iconDescriptor);
        } else if (item instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel googlePlaceModel = (SDMGooglePOIModel) item;
            if (googlePlaceModel.getGeometry() == null || googlePlaceModel.getGeometry().getLng() == 0.0 || googlePlaceModel.getGeometry().getLat() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(googlePlaceModel.getGeometry().getLat(), googlePlaceModel.getGeometry().getLng());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            newMarker.setTag(googlePlaceModel.getPlace_id());

            // On any tab other than search, search history and fuel, the marker keeps the map's
            // default icon.
            if (mapTab == MapTabEnum.SDM_MAP_SEARCH || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
                newMarker.setIcon(iconDescriptor);
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fuel_pin);
                newMarker.setIcon(iconDescriptor);
            }
        } else if (item instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStationModel = (SDMChargeStationModel) item;
            if (evStationModel.getPosition() == null || evStationModel.getPosition().getLatitude() == 0.0 || evStationModel.getPosition().getLongitude() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(evStationModel.getPosition().getLatitude(), evStationModel.getPosition().getLongitude());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            newMarker.setTag(evStationModel.getId());

            BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_charge_station_pin);
            newMarker.setIcon(iconDescriptor);
        } else if (item instanceof SDMCPChargeStationModel) {
            // Remote-charge stations get the available pin when at least one connector is
            // available, otherwise the generic charge-station pin.
            SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) item;
            if (cpStationModel.getCoordinates() == null || cpStationModel.getCoordinates().getLatitudeDouble() == 0.0 || cpStationModel.getCoordinates().getLongitudeDouble() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(cpStationModel.getCoordinates().getLatitudeDouble(), cpStationModel.getCoordinates().getLongitudeDouble());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            newMarker.setTag(cpStationModel.getId());

            BitmapDescriptor iconDescriptor;
            if (cpStationModel.getAvailaleConnectorCount() > 0) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_cp_charge_station_available_pin);
            } else {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_charge_station_pin);
            }
            newMarker.setIcon(iconDescriptor);
        }

        return newMarker;
    }

    /**
     * Adds a waypoint-pin marker tagged with the place mark's POI id, or returns null for a null
     * place mark or a zero coordinate. googleMap must be non-null, since it is not checked here.
     */
    public static Marker addWaypointMarker(GoogleMap googleMap, SDMPlaceMarkInfo placeMark) {
        Marker newMarker = null;
        if (placeMark != null && placeMark.getLatitude() != 0.0 && placeMark.getLongitude() != 0.0) {
            LatLng markerPos = new LatLng(placeMark.getLatitude(), placeMark.getLongitude());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            newMarker.setTag(placeMark.getPoiId());

            BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_waypoint_pin);
            newMarker.setIcon(iconDescriptor);
        }

        return newMarker;
    }

    /**
     * Like addMarkerForTab, with the same per-type coordinate checks and tags, but with one
     * waypoint icon for every type and no tab. A null item or an unhandled type gives null;
     * googleMap is not null-checked.
     */
    public static Marker addItemMarker(GoogleMap googleMap, Object item) {
        Marker newMarker = null;
        String itemId = null;

        if (item == null) {
            return newMarker;
        }

        // extract data into tag id and coordinates
        if (item instanceof SDMDealerModel) {
            SDMDealerModel dealer = (SDMDealerModel) item;
            Location dealerLocation = dealer.getDealerLocation();
            if (dealerLocation == null) {
                return newMarker;
            }

            newMarker = googleMap.addMarker(new MarkerOptions()
                    .position(new LatLng(dealerLocation.getLatitude(), dealerLocation.getLongitude())));
            itemId = dealer.getUniqueId();
        } else if (item instanceof SDMFavoritePOIModel) {
            SDMFavoritePOIModel favorite = (SDMFavoritePOIModel) item;
            if (favorite.getPoiInfo() == null || favorite.getPoiInfo().getLatitude() == 0 || favorite.getPoiInfo().getLongitude() == 0) {
                return newMarker;
            }

            LatLng latLng = new LatLng(favorite.getPoiInfo().getLatitude(), favorite.getPoiInfo().getLongitude());
            newMarker = googleMap.addMarker(new MarkerOptions().position(latLng));
            itemId = favorite.getFavoriteName();
        } else if (item instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel googlePlaceModel = (SDMGooglePOIModel) item;
            if (googlePlaceModel.getGeometry() == null || googlePlaceModel.getGeometry().getLat() == 0.0 || googlePlaceModel.getGeometry().getLng() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(googlePlaceModel.getGeometry().getLat(), googlePlaceModel.getGeometry().getLng());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            itemId = googlePlaceModel.getPlace_id();
        } else if (item instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStationModel = (SDMChargeStationModel) item;
            if (evStationModel.getPosition() == null || evStationModel.getPosition().getLatitude() == 0.0 || evStationModel.getPosition().getLongitude() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(evStationModel.getPosition().getLatitude(), evStationModel.getPosition().getLongitude());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            itemId = evStationModel.getId();
        } else if (item instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) item;
            if (cpStationModel.getCoordinates() == null || cpStationModel.getCoordinates().getLatitudeDouble() == 0.0 || cpStationModel.getCoordinates().getLongitudeDouble() == 0.0) {
                return newMarker;
            }

            LatLng markerPos = new LatLng(cpStationModel.getCoordinates().getLatitudeDouble(), cpStationModel.getCoordinates().getLongitudeDouble());
            newMarker = googleMap.addMarker(new MarkerOptions().position(markerPos));
            itemId = cpStationModel.getId();
        } else {
            return newMarker;
        }

        // Tag the marker with the item id
        newMarker.setTag(itemId);

        // Set after the branch, so every supported type ends with the same icon.
        BitmapDescriptor iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_waypoint_pin);
        newMarker.setIcon(iconDescriptor);

        return newMarker;
    }

    /**
     * Re-applies the icon that addMarkerForTab would choose for this item on this tab.
     * Combinations without a rule return early and leave the marker's current icon. marker must be
     * non-null whenever a rule applies.
     */
    public static void updateMarkerIcon(MapTabEnum mapTab, Object item, Marker marker) {
        BitmapDescriptor iconDescriptor;

        if (item instanceof SDMDealerModel) {
            SDMDealerModel dealer = (SDMDealerModel) item;
            if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_selected_pin);
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_DEALERS) {
                if (dealer.isPreferredDealer() || dealer.isSalesDealer()) {
                    iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preferred_dealer_selected_pin);
                } else {
                    iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
                }
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_preferred_dealer_selected_pin);
            } else if (mapTab == MapTabEnum.SDM_MAP_DRIVER_ALERT) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_my_vehicle_alert_selected_pin);
            } else {
                return;
            }
        } else if (item instanceof SDMFavoritePOIModel) {
            if (mapTab == MapTabEnum.SDM_MAP_TAB_FAVORITE) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_favorite_dealer_pin);
            } else {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
            }
        } else if (item instanceof SDMGooglePOIModel) {
            if (mapTab == MapTabEnum.SDM_MAP_SEARCH || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_dealer_pin);
            } else if (mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_fuel_pin);
            } else {
                return;
            }
        } else if (item instanceof SDMChargeStationModel) {
            // EV stations always use the charge-station pin, whatever the tab.
            iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_charge_station_pin);
        } else if (item instanceof SDMCPChargeStationModel) {
            if (((SDMCPChargeStationModel) item).getAvailaleConnectorCount() > 0) {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_cp_charge_station_available_pin);
            } else {
                iconDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.ic_charge_station_pin);
            }
        } else {
            return;
        }

        // The rules above mirror addMarkerForTab; a change to one has to be made to the other, or
        // markers change look when their icon is updated.
        marker.setIcon(iconDescriptor);
    }

    /**
     * Returns a new closed ring around the whole world: nine points along edges just inside ±90
     * latitude and ±180 longitude, with the last point repeating the first.
     */
    public static List<LatLng> getWorldBounds() {
        // Worldwide LatLng is (-180 ~ 180 , -90 ~ 90)
        return new ArrayList<LatLng>() {
            {
                // Corners alternate with midpoints at latitude 0 or longitude 0, so each long edge
                // is split into two segments.
                add(new LatLng(89.99999237060547, -179.99998474121094));
                add(new LatLng(0.0, -179.99998474121094));
                add(new LatLng(-89.99999237060547, -179.99998474121094));
                add(new LatLng(-89.99999237060547, 0.0));
                add(new LatLng(-89.99999237060547, 179.99998474121094));
                add(new LatLng(0.0, 179.99998474121094));
                add(new LatLng(89.99999237060547, 179.99998474121094));
                add(new LatLng(89.99999237060547, 0.0));
                add(new LatLng(89.99999237060547, -179.99998474121094));
            }
        };
    }

    /**
     * Approximates a circle of the given radius in kilometers around center with 50 points and
     * wraps it as a one-ring polygon list. The latitude offset is the radius as an angle. The
     * longitude offset is widened by 1/cos(latitude) so the east-west extent covers the same
     * ground distance.
     */
    public static List<List<LatLng>> buildCirclePolygon(LatLng center, double radius) {
        final double earthRadius = 6378.137f; // earth radius in kilometers (float precision)
        final int numPoints = 50;  // define the number of points for approximation

        // convert radius from kilometers to radians
        double radiusInRadians = radius / earthRadius;
        // Example: a 10 km radius gives 10 / 6378.137 ≈ 0.0015679 rad ≈ 0.08983°.
        double latRadius = Math.toDegrees(radiusInRadians);
        // At latitude 60, cos is 0.5, so the same 10 km circle spans ≈ 0.17966° of longitude on
        // each side.
        double longRadius = latRadius / Math.cos(Math.toRadians(center.latitude));

        // generate points around the circle
        List<LatLng> circlePoints = new ArrayList<>(numPoints);

        // draw the circle
        double angleIncrement = 2 * Math.PI / numPoints;
        for (int i = 0; i < numPoints; i++) {
            // Angle 0 gives the east point and later points go counterclockwise; the first point
            // is not repeated at the end.
            double angle = i * angleIncrement;
            double lat = center.latitude + (Math.sin(angle) * latRadius);
            double longitude = center.longitude + (Math.cos(angle) * longRadius);
            circlePoints.add(new LatLng(lat, longitude));
        }

        List<List<LatLng>> polygon = new ArrayList<>();
        polygon.add(circlePoints);
        return polygon;
    }
    /**
     * Shifts a point up and to the left by distanceInMeters on a sphere of radius 6371009 m.
     * Latitude grows by the distance as an angle, and longitude shrinks by that angle divided by
     * cos(latitude).
     */
    public static LatLng moveLatLngNorthWest(LatLng latLng, double distanceInMeters) {
        double earthRadius = 6371009.0;
        // deltaLat is applied to longitude and deltaLng to latitude in the return line. Example:
        // 1000 m at latitude 0 gives 1000 / 6371009 ≈ 1.5696e-4 rad ≈ 0.008993° for both; at
        // latitude 60 the longitude shift doubles to ≈ 0.017986°.
        double deltaLat = Math.toDegrees(distanceInMeters / earthRadius) / Math.cos(Math.toRadians(latLng.latitude));
        double deltaLng = Math.toDegrees(distanceInMeters / earthRadius);
        return new LatLng(latLng.latitude + deltaLng, latLng.longitude - deltaLat);
    }

    /**
     * Mirror of moveLatLngNorthWest: latitude falls and longitude rises by the same amounts, so
     * the two results are opposite corners of a box centered on the point.
     */
    public static LatLng moveLatLngSouthEast(LatLng latLng, double distanceInMeters) {
        double earthRadius = 6371009.0;
        double deltaLat = Math.toDegrees(distanceInMeters / earthRadius) / Math.cos(Math.toRadians(latLng.latitude));
        double deltaLng = Math.toDegrees(distanceInMeters / earthRadius);
        return new LatLng(latLng.latitude - deltaLng, latLng.longitude + deltaLat);
    }

    /**
     * A single favorite for a place mark, keyed by its POI id; null for null.
     */
    public static SDMFavoritePOIModel toFavoriteModel(SDMPlaceMarkInfo rhs) {
        if (rhs != null) {
            return new SDMFavoritePOIModel(rhs.getPoiId(), rhs);
        }
        return null;
    }

    /**
     * Converts any supported POI through toPlaceMarkInfo and wraps the result as a favorite keyed
     * by its POI id.
     */
    public static SDMFavoritePOIModel createFavoriteModel(Object poiItem) {
        SDMPlaceMarkInfo placeMark = toPlaceMarkInfo(poiItem);
        if (placeMark != null) {
            return new SDMFavoritePOIModel(placeMark.getPoiId(), placeMark);
        }
        return null;
    }

    /**
     * Converts a POI model to a place mark and tags it with a source string for the model kind:
     * "dealer", "history" for favorites, "google", "evstation", or a separate tag for
     * remote-charge stations. Unsupported types and null get a new empty place mark with no source
     * set.
     */
    public static SDMPlaceMarkInfo toPlaceMarkInfo(Object poiItem) {
        String poiSource = "";
        SDMPlaceMarkInfo placeMark = new SDMPlaceMarkInfo();

        if (poiItem instanceof SDMDealerModel) {
            placeMark = ((SDMDealerModel) poiItem).formatDealerToMark();
            poiSource = "dealer";
        } else if (poiItem instanceof SDMFavoritePOIModel) {
            placeMark = ((SDMFavoritePOIModel) poiItem).getPoiInfo();
            poiSource = "history";
        } else if (poiItem instanceof SDMGooglePOIModel) {
            placeMark = ((SDMGooglePOIModel) poiItem).formatDealerToMark();
            poiSource = "google";
        } else if (poiItem instanceof SDMChargeStationModel) {
            placeMark = ((SDMChargeStationModel) poiItem).formatEvStationToMark();
            poiSource = "evstation";
        } else if (poiItem instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) poiItem;
            placeMark = cpStationModel.formatCPStationToMark();
            poiSource = "chargepoint";
        } else {
            return placeMark;
        }

        // The source is set on whatever object the model's conversion returned; for a favorite,
        // that is the object returned by getPoiInfo.
        placeMark.setSource(poiSource);
        return placeMark;
    }

    /**
     * Same type mapping as getConnectorIcon, but to a label string; 0 for null or unlisted codes.
     */
    public static int getConnectorNameRes(String connectorType) {
        int connectorNameRes = 0;

        if (connectorType != null && connectorType.equalsIgnoreCase("DOMESTIC_A")) {
            connectorNameRes = R.string.app_map_cp_charge_lab_ac_wall_outlet_connector;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("DOMESTIC_B")) {
            connectorNameRes = R.string.app_map_cp_charge_lab_ac_wall_outlet_connector;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("IEC_62196_T1")) {
            connectorNameRes = R.string.app_map_cp_charge_lab_ac_j1772_connector;
        } else if (connectorType != null && connectorType.equalsIgnoreCase("IEC_62196_T1_COMBO")) {
            connectorNameRes = R.string.app_map_cp_charge_lab_dc_fast_combo_connector;
        }

        return connectorNameRes;
    }

    /**
     * build a Google Maps directions URL from the location to the POI
     */
    public static String buildRouteUrl(Location myLoc, Object poi) {
        // A missing start location becomes 0,0, and a URL is always built.
        double lat1 = myLoc != null ? myLoc.getLatitude() : 0.0;
        double lon1 = myLoc != null ? myLoc.getLongitude() : 0.0;
        double lat2 = 0.0;
        double lon2 = 0.0;

        // A POI without coordinates, or of an unhandled type, leaves the destination at 0,0
        // instead of returning null as buildMapSearchUrl does.
        if (poi instanceof SDMDealerModel) {
            final SDMDealerModel dealer = (SDMDealerModel) poi;
            if (!TextUtils.isEmpty(dealer.getLongitude()) && !TextUtils.isEmpty(dealer.getLatitude())) {
                lat2 = Double.parseDouble(dealer.getLatitude());
                lon2 = Double.parseDouble(dealer.getLongitude());
            }
        } else if (poi instanceof SDMFavoritePOIModel) {
            final SDMFavoritePOIModel favorite = (SDMFavoritePOIModel) poi;
            if (favorite.getPoiInfo() != null) {
                lat2 = favorite.getPoiInfo().getLatitude();
                lon2 = favorite.getPoiInfo().getLongitude();
            }
        } else if (poi instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel gModel = (SDMGooglePOIModel) poi;
            if (gModel.getGeometry() != null) {
                lat2 = gModel.getGeometry().getLat();
                lon2 = gModel.getGeometry().getLng();
            }
        } else if (poi instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStationModel = (SDMChargeStationModel) poi;
            if (evStationModel.getPosition() != null) {
                lat2 = evStationModel.getPosition().getLatitude();
                lon2 = evStationModel.getPosition().getLongitude();
            }
        } else if (poi instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) poi;
            if (cpStationModel.getCoordinates() != null) {
                lat2 = cpStationModel.getCoordinates().getLatitudeDouble();
                lon2 = cpStationModel.getCoordinates().getLongitudeDouble();
            }
        }

        // Locale.getDefault does not change the %s output for doubles, which comes from toString.
        return String.format(Locale.getDefault(), "http://maps.google.com/maps?f=d&saddr=%s %s&daddr=%s %s&hl=en", lat1, lon1, lat2, lon2);
    }

    /**
     * build a Google Maps search URL for the POI
     */
    public static String buildMapSearchUrl(Object poi) {
        String mapSearchUrl = null;

        // Returns null for unhandled types or missing coordinates. Dealers and favorites are
        // checked only for presence; the other three types also reject a zero latitude or
        // longitude.
        if (poi instanceof SDMDealerModel) {
            final SDMDealerModel dealer = (SDMDealerModel) poi;
            if (!TextUtils.isEmpty(dealer.getLongitude()) && !TextUtils.isEmpty(dealer.getLatitude())) {
                mapSearchUrl = String.format(LocaleUtils.getAppLocale(), "https://www.google.com/maps/search/?api=1&query=%s,%s", Double.parseDouble(dealer.getLatitude()), Double.parseDouble(dealer.getLongitude()));
            }
        } else if (poi instanceof SDMFavoritePOIModel) {
            final SDMFavoritePOIModel favorite = (SDMFavoritePOIModel) poi;
            if (favorite.getPoiInfo() != null) {
                mapSearchUrl = String.format(LocaleUtils.getAppLocale(), "https://www.google.com/maps/search/?api=1&query=%s,%s", favorite.getPoiInfo().getLatitude(), favorite.getPoiInfo().getLongitude());
            }
        } else if (poi instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel gModel = (SDMGooglePOIModel) poi;
            if (gModel.getGeometry() != null && gModel.getGeometry().getLng() != 0.0 && gModel.getGeometry().getLat() != 0.0) {
                mapSearchUrl = String.format(LocaleUtils.getAppLocale(), "https://www.google.com/maps/search/?api=1&query=%s,%s", gModel.getGeometry().getLat(), gModel.getGeometry().getLng());
            }
        } else if (poi instanceof SDMChargeStationModel) {
            final SDMChargeStationModel evStationModel = (SDMChargeStationModel) poi;
            if (evStationModel.getPosition() != null && evStationModel.getPosition().getLatitude() != 0.0 && evStationModel.getPosition().getLongitude() != 0.0) {
                mapSearchUrl = String.format(Locale.getDefault(), "https://www.google.com/maps/search/?api=1&query=%s,%s", evStationModel.getPosition().getLatitude(), evStationModel.getPosition().getLongitude());
            }
        } else if (poi instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) poi;
            if (cpStationModel.getCoordinates() != null && cpStationModel.getCoordinates().getLatitudeDouble() != 0.0 && cpStationModel.getCoordinates().getLongitudeDouble() != 0.0) {
                mapSearchUrl = String.format(Locale.getDefault(), "https://www.google.com/maps/search/?api=1&query=%s,%s", cpStationModel.getCoordinates().getLatitudeDouble(), cpStationModel.getCoordinates().getLongitudeDouble());
            }
        }

        return mapSearchUrl;
    }

    /**
     * extract a valid URL from sentence
     */
    public static String extractUrl(String sentence) {
        // Pattern.CASE_INSENSITIVE
        String urlPattern = "(?i:http|https|rtsp|ftp)://.*";
        // Finds the first http, https, rtsp or ftp scheme, ignoring case, and takes everything
        // after it to the end of that line, since the dot does not match line breaks. sentence
        // must be non-null.
        Pattern p = Pattern.compile(urlPattern);
        Matcher m = p.matcher(sentence);
        String url = null;

        if (m.find()) {
            url = m.group();
        }

        if (!TextUtils.isEmpty(url)) {
            // narrow down to the web URL itself, dropping trailing text
            p = Patterns.WEB_URL;
            m = p.matcher(url);
            if (m.find()) {
                return m.group();
            }
        }

        return null;
    }

    public static boolean isGoogleMapsPlaceUrl(String sentence) {
        boolean isPlaceUrl = false;
        if (!TextUtils.isEmpty(sentence)) {
            String url = extractUrl(sentence);
            if (url != null && url.contains("www.google") && url.contains("maps/place")) {
                isPlaceUrl = true;
            }
        }
        return isPlaceUrl;
    }

    public static boolean isMapShareUrl(String text) {
        return !TextUtils.isEmpty(text) && (text.contains("goo.gl")
                || text.contains("www.google") && text.contains("maps/place")
                || text.contains("yahoo") || text.contains("g.co"));
    }

    /**
     * Check whether a comma separated list contains the value, ignoring case
     */
    public static boolean listContainsIgnoreCase(String commaSeparated, String value) {
        // Items are not trimmed: "a, b" contains " b" but not "b". An empty list or an empty value
        // gives false.
        if (!TextUtils.isEmpty(commaSeparated) && !TextUtils.isEmpty(value)) {
            String[] items = commaSeparated.split(",");
            if (items.length > 0) {
                for (String item : items) {
                    if (item.equalsIgnoreCase(value)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Get the display address of a POI item
     */
    public static String getAddressOf(Object poiItem) {
        // Empty string for null or an unhandled type, though the model getters may still return
        // null.
        String addr = "";

        if (poiItem != null) {
            if (poiItem instanceof SDMDealerModel) {
                addr = ((SDMDealerModel) poiItem).getDetailAddress(false);
            } else if (poiItem instanceof SDMFavoritePOIModel) {
                SDMFavoritePOIModel annPoi = (SDMFavoritePOIModel) poiItem;
                if (annPoi.getPoiInfo() != null && annPoi.getPoiInfo().getOtherInformationModel() != null) {
                    addr = annPoi.getPoiInfo().getOtherInformationModel().getAddress(true);
                }
            } else if (poiItem instanceof SDMGooglePOIModel) {
                addr = ((SDMGooglePOIModel) poiItem).getFormatted_address();
            } else if (poiItem instanceof SDMChargeStationModel) {
                addr = ((SDMChargeStationModel) poiItem).getDetailAddress();
            } else if (poiItem instanceof SDMCPChargeStationModel) {
                addr = ((SDMCPChargeStationModel) poiItem).getDetailAddress();
            }
        }

        return addr;
    }

    /**
     * Decodes five HTML entities and leaves any others. Empty or null input is returned as it is.
     */
    public static String unescapeHtml(String input) {
        if (!TextUtils.isEmpty(input)) {
            input = input.replace("&quot;", "\"");
            input = input.replace("&#39;", "'");
            input = input.replace("&lt;", "<");
            input = input.replace("&gt;", ">");
            // &amp; is decoded last, so "&amp;lt;" becomes "&lt;" rather than "<".
            input = input.replace("&amp;", "&");
        }

        return input;
    }

    /**
     * Get coordinates from shortened URL
     */
    public static String extractShortUrlCoordinates(String country, String url) {
        // Extracts coordinates with the country's short-URL location expression and returns them
        // as group 1, a comma, then group 3. Any failure, including an invalid expression or a
        // null url, is printed and gives an empty string.
        String ret = "";
        try {
            // The expressions come from content data held by SDMAppDataUtil and are looked up per
            // country; without them, or with an empty one, the result stays empty.
            SDMPOIShareRE expression = SDMAppDataUtil.getInstance().getContentsPOIShareExpression();
            if (expression != null) {
                String regex = expression.getShortUrlLocationRE(country);
                if (!TextUtils.isEmpty(regex)) {
                    // Create a pattern from the regular expression
                    Pattern pattern = Pattern.compile(regex);
                    // Create a matcher with an input string
                    Matcher matcher = pattern.matcher(url);

                    if (matcher.find() && matcher.groupCount() >= 3) {
                        // Only groups 1 and 3 are joined and group 2 is not used. The expression
                        // needs at least three groups, or the result stays empty.
                        ret = matcher.group(1) + "," + matcher.group(3);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get title from shortened URL
     */
    public static String extractShortUrlTitle(String country, String url) {
        // Same lookup as extractShortUrlCoordinates with the title expression; returns group 1 of
        // the first match, or an empty string.
        String ret = "";
        try {
            SDMPOIShareRE expression = SDMAppDataUtil.getInstance().getContentsPOIShareExpression();
            if (expression != null) {
                String regex = expression.getShortUrlTitleRE(country);
                if (!TextUtils.isEmpty(regex)) {
                    // Create a pattern from the regular expression
                    Pattern pattern = Pattern.compile(regex);
                    // Create a matcher with an input string
                    Matcher matcher = pattern.matcher(url);

                    if (matcher.find() && matcher.groupCount() >= 1) {
                        ret = matcher.group(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get address from shortened URL
     */
    public static String extractShortUrlAddress(String country, String url) {
        // Same lookup with the address expression; returns group 1 of the first match, or an empty
        // string on no match or failure.
        String ret = "";
        try {
            SDMPOIShareRE expression = SDMAppDataUtil.getInstance().getContentsPOIShareExpression();
            if (expression != null) {
                String regex = expression.getShortUrlAddressRE(country);
                if (!TextUtils.isEmpty(regex)) {
                    // Create a pattern from the regular expression
                    Pattern pattern = Pattern.compile(regex);
                    // Create a matcher with an input string
                    Matcher matcher = pattern.matcher(url);

                    if (matcher.find() && matcher.groupCount() >= 1) {
                        ret = matcher.group(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Get phone number from shortened URL
     */
    public static String extractShortUrlPhone(String country, String url) {
        // Same lookup with the phone expression; returns group 1 of the first match, or an empty
        // string on no match or failure.
        String ret = "";
        try {
            SDMPOIShareRE expression = SDMAppDataUtil.getInstance().getContentsPOIShareExpression();
            if (expression != null) {
                String regex = expression.getShortUrlPhoneRE(country);
                if (!TextUtils.isEmpty(regex)) {
                    // Create a pattern from the regular expression
                    Pattern pattern = Pattern.compile(regex);
                    // Create a matcher with an input string
                    Matcher matcher = pattern.matcher(url);

                    if (matcher.find() && matcher.groupCount() >= 1) {
                        ret = matcher.group(1);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Looks up a country name in a JSON mapping asset, reading and parsing the whole file on each
     * call. A name absent from the mapping throws JSONException, which is printed and gives null.
     */
    public static String getMappedCountryName(final String countryName) {
        try {
            String jsonContent = AppUtils.readAssetText(SDMApplication.getInstance(), "appdata/MME_CountryMapping.json");
            JSONObject jsonObject = new JSONObject(jsonContent);
            // getString also returns a non-string value as its text.
            return jsonObject.getString(countryName);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Empty string for null or an unhandled type; a favorite without place mark info also gives an
     * empty string.
     */
    public static String getDisplayName(Object poiItem) {
        String ret = "";

        if (poiItem != null) {
            if (poiItem instanceof SDMDealerModel) {
                ret = ((SDMDealerModel) poiItem).getName();
            } else if (poiItem instanceof SDMFavoritePOIModel) {
                SDMFavoritePOIModel annPoi = (SDMFavoritePOIModel) poiItem;
                if (annPoi.getPoiInfo() != null) {
                    ret = annPoi.getPoiInfo().getName();
                }
            } else if (poiItem instanceof SDMGooglePOIModel) {
                ret = ((SDMGooglePOIModel) poiItem).getName();
            } else if (poiItem instanceof SDMChargeStationModel) {
                ret = ((SDMChargeStationModel) poiItem).getName();
            } else if (poiItem instanceof SDMCPChargeStationModel) {
                ret = ((SDMCPChargeStationModel) poiItem).getName();
            }
        }

        return ret;
    }

    /**
     * Returns each model's own formatted id; remote-charge stations use their raw id and favorites
     * their POI id. Null for unhandled types or a favorite without place mark info.
     */
    public static String getFormatId(Object poiItem) {
        String formatedId = null;

        if (poiItem instanceof SDMDealerModel) {
            formatedId = ((SDMDealerModel) poiItem).getFormatId();
        } else if (poiItem instanceof SDMFavoritePOIModel) {
            SDMFavoritePOIModel annPoi = (SDMFavoritePOIModel) poiItem;
            if (annPoi.getPoiInfo() != null) {
                formatedId = annPoi.getPoiInfo().getPoiId();
            }
        } else if (poiItem instanceof SDMGooglePOIModel) {
            formatedId = ((SDMGooglePOIModel) poiItem).getFormatPlace_id();
        } else if (poiItem instanceof SDMChargeStationModel) {
            formatedId = ((SDMChargeStationModel) poiItem).getFormatId();
        } else if (poiItem instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) poiItem;
            formatedId = cpStationModel.getId();
        }

        return formatedId;
    }

    /**
     * Phone number per model type; remote-charge stations take it from their hotline. Null when
     * unavailable or for an unhandled type.
     */
    public static String getPhoneNumber(Object poiItem) {
        String phoneNumber = null;

        if (poiItem instanceof SDMDealerModel) {
            phoneNumber = ((SDMDealerModel) poiItem).getPhone();
        } else {
            if (poiItem instanceof SDMFavoritePOIModel) {
                SDMFavoritePOIModel annPoi = (SDMFavoritePOIModel) poiItem;
                if (annPoi.getPoiInfo() != null && annPoi.getPoiInfo().getOtherInformationModel() != null) {
                    phoneNumber = annPoi.getPoiInfo().getOtherInformationModel().getPhone();
                }
            } else if (poiItem instanceof SDMGooglePOIModel) {
                phoneNumber = ((SDMGooglePOIModel) poiItem).getFormatted_phone_number();
            } else if (poiItem instanceof SDMChargeStationModel) {
                phoneNumber = ((SDMChargeStationModel) poiItem).getPhoneNumber();
            } else if (poiItem instanceof SDMCPChargeStationModel) {
                final SDMCPChargeStationModel cpStationModel = (SDMCPChargeStationModel) poiItem;
                if (cpStationModel.getHotline() != null) {
                    phoneNumber = cpStationModel.getHotline().getPhone();
                }
            }
        }

        return phoneNumber;
    }

    /**
     * Google place counterpart of the station sorts: it sorts the given list in place by distance
     * from the user and returns the same list.
     */
    public static List<SDMGooglePOIModel> sortGooglePoisByDistance(final Location userLocation, List<SDMGooglePOIModel> results) {
        // A zero latitude or longitude counts as no fix, and the list is returned unsorted.
        if (userLocation == null || userLocation.getLatitude() == 0 || userLocation.getLongitude() == 0) {
            return results;
        }

        results.sort((lhs, rhs) -> {
            try {
                if (lhs != null && lhs.getGeometry() != null && rhs != null && rhs.getGeometry() != null) {
                    double lat1 = lhs.getGeometry().getLat();
                    double long1 = lhs.getGeometry().getLng();

                    double lat2 = rhs.getGeometry().getLat();
                    double long2 = rhs.getGeometry().getLng();

                    double fence1Distance = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), lat1, long1);
                    double fence2Distance = LocationUtil.haversineDistanceKm(userLocation.getLatitude(), userLocation.getLongitude(), lat2, long2);

                    // Distances are compared as doubles. A null element or a missing geometry
                    // returns 0 and leaves that pair where it is.
                    return Double.compare(fence1Distance, fence2Distance);
                }
            } catch (Exception e) {
                LogUtil.debug(TAG, "sortGooglePOIList", e);
            }
            return 0;
        });

        return results;
    }

    public static String extractCoordinatesPath(String fullUrl) {
        // Regular expression to match the path part before the query
        String regex = "/([^/]+)/@([0-9.\\-]+),([0-9.\\-]+),[0-9]+z";

        // Compile the regex pattern
        Pattern pattern = Pattern.compile(regex);
        // The zoom must be an integer directly before "z", so ",15.5z" does not match and gives an
        // empty string. fullUrl must be non-null.
        Matcher matcher = pattern.matcher(fullUrl);

        // If the regex pattern is found
        if (matcher.find()) {
            // Extract the matched part (i.e., the path part)
            return matcher.group();
        } else {
            return "";
        }
    }

    /**
     * The car position as stored in the app's dealer-shaped car info; null when there is no car
     * info or no position.
     */
    public static Location getMyCarLocation() {
        final SDMDealerModel myCarDealer = SDMAppDataUtil.getInstance().getMyCarLocationInfo();
        if (myCarDealer != null && myCarDealer.getDealerLocation() != null) {
            return myCarDealer.getDealerLocation();
        }
        return null;
    }

    /**
     * Car location first, otherwise the device location, which may be null. Unlike
     * getBestLocation, it checks no permission and shows no dialog.
     */
    public static Location getCurrentOrCarLocation() {
        final Location myCarLoc = getMyCarLocation();
        final Location currentLoc = SDMAppDataUtil.getInstance().getCurrentLocation();
        if (myCarLoc != null) {
            return myCarLoc;
        }
        return currentLoc;
    }
}
