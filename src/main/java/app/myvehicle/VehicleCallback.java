/*
 * Finishes validateAndOpenVehicle. Whether the vehicle-info request succeeds or fails, it opens
 * the vehicle home for the item captured at construction, not for the object in the response.
 */
package app.myvehicle;

import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.base.SDMCommonError;

class VehicleCallback extends BaseFragment.ResponseCallback<SDMUserVehicleItem> {
    final MyVehicleFragment fragment;
    final SDMUserVehicleItem item;

    VehicleCallback(MyVehicleFragment fragment, SDMUserVehicleItem item) {
        fragment.super();
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onSuccess(SDMUserVehicleItem userVehicleItem) {
        fragment.openVehicleDetail(item);
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        fragment.openVehicleDetail(item);
    }
}
