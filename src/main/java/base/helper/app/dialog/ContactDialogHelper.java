package base.helper.app.dialog;

import android.app.Activity;

import app.util.DialogHelper2;

public class ContactDialogHelper {

    /**
     * Asks before calling the customer centre; the callback gets true for Call, false for Cancel.
     */
    public static void showCallDialog(Activity activity, DialogHelper2.ResultCallback callback) {
        DialogHelper2.showCallSupportDialog(activity, callback);
    }
}
