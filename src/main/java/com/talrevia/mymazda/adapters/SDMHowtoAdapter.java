/*
 * Shows a mixed list of how-to filter entries and lookup items, every row built from one shared
 * layout. Callers fill the list through setItems, optionally sorted by display name, and register
 * a listener. A tap reaches the listener as the position stored in the row's tag, so the caller
 * gets the entry back with getItem. Filter rows show only a title. Lookup rows add a content-type
 * icon and, when the vehicle's trim is "all", a trim line. The selected vehicle is read once at
 * construction and reused for every bind.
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
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.HowToUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMHowToFilterObject;
import com.talrevia.mymazda.models.howto.SDMHowToLookupItem;

import java.util.ArrayList;
import java.util.List;

public class SDMHowtoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {

    /**
     * Holds SDMHowToFilterObject and SDMHowToLookupItem instances side by side; an entry of any
     * other type is bound without any of its views being set.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * Taken from the app-wide data singleton when the adapter is built and may be null, which the
     * trim check in onBindViewHolder guards against.
     */
    private final SDMUserVehicleItem vehicle;

    private final Context context;
    private final LayoutInflater inflater;
    private OnHowtoItemClickListener listener;

    public interface OnHowtoItemClickListener {
        void onItemClick(int position);
    }

    public SDMHowtoAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    public void setOnItemClickListener(OnHowtoItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is copied, so later changes to the caller's list don't reach the rows until
     * the next call, and null simply empties the adapter. With isSort, names are compared
     * uppercased: "brakes", "Audio", "CHARGING" end up as Audio, brakes, CHARGING.
     */
    public void setItems(List items, boolean isSort) {
        this.items.clear();
        if (items != null)
            this.items.addAll(items);
        if (isSort) {
            // Case-insensitive sort by filter name or lookup item title
            this.items.sort((o1, o2) -> {
                // An entry that is neither type keeps the empty name, so it sorts ahead of every
                // named entry.
                String name1 = "";
                String name2 = "";
                if(o1 instanceof SDMHowToFilterObject){
                    name1 = ((SDMHowToFilterObject)o1).getName();
                }
                else if(o1 instanceof SDMHowToLookupItem){
                    name1 = ((SDMHowToLookupItem)o1).getTitle();
                }
                if(o2 instanceof SDMHowToFilterObject){
                    name2 = ((SDMHowToFilterObject)o2).getName();
                }
                else if(o2 instanceof SDMHowToLookupItem){
                    name2 = ((SDMHowToLookupItem)o2).getTitle();
                }
                return name1.toUpperCase().compareTo(name2.toUpperCase());
            });
        }
        // A full refresh is used because sorting can move any row.
        notifyDataSetChanged();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onClick reads the position from this tag. It is set on every bind because a recycled
        // view changes position.
        holder.itemView.setTag(position);
        HowtoViewHolder viewHolder = (HowtoViewHolder) holder;
        Object object = getItem(position);

        if(object instanceof SDMHowToFilterObject){
            SDMHowToFilterObject item = (SDMHowToFilterObject) object;
            viewHolder.title.setText(item.getName());

            // Both views are hidden here because a recycled holder may have shown them for a
            // lookup item.
            viewHolder.icon.setVisibility(View.GONE);
            viewHolder.trim.setVisibility(View.GONE);
        }
        else if(object instanceof SDMHowToLookupItem){
            SDMHowToLookupItem item = (SDMHowToLookupItem) object;
            viewHolder.title.setText(item.getTitle());
            viewHolder.icon.setVisibility(View.VISIBLE);

            // The type is matched case-insensitively against VIDEO, pdf, text and html. An empty
            // or unknown type makes the icon INVISIBLE rather than GONE, so it still keeps its
            // layout space.
            if(!TextUtils.isEmpty(item.getContentType())){
                if(item.getContentType().equalsIgnoreCase("VIDEO"))
                    viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_howto_video));
                else if(item.getContentType().equalsIgnoreCase("pdf"))
                    viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_howto_pdf));
                else if(item.getContentType().equalsIgnoreCase("text"))
                    viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_howto_txt));
                else if(item.getContentType().equalsIgnoreCase("html"))
                    viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_howto_html));
                else
                    viewHolder.icon.setVisibility(View.INVISIBLE);
            }
            else
                viewHolder.icon.setVisibility(View.INVISIBLE);
            // Reset first so that a recycled row never keeps trim text from another item; it
            // becomes visible only when the formatted string below is non-empty.
            viewHolder.trim.setVisibility(View.GONE);
            // Trim names are only listed when the selected vehicle covers all trims
            if(vehicle != null && !TextUtils.isEmpty(vehicle.getTrim()) && vehicle.getTrim().equalsIgnoreCase("all")){
                String strinTrim = HowToUtils.formatListToString(item.getTrimNames(), vehicle);
                if(!TextUtils.isEmpty(strinTrim)){
                    viewHolder.trim.setVisibility(View.VISIBLE);
                    viewHolder.trim.setText(strinTrim);
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The tag is the Integer boxed in onBindViewHolder, so this only works for views that have
        // been bound.
        int position = (int) v.getTag();
        if (listener != null) listener.onItemClick(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The adapter itself is the single click listener for all rows, which is why positions
        // travel through tags.
        View view = inflater.inflate(R.layout.ui_howto_item, parent, false);
        view.setOnClickListener(this);
        return new HowtoViewHolder(view);
    }

    /**
     * Caches the icon, title and trim views once per inflated row so binding avoids repeated
     * lookups.
     */
    class HowtoViewHolder extends RecyclerView.ViewHolder {

        final ImageView icon;
        final TextView title;
        final TextView trim;

        HowtoViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.id_howto_image);
            title = itemView.findViewById(R.id.id_howto_name_text);
            trim = itemView.findViewById(R.id.id_howto_trim_text);
        }
    }
}
