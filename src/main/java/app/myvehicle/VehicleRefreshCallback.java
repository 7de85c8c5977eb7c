/*
 * On a successful status request, replaces the fragment's vehicle with the copy held in shared app
 * data under the same VIN. Nothing is redrawn, so only later reads of vehicle see the new object,
 * and errors are ignored.
 */
package app.myvehicle;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMRequestCompleteStatusModel;

class VehicleRefreshCallback extends BaseFragment.ResponseCallback<SDMRequestCompleteStatusModel> {
    final MyVehicleFragment fragment;

    VehicleRefreshCallback(MyVehicleFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onApiError(SDMCommonError commonError) {

    }

    @Override
    public void onSuccess(SDMRequestCompleteStatusModel requestCompleteStatusModel) {
        //update vehicle

        fragment.vehicle = SDMAppDataUtil.getInstance().filterVehicleByVin(fragment.vehicle.getVin());
    }
}
