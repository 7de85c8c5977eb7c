/*
 * Drives an expandable two-level menu. Each group is an SDMHomeMenuGroup whose title is a
 * string-resource name, and each child is an entry of that group's child list. The thoughtbot
 * ExpandableRecyclerViewAdapter base class decides which flat rows are groups or children and
 * calls the group holder's expand and collapse. This adapter resolves titles, shows the join line,
 * the notification dot and the arrow, and manages the selected-row backgrounds. Clicks leave
 * through two listeners set after construction: GroupExpandListener fires from expand with the
 * group stored in the row's tag, and ChildClickListener fires with the group and the child index.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.util.AppUtils;
import app.util.LogUtil;
import app.util.RotateAnimations;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.home.SDMMenuActivity;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.home.SDMHomeMenuChild;
import com.talrevia.mymazda.models.home.SDMHomeMenuGroup;
import com.thoughtbot.expandablerecyclerview.ExpandableRecyclerViewAdapter;
import com.thoughtbot.expandablerecyclerview.models.ExpandableGroup;
import com.thoughtbot.expandablerecyclerview.viewholders.ChildViewHolder;
import com.thoughtbot.expandablerecyclerview.viewholders.GroupViewHolder;

import java.util.List;

public class HomeMenuAdapter extends ExpandableRecyclerViewAdapter<HomeMenuAdapter.MenuGroupViewHolder, HomeMenuAdapter.MenuChildViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;

    /**
     * Either listener may stay null, and every use checks for that. Both are read when the
     * callback runs, so setting them after rows are bound still takes effect.
     */
    private GroupExpandListener groupExpandListener;
    private ChildClickListener childClickListener;

    public HomeMenuAdapter(Context context, List<? extends ExpandableGroup> groups) {
        super(groups);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public MenuGroupViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        View menuGroupView = inflater.inflate(R.layout.ui_menu_group, parent, false);
        return new MenuGroupViewHolder(menuGroupView);
    }

    @Override
    public MenuChildViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        View menuChildView = inflater.inflate(R.layout.ui_menu_child, parent, false);
        return new MenuChildViewHolder(menuChildView);
    }

    @Override
    public void onBindChildViewHolder(MenuChildViewHolder holder, int flatPosition, ExpandableGroup group, int childIndex) {
        // The groups passed to the constructor must be SDMHomeMenuGroup objects; this cast and the
        // one in onBindGroupViewHolder fail otherwise.
        SDMHomeMenuGroup menuGroup = (SDMHomeMenuGroup) group;
        SDMHomeMenuChild child = menuGroup.getChildList().get(childIndex);

        // Children of the partner-app group show their titles as given. Every other child title is
        // treated as a string-resource name and looked up.
        if (menuGroup.getTitle().equals("app_menu_btn_partner_app")) {
            holder.childText.setText(child.getTitle());
        }
        else {
            holder.childText.setText(getLocalizedString(child.getTitle()));
        }
        // Clears any selected background left on a recycled row; a click below sets it again.
        holder.childText.setBackground(null);

        // A new listener is attached on every bind so it captures this row's group and index. It
        // marks the row selected before notifying the listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.childText.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_menu_selected));
                if (childClickListener != null) {
                    childClickListener.onChildClick(menuGroup, childIndex);
                }
            }
        });
    }

    @Override
    public void onBindGroupViewHolder(MenuGroupViewHolder holder, int flatPosition, ExpandableGroup group) {
        // The group is stored in the tag because expand receives no bind arguments, and it needs
        // the group to hand to GroupExpandListener.
        holder.groupView.setTag(group);
        SDMHomeMenuGroup menuGroup = (SDMHomeMenuGroup) group;
        holder.groupText.setText(getLocalizedString(menuGroup.getTitle()));
        // The separator line appears only for a guest, and only when the join group is the first
        // flat row.
        if (SDMAppDataUtil.getInstance().isGuest() && flatPosition == 0 &&
                menuGroup.getTitle().equals("app_menu_btn_join_mymazda")) {
            holder.groupLine.setVisibility(View.VISIBLE);
        }
        else {
            holder.groupLine.setVisibility(View.GONE);
        }

        // Only the inbox and message-center groups can show the dot, and only when the hosting
        // context is an SDMMenuActivity reporting active notifications. Any other context hides
        // it.
        if (menuGroup.getTitle().equals("app_menu_btn_inbox") || menuGroup.getTitle().equals("app_menu_btn_message_center")) {
            if (context instanceof SDMMenuActivity && ((SDMMenuActivity)context).hasActiveNotifications()) {
                holder.groupDotImage.setVisibility(View.VISIBLE);
            }
            else {
                holder.groupDotImage.setVisibility(View.GONE);
            }
        }
        else {
            holder.groupDotImage.setVisibility(View.GONE);
        }

        // Groups with an empty child list get no arrow.
        if (menuGroup.getChildList().size() > 0) {
            holder.groupArrowImage.setVisibility(View.VISIBLE);
        }
        else {
            holder.groupArrowImage.setVisibility(View.GONE);
        }
    }

    public void setOnChildClickListener(ChildClickListener listener) {
        childClickListener = listener;
    }

    public void setOnGroupExpandListener(GroupExpandListener listener) {
        groupExpandListener = listener;
    }

    public interface ChildClickListener {
        void onChildClick(SDMHomeMenuGroup group, int index);
    }

    public interface GroupExpandListener {
        void onGroupExpand(SDMHomeMenuGroup group);
    }

    /**
     * An inner, non-static class, so expand can reach the adapter's context and
     * groupExpandListener.
     */
    class MenuGroupViewHolder extends GroupViewHolder {

        final TextView groupText;
        final ImageView groupDotImage;
        final View groupLine;
        final ImageView groupArrowImage;
        final View groupView;

        MenuGroupViewHolder(View itemView) {
            super(itemView);
            groupView = itemView;
            groupText = itemView.findViewById(R.id.id_group_text);
            groupDotImage = itemView.findViewById(R.id.id_group_dot_image);
            groupLine = itemView.findViewById(R.id.id_group_line);
            groupArrowImage = itemView.findViewById(R.id.id_group_arrow_image);
        }

        // Expand
        @Override
        public void expand() {
            // Attaches the down rotation to the arrow with setAnimation and gives the row the
            // selected background. It then passes the listener the group read from the tag set in
            // onBindGroupViewHolder.
            this.groupArrowImage.setAnimation(RotateAnimations.getRotateDownAnimation());
            groupView.setBackground(ContextCompat.getDrawable(context, R.mipmap.bg_menu_selected));
            if (groupExpandListener != null) {
                Object groupTag = this.groupView.getTag();
                groupExpandListener.onGroupExpand((SDMHomeMenuGroup) groupTag);
            }
            LogUtil.debug("SDMMenuActivity", "expand");
        }

        // Collapse
        @Override
        public void collapse() {
            // Reverses expand's arrow and background; no listener is called on collapse.
            this.groupArrowImage.setAnimation(RotateAnimations.getRotateUpAnimation());
            groupView.setBackground(null);
            LogUtil.debug("SDMMenuActivity", "collapse");
        }
    }

    class MenuChildViewHolder extends ChildViewHolder implements View.OnTouchListener {
        final TextView childText;

        MenuChildViewHolder(View itemView) {
            super(itemView);

            childText = itemView.findViewById(R.id.id_child_text);
            // The holder itself is the touch listener for its row.
            itemView.setOnTouchListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // On press, the child text gets the bg_menu drawable. Returning false leaves the
                // event unconsumed, so the click listener from onBindChildViewHolder still runs.
                case MotionEvent.ACTION_DOWN: {
                    childText.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_menu));
                    break;
                }
            }

            return false;
        }
    }

    /**
     * Turns a resource name into text at runtime through getIdentifier. An unknown name gives id
     * 0, and getString then throws Resources.NotFoundException, so every title passed here must
     * name a string resource in the app package.
     */
    private String getLocalizedString(String key) {
        int resId = context.getResources().getIdentifier(key, "string", AppUtils.getAppPackageName());
        return context.getString(resId);
    }
}
