/*
 * Handles the reply to the find-car request from GeneralRemoteFragment.findCar. After the base
 * success handling, it opens SDMCVMapActivity with the entrance extra set to 3; errors are left to
 * the base class.
 */
package app.events;

import android.content.Intent;

import app.myvehicle.BaseFragment;

import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.models.base.SDMBaseResponse;

class FindCarCallback extends BaseFragment.ResponseCallback<SDMBaseResponse> {
    final GeneralRemoteFragment owner;

    FindCarCallback(GeneralRemoteFragment owner) {
        owner.super();
        this.owner = owner;
    }

    @Override
    public void onSuccess(SDMBaseResponse response) {
        super.onSuccess(response);

        // If the fragment is already detached, no screen is opened.
        if (owner.getActivity() != null) {
            Intent intent = new Intent();
            intent.putExtra("entrance", 3);
            intent.setClass(owner.getActivity(), SDMCVMapActivity.class);
            owner.startActivity(intent);
        }
    }
}
