package app.shared.core;

import com.talrevia.mymazda.R;

/**
 * The custom views' attribute sets for obtainStyledAttributes; a value's index is its attribute's
 * position in the set (see res/values/attrs.xml).
 */
public final class CustomAttrs {
    public static final int[] ImageTextViewStyle = R.styleable.ImageTextViewStyle;
    public static final int[] inputViewStyle = R.styleable.inputViewStyle;
    public static final int[] ImageTextImageStyle = R.styleable.ImageTextImageStyle;
    public static final int[] SDMCheckBoxTextView = R.styleable.SDMCheckBoxTextView;
    public static final int[] SDMGeofenceCheckBoxTextView = R.styleable.SDMGeofenceCheckBoxTextView;
    public static final int[] DealerSearchItemTitle = R.styleable.DealerSearchItemTitle;
    public static final int[] CircleProgressBar = R.styleable.CircleProgressBar;
    public static final int[] ConditionImageText = R.styleable.ConditionImageText;
}
