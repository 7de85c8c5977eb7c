/*
 * A selectable header row for the dealer search list, made of a title and an arrow icon. Its title
 * and initial selected state come from the dt_text and dt_selected XML attributes, which are read
 * before the layout is inflated and then applied. setSelect switches the text color and the arrow
 * icon together, and isSelected reports this view's own flag.
 */
package com.talrevia.mymazda.components.map;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.shared.core.CustomAttrs;

import com.talrevia.mymazda.R;

public class SDMDealerSearchItemTitle extends FrameLayout {

    private final Context context;
    private String title;
    /**
     * Kept apart from the framework's selected state: setSelect changes it, and View.setSelected
     * does not.
     */
    private boolean selected;

    private TextView titleText;
    private ImageView arrowIcon;

    public SDMDealerSearchItemTitle(Context context) {
        this(context, null, 0);
    }

    public SDMDealerSearchItemTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes must run before initView, because initView applies the title and selected
     * values that were read.
     */
    private SDMDealerSearchItemTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        //read settings
        readAttributes(context, attrs);

        //init view
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_dealer_search_item_title, this);

        titleText = findViewById(R.id.id_textview);
        arrowIcon = findViewById(R.id.id_imageview);

        // With no dt_text attribute the layout's own text stays as it is.
        if (title != null) {
            titleText.setText(title);
        }
        setSelect(selected);
    }


    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The array is recycled after reading.
            TypedArray a = context.obtainStyledAttributes(attrs, CustomAttrs.DealerSearchItemTitle);
            title = a.getString(R.styleable.DealerSearchItemTitle_dt_text);
            selected = a.getBoolean(R.styleable.DealerSearchItemTitle_dt_selected, false);
            a.recycle();
        }
    }

    /**
     * Returns the flag set by setSelect or the XML attribute, not the View's built-in selected
     * state.
     */
    @Override
    public boolean isSelected() {
        return selected;
    }

    /**
     * Only the title fades; the arrow and the container keep full opacity. Calls made before
     * initView assigns titleText are ignored.
     */
    @Override
    public void setAlpha(float alpha) {
        if (titleText != null) {
            titleText.setAlpha(alpha);
        }
    }

    /**
     * Selected shows white text with the expand arrow; unselected shows grey text with the
     * collapsed arrow. It needs the views from initView.
     */
    public void setSelect(boolean selected) {
        this.selected = selected;
        if (this.selected) {
            titleText.setTextColor(context.getResources().getColor(android.R.color.white, null));
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_arrow_expand_white));
        } else {
            titleText.setTextColor(context.getResources().getColor(R.color.color9b9b9b, null));
            arrowIcon.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.btn_arrow_collapsed_white));
        }
    }

    public void setTitle(String title) {
        this.title = title;
        // A null title keeps the text that is currently shown.
        if (this.title != null) {
            titleText.setText(title);
        }
    }
}
