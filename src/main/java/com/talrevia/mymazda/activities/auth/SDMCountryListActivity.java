/*
 * Lets the user pick a country of residence from a list. On open it flags the stored country in
 * the shared country list and hands that list to an adapter. Pressing select reads the flagged
 * entry and compares its region with the current one. It then clears data and geofences to match,
 * saves the country, resets the inbox and shows a reminder dialog that carries the same-region
 * result.
 */
package com.talrevia.mymazda.activities.auth;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.address.InboxBootstrap;
import app.address.LocaleUtils;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.SDMBaseActivity;
import com.talrevia.mymazda.adapters.SDMCountryLanguageAdapter;
import com.talrevia.mymazda.models.data.SDMAppDataUtil;
import com.talrevia.mymazda.models.language.SDMCountryModel;
import com.talrevia.mymazda.models.language.SDMLocalModel;

import java.util.List;

import lib.statusbar.StatusBarUtil;

public class SDMCountryListActivity extends SDMBaseActivity {

  private RecyclerView recyclerView;
  private SDMCountryLanguageAdapter adapter;
  private Button selectButton;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_country_language_list);
    StatusBarUtil.setColor(this, ContextCompat.getColor(this, R.color.colorPrimary));
    // Runs before initViews, so the selection status is updated before the adapter reads the
    // country list.
    markSavedCountrySelected();
    initViews();
  }

  private void markSavedCountrySelected() {
    if (!TextUtils.isEmpty(LocaleUtils.getCountryCode())) {
      SDMAppDataUtil.getInstance().updateCountrySelectedStatus(LocaleUtils.getCountryCode());
    }
  }

  private void setupToolbar() {
    setLeftIcon(R.mipmap.ic_arrow_left, true);

    setTitleText(this.getString(R.string.app_select_country_til_country_residence));

    setLeftClickListener(this::finish);
  }

  private void initViews() {
    setupToolbar();
    recyclerView = findViewById(R.id.id_country_language_recycler_view);
    selectButton = findViewById(R.id.id_select_button);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    adapter = new SDMCountryLanguageAdapter(this);
    recyclerView.setAdapter(adapter);

    adapter.setCountries(SDMAppDataUtil.getInstance().getCountryList());

    bindClickListeners();
  }

  /**
   * Scans every entry, so if more than one is flagged the last one wins, and null comes back when
   * none is. Each flagged country also gets its first locale marked, which assumes its locale list
   * is not empty.
   */
  private SDMCountryModel getSelectedCountry() {
    SDMCountryModel selected = null;
    List<SDMCountryModel> countryModelList = adapter.getCountries();
    for (SDMCountryModel countryModel : countryModelList) {
      if (countryModel.isSelected()) {
        countryModel.getLocaleList().get(0).setSeleced(true);
        selected = countryModel;
      }
    }
    return selected;
  }

  private void bindClickListeners() {
    bindClick((View) selectButton, v -> {
      SDMCountryModel selectedCountry = getSelectedCountry();
      // Checked before the country is saved, so the comparison uses the stored region as it was
      // when the button was pressed. A null selection counts as a different region, which gives
      // removeLomGeofences(true) and clearDataForSwitchCountry(false).
      boolean sameRegion = isCurrentRegion(selectedCountry);
      removeLomGeofences(!sameRegion);

      SDMAppDataUtil.getInstance().clearDataForSwitchCountry(sameRegion);

      if (selectedCountry != null) {
        LocaleUtils.saveCountry(selectedCountry);
      }
      InboxBootstrap.resetInbox();

      showDialog(R.string.app_select_country_dg_til_reminder, R.string.app_select_country_dg_ctn_reminder, R.string.app_ok, 0, new CountryListCallback(this, sameRegion));
    });
  }

  private boolean isCurrentRegion(SDMCountryModel countryModel) {
    return countryModel != null && LocaleUtils.getRegion().equals(countryModel.getRegion());
  }
}
