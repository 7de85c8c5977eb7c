/*
 * Receives the home-alert inbox list requested by fetchHomeAlerts. It stores the list in
 * SDMInboxDataUtil, redraws the pager and, when a listener is set, calls remoteListener.onCancel.
 */
package app.events;

import android.text.TextUtils;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.HttpCodeEnum;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxListResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMInboxDataUtil;

class InboxListCallback extends BaseFragment.ResponseCallback<SDMInboxListResponse> {
    final GeneralRemoteFragment owner;

    InboxListCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // Only a refresh-token or access-token error, while an access token is present, opens the
        // session-timeout dialog. Its confirm button logs out through SessionTimeoutListener.
        // Other errors are dropped without base handling.
        if (!TextUtils.isEmpty(SDMAppDataUtil.getInstance().getAccessToken()) && error != null) {
            if (error.getErrorCode() == HttpCodeEnum.REFRESH_TOKEN_ERROR.errorCode()
                    || error.getErrorCode() == HttpCodeEnum.ACCESS_TOKEN_ERROR.errorCode()) {
                owner.showDialogByIds(R.string.app_dg_til_session_time_out,
                        R.string.app_dg_ctn_session_time_out,
                        R.string.app_ok, 0, new SessionTimeoutListener(this));
            }
        }
    }

    @Override
    public void onSuccess(SDMInboxListResponse response) {
        SDMInboxDataUtil.getInstance().setInboxHomeAlertList(response.getInboxInfos());
        owner.refreshNotifications();

        if (owner.remoteListener != null) {
            owner.remoteListener.onCancel();
        }
    }
}
