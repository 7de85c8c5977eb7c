/*
 * Pages home-screen notifications in a ViewPager, one page per item of mixed type: inbox messages,
 * conductor messages, recall details and charge sessions. instantiateItem inflates a page,
 * captures the container's context for string lookups and binds the page by item type, choosing
 * its left icon, title, right image and caps. The page view itself is the pager's key, matched by
 * identity in isViewFromObject. Tapping a page reports its position to the ItemClickListener, and
 * tapping its right image reports it to the RightImageClickListener. Both listeners are optional.
 */
package com.talrevia.mymazda.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import app.address.FeatureFlags;

import com.talrevia.mymazda.R;
import com.talrevia.mymazda.components.SDMImageTextImageView;
import com.talrevia.mymazda.constants.SDMConductorNativeType;
import com.talrevia.mymazda.models.cv.inbox.SDMInboxInfo;
import com.talrevia.mymazda.models.googleplace.SDMCPChargeSession;
import com.talrevia.mymazda.models.recall.SDMRecallDetail;
import com.teltara.conductorsdk.Message2;

import java.util.ArrayList;
import java.util.List;

public class HomeNotificationAdapter extends PagerAdapter implements View.OnClickListener {

    private ItemClickListener itemClickListener;
    private RightImageClickListener rightImageClickListener;
    /**
     * Reassigned on each bind, so these fields hold only the views of the most recently
     * instantiated page. Each page's listeners use its own position and do not read these fields
     * later.
     */
    private SDMImageTextImageView notificationView;
    private ImageView rightImageView;
    private List<Object> items = new ArrayList<>();
    private Context context;

    public HomeNotificationAdapter() {
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setRightImageClickListener(RightImageClickListener rightImageClickListener) {
        this.rightImageClickListener = rightImageClickListener;
    }

    /**
     * A null list becomes an empty one, and a non-null list is kept as given, not copied.
     */
    public void setItems(List<Object> items) {
        this.items = new ArrayList<>();
        if (items != null) {
            this.items = items;
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Captured before binding because bindNotificationView reads its strings from this
        // context.
        context = container.getContext();
        final View view = LayoutInflater.from(container.getContext()).inflate(R.layout.ui_cv_home_notification_item, container, false);
        bindNotificationView(view, position);
        container.addView(view);

        return view;
    }

    private void bindNotificationView(View view, int position) {
        notificationView = view.findViewById(R.id.id_notification_view);
        rightImageView = view.findViewById(R.id.id_notification_right_image);

        // The last page hides its right image, and every other page shows it. With 3 items, only
        // position 2 hides it.
        if (position == items.size() - 1) {
            rightImageView.setVisibility(View.GONE);
        } else {
            rightImageView.setVisibility(View.VISIBLE);
        }

        // Defaults set before the type checks. A type branch overrides them, and an item of any
        // other type keeps the warning and delete images.
        notificationView.setLeftImage(R.mipmap.ic_home_warning);
        notificationView.setRightImage(R.mipmap.btn_home_push_delete);

        Object object = getItem(position);
        if (object instanceof SDMInboxInfo) {
            SDMInboxInfo inboxInfo = (SDMInboxInfo) object;
            if (!TextUtils.isEmpty(inboxInfo.getMessageTitle())) {
                // Only the first line of a multi-line title is shown, so a title with two lines
                // displays just the first.
                String[] titleList = inboxInfo.getMessageTitle().split("\\n");
                notificationView.setTitleStyle(titleList[0], 0.0F, 0);
            } else {
                notificationView.setTitleStyle("", 0.0F, 0);
            }

            // Action type "029" picks the battery alert icon and "030" the battery praise icon.
            // Any other value, or null, keeps the warning icon.
            if (inboxInfo.getActionType() != null && inboxInfo.getActionType().equals("029")) {
                notificationView.setLeftImage(R.mipmap.ic_home_battery_alert);
            } else if (inboxInfo.getActionType() != null && inboxInfo.getActionType().equals("030")) {
                notificationView.setLeftImage(R.mipmap.ic_home_battery_praise);
            }

            notificationView.setTitleAllCaps(true);
        } else if (object instanceof Message2) {
            Message2 message2 = (Message2) object;

            // getNativeType is compared with equals, so it must be non-null. Depending on the
            // feature flag, a recall message shows either its own title with no right image or a
            // fixed recall title with the delete image.
            if (message2.getNativeType().equals(SDMConductorNativeType.Conductor_Native_Recall.nativeType())) {
                notificationView.setTitleAllCaps(true);
                notificationView.setLeftImage(R.mipmap.ic_home_warning);
                if (FeatureFlags.isRecallTitleFromMessage()) {
                    notificationView.setTitleStyle(message2.getTitle(), 0.0F, 0);
                    notificationView.setRightImage(0);

                } else {
                    notificationView.setTitleStyle(context.getString(R.string.app_home_crm_til_recall_alert), 0.0F, 0);
                    notificationView.setRightImage(R.mipmap.btn_home_push_delete);
                }

            } else {
                // Any conductor message that is not a recall gets the battery praise icon, its own
                // title and the delete image.
                notificationView.setTitleAllCaps(true);
                notificationView.setLeftImage(R.mipmap.ic_home_battery_praise);
                notificationView.setTitleStyle(message2.getTitle(), 0.0F, 0);
                notificationView.setRightImage(R.mipmap.btn_home_push_delete);
            }
        } else if (object instanceof SDMRecallDetail) {
            notificationView.setLeftImage(R.mipmap.ic_home_recall_noti);
            notificationView.setTitleStyle(context.getString(R.string.app_home_crm_til_recall_alert), 0.0F, 0);
            notificationView.setRightImage(0);
            notificationView.setTitleAllCaps(false);
        } else if (object instanceof SDMCPChargeSession) {
            notificationView.setLeftImage(R.mipmap.ic_home_alert_cp_charging);
            notificationView.setTitleStyle(context.getString(R.string.app_home_cv_cp_lab_charing_alert), 0.0F, 0);
            notificationView.setRightImage(0);
            notificationView.setTitleAllCaps(true);
        }

        // Every page, whatever its type, gets the same view-details subtitle.
        notificationView.setSubTitleStyle(context.getString(R.string.app_vehicle_status_btn_view_details), 0.0F, 0);

        // onClick reads this position tag back, so it must stay an Integer.
        notificationView.setTag(position);
        notificationView.setOnClickListener(this);
        notificationView.setRightImageClickListener(imageView -> {
            if (rightImageClickListener != null) {
                rightImageClickListener.onRightImageClick(position);
            }
        });
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    // Pages are always rebuilt when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";
    }

    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public void onClick(View v) {
        // Relies on the tag set in bindNotificationView. A view without an Integer tag would throw
        // here.
        final int position = (int) v.getTag();
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position);
        }
    }

    public interface ItemClickListener {
        void onItemClick(int position);
    }

    public interface RightImageClickListener {
        void onRightImageClick(int position);
    }
}
