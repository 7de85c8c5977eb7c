/*
 * Lists SDMRoadsideItem requests with id, problem, location, time, VIN, status and a sub-status
 * line derived from the status text. Only the check image responds to taps; whole rows have no
 * click handling. When setRequests enables selection, tapping a check image flips that item's
 * check flag and calls the selection listener. The flag lives on the item objects, so the owner
 * reads the selection from those items.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.roadside.SDMRoadsideItem;

import java.util.ArrayList;
import java.util.List;

public class SDMRSARequestAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Carries no arguments; the listener has to inspect isCheck on the items to learn what is
     * selected.
     */
    public interface OnRequestSelectionListener {
        void onSelectionChanged();
    }

    private OnRequestSelectionListener selectionListener;

    public void setSelectionListener(OnRequestSelectionListener listener) {
        this.selectionListener = listener;
    }

    class RequestViewHolder extends RecyclerView.ViewHolder {
        final TextView requestIdText;
        final ImageView checkImage;
        final TextView problemText;
        final TextView locationText;
        final TextView dateText;
        final TextView vinText;
        final TextView statusText;
        final TextView subStatusText;

        RequestViewHolder(View view) {
            super(view);
            requestIdText = view.findViewById(R.id.id_request_id_text);
            checkImage = view.findViewById(R.id.id_request_check_image);
            problemText = view.findViewById(R.id.id_request_problem_text);
            locationText = view.findViewById(R.id.id_request_location_text);
            dateText = view.findViewById(R.id.id_request_date_text);
            vinText = view.findViewById(R.id.id_request_vin_text);
            statusText = view.findViewById(R.id.id_request_status_text);
            subStatusText = view.findViewById(R.id.id_request_sub_status_text);
        }
    }

    /**
     * addAll copies references, so check flags set here land on the same SDMRoadsideItem objects
     * the caller passed in.
     */
    private final List<SDMRoadsideItem> requests = new ArrayList<>();
    /**
     * Applies to every row at once and is replaced together with the data in setRequests.
     */
    private boolean selectable;

    public SDMRSARequestAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    private SDMRoadsideItem getRequest(int pos) {
        return this.requests.get(pos);
    }

    /**
     * Null clears the list; the selectable mode applies to the rows bound after the refresh.
     */
    public void setRequests(List<SDMRoadsideItem> requests, boolean selectable) {
        this.selectable = selectable;
        this.requests.clear();
        if (requests != null) {
            this.requests.addAll(requests);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.requests.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        SDMRoadsideItem request = getRequest(position);
        RequestViewHolder viewHolder = (RequestViewHolder) holder;

        // Inserts the request id into the id string resource through AppUtils.formatString.
        String requestId = AppUtils.formatString(this.context.getString(R.string.app_rsa_lab_request_id_value), request.getRsaRequestId());
        viewHolder.requestIdText.setText(requestId);
        viewHolder.problemText.setText(request.getProblem());
        viewHolder.locationText.setText(request.getLocation());
        viewHolder.dateText.setText(request.getTime());
        viewHolder.vinText.setText(request.getVin());

        String status = request.getRsaRequestStatus();
        viewHolder.statusText.setText(status);
        // Cleared first so a recycled row doesn't keep the previous request's sub-status when the
        // status matches none of the cases below.
        viewHolder.subStatusText.setText("");

        // translate sub status
        if (!TextUtils.isEmpty(status)) {
            // Statuses are matched exactly but ignoring case. For any other status, or an empty
            // one, subStatusText is left empty.
            if (status.equalsIgnoreCase("Request Confirmed")) {
                viewHolder.subStatusText.setText(this.context.getString(R.string.app_rsa_dg_ctn_request_received));
            } else if (status.equalsIgnoreCase("In Progress")) {
                viewHolder.subStatusText.setText(this.context.getString(R.string.app_rsa_dg_ctn_request_in_process));
            } else if (status.equalsIgnoreCase("Service Provider Dispatched")) {
                viewHolder.subStatusText.setText(this.context.getString(R.string.app_rsa_dg_ctn_request_dispatching));
            } else if (status.equalsIgnoreCase("Service On Hold")) {
                // The hold and cancelled messages each take the same fixed phone number as their
                // format argument.
                String msg = AppUtils.formatString(this.context.getString(R.string.app_rsa_dg_ctn_request_hold), "+1 (800) 555-0100");
                viewHolder.subStatusText.setText(msg);
            } else if (status.equalsIgnoreCase("Cancel")) {
                String msg = AppUtils.formatString(this.context.getString(R.string.app_rsa_dg_ctn_request_cancelled), "+1 (800) 555-0100");
                viewHolder.subStatusText.setText(msg);
            }
        }

        // Visibility is set in both branches because a recycled row may come from either mode.
        if (this.selectable) {
            viewHolder.checkImage.setVisibility(View.VISIBLE);
            viewHolder.checkImage.setSelected(request.isCheck());
            // Replaced on each bind so the lambda captures this row's request. It flips the flag,
            // updates the image from the new value, then notifies the listener.
            viewHolder.checkImage.setOnClickListener(v -> {
                request.setCheck(!request.isCheck());
                viewHolder.checkImage.setSelected(request.isCheck());
                if (this.selectionListener != null) {
                    this.selectionListener.onSelectionChanged();
                }
            });
        } else {
            viewHolder.checkImage.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.ui_rsa_request_item, parent, false);
        return new RequestViewHolder(view);
    }
}
