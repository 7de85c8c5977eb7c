/*
 * A check box and a label combined into one view. The optional text and the initial checked flag
 * are read from XML attributes before the layout is inflated, then copied onto the inflated
 * widgets. After that the checked state lives only in the inner CheckBox, which isChecked and
 * setChecked read and write directly.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.shared.core.CustomAttrs;

import com.talrevia.mymazda.R;

public class SDMCheckBoxTextView extends FrameLayout {
    private String text;
    private boolean checked;

    private CheckBox checkBox;
    private TextView textView;

    public SDMCheckBoxTextView(Context context) {
        this(context, null);
    }

    public SDMCheckBoxTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMCheckBoxTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Must run before bindViews, which pushes these fields into the views; with no attributes
        // the text stays null and the box starts unchecked.
        readAttributes(context, attrs);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_checkbox_textview, this);

        bindViews();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CustomAttrs.SDMCheckBoxTextView);
            text = a.getString(R.styleable.SDMCheckBoxTextView_ct_text);
            checked = a.getBoolean(R.styleable.SDMCheckBoxTextView_ct_checked, false);
            a.recycle();
        }
    }

    private void bindViews() {
        checkBox = findViewById(R.id.id_checkbox);
        textView = findViewById(R.id.id_textview);
        textView.setText(text);
        checkBox.setChecked(checked);
    }

    public boolean isChecked() {
        return checkBox.isChecked();
    }

    /**
     * Leaves the checked field untouched, so that field only ever holds the value read from XML.
     */
    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setText(String text) {
        this.text = text;
        textView.setText(this.text);
    }
}
