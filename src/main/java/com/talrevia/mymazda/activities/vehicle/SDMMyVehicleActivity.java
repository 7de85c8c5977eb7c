/*
 * Shows the user's vehicles as view-pager pages, one MyVehicleFragment per vehicle, with the
 * selected vehicle moved to the first page and a tab strip bound to the pager. The list is read
 * from the SDMAppDataUtil singleton into userVehicles, which the package's callback classes also
 * read, and refreshFragments pairs each page with the vehicle at the same index. Remote requests
 * go through SDMRemoteViewModel or SDMVehicleViewModel with a callback from this package, and
 * those callbacks call package-private methods here to reload the list, rebuild the pager or
 * refresh pages. A toolbar menu built for the current page's vehicle leads to adding, editing,
 * deleting or unsubscribing.
 */
package com.talrevia.mymazda.activities.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import app.address.FeatureFlags;
import app.myvehicle.BaseFragment;
import app.myvehicle.MyVehicleFragment;
import app.util.AnalyticsTracker;
import app.util.LogUtil;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.components.SDMRecyclerTabLayout;
import com.talrevia.mymazda.components.popup.RightMenuPopup;
import com.talrevia.mymazda.components.vehicle.SDMViewPager;
import com.talrevia.mymazda.components.vehicle.VehicleDeleteDialog;
import com.talrevia.mymazda.constants.RightMenuEnum;
import com.talrevia.mymazda.models.auth.SDMUserVehicleItem;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.junction.SDMRemoveVehicleReasonModel;
import com.talrevia.mymazda.viewmodels.SDMRemoteViewModel;
import com.talrevia.mymazda.viewmodels.SDMVehicleViewModel;

import java.util.ArrayList;
import java.util.List;
import lib.statusbar.StatusBarUtil;

public class SDMMyVehicleActivity extends SDMBaseActivity implements RightMenuPopup.OnItemClickListener {

   /**
    * Vehicles in page order. It is package-private so the callbacks can read it, and several
    * methods reassign it from SDMAppDataUtil.
    */
   List<SDMUserVehicleItem> userVehicles;
   private SDMUserVehicleItem selectedVehicle;
   /**
    * Index of the visible page. setupPager resets it to 0, and the page listener updates it. The
    * menu and dialogs use it to pick the vehicle.
    */
   int currentPosition;
   private VehiclePagerAdapter pagerAdapter;
   private LinearLayout headerLayout;
   private SDMRecyclerTabLayout tabLayout;
   private SDMViewPager viewPager;
   /**
    * One page per vehicle, built by setupPager. The adapter serves pages from this list instead of
    * creating new ones.
    */
   private ArrayList<BaseFragment> fragments;
   private VehicleDeleteDialog dialog;

   /**
    * Runs only when isMarketMNAO is on. It re-reads userVehicles, then requests details for each
    * vehicle whose base info has vehicle type 2, a VIN and an empty model year. Each reply goes to
    * VehicleDetailsCallback, which reloads the list and refreshes the pages.
    */
   void fetchMissingModelYears() {
      if(FeatureFlags.isMarketMNAO()) {
         userVehicles = SDMAppDataUtil.getInstance().getUserVehicleList();
         if (userVehicles != null) {
            for (SDMUserVehicleItem item : userVehicles) {
               if (item.getVehicleBaseInfo() != null && item.getVehicleBaseInfo().getVehicleType() ==2 && !TextUtils.isEmpty(item.getVin())) {
                  if (TextUtils.isEmpty(item.getMdlYear())) {
                     new SDMVehicleViewModel(this).getVehicleInfo(item, new VehicleDetailsCallback(this));
                  }
               }
            }
         }
      }
   }
   /**
    * Shows progress first. MyVehicleRemoveReasonsCallback hides it and opens the remove dialog.
    */
   private void fetchRemoveReasons() {
      showProgress();
      new SDMRemoteViewModel(this).fetchRemoveVehicleReasons(new MyVehicleRemoveReasonsCallback(this));
   }

   /**
    * Used after a delete or unsubscribe succeeds. SelectVehicleCallback then opens the vehicle
    * selection screen and finishes this activity.
    */
   void reloadVehiclesAndSelect() {
      new SDMRemoteViewModel(this).fetchVehicleData(new SelectVehicleCallback(this));
   }

   /**
    * Used for request codes 107 and 108. ReloadVehiclesCallback rebuilds the pager from the
    * fetched list.
    */
   private void reloadUserVehicles() {
      showProgress();
      new SDMRemoteViewModel(this).fetchVehicleData(new ReloadVehiclesCallback(this));
   }

   /**
    * Starts one status request per vehicle that has a VIN and passes each request its list index.
    * VehicleStatusCallback then gives the reply for the last index special handling. For example,
    * with 3 vehicles, index 2 is the one that counts. A vehicle without a VIN calls hideProgress
    * right away.
    */
   void refreshVehicleStatuses() {
      userVehicles = SDMAppDataUtil.getInstance().getUserVehicleList();
      if (userVehicles != null && userVehicles.size() > 0) {
         showProgress();
         for (int i = 0; i < userVehicles.size(); i++) {
            SDMUserVehicleItem item = userVehicles.get(i);
            if (item != null && !TextUtils.isEmpty(item.getVin())) {
               new SDMRemoteViewModel(this).refreshVehicleData(item, new VehicleStatusCallback(this, i));
            } else {
               hideProgress();
            }
         }
      }
   }

   private void setupPageListener() {
      viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            // Without this, the menu and dialogs would keep acting on the vehicle at index 0,
            // which setupPager sets, after any swipe.
            currentPosition = position;
         }

         @Override
         public void onPageScrollStateChanged(int state) {

         }
      });
   }

   /**
    * Re-reads the list and the selected vehicle. With two or more vehicles, it moves the selected
    * one to index 0 so it becomes the first page. Only the data changes here; pages are rebuilt
    * only by setupPager.
    */
   void loadVehicleList() {
      userVehicles = SDMAppDataUtil.getInstance().getUserVehicleList();
      selectedVehicle = SDMAppDataUtil.getInstance().getSelectedVehicle();
      if (userVehicles != null && userVehicles.size() > 1) {
         moveSelectedVehicleFirst();
      }
   }

   /**
    * userVehicles must be non-null here because it is iterated. Each vehicle goes into its
    * fragment's arguments under the "vehicle" key. A new adapter is set each time, and the tab
    * strip is bound again.
    */
   void setupPager() {
      currentPosition = 0;
      setupToolbar();
      headerLayout.setVisibility(View.VISIBLE);
      fragments = new ArrayList<>();

      for (SDMUserVehicleItem item : userVehicles) {
         Bundle bundle = new Bundle();
         bundle.putSerializable("vehicle", item);
         Fragment fragment = MyVehicleFragment.newInstance();
         fragment.setArguments(bundle);
         fragments.add((BaseFragment) fragment);
      }
      pagerAdapter = new VehiclePagerAdapter(getSupportFragmentManager());
      viewPager.setAdapter(pagerAdapter);
      // With at most ten vehicles, a cap onItemClick checks before adding one, a limit of 10 on
      // each side keeps every page alive.
      viewPager.setOffscreenPageLimit(10);
      tabLayout.setUpWithViewPager(viewPager);
   }

   /**
    * Guests get no menu button. For everyone else the button toggles: it closes an open popup, or
    * else it rebuilds the menu, switches to the close icon and opens the popup.
    */
   private void setupToolbar() {
      if (!SDMAppDataUtil.getInstance().isGuest()) {
         setRightIcon(R.mipmap.btn_right_menu, true);
         setRightClickListener(v -> {
            if (rightMenuPopup != null && rightMenuPopup.isShowing()) {
               rightMenuPopup.close();
            } else {
               // The menu is rebuilt on each open because its items depend on the vehicle on the
               // current page.
               updateRightMenu();
               setRightIcon(R.mipmap.btn_title_close, true);
               rightMenuPopup.showAt(v);
            }
         }, true);
      }
      setLeftIcon(R.mipmap.ic_arrow_left, true);
      setTitle(getString(userVehicles == null || userVehicles.size() <= 1 ? R.string.app_menu_btn_my_vehicle : R.string.app_menu_btn_my_vehicles));
      setLeftClickListener(this::finish);
   }

   /**
    * The views must be bound before setupPager, which uses all three.
    */
   private void initViews() {

      headerLayout = findViewById(R.id.id_header_layout);
      tabLayout = findViewById(R.id.id_header_recycler);
      viewPager = findViewById(R.id.id_view_pager);

      setupPager();
      setupPageListener();
      fetchMissingModelYears();
      refreshVehicleStatuses();
   }

   /**
    * Finds the vehicle whose VIN matches the selected vehicle's VIN, ignoring case, and moves it
    * to index 0. If several match, the last one wins. With no selection or no match, the order is
    * unchanged. Example: VINs [A, B, C] with C selected become [C, A, B].
    */
   private void moveSelectedVehicleFirst() {
      SDMUserVehicleItem selected = null;
      int position = 0;
      for (int i = 0; i < userVehicles.size(); i++) {
         SDMUserVehicleItem item = userVehicles.get(i);
         if (selectedVehicle != null
            && !TextUtils.isEmpty(item.getVin())
            && !TextUtils.isEmpty(selectedVehicle.getVin())
            && item.getVin().equalsIgnoreCase(selectedVehicle.getVin())) {
            selected = item;
            position = i;
         }
      }
      if (selected != null) {
         // The item is removed before it is inserted, so the saved index still points at the
         // matched item.
         userVehicles.remove(position);
         userVehicles.add(0, selected);
      }
   }

   /**
    * Builds the items for the vehicle on the current page, but only if that vehicle has a flag
    * model. Add comes first. If the user is not the primary driver, delete is added. A primary
    * driver gets edit, plus unsubscribe when the vehicle is enrolled. The icon list stays parallel
    * to the item list and is copied into an int array.
    */
   private void updateRightMenu() {
      if (userVehicles != null && userVehicles.size() > currentPosition) {
         SDMUserVehicleItem item = userVehicles.get(currentPosition);
         if (item != null && item.getVehicleFlagModel() != null) {
            List<RightMenuEnum> menuItems = new ArrayList<>();
            List<Integer> iconList = new ArrayList<>();
            menuItems.add(RightMenuEnum.MENU_ADD_VEHICLE);
            iconList.add(R.mipmap.ic_menu_add_vehicle);
            if (!item.isPrimaryDriver()) {
               menuItems.add(RightMenuEnum.MENU_DELETE_VEHICLE);
               iconList.add(R.mipmap.ic_unsubscribe_service);
            } else {
               menuItems.add(RightMenuEnum.MENU_EDIT_VEHICLE);
               iconList.add(R.mipmap.ic_edit_vehicle);
               if (item.isEnrolled()) {
                  menuItems.add(RightMenuEnum.MENU_UNSUBSCRIBE_SERVICE);
                  iconList.add(R.mipmap.ic_unsubscribe_service);
               }
            }

            int[] iconArray = new int[iconList.size()];
            for (int i = 0; i < iconList.size(); i++) {
               iconArray[i] = iconList.get(i);
            }
            initRightMenu(null, menuItems, iconArray);
         }

         if (rightMenuPopup != null) rightMenuPopup.setOnItemClickListener(this);
      }

   }


   /**
    * A null vehicle does nothing. RemoveVehicleCallback receives both the reason and the vehicle,
    * so the reason can be reported after success.
    */
   void removeVehicle(SDMUserVehicleItem item, SDMRemoveVehicleReasonModel reasonModel) {
      if (item != null) {
         showProgress();
         new SDMRemoteViewModel(this).unsubscribeAndDeleteVehicle(SDMAppDataUtil.getInstance().getInternalUserId(), item, new RemoveVehicleCallback(this, reasonModel, item));
      }
   }

   /**
    * The confirm button opens a second confirmation that carries the reason list, which may be
    * null, and a VehicleRemovalCallback bound to this vehicle.
    */
   void showRemoveDialog(SDMUserVehicleItem item, List<SDMRemoveVehicleReasonModel> reasonList) {
      dialog = new VehicleDeleteDialog(this, true);
      dialog.setConfirmListener(v1 ->
         showConfirmDialog(getString(R.string.app_edit_vehicle_delete_vehicle_dg_til_delete),
            getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_cnt_delete),
            getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_ctn_remove_subscriptions),
            R.string.app_cancel,
            R.string.app_edit_vehicle_dg_btn_delete_vehicle, reasonList, new VehicleRemovalCallback(this, item))
      );
      dialog.showVehicleInfo(item.getModelName(),item.getVin());
   }

   /**
    * The reason must be non-null, which RemoveVehicleCallback checks before calling. No callback
    * is passed, so the result is not handled.
    */
   void submitRemoveReason(SDMUserVehicleItem vehicle, SDMRemoveVehicleReasonModel selected) {
      new SDMRemoteViewModel(this).removeVehicle(selected.getReasonCode(), vehicle.getVin(), null);
   }

   /**
    * Works like showRemoveDialog, but confirming first logs an analytics action with the model
    * year and carline code joined into one value. The reconfirmation result goes to
    * UnsubscribeListener.
    */
   private void showUnsubscribeDialog(SDMUserVehicleItem userVehicleItem) {
      dialog = new VehicleDeleteDialog(this, false);
      dialog.setConfirmListener(v1 -> {
         AnalyticsTracker.trackPoiAction("mymazda", null, userVehicleItem.getVin(), userVehicleItem.getMdlYear() + userVehicleItem.getCarlineCode(), userVehicleItem.getCarlineDesc(), null, null, "unsubscribe_popup", "popup", "submit", "confirm");
         showConfirmDialog(getString(R.string.app_my_vehicle_btn_unsubscribe),
            getString(R.string.app_edit_vehicle_unsubscribe_reconfirm_dg_stil_will_lose),
            getString(R.string.app_edit_vehicle_unsubscribe_confirm_dg_ctn_detail),
            R.string.app_cancel,
            R.string.app_edit_vehicle_dg_btn_unsubscribe, new UnsubscribeListener(this, userVehicleItem));
      });
      dialog.showVehicleInfo(userVehicleItem.getModelName(),userVehicleItem.getVin());

   }

   /**
    * A null vehicle does nothing. CancelCvCallback logs the event and reloads, which ends on the
    * vehicle selection screen.
    */
   void unsubscribeVehicle(SDMUserVehicleItem vehicleItem) {
      if (vehicleItem != null) {
         showProgress();
         new SDMRemoteViewModel(this).unsubscribeVehicle(false, SDMAppDataUtil.getInstance().getInternalUserId(), vehicleItem, new CancelCvCallback(this, vehicleItem));
      }
   }

   /**
    * Pushes vehicle i into page i and then rebinds the tab strip so the titles follow. It is
    * skipped while finishing, because callbacks may still arrive after SelectVehicleCallback has
    * finished the activity. userVehicles needs at least as many entries as there are fragments.
    */
   void refreshFragments(boolean isCanSendToCarAction) {
      LogUtil.debug("SDMMyVehicleActivity", "finish status: " + isFinishing());
      if (!isFinishing()) {
         for (int i = 0; i < fragments.size(); i++) {
            ((MyVehicleFragment) fragments.get(i)).updateVehicleUi(userVehicles.get(i),isCanSendToCarAction);
         }
         tabLayout.setUpWithViewPager(viewPager);
      }
   }

   /**
    * Each start re-reads and reorders userVehicles, but the pages are not rebuilt here.
    */
   @Override
   public void onStartHook() {
      super.onStartHook();
      loadVehicleList();
   }

   /**
    * Uses the same finishing guard as refreshFragments. Each page only redraws its mileage view
    * and gets no new vehicle data.
    */
   public void refreshPages(){
      if (!isFinishing()){
         for (int i = 0;i< fragments.size();i++){
            ((MyVehicleFragment) fragments.get(i)).updateMileageView();
         }
         tabLayout.setUpWithViewPager(viewPager);
      }
   }

   /**
    * Only RESULT_OK results act. Code 106, used to start the edit screen, refreshes statuses. Code
    * 107, used to start the add screen, and code 108 fetch the whole list again and rebuild the
    * pager.
    */
   @Override
   public void onActivityResultHook(int requestCode, int resultCode, Intent data) {
      super.onActivityResultHook(requestCode, resultCode, data);
      if (resultCode == RESULT_OK) {
         switch (requestCode) {
            // vehicle edited
            case 106:
               refreshVehicleStatuses();
               break;
            // vehicle list changed
            case 107:
            case 108:
               reloadUserVehicles();
               break;
         }
      }
   }

   /**
    * loadVehicleList must fill userVehicles before initViews, because setupPager iterates the list
    * and setupToolbar picks the title from its size.
    */
   @Override
   public void onCreateActivity(@Nullable Bundle savedInstanceState) {
      super.onCreateActivity(savedInstanceState);
      setContentView(R.layout.activity_my_vehicle);
      StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
      if (SDMAppDataUtil.getInstance().isGuest()) {
         AnalyticsTracker.trackVehicleScreen("remote home", "cv_demo", null, "", "my_vehicle", false);
      } else {
         AnalyticsTracker.trackVehicleScreen("My Vehicle", "mymazda", null, null, "my_vehicle", true);
      }
      loadVehicleList();
      initViews();
   }

   /**
    * Add is refused with a limit dialog at ten or more vehicles. Delete first fetches reasons when
    * isMarketMAFlag is on, and otherwise opens the dialog with none. Edit sends the current
    * vehicle with entrance 1. Only add and edit start an activity for a result.
    */
   @Override
   public void onItemClick(RightMenuEnum menu) {
      if (rightMenuPopup == null) return;

      int resultCode;
      Intent intent;

      if (menu == RightMenuEnum.MENU_ADD_VEHICLE) {
         if (userVehicles != null && userVehicles.size() >= 10) {
            showDialog(R.string.app_add_vehicle_dg_til_max_num_vehicle_limit, R.string.app_add_vehicle_dg_ctn_max_num_vehicle_limit_ten, R.string.app_ok, 0, null);
            return;
         }
         resultCode = 107;
         intent = new Intent(this, SDMEnterVinActivity.class);
      } else if (menu == RightMenuEnum.MENU_DELETE_VEHICLE) {
         if (FeatureFlags.isMarketMAFlag()) {
            fetchRemoveReasons();
            return;
         } else {
            showRemoveDialog(userVehicles.get(currentPosition), null);
            return;
         }

      } else if (menu == RightMenuEnum.MENU_EDIT_VEHICLE) {
         resultCode = 106;
         intent = new Intent(this, SDMEditVehicleActivity.class);
         intent.putExtra("entrance", 1);
         intent.putExtra("vehicle", userVehicles.get(currentPosition));
      } else if (menu == RightMenuEnum.MENU_UNSUBSCRIBE_SERVICE) {
         showUnsubscribeDialog(userVehicles.get(currentPosition));
         return;
      } else {
         return;
      }
      startActivityForResult(intent, resultCode);
   }

   /**
    * Serves pages from the prebuilt fragments list. POSITION_NONE makes the pager treat every page
    * as changed when notified. The base adapter tags fragments by item id, so hash-code ids keep a
    * rebuilt list from matching fragments left by an earlier adapter.
    */
   private class VehiclePagerAdapter extends FragmentPagerAdapter {
      private final FragmentManager fragmentManager;

      VehiclePagerAdapter(FragmentManager fm) {
         // Only the visible page is resumed; the other pages stay started.
         super(fm , BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
         this.fragmentManager = fm;
      }

      @Override
      public int getCount() {
         return fragments.size();
      }

      @Override
      public int getItemPosition(@NonNull Object object) {
         return POSITION_NONE;
      }

      @Nullable
      @Override
      public CharSequence getPageTitle(int position) {
         return userVehicles != null && userVehicles.size() > position ? userVehicles.get(position).getVehicleName() : "";
      }

      @NonNull
      @Override
      public Object instantiateItem(@NonNull ViewGroup container, int position) {
         // The attach is committed at once. If commit throws, as it does once the activity state
         // is saved, the same attach is retried with commitAllowingStateLoss.
         Fragment fragment = (Fragment) super.instantiateItem(container, position);
         try {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.attach(fragment);
            trans.commit();
         } catch (Exception e) {
            LogUtil.debug("SDMMyVehicleActivity", "instantiateItem()", e);
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.attach(fragment);
            trans.commitAllowingStateLoss();
         }
         return fragment;
      }

      @Override
      public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
         // Detaches instead of removing, so the fragment stays in the manager and in the list for
         // reuse. The fragment is taken by position, not from the passed object.
         Fragment fragment = fragments.get(position);
         try {
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.detach(fragment);
            trans.commit();
         } catch (Exception e) {
            LogUtil.debug("SDMMyVehicleActivity", "destroyItem()", e);
            FragmentTransaction trans = fragmentManager.beginTransaction();
            trans.detach(fragment);
            trans.commitAllowingStateLoss();
         }
      }

      @NonNull
      @Override
      public Fragment getItem(int position) {
         return fragments.get(position);
      }
      
      @Override
      public long getItemId(int position){
         return fragments.get(position).hashCode();
      }
   }
}
