/*
 * A postcode search screen that returns the chosen result to its caller. A java.util.Timer polls
 * the input once a second from a background thread. A search starts only when the text is
 * non-empty and differs from lastSearchedPostcode, and PostcodeSearchCallback fills the list from
 * the reply. The text listener switches between the empty tip and the result list and resets
 * lastSearchedPostcode when the input is cleared. Polling is stopped on pause and restarted on
 * resume.
 */
package com.talrevia.mymazda.activities.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;
import app.util.DimensionUtil;
import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMPostcodeSearchAdapter;
import com.talrevia.mymazda.components.SDMInputView;
import com.talrevia.mymazda.models.cv.profile.SDMPostcodeSearchModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class SDMEditPostcodeActivity extends SDMBaseActivity {

    private SDMInputView postcodeInput;
    private ImageView clearButton;
    /**
     * Shared by the UI thread and the timer thread; the timer task and the clear branch of the
     * text listener change it while holding the activity's lock.
     */
    private String lastSearchedPostcode;
    TextView emptyTipText;
    RecyclerView resultsList;
    SDMPostcodeSearchAdapter searchAdapter;

    private Timer searchTimer;
    private TimerTask searchTask;

    /**
     * Cancels and nulls both objects, so calling it twice or before any timer exists does nothing.
     */
    private void cancelSearchTimer() {
        if (searchTimer != null) {
            searchTimer.cancel();
            searchTimer = null;
        }

        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
    }

    // Polls the input every second and searches once the text has changed.
    private void startSearchTimer() {
        // Cancelling first leaves only one polling timer, even though both creation and resume
        // call this method.
        cancelSearchTimer();
        searchTimer = new Timer();
        searchTask = new TimerTask() {
            @Override
            public void run() {
                synchronized (SDMEditPostcodeActivity.this) {
                    String postcode = "";
                    try {
                        // The view is read from the timer thread, and a failure here is caught.
                        // The text then stays empty, so that tick starts no search.
                        postcode = postcodeInput.getText();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Example: with "AB1" prefilled, lastSearchedPostcode is already "AB1", so the
                    // first tick starts no search. Once the user types "AB12", the next tick
                    // searches for it.
                    if (!TextUtils.isEmpty(postcode) && (lastSearchedPostcode == null || !lastSearchedPostcode.equals(postcode))) {
                        searchPostcode(postcode);
                    }
                }
            }
        };
        // The first run comes after 1 ms, then the task repeats every 1000 ms.
        searchTimer.schedule(searchTask, 1, 1000L);
    }

    private void setupSearchListeners() {
        bindClick(clearButton, v -> postcodeInput.setText(""));
        postcodeInput.setTextChangeListener(text -> {
            if (!TextUtils.isEmpty(postcodeInput.getText())) {
                emptyTipText.setVisibility(View.GONE);
                resultsList.setVisibility(View.VISIBLE);
            } else {
                // Resetting it under the lock lets the same postcode be searched again after the
                // input was cleared and retyped.
                synchronized (SDMEditPostcodeActivity.this) {
                    lastSearchedPostcode = null;
                }
                emptyTipText.setVisibility(View.VISIBLE);
                resultsList.setVisibility(View.GONE);
                searchAdapter.setPostcodes(new ArrayList<>());
            }
            // Clear-button visibility is based on getTextWithSpace, while list visibility above
            // uses getText.
            if (!TextUtils.isEmpty(postcodeInput.getTextWithSpace())) {
                clearButton.setVisibility(View.VISIBLE);
            } else {
                clearButton.setVisibility(View.GONE);
            }
        });

        // The chosen value goes back to the caller under the "postcodeSearchResult" extra with
        // RESULT_OK.
        searchAdapter.setClickListener(value -> {
            AppUtils.hideKeyboard(SDMEditPostcodeActivity.this);
            Intent intent = new Intent();
            intent.putExtra("postcodeSearchResult", value);
            setResult(Activity.RESULT_OK, intent);
            finish();
        });

        // Returning false leaves the touch unconsumed, so the list still scrolls and its items
        // still receive clicks.
        resultsList.setOnTouchListener((v, event) -> {
            AppUtils.hideKeyboard(SDMEditPostcodeActivity.this);
            return false;
        });
    }

    private void setupTitleBar() {
        // If the extra is absent, the screen uses the registration title.
        boolean fromRegistration = getIntent().getBooleanExtra("fromRegistration", true);
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(fromRegistration ? R.string.app_register_til_registration : R.string.app_profile_btn_edit_profile));
        setLeftClickListener((TitleLeftClickListener) this::onBackPressed);
    }

    private void initSearchViews() {
        setupTitleBar();
        postcodeInput = findViewById(R.id.id_postcode_view);
        postcodeInput.setMaxLength(100);
        postcodeInput.setPaddingEnd(DimensionUtil.dpToPx(this, 24.0F));
        clearButton = findViewById(R.id.id_postcode_remove_view);
        emptyTipText = findViewById(R.id.id_postcode_empty_tip_text);
        resultsList = findViewById(R.id.id_postcode_search_list);
        searchAdapter = new SDMPostcodeSearchAdapter(this);
        resultsList.setLayoutManager(new LinearLayoutManager(this));
        resultsList.setAdapter(searchAdapter);

        // Prefilling sets lastSearchedPostcode, so the timer does not search again for the
        // postcode the caller passed in.
        prefillCurrentPostcode();

        setupSearchListeners();
        startSearchTimer();

        // Focus and the keyboard are requested 150 ms later through the view's message queue.
        postcodeInput.postDelayed(() -> {
            postcodeInput.requestInputFocus();
            AppUtils.showKeyboard(SDMEditPostcodeActivity.this);
        }, 150L);
    }

    private void prefillCurrentPostcode() {
        SDMPostcodeSearchModel currentPostcode = (SDMPostcodeSearchModel) getIntent().getSerializableExtra("currentPostcode");
        if (currentPostcode != null) {
            String postcodeText = currentPostcode.getDisplayPostcode();
            if (!TextUtils.isEmpty(postcodeText)) {
                lastSearchedPostcode = postcodeText;
                postcodeInput.setText(postcodeText);
                postcodeInput.setSelection(postcodeText.length());
            }
        }
    }

    private void searchPostcode(String postcodeKeyword) {
        // Setting this before the request stops the next ticks from repeating the same search
        // while the reply is pending.
        lastSearchedPostcode = postcodeKeyword;
        SDMRemoteViewModel remoteViewModel = new SDMRemoteViewModel(this);
        remoteViewModel.searchDealersByKeyword(postcodeKeyword, new PostcodeSearchCallback(this));
    }

    /**
     * Polling stops on pause and starts again on resume.
     */
    @Override
    public void onPauseHook() {
        super.onPauseHook();
        cancelSearchTimer();
    }

    @Override
    public void onResumeHook() {
        super.onResumeHook();
        startSearchTimer();
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_edit_postcode);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        initSearchViews();
    }

    /**
     * Every exit from this screen, including a selection, closes it without a transition
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // No result is set on this path, so the caller receives the default result with no data.
        AppUtils.hideKeyboard(this);
        finish();
    }
}
