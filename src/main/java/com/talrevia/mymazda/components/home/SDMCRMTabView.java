/*
 * Bottom tab bar of four image-text tabs: home, guides, service and support. Inflation finds the
 * tabs and puts them in a fixed array whose positions are the indices used by setSelected. It then
 * marks index 0 as selected and subscribes to clicks. Each click highlights its tab and reports
 * the matching TabEnum value to the registered TabSelectionCallback.
 */
package com.talrevia.mymazda.components.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.ui.TabSelectionCallback;
import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextView;
import com.talrevia.mymazda.constants.TabEnum;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SDMCRMTabView extends FrameLayout {

    private final Context context;
    private SDMImageTextView homeTab;
    private SDMImageTextView guidesTab;
    private SDMImageTextView serviceTab;
    private SDMImageTextView supportTab;
    /**
     * The order here fixes the index each click passes to setSelected: 0 for home through 3 for
     * support.
     */
    private SDMImageTextView[] tabs;
    private TabSelectionCallback tabClickListener;

    public SDMCRMTabView(@NonNull Context context) {
        this(context, null);
    }

    public SDMCRMTabView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SDMCRMTabView(@NonNull Context context, @Nullable AttributeSet attrs,
                         int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_home_crm_tab, this);

        homeTab = findViewById(R.id.id_tab_home);
        guidesTab = findViewById(R.id.id_tab_guides);
        serviceTab = findViewById(R.id.id_tab_service);
        supportTab = findViewById(R.id.id_tab_support);
        tabs = new SDMImageTextView[] { homeTab, guidesTab, serviceTab, supportTab };

        // Home is selected before the click bindings exist, and setSelected never calls the
        // listener, so the initial state is not reported.
        setSelected(0);
        bindTabClicks();
    }

    /**
     * Clears the selected state and background of every tab, then gives only the tab at index the
     * selected drawable; an index outside 0 to 3 leaves no tab selected.
     */
    private void setSelected(int index) {
        if (tabs != null) {
            for (int i = 0; i < tabs.length; i++) {
                tabs[i].setSelected(false);
                tabs[i].setBackground(null);
                if (i == index) {
                    tabs[i].setBackground(ContextCompat.getDrawable(context,
                            R.mipmap.bg_tab_selected));
                    tabs[i].setSelected(true);
                }
            }
        }
    }

    // Clicks are throttled to one per second per tab
    private void bindTabClicks() {
        // Each handler calls tabClickListener without a null check, so setOnTabClickListener must
        // be called before the first click.
        RxView.clicks(homeTab).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            setSelected(0);
            tabClickListener.onTabSelected(TabEnum.SDM_TAB_HOME);
        });
        RxView.clicks(guidesTab).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            setSelected(1);
            tabClickListener.onTabSelected(TabEnum.SDM_TAB_GUIDES);
        });
        RxView.clicks(serviceTab).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            setSelected(2);
            tabClickListener.onTabSelected(TabEnum.SDM_TAB_SERVICE);
        });
        RxView.clicks(supportTab).throttleFirst(1, TimeUnit.SECONDS).subscribe((Consumer<Object>) o -> {
            setSelected(3);
            tabClickListener.onTabSelected(TabEnum.SDM_TAB_SUPPORT);
        });
    }

    /**
     * Replaces any earlier listener; the click handlers read this field when a click happens, so a
     * listener set after inflation still receives clicks.
     */
    public void setOnTabClickListener(TabSelectionCallback listener) {
        tabClickListener = listener;
    }
}
