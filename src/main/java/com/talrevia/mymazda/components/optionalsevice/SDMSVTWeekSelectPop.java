package com.talrevia.mymazda.components.optionalsevice;

import android.content.Context;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ui.IndexArrayCallback;

import com.talrevia.mymazda.R;

import razerdp.basepopup.BasePopupWindow;

/**
 * Popup for toggling days of the week. selectedDays has one slot per day, Monday first (index 0
 * Monday, 6 Sunday). 1 means selected and any other value means unselected.
 */
public class SDMSVTWeekSelectPop extends BasePopupWindow {

    private int[] selectedDays;
    private IndexArrayCallback listener;
    private final Context context;
    private TextView cancelView;
    private TextView saveView;

    private RelativeLayout mondayLayout;
    private TextView mondayText;
    private ImageView mondayCheck;

    private RelativeLayout tuesdayLayout;
    private TextView tuesdayText;
    private ImageView tuesdayCheck;

    private RelativeLayout wednesdayLayout;
    private TextView wednesdayText;
    private ImageView wednesdayCheck;

    private RelativeLayout thursdayLayout;
    private TextView thursdayText;
    private ImageView thursdayCheck;

    private RelativeLayout fridayLayout;
    private TextView fridayText;
    private ImageView fridayCheck;

    private RelativeLayout saturdayLayout;
    private TextView saturdayText;
    private ImageView saturdayCheck;

    private RelativeLayout sundayLayout;
    private TextView sundayText;
    private ImageView sundayCheck;

    private RelativeLayout[] dayLayouts;
    private TextView[] dayTexts;
    private ImageView[] dayChecks;

    public SDMSVTWeekSelectPop(Context context, int[] selectedDays, IndexArrayCallback listener) {
        super(context);
        setContentView(R.layout.ui_week_select_pop);
        this.context = context;
        // Taps change a copy, so the caller's array stays as it was unless save hands the copy back.
        this.selectedDays = selectedDays.clone();
        this.listener = listener;
        initViews();
    }

    private void bindListeners() {
        cancelView.setOnClickListener(v -> dismiss());
        saveView.setOnClickListener(v -> {
            if (listener != null) {
                // Hands back the copy, holding the toggled values; the array passed in is unchanged.
                listener.onIndicesSelected(selectedDays);
            }
            dismiss();
        });

        for (int i = 0; i < dayLayouts.length; i++) {
            final int dayIndex = i;
            dayLayouts[i].setOnClickListener(view -> {
                // Only 1 counts as selected; any other value becomes 1 on tap. The colours and
                // check visibility here must match updateDayViews.
                if (selectedDays[dayIndex] == 1) {
                    selectedDays[dayIndex] = 0;
                    dayTexts[dayIndex].setTextColor(context.getColor(R.color.color7E7E7E));
                    dayChecks[dayIndex].setVisibility(View.GONE);
                } else {
                    selectedDays[dayIndex] = 1;
                    dayTexts[dayIndex].setTextColor(context.getColor(android.R.color.black));
                    dayChecks[dayIndex].setVisibility(View.VISIBLE);
                }
            });
        }
    }

    private void initViews() {
        cancelView = (TextView) findViewById(R.id.id_picker_cancel);
        saveView = (TextView) findViewById(R.id.id_picker_save);

        mondayLayout = (RelativeLayout) findViewById(R.id.id_monday_layout);
        mondayText = (TextView) findViewById(R.id.id_monday_text);
        mondayCheck = (ImageView) findViewById(R.id.id_monday_check);

        tuesdayLayout = (RelativeLayout) findViewById(R.id.id_tuesday_layout);
        tuesdayText = (TextView) findViewById(R.id.id_tuesday_text);
        tuesdayCheck = (ImageView) findViewById(R.id.id_tuesday_check);

        wednesdayLayout = (RelativeLayout) findViewById(R.id.id_wednesday_layout);
        wednesdayText = (TextView) findViewById(R.id.id_wednesday_text);
        wednesdayCheck = (ImageView) findViewById(R.id.id_wednesday_check);

        thursdayLayout = (RelativeLayout) findViewById(R.id.id_thursday_layout);
        thursdayText = (TextView) findViewById(R.id.id_thursday_text);
        thursdayCheck = (ImageView) findViewById(R.id.id_thursday_check);

        fridayLayout = (RelativeLayout) findViewById(R.id.id_friday_layout);
        fridayText = (TextView) findViewById(R.id.id_friday_text);
        fridayCheck = (ImageView) findViewById(R.id.id_friday_check);

        saturdayLayout = (RelativeLayout) findViewById(R.id.id_saturaday_layout);
        saturdayText = (TextView) findViewById(R.id.id_saturaday_text);
        saturdayCheck = (ImageView) findViewById(R.id.id_saturaday_check);

        sundayLayout = (RelativeLayout) findViewById(R.id.id_sunday_layout);
        sundayText = (TextView) findViewById(R.id.id_sunday_text);
        sundayCheck = (ImageView) findViewById(R.id.id_sunday_check);

        // This order fixes the index mapping, 0 Monday through 6 Sunday. All three arrays must
        // stay seven long and in the same order, because selectedDays is indexed against them.
        dayLayouts = new RelativeLayout[]{mondayLayout, tuesdayLayout, wednesdayLayout, thursdayLayout, fridayLayout, saturdayLayout, sundayLayout};
        dayTexts = new TextView[]{mondayText, tuesdayText, wednesdayText, thursdayText, fridayText, saturdayText, sundayText};
        dayChecks = new ImageView[]{mondayCheck, tuesdayCheck, wednesdayCheck, thursdayCheck, fridayCheck, saturdayCheck, sundayCheck};

        bindListeners();
        updateDayViews();
    }

    private void updateDayViews() {
        // Loops over selectedDays, so it must have at most seven entries or dayTexts indexing
        // throws. Days past a shorter array keep their layout state.
        for (int i = 0; i < selectedDays.length; i++) {
            if (selectedDays[i] == 1) {
                dayTexts[i].setTextColor(context.getColor(android.R.color.black));
                dayChecks[i].setVisibility(View.VISIBLE);
            } else {
                dayTexts[i].setTextColor(context.getColor(R.color.color7E7E7E));
                dayChecks[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected Animation onCreateShowAnimation() {
        // Moves the content up by one of its own heights into place over 200 ms. The two x values
        // are equal, so there is no horizontal motion.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f);
        animation.setDuration(200);
        // whether display the view after complete the animation
        animation.setFillAfter(true);
        // use interpolator, also you can custom it like:android.view.animation.AnticipateInterpolator
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setFillEnabled(true);
        return animation;
    }

    /**
     * Fades from opaque to fully transparent over 200 ms.
     */
    @Override
    protected Animation onCreateDismissAnimation() {
        // simple alpha animation here
        AlphaAnimation alpha = new AlphaAnimation(1, 0);
        alpha.setDuration(200);
        alpha.setInterpolator(new AccelerateInterpolator());
        alpha.setFillEnabled(true);
        // whether display the view after complete the animation
        alpha.setFillAfter(true);
        return alpha;
    }
}
