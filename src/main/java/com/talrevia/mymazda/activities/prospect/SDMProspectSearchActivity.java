/*
 * Lets a prospect user search the app's features by keyword and then opens the screen that the
 * matching category points to. onCreate loads the shared prospect model, its search categories and
 * the selected vehicle before initViews, because initViews ends by showing recent searches, and
 * that reads the model. While the input is empty, the screen shows stored history plus tappable
 * suggested tags; typing switches it to a live filtered keyword list. A tapped list row, a tapped
 * tag or the keyboard search action all go through performSearch, which matches the text against
 * category keyword lists and hands the winning category to navigateToTarget. The shared prospect
 * flag is set again in onStart, in onResumeHook and while loading data.
 */
package com.talrevia.mymazda.activities.prospect;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ContentsHelper;
import app.address.FeatureFlags;
import app.address.LocaleUtils;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.jakewharton.rxbinding2.view.RxView;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.auth.SDMLoginActivity;
import com.talrevia.mymazda.activities.auth.SDMVerifyEnterEmailActivity;
import com.talrevia.mymazda.activities.inbox.SDMInboxActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuManualGuideActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuQuickLinksActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuSettingActivity;
import com.talrevia.mymazda.activities.menu.SDMMenuTermsActivity;
import com.talrevia.mymazda.adapters.prospect.SDMProspectSearchAdapter;
import com.talrevia.mymazda.components.flowlayout.FlowLayout;
import com.talrevia.mymazda.components.flowlayout.TagAdapter;
import com.talrevia.mymazda.components.flowlayout.TagFlowLayout;
import com.talrevia.mymazda.constants.PropertyEnum;
import com.talrevia.mymazda.models.auth.SDMTacResponse;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectModel;
import com.talrevia.mymazda.models.prospect.SDMProspectSearchModel;


import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import lib.statusbar.StatusBarUtil;

public class SDMProspectSearchActivity extends SDMBaseActivity {

    private ImageView backImage;
    private EditText searchEdit;
    private LinearLayout suggestedLayout;
    private TagFlowLayout suggestFlowLayout;
    private TextView resultLabel;
    private RecyclerView resultList;

    /**
     * Read from the shared SDMAppDataUtil singleton and may be null, so every method that uses it
     * checks it first.
     */
    private SDMProspectModel prospectModel;
    /**
     * Stays null when prospectModel is null; performSearch then finds nothing and shows the
     * no-result dialog.
     */
    private List<SDMProspectSearchModel> searchCategories;
    /**
     * Passed unchecked to checkVehicleAccess and dereferenced unchecked for the terms and privacy
     * targets.
     */
    private SDMUserVehicleItem selectedVehicle;
    private SDMProspectSearchAdapter searchAdapter;

    /**
     * The adapter has to exist before bindClickListeners runs, because that method registers the
     * item click on searchAdapter. showRecentSearches then fills the first list state.
     */
    private void initViews() {
        backImage = this.findViewById(R.id.id_prospect_search_back_image);
        searchEdit = this.findViewById(R.id.id_search_edit);
        suggestedLayout = this.findViewById(R.id.id_prospect_suggected_layout);
        suggestFlowLayout = this.findViewById(R.id.id_suggest_flowlayout);
        resultLabel = this.findViewById(R.id.id_prospect_search_label);
        resultList = this.findViewById(R.id.id_prospect_search_list);

        resultList.setLayoutManager(new LinearLayoutManager(this));
        searchAdapter = new SDMProspectSearchAdapter(this);
        resultList.setAdapter(searchAdapter);

        bindClickListeners();
        showRecentSearches();

    }

    private void bindClickListeners() {

        // Repeated taps within one second are ignored
        RxView.clicks(backImage)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(event -> finish());

        // The tap counts as a suggestion only when the label currently holds the result string
        // that showSearchResults sets. So a tap on a filtered result is tracked as
        // "prospect_search_suggest", and a tap on a recent-history row is tracked as input.
        searchAdapter.setOnItemClickListener(position -> {
            String keyword = searchAdapter.getKeyword(position);
            performSearch(keyword, resultLabel.getText().toString().equals(getString(R.string.app_map_lab_result)));
        });

        // Moving the selection to s.length() keeps the cursor at the end after each change.
        // Clearing the field brings back history and suggestions, and any other text re-filters
        // the keyword list.
        bindTextChange(searchEdit, s -> {
            searchEdit.setSelection(s.length());

            String keyword = searchEdit.getText().toString();
            if (TextUtils.isEmpty(keyword)) {
                showRecentSearches();
            } else {
                showSearchResults(keyword);
            }
        });

        // Only the IME search action with non-empty text starts a search, and it is always tracked
        // as typed input (searchSuggest false).
        bindEditorAction(searchEdit, integer -> {
            String searchKeywords = searchEdit.getText().toString();

            if(integer == EditorInfo.IME_ACTION_SEARCH && !TextUtils.isEmpty(searchKeywords)){
                performSearch(searchKeywords, false);
            }
        });
    }



    /**
     * Sets the prospect flag again on every resume, as onStart and loadProspectData also do.
     */
    @Override
    public void onResumeHook() {
        super.onResumeHook();
        SDMAppDataUtil.getInstance().setProspect(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prospect_search);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        loadProspectData();
        initViews();
    }

    /**
     * Reads the model, the categories and the vehicle once at creation; later changes to the
     * singleton are not picked up by this activity.
     */
    private void loadProspectData() {
        SDMAppDataUtil.getInstance().setProspect(true);
        prospectModel = SDMAppDataUtil.getInstance().getProspectModel();
        if (prospectModel != null) {
            searchCategories = prospectModel.getSearchCategoryList();
        }
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    /**
     * The history list is passed to the adapter even when it is null or empty. Its label is made
     * INVISIBLE, not GONE, so it still keeps its space in the layout.
     */
    private void showRecentSearches() {
        showSuggestedKeywords();
        resultLabel.setText(getString(R.string.app_prospect_search_lab_recent));
        List<String> recentList = SDMAppDataUtil.getInstance().getProspectSearchHistoryList();
        searchAdapter.setKeywords(recentList, true);
        if (recentList != null && recentList.size() > 0) {
            resultLabel.setVisibility(View.VISIBLE);
        } else {
            resultLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The suggestion area is hidden first and shown again only when the model has at least one
     * suggested keyword. A new TagAdapter is built on every call, including each time the input is
     * cleared.
     */
    private void showSuggestedKeywords() {
        suggestedLayout.setVisibility(View.GONE);
        if (prospectModel != null && prospectModel.getSuggestedKeywords() != null && prospectModel.getSuggestedKeywords().size() > 0) {
            suggestedLayout.setVisibility(View.VISIBLE);
            List<String> keys = prospectModel.getSuggestedKeywords();
            suggestFlowLayout.setAdapter(new TagAdapter<String>(keys) {
                @Override
                public View getView(FlowLayout parent, int position, String keyword) {
                    LayoutInflater mInflater = LayoutInflater.from(SDMProspectSearchActivity.this);

                    View tv = mInflater.inflate(R.layout.ui_prospect_search_suggected_text, suggestFlowLayout, false);
                    if (tv instanceof TextView) {
                        ((TextView) tv).setText(keyword);
                    }

                    return tv;
                }
            });
            // Only one selected position is used; the set is copied into a list so that an element
            // can be read by index. When performSearch then finds a match it sends its own suggest
            // event with the matched key, so a successful tag tap sends two events.
            suggestFlowLayout.setOnSelectListener(selectPosSet -> {
                if (selectPosSet != null && selectPosSet.size() > 0) {
                    int selectPos = new ArrayList<Integer>(selectPosSet).get(0);
                    String selectedKeyword = keys.get(selectPos);
                    ConductorUtils.sendEventWithParams("prospect_search_suggest", TrackingParams.buildKeywordParams(selectedKeyword));
                    performSearch(selectedKeyword, true);
                }
            });
        }
    }

    /**
     * Hides the keyboard first. Matching runs only when categories exist and the text has at least
     * two characters; otherwise nothing is matched and the error dialog appears.
     */
    private void performSearch(String keywords, boolean searchSuggest) {
        AppUtils.hideKeyboard(this);

        SDMProspectSearchModel matchedCategoryModel = null;
        String matchedKeyword = "";
        if (searchCategories != null && searchCategories.size() > 0 && keywords.length() >= 2) {
            SDMProspectSearchModel exactMatchModel = null;
            String exactMatchKey = "";

            SDMProspectSearchModel inExactSearchModel = null;
            String inExactKey = "";
            // An exact keyword match wins; otherwise the last partial match is used
            for (SDMProspectSearchModel model : searchCategories) {
                List<String> keys = model.getSearchKeywordList();
                if (keys != null && keys.size() > 0) {
                    for (String key : keys) {
                        if (key.toLowerCase(LocaleUtils.getAppLocale()).equals(keywords.toLowerCase(LocaleUtils.getAppLocale()))) {
                            exactMatchModel = model;
                            exactMatchKey = key;
                            break;
                        } else if (key.toLowerCase(LocaleUtils.getAppLocale()).contains(keywords.toLowerCase(LocaleUtils.getAppLocale()))) {
                            inExactSearchModel = model;
                            inExactKey = key;
                        }
                    }
                }
                if (exactMatchModel != null) {
                    break;
                }
            }

            // The category and the key are always taken from the same branch, so matchedKeyword
            // belongs to matchedCategoryModel.
            if (exactMatchModel != null) {
                matchedCategoryModel = exactMatchModel;
            } else if (inExactSearchModel != null) {
                matchedCategoryModel = inExactSearchModel;
            }

            if (!TextUtils.isEmpty(exactMatchKey)) {
                matchedKeyword = exactMatchKey;
            } else if (!TextUtils.isEmpty(inExactKey)) {
                matchedKeyword = inExactKey;
            }
        }

        // Tracking records the matched catalog key, but the history stores the text exactly as the
        // user entered it. A failed search tracks the raw text instead.
        if (matchedCategoryModel != null) {
            if (searchSuggest) {
                ConductorUtils.sendEventWithParams("prospect_search_suggest", TrackingParams.buildKeywordParams(matchedKeyword));
            } else {
                ConductorUtils.sendEventWithParams("prospect_search_input", TrackingParams.buildKeywordParams(matchedKeyword));
            }

            SDMAppDataUtil.getInstance().addProspectSearchHistory(keywords);
            navigateToTarget(matchedCategoryModel);
        } else {
            ConductorUtils.sendEventWithParams("prospect_search_error", TrackingParams.buildKeywordParams(keywords));
            showDialog(R.string.app_dg_til_error, R.string.app_dg_til_no_result_found, R.string.app_ok, 0, null);
        }
    }

    /**
     * Mapping happens in two steps: the page string becomes an integer code, and the code selects
     * the action. A null model, an empty target or an unknown page string (code -1) opens nothing
     * and shows no message.
     */
    private void navigateToTarget(SDMProspectSearchModel matchedCategoryModel) {
        if (matchedCategoryModel == null || TextUtils.isEmpty(matchedCategoryModel.getTargetPage())) {
            return;
        }
        String targetPage = matchedCategoryModel.getTargetPage();
        SDMTacResponse tacInfo = SDMAppDataUtil.getInstance().getTacInfo();
        int intentCode;
        switch (targetPage) {
            case "SEARCH_PAGE_HOME":
                intentCode = 0;
                break;
            case "SEARCH_PAGE_VEHICLES":
                intentCode = 1;
                break;
            case "SEARCH_PAGE_WHY_MAZDA":
                intentCode = 2;
                break;
            case "SEARCH_PAGE_SHOP":
                intentCode = 3;
                break;
            case "SEARCH_PAGE_INBOX":
                intentCode = 4;
                break;
            case "SEARCH_PAGE_DEALER_SEARCH":
                intentCode = 5;
                break;
            case "SEARCH_PAGE_JOIN_MYMAZDA":
                intentCode = 6;
                break;
            case "SEARCH_PAGE_MANUALS":
                intentCode = 7;
                break;
            case "SEARCH_PAGE_SCHEDULE_SERVICE":
                intentCode = 8;
                break;
            case "SEARCH_PAGE_ROADSIDE":
                intentCode = 9;
                break;
            case "SEARCH_PAGE_FAQ":
                intentCode = 10;
                break;
            case "SEARCH_PAGE_QUICK_LINKS":
                intentCode = 11;
                break;
            case "SEARCH_PAGE_TERMS_CONDITION":
                intentCode = 12;
                break;
            case "SEARCH_PAGE_PRIVACY_POLICY":
                intentCode = 13;
                break;
            case "SEARCH_PAGE_SETTINGS":
                intentCode = 14;
                break;
            case "SEARCH_PAGE_LOGIN":
                intentCode = 15;
                break;
            default:
                intentCode = -1;
        }

        switch (intentCode) {
            case 0:
                // Looks for the feature category whose name equals the matched category name,
                // ignoring case. If that category has more than one content item, the list screen
                // opens with the feature model; otherwise the single home screen opens with the
                // search category. Without features, nothing opens.
                if (prospectModel != null && prospectModel.getFeatures() != null) {
                    SDMProspectFeatureCategoryModel targetCategory = null;
                    for (SDMProspectFeatureCategoryModel cat : prospectModel.getFeatures()) {
                        if (cat.getCategoryName().equalsIgnoreCase(matchedCategoryModel.getCategoryName())) {
                            targetCategory = cat;
                            break;
                        }
                    }

                    Intent intent;
                    if (targetCategory != null && targetCategory.getCategoryContents() != null
                            && targetCategory.getCategoryContents().size() > 1) {
                        intent = new Intent(this, SDMProspectHomeListActivity.class);
                        intent.putExtra("featureModel", targetCategory);
                    } else {
                        intent = new Intent(this, SDMProspectHomeActivity.class);
                        intent.putExtra("searchCategory", matchedCategoryModel);
                    }

                    startActivity(intent);
                }
                break;
            // These three page codes all open the prospect home screen, which receives the matched
            // search category as its extra.
            case 1:
            case 2:
            case 3:
                Intent homeIntent = new Intent(this, SDMProspectHomeActivity.class);
                homeIntent.putExtra("searchCategory", matchedCategoryModel);
                startActivity(homeIntent);
                break;
            case 4:
                Intent i = new Intent(this, SDMInboxActivity.class);
                startActivity(i);
                break;
            case 5:
                // Opens the dealer map in search mode, with entrance value 2.
                Intent intent = new Intent(this, SDMDealerMapActivity.class);
                intent.putExtra("entrance", 2);
                intent.putExtra("searchMode", true);
                startActivity(intent);
                break;
            case 6:
                Intent profileIntent = new Intent(this, SDMVerifyEnterEmailActivity.class);
                profileIntent.putExtra("fromHome", true);
                startActivity(profileIntent);
                break;
            case 7:
                Intent itManual = new Intent(this, SDMMenuManualGuideActivity.class);
                startActivity(itManual);
                break;
            case 8:
                openScheduleService();
                break;
            case 9:
                openRoadsideService(false);
                break;
            case 10:
                // The FAQ address comes from the content properties. validateLink decides whether
                // the web view opens, and the FAQ button text is used as the title.
                String faqUrl = ContentsHelper.findPropertyValue(PropertyEnum.PROPERTY_FAQ);
                if (validateLink(faqUrl, getString(R.string.app_menu_btn_faq))) {
                    openWebView(getString(R.string.app_menu_btn_faq), faqUrl, false, false, false);
                }
                break;
            case 11:
                Intent quickLinksIntent = new Intent(this, SDMMenuQuickLinksActivity.class);
                startActivity(quickLinksIntent);
                break;
            case 12:
                // CV vehicles, or a market where isMarketMJO is true, get the in-app terms screen.
                // Otherwise the terms URL from tacInfo opens in a web view, after validateLink
                // passes.
                if (selectedVehicle.isCVVehicle() || FeatureFlags.isMarketMJO()) {
                    openTerms(getString(R.string.app_menu_btn_terms_conditions));
                } else {
                    if (validateLink(tacInfo != null ? tacInfo.getTac() : null, getString(R.string.app_menu_btn_terms_conditions))) {
                        openWebView(getString(R.string.app_menu_btn_terms_conditions),
                                tacInfo != null ? tacInfo.getTac() : "", false, false, false);
                    }
                }
                break;
            case 13:
                // Unlike the terms case, only the CV check decides here. The market flag does not
                // change the privacy route.
                if (selectedVehicle.isCVVehicle()) {
                    openTerms(getString(R.string.app_menu_btn_privacy_policy));
                } else {
                    if (validateLink(tacInfo != null ? tacInfo.getPrivacy() : null, getString(R.string.app_menu_btn_privacy_policy))) {
                        openWebView(getString(R.string.app_menu_btn_privacy_policy),
                                tacInfo != null ? tacInfo.getPrivacy() : "", false, false, false);
                    }
                }
                break;
            case 14:
                Intent settings = new Intent(this, SDMMenuSettingActivity.class);
                startActivity(settings);
                break;
            case 15:
                // Turns off keep-login and clears non-persistent data before going to login.
                // NEW_TASK together with CLEAR_TASK starts login in a fresh task and removes the
                // existing back stack, this activity included.
                SDMAppDataUtil.getInstance().setKeepLogin(false);
                SDMAppDataUtil.getInstance().clearNonPersistentData();

                Intent loginIntent = new Intent();
                loginIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                loginIntent.setClass(this, SDMLoginActivity.class);
                startActivity(loginIntent);
                break;
        }
    }

    /**
     * The title extra is the only thing that tells the terms screen whether to show terms or
     * privacy content.
     */
    private void openTerms(String title) {
        Intent intent = new Intent();
        intent.setClass(this, SDMMenuTermsActivity.class);
        intent.putExtra("title", title);
        startActivity(intent);
    }

    /**
     * The Runnable is handed to checkVehicleAccess together with the selected vehicle. Inside it,
     * a missing preferred dealer or an empty service URL shows the unavailable message. Otherwise
     * the event is tracked, and the isMarketMJO flag chooses between an in-app web page and
     * openUrl.
     */
    private void openScheduleService() {
        checkVehicleAccess(selectedVehicle, new Runnable() {
            @Override
            public void run() {
                SDMDealerModel mainDealer = SDMAppDataUtil.getInstance().getPreferredDealer();
                if (mainDealer == null || TextUtils.isEmpty(mainDealer.getServiceUrl())) {
                    showScheduleServiceUnavailable();
                } else {
                    ConductorUtils.sendEventOnly("schedule-service");
                    if (FeatureFlags.isMarketMJO()) {
                        openWebPage(getString(R.string.app_menu_btn_schedule_service),  mainDealer.getServiceUrl(), false, false);
                    } else {
                        openUrl(mainDealer.getServiceUrl(),  false);
                    }
                }
            }
        }, null);
    }

    /**
     * Hides the suggestions and filters every catalog keyword by a case-insensitive contains
     * check, skipping null entries. Example: "ro" matches "Roadside", while a single character
     * always gives an empty list and a hidden label, because the two-character minimum is not met.
     */
    private void showSearchResults(String keywords) {
        suggestedLayout.setVisibility(View.GONE);
        resultLabel.setText(getString(R.string.app_map_lab_result));
        List<String> resultsList = new ArrayList<>();
        if (keywords.length() >= 2 && prospectModel != null && prospectModel.getAllSearchKeywords() != null) {
            for (String key : prospectModel.getAllSearchKeywords()) {
                if (key != null && key.toLowerCase(LocaleUtils.getAppLocale()).contains(keywords.toLowerCase(LocaleUtils.getAppLocale()))) {
                    resultsList.add(key);
                }
            }
        }

        searchAdapter.setKeywords(resultsList, false);
        if (resultsList.size() > 0) {
            resultLabel.setVisibility(View.VISIBLE);
        } else {
            resultLabel.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The flag is set before super.onStart, so it already holds when the base activity's start
     * logic runs.
     */
    @Override
    protected void onStart() {
        SDMAppDataUtil.getInstance().setProspect(true);
        super.onStart();
    }
}
