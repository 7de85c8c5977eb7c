package com.talrevia.mymazda.activities.home;

import android.content.Intent;
import android.os.Bundle;

import app.address.LocationUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

/**
 * Receives a place shared as text from a map app. A map link becomes the shared place (its URL as
 * place id); once confirmed, SDMCVMapActivity resolves it and adds it to the favorites. Other text,
 * or no selected vehicle, closes the screen.
 */
public class SDMPOIShareActivity extends SDMBaseActivity {

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        String text = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        if (!LocationUtil.isMapShareUrl(text) || SDMAppDataUtil.getInstance().getSelectedVehicle() == null) {
            finish();
            return;
        }
        SDMGooglePOIModel poiModel = new SDMGooglePOIModel();
        poiModel.setPlace_id(LocationUtil.extractUrl(text));
        showDialog(getString(R.string.app_map_btn_share_poi), text, R.string.app_ok, R.string.app_cancel,
                new POIShareListener(this, poiModel));
    }

    void routeAfterShare(SDMGooglePOIModel poiModel) {
        SDMAppDataUtil.getInstance().setSharePOIPlace(poiModel);
        startActivity(new Intent(this, SDMCVMapActivity.class));
        finish();
    }
}
