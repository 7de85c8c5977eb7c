/*
 * Waiting screen after login that merges account state and then routes to the merge result screen.
 * On creation it logs a login screen view, loads the account policy if it is not cached yet,
 * requests quick link contents and fetches the user status. Whether the status call succeeds or
 * fails, the email verification status is fetched next. Its status, or 3 when that call fails, is
 * passed to SDMMergeScoreResultActivity and this screen finishes. Back is ignored, so the user
 * leaves only through that result.
 */
package com.talrevia.mymazda.activities.auth;

import android.content.Intent;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.github.ybq.android.spinkit.SpinKitView;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SpinnerDrawable;
import com.talrevia.mymazda.models.auth.SDMEmailVerifyResponse;
import com.talrevia.mymazda.models.base.SDMBaseResponse;
import com.talrevia.mymazda.models.base.SDMCommonError;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMUsherViewModel;
import com.ralrerix.ushersdk.AccountPolicyEntity;
import com.ralrerix.ushersdk.UsherException;

import app.network.ApiCallback;
import app.util.AnalyticsTracker;
import lib.statusbar.StatusBarUtil;

public class SDMMergeScoreActivity extends SDMBaseActivity {

    private SpinKitView progressView;

    @Override
    public void onCreateActivity(Bundle bundle) {
        super.onCreateActivity(bundle);
        setContentView(R.layout.activity_merge_score);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen(
                "login",
                "login",
                null,
                "login",
                "login",
                false);

        initViews();
        fetchAccountState();
    }

    private void initViews() {
        progressView = findViewById(R.id.id_merge_score_progress);
        SpinnerDrawable spinner = new SpinnerDrawable();
        progressView.setIndeterminateDrawable(spinner);
    }

    final void checkEmailVerifyStatus() {
        // The country update is sent with null before the verification status is requested.
        new SDMRemoteViewModel(this).updateCountryAndNotify(null);
        new SDMRemoteViewModel(this).fetchEmailVerifyStatus(new EmailVerifyCallback());
    }

    private void fetchAccountState() {
        // The policy is fetched only when none is cached, so a failed earlier attempt is retried
        // the next time this screen opens.
        if (SDMAppDataUtil.getInstance().getAccountPolicyEntity() == null) {
            fetchAccountPolicy();
        }
        // A plain ApiCallback is passed, so the contents response gets no handling on this screen.
        new SDMRemoteViewModel(this).fetchQuickLinkContents(null, new ApiCallback<SDMContentsResponse>());
        new SDMRemoteViewModel(this).fetchUserStatus(new MergeResultCallback());
    }

    // Loads the account policy and caches it when available
    private void fetchAccountPolicy() {
        new SDMUsherViewModel(this).fetchAccountPolicy(new SingleUsherCallback<AccountPolicyEntity>() {
            @Override
            public void onSuccess(AccountPolicyEntity entityEntity) {
                if (entityEntity != null) {
                    SDMAppDataUtil.getInstance().setAccountPolicyEntity(entityEntity);
                }
            }

            @Override
            public void onError(UsherException error) {
            }
        });
    }

    @Override
    public void onBackPressed() {
    }

    private class EmailVerifyCallback extends RemoteResponseCallback<SDMEmailVerifyResponse> {

        @Override
        public void onSuccess(SDMEmailVerifyResponse response) {
            Intent i = new Intent(SDMMergeScoreActivity.this,
                    SDMMergeScoreResultActivity.class);
            i.putExtra("mergeStatus", response.getStatus());
            startActivity(i);
            finish();
        }

        @Override
        public void onApiError(SDMCommonError error) {
            Intent i = new Intent(SDMMergeScoreActivity.this,
                    SDMMergeScoreResultActivity.class);
            // Status 3 tells the result screen that merging failed, which makes it show the error
            // dialog.
            i.putExtra("mergeStatus", 3);
            startActivity(i);
            finish();
        }
    }

    /**
     * Both outcomes continue to the email check, so a failed status call never stops the flow.
     */
    private class MergeResultCallback extends RemoteResponseCallback<SDMBaseResponse> {

        @Override
        public void onSuccess(SDMBaseResponse response) {
            checkEmailVerifyStatus();
        }

        @Override
        public void onApiError(SDMCommonError error) {
            checkEmailVerifyStatus();
        }
    }
}
