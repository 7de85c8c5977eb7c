/*
 * Lists a charge station's payment options in a RecyclerView, each row showing a payment category
 * and, when present, a detail line. The list given to the constructor is kept as is and read by
 * position.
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
import com.talrevia.mymazda.models.googleplace.SDMCPPaymentModel;

import java.util.List;

public class ChargeStationPaymentAdapter extends RecyclerView.Adapter {

    private final LayoutInflater layoutInflater;
    private List<SDMCPPaymentModel> payments;

    public ChargeStationPaymentAdapter(Context context, List<SDMCPPaymentModel> urls) {
        this.layoutInflater = LayoutInflater.from(context);
        this.payments = urls;
    }

    @Override
    public int getItemCount() {
        // The list passed to the constructor must be non-null, since its size is read directly as
        // the row count.
        return payments.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        final PaymentViewHolder paymentViewHolder = (PaymentViewHolder) holder;
        final SDMCPPaymentModel module = payments.get(i);
        paymentViewHolder.categoryText.setText(module.getPaymentCategory());
        // The detail is shown only when non-empty and is otherwise set GONE. A recycled row
        // therefore never keeps an earlier payment's detail, and rows without a detail take no
        // space for it.
        if (!TextUtils.isEmpty(module.getPaymentDetail())) {
            paymentViewHolder.detailText.setVisibility(View.VISIBLE);
            paymentViewHolder.detailText.setText(module.getPaymentDetail());
        } else {
            paymentViewHolder.detailText.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        final View view = layoutInflater.inflate(R.layout.ui_cp_payment_item, viewGroup, false);
        return new PaymentViewHolder(view);
    }

    class PaymentViewHolder extends RecyclerView.ViewHolder {

        final TextView categoryText;
        final TextView detailText;

        PaymentViewHolder(@NonNull View itemView) {
            super(itemView);

            categoryText = itemView.findViewById(R.id.id_cp_payment_category_text);
            detailText = itemView.findViewById(R.id.id_cp_payment_detail_text);
        }
    }
}
