/*
 * Lists coupon titles in a RecyclerView and reports taps as positions. The adapter acts as the
 * click listener of every row it inflates, and onBindViewHolder stores the row position in the
 * view tag. onClick passes that position, not the coupon model, to the OnCouponClickListener, so
 * the receiver must index into the same list it gave the adapter.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.vehicle.SDMCouponModel;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    /**
     * Shared with the caller by reference. It must not be null, and changes to it show only after
     * the adapter is notified.
     */
    private final List<SDMCouponModel> coupons;
    private OnCouponClickListener listener;

    public CouponAdapter(Context context, List<SDMCouponModel> coupons) {
        inflater = LayoutInflater.from(context);
        this.coupons = coupons;
    }

    private SDMCouponModel getCoupon(int position) {
        return coupons.get(position);
    }

    public void setOnCouponClickListener(OnCouponClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return coupons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Refreshed on every bind so that recycled rows report the position of the coupon they
        // currently display.
        holder.itemView.setTag(position);

        CouponViewHolder viewHolder = (CouponViewHolder) holder;
        SDMCouponModel model = getCoupon(position);

        // The title is trimmed before display. A null coupon or empty title clears the text view.
        if (model != null && !TextUtils.isEmpty(model.getTitle())) {
            viewHolder.titleText.setText(model.getTitle().trim());
        } else {
            viewHolder.titleText.setText("");
        }
    }

    @Override
    public void onClick(View v) {
        // Unboxes the Integer set in onBindViewHolder. Without a listener the click has no effect.
        int position = (int) v.getTag();
        if (listener != null) {
            listener.onCouponClick(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_coupon_item, parent, false);
        view.setOnClickListener(this);

        return new CouponViewHolder(view);
    }

    class CouponViewHolder extends RecyclerView.ViewHolder {

        final TextView titleText;

        CouponViewHolder(View itemView) {
            super(itemView);

            titleText = (TextView) itemView.findViewById(R.id.id_coupon_name_text);
        }
    }

    public interface OnCouponClickListener {
        /**
         * Receives the adapter position of the tapped row, counted from 0.
         */
        void onCouponClick(int position);
    }
}
