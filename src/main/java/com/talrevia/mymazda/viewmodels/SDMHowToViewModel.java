/*
 * Fetches how-to content through one HowToService instance, turning each method's arguments into a
 * query map. Two calls pass the caller's callback straight to the service; the model-year call
 * wraps it so a successful response is also saved in the app store before the caller sees it. Keys
 * with null values can still be put in the map, so how such values are sent is left to the
 * service.
 */
package com.talrevia.mymazda.viewmodels;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;
import app.network.service.HowToService;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToTypeResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Responsible for how-to retrieval
 */

public class SDMHowToViewModel extends SDMBaseViewModel {

    private final HowToService howToApi = new HowToService();

    public SDMHowToViewModel(FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    /**
     * Sends both values as given, "type" and the part number as "id", with no empty checks, and
     * passes the callback through unchanged.
     */
    public void getHowToType(String type, String partNumber, final ApiCallback<SDMHowToTypeResponse> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("type", type);
        urlMap.put("id", partNumber);

        howToApi.fetchHowToTypes(urlMap, apiCallback);
    }

    /**
     * Year and model are left out of the query when null or empty, while "trim" is always put,
     * even when it is null or empty.
     */
    public void getHowTo2014q2(String year, String model, String trim, final ApiCallback<SDMHowTo2014q2Response> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        if (!TextUtils.isEmpty(year)) {
            urlMap.put("year", year);
        }

        if (!TextUtils.isEmpty(model)) {
            urlMap.put("model", model);
        }

        urlMap.put("trim", trim);

        howToApi.fetchHowTo2014Q2(urlMap, new ApiCallback<SDMHowTo2014q2Response>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (apiCallback != null) {
                    apiCallback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMHowTo2014q2Response response) {
                super.onSuccess(response);
                // The response is saved in the app store only when a callback is present and the
                // response is non-null; with a null callback nothing is stored.
                if (apiCallback != null) {

                    if (response != null)
                        SDMAppDataUtil.getInstance().setHowTo2014q2Response(response);

                    apiCallback.onSuccess(response);
                }
            }
        });
    }

    /**
     * All three keys are always put, whatever their values, and results go straight to the caller.
     */
    public void searchHowTo(String year, String model, final String squery, final ApiCallback<SDMHowTo2014q2Response> apiCallback) {
        Map<String, String> urlMap = new HashMap<>();
        urlMap.put("year", year);
        urlMap.put("model", model);
        urlMap.put("squery", squery);

        howToApi.fetchHowToCompact(urlMap, apiCallback);
    }
}
