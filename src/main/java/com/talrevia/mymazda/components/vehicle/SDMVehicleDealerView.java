/*
 * Compound view that shows a vehicle's dealer: name, location, a required marker and an edit text.
 * setDealerInfo fills it from plain values and the market flags. A click on the edit text reaches
 * the listener set with setOnDealerEditListener. Clicks are throttled, so a burst of taps triggers
 * the listener once.
 */
package com.talrevia.mymazda.components.vehicle;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.address.FeatureFlags;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMVehicleDealerView extends FrameLayout {
    /**
     * Callback for taps on the edit text.
     */
    public interface DealerEditListener {
        void onEditClick();
    }

    private final Context context;
    private TextView nameText, locationText, requiredText, editText;

    private DealerEditListener editListener;

    public SDMVehicleDealerView(@NonNull Context context) {
        this(context, null);
    }

    public SDMVehicleDealerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Inflates into this view itself, then looks up the views and binds clicks, so the listener
     * can be set at any time afterwards.
     */
    private SDMVehicleDealerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.ui_vehicle_dealer_view, this);
        initViews();
    }

    private void bindEditClicks() {
        // throttleFirst passes the first click and drops the rest for one second. For example,
        // taps at 0, 0.4 and 1.2 s fire at 0 and 1.2 s.
        RxView.clicks(editText).throttleFirst(1L, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            // When no listener is set, clicks are ignored.
            if (editListener != null) {
                editListener.onEditClick();
            }
        });
    }

    private void initViews() {
        nameText = findViewById(R.id.id_dealer_name_text);
        locationText = findViewById(R.id.id_dealer_location_text);
        requiredText = findViewById(R.id.id_dealer_required_text);
        editText = findViewById(R.id.id_dealer_edit_text);
        bindEditClicks();
    }

    /**
     * The marker is hidden for the MNAO, MCI and MME markets and shown for all others.
     */
    private boolean shouldShowRequired() {
        return !FeatureFlags.isMarketMNAO() && !FeatureFlags.isMarketMCI() && !FeatureFlags.isMarketMME();
    }

    public void setDealerInfo(String dealerName, String location, boolean isAdd) {
        // A null or empty name hides the name view instead of showing a blank line.
        if (!TextUtils.isEmpty(dealerName)) {
            nameText.setText(dealerName);
            nameText.setVisibility(VISIBLE);
        } else {
            nameText.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(location)) {
            locationText.setText(location);
        } else {
            // A null or empty location falls back to the no-dealer label, so the location line
            // always has text.
            locationText.setText(context.getString(R.string.app_edit_vehicle_lab_no_dealer));
        }

        requiredText.setVisibility(shouldShowRequired() ? VISIBLE : GONE);

        // In MME and MA the edit text is hidden and its label is left unchanged. Elsewhere the
        // label reads add or edit, depending on isAdd.
        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            editText.setVisibility(GONE);
        } else {
            editText.setText(context.getString(isAdd ? R.string.app_add_vehicle_btn_add : R.string.app_edit_vehicle_btn_edit));
        }
    }

    public void setOnDealerEditListener(DealerEditListener listener) {
        this.editListener = listener;
    }
}
