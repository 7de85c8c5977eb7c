/*
 * Builds the side menu rows, each with a localized title found by resource name and, depending on
 * an optional array of codes, an icon, a switch or nothing. Row clicks report their position to a
 * MenuClickListener. Switch changes are stored by position in checkedStates and reported to a
 * MenuCheckChangeListener. Items that delete or unsubscribe are drawn in a separate color, and the
 * divider is hidden under the last row.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.constants.RightMenuEnum;

import java.util.List;

public class RightMenuAdapter extends RecyclerView.Adapter implements View.OnClickListener {

    private final LayoutInflater inflater;
    private final Context context;
    private final List<RightMenuEnum> menuItems;
    private final int[] iconResIds;
    private MenuClickListener menuClickListener;

    private RightMenuAdapter.MenuCheckChangeListener checkChangeListener;

    // Each switch row's checked state by position, written by its switch, so a recycled holder
    // shows its own row's state.
    private final SparseBooleanArray checkedStates = new SparseBooleanArray();

    public RightMenuAdapter(Context context, List<RightMenuEnum> menuItems, int[] iconResIds) {
        this.context = context;
        this.menuItems = menuItems;

        // The array is cloned, so later changes to the caller's array do not affect the rows; null
        // means no row gets an icon or switch.
        this.iconResIds = (iconResIds == null) ? null : iconResIds.clone();

        inflater = LayoutInflater.from(context);
    }

    /**
     * Looks up a string resource by name in the app package. The key must name an existing string,
     * because an id of 0 makes getString throw Resources.NotFoundException.
     */
    private String getStringByKey(String key) {
        Resources resources = context.getResources();
        int resId = resources.getIdentifier(key, "string", AppUtils.getAppPackageName());
        return context.getString(resId);
    }


    public void setOnMenuClickListener(MenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    public void setOnMenuCheckChangeListener(MenuCheckChangeListener checkChangeListener) {
        this.checkChangeListener = checkChangeListener;
    }


    public RightMenuEnum getMenuItem(int position) {
        return menuItems.get(position);
    }

    @Override
    public int getItemCount() {
        return menuItems.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        RightMenuViewHolder rightMenuViewHolder = (RightMenuViewHolder) holder;

        RightMenuEnum item = getMenuItem(position);
        String localizedText = getStringByKey(item.menuKey());
        if (item.isUpperCase()) {
            localizedText = localizedText.toUpperCase();
        }
        rightMenuViewHolder.titleText.setText(localizedText);

        // These three destructive items use the colorc31230 color, and all others are reset to
        // black so a recycled view does not keep the other color.
        if (item == RightMenuEnum.MENU_UNSUBSCRIBE_SERVICE
                || item == RightMenuEnum.MENU_DELETE_VEHICLE || item == RightMenuEnum.MENU_DELETE_ACCOUNT) {
            rightMenuViewHolder.titleText.setTextColor(context.getResources().getColor(R.color.colorc31230, null));
        } else {
            rightMenuViewHolder.titleText.setTextColor(context.getResources().getColor(android.R.color.black, null));
        }

        // Only the last row hides its divider, and it uses INVISIBLE so the row height stays the
        // same.
        if (position == menuItems.size() - 1) {
            rightMenuViewHolder.dividerImage.setVisibility(View.INVISIBLE);
        } else {
            rightMenuViewHolder.dividerImage.setVisibility(View.VISIBLE);
        }
        // Both are hidden first, so a row whose position is beyond the array's length shows
        // neither.
        rightMenuViewHolder.switchButton.setVisibility(View.GONE);
        rightMenuViewHolder.iconImage.setVisibility(View.GONE);

        // 0 = nothing, 1 = switch, anything else is an icon resource id
        if (iconResIds != null && iconResIds.length > position) {
            if ((iconResIds[position] == 0) || iconResIds[position] == 1) {
                if (iconResIds[position] == 1) {
                    rightMenuViewHolder.iconImage.setVisibility(View.GONE);
                    rightMenuViewHolder.switchButton.setVisibility(View.VISIBLE);
                } else {
                    rightMenuViewHolder.iconImage.setVisibility(View.GONE);
                }
            } else {
                rightMenuViewHolder.iconImage.setVisibility(View.VISIBLE);
                rightMenuViewHolder.iconImage.setImageResource(iconResIds[position]);
            }
        }

        // The old listener is removed before the row's state is set, so binding reports nothing.
        // The listener is replaced on each bind, so it reports this row's current position.
        rightMenuViewHolder.switchButton.setOnCheckedChangeListener(null);
        // A position that was never toggled reads as false from the SparseBooleanArray.
        rightMenuViewHolder.switchButton.setChecked(checkedStates.get(position));
        rightMenuViewHolder.switchButton.setOnCheckedChangeListener((buttonView, isChecked) -> {
            checkedStates.put(position, isChecked);

            if (checkChangeListener != null) {
                checkChangeListener.onCheckedChanged(position, isChecked);
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The position comes from the tag set during binding, so it matches the row's current
        // place in the list.
        int position = (int) v.getTag();
        if (menuClickListener != null) {
            menuClickListener.onMenuItemClick(position);
        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.ui_right_menu_item, parent, false);
        itemView.setOnClickListener(this);
        return new RightMenuViewHolder(itemView);
    }

    public interface MenuClickListener {
        void onMenuItemClick(int position);
    }

    /**
     * This interface is package-private, so only code in this package can implement it and
     * register it.
     */
    interface MenuCheckChangeListener {
        void onCheckedChanged(int position, boolean isChecked);
    }

    class RightMenuViewHolder extends RecyclerView.ViewHolder {
        final TextView titleText;
        final ImageView iconImage;
        final ImageView dividerImage;
        final SwitchCompat switchButton;

        RightMenuViewHolder(View itemView) {
            super(itemView);

            titleText = itemView.findViewById(R.id.id_right_menu_text);
            iconImage = itemView.findViewById(R.id.id_right_menu_image);
            dividerImage = itemView.findViewById(R.id.id_right_menu_divider);
            switchButton = itemView.findViewById(R.id.id_switch_button);
        }
    }

}
