/*
 * Vehicle and service-history calls, each a thin wrapper that builds a VehicleApi service through
 * a BaseApi factory and pipes the reply through decodeEncryptedResponse. Map-based calls pass the
 * same map to createServiceWithParams for signing and to encodeParams for the request data.
 * Object-based calls pass one SDMServiceRequest to createServiceWithBody and encodeRequestBody.
 * Network work and decryption run on an io thread, and the callback gets the result on the Android
 * main thread. Every call depends on the encryption and sign keys already stored in
 * SDMAppDataUtil.
 */
package app.network.service;

import app.network.ApiCallback;
import app.network.api.VehicleApi;

import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.home.SDMEgiftResponse;
import com.talrevia.mymazda.models.howto.SDMCodesWithTrimsResponse;
import com.talrevia.mymazda.models.recall.SDMRecallResponse;
import com.talrevia.mymazda.models.schedule.SDMScheduleResponse;
import com.talrevia.mymazda.models.services.SDMDealerServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceHistoryResponse;
import com.talrevia.mymazda.models.services.SDMServiceRequest;
import com.talrevia.mymazda.models.services.SDMServiceTypesResponse;
import com.talrevia.mymazda.models.vehicle.SDMVehicleInfoResponse;

import io.reactivex.functions.Function;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class ServiceApi extends BaseApi {

    /**
     * Decrypts the maintenance schedule into SDMScheduleResponse; an empty payload yields an
     * instance holding only the envelope fields.
     */
    public void getSchedule(Map<String, String> params, ApiCallback<SDMScheduleResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getVehicleMaintenanceScheduleByModel(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMScheduleResponse>) response -> decodeEncryptedResponse(response, SDMScheduleResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Recall alerts go through the same signed-params flow, decoded into SDMRecallResponse.
     */
    public void getRecalls(Map<String, String> params, ApiCallback<SDMRecallResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getRecallAlert(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMRecallResponse>) response -> decodeEncryptedResponse(response, SDMRecallResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Sends the encoded params through VehicleApi.deleteUserServiceHistory and decodes only the
     * base envelope.
     */
    public void postServiceForm(Map<String, String> params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).deleteUserServiceHistory(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * No request data: an empty map is signed, and the endpoint takes no encoded argument.
     */
    public void getServiceTypes(ApiCallback<SDMServiceTypesResponse> callback) {
        createServiceWithParams(VehicleApi.class, new HashMap<>()).getServiceTypes()
                .map((Function<SDMBaseResponse, SDMServiceTypesResponse>) response -> decodeEncryptedResponse(response, SDMServiceTypesResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * User service history goes through the same signed-params flow, decoded into
     * SDMServiceHistoryResponse.
     */
    public void getServiceHistory(Map<String, String> params, ApiCallback<SDMServiceHistoryResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getUserServiceHistory(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMServiceHistoryResponse>) response -> decodeEncryptedResponse(response, SDMServiceHistoryResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The SDMServiceRequest is signed as encrypted JSON and sent as a text/plain body through
     * updateUserServiceHistory.
     */
    public void submitServiceRequest(SDMServiceRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(VehicleApi.class, params).updateUserServiceHistory(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * E-gift data goes through the same signed-params flow, decoded into SDMEgiftResponse.
     */
    public void getEgifts(Map<String, String> params, ApiCallback<SDMEgiftResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getUserEgifts(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMEgiftResponse>) response -> decodeEncryptedResponse(response, SDMEgiftResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Dealer-side history uses its own response type, SDMDealerServiceHistoryResponse, but the
     * same signing and decoding.
     */
    public void getDealerServiceHistory(Map<String, String> params, ApiCallback<SDMDealerServiceHistoryResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getDealerServiceHistory(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMDealerServiceHistoryResponse>) response -> decodeEncryptedResponse(response, SDMDealerServiceHistoryResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Like getServiceTypes, this signs an empty map and sends no encoded argument.
     */
    public void getCodesWithTrims(ApiCallback<SDMCodesWithTrimsResponse> callback) {
        createServiceWithParams(VehicleApi.class, new HashMap<>()).getVehicleCodeWithTrims()
                .map((Function<SDMBaseResponse, SDMCodesWithTrimsResponse>) response -> decodeEncryptedResponse(response, SDMCodesWithTrimsResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * The same body flow as submitServiceRequest, sent through uploadUserServiceHistory.
     */
    public void updateServiceRequest(SDMServiceRequest params, ApiCallback<SDMBaseResponse> callback) {
        createServiceWithBody(VehicleApi.class, params).uploadUserServiceHistory(encodeRequestBody(params))
                .map((Function<SDMBaseResponse, SDMBaseResponse>) response -> decodeEncryptedResponse(response, SDMBaseResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    /**
     * Vehicle info is looked up by params and decoded into SDMVehicleInfoResponse.
     */
    public void getVehicleInfo(Map<String, String> params, ApiCallback<SDMVehicleInfoResponse> callback) {
        createServiceWithParams(VehicleApi.class, params).getVehicleInfoByParams(encodeParams(params))
                .map((Function<SDMBaseResponse, SDMVehicleInfoResponse>) response -> decodeEncryptedResponse(response, SDMVehicleInfoResponse.class))
                .subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

}
