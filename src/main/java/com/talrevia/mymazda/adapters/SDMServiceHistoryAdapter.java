/*
 * Shows a service history that mixes SDMServiceRecord and SDMDealerServiceDetailItem entries in
 * one row layout. The title labels are relabeled for each type. For records, the three fields show
 * location, mileage and cost. For dealer items, they show dealer name, street and city, with the
 * cost title made invisible. Only record rows can show an underlined edit link; it carries the
 * record as its tag, and onClick hands that record to the OnServiceRecordClickListener. An entry
 * of any other type leaves the row as it was.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.address.VehicleHelper;
import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.services.SDMDealerServiceDetailItem;
import com.talrevia.mymazda.models.services.SDMServiceRecord;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SDMServiceHistoryAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final Context context;
    private final LayoutInflater inflater;

    public interface OnServiceRecordClickListener {
        void onRecordClick(SDMServiceRecord record);
    }

    private OnServiceRecordClickListener clickListener;

    public void setClickListener(OnServiceRecordClickListener listener) {
        this.clickListener = listener;
    }

    class ServiceHistoryViewHolder extends RecyclerView.ViewHolder {

        final TextView typeText;
        final TextView addDateText;
        final TextView editText;
        final TextView locationText;
        final TextView addressText;
        final TextView costText;
        final TextView locationTitleText;
        final TextView addressTitleText;
        final TextView costTitleText;

        ServiceHistoryViewHolder(View view) {
            super(view);
            typeText = view.findViewById(R.id.id_service_type_text);
            addDateText = view.findViewById(R.id.id_add_date_text);
            editText = view.findViewById(R.id.id_service_edit_text);
            locationText = view.findViewById(R.id.id_service_location_text);
            addressText = view.findViewById(R.id.id_service_address_text);
            costText = view.findViewById(R.id.id_service_cost_text);
            locationTitleText = view.findViewById(R.id.id_service_location_title_text);
            addressTitleText = view.findViewById(R.id.id_service_address_title_text);
            costTitleText = view.findViewById(R.id.id_service_cost_title_text);
        }
    }

    /**
     * Holds both entry types in one list; onBindViewHolder tells them apart with instanceof.
     */
    private final List<Object> entries = new ArrayList<>();

    public SDMServiceHistoryAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private Object getEntry(int pos) {
        return this.entries.get(pos);
    }

    /**
     * Takes a raw List with no type check; entries of other types are stored but bind nothing.
     */
    public void setEntries(List entries) {
        this.entries.clear();
        if (entries != null) {
            this.entries.addAll(entries);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.entries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ServiceHistoryViewHolder viewHolder = (ServiceHistoryViewHolder)holder;

        Object entry = getEntry(position);
        if (entry instanceof SDMServiceRecord) {
            SDMServiceRecord record = (SDMServiceRecord)entry;
            // Titles are set on every bind because both entry types share the layout: the address
            // title is reused for mileage, and the cost field later shows a dealer's city.
            viewHolder.locationTitleText.setText(context.getString(R.string.app_service_history_lab_service_location));
            viewHolder.addressTitleText.setText(context.getString(R.string.app_service_history_lab_mileage));
            viewHolder.costTitleText.setText(context.getString(R.string.app_service_history_lab_cost));
            // Restores the visibility a dealer row may have left as INVISIBLE on a recycled view.
            viewHolder.costTitleText.setVisibility(View.VISIBLE);

            viewHolder.typeText.setText(record.getServiceType());
            viewHolder.locationText.setText(record.getServiceFacility());
            // Mileage and amount are formatted through VehicleHelper before display.
            viewHolder.addressText.setText(VehicleHelper.formatIntegerString(record.getMileage()));
            viewHolder.costText.setText(VehicleHelper.formatTrimmedNumber(record.getAmount()));
            // Record dates and dealer dates are parsed by different DateFormatUtils methods. Both
            // are then shown through formatProfileBirthDate after a label and a space.
            Date serviceDate = DateFormatUtils.serviceDateToDate(record.getServiceDate());
            viewHolder.addDateText.setText(context.getString(R.string.app_service_history_lab_added_by_owner_on) + " " + DateFormatUtils.formatProfileBirthDate(serviceDate));


            // The edit link is hidden only when a selected vehicle exists and isPrimaryDriver is
            // false; with no selected vehicle it is shown.
            if((SDMAppDataUtil.getInstance().getSelectedVehicle() != null) && !SDMAppDataUtil.getInstance().getSelectedVehicle().isPrimaryDriver()){
                viewHolder.editText.setVisibility(View.GONE);
            }else {
                viewHolder.editText.setVisibility(View.VISIBLE);
                // setFlags replaces all paint flags with underline alone, so anti-aliasing is
                // switched back on in the next line.
                viewHolder.editText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
                viewHolder.editText.getPaint().setAntiAlias(true);
                // The tag holds the record itself, not its position, so onClick can pass it
                // straight to the listener.
                viewHolder.editText.setTag(record);
                viewHolder.editText.setOnClickListener(this);
            }
        } else if (entry instanceof SDMDealerServiceDetailItem) {
            SDMDealerServiceDetailItem item = (SDMDealerServiceDetailItem)entry;
            viewHolder.locationTitleText.setText(context.getString(R.string.app_service_history_lab_dealer_name));
            viewHolder.addressTitleText.setText(context.getString(R.string.app_service_history_lab_dealer_address));
            // INVISIBLE keeps the title's space, so the layout keeps the same shape as record
            // rows.
            viewHolder.costTitleText.setVisibility(View.INVISIBLE);

            viewHolder.typeText.setText(item.getServiceTypeDesc());
            Date serviceDate = DateFormatUtils.parseDealerHistoryDate(item.getServiceDate());
            viewHolder.addDateText.setText(context.getString(R.string.app_service_history_lab_added_on) + " " + DateFormatUtils.formatProfileBirthDate(serviceDate));

            // Hidden for dealer entries so a recycled view doesn't keep a record's edit link.
            viewHolder.editText.setVisibility(View.GONE);

            if (item.getDealerModel() != null) {
                SDMDealerModel dealerModel = item.getDealerModel();
                viewHolder.locationText.setText(dealerModel.getName());
                viewHolder.addressText.setText(dealerModel.getAddressStreet());
                viewHolder.costText.setText(dealerModel.getDetailCity());
            } else {
                // Cleared so a recycled row doesn't show the previous entry's values when the
                // dealer model is null.
                viewHolder.locationText.setText("");
                viewHolder.addressText.setText("");
                viewHolder.costText.setText("");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only edit links register this listener, and each carries a record tag, so the cast
        // always sees an SDMServiceRecord.
        SDMServiceRecord record = (SDMServiceRecord)v.getTag();
        if (this.clickListener != null) {
            this.clickListener.onRecordClick(record);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // No row-level click listener is attached; only the edit link receives taps.
        View view = inflater.inflate(R.layout.ui_service_history_item, parent, false);
        return new ServiceHistoryViewHolder(view);
    }
}
