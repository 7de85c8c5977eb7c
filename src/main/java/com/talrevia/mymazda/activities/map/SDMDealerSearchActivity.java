/*
 * Runs a dealer search screen with four ways to search: nearby location, name, zip code, and state
 * with an optional city. Each search shows progress, starts one request on a new
 * SDMRemoteViewModel and passes a callback class that later calls returnSearchResults. That method
 * either stores the dealers in SDMAppDataUtil and sets a result carrying the keyword and a mode
 * code, or shows a "no dealer found" dialog. The incoming searchTitle and searchMode extras use
 * the same codes to reopen the matching panel pre-filled. The sub-dealer row leads, after
 * confirmation, to selectPreferredDealer.
 */
package com.talrevia.mymazda.activities.map;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.address.FeatureFlags;
import app.address.LocationUtil;
import app.util.AppUtils;
import app.util.ConductorUtils;
import app.util.DealerStatesUtils;
import app.util.PickerDialogs;

import com.google.android.material.textfield.TextInputEditText;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.map.SDMDealerSearchItemTitle;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.cv.map.SDMDealerModel;
import com.talrevia.mymazda.models.cv.map.SDMDealerResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.data.SDMConfigDataUtil;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;

import lib.statusbar.StatusBarUtil;

import java.util.Arrays;
import java.util.List;

public class SDMDealerSearchActivity extends SDMBaseActivity {

    /**
     * Identifies which caller opened the screen, and is 1 when the extra is absent. initViews uses
     * 0 and 1 to pick which dealer to check before showing the sub-dealer row.
     */
    int entrance;
    private SDMDealerModel dealerModel;
    /**
     * Read by PreferredDealerCallback: when true, a sub-dealer choice is returned as a result
     * instead of opening a dealer screen.
     */
    boolean fromPreferDealer;

    /**
     * Holds the previous search label and its mode code (1 name, 2 zip, 3 state/city, 0 when
     * absent). Both are used only to pre-fill the panels in initViews.
     */
    private String searchTitle;
    private int searchMode;
    /**
     * Holds the stored states from DealerStatesUtils. The first entry pre-fills the state field
     * unless a state/city search is being restored.
     */
    private List<String> recentList;

    private ImageView closeImage;
    private RelativeLayout nearbySearchLayout;
    private TextView nearbyText;

    private SDMDealerSearchItemTitle nameSearchTitle;
    private LinearLayout nameSearchLayout;
    private TextInputEditText nameSearchEdit;
    private TextView nameSearchText;
    private ImageView nameDeleteImage;

    private SDMDealerSearchItemTitle zipSearchTitle;
    private LinearLayout zipSearchLayout;
    private TextInputEditText zipSearchEdit;
    private TextView zipSearchText;
    private ImageView zipDeleteImage;

    private SDMDealerSearchItemTitle stateSearchTitle;
    /**
     * Runs parallel to searchLayouts, with index 0 for name, 1 for zip and 2 for state, matching
     * the mode argument of selectSearchMode.
     */
    private SDMDealerSearchItemTitle[] searchTitles;
    private LinearLayout stateSearchLayout;
    private LinearLayout[] searchLayouts;
    private TextInputEditText citySearchEdit;
    private TextView stateCitySearchText;
    private ImageView cityDeleteImage;

    private RelativeLayout searchCityLayout;
    private TextInputEditText stateSelectEdit;
    private LinearLayout subDealerLayout;

    private View finishLayout;

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_dealer_search);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        // Must run first, because initViews reads the extras and recent states it
        // stores.
        readIntentExtras();
        initViews();
    }

    /**
     * When extras are missing, the defaults are searchMode 0 (no panel restored), entrance 1 and
     * fromPreferDealer false, and dealerModel may be null.
     */
    private void readIntentExtras() {
        ConductorUtils.sendEventOnly("dealer-search");

        searchTitle = getIntent().getStringExtra("searchTitle");
        searchMode = getIntent().getIntExtra("searchMode", 0);
        recentList = DealerStatesUtils.getDealerStates();

        entrance = getIntent().getIntExtra("entrance", 1);
        dealerModel = (SDMDealerModel) getIntent().getSerializableExtra("dealerModel");
        fromPreferDealer = getIntent().getBooleanExtra("fromPreferDealer", false);
    }

    private void initViews() {
        closeImage = findViewById(R.id.id_search_close_image);
        nearbyText = findViewById(R.id.id_nearby_text);
        nearbySearchLayout = findViewById(R.id.id_nearby_search_layout);

        nameSearchTitle = findViewById(R.id.id_name_search_title);
        nameSearchLayout = findViewById(R.id.id_name_search_layout);
        nameSearchEdit = findViewById(R.id.id_name_search_edit);
        nameSearchText = findViewById(R.id.id_name_search_text);
        nameDeleteImage = findViewById(R.id.id_name_delete_image);

        zipSearchTitle = findViewById(R.id.id_zip_search_title);
        zipSearchLayout = findViewById(R.id.id_zip_search_layout);
        zipSearchEdit = findViewById(R.id.id_zip_search_edit);
        zipSearchText = findViewById(R.id.id_zip_search_text);
        zipDeleteImage = findViewById(R.id.id_zip_delete_image);

        stateSearchTitle = findViewById(R.id.id_state_search_title);
        stateSearchLayout = findViewById(R.id.id_state_search_layout);
        citySearchEdit = findViewById(R.id.id_city_search_edit);
        stateCitySearchText = findViewById(R.id.id_statecity_search_text);
        cityDeleteImage = findViewById(R.id.id_city_delete_image);

        searchCityLayout = findViewById(R.id.id_search_city_layout);
        stateSelectEdit = findViewById(R.id.id_state_select_edit);

        subDealerLayout = findViewById(R.id.id_sub_dealer_layout);
        // The row is hidden by default, and only the market check below can reveal it.
        subDealerLayout.setVisibility(View.GONE);

        finishLayout = findViewById(R.id.id_finish_layout);

        nameSearchEdit.setFilters(inputFilters);
        zipSearchEdit.setFilters(inputFilters);
        // Replaces the filters set just above with the shared filters plus a length cap taken from
        // config. With a configured length of 5, a sixth typed character is dropped.
        InputFilter[] zipFilters = Arrays.copyOf(inputFilters, inputFilters.length + 1);
        zipFilters[inputFilters.length] = new InputFilter.LengthFilter(SDMConfigDataUtil.getInstance().getZipCodeLength());
        zipSearchEdit.setFilters(zipFilters);
        citySearchEdit.setFilters(inputFilters);

        // In this market the state panel searches by state alone and the city row is hidden;
        // searchByCity then skips its city check.
        if (FeatureFlags.isMarketMJO()) {
            stateSearchTitle.setTitle(getString(R.string.app_map_dealer_search_btn_by_state));
            searchCityLayout.setVisibility(View.GONE);

            boolean fromMapTab = getIntent().getBooleanExtra("fromMapTab", false);
            boolean isGuest = SDMAppDataUtil.getInstance().isGuest();

            // The sub-dealer row appears only for signed-in users not coming from the map tab, and
            // only when the relevant dealer is missing or is not a sub-dealer. That dealer is the
            // passed dealerModel for entrance 0 and the stored preferred dealer for entrance 1.
            if (!isGuest && !fromMapTab) {
                if (entrance == 0) {
                    if (dealerModel == null || !dealerModel.isSubDealer()) {
                        subDealerLayout.setVisibility(View.VISIBLE);
                    }
                }
                if (entrance == 1) {
                    if (SDMAppDataUtil.getInstance().getPreferredDealer() == null || !SDMAppDataUtil.getInstance().getPreferredDealer().isSubDealer()) {
                        subDealerLayout.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            stateSearchTitle.setTitle(getString(R.string.app_map_dealer_search_btn_by_state_city));
            searchCityLayout.setVisibility(View.VISIBLE);
        }

        // The index order must match selectSearchMode: 0 name, 1 zip, 2 state.
        searchTitles = new SDMDealerSearchItemTitle[]{nameSearchTitle, zipSearchTitle, stateSearchTitle};
        searchLayouts = new LinearLayout[]{nameSearchLayout, zipSearchLayout, stateSearchLayout};

        bindClickListeners();

        // Restoring a state/city search (mode 3) opens panel 2. Outside this market the label is
        // split back into its parts, so "CA, Irvine" gives "CA" and "Irvine". A label without
        // exactly one separator falls back to the first state in the dealer_states resource.
        if (!TextUtils.isEmpty(searchTitle) && searchMode == 3) {
            selectSearchMode(2);
            if (FeatureFlags.isMarketMJO()) {
                stateSelectEdit.setText(searchTitle);
            } else {
                String[] array = searchTitle.split(", ");
                if (array.length == 2) {
                    stateSelectEdit.setText(array[0]);
                    citySearchEdit.setText(array[1]);
                } else {
                    List<String> states = Arrays.asList(getResources().getStringArray(R.array.dealer_states));
                    if (states.size() > 0) {
                        stateSelectEdit.setText(states.get(0));
                    } else {
                        return;
                    }
                }
            }
        } else {
            // Otherwise the state field gets the most recent stored state. Modes 1 and 2 reopen
            // the name or zip panel with the cursor at the end of the restored text; mode 0 or an
            // empty title leaves every panel collapsed.
            if (recentList != null && recentList.size() > 0) {
                stateSelectEdit.setText(recentList.get(0));
            }
            if (!TextUtils.isEmpty(searchTitle)) {
                if (searchMode == 1) {
                    selectSearchMode(0);
                    nameSearchEdit.setText(searchTitle);
                    nameSearchEdit.setSelection(searchTitle.length());
                } else if (searchMode == 2) {
                    selectSearchMode(1);
                    zipSearchEdit.setText(searchTitle);
                    zipSearchEdit.setSelection(searchTitle.length());
                }
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition.
        overridePendingTransition(0, 0);
    }

    private void bindClickListeners() {
        closeImage.setOnClickListener(view -> finish());

        // Each title works as a toggle. Tapping a selected title hides the keyboard, restores full
        // alpha on every row and collapses its panel; tapping an unselected one opens it through
        // selectSearchMode.
        nameSearchTitle.setOnClickListener(v -> {
            if (nameSearchTitle.isSelected()) {
                AppUtils.hideKeyboard(this);
                resetSearchAlpha();
                nameSearchTitle.setSelect(false);
                nameSearchLayout.setVisibility(View.GONE);
            } else {
                selectSearchMode(0);
            }
        });
        zipSearchTitle.setOnClickListener(v -> {
            if (zipSearchTitle.isSelected()) {
                AppUtils.hideKeyboard(this);
                resetSearchAlpha();
                zipSearchTitle.setSelect(false);
                zipSearchLayout.setVisibility(View.GONE);
            } else {
                selectSearchMode(1);
            }
        });
        stateSearchTitle.setOnClickListener(v -> {
            if (stateSearchTitle.isSelected()) {
                AppUtils.hideKeyboard(this);
                resetSearchAlpha();
                stateSearchTitle.setSelect(false);
                stateSearchLayout.setVisibility(View.GONE);
            } else {
                selectSearchMode(2);
            }
        });
        // Opens the state picker preselected with the current text, or an empty string when there
        // is none, and writes the chosen state back into the field.
        stateSelectEdit.setOnClickListener(v -> {
            AppUtils.hideKeyboard(this);
            PickerDialogs.showRegisterStatePicker(this,
                    stateSelectEdit.getText() == null ? "" : stateSelectEdit.getText().toString(), (selected, index) -> stateSelectEdit.setText(selected));
        });

        // Focusing an edit field raises the keyboard, and this includes focus set by requestFocus
        // in selectSearchMode.
        nameSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AppUtils.showKeyboard(this);
            }
        });
        nameSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text; the zip and city fields
                // below repeat the same pattern.
                nameDeleteImage.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bindClick(nameDeleteImage, v -> nameSearchEdit.setText(""));

        zipSearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AppUtils.showKeyboard(this);
            }
        });
        zipSearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                zipDeleteImage.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bindClick(zipDeleteImage, v -> zipSearchEdit.setText(""));

        citySearchEdit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                AppUtils.showKeyboard(this);
            }
        });
        citySearchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cityDeleteImage.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        bindClick(cityDeleteImage, v -> citySearchEdit.setText(""));

        // Collapses all three panels and clears their selection before starting a location-based
        // search.
        bindClick(nearbySearchLayout, v -> {
            AppUtils.hideKeyboard(this);
            nameSearchLayout.setVisibility(View.GONE);
            zipSearchLayout.setVisibility(View.GONE);
            stateSearchLayout.setVisibility(View.GONE);

            resetSearchAlpha();

            nameSearchTitle.setSelect(false);
            zipSearchTitle.setSelect(false);
            stateSearchTitle.setSelect(false);

            searchNearby();
        });

        bindClick(nameSearchText, view -> searchByName());
        // The keyboard's search key runs the same search as the matching button, and other IME
        // actions are ignored.
        bindEditorAction(nameSearchEdit, actionId -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByName();
            }
        });
        bindClick(zipSearchText, view -> searchByZip());
        bindEditorAction(zipSearchEdit, actionId -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByZip();
            }
        });
        bindClick(stateCitySearchText, view -> searchByCity());
        bindEditorAction(citySearchEdit, actionId -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchByCity();
            }
        });

        // Same collapse as the nearby row, then asks for confirmation; SubDealerConfirmListener
        // handles the answer.
        bindClick(subDealerLayout, view -> {
            AppUtils.hideKeyboard(SDMDealerSearchActivity.this);
            nameSearchLayout.setVisibility(View.GONE);
            zipSearchLayout.setVisibility(View.GONE);
            stateSearchLayout.setVisibility(View.GONE);

            resetSearchAlpha();

            nameSearchTitle.setSelect(false);
            zipSearchTitle.setSelect(false);
            stateSearchTitle.setSelect(false);
            showDialog(R.string.app_map_lab_sub_dealer_select,
                    R.string.app_map_dg_ctn_sub_dealer_select_confrim,
                    R.string.app_yes,
                    R.string.app_cancel,
                    new SubDealerConfirmListener(this));
        });

        // Taps here are ignored while progress is showing, so the screen stays open until the
        // pending request answers.
        finishLayout.setOnClickListener(view -> {
            if (!isProgressShowing()){
                finish();
            }
        });
    }

    private void searchByName() {
        AppUtils.hideKeyboard(SDMDealerSearchActivity.this);
        String text = nameSearchEdit.getText() == null ? "" : nameSearchEdit.getText().toString();
        // Whitespace-only input counts as empty, and the trimmed text is both sent and later
        // returned as the result label.
        if (!TextUtils.isEmpty(text.trim())) {
            fetchDealersByName(text.trim());
        } else {
            // The name and zip searches share the same required-field message.
            showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_zip_name_required,
                    R.string.app_ok, 0, null);
        }
    }

    private void searchByZip() {
        AppUtils.hideKeyboard(SDMDealerSearchActivity.this);
        String text = zipSearchEdit.getText() == null ? "" : zipSearchEdit.getText().toString();
        // Only an empty field is rejected here, and the zip text goes out as typed, without
        // trimming.
        if (!TextUtils.isEmpty(text)) {
            fetchDealersByZip(text);
        } else {
            showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    R.string.app_map_dealer_search_dg_ctn_zip_name_required,
                    R.string.app_ok, 0, null);
        }
    }

    private void searchByCity() {
        AppUtils.hideKeyboard(SDMDealerSearchActivity.this);
        String city = citySearchEdit.getText() == null ? "" : citySearchEdit.getText().toString();
        String state = stateSelectEdit.getText() == null ? "" : stateSelectEdit.getText().toString();
        // Upper-cases the state, so both the request and the returned label carry it upper-case;
        // an empty state is not rejected.
        state = TextUtils.isEmpty(state) ? state : state.toUpperCase();
        // The city is required and trimmed only outside the market flag. In that market the city
        // text is passed on untrimmed and may be empty.
        if (!FeatureFlags.isMarketMJO()) {
            if (!TextUtils.isEmpty(city.trim())) {
                city = city.trim();
            } else {
                showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                        R.string.app_map_dealer_search_dg_ctn_city_required,
                        R.string.app_ok, 0, null);
                return;
            }
        }
        fetchDealersByCityState(state, city);
    }

    private void searchNearby() {
        // Without a location nothing happens: neither progress nor a dialog is shown.
        Location location = LocationUtil.getBestLocation(this);
        if (location != null) {
            showProgress();
            SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
            viewModel.searchNearbyDealers(location.getLatitude(), location.getLongitude(),
                    new NearbySearchCallback(this));
        }
    }

    /**
     * Undoes the 0.5 dimming that selectSearchMode applies to every title and to the nearby and
     * sub-dealer rows.
     */
    private void resetSearchAlpha() {
        nameSearchTitle.setAlpha(1f);
        zipSearchTitle.setAlpha(1f);
        stateSearchTitle.setAlpha(1f);
        nearbyText.setAlpha(1f);
        subDealerLayout.setAlpha(1f);
    }

    /**
     * Does nothing when no vehicle is selected, because the request is keyed by that vehicle's
     * VIN. Otherwise it sends the dealer's id and distributor code, and PreferredDealerCallback
     * handles the reply.
     */
    void selectPreferredDealer(SDMDealerModel dealer) {
        SDMUserVehicleItem vehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        if (vehicle != null) {
            showProgress();
            SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
            viewModel.updatePreferredDealer(vehicle.getVin(),
                    dealer.getId(), dealer.getDistributorCode(), null,
                    new PreferredDealerCallback(this, dealer));
        }
    }

    /**
     * Called by all four search callbacks; their error paths pass a null response, which falls
     * through to the dialog.
     */
    void returnSearchResults(SDMDealerResponse response, String keyword, int searchMode) {
        // A response counts as found only when its dealer list is non-empty. The same list is
        // stored both as search POIs and as the search dealer list before the keyword and mode go
        // back to the caller.
        if (response != null && response.getDealers() != null && response.getDealers().size() > 0) {
            SDMAppDataUtil.getInstance().setSearchPOIList(response.getDealers());
            SDMAppDataUtil.getInstance().setSearchDealerList(response.getDealers());

            Intent intent = new Intent();
            intent.putExtra("searchTitle", keyword);
            intent.putExtra("searchMode", searchMode);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            // The message follows the mode code: 0 is nearby, 1 is name, 2 is zip, and anything
            // else (3 for state/city) gets the state message.
            showDialog(R.string.app_map_dealer_search_dg_til_no_dealer_found,
                    searchMode == 0 ? R.string.app_map_dealer_search_dg_ctn_no_dealer_nearby :
                            (searchMode == 1 ?
                                    R.string.app_map_dealer_search_dg_ctn_no_dealer_by_name :
                                    (searchMode == 2 ?
                                            R.string.app_map_dealer_search_dg_ctn_no_dealer_by_zip :
                                            R.string.app_map_dealer_search_dg_ctn_no_dealer_by_state)),
                    R.string.app_ok, 0, null);
        }
    }

    /**
     * Each fetch helper below shows progress, builds a new view model and passes a callback
     * carrying the keyword, so that the keyword can be returned on success.
     */
    private void fetchDealersByName(String keyword) {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.searchDealersByName(keyword,
                new NameSearchCallback(this, keyword));
    }

    private void fetchDealersByZip(String keyword) {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.searchDealersByZip(keyword,
                new ZipSearchCallback(this, keyword));
    }

    private void fetchDealersByCityState(String state, String city) {
        showProgress();
        SDMRemoteViewModel viewModel = new SDMRemoteViewModel(this);
        viewModel.searchDealersByState(state, city,
                new CityStateSearchCallback(this, state, city));
    }

    /**
     * Only mode 2 hides the keyboard and makes the state panel focusable. Modes 0 and 1 instead
     * focus their edit field, which raises the keyboard through its focus listener.
     */
    private void selectSearchMode(int mode) {
        if (mode == 2) {
            AppUtils.hideKeyboard(SDMDealerSearchActivity.this);
            stateSearchLayout.setFocusable(true);
            stateSearchLayout.setFocusableInTouchMode(true);
        } else {
            stateSearchLayout.setFocusable(false);
            stateSearchLayout.setFocusableInTouchMode(false);
        }

        if (mode == 0) {
            nameSearchEdit.requestFocus();
        } else if (mode == 1) {
            zipSearchEdit.requestFocus();
        }

        // Opening any panel dims the nearby and sub-dealer rows to 0.5.
        nearbyText.setAlpha(0.5f);

        // For mode 1, the zip title is selected at full alpha with its panel visible, while the
        // name and state titles are dimmed and their panels hidden.
        for (int i = 0; i < searchTitles.length; i++) {
            if (mode == i) {
                searchTitles[i].setSelect(true);
                searchTitles[i].setAlpha(1f);
                searchLayouts[i].setVisibility(View.VISIBLE);
            } else {
                searchTitles[i].setSelect(false);
                searchTitles[i].setAlpha(0.5f);
                searchLayouts[i].setVisibility(View.GONE);
            }
        }

        subDealerLayout.setAlpha(0.5f);
    }

}
