/*
 * Fills one row of a map point-of-interest list from one of five model types, chosen by runtime
 * type in bindItem. Charge stations use a separate layout from dealers, favorites and Google
 * places, and the unused layout is hidden. Each branch sets the visibility of the labels and
 * connector list it does not use, so a reused row carries no state from its previous item.
 * Distance comes either from the dealer model (zip-search results) or from setDistanceText, which
 * measures from the current or car location to the item. Connector rows use one of three adapters
 * depending on model type and region.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.address.VehicleHelper;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.ChargeStationAdapter;
import com.talrevia.mymazda.adapters.ChargeStationListAdapter;
import com.talrevia.mymazda.adapters.ChargerListAdapter;
import com.talrevia.mymazda.components.SDMNoTouchRecyclerView;
import com.talrevia.mymazda.constants.MapTabEnum;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMFavoritePOIModel;
import com.talrevia.mymazda.models.cv.map.SDMPlaceMarkInfo;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMChargeStationModel;
import com.talrevia.mymazda.models.googleplace.SDMGooglePOIModel;

public class SDMCVPOIListItemView extends FrameLayout {
    private final Context context;

    private RelativeLayout dealerLayout;
    private TextView dealerNameText, dealerAddressText, distanceTypeText, partnerLabel, distanceText, dealerTypeText;
    private RelativeLayout chargeStationLayout;
    private TextView chargeStationNameText, chargeStationAddressText, chargeStationDistanceText;
    /**
     * Its layout manager is set once in initViews, and each bind only replaces the adapter.
     */
    private SDMNoTouchRecyclerView connectorList;

    public SDMCVPOIListItemView(Context context) {
        this(context, null);
    }

    public SDMCVPOIListItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMCVPOIListItemView(Context context,
                                  AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The layout must be inflated before initViews so its findViewById lookups find the child
        // views.
        LayoutInflater.from(context).inflate(R.layout.ui_map_poi_list_item, this);
        initViews();
    }

    private void initViews() {
        dealerLayout = findViewById(R.id.id_poi_content_layout);
        distanceText = findViewById(R.id.id_distance_text);
        distanceTypeText = findViewById(R.id.id_distance_type_text);
        dealerNameText = findViewById(R.id.id_dealer_name_text);
        partnerLabel = findViewById(R.id.id_my_partner_label);
        dealerAddressText = findViewById(R.id.id_dealer_address_text);
        dealerTypeText = findViewById(R.id.id_dealer_type);

        chargeStationLayout = findViewById(R.id.id_charge_station_content_layout);
        chargeStationNameText = findViewById(R.id.id_charge_station_name_text);
        chargeStationAddressText = findViewById(R.id.id_charge_station_address_text);
        chargeStationDistanceText = findViewById(R.id.id_charge_station_distance_text);
        connectorList = findViewById(R.id.id_charge_station_view);
        connectorList.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The item is converted with LocationUtil.toLocation. On the my-car tab the origin is
     * SDMAppDataUtil's current location instead of the current-or-car location. The text is made
     * INVISIBLE, keeping its space, when there is no origin or when the item's latitude or
     * longitude is exactly 0.
     */
    private void setDistanceText(TextView textView, Object item, MapTabEnum mapTabEnum) {
        final Location location = LocationUtil.toLocation(item);
        Location currentLocation = LocationUtil.getCurrentOrCarLocation();
        if (mapTabEnum == MapTabEnum.SDM_MAP_TAB_MY_CAR) {
            currentLocation = SDMAppDataUtil.getInstance().getCurrentLocation();
        }
        if (currentLocation != null && location.getLatitude() != 0 && location.getLongitude() != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(LocationUtil.formatDistance(currentLocation.getLatitude(),
                    currentLocation.getLongitude(),
                    location.getLatitude(),
                    location.getLongitude()));
        } else {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A null or empty text removes the view with GONE, so the address line takes no space.
     */
    private void setTextOrHide(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(GONE);
        }
    }

    /**
     * type is read only for dealers in zip-search regions. 1 hides both distance fields, 2 labels
     * the distance as from the zip, 3 labels it as from the city. Any other value, or 2 or 3 with
     * an empty model distance, falls back to the computed distance. position is read only to
     * choose between the service and sales labels. An item of any other class shows the dealer
     * layout with its fields left as they were.
     */
    public void bindItem(int position, Object item, int type, MapTabEnum mapTabEnum) {
        if (item instanceof SDMChargeStationModel || item instanceof SDMCPChargeStationModel) {
            dealerLayout.setVisibility(GONE);
            chargeStationLayout.setVisibility(VISIBLE);
        } else {
            dealerLayout.setVisibility(VISIBLE);
            chargeStationLayout.setVisibility(GONE);
        }

        if (item instanceof SDMDealerModel) {
            final SDMDealerModel model = (SDMDealerModel) item;
            dealerNameText.setText(model.getName());
            setTextOrHide(dealerAddressText, model.getDetailAddress(false));
            // Hidden up front so the computed-distance fallback shows no distance-type caption.
            distanceTypeText.setVisibility(GONE);
            if (FeatureFlags.isZipSearchRegion() && type == 1) {
                distanceTypeText.setVisibility(GONE);
                distanceText.setVisibility(GONE);
            } else if (FeatureFlags.isZipSearchRegion() && type == 2 && !TextUtils.isEmpty(model.getDistance())){
                distanceTypeText.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                distanceTypeText.setText(context.getString(R.string.app_map_lab_dealer_from_zip));
                // The model's own distance string is formatted and " mi" is appended; no location
                // lookup is made here.
                distanceText.setText(VehicleHelper.formatNumberString(model.getDistance()) + " mi");
            } else if (FeatureFlags.isZipSearchRegion() && type == 3 && !TextUtils.isEmpty(model.getDistance())){
                distanceTypeText.setVisibility(View.VISIBLE);
                distanceText.setVisibility(View.VISIBLE);
                distanceTypeText.setText(context.getString(R.string.app_map_lab_dealer_from_city));
                distanceText.setText(VehicleHelper.formatNumberString(model.getDistance()) + " mi");
            } else {
                setDistanceText(distanceText, item, mapTabEnum);
            }

            // The partner label wins on any tab when the region is a partner region and the dealer
            // is preferred; the sales/service labels are reached only otherwise.
            if (FeatureFlags.isPartnerRegion() && model.isPreferredDealer()) {
                partnerLabel.setText(context.getString(R.string.app_map_lab_my_partner));
                partnerLabel.setVisibility(VISIBLE);
            } else if (FeatureFlags.isSalesServiceRegion() && mapTabEnum == MapTabEnum.SDM_MAP_TAB_MY_DEALER) {
                if (model.isPreferredDealer() && model.isSalesDealer()) {
                    // A dealer that is both preferred and sales gets the service label in the
                    // first row and the sales label in any later row.
                    if (position == 0) {
                        partnerLabel.setText(context.getString(R.string.app_map_lab_my_service_dealer));
                    } else {
                        partnerLabel.setText(context.getString(R.string.app_map_lab_my_sales_dealer));
                    }
                    partnerLabel.setVisibility(VISIBLE);
                } else if (model.isSalesDealer()) {
                    partnerLabel.setText(context.getString(R.string.app_map_lab_my_sales_dealer));
                    partnerLabel.setVisibility(VISIBLE);
                } else if (model.isPreferredDealer()) {
                    partnerLabel.setText(context.getString(R.string.app_map_lab_my_service_dealer));
                    partnerLabel.setVisibility(VISIBLE);
                } else {
                    partnerLabel.setVisibility(GONE);
                }
            } else {
                partnerLabel.setVisibility(GONE);
            }

            // A dealer supporting both gets the sales and service captions joined with " | ". A
            // dealer supporting neither, or any dealer outside a sales/service region, hides the
            // type line.
            if (FeatureFlags.isSalesServiceRegion() && (model.supportSales() || model.supportService())) {
                dealerTypeText.setVisibility(VISIBLE);
                if (model.supportSales() && model.supportService()) {
                    dealerTypeText.setText(context.getString(R.string.app_map_lab_sales) + " | " + context.getString(R.string.app_map_lab_service));
                } else if (model.supportService()) {
                    dealerTypeText.setText(context.getString(R.string.app_map_lab_service));
                } else if (model.supportSales()) {
                    dealerTypeText.setText(context.getString(R.string.app_map_lab_sales));
                }
            } else {
                dealerTypeText.setVisibility(GONE);
            }
            // Dealer rows never show connectors, so a list left from a previously bound charge
            // station is hidden.
            connectorList.setVisibility(GONE);

        } else if (item instanceof SDMFavoritePOIModel) {
            final SDMFavoritePOIModel model = (SDMFavoritePOIModel) item;
            if (model.getPoiInfo() != null) {
                SDMPlaceMarkInfo info = model.getPoiInfo();
                // Stays empty when there is no other-information model, so setTextOrHide hides the
                // address line.
                String address = "";
                if (info.getOtherInformationModel() != null) {
                    address = info.getOtherInformationModel().getAddress(true);
                }
                dealerNameText.setText(info.getName());
                setTextOrHide(dealerAddressText, address);
                setDistanceText(distanceText, item, mapTabEnum);
            }
            // These resets run even when the POI info is null, so dealer-only labels never appear
            // on a favorite row.
            partnerLabel.setVisibility(GONE);
            dealerTypeText.setVisibility(GONE);
            distanceTypeText.setVisibility(GONE);
            connectorList.setVisibility(GONE);
        } else if (item instanceof SDMGooglePOIModel) {
            final SDMGooglePOIModel model = (SDMGooglePOIModel) item;
            setTextOrHide(dealerAddressText, model.getFormatted_address());
            dealerNameText.setText(model.getName());
            setDistanceText(distanceText, item, mapTabEnum);
            partnerLabel.setVisibility(GONE);
            dealerTypeText.setVisibility(GONE);
            distanceTypeText.setVisibility(GONE);
            connectorList.setVisibility(GONE);
        } else if (item instanceof SDMChargeStationModel) {
            final SDMChargeStationModel model = (SDMChargeStationModel) item;
            chargeStationNameText.setText(model.getName());
            setTextOrHide(chargeStationAddressText, model.getDetailAddress());
            setDistanceText(chargeStationDistanceText, item, mapTabEnum);

            // In EV charger regions the ev_chargers list drives ChargerListAdapter; elsewhere the
            // connector list drives ChargeStationAdapter. A null or empty list hides the connector
            // view in either case.
            if (FeatureFlags.isEvChargerRegion()) {
                if (model.getEv_chargers() != null && model.getEv_chargers().size() > 0) {
                    connectorList.setVisibility(View.VISIBLE);
                    connectorList.setAdapter(new ChargerListAdapter(context, model.getEv_chargers()));
                } else {
                    connectorList.setVisibility(GONE);
                }
            } else {
                if (model.getChargeStationConnectorList() != null && model.getChargeStationConnectorList().size() > 0) {
                    connectorList.setVisibility(View.VISIBLE);
                    connectorList.setAdapter(new ChargeStationAdapter(context, model.getChargeStationConnectorList()));
                } else {
                    connectorList.setVisibility(GONE);
                }
            }
        } else if (item instanceof SDMCPChargeStationModel) {
            final SDMCPChargeStationModel model = (SDMCPChargeStationModel) item;
            chargeStationNameText.setText(model.getName());
            setTextOrHide(chargeStationAddressText, model.getDetailAddress());
            setDistanceText(chargeStationDistanceText, item, mapTabEnum);

            // Only the size of the connector list is checked here; ChargeStationListAdapter
            // receives the whole model rather than the list.
            if (model.getAllConnectorList() != null && model.getAllConnectorList().size() > 0) {
                connectorList.setVisibility(View.VISIBLE);
                connectorList.setAdapter(new ChargeStationListAdapter(context, model));
            } else {
                connectorList.setVisibility(GONE);
            }
        }
    }
}
