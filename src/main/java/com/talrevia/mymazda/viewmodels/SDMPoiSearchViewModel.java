/*
 * Builds requests for point-of-interest search and public charging through one ChargingService
 * instance: charge-station search, place autocomplete, text and nearby place search, place and
 * station details, and the charging user's account, VIN check and charge sessions. Location-based
 * calls format a Location or latitude/longitude into "lat,lon" and, for place search, a reversed
 * "lon,lat" proximity value. Charge-station search adds filters from the stored filter model and
 * contents only when the charge point feature flag is on. Several calls read the internal user id
 * or the selected vehicle from SDMAppDataUtil, and some wrap the callback to write the session
 * timestamp, user status or charge session back into that store.
 */
package com.talrevia.mymazda.viewmodels;

import android.location.Location;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.LocaleUtils;
import app.address.VehicleHelper;
import app.network.ApiCallback;
import app.network.service.ChargingService;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.cv.map.SDMCPChargeStatusResponse;
import com.talrevia.mymazda.models.cv.map.SDMCPStartSessionRequest;
import com.talrevia.mymazda.models.cv.map.SDMCPStopSessionRequest;
import com.talrevia.mymazda.models.cv.map.SDMCPUserStatusResponse;
import com.talrevia.mymazda.models.cv.profile.SDMGetUserInfoRequest;
import com.talrevia.mymazda.models.cv.vehicle.SDMValidateVinRequest;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPFilterModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationResponse;
import com.talrevia.mymazda.models.googleplace.SDMGoogleAutoCompleteResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIDetailResponse;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIResponse;
import com.talrevia.mymazda.models.googleplace.SDMMJOChargeStationDetailResponse;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 *  Responsible for PoI (point of interest)
 */

public class SDMPoiSearchViewModel extends SDMBaseViewModel {

    private final ChargingService poiApi = new ChargingService();

    public SDMPoiSearchViewModel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The location is sent as "lat,lon" with each part formatted by LocationUtil; all other keys
     * depend on the feature flag and the stored filter model.
     */
    public void getChargeStations(double silentLocationLat, double silentLocationLon, final ApiCallback<SDMChargeStationResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();

        String coordinate = LocationUtil.formatCoordinate(silentLocationLat) + "," + LocationUtil.formatCoordinate(silentLocationLon);

        urlMap.put("location", coordinate);

        // With the flag off only "location" is sent; no radius, availability or connector filters
        // are added.
        if (FeatureFlags.isChargePointEnabled()) {
            SDMCPFilterModel cpFilterModel = SDMAppDataUtil.getInstance().getCpFilterModel();
            if (cpFilterModel != null) {

                // Meters per kilometer or per mile
                double searchRadiusMultiplier = VehicleHelper.isKilometerUnit() ? 1000.f : 1609.f;
                // The product is cast to int, so fractions are truncated: a radius of 10 becomes
                // 10000 in kilometer units and 16090 in mile units, and a radius of 2.5 miles
                // gives 4022.5, sent as 4022.
                int radius = (int)(searchRadiusMultiplier*cpFilterModel.getRadius());

                // Radius to string
                urlMap.put("radius", String.valueOf(radius));

                // Each boolean filter adds its key only when true, so an unset filter is left out
                // instead of being sent as "0".
                if (cpFilterModel.isAvailable()) {
                    urlMap.put("available", "1");
                }

                if (cpFilterModel.isRemoteCharge()) {
                    urlMap.put("remotecharge", "1");
                }

                if (cpFilterModel.isFreePrice()) {
                    urlMap.put("freeprice", "1");
                }

                if (cpFilterModel.isFastChargeSpeed()) {
                    // The fast-speed filter sends the fixed value "3" for "chargespeed".
                    urlMap.put("chargespeed", "3");
                }
            }

            // When there is no filter model or the Mazda-connector option is on, connector types
            // come from the stored contents response; otherwise they come from the filter model's
            // own connector type, and in both branches nothing is sent when the value is empty.
            if (cpFilterModel == null || cpFilterModel.isMazdaConnector()) {
                // Get connectors
                SDMContentsResponse contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
                if (contentsResponse != null && contentsResponse.getCpProperties() != null) {
                    String connectorTypes = contentsResponse.getCpProperties().getMazdaSupportConnectors();
                    if (!TextUtils.isEmpty(connectorTypes)) {
                        urlMap.put("connectortype", connectorTypes);
                    }
                }
            } else {
                // Check if user does not toggle connector filter
                if(cpFilterModel != null && !TextUtils.isEmpty(cpFilterModel.getConnectorType())) {
                    String connectorTypes = cpFilterModel.getConnectorType();
                    urlMap.put("connectortype", connectorTypes);
                }
            }
        }

        poiApi.getChargeStations(urlMap, apiCallback);
    }


    /**
     * A null location sends empty strings for "location" and "proximity" rather than leaving the
     * keys out; proximity reverses the order, so latitude 35.1 and longitude 139.2 give
     * "35.1,139.2" and "139.2,35.1" (digits as formatted by LocationUtil).
     */
    public void autoCompletePlaces(final Location location, final String input, final ApiCallback<SDMGoogleAutoCompleteResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        String coordinate = "";
        String proximity = "";

        if (location != null) {
            coordinate = LocationUtil.formatCoordinate(location.getLatitude()) + "," + LocationUtil.formatCoordinate(location.getLongitude());
            proximity = LocationUtil.formatCoordinate(location.getLongitude()) + "," + LocationUtil.formatCoordinate(location.getLatitude());
        }

        urlMap.put("location", coordinate);
        urlMap.put("proximity", proximity);
        urlMap.put("input", input);
        urlMap.put("language", LocaleUtils.getLanguage());

        poiApi.searchPlaces(urlMap, apiCallback);
    }

    /**
     * The request carries only the internal user id from the app store; the response goes straight
     * to the caller.
     */
    public void getUserInfo(final ApiCallback<SDMBaseResponse> apiCallback) {
        final SDMGetUserInfoRequest requestBody = new SDMGetUserInfoRequest();
        requestBody.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        poiApi.getUserInfo(requestBody, apiCallback);
    }

    /**
     * Writes the internal user id into the caller's request object before sending, so the passed
     * request is changed.
     */
    public void startChargeSession(SDMCPStartSessionRequest request, final ApiCallback<SDMBaseResponse> apiCallback) {

        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());

        poiApi.startChargingSession(request, new ApiCallback<SDMBaseResponse>() {
            @Override
            public void onSuccess(SDMBaseResponse response) {
                super.onSuccess(response);
                // Records the local time in epoch milliseconds when the session start succeeded,
                // before the caller's callback runs, so the callback can read it from the store.
                SDMAppDataUtil.getInstance().setStartSessionTimestamp((new Date()).getTime());
                if (apiCallback != null) {
                    apiCallback.onSuccess(response);
                }
            }

            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }
        });
    }

    /**
     * The station id is sent as "stationid" unchanged and the response is passed straight through.
     */
    public void getChargeStationDetail(final String stationId, final ApiCallback<SDMMJOChargeStationDetailResponse> apiCallback) {
        final Map<String, String> urlMap = new HashMap<>();
        urlMap.put("stationid", stationId);
        poiApi.getChargeStationDetail(urlMap, apiCallback);
    }

    /**
     * When a user status is already stored and no refresh is forced, no request is made and the
     * caller gets a new empty SDMBaseResponse, not the status itself, so callers must read the
     * status from the store.
     */
    public void fetchUserStatus(boolean isForceRefresh, final ApiCallback<SDMBaseResponse> apiCallback) {
        // Get Charge user status
        if (SDMAppDataUtil.getInstance().getCpUserStatus() != null && !isForceRefresh) {
            if (apiCallback != null) {
                apiCallback.onSuccess(new SDMBaseResponse());
            }
        } else {
            final SDMGetUserInfoRequest requestBody = new SDMGetUserInfoRequest();
            requestBody.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
            poiApi.getChargingUserStatus(requestBody, new ApiCallback<SDMCPUserStatusResponse>() {
                @Override
                public void onApiError(SDMCommonError error) {
                    super.onApiError(error);
                    if (apiCallback != null) {
                        apiCallback.onApiError(error);
                    }
                }

                @Override
                public void onSuccess(SDMCPUserStatusResponse response) {
                    super.onSuccess(response);
                    // A non-null response replaces the stored status, which is what lets later
                    // calls without forced refresh take the cached branch.
                    if (response != null) {
                        SDMAppDataUtil.getInstance().setCpUserStatus(response.getUserStatus());
                    }
                    if (apiCallback != null) {
                        // Return API result
                        apiCallback.onSuccess(response);
                    }
                }
            });
        }
    }

    /**
     * Same location and proximity format as autocomplete, but the text goes under "query" instead
     * of "input"; a null location again sends empty strings.
     */
    public void searchPlaces(Location location, String query, final ApiCallback<SDMGooglePOIResponse> apiCallback) {
        String coordinate = "";
        String proximity = "";
        if (location != null) {
            // Get lat and long to search
            coordinate = LocationUtil.formatCoordinate(location.getLatitude()) + "," + LocationUtil.formatCoordinate(location.getLongitude());
            proximity = LocationUtil.formatCoordinate(location.getLongitude()) + "," + LocationUtil.formatCoordinate(location.getLatitude());
        }

        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("location", coordinate);
        urlMap.put("proximity", proximity);
        urlMap.put("query", query);
        urlMap.put("language", LocaleUtils.getLanguage());

        poiApi.getGooglePlaces(urlMap, apiCallback);
    }

    /**
     * Reads the selected vehicle from the store and calls getVin on it without a null check, so a
     * vehicle must be selected before this is called.
     */
    public void validateVin(final ApiCallback<SDMCPChargeStatusResponse> apiCallback) {
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        SDMValidateVinRequest request = new SDMValidateVinRequest();
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        // The VIN is sent in the form returned by VehicleHelper.formatVinForDisplay, not the raw
        // stored value.
        request.setVin(VehicleHelper.formatVinForDisplay(vehicle.getVin()));
        poiApi.validateVin(request, new ApiCallback<SDMCPChargeStatusResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMCPChargeStatusResponse response) {
                super.onSuccess(response);
                if (response != null) {
                    // A non-null response replaces the stored charge session with the one
                    // returned, before the caller is told.
                    SDMAppDataUtil.getInstance().setCpChargeSession(response.getChargeSession());
                }
                if (apiCallback != null) {
                    apiCallback.onSuccess(response);
                }
            }
        });

    }

    /**
     * Sends the place id with the current language from LocaleUtils; the response goes straight to
     * the caller.
     */
    public void getPlaceDetail(final String placeId, final ApiCallback<SDMGooglePOIDetailResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("placeid", placeId);
        urlMap.put("language", LocaleUtils.getLanguage());

        poiApi.getPlaceDetail(urlMap, apiCallback);
    }

    /**
     * Builds the same keys as searchPlaces, with the input sent as "query", but calls the
     * nearby-places endpoint.
     */
    public void searchPlacesNearby(Location location, String input, final ApiCallback<SDMGooglePOIResponse> apiCallback) {
        String coordinate = "";
        String proximity = "";


        if (location != null) {
            coordinate = LocationUtil.formatCoordinate(location.getLatitude()) + "," + LocationUtil.formatCoordinate(location.getLongitude());
            proximity = LocationUtil.formatCoordinate(location.getLongitude()) + "," + LocationUtil.formatCoordinate(location.getLatitude());
        }

        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("location", coordinate);
        urlMap.put("proximity", proximity);
        urlMap.put("query", input);
        urlMap.put("language", LocaleUtils.getLanguage());

        poiApi.getNearbyPlaces(urlMap, new ApiCallback<SDMGooglePOIResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                // Errors are never passed on: the callback always gets onSuccess, with an empty
                // response on failure, so callers cannot tell a failure from no results.
                if (apiCallback != null) {
                    // Always provide a response (even if it fails)
                    apiCallback.onSuccess(new SDMGooglePOIResponse());
                }
            }

            @Override
            public void onSuccess(SDMGooglePOIResponse response) {
                super.onSuccess(response);
                if (apiCallback != null) {
                    apiCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * The request holds the stored internal user id and the given session id; the response is
     * passed straight to the caller.
     */
    public void stopChargeSession(String sessionId, final ApiCallback<SDMBaseResponse> apiCallback) {

        SDMCPStopSessionRequest request = new SDMCPStopSessionRequest();
        request.setInternaluserid(SDMAppDataUtil.getInstance().getInternalUserId());
        request.setSessionid(sessionId);

        poiApi.stopChargingSession(request, apiCallback);
    }
}
