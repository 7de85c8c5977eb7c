/*
 * Shows map search results as a swipeable list inside a sliding panel, with an EV driving-range
 * header and a charge/fuel switch row for the selected vehicle. The host pushes results through
 * setPoiList. That method sets the switch row, binds the adapter and refreshes the range text.
 * After a short delay it configures the sliding layer with the item count and a top offset worked
 * out from which header rows are showing. Item taps, swipe-menu taps, layer open/close changes and
 * charge/fuel switch taps go to the listeners set by the host. The vehicle is read once at
 * construction and drives every REX and EV branch, and release or clearList empty the adapter when
 * the host is done.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.LocationUtil;
import app.address.VehicleHelper;
import app.util.AnalyticsTracker;
import app.util.AppUtils;
import app.util.DateFormatUtils;
import app.util.DimensionUtil;
import app.util.LogUtil;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.map.SDMCVMapActivity;
import com.talrevia.mymazda.activities.map.SDMDriverAlertMapActivity;
import com.talrevia.mymazda.adapters.SDMPOIListAdapter;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.ev.SDMEVStatusModel;
import com.talrevia.mymazda.models.ev.SDMEVStatusResponse;
import com.wunderlist.slidinglayer.SlidingLayer;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 地图页面POI列表
 */
public class SDMCVPOIListView extends FrameLayout implements SDMPOIListAdapter.OnPoiClickListener, OnItemMenuClickListener {

    //滑动的容器
    private SDMSlidingLayer slidingLayer;
    //列表头部
    private LinearLayout listHeaderLayout;
    //POI列表
    private SwipeRecyclerView poiList;
    //展开列表按钮
    private ImageView expandListImage;
    //驾驶距离布局
    private RelativeLayout drivingRangeLayout;
    //剩余驾驶距离
    private TextView drivingRangeText;
    //电池续航
    private TextView batteryRangeText;
    //驾驶距离更新时间
    private TextView drivingRangeUpdateText;
    //补能界面切换补能
    private LinearLayout switchChargeLayout;
    //充电
    private TextView mapChargeText;
    //加油
    private TextView mapFuelText;
    //POI列表与行驶距离分隔线
    private View distanceDividerImage;
    //上下文
    private final Context context;
    //列表布局
    private LinearLayoutManager layoutManager;
    //列表适配器
    private SDMPOIListAdapter adapter;
    //列表项点击回调
    private OnItemClickListener itemClickListener;
    //列表项菜单点击事件
    private OnMenuItemClickListener menuItemClickListener;
    //图层状态变化回调
    private OnLayerStateChangeListener layerStateChangeListener;
    //搜索类型切换
    private OnSearchTypeSwitchListener searchTypeSwitchListener;
    //选择的车辆
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Chains to the three-argument constructor with no attributes and a default style of 0.
     */
    public SDMCVPOIListView(Context context) {
        this(context, null, 0);
    }

    /**
     * Used when the view is inflated from XML; chains with a default style of 0.
     */
    public SDMCVPOIListView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Private, so the two public constructors are the only way in.
     */
    private SDMCVPOIListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attaching the layout to this view lets initViews find the child views by id.
        LayoutInflater.from(context).inflate(R.layout.ui_map_poi_list, this);
        // Must run before initViews, because initViews reads selectedVehicle to decide whether the
        // battery-range row is visible.
        loadSelectedVehicle();
        initViews();
    }

    /**
     * Colours the text white from the first occurrence of highlightText to the end, so the
     * highlight is meant to be a suffix. For example, "Driving range 120 km" with "120 km" turns
     * only the last six characters white.
     */
    private SpannableString highlightText(String text, String highlightText) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getContext().getColor(android.R.color.white));
        spannableString.setSpan(foregroundColorSpan, text.indexOf(highlightText), text.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * 根据Tab，显示距离上部的偏移
     *
     * @param mapTab - 地图Tab
     * @return int
     */
    private int getTopOffset(MapTabEnum mapTab) {

        // Base offset: 70dp when the range row and battery row both show, 48.5dp when only the
        // range row shows. When the range row is hidden it is 0 on the my-car, my-dealer and
        // search-history tabs and 40dp on the other tabs.
        int topOffset;
        //行驶距离是否显示
        if (drivingRangeLayout != null && drivingRangeLayout.getVisibility() == View.VISIBLE) {

            //电池续航是否显示
            if (batteryRangeText != null && batteryRangeText.getVisibility() == View.VISIBLE) {
                topOffset = DimensionUtil.dp2px(context, 70f);

            } else {
                topOffset = DimensionUtil.dp2px(context, 48.5f);
            }
        } else {
            //判断当前类型是否在POI需要隐藏行驶距离的范围内
            if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR || mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                topOffset = 0;
            } else {
                topOffset = DimensionUtil.dp2px(context, 40f);
            }
        }

        //对于REX的处理
        if (selectedVehicle != null && selectedVehicle.isSupportRex()) {
            // REX vehicles on the charge or fuel tab also show the switch row, so 56dp is added. A
            // REX EV on the charge tab therefore gets 70 + 56 = 126dp.
            if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE || mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                topOffset += DimensionUtil.dp2px(context, 56f);
            }
        }

        return topOffset;
    }

    /**
     * 切换展开和闭合按钮图标
     *
     * @param expand - boolean
     */
    private void updateExpandIcon(boolean expand) {
        // The arrow icon changes only while the expand button is visible, but the state listener
        // is notified either way.
        if (expand) {
            if (expandListImage.getVisibility() == View.VISIBLE) {
                expandListImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_remote_arrow_down));
            }
        } else {
            //列表回顶部
            poiList.scrollToPosition(0);
            if (expandListImage.getVisibility() == View.VISIBLE) {
                expandListImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_open_remote));
            }
        }
        if (layerStateChangeListener != null) {
            layerStateChangeListener.onLayerStateChanged(expand);
        }
    }

    private void bindListeners() {
        //绑定滑动容器状态变化
        slidingLayer.setOnInteractListener(new SlidingLayer.OnInteractListener() {

            @Override
            public void onClose() {
                LogUtil.debug("setOnInteractListener", "onClose");
                updateExpandIcon(false);
            }

            @Override
            public void onOpen() {
                LogUtil.debug("setOnInteractListener", "onOpen");
                updateExpandIcon(true);
            }

            @Override
            public void onClosed() {
                LogUtil.debug("setOnInteractListener", "onClosed");
            }

            @Override
            public void onShowPreview() {
                LogUtil.debug("setOnInteractListener", "onShowPreview");
                updateExpandIcon(false);
            }

            @Override
            public void onOpened() {
                LogUtil.debug("setOnInteractListener", "onOpened");
            }

            @Override
            public void onPreviewShowed() {
                LogUtil.debug("setOnInteractListener", "onPreviewShowed");
            }
        });

        //绑定滑动速度事件
        poiList.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                //根据快速滑动的回调，当列表在顶部且有向上滑动时折叠拖动图层
                int findFirstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                // In RecyclerView a negative velocityY is a fling toward the top of the content.
                // Doing that while item 0 is already visible collapses the panel instead of
                // scrolling further.
                if (findFirstVisibleItemPosition == 0 && velocityY < 0) {
                    LogUtil.warning("onFling", "scroll false");
                    collapseLayer();
                }
                // Returning false leaves the fling to RecyclerView's own handling.
                return false;
            }
        });

        //充电点击事件
        RxView.clicks(mapChargeText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            if (!SDMAppDataUtil.getInstance().isShowChargeTab()) {
                if (searchTypeSwitchListener != null) {
                    searchTypeSwitchListener.onSearchTypeSwitch();
                }
            }
        });

        //加油点击事件
        RxView.clicks(mapFuelText).throttleFirst(1L, TimeUnit.SECONDS).subscribe(v -> {
            // Mirrors the charge tap: fires only when charge is the current type, switching to
            // fuel.
            if (SDMAppDataUtil.getInstance().isShowChargeTab()) {
                if (searchTypeSwitchListener != null) {
                    searchTypeSwitchListener.onSearchTypeSwitch();
                }
            }
        });
    }

    /**
     * 创建Swipe菜单
     */
    private final SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, i) -> {
        // Builds one right-side "send to car" action per row, as wide as the ui_margin_120
        // dimension. A height of -1 is Android's MATCH_PARENT, so the action fills the row height.
        int btnWidth = getResources().getDimensionPixelSize(R.dimen.ui_margin_120);
        //菜单项
        SwipeMenuItem sendToCarItem = new SwipeMenuItem(SDMCVPOIListView.this.context)
                //背景图
                .setBackground(R.mipmap.bg_send_to_car)
                //设置文本
                .setText(SDMCVPOIListView.this.context.getString(R.string.app_map_btn_send_to_car_upper_case).toUpperCase())
                //设置文本样式
                .setTextAppearance(R.style.sendToCarStyle)
                .setWidth(btnWidth)
                .setHeight(-1);
        rightMenu.addMenuItem(sendToCarItem);// 在Item右侧添加一个菜单。
    };

    private void loadSelectedVehicle() {
        // This is the only place selectedVehicle is assigned, so the view keeps the vehicle it saw
        // at construction.
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    /**
     * 更新EV行驶距离信息，没有的时候隐藏图层
     */
    private void updateEvStatus() {
        // The range header appears only inside the two map activities and only for an EV. In every
        // other case the code falls through to hide the header and its divider.
        if (context != null && (context instanceof SDMCVMapActivity || context instanceof SDMDriverAlertMapActivity)) {
            if (selectedVehicle != null && selectedVehicle.isEVVehicle()) {

                drivingRangeLayout.setVisibility(View.VISIBLE);
                // The divider is shown only when the charge/fuel switch row is hidden.
                if (switchChargeLayout.getVisibility() == View.VISIBLE) {
                    distanceDividerImage.setVisibility(View.GONE);
                } else {
                    distanceDividerImage.setVisibility(View.VISIBLE);
                }

                // Placeholders such as "- " plus the distance unit and "-" remain when the status,
                // its charge info or its occurrence date are missing.
                String driverRangeValue = "- " + VehicleHelper.getDistanceUnit();
                String batteryRangeValue = "- " + VehicleHelper.getDistanceUnit();
                String driverRangeUpdateTime = "-";

                SDMEVStatusResponse evStatusResponse = SDMAppDataUtil.getInstance().getEvStatusInfo();
                if (evStatusResponse != null && evStatusResponse.getEvStatus() != null && evStatusResponse.getEvStatus().getChargeInfo() != null) {
                    driverRangeValue = evStatusResponse.getEvStatus().getChargeInfo().getFormattedDrivingRange();
                    batteryRangeValue = evStatusResponse.getEvStatus().getChargeInfo().getFormattedBatteryDrivingRange();
                }

                if (evStatusResponse != null) {
                    SDMEVStatusModel evStatus = evStatusResponse.getEvStatus();
                    if (evStatus != null && !TextUtils.isEmpty(evStatus.getOccurrenceDate())) {
                        // The occurrence date is parsed as UTC and then formatted for the map
                        // label.
                        driverRangeUpdateTime = DateFormatUtils.formatMapRangeUpdate(DateFormatUtils.parseUtcDate(evStatus.getOccurrenceDate()));
                    }
                }

                // Only REX vehicles fill in the battery-range line, whose visibility initViews
                // set. The driving-range colour also differs between REX and non-REX vehicles.
                if (selectedVehicle.isSupportRex()) {
                    drivingRangeText.setTextColor(context.getColor(R.color.color9ac9ff));
                    batteryRangeText.setText(highlightText(getContext().getString(R.string.app_vehicle_status_ev_lab_battery_range) + " " + batteryRangeValue, batteryRangeValue));
                } else {
                    drivingRangeText.setTextColor(context.getColor(R.color.color9b9b9b));
                }
                drivingRangeText.setText(highlightText(getContext().getString(R.string.app_home_cv_status_lab_driving_range) + " " + driverRangeValue, driverRangeValue));
                // The formatted update time is highlighted from where it first appears in the
                // filled template to the end of the text.
                drivingRangeUpdateText.setText(highlightText(AppUtils.formatString(getContext().getString(R.string.app_map_lab_driving_range_update_date), driverRangeUpdateTime), driverRangeUpdateTime));
                // Returning here skips the hiding steps below.
                return;
            }
        }

        drivingRangeLayout.setVisibility(View.GONE);
        distanceDividerImage.setVisibility(View.GONE);
    }

    /**
     * 初始化视图
     */
    private void initViews() {
        //滑动视图
        slidingLayer = findViewById(R.id.id_sliding_layer);
        //列表头部
        listHeaderLayout = findViewById(R.id.id_list_header_layout);
        //POI列表
        poiList = findViewById(R.id.id_poi_list);
        //展开列表按钮
        expandListImage = findViewById(R.id.id_expand_list_image);
        //驾驶距离布局
        drivingRangeLayout = findViewById(R.id.id_driving_range_layout);
        //剩余驾驶距离
        drivingRangeText = findViewById(R.id.id_driving_range_text);
        //电池续航
        batteryRangeText = findViewById(R.id.id_battery_range_text);
        //驾驶距离更新时间
        drivingRangeUpdateText = findViewById(R.id.id_driving_range_update_text);
        //补能界面切换补能
        switchChargeLayout = findViewById(R.id.id_switch_charge_layout);
        //充电
        mapChargeText = findViewById(R.id.id_map_charge_text);
        //加油
        mapFuelText = findViewById(R.id.id_map_fuel_text);
        //POI列表与行驶距离分隔线
        distanceDividerImage = findViewById(R.id.id_poi_distance_divider_image);

        // The same manager is later passed to slidingLayer.configure, and the fling handler
        // queries it.
        layoutManager = new LinearLayoutManager(context);
        //垂直列表排布
        poiList.setLayoutManager(layoutManager);
        // The swipe menu and its click handler are attached only in SDMCVMapActivity, so lists
        // hosted elsewhere have no send-to-car action.
        if (context != null && context instanceof SDMCVMapActivity) {
            poiList.setSwipeMenuCreator(swipeMenuCreator);
            poiList.setOnItemMenuClickListener(this);
        }

        adapter = new SDMPOIListAdapter(context);
        // Row taps arrive in onItemClick(int) on this view and are relayed from there.
        adapter.setClickListener(this);

        // This visibility is what getTopOffset checks to choose between 70dp and 48.5dp.
        if (selectedVehicle != null && selectedVehicle.isSupportRex()) {
            batteryRangeText.setVisibility(View.VISIBLE);
        } else {
            batteryRangeText.setVisibility(View.GONE);
        }

        bindListeners();
    }

    /**
     * 折叠图层
     */
    public void collapseLayer() {
        if (slidingLayer != null) {
            slidingLayer.closeLayer(true);
        }
    }

    @Override
    public void onItemClick(int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    /**
     * 刷新列表及显示状态
     *
     * @param markerIndex - 当前选择的图标下标
     * @param poiList     - 搜索结果列表
     * @param mapTab      - 地图Tab
     */
    public void setPoiList(int markerIndex, List poiList, MapTabEnum mapTab) {
        // The switch row is shown only for REX vehicles on the charge or fuel tab.
        if (selectedVehicle != null && selectedVehicle.isSupportRex()) {
            if (mapTab == MapTabEnum.SDM_MAP_TAB_CHARGE || mapTab == MapTabEnum.SDM_MAP_TAB_FUEL) {
                switchChargeLayout.setVisibility(View.VISIBLE);
            } else {
                switchChargeLayout.setVisibility(View.GONE);
            }
        } else {
            switchChargeLayout.setVisibility(View.GONE);
        }

        // The adapter is reset and set again on each call, even when the list is empty.
        adapter.setItems(markerIndex, poiList, mapTab);
        this.poiList.setAdapter(adapter);

        // A null or empty list skips the range refresh and the layer setup, so the panel keeps its
        // previous configuration.
        if (poiList != null && poiList.size() > 0) {
            updateEvStatus();
            slidingLayer.fillParent();
            // This Handler uses the calling thread's looper. The 30 ms delay configures the
            // sliding layer after this call returns, once the visibility changes above have had a
            // chance to lay out.
            Handler handler = new Handler();
            handler.postDelayed(() -> {
                // The expand button and header are hidden on the my-car, my-dealer and
                // search-history tabs and shown on the others.
                if (mapTab == MapTabEnum.SDM_MAP_TAB_MY_CAR || mapTab == MapTabEnum.SDM_MAP_TAB_MY_DEALER || mapTab == MapTabEnum.SDM_MAP_SEARCH_HISTORY) {
                    expandListImage.setVisibility(View.INVISIBLE);
                    listHeaderLayout.setVisibility(View.GONE);
                } else {
                    expandListImage.setVisibility(View.VISIBLE);
                    listHeaderLayout.setVisibility(View.VISIBLE);
                }
                // A visible range row forces the header back on, even on the three tabs above.
                if (drivingRangeLayout != null && drivingRangeLayout.getVisibility() == View.VISIBLE) {
                    listHeaderLayout.setVisibility(View.VISIBLE);
                }
                // The top offset is computed only now, so it reflects the range, battery and tab
                // state set above.
                slidingLayer.configure(mapTab, adapter.getItemCount(), (LinearLayoutManager) this.poiList.getLayoutManager(), getTopOffset(mapTab));
            }, 30);
        }
    }

    @Override
    public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

        //统计事件
        AnalyticsTracker.trackPoiAction("search", null, null, null, null, null, "search", "search_results", "results", "swipe", "send_to_car");

        // The swipe menu is closed before the item is handed on, so the row does not stay open.
        menuBridge.closeMenu();
        if (menuItemClickListener != null) {
            // Looks up the row's data object by its adapter position and passes it to the host.
            menuItemClickListener.onMenuItemClick(adapter.getItem(adapterPosition));
        }
    }

    /**
     * The selected side gets the grey background and black text, and the other side becomes
     * transparent with dimmer text.
     */
    public void setChargeTabSelected(boolean isChargeTabSelected) {
        if (isChargeTabSelected) {
            mapChargeText.setBackgroundColor(context.getColor(R.color.colorc7c7c7));
            mapChargeText.setTextColor(context.getColor(android.R.color.black));
            mapFuelText.setBackgroundColor(Color.TRANSPARENT);
            mapFuelText.setTextColor(context.getColor(R.color.color757575));
        } else {
            mapChargeText.setBackgroundColor(Color.TRANSPARENT);
            mapChargeText.setTextColor(context.getColor(R.color.color757575));
            mapFuelText.setBackgroundColor(context.getColor(R.color.colorc7c7c7));
            mapFuelText.setTextColor(context.getColor(android.R.color.black));
        }
    }

    public Object getPoiItem(int position) {
        // Reads straight from the adapter, with no range check of position here.
        return adapter.getItem(position);
    }

    /**
     * 释放资源
     */
    public void release() {
        if (adapter != null) {
            // Hands the current items to LocationUtil before clearing, so this call must come
            // before adapter.clear.
            LocationUtil.updateChargeSessionEvses(adapter.getItems());
            adapter.clear();
        }
    }

    /**
     * 清除POI列表
     */
    public void clearList() {
        if (adapter != null) {
            // Unlike release, this only empties the adapter.
            adapter.clear();
        }
    }

    /**
     * 获取组件的偏移量
     *
     * @return int
     */
    public int getLayerOffset() {
        if (slidingLayer != null) {
            // Returns 0 when the sliding layer was not found.
            return slidingLayer.getOffsetDistance();
        }
        return 0;
    }

    public int getPOIListOffSet() {
        if (slidingLayer != null) {
            // Returns 0 when the sliding layer was not found.
            return slidingLayer.getListHeight();
        }
        return 0;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        // Each setter keeps a single listener; setting a new one replaces the old, and the
        // callbacks check for null before firing.
        this.itemClickListener = onItemClickListener;
    }

    public void setOnLayerStateChangeListener(OnLayerStateChangeListener layerStateChangeListener) {
        this.layerStateChangeListener = layerStateChangeListener;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener menuItemClickListener) {
        this.menuItemClickListener = menuItemClickListener;
    }

    public void setOnSearchTypeSwitchListener(OnSearchTypeSwitchListener searchTypeSwitchListener) {
        this.searchTypeSwitchListener = searchTypeSwitchListener;
    }

    //地图POI列表单击监听
    public interface OnItemClickListener {

        /**
         * 列表项点击回调
         *
         * @param position - 位置
         */
        void onItemClick(int position);
    }

    //折叠状态变化回调
    public interface OnLayerStateChangeListener {

        /**
         * 回调
         *
         * @param expanded - 展开
         */
        void onLayerStateChanged(boolean expanded);
    }

    //地图POI列表菜单项点击回调
    public interface OnMenuItemClickListener {

        /**
         * 列表项回调
         *
         * @param object - 数据对象
         */
        void onMenuItemClick(Object object);
    }

    //搜索类型切换回调
    public interface OnSearchTypeSwitchListener {
        /**
         * 搜索类型切换事件
         */
        void onSearchTypeSwitch();
    }
}
