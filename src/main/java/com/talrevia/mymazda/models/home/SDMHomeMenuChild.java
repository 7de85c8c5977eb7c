package com.talrevia.mymazda.models.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.talrevia.mymazda.models.junction.SDMQuickLinkPropertyCategory;

import java.io.Serializable;

/**
 * Model class with data for a child row in the Home Menu's Expandable List View
 */
public class SDMHomeMenuChild implements Serializable, Parcelable {

    public static final Creator<SDMHomeMenuChild> CREATOR = new Creator<SDMHomeMenuChild>() {
        @Override
        public SDMHomeMenuChild createFromParcel(Parcel in) {
            return new SDMHomeMenuChild(in);
        }

        @Override
        public SDMHomeMenuChild[] newArray(int size) {
            return new SDMHomeMenuChild[size];
        }
    };

    /**
     * Title for the menu item for this row
     */
    private String title;
    /**
     * This will help to take action on item from UI part
     */
    private boolean isSelected;
    //for partner app link
    private SDMQuickLinkPropertyCategory deepLink;

    /**
     * Read order must match writeToParcel: title first, then isSelected as a byte where any
     * non-zero value means true.
     */
    private SDMHomeMenuChild(Parcel in) {
        title = in.readString();
        isSelected = in.readByte() != 0;
    }

    /**
     * Partner-app row. It starts unselected and carries the deep link used for its action.
     */
    public SDMHomeMenuChild(String title, SDMQuickLinkPropertyCategory deepLink) {
        this.title = title;
        this.isSelected = false;
        this.deepLink = deepLink;
    }

    /**
     * Plain menu row; deepLink stays null.
     */
    public SDMHomeMenuChild(String title, boolean isSelected) {
        this.title = title;
        this.isSelected = isSelected;
    }

    /**
     * No file descriptors are written, so 0 is returned.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public SDMQuickLinkPropertyCategory getDeepLink() {
        return deepLink;
    }

    /**
     * Get menu item's title for this row
     *
     * @return Menu item's title
     */
    public String getTitle() {
        return title;
    }

    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Set deep link object
     *
     * @param deepLink
     */
    public void setDeepLink(SDMQuickLinkPropertyCategory deepLink) {
        this.deepLink = deepLink;
    }

    /**
     * Set whether menu item is selected or not for this row
     *
     * @param selected Menu item's selection state.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sets the title of the Menu item for this row.
     *
     * @param title Menu item's title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Writes only title and isSelected. Keep this in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeByte((byte) (isSelected ? 1 : 0));
    }
}
