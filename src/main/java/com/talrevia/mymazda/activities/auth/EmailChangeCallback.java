/*
 * Handles the reply to the change-email request sent by SDMVerifyEnterCodeActivity.changeEmail.
 * After the base handling it shows the success dialog for activity.email, and that dialog's OK
 * stores the address as the user id and logs out.
 */
package com.talrevia.mymazda.activities.auth;

import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class EmailChangeCallback extends SDMBaseActivity.RemoteResponseCallback<SDMBaseResponse>
{
    final SDMVerifyEnterCodeActivity activity;

    EmailChangeCallback(SDMVerifyEnterCodeActivity activity)
    {
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(SDMBaseResponse response)
    {
        super.onSuccess(response);
        activity.showEmailChangedDialog(activity.email);
    }
}
