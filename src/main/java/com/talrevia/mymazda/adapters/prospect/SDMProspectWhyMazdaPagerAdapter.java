/*
 * Builds one pager page per feature category, each with an optional recommended-content header, a
 * list of the category's other contents and an optional bottom call-to-action. setCategories
 * copies the categories and notifies the pager. Because getItemPosition reports every page as
 * gone, the pager then rebuilds every page through instantiateItem, which passes each new view to
 * bindPage. Every link button and list item goes through the hosting SDMProspectHomeActivity:
 * validateLink checks the link, a "prospect_website" event is sent with the source from
 * getSourceName, and openWebPage opens it.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.jakewharton.rxbinding2.view.RxView;
import app.util.ConductorUtils;
import app.util.TrackingParams;

import com.bumptech.glide.Glide;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.models.prospect.SDMProspectCategoryButtonModel;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureContentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SDMProspectWhyMazdaPagerAdapter extends PagerAdapter {

    /**
     * Refreshed from the container each time a page is instantiated. bindPage, Glide and every
     * click handler use it, and the handlers cast it to SDMProspectHomeActivity, so the pager must
     * be hosted in that activity or a click throws ClassCastException.
     */
    private Context context;
    /**
     * Each bindPage call reassigns these view fields, so they always point at the page bound most
     * recently; each page's own views keep the text, visibility and listeners set on them.
     */
    private RelativeLayout headerLayout;
    private ImageView topImage;
    private TextView topTitleText;
    private TextView topDescText;
    private Button topButton;
    private TextView listNameText;
    private RecyclerView recyclerView;
    private SDMProspectWhyMazdaListAdapter whyMazdaAdapter;
    private LinearLayout bottomLayout;
    private TextView bottomDescText;
    private Button bottomButton;

    /**
     * Owned by the adapter: setCategories replaces its contents instead of keeping the caller's
     * list, and getCount is its size.
     */
    private List<SDMProspectFeatureCategoryModel> categories;
    /**
     * Used only to pick the tracking source in getSourceName.
     */
    private boolean whyMazdaMode;

    public SDMProspectWhyMazdaPagerAdapter() {
        categories = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    // forces every page to be rebuilt when the data set changes
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uppercased with the device's default locale.
        return categories.get(position).getCategoryName().toUpperCase();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Taken from the current container so the inflater, Glide and the click handlers below use
        // it.
        context = container.getContext();
        // Inflated with attachToRoot false so the view can be added explicitly below and returned
        // as the page key.
        View pageView = LayoutInflater.from(context).inflate(R.layout.ui_prospect_whymazda_pager, container, false);
        pageView.setTag(position);

        bindPage(pageView, position);

        container.addView(pageView);
        // The view itself is the page key, which is why isViewFromObject compares by identity and
        // destroyItem casts the key back to a View.
        return pageView;
    }

    private void bindPage(View rootView, int position) {
        headerLayout = rootView.findViewById(R.id.id_prospect_header_layout);
        topImage = rootView.findViewById(R.id.id_category_top_image);
        topTitleText = rootView.findViewById(R.id.id_category_top_title_text);
        topDescText = rootView.findViewById(R.id.id_category_top_desc_text);
        topButton = rootView.findViewById(R.id.id_category_top_button);
        listNameText = rootView.findViewById(R.id.id_category_list_name_text);
        recyclerView = rootView.findViewById(R.id.id_prospect_whymazda_recycler_view);

        // Each page gets its own layout manager and list adapter, since a layout manager cannot
        // serve two RecyclerViews.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        whyMazdaAdapter = new SDMProspectWhyMazdaListAdapter(context);
        recyclerView.setAdapter(whyMazdaAdapter);

        bottomLayout = rootView.findViewById(R.id.id_category_bottom_layout);
        bottomDescText = rootView.findViewById(R.id.id_category_bottom_desc_text);
        bottomButton = rootView.findViewById(R.id.id_category_bottom_button);

        // If this entry is null, nothing is bound and the page keeps its layout defaults.
        SDMProspectFeatureCategoryModel categoryModel = categories.get(position);

        if (categoryModel != null) {
            // Without a recommend model, the header and the list title both collapse with GONE.
            // With one, an empty title, description or button uses INVISIBLE, so the header keeps
            // its layout space.
            if (categoryModel.getCategoryRecommendModel() != null) {
                headerLayout.setVisibility(View.VISIBLE);

                final SDMProspectFeatureContentModel categoryRecommendModel = categoryModel.getCategoryRecommendModel();

                if (!TextUtils.isEmpty(categoryRecommendModel.getTitle())) {
                    topTitleText.setVisibility(View.VISIBLE);
                    topTitleText.setText(categoryRecommendModel.getTitle());
                } else {
                    topTitleText.setVisibility(View.INVISIBLE);
                }

                if (!TextUtils.isEmpty(categoryRecommendModel.getDescription())) {
                    topDescText.setVisibility(View.VISIBLE);
                    topDescText.setText(categoryRecommendModel.getDescription());
                } else {
                    topDescText.setVisibility(View.INVISIBLE);
                }

                // There is no else branch: with an empty URL the ImageView keeps what the layout
                // gives it. With a URL, the placeholder shows until Glide finishes loading.
                if (!TextUtils.isEmpty(categoryRecommendModel.getImage())) {
                    Glide.with(context).load(categoryRecommendModel.getImage())
                        .apply(new com.bumptech.glide.request.RequestOptions()
                            .placeholder(R.drawable.ic_prospect_default))
                        .into(topImage);
                }

                if (!TextUtils.isEmpty(categoryRecommendModel.getButton())) {
                    topButton.setVisibility(View.VISIBLE);
                    topButton.setText(categoryRecommendModel.getButton());
                    // throttleFirst passes the first click in each one-second window and drops the
                    // rest, so taps at 0.2 s and 0.7 s open the page once. The description serves
                    // as both page title and tracking label.
                    RxView.clicks(topButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(event -> {
                        if (((SDMProspectHomeActivity) context).validateLink(categoryRecommendModel.getUrl(), categoryRecommendModel.getDescription())) {
                            ConductorUtils.sendEventWithParams("prospect_website", TrackingParams.buildMenuParams(getSourceName(), categoryModel.getCategoryName(), categoryRecommendModel.getDescription(), categoryRecommendModel.getUrl()));
                            ((SDMProspectHomeActivity) context).openWebPage(categoryRecommendModel.getDescription(), categoryRecommendModel.getUrl(), false, false);
                        }
                    });
                } else {
                    topButton.setVisibility(View.INVISIBLE);
                }

                // The list title can only appear when a header exists; the else branch below hides
                // it too.
                if (!TextUtils.isEmpty(categoryModel.getCategoryListName())) {
                    listNameText.setVisibility(View.VISIBLE);
                    listNameText.setText(categoryModel.getCategoryListName());
                } else {
                    listNameText.setVisibility(View.GONE);
                }
            } else {
                headerLayout.setVisibility(View.GONE);
                listNameText.setVisibility(View.GONE);
            }

            if (categoryModel.getCategoryContents() != null) {
                // Keeps an item unless it is recommended and also has an image. A recommended item
                // with an image is dropped, one without an image is kept, and every
                // non-recommended item is kept.
                List<SDMProspectFeatureContentModel> list = new ArrayList<>();
                for (SDMProspectFeatureContentModel model : categoryModel.getCategoryContents()) {
                    if (!model.isRecommended() || TextUtils.isEmpty(model.getImage())) {
                        list.add(model);
                    }
                }
                whyMazdaAdapter.setItems(list);
                // pos indexes the filtered list, not getCategoryContents, so the lookup must use
                // the same list that was passed to setItems.
                whyMazdaAdapter.setOnItemClickListener(pos -> {
                    final SDMProspectFeatureContentModel contentModel = list.get(pos);
                    if (((SDMProspectHomeActivity) context).validateLink(contentModel.getUrl(), contentModel.getTitle())) {
                        ConductorUtils.sendEventWithParams("prospect_website", TrackingParams.buildMenuParams(getSourceName(), categoryModel.getCategoryName(), contentModel.getTitle(), contentModel.getUrl()));
                        ((SDMProspectHomeActivity) context).openWebPage(contentModel.getTitle(), contentModel.getUrl(), false, false);
                    }
                });
            }

            // The bottom area shows only when a bottom model exists and its button text is
            // non-empty; a description alone does not show it.
            if (categoryModel.getCategoryBottom() == null || TextUtils.isEmpty(categoryModel.getCategoryBottom().getCategoryButton())) {
                bottomLayout.setVisibility(View.GONE);
            } else {
                bottomLayout.setVisibility(View.VISIBLE);
                final SDMProspectCategoryButtonModel categoryButtonModel = categoryModel.getCategoryBottom();
                if (!TextUtils.isEmpty(categoryButtonModel.getCategoryDesc())) {
                    bottomDescText.setVisibility(View.VISIBLE);
                    bottomDescText.setText(categoryButtonModel.getCategoryDesc());
                } else {
                    bottomDescText.setVisibility(View.GONE);
                }

                bottomButton.setText(categoryButtonModel.getCategoryButton());
                // Same one-second throttle as the top button. The button text serves as both page
                // title and tracking label.
                RxView.clicks(bottomButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe( event -> {
                    if (((SDMProspectHomeActivity) context).validateLink(categoryButtonModel.getCategoryUrl(), categoryButtonModel.getCategoryButton())) {
                        ConductorUtils.sendEventWithParams("prospect_website", TrackingParams.buildMenuParams(getSourceName(), categoryModel.getCategoryName(), categoryButtonModel.getCategoryButton(), categoryButtonModel.getCategoryUrl()));
                        ((SDMProspectHomeActivity) context).openWebPage(categoryButtonModel.getCategoryButton(), categoryButtonModel.getCategoryUrl(), false, false);
                    }
                });
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * A null list leaves the pager with no pages. notifyDataSetChanged, combined with
     * POSITION_NONE, makes the pager rebuild every page.
     */
    public void setCategories(List<SDMProspectFeatureCategoryModel> categories, boolean whyMazda) {
        this.whyMazdaMode = whyMazda;
        this.categories.clear();
        if (categories != null) {
            this.categories.addAll(categories);
        }

        notifyDataSetChanged();
    }

    private String getSourceName() {
        // Tracking source reported with every link event from these pages.
        return whyMazdaMode ? "why_mazda" : "shop";
    }
}
