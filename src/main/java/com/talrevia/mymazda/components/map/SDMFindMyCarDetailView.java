/*
 * Shows where the vehicle last stopped, reading the address and stop time from an SDMDealerModel,
 * with an optional "last stop" label. bindData fills the texts and sets the label's visibility.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;

public class SDMFindMyCarDetailView extends FrameLayout {
    private TextView addressText,stopHoursText,lastStopLabel;

    public SDMFindMyCarDetailView(Context context) {
        this(context, null, 0);
    }

    public SDMFindMyCarDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);

    }

    public SDMFindMyCarDetailView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.ui_map_find_my_car_detail, this);
        initViews();
    }

    private void initViews() {
        addressText = findViewById(R.id.id_my_car_address_text);
        stopHoursText = findViewById(R.id.id_my_car_stop_hours_text);
        lastStopLabel = findViewById(R.id.id_last_stop_label);
    }

    /**
     * Data of any other type, including null, leaves the address and time unchanged, but the label
     * visibility is still updated from hideLastStopLabel.
     */
    public void bindData(Object data,boolean hideLastStopLabel){
        if(data instanceof SDMDealerModel){
            SDMDealerModel model = (SDMDealerModel) data;
            addressText.setText(model.getDetailAddress(false));
            // An empty acquisition time clears the time row instead of keeping the previous
            // vehicle's value. A non-empty one is formatted by DateFormatUtils.
            if(!TextUtils.isEmpty(model.getAcquisitionDatetime())){
                String dealerStopTime = DateFormatUtils.formatVehicleStopDate(model.getAcquisitionDatetime());
                stopHoursText.setText(dealerStopTime);
            }else{
                stopHoursText.setText("");
            }
        }
        if(hideLastStopLabel){
            lastStopLabel.setVisibility(View.GONE);
        }else{
            lastStopLabel.setVisibility(View.VISIBLE);
        }
    }
}
