/*
 * A configurable row made of a left image, a title with an optional image after it, an optional
 * subtitle, and a right slot that holds either a text or an image. The constructor reads XML
 * attributes into fields, then initViews inflates the layout and applies them; the public setters
 * later update the same fields and views. Parts with no text or a zero resource id are hidden, and
 * showing the right text hides the right image. Most setters treat an empty string, a size of 0 or
 * a color of 0 as a request to keep the current value.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.SpannableString;
import android.text.TextUtils;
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

import io.reactivex.functions.Consumer;

import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

public class SDMImageTextImageView extends FrameLayout {

    private int leftImageResId;
    private int titleRightImageResId;
    private int rightImageResId;

    private String title;
    /**
     * Boxed so initViews can tell whether a title size was read; it stays null when the view is
     * built without attributes.
     */
    private Float titleSize;
    private int titleColor;
    private int titleMaxLines;

    private String rightTitle;
    private Float rightTitleSize;
    private int rightTitleColor;

    private String subTitle;
    private Float subTitleSize;
    private int subTitleColor;

    private ImageView leftImage;
    private TextView titleText;
    private ImageView titleRightImage;

    private TextView subTitleText;
    private ImageView rightImage;
    private TextView rightText;

    public SDMImageTextImageView(Context context) {
        this(context, null);
    }

    public SDMImageTextImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attribute reading must come first because initViews applies the fields it fills.
     */
    private SDMImageTextImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.ui_image_text_image_view, this);

        leftImage = findViewById(R.id.id_left_image);
        titleText = findViewById(R.id.id_title_text);
        subTitleText = findViewById(R.id.id_sub_title_text);
        titleRightImage = findViewById(R.id.id_title_right_image);
        rightImage = findViewById(R.id.id_right_image);
        rightText = findViewById(R.id.id_right_text);

        titleText.setText(title);
        // When no attributes were given the size is skipped, so the layout's own text size stays.
        if (titleSize != null) {
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }
        titleText.setTextColor(titleColor);
        titleText.setMaxLines(titleMaxLines);

        leftImage.setImageResource(leftImageResId);

        // A resource id of 0 is the no-image value that readAttributes falls back to, so the image
        // beside the title is hidden.
        if (titleRightImageResId != 0) {
            titleRightImage.setVisibility(View.VISIBLE);
            titleRightImage.setImageResource(titleRightImageResId);
        } else {
            titleRightImage.setVisibility(View.GONE);
        }

        if (rightImageResId != 0) {
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(rightImageResId);
        } else {
            rightImage.setVisibility(View.GONE);
        }

        // The subtitle and the right text appear only when their text is non-empty, and only then
        // are their size and color applied.
        if (!TextUtils.isEmpty(subTitle)) {
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(subTitle);
            subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
            subTitleText.setTextColor(subTitleColor);
        } else {
            subTitleText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(rightTitle)) {
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightTitle);
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
            rightText.setTextColor(rightTitleColor);
        } else {
            rightText.setVisibility(View.GONE);
        }
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, CustomAttrs.ImageTextImageStyle);

            leftImageResId = a.getResourceId(R.styleable.ImageTextImageStyle_iti_leftImage, 0);
            titleRightImageResId = a.getResourceId(R.styleable.ImageTextImageStyle_iti_rightTitleImage, 0);
            rightImageResId = a.getResourceId(R.styleable.ImageTextImageStyle_iti_rightImage, 0);

            title = a.getString(R.styleable.ImageTextImageStyle_iti_text);
            // Sizes are read as pixel dimensions, and each falls back to AppUtils.spToPx of a
            // fixed value: 15 for the title, 11 for the sub and right texts. The title also
            // defaults to white text and at most two lines.
            titleSize = a.getDimension(R.styleable.ImageTextImageStyle_iti_textSize, AppUtils.spToPx(context, 15.0F));
            titleColor = a.getColor(R.styleable.ImageTextImageStyle_iti_textColor, context.getResources().getColor(android.R.color.white, null));
            titleMaxLines = a.getInt(R.styleable.ImageTextImageStyle_iti_textMaxLines, 2);

            rightTitle = a.getString(R.styleable.ImageTextImageStyle_iti_rightText);
            rightTitleSize = a.getDimension(R.styleable.ImageTextImageStyle_iti_rightTextSize, AppUtils.spToPx(context, 11.0F));
            rightTitleColor = a.getColor(R.styleable.ImageTextImageStyle_iti_rightTextColor, context.getResources().getColor(R.color.colord1d1d1, null));

            subTitle = a.getString(R.styleable.ImageTextImageStyle_iti_subText);
            subTitleSize = a.getDimension(R.styleable.ImageTextImageStyle_iti_subTextSize, AppUtils.spToPx(context, 11.0F));
            subTitleColor = a.getColor(R.styleable.ImageTextImageStyle_iti_subTextColor, context.getResources().getColor(R.color.colord1d1d1, null));

            a.recycle();
        }
    }

    /**
     * Passing the SpannableString itself to the TextView keeps its spans, while rightTitle stores
     * only the plain text. An empty title changes nothing, not even the size.
     */
    public void setRightSpannableTitle(SpannableString spannableTitle, float size) {
        if (!TextUtils.isEmpty(spannableTitle)) {
            this.rightTitle = spannableTitle.toString();
            rightImage.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(spannableTitle);

            if (size != 0) {
                rightTitleSize = size;
                rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
            }
        }
    }

    /**
     * Unlike setSubTitleStyle, the size and color here are applied even when the title is empty,
     * so the style can change without new text; a color of 0 cannot be set this way.
     */
    public void setRightTitleStyle(String title, float size, int color) {
        if (!TextUtils.isEmpty(title)) {
            this.rightTitle = title;
            rightImage.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(this.rightTitle);
        }

        if (size != 0) {
            rightTitleSize = size;
            rightText.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize);
        }

        if (color != 0) {
            rightTitleColor = color;
            rightText.setTextColor(rightTitleColor);
        }
    }

    /**
     * An empty title hides the subtitle and ignores size and color; otherwise a size or color of 0
     * keeps the previous value.
     */
    public void setSubTitleStyle(String title, float size, int color) {
        if (!TextUtils.isEmpty(title)) {
            this.subTitle = title;
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(this.subTitle);

            if (size != 0) {
                subTitleSize = size;
                subTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, subTitleSize);
            }

            if (color != 0) {
                subTitleColor = color;
                subTitleText.setTextColor(subTitleColor);
            }
        } else {
            subTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * Each argument is handled on its own: an empty title, a size of 0 or a color of 0 leaves that
     * part unchanged.
     */
    public void setTitleStyle(String title, float size, int color) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            titleText.setText(this.title);
        }

        if (size != 0) {
            titleSize = size;
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleSize);
        }

        if (color != 0) {
            titleColor = color;
            titleText.setTextColor(titleColor);
        }
    }

    public void setLeftImage(int imageResId) {
        this.leftImageResId = imageResId;
        leftImage.setImageResource(this.leftImageResId);
    }

    /**
     * Attaches whether or not the image beside the title is visible, unlike
     * setRightImageClickListener.
     */
    public void setOnTitleRightImageClickListener(Consumer<Object> callback) {
        if (titleRightImage != null) {
            // clicks are throttled to one per second
            RxView.clicks(titleRightImage)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(callback);
        }
    }

    /**
     * A non-zero id switches the right slot to the image; 0 hides the image but does not bring
     * back the right text.
     */
    public void setRightImage(int imageResId) {
        this.rightImageResId = imageResId;
        if (this.rightImageResId != 0) {
            rightText.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
            rightImage.setImageResource(this.rightImageResId);
        } else {
            rightImage.setVisibility(View.GONE);
        }
    }

    /**
     * Subscribes only if the right image is visible at call time, so setRightImage with a non-zero
     * id must come first or no listener is attached.
     */
    public void setRightImageClickListener(Consumer<Object> callback) {
        if (rightImage != null && rightImage.getVisibility() == View.VISIBLE) {
            RxView.clicks(rightImage)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(callback);
        }
    }

    /**
     * Switches the right slot to text; an empty string is ignored and leaves the slot as it was.
     */
    public void setRightTitle(String rightTitle) {
        if (!TextUtils.isEmpty(rightTitle)) {
            this.rightTitle = rightTitle;
            rightImage.setVisibility(View.GONE);
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(this.rightTitle);
        }
    }

    /**
     * An empty string hides the subtitle but keeps the previous text in the field.
     */
    public void setSubTitle(String subTitle) {
        if (!TextUtils.isEmpty(subTitle)) {
            this.subTitle = subTitle;
            subTitleText.setVisibility(View.VISIBLE);
            subTitleText.setText(this.subTitle);
        } else {
            subTitleText.setVisibility(View.GONE);
        }
    }

    /**
     * An empty string leaves the current title in place, so this method cannot clear the title.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            this.title = title;
            titleText.setText(this.title);
        }
    }

    public void setTitleAllCaps(boolean allCaps) {
        titleText.setAllCaps(allCaps);
    }

    /**
     * Follows the same rule as initViews: 0 hides the image beside the title.
     */
    public void setTitleRightImage(int imageResId) {
        this.titleRightImageResId = imageResId;

        if (this.titleRightImageResId != 0) {
            titleRightImage.setVisibility(View.VISIBLE);
            titleRightImage.setImageResource(this.titleRightImageResId);
        } else {
            titleRightImage.setVisibility(View.GONE);
        }
    }
}
