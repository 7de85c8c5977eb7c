package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talrevia.mymazda.R;

/**
 * One button of a two-way toggle: its owner selects it and clears the other one on a click. The
 * text comes from tb_text.
 */
public class SDMToggleBtnView extends AppCompatTextView {

    public SDMToggleBtnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ToggleBtnView);
        setToggleText(a.getString(R.styleable.ToggleBtnView_tb_text));
        a.recycle();
    }

    public void setToggleText(String text) {
        setText(text);
    }
}
