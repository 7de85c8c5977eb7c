/*
 * Turns a preferred-dealer lookup into one of three outcomes. It calls handleDealerSuccess with
 * either a dealer list or distributor and dealer codes, completes directly for a sub-dealer when
 * allowed, or fails. Failure follows one pattern throughout. With showProgress, handleFailure runs
 * with the retry callback; without it, the retry callback is called directly, or nothing happens
 * if it is null. The market flag decides what counts as a result: list markets need a non-empty
 * preferred dealer list, other markets a non-empty preferred dealer code.
 */
package com.talrevia.mymazda.activities;

import android.text.TextUtils;

import app.address.FeatureFlags;
import app.address.VehicleHelper;
import app.ui.DoneCallback;
import app.ui.RetryCallback;

import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.cv.map.SDMGetPreferredDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

class PreferredDealerCallback extends SDMBaseActivity.RemoteResponseCallback<SDMGetPreferredDealerResponse> {

    final SDMBaseActivity activity;
    final boolean showProgress;
    final boolean updateSettings;
    final DoneCallback completeCallback;
    final RetryCallback retryCallback;
    final boolean completeOnSubDealer;

    PreferredDealerCallback(SDMBaseActivity activity, boolean showProgress, boolean updateSettings, DoneCallback completeCallback,
                            RetryCallback retryCallback, boolean completeOnSubDealer) {
        activity.super();
        this.activity = activity;
        this.showProgress = showProgress;
        this.updateSettings = updateSettings;
        this.completeCallback = completeCallback;
        this.retryCallback = retryCallback;
        this.completeOnSubDealer = completeOnSubDealer;
    }

    @Override
    public void onApiError(SDMCommonError error) {
        if (showProgress) {
            activity.hideProgress();
            // handleFailure runs only when handleCommonError returns true; when it returns false,
            // nothing more happens here.
            if (activity.handleCommonError(error)) {
                activity.handleFailure(false, retryCallback);
            }
        } else if (retryCallback != null) {
            retryCallback.onRetry();
        }
    }

    @Override
    public void onSuccess(SDMGetPreferredDealerResponse response) {
        if (showProgress) {
            // The base success handling runs only for requests that showed progress.
            super.onSuccess(response);
        }
        if (FeatureFlags.isPreferredDealerListMarket()) {
            if (response != null && response.getPreferredDealer() != null && response.getPreferredDealer().size() > 0) {
                activity.handleDealerSuccess(showProgress, updateSettings, response.getPreferredDealer(),
                        null, null, completeCallback, retryCallback);
            } else if (showProgress) {
                activity.handleFailure(false, retryCallback);
            } else if (retryCallback != null) {
                retryCallback.onRetry();
            }
        } else if (response != null && !TextUtils.isEmpty(response.getPreferredDealerCode())) {
            if (!response.isSubDealer()) {
                // Outside list markets, the dealer is passed by distributor and dealer code, and
                // the list argument is null.
                activity.handleDealerSuccess(showProgress, updateSettings, null,
                        response.getDistributorCode(), response.getPreferredDealerCode(),
                        completeCallback, retryCallback);
            } else {
                // For a sub-dealer, the stored preferred dealer is replaced by the default dealer
                // before the outcome is chosen, so all three sub-branches leave the default in
                // place.
                SDMAppDataUtil.getInstance().setPreferredDealer(VehicleHelper.createDefaultDealer());
                if (completeOnSubDealer) {
                    // completeCallback is used without a null check, so it must be set whenever
                    // completeOnSubDealer is true.
                    completeCallback.onComplete();
                } else if (showProgress) {
                    // The sub-dealer failure passes true to handleFailure, while every other
                    // failure here passes false.
                    activity.handleFailure(true, retryCallback);
                } else if (retryCallback != null) {
                    retryCallback.onRetry();
                }
            }
        } else if (showProgress) {
            activity.handleFailure(false, retryCallback);
        } else if (retryCallback != null) {
            retryCallback.onRetry();
        }
    }
}
