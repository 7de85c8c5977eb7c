/*
 * Compound view that inflates an image view and a text view and configures them from XML
 * attributes. The constructor reads the attributes into fields first and then inflates and applies
 * them, because the views do not exist until inflation. setText lets code replace the text after
 * construction.
 */
package com.talrevia.mymazda.components.vehicle;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.shared.core.CustomAttrs;
import app.util.AppUtils;

import com.talrevia.mymazda.R;

public class SDMConditionImageTextView extends FrameLayout {
    private ImageView imageView;
    private TextView textView;
    private String text;
    private Float lineSpacing;
    private Integer textColor;
    private Integer imageResId;

    public SDMConditionImageTextView(@NonNull Context context) {
        this(context, null);
    }

    public SDMConditionImageTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both public constructors funnel here, so defStyle is always 0.
     */
    private SDMConditionImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ui_condition_image_text_view, this);

        textView = findViewById(R.id.id_textview);
        imageView = findViewById(R.id.id_imageview);

        // lineSpacing is null only when there are no attributes. With attributes, it defaults to 8
        // sp converted to pixels and is added as extra spacing with multiplier 1.
        if (lineSpacing != null) {
            textView.setLineSpacing(lineSpacing, 1.0f);
        }

        if (this.text != null) {
            textView.setText(this.text);
        }

        // A color of 0 is the default passed to getColor, so the layout's own color stays. An
        // explicit fully transparent color is ignored the same way.
        if (this.textColor != null && this.textColor != 0) {
            textView.setTextColor(this.textColor);
        }

        // 0 means no resource was given, so the layout's image is kept.
        if (this.imageResId != null && this.imageResId != 0) {
            imageView.setImageResource(this.imageResId);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (null != attrs) {
            // The array is recycled once all four are read.
            TypedArray a = context.obtainStyledAttributes(attrs, CustomAttrs.ConditionImageText);
            text = a.getString(R.styleable.ConditionImageText_cit_text);
            textColor = a.getColor(R.styleable.ConditionImageText_cit_textColor, 0);
            imageResId = a.getResourceId(R.styleable.ConditionImageText_cit_image, 0);
            lineSpacing = a.getDimension(R.styleable.ConditionImageText_cit_lineSpacing, AppUtils.spToPx(context, 8));

            a.recycle();
        }
    }

    /**
     * Needs the inflated views, so it only works after construction. A null text is stored but
     * leaves the shown text unchanged.
     */
    public void setText(String text) {
        this.text = text;

        if (this.text != null) {
            textView.setText(this.text);
        }
    }
}
