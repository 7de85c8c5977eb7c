/*
 * Renders a row of map tabs and tracks which one is selected. The fuel or charge tab is chosen
 * from the selected vehicle at inflation and can be switched later with setEvVehicleMode. The tabs
 * array holds the five visible tabs in click-index order (0 nearby dealers, 1 my dealer, 2 fuel or
 * charge, 3 favorite, 4 my car). Clicks, throttled to one per second, highlight the tab through
 * setSelected(index) and then report its MapTabEnum to the registered MapTabCallback.
 * getSelectedIndex reads the selection back from the tabs' own selected flags.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.ui.MapTabCallback;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import java.util.concurrent.TimeUnit;

public class SDMCVMapTabView extends FrameLayout {

    /**
     * Kept so setSelected can load the selected-tab background drawable.
     */
    private final Context context;
    private MapTabCallback clickListener;

    private SDMImageTextView myCarTab;
    private SDMImageTextView fuelTab;
    private SDMImageTextView chargeTab;
    private SDMImageTextView nearbyDealersTab;
    private SDMImageTextView favoriteTab;
    private SDMImageTextView myDealerTab;
    /**
     * Only the visible tab of the fuel/charge pair is in this array, so clearSelection,
     * getSelectedIndex and setSelected never touch the hidden one.
     */
    private SDMImageTextView[] tabs;

    public SDMCVMapTabView(Context context) {
        this(context, null);
    }

    public SDMCVMapTabView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMCVMapTabView(Context context,
                            AttributeSet attrs,
                            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_cv_map_tab, this);
        nearbyDealersTab = findViewById(R.id.id_tab_nearby_dealers);
        myDealerTab = findViewById(R.id.id_tab_my_dealer);
        fuelTab = findViewById(R.id.id_tab_fuel);
        chargeTab = findViewById(R.id.id_tab_charge);
        favoriteTab = findViewById(R.id.id_tab_favorite);
        myCarTab = findViewById(R.id.id_tab_my_car);
        tabs = new SDMImageTextView[]{nearbyDealersTab, myDealerTab, fuelTab, favoriteTab, myCarTab};
        if (FeatureFlags.isPartnerRegion()) {
            myDealerTab.setText(getContext().getString(R.string.app_map_lab_my_partner));
        } else {
            myDealerTab.setText(getContext().getString(R.string.app_map_lab_my_dealer));
        }

        // With no selected vehicle, the else branch runs and the fuel layout is used.
        if (SDMAppDataUtil.getInstance().getSelectedVehicle() != null && SDMAppDataUtil.getInstance().getSelectedVehicle().isEVVehicle()) {
            tabs = new SDMImageTextView[]{nearbyDealersTab, myDealerTab, chargeTab, favoriteTab, myCarTab};
            chargeTab.setVisibility(VISIBLE);
            fuelTab.setVisibility(GONE);
        } else {
            tabs = new SDMImageTextView[]{nearbyDealersTab, myDealerTab, fuelTab, favoriteTab, myCarTab};
            chargeTab.setVisibility(GONE);
            fuelTab.setVisibility(VISIBLE);
        }

        bindTabClicks();
    }

    // Fuel and charge tabs share slot 2; only one of them is shown at a time.
    private void bindTabClicks() {
        // throttleFirst passes the first click and drops any further clicks in the following
        // second, so rapid taps report the tab once.
        RxView.clicks(nearbyDealersTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(0);
            // Without a listener, a click only changes the highlight.
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_DEALERS);
            }
        });

        RxView.clicks(myDealerTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(1);
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_MY_DEALER);
            }
        });

        RxView.clicks(fuelTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(2);
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_FUEL);
            }
        });

        RxView.clicks(chargeTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(2);
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_CHARGE);
            }
        });

        RxView.clicks(favoriteTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(3);
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_FAVORITE);
            }
        });

        RxView.clicks(myCarTab).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
            setSelected(4);
            if (clickListener != null) {
                clickListener.onMapTabSelected(MapTabEnum.SDM_MAP_TAB_MY_CAR);
            }
        });
    }

    /**
     * Resets only the tabs in the current array, leaving no selection, so getSelectedIndex then
     * returns -1.
     */
    public void clearSelection() {
        if (tabs != null) {
            for (SDMImageTextView tab : tabs) {
                tab.setSelected(false);
                tab.setBackground(null);
            }
        }
    }

    /**
     * Each branch clears the tab being hidden, so its selected state does not come back if the
     * mode is switched again. With isNotify, index 2 is selected, which is the fuel or charge tab
     * that is now active. The listener is not called.
     */
    public void setEvVehicleMode(boolean isEVMode, boolean isNotify) {
        if (isEVMode) {
            tabs = new SDMImageTextView[]{nearbyDealersTab, myDealerTab, chargeTab, favoriteTab, myCarTab};
            chargeTab.setVisibility(VISIBLE);
            fuelTab.setVisibility(GONE);
            fuelTab.setSelected(false);
            fuelTab.setBackground(null);
        } else {
            tabs = new SDMImageTextView[]{nearbyDealersTab, myDealerTab, fuelTab, favoriteTab, myCarTab};
            chargeTab.setVisibility(GONE);
            fuelTab.setVisibility(VISIBLE);
            chargeTab.setSelected(false);
            chargeTab.setBackground(null);
        }

        if (isNotify) {
            setSelected(2);
        }
    }

    /**
     * Returns the first selected tab's index in the current array. For example, after
     * setSelected(3) it returns 3, the favorite tab.
     */
    public int getSelectedIndex() {
        if (tabs != null && tabs.length != 0) {
            for (int index = 0; index < tabs.length; index++) {
                if (tabs[index].isSelected()) {
                    return index;
                }
            }
        }
        return -1;
    }

    public void setOnMapTabClickListener(MapTabCallback listener) {
        this.clickListener = listener;
    }

    /**
     * Every tab is reset before the match is highlighted, so at most one tab stays selected. A
     * position outside 0 to 4, such as -1, clears them all.
     */
    public void setSelected(int position) {
        if (tabs != null) {
            for (int i = 0; i < (tabs).length; i++) {
                tabs[i].setSelected(false);
                tabs[i].setBackground(null);
                if (i == position) {
                    tabs[i].setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_tab_selected));
                    tabs[i].setSelected(true);
                }
            }
        }
    }

}
