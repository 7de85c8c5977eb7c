/*
 * Shows a charge station's opening hours as a RecyclerView list, one row per
 * SDMCPChargeStationHours entry, each with a weekday label and the entry's display time.
 * onCreateViewHolder inflates each row, and HoursViewHolder caches its two text views.
 * onBindViewHolder fills them and colours the row black when its weekday matches today's index
 * from DateFormatUtils, grey otherwise. The list passed in is kept as given and read by position.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeStationHours;

import java.util.List;

public class ChargeStationHoursAdapter extends RecyclerView.Adapter {

    private Context context;
    private final List<SDMCPChargeStationHours> hours;
    private final LayoutInflater layoutInflater;

    public ChargeStationHoursAdapter(Context context, List<SDMCPChargeStationHours> hours) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.hours = hours;
    }

    /**
     * Maps 1 through 7 to Monday through Sunday labels. Any other number, such as 0 or 8, yields
     * an empty label instead of failing.
     */
    private String getWeekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return context.getString(R.string.app_map_cp_charge_lab_monday);
            case 2:
                return context.getString(R.string.app_map_cp_charge_lab_tuesday);
            case 3:
                return context.getString(R.string.app_map_cp_charge_lab_wednesday);
            case 4:
                return context.getString(R.string.app_map_cp_charge_lab_thursday);
            case 5:
                return context.getString(R.string.app_map_cp_charge_lab_friday);
            case 6:
                return context.getString(R.string.app_map_cp_charge_lab_saturaday);
            case 7:
                return context.getString(R.string.app_map_cp_charge_lab_sunday);
            default:
                return "";
        }
    }

    /**
     * Public accessor by position. A position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException from the list.
     */
    public SDMCPChargeStationHours getHours(int i) {
        return hours.get(i);
    }

    @Override
    public int getItemCount() {
        return hours.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        holder.itemView.setTag(i);

        final HoursViewHolder hoursViewHolder = (HoursViewHolder) holder;
        final SDMCPChargeStationHours hours = getHours(i);

        // Grey is set on every bind, so a recycled holder that last showed today's row is reset.
        // Only the entry whose weekday equals today's index turns black: weekday 3 is black when
        // the index is 3, and every other weekday stays grey.
        int color = R.color.color757575;
        if (hours.getWeekday() == DateFormatUtils.getWeekdayIndex()) {
            color = android.R.color.black;
        }

        hoursViewHolder.weekdayText.setTextColor(context.getColor(color));
        hoursViewHolder.hoursText.setTextColor(context.getColor(color));
        hoursViewHolder.weekdayText.setText(getWeekdayName(hours.getWeekday()));
        hoursViewHolder.hoursText.setText(hours.getShowTime());
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = layoutInflater.inflate(R.layout.ui_cp_hours_item, viewGroup, false);
        return new HoursViewHolder(view);
    }

    class HoursViewHolder extends RecyclerView.ViewHolder {

        final TextView weekdayText;
        final TextView hoursText;

        HoursViewHolder(@NonNull View itemView) {
            super(itemView);

            weekdayText = itemView.findViewById(R.id.id_cp_week_text);
            hoursText = itemView.findViewById(R.id.id_cp_hours_text);
        }
    }
}
