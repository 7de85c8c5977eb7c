/*
 * Dialog callback whose confirm action closes the activity held by the given
 * DealerSetDealerCallback with RESULT_OK and no data; cancel does nothing.
 */
package com.talrevia.mymazda.activities.map;

import android.app.Activity;

import app.ui.PairActionCallback;

class SetDealerOkListener implements PairActionCallback {
    final DealerSetDealerCallback callback;

    SetDealerOkListener(DealerSetDealerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFirstAction() {
        callback.activity.setResult(Activity.RESULT_OK);
        callback.activity.finish();
    }

    @Override
    public void onSecondAction() {
    }

}
