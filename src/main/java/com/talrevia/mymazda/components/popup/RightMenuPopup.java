/*
 * Full-screen popup that shows an optional title bar and a RecyclerView of RightMenuEnum entries
 * built by RightMenuAdapter. The constructor inflates the layout and wires the views and
 * listeners. showAt anchors the popup below a view and dims the host activity's window to alpha
 * 0.5, and dismiss restores alpha 1 and notifies a dismiss listener if one is set. Tapping the
 * background area closes the popup. Tapping an item closes it first and then passes the chosen
 * entry to the OnItemClickListener. The context must be an Activity, because both dimming and
 * restoring cast it to one.
 */
package com.talrevia.mymazda.components.popup;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.adapters.RightMenuAdapter;
import com.talrevia.mymazda.constants.RightMenuEnum;

import java.util.List;

public class RightMenuPopup extends PopupWindow {
    private RecyclerView menuList;
    private RightMenuAdapter adapter;
    private OnItemClickListener itemClickListener;
    private OnDismissListener dismissListener;
    private LinearLayout titleLayout;
    private TextView titleText;
    /**
     * Must be an Activity: setWindowAlpha casts it on both show and dismiss.
     */
    private final Context context;
    private final View contentView;
    private final String title;
    private final List<RightMenuEnum> menuItems;
    /**
     * This is a copy of the caller's array, so later changes to that array do not reach the
     * adapter. A null array stays null.
     */
    private final int[] menuOptions;


    public RightMenuPopup(Context context,  String title, List<RightMenuEnum> menuItems, int[] menuOptions) {
        // Width and height fill the parent, so the content view covers the whole area. It has no
        // background drawable, and outside touches are turned off, so taps are caught by the
        // content view's own click listener.
        super(context);
        this.context = context;
        this.title = title;
        this.menuItems = menuItems;
        this.menuOptions = menuOptions == null? null : menuOptions.clone();
        contentView = View.inflate(context, R.layout.ui_right_menu, null);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(null);
        setOutsideTouchable(false);
        // Views are wired only after setContentView, because initViews looks them up in
        // contentView.
        initViews();
    }

    /**
     * Changes the alpha of the whole host window, not of the popup, so the screen behind the menu
     * looks dimmed.
     */
    private void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
        params.alpha = alpha;
        ((Activity) context).getWindow().setAttributes(params);
    }

    private void bindListeners() {
        // Because the content view fills the screen, a tap on its empty area closes the menu.
        contentView.setOnClickListener(view -> close());
        adapter.setOnMenuClickListener(position -> {
            // The popup is dismissed, restoring the window alpha and notifying the dismiss
            // listener, before the item callback runs. The item is still resolved afterwards from
            // the adapter, which dismissal does not change.
            close();
            if (itemClickListener != null) {
                itemClickListener.onItemClick(getMenuItem(position));
            }
        });
    }

    private void initViews() {
        titleLayout = contentView.findViewById(R.id.id_title_layout);
        titleText = contentView.findViewById(R.id.id_help_dg_title_text);
        titleText.setText(this.title);
        // The title bar is hidden when the title is null or empty.
        titleLayout.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);

        menuList = contentView.findViewById(R.id.id_left_menu_list);
        menuList.setLayoutManager(new LinearLayoutManager(context));
        adapter = new RightMenuAdapter(context, menuItems, menuOptions);
        menuList.setAdapter(adapter);
        bindListeners();
    }

    /**
     * Maps an adapter position to its menu entry. If there is no adapter it returns MENU_OTHERS.
     */
    public RightMenuEnum getMenuItem(int position) {
        if (adapter != null) {
            return adapter.getMenuItem(position);
        }else{
            return RightMenuEnum.MENU_OTHERS;
        }
    }

    public void close() {
        dismiss();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        itemClickListener = listener;
    }

    /**
     * Shows nothing unless the context is an Activity that is not finishing and the anchor is
     * attached to a window, since a popup needs a valid window token to be shown.
     */
    public void showAt(View parent) {
        if (context != null && context instanceof Activity && !((Activity) context).isFinishing()) {
            if (parent != null && parent.getWindowToken() != null) {
                // The 8 and 0 are horizontal and vertical offsets in pixels from the anchor's
                // bottom-left corner.
                showAsDropDown(parent, 8, 0);
                setWindowAlpha(0.5f);
            }
        }
    }

    @Override
    public void dismiss() {
        // The window alpha is reset after every dismissal, whether it came from an item tap, a
        // background tap, or an outside call.
        super.dismiss();
        setWindowAlpha(1f);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Receives the resolved enum entry rather than the adapter position.
     */
    public interface OnItemClickListener {
        void onItemClick(RightMenuEnum menuItem);
    }

    interface OnDismissListener {
        void onDismiss();
    }
}
