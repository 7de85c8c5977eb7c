/*
 * Wraps a checkbox and a text label, both inflated from a layout, into one view whose initial
 * label and checked state come from the gct_text and gct_checked XML attributes. The constructor
 * reads the attributes first and stores them in fields, then inflates the layout, then binds the
 * child views and copies the stored values into them. After that, the inner CheckBox is the only
 * source of the checked state.
 */
package com.talrevia.mymazda.components.optionalsevice;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.shared.core.CustomAttrs;

import com.talrevia.mymazda.R;

public class SDMGeofenceCheckBoxTextView extends FrameLayout {

    private boolean checked;
    private String text;
    private CheckBox checkBox;
    private TextView textView;

    public SDMGeofenceCheckBoxTextView(Context context) {
        this(context, null);
    }

    public SDMGeofenceCheckBoxTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMGeofenceCheckBoxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Attributes are read before inflation so that text and checked already hold their values
        // when bindViews pushes them into the children.
        readAttributes(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ui_geofence_checkbox_textview, this);
        bindViews();
    }

    /**
     * With no attribute set, as from the one-argument constructor, text stays null and checked
     * stays false; a missing gct_checked also falls back to false.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, CustomAttrs.SDMGeofenceCheckBoxTextView);
            text = attributes.getString(R.styleable.SDMGeofenceCheckBoxTextView_gct_text);
            checked = attributes.getBoolean(R.styleable.SDMGeofenceCheckBoxTextView_gct_checked, false);
            attributes.recycle();
        }
    }

    /**
     * Must run after inflate, because findViewById only finds the children once the layout has
     * been added to this view.
     */
    private void bindViews() {
        checkBox = findViewById(R.id.id_checkbox);
        textView = findViewById(R.id.id_textview);
        textView.setText(text);
        checkBox.setChecked(checked);
    }

    /**
     * Reads the inner CheckBox rather than the checked field, so it reflects user taps and
     * setChecked calls; the field only ever holds the XML value.
     */
    public boolean isChecked() {
        return checkBox.isChecked();
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }
}
