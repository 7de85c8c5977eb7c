/*
 * An icon with a label that switches between a normal and a selected image and text color, plus a
 * small dot that can be shown on top. Attributes are read first, then initViews inflates one of
 * two layouts, applies the unselected look and hides the dot. setSelected is the one place that
 * applies the state, and the image setters call it so that a new image takes effect in the current
 * state.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.shared.core.CustomAttrs;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.menu.SDMMenuOnBoardingDetailActivity;

public class SDMImageTextView extends FrameLayout {
    /**
     * Selection flag returned by isSelected; setSelected stores it here without calling the
     * superclass, so the View's built-in selected state is not updated.
     */
    private boolean selected;

    private Integer imageSrcId;
    private Integer imageSelectedSrcId;
    private String text;

    private Integer textColor;
    private Integer selectedTextColor;
    private Float textSize;

    private ImageView imageView;
    private ImageView dotImage;
    private TextView textView;

    public SDMImageTextView(Context context) {
        this(context, null);
    }

    public SDMImageTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private SDMImageTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // the onboarding screen uses its own layout variant
        if (context instanceof SDMMenuOnBoardingDetailActivity) {
            LayoutInflater.from(context).inflate(R.layout.ui_onboarding_image_text_view, this);
        } else {
            LayoutInflater.from(context).inflate(R.layout.ui_image_text_view, this);
        }

        imageView = findViewById(R.id.id_imageview);
        dotImage = findViewById(R.id.id_dot_image);
        textView = findViewById(R.id.id_textview);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setText(text);
        // A missing color attribute gives 0, which is fully transparent.
        textView.setTextColor(textColor);

        imageView.setImageResource(imageSrcId);

        dotImage.setVisibility(View.GONE);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CustomAttrs.ImageTextViewStyle);

            imageSrcId = a.getResourceId(R.styleable.ImageTextViewStyle_it_imageSrc, 0);
            imageSelectedSrcId = a.getResourceId(R.styleable.ImageTextViewStyle_it_imageSelectedSrc, 0);
            text = a.getString(R.styleable.ImageTextViewStyle_it_text);
            textSize = a.getDimension(R.styleable.ImageTextViewStyle_it_textSize, AppUtils.spToPx(context, 14.0F));
            textColor = a.getColor(R.styleable.ImageTextViewStyle_it_textColor, 0);
            selectedTextColor = a.getColor(R.styleable.ImageTextViewStyle_it_textColorSelected, 0);

            a.recycle();
        } else {
            imageSrcId = 0;
            imageSelectedSrcId = 0;
            textSize = AppUtils.spToPx(context, 14.0F);
            textColor = 0;
            selectedTextColor = 0;
        }
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    public void setDotVisible(boolean visible) {
        dotImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Reapplying the current state shows the new image at once if the view is selected; otherwise
     * the image is only stored.
     */
    public void setImageSelectedSrcId(int imageSelectedSrcId) {
        this.imageSelectedSrcId = imageSelectedSrcId;
        setSelected(isSelected());
    }

    public void setImageSrcId(int imageSrcId) {
        this.imageSrcId = imageSrcId;
        setSelected(isSelected());
    }

    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;

        if (this.selected) {
            textView.setTextColor(selectedTextColor);
            imageView.setImageResource(this.imageSelectedSrcId);
        } else {
            textView.setTextColor(this.textColor);
            imageView.setImageResource(this.imageSrcId);
        }
    }

    /**
     * A null text is stored, but the displayed text stays as it was.
     */
    public void setText(String text) {
        this.text = text;
        if (this.text != null) {
            textView.setText(this.text);
        }
    }

    /**
     * Negative sizes are ignored and 0 is applied; for example, 12 passes through AppUtils.spToPx
     * and the result is set in pixels.
     */
    public void setTextSize(int size) {
        if (size < 0) {
            return;
        }

        this.textSize = AppUtils.spToPx(getContext(), size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
