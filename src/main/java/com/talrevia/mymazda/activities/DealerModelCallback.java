/*
 * Stores a fetched dealer in SDMAppDataUtil as the preferred dealer, the sales dealer, or both. It
 * then either writes a result code into the shared requestStatus or hands off to
 * handleDealerFailure. While requestStatus holds 0, the callback only records the outcome and does
 * not call back into the activity. The codes are 1 for a dealer, 2 for a null response and 3 for
 * an API error. With no status object, or a status that is no longer 0, handleDealerFailure gets
 * the caller's progress and refresh flags and callbacks.
 */
package com.talrevia.mymazda.activities;

import app.ui.DoneCallback;
import app.ui.RetryCallback;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerRequestCompleteStatusModel;
import com.talrevia.mymazda.models.cv.map.SDMPreferredDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class DealerModelCallback extends SDMBaseActivity.RemoteResponseCallback<SDMDealerModel> {

    final SDMBaseActivity activity;
    final boolean isSalesDealer;
    final SDMPreferredDealerModel preferredDealerModel;
    final SDMDealerRequestCompleteStatusModel requestStatus;
    final boolean showProgress;
    final boolean refreshDealer;
    final DoneCallback completeCallback;
    final RetryCallback retryCallback;

    DealerModelCallback(SDMBaseActivity activity, boolean isSalesDealer, SDMPreferredDealerModel preferredDealerModel,
                        SDMDealerRequestCompleteStatusModel requestStatus, boolean showProgress, boolean refreshDealer,
                        DoneCallback completeCallback, RetryCallback retryCallback) {
        activity.super();
        this.activity = activity;
        this.isSalesDealer = isSalesDealer;
        this.preferredDealerModel = preferredDealerModel;
        this.requestStatus = requestStatus;
        this.showProgress = showProgress;
        this.refreshDealer = refreshDealer;
        this.completeCallback = completeCallback;
        this.retryCallback = retryCallback;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        // A status of 0 means the request is still open. For example, 0 with an API error becomes
        // 3, and the activity is not called.
        if (requestStatus != null && requestStatus.getRequestCompleteStatus() == 0) {
            requestStatus.setRequestCompleteStatus(3);
        } else {
            activity.handleDealerFailure(showProgress, refreshDealer, error, completeCallback, retryCallback);
        }
    }

    @Override
    public void onSuccess(SDMDealerModel response) {
        if (response != null) {
            // For a sales-dealer request, the same dealer is stored as both preferred and sales
            // dealer.
            if (isSalesDealer) {
                SDMAppDataUtil.getInstance().setPreferredDealer(response);
                SDMAppDataUtil.getInstance().setSalesDealer(response);
            } else if (preferredDealerModel.getPreferredDealerType() != null &&
                    preferredDealerModel.getPreferredDealerType().equalsIgnoreCase("sales")) {
                SDMAppDataUtil.getInstance().setSalesDealer(response);
            } else {
                SDMAppDataUtil.getInstance().setPreferredDealer(response);
            }
        }
        if (requestStatus != null && requestStatus.getRequestCompleteStatus() == 0) {
            // The code is 1 when a dealer arrived and 2 when the body was null.
            requestStatus.setRequestCompleteStatus(response != null ? 1 : 2);
        } else {
            // On the success path the same handler as the error path runs, with a null error.
            activity.handleDealerFailure(showProgress, refreshDealer, null, completeCallback, retryCallback);
        }
    }
}
