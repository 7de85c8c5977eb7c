/*
 * Sends roadside assistance requests through one RoadsideService instance: submitting a request,
 * closing requests and looking up their status. Each method builds a request body or query map
 * from its arguments and passes the caller's callback through unchanged, so results and errors
 * reach the caller as the service delivers them, and nothing is stored in the app.
 */
package com.talrevia.mymazda.viewmodels;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;
import app.network.service.RoadsideService;

import com.talrevia.mymazda.models.roadside.SDMRoadsideCloseResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideRequestResponse;
import com.talrevia.mymazda.models.roadside.SDMRoadsideResponse;
import com.talrevia.mymazda.models.roadside.SDMRsaCloseRequest;
import com.talrevia.mymazda.models.roadside.SDMRsaSubmitRequest;

import java.util.HashMap;
import java.util.Map;

public class SDMRoadsideViewModel extends SDMBaseViewModel {

    private final RoadsideService roadsideApi = new RoadsideService();

    public SDMRoadsideViewModel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * The caller builds the whole submit body; it is sent unchanged.
     */
    public void submitRequest(final SDMRsaSubmitRequest requestBody, final ApiCallback<SDMRoadsideRequestResponse> apiCallback) {
        roadsideApi.submitRoadsideRequest(requestBody, apiCallback);
    }

    /**
     * The ids are sent as one string in the close request, with no splitting or checks here.
     */
    public void closeRequest(String requestIds, final ApiCallback<SDMRoadsideCloseResponse> apiCallback) {
        SDMRsaCloseRequest requestBody = new SDMRsaCloseRequest();
        requestBody.setRequestids(requestIds);
        roadsideApi.closeRoadsideRequest(requestBody, apiCallback);
    }

    /**
     * Looks up status by roadside reference number, sent as "rsarefno" through the service's
     * getRoadsideInfo.
     */
    public void getRoadsideStatus(String rsaReferenceNo, final ApiCallback<SDMRoadsideResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("rsarefno", rsaReferenceNo);
        roadsideApi.getRoadsideInfo(urlMap, apiCallback);
    }

    /**
     * Looks up roadside data by VIN, sent as "vin" through the service's getRoadsideStatus; both
     * lookups return the same response type.
     */
    public void getRoadsideByVin(String vin, final ApiCallback<SDMRoadsideResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("vin", vin);
        roadsideApi.getRoadsideStatus(urlMap, apiCallback);
    }
}
