package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.PairActionCallback;

import com.talrevia.mymazda.R;

/**
 * Runtime permission requests and yes/no call confirmations that answer through a
 * ResultCallback.
 */
public class PermissionHelper {

    public interface ResultCallback {
        void onResult(boolean result);
    }

    public static boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * The last one mile setting type: 1 when always and precise location are granted, 2 when
     * always location is missing, 3 when only precise location is missing, 0 when both are.
     */
    public static int getLocationPermissionState(Activity activity) {
        boolean precise = isGranted(activity, Manifest.permission.ACCESS_FINE_LOCATION);
        boolean always = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                ? isGranted(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
                : isGranted(activity, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        if (precise && always) return 1;
        if (precise) return 2;
        if (always) return 3;
        return 0;
    }

    public static void requestLocationPermission(FragmentActivity activity, ResultCallback callback) {
        request(activity, callback, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    public static void requestCallPermission(FragmentActivity activity, ResultCallback callback) {
        request(activity, callback, Manifest.permission.CALL_PHONE);
    }

    public static void requestCameraPermission(FragmentActivity activity, ResultCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    public static void showCallDealerDialog(Activity activity, ResultCallback callback) {
        confirm(activity, R.string.app_map_dg_til_call_dealer, R.string.app_map_dg_ctn_call_dealer, R.string.app_dg_btn_call, callback);
    }

    /** The call confirmation for callers that pass no number: the title alone, no text left with its placeholders. */
    public static void showCallConfirmation(Activity activity, ResultCallback callback) {
        confirm(activity, R.string.app_rsa_dg_til_call_rsa, 0, R.string.app_dg_btn_call, callback);
    }

    /**
     * The roadside call confirmation naming the numbers: the one dialled, then the one to call
     * from abroad.
     */
    public static void showCallConfirmation(Activity activity, String number, String number2, ResultCallback callback) {
        confirm(activity, R.string.app_rsa_dg_til_call_rsa,
                AppUtils.formatString(activity.getString(R.string.app_rsa_dg_ctn_call_rsa), number, number2), R.string.app_dg_btn_call, callback);
    }

    public static void showConfirmation(Activity activity, ResultCallback callback) {
        confirm(activity, R.string.app_dg_btn_call, 0, R.string.app_dg_btn_call, callback);
    }

    public static void showCallSupportDialog(Activity activity, ResultCallback callback) {
        confirm(activity, R.string.app_contact_mazda_dg_til_call_experience_center, R.string.app_contact_mazda_dg_ctn_call_experience_center, R.string.app_dg_btn_call, callback);
    }

    /**
     * Service reminders are written to the calendar.
     */
    public static void confirm(FragmentActivity activity, ResultCallback callback) {
        request(activity, callback, Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
    }

    /**
     * Scanning the VIN again needs the camera.
     */
    public static void showConfirm(FragmentActivity activity, ResultCallback callback) {
        request(activity, callback, Manifest.permission.CAMERA);
    }

    /**
     * Notifications need a runtime permission from Android 13 on; earlier versions answer true.
     */
    public static void showConfirmDialog(FragmentActivity activity, ResultCallback callback) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            callback.onResult(true);
            return;
        }
        request(activity, callback, Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * A two-button dialog; the positive button answers true and the cancel button false. A
     * message of 0 is left out.
     */
    private static void confirm(Activity activity, int titleId, int messageId, int positiveId, ResultCallback callback) {
        confirm(activity, titleId, messageId != 0 ? activity.getString(messageId) : "", positiveId, callback);
    }

    private static void confirm(Activity activity, int titleId, String message, int positiveId, ResultCallback callback) {
        DialogHelper.showTwoButtonDialog(activity,
                activity.getString(titleId),
                message,
                activity.getString(positiveId), activity.getString(R.string.app_cancel),
                new PairActionCallback() {
                    @Override
                    public void onFirstAction() {
                        callback.onResult(true);
                    }

                    @Override
                    public void onSecondAction() {
                        callback.onResult(false);
                    }
                });
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Answers at once when every permission is already granted; otherwise asks through a
     * fragment without a view that reports the user's answer.
     */
    private static void request(FragmentActivity activity, ResultCallback callback, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= isGranted(activity, permission);
        }
        if (granted) {
            callback.onResult(true);
            return;
        }
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitAllowingStateLoss();
    }

    public static class PermissionFragment extends Fragment {

        String[] permissions;
        ResultCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                // Recreated by the system without a pending request.
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(granted);
        }
    }
}
