/*
 * Passes the fetched driver list to the fragment's loadDriverList: the server's sorted list on
 * success, or null when the response itself is null.
 */
package app.myvehicle;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverInfo;
import com.talrevia.mymazda.models.cv.remote.SDMRemoteDriverListResponse;

import java.util.List;

class DriverListCallback extends BaseFragment.ResponseCallback<SDMRemoteDriverListResponse> {
    final MyVehicleFragment fragment;

    DriverListCallback(MyVehicleFragment fragment) {
        fragment.super();
        this.fragment = fragment;
    }

    @Override
    public void onApiError(SDMCommonError commonError) {
        super.onApiError(commonError);
        // Passing null after an API error still runs the message merge, and that merge is what
        // dismisses the progress shown by refreshVehicleData.
        fragment.loadDriverList(null);
    }

    @Override
    public void onSuccess(SDMRemoteDriverListResponse driverInfoListResponse) {
        List<SDMRemoteDriverInfo> allDrivers = driverInfoListResponse != null ? driverInfoListResponse.getSortDriverList() : null;
        fragment.loadDriverList(allDrivers);
    }
}
