/*
 * Holds an autocomplete response whose predictions are deduplicated on read when ismapbox is set;
 * otherwise the list is returned exactly as stored. The status and error_message fields are passed
 * through untouched.
 */
package com.talrevia.mymazda.models.googleplace;

import android.text.TextUtils;

import com.talrevia.mymazda.models.base.SDMBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SDMGoogleAutoCompleteResponse extends SDMBaseResponse {
    private String error_message;
    private boolean ismapbox;
    private List<SDMGoogleAutoCompleteModel> predictions;
    private String status;

    private boolean isIsmapbox() {
        return ismapbox;
    }

    public String getError_message() {
        return error_message;
    }

    /**
     * Works in place: later matching entries are collected first and then removed from the stored
     * list itself, so the field stays reduced after the call. Two entries match when both have an
     * empty place_id and equal getDescription values. Example: [A(no id, "Main St"), B(no id,
     * "Main St"), C(id "x", "Main St")] leaves [A, C], because C has a place_id.
     */
    public List<SDMGoogleAutoCompleteModel> getPredictions() {
        List<SDMGoogleAutoCompleteModel> deleteRedundancyList=new ArrayList<SDMGoogleAutoCompleteModel>();
        //Mapbox results may contain duplicates
        if(isIsmapbox()&&(predictions!=null)) {
            // i advances before the inner scan starts, so each entry k is compared only with the
            // entries after it, and the first entry of a matching pair is the one kept.
            for (int i = 0; i < predictions.size(); ) {
                int k = i;
                i++;
                for (int j = i; j < predictions.size(); j++) {
                    SDMGoogleAutoCompleteModel model1 = predictions.get(k);
                    SDMGoogleAutoCompleteModel model2 = predictions.get(j);
                    if (k != j) {
                        if (TextUtils.isEmpty(model1.getPlace_id()) && TextUtils.isEmpty(model2.getPlace_id()))
                            //Both have no place_id and the same description
                            if ((model1.getDescription() != null) && (model2.getDescription() != null) && (model1.getDescription().equals(model2.getDescription()))) {
                                deleteRedundancyList.add(model2);
                            }
                    }
                }
            }
            // Removal waits until both loops finish, because removing entries during the indexed
            // scan would shift the positions still being compared.
            if (deleteRedundancyList.size() > 0) {
                for (SDMGoogleAutoCompleteModel repeatModel : deleteRedundancyList) {
                    predictions.remove(repeatModel);
                }
            }
        }
        return predictions;
    }

    public String getStatus() {
        return status;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public void setIsmapbox(boolean ismapbox) {
        this.ismapbox = ismapbox;
    }

    public void setPredictions(List<SDMGoogleAutoCompleteModel> predictions) {
        this.predictions = predictions;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
