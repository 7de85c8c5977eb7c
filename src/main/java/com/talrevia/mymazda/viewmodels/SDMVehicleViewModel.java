/*
 * Vehicle and service calls: each method builds a query map, calls ServiceApi, and for several
 * responses stores the result in the SDMAppDataUtil singleton before passing it on. Wrapping
 * methods override both ApiCallback handlers. Each handler first calls super, then caches or
 * adjusts the response, then forwards it to the caller. Pass-through methods hand the caller's
 * callback to ServiceApi unchanged. In every wrapper the caching sits inside the caller-callback
 * null check, so nothing is stored when no callback is given. An empty customer id falls back to
 * the one stored in the singleton.
 */
package com.talrevia.mymazda.viewmodels;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.network.ApiCallback;
import app.network.service.ServiceApi;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.home.SDMEgiftResponse;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;
import com.talrevia.mymazda.models.services.SDMDealerServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceRequest;
import com.talrevia.mymazda.models.services.SDMServiceTypesResponse;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoItem;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse;

import java.util.HashMap;
import java.util.Map;

public class SDMVehicleViewModel extends SDMBaseViewModel {

    /**
     * One ServiceApi per view model, created by whichever constructor is used.
     */
    private final ServiceApi vehicleApi;


    public SDMVehicleViewModel(Fragment frag) {
        super(frag);
        vehicleApi = new ServiceApi();
    }

    public SDMVehicleViewModel(FragmentActivity act) {
        super(act);
        vehicleApi = new ServiceApi();
    }

    /**
     * Get the Service Types
     *
     * @param callback api callback
     */
    public void getServiceTypes(ApiCallback<SDMServiceTypesResponse> callback) {
        // Each handler calls super first, so ApiCallback's own default handling runs before
        // anything is forwarded to the caller.
        vehicleApi.getServiceTypes(new ApiCallback<SDMServiceTypesResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMServiceTypesResponse response) {
                super.onSuccess(response);
                if (callback != null) {
                    if (response != null) {
                        // Only a non-null response is cached; a null response is still passed on
                        // to the caller.
                        SDMAppDataUtil.getInstance().setServiceTypeResponse(response);
                    }
                    callback.onSuccess(response);
                }
            }
        });
    }


    /**
     * Get the vehicle info
     *
     * @param vehicle  request - whole sdmuservehicleitem
     * @param callback api callback
     */
    public void getVehicleInfo(final SDMUserVehicleItem vehicle, ApiCallback<SDMUserVehicleItem> callback) {
        Map<String, String> params = new HashMap<>();
        // Only the VIN is sent. A null vehicle throws a NullPointerException here, before any
        // request is made.
        params.put("vin", vehicle.getVin());

        vehicleApi.getVehicleInfo(params, new ApiCallback<SDMVehicleInfoResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMVehicleInfoResponse response) {
                super.onSuccess(response);
                if (callback != null) {

                    if (response != null && response.getVehicle() != null) {
                        SDMVehicleInfoItem item = response.getVehicle();
                        // Merges the fetched info into the stored vehicle entry keyed by this VIN,
                        // passing null for the three other arguments.
                        SDMAppDataUtil.getInstance().updateUserVehicleList(vehicle.getVin(), null, null, item, null);
                    }
                    // The caller gets back the same vehicle object it passed in, not the response,
                    // and gets it even when the response or its vehicle was null.
                    callback.onSuccess(vehicle);
                }
            }
        });
    }


    /**
     * Submit service request
     *
     * @param request  service request param
     * @param callback api callback
     */
    public void submitServiceRequest(SDMServiceRequest request, ApiCallback<SDMBaseResponse> callback) {
        vehicleApi.submitServiceRequest(request, callback);
    }


    /**
     * Get the vehicle's recalls
     *
     * @param vin      vin number
     * @param callback api callback
     */
    public void getRecalls(final String vin, final ApiCallback<SDMRecallResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", vin);

        vehicleApi.getRecalls(params, new ApiCallback<SDMRecallResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMRecallResponse response) {
                super.onSuccess(response);
                if (callback != null) {
                    if (response != null) {
                        // Stamps the requested VIN onto the response so the caller can link the
                        // recalls to their vehicle.
                        response.setVin(vin);
                    }
                    callback.onSuccess(response);
                }
            }
        });
    }


    /**
     * Post the service form
     *
     * @param refId    ref id
     * @param vin      vin number
     * @param callback api callback
     */
    public void postServiceForm(String refId, String vin, ApiCallback<SDMBaseResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("refid", refId);
        params.put("vin", vin);
        vehicleApi.postServiceForm(params, callback);
    }


    /**
     * Get the vehicle's maintenance schedule
     *
     * @param year     year code
     * @param model    model code
     * @param style    driving habit
     * @param callback api callback
     */
    public void getSchedule(final String year, final String model, final String style, ApiCallback<SDMScheduleResponse> callback) {
        // The cached schedule is cleared before the request, so a failed or empty reply does not
        // leave a schedule from an earlier year, model or habit in place.
        SDMAppDataUtil.getInstance().setScheduleResponse(null);
        Map<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("model", model);
        // The style argument is sent under the key drivinghabit.
        params.put("drivinghabit", style);


        vehicleApi.getSchedule(params, new ApiCallback<SDMScheduleResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMScheduleResponse response) {
                super.onSuccess(response);
                if (callback != null) {

                    // Only a response that carries a maintenance schedule is cached. Otherwise the
                    // cache stays null from the reset above, while the caller still gets the
                    // response.
                    if (response != null && response.getMaintenanceschedule() != null) {
                        SDMAppDataUtil.getInstance().setScheduleResponse(response);
                    }

                    callback.onSuccess(response);
                }
            }
        });
    }



    /**
     * Get the codes with trims
     *
     * @param callback api callback
     */
    public void getCodesWithTrims(ApiCallback<SDMCodesWithTrimsResponse> callback) {

        vehicleApi.getCodesWithTrims(new ApiCallback<SDMCodesWithTrimsResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMCodesWithTrimsResponse response) {
                super.onSuccess(response);
                if (callback != null) {

                    if (response != null) {
                        // A non-null response replaces the stored codes-with-trims data before the
                        // caller is told.
                        SDMAppDataUtil.getInstance().setCodesWithTrimsResponse(response);
                    }

                    callback.onSuccess(response);
                }
            }
        });
    }


    /**
     * Update the service request
     *
     * @param request  service request param
     * @param callback api callback
     */
    public void updateServiceRequest(SDMServiceRequest request, ApiCallback<SDMBaseResponse> callback) {
        vehicleApi.updateServiceRequest(request, callback);

    }


    /**
     * Get the vehicle's egifts
     *
     * @param vin      vin number
     * @param callback api callback
     */
    public void getEgifts(final String vin, ApiCallback<SDMEgiftResponse> callback) {
        Map<String, String> params = new HashMap<>();
        // The custid here always comes from the singleton, unlike the history methods, which
        // accept an id from the caller.
        params.put("custid", SDMAppDataUtil.getInstance().getCustId());
        params.put("vin", vin);

        vehicleApi.getEgifts(params, callback);

    }


    /**
     * Get the vehicle's dealer service history
     *
     * @param vin      vin
     * @param callback api callback
     */
    public void getDealerServiceHistory(String custId, String vin, final ApiCallback<SDMDealerServiceHistoryResponse> callback) {

        // An empty or null custId falls back to the stored one. For example,
        // getDealerServiceHistory("", vin, cb) sends the singleton's customer id with that VIN.
        if (TextUtils.isEmpty(custId)) {
            custId = SDMAppDataUtil.getInstance().getCustId();
        }

        Map<String, String> params = new HashMap<>();
        params.put("custid", custId);
        params.put("vin", vin);


        vehicleApi.getDealerServiceHistory(params, new ApiCallback<SDMDealerServiceHistoryResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMDealerServiceHistoryResponse response) {
                super.onSuccess(response);
                if (callback != null) {
                    // The response is passed on without caching, unlike getServiceHistory.
                    callback.onSuccess(response);
                }
            }
        });
    }


    public void fetchVehicleInfo(String vin, ApiCallback<SDMVehicleInfoResponse> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("vin", vin);

        // Unlike getVehicleInfo, the raw response goes to the caller and nothing is merged into
        // the stored vehicle list.
        vehicleApi.getVehicleInfo(params, callback);
    }


    /**
     * Get the vehicle's service history
     *
     * @param callback api callback
     */
    public void getServiceHistory(String custId, String vin, ApiCallback<SDMServiceHistoryResponse> callback) {

        // Same fallback as getDealerServiceHistory: an empty id is replaced by the stored customer
        // id.
        if (TextUtils.isEmpty(custId)) {
            custId = SDMAppDataUtil.getInstance().getCustId();
        }

        Map<String, String> params = new HashMap<>();
        params.put("custid", custId);
        params.put("vin", vin);

        vehicleApi.getServiceHistory(params, new ApiCallback<SDMServiceHistoryResponse>() {
            @Override
            public void onApiError(SDMCommonError error) {
                super.onApiError(error);
                if (callback != null) {
                    callback.onApiError(error);
                }
            }

            @Override
            public void onSuccess(SDMServiceHistoryResponse response) {
                super.onSuccess(response);
                if (callback != null) {
                    if (response != null) {
                        // A non-null response replaces the cached service history before the
                        // caller is told.
                        SDMAppDataUtil.getInstance().setServiceHistoryResponse(response);
                    }
                    callback.onSuccess(response);
                }
            }
        });
    }

}
