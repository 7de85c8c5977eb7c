/*
 * Holds one day's opening-hours entry (day, start time, end time and a type string) and moves it
 * between Android components as a Parcel or by Java serialization. The private Parcel constructor
 * and writeToParcel handle the same four strings in the same order, and CREATOR rebuilds instances
 * from that stream. getOpeningHours and getDayOfWeek turn null fields into empty strings, so
 * display code always gets text.
 */
package com.talrevia.mymazda.models.cv.map;

import android.os.Parcel;
import android.os.Parcelable;

import app.util.AppUtils;
import app.util.DateFormatUtils;

import java.io.Serializable;

public class SDMOpeningHours implements Serializable, Parcelable {
    private String dayOfWeek;
    private String from;
    private String to;
    private String type;

    public SDMOpeningHours() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; reordering either side
     * would put values into the wrong fields.
     */
    private SDMOpeningHours(Parcel in) {
        dayOfWeek = in.readString();
        from = in.readString();
        to = in.readString();
        type = in.readString();
    }

    public static final Creator<SDMOpeningHours> CREATOR = new Creator<SDMOpeningHours>() {
        @Override
        public SDMOpeningHours createFromParcel(Parcel in) {
            return new SDMOpeningHours(in);
        }

        @Override
        public SDMOpeningHours[] newArray(int size) {
            return new SDMOpeningHours[size];
        }
    };

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getOpeningHours(){
        // Each null end is passed to the time formatter as an empty string, and the two formatted
        // results are joined as "start - end".
        return AppUtils.formatString("%s - %s",
                DateFormatUtils.formatTimeToMapRange(from == null ? "" : from),
                DateFormatUtils.formatTimeToMapRange(to == null ? "" : to));
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getType() {
        return type;
    }

    public String getDayOfWeek() {
        return dayOfWeek == null ? "" : dayOfWeek;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor.
        dest.writeString(dayOfWeek);
        dest.writeString(from);
        dest.writeString(to);
        dest.writeString(type);
    }
}
