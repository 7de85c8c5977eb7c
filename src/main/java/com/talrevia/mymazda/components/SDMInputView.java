/*
 * Custom input field that wraps a Material TextInputLayout and edit text inflated from a layout
 * resource, with optional left icon, right image, right button, example/error line and required
 * marker. The constructor reads XML attributes into fields, and applyViewState pushes them onto
 * the child views. Per-field validators read the trimmed text, branch on market feature flags and
 * remote character rules, and either show an error or clear it. In the register and edit-profile
 * activities, losing focus runs the validator picked by the view id, and gaining focus clears the
 * error. Public setters change single parts of the field after inflation.
 */
package com.talrevia.mymazda.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import app.shared.core.CustomAttrs;
import app.address.FeatureFlags;
import app.address.InputValidator;
import app.address.LocaleUtils;
import app.util.AppUtils;
import app.util.DealerStatesUtils;
import app.util.DimensionUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.auth.SDMRegisterActivity;
import com.talrevia.mymazda.activities.profile.SDMEditProfileActivity;
import com.talrevia.mymazda.models.auth.SDMSpecialCharactors;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

/**
 * Every validate method returns true when it has shown an error and false when the input passed
 * and the error was cleared, so callers can OR the results of several fields together.
 */
public class SDMInputView extends FrameLayout {

    /**
     * Also used to reach the hosting activity's country code and to decide whether focus
     * validation is attached, so it is expected to be the activity itself.
     */
    private Context context;
    private TextInputLayout inputLayout;
    private TextInputEditText editText;
    private TextView requireText;
    private ImageView inputRightImage;
    private ImageView leftButtonImage;
    private LinearLayout rightButtonLayout;
    private ImageView rightButtonImage;
    private TextView rightButtonText;
    private TextView leftExampleView;
    private View inputLine;

    /**
     * Used again by clearError to restore the normal hint look after showError recolours it.
     */
    private Integer hintStyle = R.style.blackBackgroundInputHintStyle;
    /**
     * A value of 0 marks the colour as unset, so the hint and text keep their theme colours.
     * Because of this, a colour of exactly 0 cannot be applied through attributes.
     */
    private Integer hintColor = 0;
    private Integer textColor = 0;
    private Integer inputRightSrc;
    private Integer requireTextColor = 0;
    private String rightButtonLabel;
    private Integer rightButtonSrc;
    private Integer leftButtonSrc;
    private String leftExample;
    private String hint;
    /**
     * Drives the asterisk prefix on the hint and the visibility of the required marker.
     * validateAddress also reads it to decide whether empty input is accepted.
     */
    private boolean required;
    /**
     * Together with enabled, picks the mode: enabled and not focusable makes the field act as a
     * button whose clicks reach setOnClickListener callbacks.
     */
    private boolean focusable;
    private boolean enabled;

    public SDMInputView(Context context) {
        this(context, null, 0);
    }

    public SDMInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * readAttributes has to run before initViews, because applyViewState inside initViews reads
     * the fields it fills.
     */
    private SDMInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        initViews();
    }

    /**
     * When attrs is null, nothing is read. focusable and enabled keep Java's default false, so
     * applyViewState then disables the field, and the Integer resource fields stay null.
     */
    private void readAttributes(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, CustomAttrs.inputViewStyle);
            rightButtonLabel = attributes.getString(R.styleable.inputViewStyle_iv_rightButtonText);
            rightButtonSrc = attributes.getResourceId(R.styleable.inputViewStyle_iv_rightButtonSrc, 0);
            leftButtonSrc = attributes.getResourceId(R.styleable.inputViewStyle_iv_leftButtonSrc, 0);
            hint = attributes.getString(R.styleable.inputViewStyle_iv_hintText);
            hintStyle = attributes.getResourceId(R.styleable.inputViewStyle_iv_hintTextAppearance, R.style.blackBackgroundInputHintStyle);
            required = attributes.getBoolean(R.styleable.inputViewStyle_iv_required, false);
            requireTextColor = attributes.getColor(R.styleable.inputViewStyle_iv_requiredTextColor, 0);
            textColor = attributes.getColor(R.styleable.inputViewStyle_iv_textColor, 0);
            hintColor = attributes.getColor(R.styleable.inputViewStyle_iv_hintTextColor, 0);
            inputRightSrc = attributes.getResourceId(R.styleable.inputViewStyle_iv_inputRightSrc, 0);
            // Focusable and enabled default to true only when attributes are present.
            focusable = attributes.getBoolean(R.styleable.inputViewStyle_iv_focusable, true);
            enabled = attributes.getBoolean(R.styleable.inputViewStyle_iv_enabled, true);
            leftExample = attributes.getString(R.styleable.inputViewStyle_iv_exampleText);
            attributes.recycle();
        }
    }

    /**
     * The country code is read from whichever of the two form activities hosts the view. Postcode
     * and country checks use it.
     */
    private String getSelectedCountryCode() {
        if (context instanceof SDMRegisterActivity) {
            SDMRegisterActivity registerAct = (SDMRegisterActivity) context;
            return registerAct.countryCode;
        } else if (context instanceof SDMEditProfileActivity) {
            SDMEditProfileActivity editProfileAct = (SDMEditProfileActivity) context;
            return editProfileAct.countryCode;
        }

        // Any other host gives an empty country code, and the InputValidator checks receive that
        // value.
        return "";
    }

    /**
     * Must run after initViews has found every child view, because it dereferences all of them
     * without null checks.
     */
    private void applyViewState() {

        inputLayout.setHintTextAppearance(hintStyle);

        if (!hintColor.equals(0))
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(hintColor));

        // Normalises a missing hint to empty so the toUpperCase calls here, in setRequired, and
        // the later hint comparisons in the focus listener cannot hit null.
        if (hint == null) hint = "";

        // A required field gets an asterisk-prefixed, upper-cased hint, so "email" becomes
        // "*EMAIL". The marker is made INVISIBLE rather than GONE so the layout keeps its space.
        if (required) {
            inputLayout.setHint("*" + hint.toUpperCase());
            requireText.setVisibility(VISIBLE);
        } else {
            inputLayout.setHint(hint.toUpperCase());
            requireText.setVisibility(INVISIBLE);
        }

        if (!requireTextColor.equals(0))
            requireText.setTextColor(requireTextColor);

        // The font lookup is skipped in the layout preview, where loading the resource font may
        // not be available.
        if (!isInEditMode()) inputLayout.setTypeface(ResourcesCompat.getFont(context, R.font.mazda_medium));

        if (!textColor.equals(0))
            editText.setTextColor(textColor);

        // A disabled field wins over focusable. A focusable=false field stays enabled but cannot
        // take focus, which is the click-only mode. Otherwise the field is fully enabled.
        if (!enabled)
            setEnable(false);
        else if (!focusable)
            setFocusable(false);
        else
            setEnable(true);

        if (leftButtonSrc != null && !leftButtonSrc.equals(0)) {
            leftButtonImage.setVisibility(VISIBLE);
            leftButtonImage.setImageResource(leftButtonSrc);
        } else {
            leftButtonImage.setVisibility(GONE);
        }

        if (!TextUtils.isEmpty(leftExample)) {
            leftExampleView.setVisibility(VISIBLE);
            leftExampleView.setText(leftExample);
        } else {
            leftExampleView.setVisibility(GONE);
            leftExampleView.setText("");
        }

        // The right button starts hidden and is shown only when there is no right image and a
        // label exists. A nonzero inputRightSrc therefore takes precedence over the button.
        rightButtonLayout.setVisibility(GONE);
        if (inputRightSrc != null && !inputRightSrc.equals(0)) {
            inputRightImage.setImageResource(inputRightSrc);
        } else if (!TextUtils.isEmpty(rightButtonLabel)) {
            rightButtonLayout.setVisibility(VISIBLE);
            rightButtonText.setText(rightButtonLabel.toUpperCase());

            if (rightButtonSrc != null && !rightButtonSrc.equals(0)) {
                rightButtonImage.setVisibility(VISIBLE);
                rightButtonImage.setImageResource(rightButtonSrc);
            } else {
                rightButtonImage.setVisibility(GONE);
            }
        }

        // Rejects input containing emoji or symbol characters
        editText.setFilters(new InputFilter[]{new InputFilter() {
            // A match anywhere in the inserted chunk makes the filter return "", which drops the
            // whole insertion, including any ordinary characters pasted with it. Returning null
            // accepts the chunk unchanged.
            final Pattern pattern = Pattern.compile(
                    "[\uD83C\uDC00-\uD83C\uDFFF]|" +
                            "[\uD83D\uDC00-\uD83D\uDFFF]|" +
                            "[\u2600-\u27FF]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

            public CharSequence filter(CharSequence src, int start,
                                       int end, Spanned dst, int dstart, int dend) {
                if (pattern.matcher(src).find())
                    return "";
                return null;
            }
        }});

        // One callback is used for both insertion and selection menus. Returning false from
        // onCreateActionMode suppresses the menu entirely.
        final ActionMode.Callback callback = new ActionMode.Callback() {
            public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
                return (true);
            }

            public void onDestroyActionMode(ActionMode actionMode) {
            }

            public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
                // The comparison is exact equality, so a number type combined with flags such as
                // decimal or signed does not match and still gets the menu.
                if (editText.getInputType() == InputType.TYPE_CLASS_NUMBER) {
                    return false;
                } else {
                    // Removing the autofill entry leaves cut, copy and paste in place for
                    // non-number fields.
                    if (menu != null && menu.findItem(android.R.id.autofill) != null) {
                        menu.removeItem(android.R.id.autofill);
                    }
                    return (true);
                }
            }

            // Returning false leaves every menu action to the edit text's default handling.
            public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
                return (false);
            }
        };

        // setCustomInsertionActionModeCallback needs API 23 or higher.
        editText.setCustomInsertionActionModeCallback(callback);
        editText.setCustomSelectionActionModeCallback(callback);
    }

    /**
     * The layout is inflated with this view as its parent, so every findViewById below searches
     * the inflated children.
     */
    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.ui_input_view, this);
        inputLayout = findViewById(R.id.id_input_layout);
        editText = findViewById(R.id.id_input_edit);
        requireText = findViewById(R.id.id_require_text);
        inputRightImage = findViewById(R.id.id_input_right_image);
        rightButtonLayout = findViewById(R.id.id_right_button_layout);
        rightButtonImage = findViewById(R.id.id_right_button_image);
        rightButtonText = findViewById(R.id.id_right_button_text);
        leftButtonImage = findViewById(R.id.id_left_button_image);
        inputLine = findViewById(R.id.id_input_line);
        leftExampleView = (TextView) findViewById(R.id.id_left_example_text);
        // setupFocusListener reads getId(), which at this point is the id from the XML attributes.
        // An id set later with setId is not seen.
        applyViewState();
        setupFocusListener();
    }

    /**
     * The MME and MA markets share one message and MCI has its own. Every other market formats the
     * configured zip length and the hint of the given input into a generic template.
     */
    public String getZipCodeError(SDMInputView input) {
        String errorMsg = "";

        if (FeatureFlags.isMarketMME() || FeatureFlags.isMarketMA()) {
            errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_zip_mme);
        } else if (FeatureFlags.isMarketMCI())
            errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_zip_mci);
        else {
            // The length is turned into a String by appending "" before formatting. The hint comes
            // from the passed input, not necessarily from this view.
            String rawMsg = context.getString(R.string.app_register_dg_ctn_zip_code_digital_allow);
            errorMsg = AppUtils.formatString(rawMsg, SDMConfigDataUtil.getInstance().getZipCodeLength() + "", input.getHint());
        }

        return errorMsg;
    }

    /**
     * Not called by the constructor, so phone formatting and delete-to-clear apply only after a
     * caller invokes this once. Calling it again stacks a second watcher.
     */
    public void setupListeners() {
        // Formats the input as a phone number "(xxx) xxx-xxxx" and caps its length
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence sequence, int start, int before, int count) {
                // Trace: typing "555" gives length 3, and the field becomes "(555) " with the
                // cursor at the end. Typing "123" then reaches length 9, and "-" is appended. Four
                // more digits give 14, the cap.
                int length = sequence.toString().length();

                if (editText.getText() != null) {
                    // Each setText here fires onTextChanged again with the new length, 6 or 10.
                    // That length falls through to the cap branch and returns early, so there is
                    // no further rewrite.
                    if (length == 3) {
                        editText.setText(new StringBuilder().append("(").append(editText.getText().toString()).append(") ").toString());
                        editText.setSelection(editText.getText().toString().length());
                    } else if (length == 9) {
                        editText.setText(new StringBuilder().append(editText.getText().toString()).append("-").toString());
                        editText.setSelection(editText.getText().toString().length());
                    } else {
                        // MJO allows 15 characters. Longer text, for example from a paste, is cut
                        // to its first 15 (or 14) characters and the cursor is moved to the end.
                        if (FeatureFlags.isMarketMJO()) {
                            if (length <= 15) return;
                            editText.setText(editText.getText().toString().substring(0, 15));
                            editText.setSelection(editText.getText().toString().length());
                        } else {
                            if (length <= 14) return;
                            editText.setText(editText.getText().toString().substring(0, 14));
                            editText.setSelection(editText.getText().toString().length());
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Any delete key press clears the whole field rather than one character. Returning false
        // lets the event continue to the edit text afterwards.
        editText.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                editText.setText("");
            }
            return false;
        });
    }

    /**
     * Only acts while the right button is already visible. When it is hidden, the label and icon
     * are ignored and not stored. The label must be non-null.
     */
    public void setRightButton(int rightSrc, String label) {
        if (rightButtonLayout != null && rightButtonLayout.getVisibility() == VISIBLE) {
            if (rightSrc != 0) {
                rightButtonImage.setVisibility(VISIBLE);
                rightButtonImage.setImageResource(rightSrc);
            } else {
                rightButtonImage.setVisibility(GONE);
            }
            rightButtonLabel = label;
            rightButtonText.setText(rightButtonLabel.toUpperCase());
        }
    }

    /**
     * The example line doubles as the error line, so showing an error overwrites any example text.
     * The fade-in plays only when that line was hidden.
     */
    public void showError(String error) {
        inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorc31230)));
        inputLine.setBackground(ContextCompat.getDrawable(context, R.color.colorc31230));
        // Checking for GONE keeps repeated errors from replaying the animation.
        if (leftExampleView.getVisibility() == GONE) {
            leftExampleView.setVisibility(VISIBLE);
            leftExampleView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_map_search_fade_in));
        }
        leftExampleView.setText(error);
        leftExampleView.setTextColor(ContextCompat.getColor(context, R.color.colorc31230));
    }

    /**
     * Passes only when a suburb model exists and its postcode, state and suburb are all non-empty.
     * Otherwise the generic empty-field message is shown, formatted with this view's hint.
     */
    public boolean validatePostcode(SDMPostcodeSearchModel suburbModel) {
        if (suburbModel != null && !TextUtils.isEmpty(suburbModel.getPostcode()) && !TextUtils.isEmpty(suburbModel.getState()) && !TextUtils.isEmpty(suburbModel.getSuburb())) {
            clearError();
            return false;
        } else {
            showError(InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this));
            return true;
        }
    }

    /**
     * Empty input is accepted unless the field is required. Character rules are checked only for
     * the MNAO and MA markets, and every other market accepts any non-empty text.
     */
    public boolean validateAddress() {
        String address = getText();
        String errorMsg = "";

        // For example, an empty optional address line enters this branch and passes in every
        // market.
        if (!isRequired() || !TextUtils.isEmpty(address)) {
            if (FeatureFlags.isMarketMNAO()) {

                SDMSpecialCharactors specialCharactors = SDMAppDataUtil.getInstance().getSpecialCharactors();

                // Without configured special characters, MNAO accepts the address unchecked.
                if (!TextUtils.isEmpty(address) && specialCharactors != null && !TextUtils.isEmpty(specialCharactors.getSpecialCharactersForAddress())) {
                    String locale = LocaleUtils.getLocale();
                    // French extra characters are allowed only when MCI is active and the locale
                    // is exactly "fr-CA". Otherwise an empty extra set is passed.
                    boolean isFrench = FeatureFlags.isMarketMCI() && !TextUtils.isEmpty(locale) && locale.equals("fr-CA");
                    if (InputValidator.isValidAlphanumeric(address, specialCharactors.getSpecialCharactersForAddress(), isFrench ? specialCharactors.getSpecialCharactersForFrench() : "")) {
                        clearError();
                        return false;
                    } else {
                        errorMsg = AppUtils.formatString(context.getString(R.string.app_register_dg_ctn_invalid_address), specialCharactors.getSpecialCharactersForAddressForDisplay());
                    }
                } else {
                    clearError();
                    return false;
                }
            } else if (FeatureFlags.isMarketMA()) {
                // For MA the allowed characters come from the JSON input rules under
                // "specialCharactersForAddress". A missing key or an empty list means no check.
                try {
                    if (!TextUtils.isEmpty(address)) {
                        JSONObject jsonInputLimitRules = InputValidator.getInputLimitRules();
                        if (jsonInputLimitRules != null && jsonInputLimitRules.has("specialCharactersForAddress")) {
                            String charList = jsonInputLimitRules.getString("specialCharactersForAddress");
                            if (!TextUtils.isEmpty(charList) && !InputValidator.matchesPattern(charList, address)) {
                                errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_address_character);
                                showError(errorMsg);
                                return true;
                            }
                        }
                    }
                } catch (Exception e) {
                    // An exception while reading the rules is only logged, and the address is then
                    // treated as valid below.
                    e.printStackTrace();
                }

                clearError();
                return false;
            } else {
                clearError();
                return false;
            }
        } else {
            // Reached only for a required field whose trimmed text is empty.
            errorMsg = InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this);
        }

        showError(errorMsg);
        return true;
    }

    /**
     * A field that is not VISIBLE always passes and has its error cleared.
     */
    public boolean validateCountry() {
        // An empty value gives the empty-field message. Otherwise the text must match the host
        // activity's country code according to InputValidator.isCountryMatch.
        if (getVisibility() == VISIBLE) {
            String errorMsg = "";
            String city = getText();

            if (TextUtils.isEmpty(city)) {
                errorMsg = InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this);
            } else if (!InputValidator.isCountryMatch(getSelectedCountryCode(), city)) {
                errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_country);
            }

            if (!TextUtils.isEmpty(errorMsg)) {
                showError(errorMsg);
                return true;
            }
        }

        clearError();
        return false;
    }

    /**
     * Checks are made only in the MJO market, where the name must be non-empty and pass
     * InputValidator.isNotKatakana. Every other market passes immediately.
     */
    public boolean validateKana() {
        String name = getText();
        String errorMsg = "";

        // Both error texts are passed through formatWithViewHint below, so the kana message can
        // also include the hint.
        if (FeatureFlags.isMarketMJO() && TextUtils.isEmpty(name)) {
            errorMsg = context.getString(R.string.app_dg_ctn_fail_empty);
        } else if (FeatureFlags.isMarketMJO() && InputValidator.isNotKatakana(name)) {
            errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_kana_name);
        } else {
            clearError();
            return false;
        }

        showError(InputValidator.formatWithViewHint(errorMsg, this));
        return true;
    }

    /**
     * Used for optional name parts. Empty text always passes, and only MME checks the name against
     * the "specialCharactersForName" rule list.
     */
    public boolean validateNameCharacters() {
        String name = getText();

        if (!TextUtils.isEmpty(name) && FeatureFlags.isMarketMME()) {
            try {
                JSONObject jsonInputLimitRules = InputValidator.getInputLimitRules();
                if (jsonInputLimitRules != null && jsonInputLimitRules.has("specialCharactersForName")) {
                    String charList = jsonInputLimitRules.getString("specialCharactersForName");
                    if (!TextUtils.isEmpty(charList) && !InputValidator.matchesPattern(charList, name)) {
                        String errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_character);
                        showError(errorMsg);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        clearError();
        return false;
    }

    /**
     * Unlike validateAddress, an empty name fails even when the field is not required.
     */
    public boolean validateName() {
        String name = getText();
        String errorMsg = "";

        // MNAO checks against the configured name characters, with the French extras for MCI plus
        // "fr-CA". MA and MME use the JSON rule list, and other markets accept any non-empty name.
        if (!TextUtils.isEmpty(name)) {
            if (FeatureFlags.isMarketMNAO()) {

                SDMSpecialCharactors specialCharactors = SDMAppDataUtil.getInstance().getSpecialCharactors();
                if (specialCharactors != null && !TextUtils.isEmpty(specialCharactors.getSpecialCharactersForName())) {
                    String locale = LocaleUtils.getLocale();
                    boolean isFrench = FeatureFlags.isMarketMCI() && !TextUtils.isEmpty(locale) && locale.equals("fr-CA");

                    if (InputValidator.isValidAlphabetic(name, specialCharactors.getSpecialCharactersForName(), isFrench ? specialCharactors.getSpecialCharactersForFrench() : "")) {
                        clearError();
                        return false;
                    } else {
                        errorMsg = AppUtils.formatString(context.getString(R.string.app_register_dg_ctn_invalid_name), specialCharactors.getSpecialCharactersForNameForDisplay());
                    }
                } else {
                    clearError();
                    return false;
                }
            } else if (FeatureFlags.isMarketMA() || FeatureFlags.isMarketMME()) {
                // Any exception while reading the JSON rules is logged, and the name then passes.
                try {
                    JSONObject jsonInputLimitRules = InputValidator.getInputLimitRules();
                    if (jsonInputLimitRules != null && jsonInputLimitRules.has("specialCharactersForName")) {
                        String charList = jsonInputLimitRules.getString("specialCharactersForName");
                        if (!TextUtils.isEmpty(charList) && !InputValidator.matchesPattern(charList, name)) {
                            errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_character);
                            showError(errorMsg);
                            return true;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                clearError();
                return false;
            } else {
                clearError();
                return false;
            }
        } else {
            errorMsg = InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this);
        }

        showError(errorMsg);
        return true;
    }

    /**
     * The state must be non-empty and accepted by DealerStatesUtils.isDealerState. Each failure
     * has its own message.
     */
    public boolean validateState() {
        String state = getText();
        String errorMsg = "";

        if (TextUtils.isEmpty(state)) {
            errorMsg = InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this);
        } else if (!DealerStatesUtils.isDealerState(state)) {
            errorMsg = context.getString(R.string.app_register_dg_ctn_invalid_state);
        } else {
            clearError();
            return false;
        }

        showError(errorMsg);
        return true;
    }

    public String getHint() {
        return hint;
    }

    /**
     * Returns the text with surrounding whitespace removed. Whitespace-only input such as "   "
     * comes back as "", so the validators treat it as empty.
     */
    public String getText() {
        String value = "";

        if (editText.getText() != null)
            value = editText.getText().toString();

        if (!TextUtils.isEmpty(value))
            return value.trim();
        return value;
    }

    /**
     * Same as getText but without trimming.
     */
    public String getTextWithSpace() {
        String value = "";

        if (editText.getText() != null)
            value = editText.getText().toString();

        return value;
    }

    /**
     * InputValidator.isInvalidPostcode returns true for a bad code, so its negation is the pass
     * case. The country code of the host activity selects the format.
     */
    public boolean validatePostcodeFormat() {
        String zip = getText();
        String errorMsg = "";

        if (TextUtils.isEmpty(zip)) {
            errorMsg = InputValidator.formatWithViewHint(context.getString(R.string.app_dg_ctn_fail_empty), this);
        } else if (!InputValidator.isInvalidPostcode(zip, getSelectedCountryCode())) {
            clearError();
            return false;
        } else {
            errorMsg = getZipCodeError(this);
        }

        showError(errorMsg);
        return true;
    }

    /**
     * Setting this on the outer layout also excludes the inner edit text from autofill.
     */
    public void disableAutofill() {
        inputLayout.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
    }

    public boolean isRequired() {
        return required;
    }

    /**
     * Focusability is restored first because setEnable(false) or setFocusable(false) may have
     * turned it off, and requestFocus has no effect on a non-focusable view. The focusable field
     * is not updated.
     */
    public void requestInputFocus() {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
    }

    /**
     * Undoes showError's hint and line colours and hides the example line. Any example text set
     * earlier is hidden too, and its red colour is not reset here.
     */
    public void clearError() {
        inputLayout.setHintTextAppearance(hintStyle);
        if (!hintColor.equals(0))
            inputLayout.setDefaultHintTextColor(ColorStateList.valueOf(hintColor));
        inputLine.setBackground(ContextCompat.getDrawable(context, R.color.color9b9b9b));
        leftExampleView.setVisibility(GONE);
    }

    /**
     * Replaces only the insertion callback installed by applyViewState. The selection callback set
     * there stays in place.
     */
    public void disableTextActions() {
        editText.setCustomInsertionActionModeCallback(new ActionMode.Callback2() {
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }

            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            public void onDestroyActionMode(ActionMode mode) {

            }
        });
    }

    /**
     * Called from initViews. Any later call to this class's setOnFocusChangeListener replaces the
     * listener on the edit text, including this one.
     */
    public void setupFocusListener() {
        final int id = getId();
        // Focus validation is attached only inside the register and edit-profile activities.
        // Fields elsewhere validate only when callers ask.
        if (context instanceof SDMRegisterActivity || context instanceof SDMEditProfileActivity) {
            editText.setOnFocusChangeListener((v, hasFocus) -> {
                // Gaining focus clears any error, so the user edits without the red state. Losing
                // focus runs the validators that match this view's id.
                if (hasFocus) {
                    clearError();
                } else {

                    if (id == R.id.id_account_first_name_view
                            || id == R.id.id_account_last_name_view
                            || id == R.id.id_profile_first_name_edit
                            || id == R.id.id_profile_last_name_edit)
                        validateName();

                    if (id == R.id.id_account_middle_name_view
                            || id == R.id.id_account_second_last_name_view
                            || id == R.id.id_profile_middle_name_edit
                            || id == R.id.id_profile_second_last_name_edit)
                        validateNameCharacters();

                    if (id == R.id.id_account_city_view
                            || id == R.id.id_account_addr1_view
                            || id == R.id.id_account_addr2_view
                            || id == R.id.id_profile_city_edit
                            || id == R.id.id_profile_address1_edit
                            || id == R.id.id_profile_address2_edit)
                        validateAddress();

                    if (id == R.id.id_account_first_name_kana_view
                            || id == R.id.id_account_last_name_kana_view
                            || id == R.id.id_profile_first_name_kana_view
                            || id == R.id.id_profile_last_name_kana_view)
                        validateKana();

                    if (id == R.id.id_account_zip_view
                            || id == R.id.id_profile_zip_edit)
                        validatePostcodeFormat();

                    // In MME, every field that is not a name field is validated again by its hint.
                    // This can run a second check after the id-based one above.
                    if (FeatureFlags.isMarketMME()) {
                        if (id != R.id.id_account_first_name_view
                                && id != R.id.id_account_last_name_view
                                && id != R.id.id_profile_first_name_edit
                                && id != R.id.id_profile_last_name_edit

                                && id != R.id.id_account_middle_name_view
                                && id != R.id.id_account_second_last_name_view
                                && id != R.id.id_profile_middle_name_edit
                                && id != R.id.id_profile_second_last_name_edit) {

                            // The hint is compared as stored, not in its displayed upper-case
                            // form. The street address 3 hint is skipped, the post code hint
                            // matches case-insensitively, and anything else is validated as an
                            // address.
                            String hint = getHint();
                            if (!hint.equals(context.getString(R.string.app_register_tf_street_address3))) {
                                if (hint.equalsIgnoreCase(context.getString(R.string.app_register_tf_post_code)))
                                    validatePostcodeFormat();
                                else
                                    validateAddress();
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Disabling also recolours the text with hintColor and removes the key listener. Enabling
     * again does not restore the delete-to-clear listener from setupListeners.
     */
    public void setEnable(boolean enable) {
        enabled = enable;
        editText.setFocusable(enable);

        if (!enable) {
            editText.setTextColor(hintColor);
            // Removing the key listener stops the delete key from clearing a field the user cannot
            // edit.
            editText.setOnKeyListener(null);
        }

        editText.setClickable(enable);
        editText.setEnabled(enable);
    }

    /**
     * Replaces the whole filter array, including the emoji filter installed by applyViewState.
     */
    public void setFilters(InputFilter[] filters) {
        if (editText != null) editText.setFilters(filters);
    }

    /**
     * Applies to the inner edit text and not to this frame. Long-press follows focusability, and a
     * non-focusable field loses its key listener.
     */
    @Override
    public void setFocusable(boolean focusable) {
        this.focusable = focusable;
        editText.setFocusable(focusable);
        editText.setLongClickable(focusable);
        if (!focusable) {
            editText.setOnKeyListener(null);
        }
    }

    /**
     * Null becomes "". The stored hint keeps its original case, while the displayed one is
     * upper-cased and gets an asterisk when the field is required.
     */
    public void setHint(String hintStr) {
        hint = hintStr == null ? "" : hintStr;
        if (required)
            inputLayout.setHint("*" + hint.toUpperCase());
        else
            inputLayout.setHint(hint.toUpperCase());
    }

    public void setImeOption(int imeAction) {
        editText.setImeOptions(imeAction);
    }

    /**
     * Each call adds another subscription. Earlier callbacks keep receiving editor actions.
     */
    public void setImeOptionAction(Consumer<Integer> callback) {
        RxTextView.editorActions(editText).subscribe(callback);
    }

    public void setInputImage(int visibility) {
        inputRightImage.setVisibility(visibility);
    }

    /**
     * A nonzero resource replaces the right image and leaves the right button as it is. Zero
     * clears the image and, if a label exists, shows the right button with its optional icon.
     */
    public void setInputRightSrc(int rsrc) {
        inputRightSrc = rsrc;
        if (!inputRightSrc.equals(0)) {
            inputRightImage.setImageResource(inputRightSrc);
        } else {
            inputRightImage.setImageDrawable(null);
            if (!TextUtils.isEmpty(rightButtonLabel)) {
                rightButtonLayout.setVisibility(VISIBLE);
                rightButtonText.setText(rightButtonLabel.toUpperCase());

                if (rightButtonSrc != null && !rightButtonSrc.equals(0)) {
                    rightButtonImage.setVisibility(VISIBLE);
                    rightButtonImage.setImageResource(rightButtonSrc);
                } else {
                    rightButtonImage.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Changing the type also affects the action-mode callback, which hides the menu only for plain
     * TYPE_CLASS_NUMBER.
     */
    public void setInputType(int type) {
        if (editText != null) editText.setInputType(type);
    }

    public void setLeftButtonVisible(int visibility) {
        leftButtonImage.setVisibility(visibility);
    }

    /**
     * Shares its view with the error line, so a later showError replaces this text and clearError
     * hides it.
     */
    public void setLeftExampleText(String example) {
        leftExample = example;
        if (!TextUtils.isEmpty(leftExample)) {
            leftExampleView.setVisibility(VISIBLE);
            leftExampleView.setText(leftExample);
        } else {
            leftExampleView.setVisibility(GONE);
            leftExampleView.setText("");
        }
    }

    public void setLongPress(boolean longPress) {
        editText.setLongClickable(longPress);
    }

    /**
     * Replaces every current filter with a single length filter, so the emoji filter no longer
     * applies afterwards. A length of 0 leaves the filters unchanged.
     */
    public void setMaxLength(int length) {
        if (editText != null && length != 0) {
            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter.LengthFilter(length);
            editText.setFilters(filters);
        }
    }

    /**
     * An overload taking an Rx consumer, not an override of View.setOnClickListener. The first
     * click in each one-second window is passed on, and only while the field is enabled and not
     * focusable; both flags are read at click time.
     */
    public void setOnClickListener(Consumer<Object> callback) {
        RxView.clicks(editText)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .filter((Predicate<Object>) event -> enabled && !focusable).subscribe(callback);
    }

    /**
     * Targets the edit text, so it replaces the validation listener attached by
     * setupFocusListener.
     */
    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener focusChangeListener) {
        editText.setOnFocusChangeListener(focusChangeListener);
    }

    /**
     * Subscribes only if the image is visible at call time. Making it visible later does not
     * register the callback.
     */
    public void setOnInputRightClickListener(Consumer<Object> callback) {
        if (inputRightImage != null && inputRightImage.getVisibility() == VISIBLE) {
            RxView.clicks(inputRightImage)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(callback);
        }
    }

    public void setOnLeftButtonClickListener(Consumer<Object> callback) {
        if (leftButtonImage != null && leftButtonImage.getVisibility() == VISIBLE) {
            RxView.clicks(leftButtonImage)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(callback);
        }
    }

    public void setOnRightButtonClickListener(Consumer<Object> callback) {
        if (rightButtonLayout != null && rightButtonLayout.getVisibility() == VISIBLE) {
            RxView.clicks(rightButtonLayout)
                    .throttleFirst(1L, TimeUnit.SECONDS)
                    .subscribe(callback);
        }
    }

    /**
     * Start padding becomes 0, and top and bottom are fixed at 16dp and 6dp. Only the end padding
     * comes from the argument.
     */
    public void setPaddingEnd(int padding) {
        editText.setPadding(0, DimensionUtil.dpToPx(context, 16.0F), padding, DimensionUtil.dpToPx(context, 6.0F));
    }

    /**
     * Depends on hint being non-null, which applyViewState and setHint ensure.
     */
    public void setRequired(boolean required) {
        this.required = required;

        if (required) {
            inputLayout.setHint("*" + hint.toUpperCase());
            requireText.setVisibility(VISIBLE);
        } else {
            inputLayout.setHint(hint.toUpperCase());
            requireText.setVisibility(INVISIBLE);
        }
    }

    /**
     * Like setRightButton, the label is ignored and not stored while the button is hidden.
     */
    public void setRightButtonText(String label) {
        if (rightButtonLayout != null && rightButtonLayout.getVisibility() == VISIBLE) {
            rightButtonLabel = label;
            rightButtonText.setText(rightButtonLabel.toUpperCase());
        }
    }

    public void setRightButtonVisible(int visibility) {
        rightButtonLayout.setVisibility(visibility);
    }

    /**
     * Each call adds another subscription, the same as setImeOptionAction.
     */
    public void setRxOnEditorActionListener(Consumer<Integer> callback) {
        RxTextView.editorActions(editText).subscribe(callback);
    }

    public void setSelection(int index) {
        editText.setSelection(index);
    }

    public void setText(String text) {
        if (editText != null) {
            editText.setText(text);
        }
    }

    /**
     * RxBinding's textChanges emits the current text right away on subscription and then every
     * change. Each call adds a subscription.
     */
    public void setTextChangeListener(Consumer<CharSequence> callback) {
        RxTextView.textChanges(editText).subscribe(callback);
    }

    /**
     * Overrides any colour set earlier, including the hintColor applied by setEnable(false).
     */
    public void setTextColor(int textColor) {
        if (editText != null) {
            editText.setTextColor(textColor);
        }
    }
}
