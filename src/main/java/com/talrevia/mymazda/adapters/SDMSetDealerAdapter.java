/*
 * Shows a list of dealers, each row with a checkbox, a name and a detailed address, and reports
 * taps by row position. setDealers copies the given list into the adapter's own list and
 * refreshes. The position saved as the row's view tag during binding is what onClick passes to the
 * listener, so the receiver looks up the dealer itself, for example through getDealer.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SDMSetDealerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final List<SDMDealerModel> dealers = new ArrayList<>();
    private DealerClickListener listener;

    public SDMSetDealerAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnDealerClickListener(DealerClickListener listener) {
        this.listener = listener;
    }

    /**
     * A null list clears all rows.
     */
    public void setDealers(List<SDMDealerModel> newDealers) {
        this.dealers.clear();
        if (Objects.isNull(newDealers) == false) {
            this.dealers.addAll(newDealers);
        }
        notifyDataSetChanged();
    }

    public SDMDealerModel getDealer(int position) {
        // Uses List.get, so an index outside 0 to size minus one throws IndexOutOfBoundsException.
        return dealers.get(position);
    }

    @Override
    public int getItemCount() {
        return dealers.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        holder.itemView.setTag(position);

        DealerViewHolder viewHolder = (DealerViewHolder) holder;

        SDMDealerModel dealer = getDealer(position);
        // getCheck is a nullable Boolean; null is drawn as unchecked instead of being unboxed.
        viewHolder.checkBox.setChecked(!Objects.isNull(dealer.getCheck()) && dealer.getCheck());
        viewHolder.nameText.setText(dealer.getName());
        viewHolder.addressText.setText(dealer.getDetailAddress(false));
    }

    @Override
    public void onClick(View view) {

        // The tag holds the position written in onBindViewHolder for this recycled view.
        int position = (int) view.getTag();

        if (Objects.nonNull(listener)) {
            // Only the position is passed on; this adapter does not toggle the checkbox itself, so
            // the caller must update the dealer and rebind.
            listener.onDealerClick(position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_set_dealer_item, parent, false);
        view.setOnClickListener(this);
        return new DealerViewHolder(view);
    }

    public interface DealerClickListener {
        void onDealerClick(int position);
    }

    class DealerViewHolder extends RecyclerView.ViewHolder {

        final CheckBox checkBox;
        final TextView nameText;
        final TextView addressText;

        DealerViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.id_dealer_checkbox);
            nameText = itemView.findViewById(R.id.id_dealer_name_text);
            addressText = itemView.findViewById(R.id.id_dealer_address_text);
        }
    }
}
