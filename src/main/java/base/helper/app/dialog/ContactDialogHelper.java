package base.helper.app.dialog;

import android.app.Activity;

import app.util.PermissionHelper;

public class ContactDialogHelper {

    /**
     * Asks before calling the customer centre; the callback gets true for Call, false for Cancel.
     */
    public static void showCallDialog(Activity activity, PermissionHelper.ResultCallback callback) {
        PermissionHelper.showCallSupportDialog(activity, callback);
    }
}
