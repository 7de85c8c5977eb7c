/*
 * Builds one ViewPager page per feature category and fills it from that category's first content
 * item. setCategories replaces the list and calls notifyDataSetChanged. Because getItemPosition
 * answers POSITION_NONE, the pager then destroys and re-instantiates every page. Each page's
 * button and view-all area use RxView click streams throttled to one event per second. The button
 * asks the hosting SDMProspectHomeActivity to validate and open the item's URL, and view-all
 * starts SDMProspectHomeListActivity with the whole category as an extra.
 */
package com.talrevia.mymazda.adapters.prospect;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.util.ConductorUtils;
import app.util.TrackingParams;
import com.jakewharton.rxbinding2.view.RxView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.talrevia.mymazda.R;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeActivity;
import com.talrevia.mymazda.activities.prospect.SDMProspectHomeListActivity;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureCategoryModel;
import com.talrevia.mymazda.models.prospect.SDMProspectFeatureContentModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ProspectHomePagerAdapter extends PagerAdapter {

    /**
     * An owned copy that setCategories clears and refills instead of keeping the caller's list, so
     * later changes to that list reach the pager only through another setCategories call.
     */
    private List<SDMProspectFeatureCategoryModel> categories = new ArrayList<>();
    /**
     * Taken from the container on each instantiateItem; the button handler casts it to
     * SDMProspectHomeActivity, so the pager must be shown inside that activity.
     */
    private Context context;

    // Category Views
    private RelativeLayout nameLayout;
    /**
     * These fields hold the views of the page bound most recently; each bindCategoryView reassigns
     * all of them, so they refer to one page at a time.
     */
    private TextView categoryNameText;
    private LinearLayout viewAllLayout;
    private ImageView homeImage;
    private TextView categoryTitleText;
    private TextView categoryDescText;
    private Button categoryButton;

    public ProspectHomePagerAdapter() {
    }

    @Override
    public int getCount() {
        return categories.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are keyed by the inflated View itself, which instantiateItem returns as the page
        // object.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // These pages have no titles; every position gets an empty string.
        return "";
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        context = container.getContext();
        // Inflated with attachToRoot false and then added explicitly, so the same View can be
        // returned as the page key.
        View itemView = LayoutInflater.from(context).inflate(R.layout.ui_prospect_home_item, container, false);
        bindCategoryView(itemView, position);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as gone, so after notifyDataSetChanged the pager rebuilds all
        // pages from the new list instead of keeping old bindings.
        return POSITION_NONE;
    }

    public void setCategories(List<SDMProspectFeatureCategoryModel> categories) {
        this.categories.clear();
        // A null list leaves the pager with a count of 0.
        if (categories != null) {
            this.categories.addAll(categories);
        }
        notifyDataSetChanged();
    }

    public SDMProspectFeatureCategoryModel getCategory(int position) {
        // Throws IndexOutOfBoundsException for a position outside 0..getCount()-1.
        return categories.get(position);
    }

    private void bindCategoryView(View itemView, int position) {
        nameLayout = itemView.findViewById(R.id.id_prospect_category_name_layout);
        categoryNameText = itemView.findViewById(R.id.id_prospect_category_name_text);
        viewAllLayout = itemView.findViewById(R.id.id_prospect_category_view_all_layout);
        homeImage = itemView.findViewById(R.id.id_prospect_home_image);
        categoryTitleText = itemView.findViewById(R.id.id_prospect_category_title_text);
        categoryDescText = itemView.findViewById(R.id.id_prospect_category_desc_text);
        categoryButton = itemView.findViewById(R.id.id_prospect_category_button);

        SDMProspectFeatureCategoryModel model = getCategory(position);
        // Recommended categories hide the whole name row; otherwise the name text appears only
        // when it is non-empty.
        if (model.isRecommended()) {
            nameLayout.setVisibility(View.GONE);
        } else {
            nameLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(model.getCategoryName())) {
                categoryNameText.setText(model.getCategoryName());
                categoryNameText.setVisibility(View.VISIBLE);
            } else {
                categoryNameText.setVisibility(View.GONE);
            }
        }

        // Only the first content item is shown on the page; with no contents the image, texts and
        // button keep their layout defaults and no button listener is attached.
        if (model.getCategoryContents() != null && model.getCategoryContents().size() > 0) {
            SDMProspectFeatureContentModel item = model.getCategoryContents().get(0);
            if (!TextUtils.isEmpty(item.getImage())) {
                // Full images are fitted whole and others are cropped to fill the view; the
                // placeholder shows while loading, and an empty image URL loads nothing.
                homeImage.setScaleType(item.isFullImage() ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
                Glide.with(context).load(item.getImage())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_prospect_default))
                        .into(homeImage);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                categoryTitleText.setVisibility(View.VISIBLE);
                categoryTitleText.setText(item.getTitle());
            } else {
                categoryTitleText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getDescription())) {
                categoryDescText.setVisibility(View.VISIBLE);
                categoryDescText.setText(item.getDescription());
            } else {
                categoryDescText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getButton())) {
                categoryButton.setVisibility(View.VISIBLE);
                categoryButton.setText(item.getButton());
            } else {
                categoryButton.setVisibility(View.GONE);
            }
            // throttleFirst passes the first tap and drops further taps within one second, so a
            // quick double tap opens one page; the subscription is not kept.
            RxView.clicks(categoryButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                // The link is tracked and opened only when the activity's validateLink accepts the
                // URL and description.
                if (((SDMProspectHomeActivity) context).validateLink(item.getUrl(), item.getDescription())) {
                    ConductorUtils.sendEventWithParams("prospect_website",
                            TrackingParams.buildMenuParams("home", model.getCategoryName(), item.getDescription(), item.getUrl()));
                    ((SDMProspectHomeActivity) context).openWebPage(item.getDescription(), item.getUrl(), false, false);
                }
            });
        }

        // View all appears only with two or more items: with 3 items the page shows item 0 and
        // view-all opens the full list of 3, while with 1 item it is hidden.
        if (model.getCategoryContents() != null && model.getCategoryContents().size() > 1) {
            viewAllLayout.setVisibility(View.VISIBLE);
            RxView.clicks(viewAllLayout).throttleFirst(1L, TimeUnit.SECONDS).subscribe(o -> {
                ConductorUtils.sendEventWithParams("prospect_home_view_all",
                        TrackingParams.buildTitleOnlyParams(model.getCategoryName()));
                Intent intent = new Intent(context, SDMProspectHomeListActivity.class);
                // The whole category model goes into the Intent, so it must be a type that
                // putExtra accepts, such as Serializable or Parcelable.
                intent.putExtra("featureModel", model);
                context.startActivity(intent);
            });
        } else {
            viewAllLayout.setVisibility(View.GONE);
        }

    }

}
