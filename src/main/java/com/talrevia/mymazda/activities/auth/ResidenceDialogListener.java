/*
 * Buttons of the residence dialog. The first fetches the user info for the locale in the residence
 * response, which starts the delete-account chain; the second resets the inbox.
 */
package com.talrevia.mymazda.activities.auth;

import app.address.InboxBootstrap;
import app.ui.PairActionCallback;

import com.talrevia.mymazda.models.cv.profile.SDMCheckResidenceResponse;

class ResidenceDialogListener implements PairActionCallback
{
    final ResidenceCallback outer;
    final SDMCheckResidenceResponse response;

    ResidenceDialogListener(final ResidenceCallback outer, final SDMCheckResidenceResponse response)
    {
        this.outer = outer;
        this.response = response;
    }

    @Override
    public void onFirstAction() {
        outer.loginActivity.fetchUserInfo(response.getLocale());
    }

    @Override
    public void onSecondAction() {
        InboxBootstrap.resetInbox();
    }
}
