/*
 * Shows the user's dealer pages as fragments in a ViewPager under a tab strip. onCreateActivity
 * loads the selected vehicle, then builds the toolbar (which reads that vehicle), finds the views
 * and builds the pages. The right menu opens the dealer map search with request code 101, and its
 * result rebuilds the page list and adapter and then refreshes each new page. In the sales-dealer
 * market there are a service page and a sales page, ordered by which dealer is stored, and
 * elsewhere there is one untitled page with the tabs hidden. The inner adapter reads the
 * activity's fragments and tabTitles lists, so both are replaced together.
 */
package com.talrevia.mymazda.activities.dealer;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.activities.map.SDMDealerMapActivity;
import com.talrevia.mymazda.components.SDMTabLayout;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;

import app.dealer.partner.DealerPartnerFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMMyMazdaPartnerActivity extends SDMBaseActivity {
    private FrameLayout tabFrameLayout;
    private SDMTabLayout dealerTabLayout;
    private ViewPager dealerViewPager;
    /**
     * A new list is built on each setupDealerTabs call, and the adapter reads whichever list is
     * current.
     */
    private List<DealerPartnerFragment> fragments;
    private SDMMyMazdaPartnerActivity.PartnerPagerAdapter pagerAdapter;
    /**
     * Kept in the same order as fragments, so tab i names page i. It can be shorter than
     * fragments, and then getPageTitle returns null for the extra pages.
     */
    private List<String> tabTitles = new ArrayList<>();
    private SDMUserVehicleItem selectedVehicle;

    /**
     * Skipped when rightMenuPopup is null. Any menu item starts the map in search mode, and
     * request code 101 is the one onActivityResult checks.
     */
    private void bindRightMenuListener() {
        if (rightMenuPopup != null) {
            rightMenuPopup.setOnItemClickListener(item -> {
                Intent intent = new Intent(this, SDMDealerMapActivity.class);
                intent.putExtra("searchMode", true);
                intent.putExtra("entrance", 1);
                intent.putExtra("fromPreferDealer", true);
                startActivityForResult(intent,101);
            });
        }
    }

    private void loadSelectedVehicle() {
        selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
    }

    private void setupDealerTabs() {
        tabTitles = new ArrayList<>();
        // Both fragments are built up front and differ only in their "type" argument, and the
        // stored dealers decide their order. A stored preferred dealer puts service first,
        // otherwise a stored sales dealer puts sales first. With neither, both lists stay empty
        // and the pager has no pages.
        if (FeatureFlags.isSalesDealerMarket()) {
            fragments = new ArrayList<>(2);
            Bundle serviceBundle = new Bundle();
            serviceBundle.putString("type", "service");
            DealerPartnerFragment serviceFragment = DealerPartnerFragment.newInstance();
            serviceFragment.setArguments(serviceBundle);

            Bundle saleBundle = new Bundle();
            saleBundle.putString("type", "sales");
            DealerPartnerFragment saleFragment = DealerPartnerFragment.newInstance();
            saleFragment.setArguments(saleBundle);

            if (SDMAppDataUtil.getInstance().getPreferredDealer() != null) {
                tabTitles.add(getString(R.string.app_map_lab_service));
                tabTitles.add(getString(R.string.app_map_lab_sales));

                fragments.add(serviceFragment);
                fragments.add(saleFragment);
            } else if (SDMAppDataUtil.getInstance().getSalesDealer() != null) {
                tabTitles.add(getString(R.string.app_map_lab_sales));
                tabTitles.add(getString(R.string.app_map_lab_service));

                fragments.add(saleFragment);
                fragments.add(serviceFragment);
            }

            tabFrameLayout.setVisibility(View.VISIBLE);
        } else {
            // One page with no arguments and no title, so the tab strip is hidden.
            fragments = new ArrayList<>(1);
            DealerPartnerFragment partnerFragment = DealerPartnerFragment.newInstance();
            fragments.add(partnerFragment);
            tabFrameLayout.setVisibility(View.GONE);
        }

        // A new adapter is made on each call, so after a dealer change the pager builds its pages
        // from the new list.
        pagerAdapter = new SDMMyMazdaPartnerActivity.PartnerPagerAdapter(getSupportFragmentManager());
        dealerViewPager.setAdapter(pagerAdapter);
        // There are never more than two pages, so a limit of 2 keeps every page created while the
        // user swipes.
        dealerViewPager.setOffscreenPageLimit(2);
        // Set the ViewPager into the TabLayout
        dealerTabLayout.setupWithViewPager(dealerViewPager);
        dealerTabLayout.styleTabs();
    }

    private void setupToolbar() {
        setLeftIcon(R.mipmap.ic_arrow_left, true);
        setTitleText(getString(FeatureFlags.isPartnerMarket() ? R.string.app_menu_btn_my_mazda_partner : R.string.app_menu_btn_my_preferred_dealer));
        setLeftClickListener(() -> finish());

        // Partner markets get no right menu and no right click listener. Elsewhere the edit-dealer
        // menu and icon appear only for a primary driver of the selected vehicle, which has to be
        // loaded before this runs.
        if (!FeatureFlags.isPartnerMarket()) {
            if (selectedVehicle != null && selectedVehicle.isPrimaryDriver()) {
                initRightMenu(null, Collections.singletonList(RightMenuEnum.MENU_EDIT_DEALER), new int[]{R.mipmap.ic_edit_vehicle});
                setRightIcon(R.mipmap.btn_right_menu, true);
            }
            setRightClickListener(null, true);
        }
    }

    private void initViews() {
        // setupToolbar runs before bindRightMenuListener so the right menu can be set up
        // before a listener is attached to it.
        setupToolbar();
        tabFrameLayout = findViewById(R.id.id_tab_framelayout);
        dealerTabLayout = findViewById(R.id.id_dealer_tab_layout);
        dealerViewPager = findViewById(R.id.id_dealer_view_pager);
        setupDealerTabs();
        bindRightMenuListener();
    }

    /**
     * Acts on whatever list setupDealerTabs built last. A null or empty list is skipped.
     */
    private void refreshFragments() {
        if (fragments != null && fragments.size() > 0) {
            for (DealerPartnerFragment fragment : fragments) {
                fragment.refreshDealer();
            }
        }
    }

    @Override
    public void onCreateActivity(Bundle savedInstanceState) {
        super.onCreateActivity(savedInstanceState);
        setContentView(R.layout.activity_my_mazda_partner);
        StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
        // Must run before initViews, because setupToolbar reads selectedVehicle.
        loadSelectedVehicle();
        initViews();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers a rebuild, a cancelled search included. The tabs are rebuilt
        // before the refresh so that refreshDealer reaches the new fragments.
        if (requestCode == 101) {
            setupDealerTabs();
            refreshFragments();
        }
    }

    private class PartnerPagerAdapter extends FragmentPagerAdapter {
        private final FragmentManager fragmentManager;

        PartnerPagerAdapter(FragmentManager fm) {
            // Only the page on screen is resumed, and pages off screen stay in the started state.
            super(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            fragmentManager = fm;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returning POSITION_NONE marks every existing page as gone, so pages are rebuilt from
            // the current fragments list.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uppercased with the default locale. The single page of other markets has no title
            // (its tab frame is hidden).
            return position < tabTitles.size() ? tabTitles.get(position).toUpperCase() : null;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass adds or reattaches the fragment, and the extra show transaction makes
            // it visible. If commit throws, for example after the activity state has been saved,
            // the same show is committed with state loss allowed.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.show(fragment);
                ft.commit();
            } catch (Exception e) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.show(fragment);
                ft.commitAllowingStateLoss();
            }

            return fragment;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The passed object is the page being destroyed, which may belong to a fragments list
            // that has since been replaced.
            Fragment fragment = (Fragment) object;

            // The fragment is removed from the manager rather than detached, so a page that
            // scrolls out of range is added again from getItem when it returns. The fallback to
            // commitAllowingStateLoss works as in instantiateItem.
            try {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commit();
            } catch (Exception e) {
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(fragment);
                ft.commitAllowingStateLoss();
            }
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // force update fragment
            return fragments.get(position).hashCode();
        }
    }
}
