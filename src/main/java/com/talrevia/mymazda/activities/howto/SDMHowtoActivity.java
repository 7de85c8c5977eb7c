/*
 * Presents a vehicle's how-to content as a drill-down list. The root shows the filters from the
 * "howto" intent extra; tapping a filter shows its sub-filters or lookup items, and tapping a
 * lookup item fetches its content and opens it through HowToLookupCallback. filterStack records
 * each level entered, and onBackPressed pops it to redraw the parent or the root. A keyword field
 * searches through HowToSearchCallback, which pushes its own level, and an optional right menu
 * opens manuals, guides or SDMHomeManualGuideActivity. onCreateActivity loads the vehicle and the
 * response before initViews builds the toolbar, list and listeners.
 */
package com.talrevia.mymazda.activities.howto;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.ContentsHelper;
import app.util.AppUtils;
import app.util.AnalyticsTracker;
import app.util.ConductorUtils;
import app.util.HowToUtils;
import app.util.TrackingParams;

import lib.statusbar.StatusBarUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.menu.SDMHomeManualGuideActivity;
import com.talrevia.mymazda.adapters.SDMHowtoAdapter;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.contents.SDMContentsResponse;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.howto.SDMHowTo2014q2Response;
import com.talrevia.mymazda.models.howto.SDMHowToFilterObject;
import com.talrevia.mymazda.models.howto.SDMHowToLookupItem;
import com.talrevia.mymazda.viewmodels.SDMHowToViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SDMHowtoActivity extends SDMBaseActivity {

    private RecyclerView howToList;
    private SDMHowTo2014q2Response howToResponse;
    /**
     * Package-private, like searchLayout and filterStack, because HowToSearchCallback changes them
     * directly.
     */
    SDMHowtoAdapter howToAdapter;
    private SDMUserVehicleItem selectedVehicle;
    RelativeLayout searchLayout;
    private EditText searchKeywordField;
    /**
     * One entry per level below the root; while it is empty the root list is showing. Created in
     * setupAdapter.
     */
    List<SDMHowToFilterObject> filterStack;
    /**
     * Re-read from SDMAppDataUtil on each right-menu click, so later changes to the shared
     * contents are picked up.
     */
    private SDMContentsResponse contentsResponse;

    private void bindClickListeners() {
        if(rightMenuPopup != null) {
            // Each entry either opens a web view for a manual URL or starts
            // SDMHomeManualGuideActivity with an entrance of 0, 1 or 2; any other entry does
            // nothing.
            rightMenuPopup.setOnItemClickListener(rme -> {
                contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();

                Map<String, String> paramsMap;
                String eventName;
                String url;
                String title;
                if (rme == RightMenuEnum.MENU_OWNERS_MANUAL) {
                    eventName = "owners-manual";
                    title = getString(R.string.app_home_crm_guide_btn_owner_manual);
                    // Without a manual URL, validateLink is given null and the handler returns
                    // without tracking or opening anything.
                    if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getManual())) {
                        url = contentsResponse.getManual();
                        paramsMap = TrackingParams.buildBaseParams("owners-manual__guide", null);
                    } else {
                        validateLink(null, title);
                        return;
                    }
                } else if (rme == RightMenuEnum.MENU_SMART_START_GUIDE) {
                    eventName = "quick-start-guide";
                    title = getString(R.string.app_home_crm_guide_btn_smart_start_guide);
                    if (contentsResponse != null && !TextUtils.isEmpty(contentsResponse.getGuide())) {
                        url = contentsResponse.getGuide();
                        paramsMap = TrackingParams.buildBaseParams("quick-start-guide__manual", null);
                    } else {
                        validateLink(null, title);
                        return;
                    }
                } else if (rme == RightMenuEnum.MENU_APPLE_CAR_PLAY) {
                    // The three guide entries share SDMHomeManualGuideActivity and differ only in
                    // the entrance extra.
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 0);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                    return;
                } else if (rme == RightMenuEnum.MENU_ANDROID_AUTO) {
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 1);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                    return;
                } else if (rme == RightMenuEnum.MENU_MAZDA_CONNECT) {
                    Intent intent = new Intent();
                    intent.putExtra("entrance", 2);
                    intent.setClass(this, SDMHomeManualGuideActivity.class);
                    startActivity(intent);
                    return;
                } else {
                    return;
                }

                // Reached only by the two URL entries, the only branches that set eventName,
                // paramsMap and url.
                ConductorUtils.sendEventWithParams(eventName, paramsMap);

                openWebView(title, url, false, false, true);
            });
        }

        // The right icon and search bar are hidden at the start of every tap; they come back only
        // if a filter tapped at the root has nothing to show.
        howToAdapter.setOnItemClickListener(position -> {
            setRightIcon(R.mipmap.btn_right_menu, false);

            searchLayout.setVisibility(View.GONE);

            Object item = howToAdapter.getItem(position);

            if (item instanceof SDMHowToFilterObject) {
                SDMHowToFilterObject filterObject = (SDMHowToFilterObject) item;

                // Left as a raw List because it holds either sub-filters or lookup items.
                List filterObjectList = HowToUtils.removeEmptyFilterObjects(filterObject.getSubItems());										// hide empty filters

                if (filterObjectList == null || filterObjectList.size() <= 0) {

                    // A filter with no non-empty sub-filters falls back to the lookup items that
                    // match its name.
                    filterObjectList = HowToUtils.getLookupItemsByFilter(filterObject.getName());
                }

                // Example: tapping filter A with two sub-filters sets the title to A, pushes A and
                // lists the two; pressing back later pops A.
                if (filterObjectList.size() > 0) {
                    setTitle(filterObject.getName());

                    filterStack.add(filterObject);

                    howToAdapter.setItems(filterObjectList, true);
                } else if (filterStack.isEmpty()) {
                    setRightIcon(R.mipmap.btn_right_menu, true);
                    searchLayout.setVisibility(View.VISIBLE);
                }

                // Tracking runs for every filter tap, whether or not a level opened, but only when
                // a vehicle is selected.
                if (selectedVehicle != null) {
                    AnalyticsTracker.trackPoiAction(
							"carapp", null,
							null,
							selectedVehicle.getMdlYear() + selectedVehicle.getCarlineCode(),
							selectedVehicle.getCarlineDesc(),
							null, null,
							"vehicle_how_to", "nav", "expand", filterObject.getName());
                }
            }
            else if (item instanceof SDMHowToLookupItem) {
                SDMHowToLookupItem lookupItem = (SDMHowToLookupItem) item;

                if (selectedVehicle != null) {
                    AnalyticsTracker.trackPoiAction(
							"carapp",
							null,
							null,
							selectedVehicle.getMdlYear() + selectedVehicle.getCarlineCode(),
							selectedVehicle.getCarlineDesc(),
							null, null,
							"vehicle_how_to", "subnav", "expand", lookupItem.getTitle());
                }
                // openLookupItem shows progress and requests the content; HowToLookupCallback
                // opens the reply.
                openLookupItem(lookupItem);
            }
        });

        // Only the keyboard's search action is handled and consumed; other actions return false so
        // the default handling runs.
        searchKeywordField.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                AppUtils.hideKeyboard(SDMHowtoActivity.this);

                String keyword = searchKeywordField.getText().toString();
                // An empty keyword shows a dialog instead. A search also needs a selected vehicle,
                // because performSearch reads its model year and carline code; without one,
                // nothing happens.
                if (!TextUtils.isEmpty(keyword)) {
                    if (selectedVehicle != null) {
                        AnalyticsTracker.trackSearch(
								"carapp",
								null,
								selectedVehicle.getMdlYear() + selectedVehicle.getCarlineDesc(),
								selectedVehicle.getCarlineDesc(),
								null,
								"search",
								"how_to_search",
								"search",
								"button",
								"submit",
								searchKeywordField.getText().toString());
                        performSearch();
                    }
                } else {
                    showDialog(R.string.app_dg_til_error, R.string.app_how_to_dg_til_search_keywords_required, R.string.app_ok, 0, null);
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Must run before initViews: setupAdapter reads howToResponse, so the "howto" extra has to be
     * present.
     */
    private void loadIntentData() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
        howToResponse = (SDMHowTo2014q2Response) getIntent().getSerializableExtra("howto");
        contentsResponse = SDMAppDataUtil.getInstance().getContentsResponse();
    }

    /**
     * Shows the root filters and starts an empty stack, which onBackPressed treats as the root.
     */
    private void setupAdapter() {
        howToAdapter.setItems(howToResponse.getFilterObjects(), false);

        filterStack = new ArrayList<>();
    }

    private void setupToolbar() {
        // toolbar state
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitle(getString(R.string.app_home_crm_guide_btn_how_to));
        setRightIcon(R.mipmap.btn_right_menu, true);

        setLeftClickListener((TitleLeftClickListener) this::onBackPressed);
        setRightClickListener((TitleRightClickListener) null, true);

        List<RightMenuEnum> pairs = ContentsHelper.getRightMenuItems();
        int[] rightMenuIcons = ContentsHelper.getRightMenuIcons();

        // The right menu is set up only when ContentsHelper returns at least one item.
        if (pairs.size() > 0) {
            initRightMenu(getString(R.string.app_menu_btn_manuals_guides), pairs, rightMenuIcons);
        }
    }

    private void initViews() {
        // Runs first, so any popup set up by showRightMenu exists before bindClickListeners
        // attaches its click listener.
        setupToolbar();

        searchLayout = (RelativeLayout) findViewById(R.id.id_search_layout);
        searchKeywordField = (EditText) findViewById(R.id.id_search_keyword_layout);
        howToList = (RecyclerView) findViewById(R.id.id_how_to_list);
        howToList.setLayoutManager(new LinearLayoutManager(this));
        howToAdapter = new SDMHowtoAdapter(this);
        howToList.setAdapter(howToAdapter);

        searchLayout.setVisibility(View.VISIBLE);

        // Listeners are bound only after the views and adapter exist, because they dereference
        // howToAdapter and searchKeywordField immediately; setupAdapter then creates filterStack
        // before any listener can fire.
        bindClickListeners();

        // setup adapter content
        setupAdapter();
    }

    /**
     * Precondition: selectedVehicle is non-null. The keyword is read again from the field, and
     * HowToSearchCallback handles the reply.
     */
    private void performSearch() {

        showProgress();

        String keyword = searchKeywordField.getText().toString();

        SDMHowToViewModel howToViewModel = new SDMHowToViewModel(this);
        howToViewModel.searchHowTo(selectedVehicle.getMdlYear(), selectedVehicle.getCarlineCode(), keyword, new HowToSearchCallback(this));
    }

    /**
     * Progress is shown before the request; the callback receives the tapped item so it can pick
     * how to open the reply from the item's content type.
     */
    private void openLookupItem(SDMHowToLookupItem lookupItem) {

        showProgress();

        SDMHowToViewModel howToViewModel = new SDMHowToViewModel(this);
        howToViewModel.getHowToType(lookupItem.getContentType(), lookupItem.getContentId(), new HowToLookupCallback(this, lookupItem));
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);

        setContentView(R.layout.activity_how_to);

        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));

        AnalyticsTracker.trackVehicleScreen("vehicle how-to", "carapp", null, null, "vehicle_how_to", true);

        // loadIntentData runs first because initViews reads howToResponse through setupAdapter.
        loadIntentData();

        initViews();
    }

    @Override
    public void onBackPressed() {
        // Back first unwinds filterStack one level; when the stack is empty it closes an open
        // right menu, and otherwise it finishes the activity.
        if (filterStack != null && filterStack.size() > 0) {
            filterStack.remove(filterStack.size() - 1);

            if (filterStack.size() > 0) {
                // Example: with stack [A, B], back removes B and, if A has non-empty sub-filters,
                // lists them under A's title; otherwise the list and title stay as they were.
                SDMHowToFilterObject filterObject = filterStack.get(filterStack.size() - 1);
                List<SDMHowToFilterObject> filterObjectList = HowToUtils.removeEmptyFilterObjects(filterObject.getSubItems());
                if (filterObjectList != null && filterObjectList.size() > 0) {
                    setTitle(filterObject.getName());
                    searchLayout.setVisibility(View.GONE);
                    howToAdapter.setItems(filterObjectList, true);
                }
            } else  {
                // Emptying the stack restores the root: default title, search bar, right icon and
                // the response's filters.
                setTitle(getString(R.string.app_home_crm_guide_btn_how_to));
                searchLayout.setVisibility(View.VISIBLE);		// pressing "back" returns title to normal
                setRightIcon(R.mipmap.btn_right_menu, true);

                List<SDMHowToFilterObject> filterObjectList = howToResponse.getFilterObjects();
                if (filterObjectList != null && filterObjectList.size() > 0) {
                    howToAdapter.setItems(filterObjectList, false);
                }
            }
        }else {
            // With nothing left to unwind, an open right menu is closed; otherwise the activity
            // finishes without calling super.onBackPressed.
            if (rightMenuPopup != null && rightMenuPopup.isShowing()) {
                rightMenuPopup.close();
            } else {
                finish();
            }
        }
    }
}
