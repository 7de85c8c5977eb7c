/*
 * Turns a list of license records into RecyclerView rows that show each title, and reports taps
 * back as a list position. The adapter is the click listener for every row it inflates.
 * onBindViewHolder stores the row's position in the row view's tag, and onClick reads it back and
 * passes it to the registered OnLicenseClickListener.
 */
package com.talrevia.mymazda.activities.osslicenses;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.oss.SDMOSSLicense;

import java.util.List;

class LicenseListAdapter extends RecyclerView.Adapter implements View.OnClickListener {
    private List<SDMOSSLicense> licenses;
    private final LayoutInflater inflater;
    private OnLicenseClickListener clickListener;

    public LicenseListAdapter(Context context, List<SDMOSSLicense> licenses) {
        inflater = LayoutInflater.from(context);
        this.licenses = licenses;
    }

    public void setOnItemClickListener(OnLicenseClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return licenses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is set on every bind, so a recycled row view always carries the position of the
        // row it shows now. onClick relies on this when it casts the tag back to int.
        holder.itemView.setTag(position);
        ((LicenseViewHolder) holder).titleText.setText(licenses.get(position).getTitle());
    }

    @Override
    public void onClick(View view) {
        int pos = (int) view.getTag();
        // Taps made before setOnItemClickListener is called are dropped.
        if (clickListener != null) {
            clickListener.onItemClick(pos);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_license_item, parent, false);
        // One adapter instance handles clicks for all rows, and the tag tells them apart.
        view.setOnClickListener(this);

        return new LicenseViewHolder(view);
    }

    public interface OnLicenseClickListener {
        void onItemClick(int position);
    }

    class LicenseViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;

        LicenseViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.id_license_text);
        }
    }
}
