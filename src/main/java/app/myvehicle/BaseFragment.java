/*
 * A shared base for the app's fragments. Each lifecycle override first calls the framework method,
 * then an empty hook that subclasses can override. The UI helpers forward to the host activity.
 * Every helper, and every ResponseCallback result, looks up that host through host(), which casts
 * getActivity() to SDMBaseActivity. While the fragment has no activity, these calls quietly do
 * nothing.
 */
package app.myvehicle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.network.ApiCallback;
import app.ui.PairActionCallback;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMCommonError;


/**
 * Base of the app's fragments. Progress, dialogs and the guest notice are those of the hosting
 * SDMBaseActivity; nothing is shown once the fragment has no activity.
 */
public class BaseFragment extends Fragment {

    /**
     * Results are handled as the hosting activity's RemoteResponseCallback handles them.
     */
    public class ResponseCallback<T> extends ApiCallback<T> {
        @Override
        public void onSuccess(T data) {
            // Each result builds a fresh RemoteResponseCallback as an inner object of the current
            // host. The result is therefore handled by the activity the fragment is attached to
            // when the response arrives.
            if (host() != null) host().new RemoteResponseCallback<T>().onSuccess(data);
        }

        @Override
        public void onApiError(SDMCommonError error) {
            if (host() != null) host().new RemoteResponseCallback<T>().onApiError(error);
        }
    }

    private SDMBaseActivity host() {
        // The cast requires the host to be an SDMBaseActivity, or a ClassCastException is thrown.
        // A detached fragment gives null, which every caller checks.
        return (SDMBaseActivity) getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hook runs after super.onCreate, so an overriding subclass sees the restored state
        // and does not need to call the framework method itself.
        onFragmentCreated(savedInstanceState);
    }

    public void onFragmentCreated(Bundle savedInstanceState) {
    }

    @Override
    public void onResume() {
        super.onResume();
        onResumeHook();
    }

    public void onResumeHook() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onDestroyHook();
    }

    public void onDestroyHook() {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The framework result is handled by super first, then passed unchanged to the overridable
        // hook.
        handleActivityResult(requestCode, resultCode, data);
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void showProgress() {
        if (host() != null) host().showProgress();
    }

    public void dismissProgress() {
        if (host() != null) host().hideProgress();
    }

    public void showDialogByIds(int titleId, int contentId, int firstId, int secondId, PairActionCallback callback) {
        if (host() != null) host().showDialog(titleId, contentId, firstId, secondId, callback);
    }

    public void showDialogWithMessage(int titleId, int imageId, int subTitleId, int contentId, String message,
                                      int firstId, int secondId, PairActionCallback callback) {
        if (host() != null) host().showDialog(titleId, imageId, subTitleId, contentId, message, firstId, secondId, callback);
    }

    public void showGuestFeatureUnavailable() {
        if (host() != null) host().showGuestModeUnavailable();
    }

    public void forceLogout() {
        if (host() != null) host().logoutAndClear();
    }

    public void setThrottledClickListener(View view, View.OnClickListener action) {
        // Click binding belongs to the host's bindClick. With no host, the listener is never
        // attached to the view.
        if (host() != null) host().bindClick(view, action);
    }
}
