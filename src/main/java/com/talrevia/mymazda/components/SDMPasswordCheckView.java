/*
 * Shows a checklist of four password rules (length, character combination, special characters,
 * upper/lower case), each with an icon and a label. The constructor inflates the layout, binds the
 * eight child views and writes placeholder labels. applyPolicy then rewrites the labels from a
 * PasswordPolicyEntity, and updateMatchIcons is called with the typed text to set each icon to
 * neutral, match or no-match. The get...Error methods build failure messages: three of them from
 * the policy stored in SDMAppDataUtil, returning an empty string when none is stored, and the
 * upper/lower one from whatever label is currently shown.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import shared.helper.app.check.PasswordRuleChecker;
import app.util.AppUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.ralrerix.ushersdk.PasswordPolicyEntity;

public class SDMPasswordCheckView extends FrameLayout {
    /**
     * Kept after construction because every label and icon change looks up strings and drawables
     * through it.
     */
    private final Context context;

    private ImageView lengthCheckImage;
    private ImageView combinationCheckImage;
    private ImageView specialCharCheckImage;
    private ImageView upperLowerCheckImage;

    private TextView lengthCheckText;
    private TextView combinationCheckText;
    private TextView specialCharCheckText;
    private TextView upperLowerCheckText;

    public SDMPasswordCheckView(Context context) {
        this(context, null, 0);
    }

    public SDMPasswordCheckView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both public constructors funnel here with defStyleAttr 0. Inflating with this view as root
     * attaches the layout's children to this FrameLayout, which is what lets bindViews find them;
     * bindViews must run after inflate or every lookup returns null.
     */
    private SDMPasswordCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.ui_password_check_view, this);
        bindViews();
    }

    /**
     * Supplies the first placeholder of the number and special-character strings: true gives the
     * required wording, false the optional wording.
     */
    private String getRequirementLabel(boolean required) {
        return context.getString(required ?
                R.string.app_change_password_dg_ctn_required :
                R.string.app_change_password_dg_ctn_optional);
    }

    /**
     * Sets the state shown before any policy arrives: length blank, number and special characters
     * marked optional with an empty character list, upper/lower optional. It writes to the text
     * views, so it only works once bindViews has assigned them.
     */
    private void resetCheckTexts() {
        lengthCheckText.setText("");
        combinationCheckText.setText(AppUtils.formatString(context.getString(R.string.app_change_password_dg_ctn_password_number_check),
                getRequirementLabel(false)));
        specialCharCheckText.setText(AppUtils.formatString(context.getString(R.string.app_change_password_dg_ctn_password_special_characters_check),
                getRequirementLabel(false), ""));
        upperLowerCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_password_upper_lower_optional));
    }

    private void bindViews() {
        lengthCheckImage = findViewById(R.id.id_password_length_check_image);
        combinationCheckImage = findViewById(R.id.id_password_combination_check_image);
        specialCharCheckImage = findViewById(R.id.id_password_special_character_check_image);
        upperLowerCheckImage = findViewById(R.id.id_password_upper_lower_check_image);

        lengthCheckText = findViewById(R.id.id_password_length_check_text);
        combinationCheckText = findViewById(R.id.id_password_combination_check_text);
        specialCharCheckText = findViewById(R.id.id_password_special_character_check_text);
        upperLowerCheckText = findViewById(R.id.id_password_upper_lower_check_text);

        // Must stay after the findViewById calls above, since it writes to the text views they
        // assign.
        resetCheckTexts();
    }

    /**
     * Rewrites all four labels and leaves the icons untouched, so a second call fully replaces the
     * first. The entity must not be null, because its getters are called without a check.
     */
    public void applyPolicy(PasswordPolicyEntity entity) {
        // getMinDigits() and getMaxLength() fill the string's two placeholders in that order, the same order
        // getLengthCheckError uses.
        lengthCheckText.setText(AppUtils.formatString(
                context.getString(R.string.app_change_password_dg_ctn_password_length_check),
                String.valueOf(entity.getMinDigits()),
                String.valueOf(entity.getMaxLength())));

        // If isRequireDigit() and isRequireUpper() are both true, one combined label is shown. If
        // isRequireUpper() is false, the number label is shown, marked required or optional by
        // isRequireDigit(). The remaining case, isRequireUpper() true and isRequireDigit() false,
        // shows the alphabetic label.
        if (entity.isRequireDigit() && entity.isRequireUpper()) {
            combinationCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_number_alphabet_required));
        } else if (!entity.isRequireUpper()) {
            combinationCheckText.setText(AppUtils.formatString(
                    context.getString(R.string.app_change_password_dg_ctn_password_number_check),
                    getRequirementLabel(entity.isRequireDigit())));
        } else {
            combinationCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_alphabetic_required));
        }

        // The first placeholder comes from isRequireSymbol (false gives the optional wording). The
        // second is the character list that PasswordRuleChecker builds from entity.getName().
        specialCharCheckText.setText(AppUtils.formatString(
                context.getString(R.string.app_change_password_dg_ctn_password_special_characters_check),
                getRequirementLabel(entity.isRequireSymbol()),
                PasswordRuleChecker.formatSpecialCharacters(entity.getName())));

        // isAllowReuse() and isRequireLower() select one of four labels. Only when both are false
        // does the label fall back to the optional text that resetCheckTexts also sets.
        if (entity.isAllowReuse() && entity.isRequireLower()) {
            upperLowerCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_password_upper_lower_required));
        } else if (entity.isAllowReuse() && !entity.isRequireLower()) {
            upperLowerCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_password_upper_required));
        } else if (!entity.isAllowReuse() && entity.isRequireLower()) {
            upperLowerCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_password_lower_required));
        } else {
            upperLowerCheckText.setText(context.getString(R.string.app_change_password_dg_ctn_password_upper_lower_optional));
        }
    }

    /**
     * Null and "" both count as empty for TextUtils.isEmpty, so either one puts all four icons in
     * the neutral state. Otherwise each check receives only the text, not the policy given to
     * applyPolicy.
     */
    public void updateMatchIcons(String newCredential) {
        if (TextUtils.isEmpty(newCredential)) {
            // Nothing typed yet: show neutral markers instead of match results
            lengthCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_idot));
            combinationCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_idot));
            specialCharCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_idot));
            upperLowerCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_idot));
        } else {
            // The four checks are independent, so a failing rule does not stop the later icons
            // from updating.
            if (PasswordRuleChecker.isLengthValid(newCredential)) {
                lengthCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_match));
            } else {
                lengthCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_no_match));
            }

            if (PasswordRuleChecker.isCombinationValid(newCredential)) {
                combinationCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_match));
            } else {
                combinationCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_no_match));
            }

            if (PasswordRuleChecker.isSpecialCharacterValid(newCredential)) {
                specialCharCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_match));
            } else {
                specialCharCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_no_match));
            }

            if (PasswordRuleChecker.isUpperLowerValid(newCredential)) {
                upperLowerCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_match));
            } else {
                upperLowerCheckImage.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_password_no_match));
            }
        }
    }

    /**
     * Reads the policy from the SDMAppDataUtil singleton, not the entity last passed to
     * applyPolicy. An empty result means no policy is stored. Minimum and maximum fill the
     * placeholders in the same order as the length label.
     */
    public String getLengthCheckError() {
        PasswordPolicyEntity entity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();
        if (entity != null) {
            return AppUtils.formatString(
                    context.getString(R.string.app_change_password_dg_ctn_password_length_fail),
                    String.valueOf(entity.getMinDigits()),
                    String.valueOf(entity.getMaxLength()));
        } else {
            return "";
        }
    }

    /**
     * The message is fixed text; the stored policy only decides whether it is returned or "" is.
     */
    public String getNumberCheckError() {
        if (SDMAppDataUtil.getInstance().getPasswordPolicyEntity() != null) {
            return context.getString(R.string.app_change_password_dg_ctn_password_number_fail);
        } else {
            return "";
        }
    }

    /**
     * Fills its single placeholder with the same formatted character list the special-character
     * label uses.
     */
    public String getSpecialCheckError() {
        PasswordPolicyEntity entity = SDMAppDataUtil.getInstance().getPasswordPolicyEntity();
        if (entity != null) {
            return AppUtils.formatString(
                    context.getString(R.string.app_change_password_dg_ctn_password_character_fail),
                    PasswordRuleChecker.formatSpecialCharacters(entity.getName()));
        }
        else {
            return "";
        }
    }

    /**
     * Returns the upper/lower label as currently displayed, so the result follows the last
     * applyPolicy call. Before any call it is the optional text set by resetCheckTexts.
     */
    public String getUpperLowerCheckError() {
        return upperLowerCheckText.getText().toString();
    }
}
