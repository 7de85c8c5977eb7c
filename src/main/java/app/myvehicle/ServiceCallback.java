/*
 * Stores the service model returned for the fragment's current vehicle on that vehicle and writes
 * the vehicle into the shared user vehicle list. An API error changes nothing, so a later refresh
 * for a primary driver asks again.
 */
package app.myvehicle;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.vehicle.SDMServiceResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class ServiceCallback extends BaseFragment.ResponseCallback<SDMServiceResponse> {
    final MyVehicleFragment fragment;

    ServiceCallback(MyVehicleFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(SDMServiceResponse serviceResponse) {
        fragment.vehicle.setAvailableService(serviceResponse.getServiceModel());
        SDMAppDataUtil.getInstance().updateUserVehicleList(fragment.vehicle);
    }

    @Override
    public void onApiError(SDMCommonError commonError) {

    }
}
