/*
 * Shows e-gift cards with dealer name, available amount, expiry month and year, and a status line,
 * styling each card by its status. onBindViewHolder picks one of three looks. Void or Expired
 * cards are grey, and Redeemed cards for which isRedeemOutExpired is true are grey with the status
 * shown as "Expired". All other cards are dark, and their date turns a highlight colour when
 * isIn3MonthExpired is true. Row taps pass the tapped model, found through the position tag, to
 * the listener if one is set.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateFormatUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.home.SDMEgiftModel;

import java.util.ArrayList;
import java.util.List;

public class SDMEgiftAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    class EgiftViewHolder extends RecyclerView.ViewHolder {

        final RelativeLayout backgroundLayout;
        final TextView dealerNameText;
        final TextView amountText;
        final TextView statusText;
        final TextView dateText;
        final TextView balanceLabel;

        EgiftViewHolder(View itemView) {
            super(itemView);
            backgroundLayout = itemView.findViewById(R.id.id_egift_bg_layout);
            dealerNameText = itemView.findViewById(R.id.id_dealer_name_text);
            amountText = itemView.findViewById(R.id.id_egift_amount_text);
            statusText = itemView.findViewById(R.id.id_egift_status_text);
            dateText = itemView.findViewById(R.id.id_egift_date_text);
            balanceLabel = itemView.findViewById(R.id.id_balance_label);
        }

    }

    private final List<SDMEgiftModel> egifts = new ArrayList<>();
    private final Context context;
    private final LayoutInflater inflater;
    private OnEgiftClickListener listener;

    public SDMEgiftAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private SDMEgiftModel getEgift(int position) {
        return egifts.get(position);
    }

    public void setListener(OnEgiftClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears the cards. Elements are copied into the adapter's own list before the
     * full redraw.
     */
    public void setEgifts(List<SDMEgiftModel> items) {
        egifts.clear();
        if (items != null) {
            egifts.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return egifts.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onClick maps this tag back to a model, so it must be refreshed on every bind.
        holder.itemView.setTag(position);
        EgiftViewHolder viewHolder = (EgiftViewHolder) holder;
        SDMEgiftModel egift = getEgift(position);

        viewHolder.dealerNameText.setText(egift.getDealerName());
        // String concatenation uses the amount's default string form, with no currency or locale
        // formatting.
        viewHolder.amountText.setText("$" + egift.getAvailableAmount());
        viewHolder.dateText.setText(DateFormatUtils.formatEgiftMonthYear(egift.getExpirationDate()));

        String status = egift.getEgiftStatus();
        
        // Status matching is exact and case-sensitive, and a null status throws
        // NullPointerException at this call. Each branch sets the background, the amount, date,
        // status and label colours, and the status text, so a recycled card never keeps another
        // card's look.
        if (status.equals("Void") || status.equals("Expired")) {
            viewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_egift_list_gray));
            viewHolder.amountText.setTextColor(context.getColor(android.R.color.black));
            viewHolder.dateText.setTextColor(context.getColor(android.R.color.black));
            viewHolder.statusText.setText(status);
            viewHolder.statusText.setTextColor(context.getColor(R.color.color7E7E7E));
            viewHolder.balanceLabel.setTextColor(context.getColor(R.color.color7E7E7E));
        } else if (status.equals("Redeemed") && egift.isRedeemOutExpired()) {
            viewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_egift_list_gray));
            viewHolder.amountText.setTextColor(context.getColor(android.R.color.black));
            viewHolder.dateText.setTextColor(context.getColor(android.R.color.black));
            viewHolder.statusText.setText("Expired");
            viewHolder.statusText.setTextColor(context.getColor(R.color.color7E7E7E));
            viewHolder.balanceLabel.setTextColor(context.getColor(R.color.color7E7E7E));
        } else {
            viewHolder.backgroundLayout.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_egift_list_black));
            viewHolder.amountText.setTextColor(context.getColor(android.R.color.white));
            viewHolder.dateText.setTextColor(context.getColor(android.R.color.white));
            viewHolder.statusText.setText(context.getString(R.string.app_egifts_lab_expires_in));
            viewHolder.statusText.setTextColor(context.getColor(R.color.colorb3b3b3));
            viewHolder.balanceLabel.setTextColor(context.getColor(R.color.colorb3b3b3));

            // This overrides the white date colour set just above. For all other dark cards the
            // white stays.
            if (egift.isIn3MonthExpired()) { // within 3 months of expiration
                viewHolder.dateText.setTextColor(context.getColor(R.color.colord0021b));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onEgiftClick(getEgift(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_egift_item, parent, false);
        view.setOnClickListener(this);

        return new EgiftViewHolder(view);
    }

    public interface OnEgiftClickListener {
        void onEgiftClick(SDMEgiftModel egift);
    }

}
