/*
 * Holds one maintenance interval label and five lists of schedule items, grouped as inspect,
 * lubricate, clean, replace and tighten. All five lists use SDMScheduleReplaceElement. An instance
 * can travel through Java serialization or through an Android Parcel. On the Parcel path,
 * writeToParcel writes the label and then the lists in a fixed order, and the private constructor
 * reads them back in that same order. Setters and getters hand over the list references directly
 * and make no copies.
 */
package com.talrevia.mymazda.models.schedule;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SDMScheduleInterval implements Serializable, Parcelable {
    private String interval;
    private List<SDMScheduleReplaceElement> listOfInspectElement;
    private List<SDMScheduleReplaceElement> listOfLubricateElement;
    private List<SDMScheduleReplaceElement> listOfCleanElement;
    private List<SDMScheduleReplaceElement> listOfReplaceElement;
    private List<SDMScheduleReplaceElement> listOfTightenElement;

    /**
     * Android calls this factory to rebuild instances from a Parcel. createFromParcel hands the
     * Parcel to the private constructor, and newArray only allocates an empty typed array.
     */
    public static final Creator<SDMScheduleInterval> CREATOR = new Creator<SDMScheduleInterval>() {
        @Override
        public SDMScheduleInterval createFromParcel(Parcel in) {
            return new SDMScheduleInterval(in);
        }

        @Override
        public SDMScheduleInterval[] newArray(int size) {
            return new SDMScheduleInterval[size];
        }
    };

    public String getInterval() {
        return interval;
    }

    public List<SDMScheduleReplaceElement> getListOfCleanElement() {
        return listOfCleanElement;
    }

    public List<SDMScheduleReplaceElement> getListOfInspectElement() {
        return listOfInspectElement;
    }

    public List<SDMScheduleReplaceElement> getListOfLubricateElement() {
        return listOfLubricateElement;
    }

    public List<SDMScheduleReplaceElement> getListOfReplaceElement() {
        return listOfReplaceElement;
    }

    public List<SDMScheduleReplaceElement> getListOfTightenElement() {
        return listOfTightenElement;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public void setListOfCleanElement(List<SDMScheduleReplaceElement> listOfCleanElement) {
        this.listOfCleanElement = listOfCleanElement;
    }

    public void setListOfInspectElement(List<SDMScheduleReplaceElement> listOfInspectElement) {
        this.listOfInspectElement = listOfInspectElement;
    }

    public void setListOfLubricateElement(List<SDMScheduleReplaceElement> listOfLubricateElement) {
        this.listOfLubricateElement = listOfLubricateElement;
    }

    public void setListOfReplaceElement(List<SDMScheduleReplaceElement> listOfReplaceElement) {
        this.listOfReplaceElement = listOfReplaceElement;
    }

    public void setListOfTightenElement(List<SDMScheduleReplaceElement> listOfTightenElement) {
        this.listOfTightenElement = listOfTightenElement;
    }

    /**
     * Leaves the label and all five lists null until the setters run. It is the only public way to
     * create an instance.
     */
    public SDMScheduleInterval(){

    }

    /**
     * The read order must match writeToParcel exactly: label, inspect, lubricate, replace,
     * tighten, clean. The clean list comes last even though it is declared third, so changing the
     * order on one side only would move items into the wrong list. Each list is created before
     * readList because readList adds items into the list it is given. The element class loader
     * lets the items, which are Serializable rather than Parcelable, be resolved.
     */
    private SDMScheduleInterval(Parcel in) {
        interval = in.readString();

        listOfInspectElement = new ArrayList<SDMScheduleReplaceElement>();
        in.readList(listOfInspectElement,SDMScheduleReplaceElement.class.getClassLoader());

        listOfLubricateElement = new ArrayList<SDMScheduleReplaceElement>();
        in.readList(listOfLubricateElement,SDMScheduleReplaceElement.class.getClassLoader());

        listOfReplaceElement = new ArrayList<SDMScheduleReplaceElement>();
        in.readList(listOfReplaceElement,SDMScheduleReplaceElement.class.getClassLoader());

        listOfTightenElement = new ArrayList<SDMScheduleReplaceElement>();
        in.readList(listOfTightenElement,SDMScheduleReplaceElement.class.getClassLoader());

        listOfCleanElement = new ArrayList<SDMScheduleReplaceElement>();
        in.readList(listOfCleanElement,SDMScheduleReplaceElement.class.getClassLoader());
    }

    /**
     * The order here is the contract that the Parcel constructor relies on. A null list is written
     * as a length marker with no items, so after a round trip it comes back as an empty ArrayList
     * rather than null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(interval);
        parcel.writeList(listOfInspectElement);
        parcel.writeList(listOfLubricateElement);
        parcel.writeList(listOfReplaceElement);
        parcel.writeList(listOfTightenElement);
        parcel.writeList(listOfCleanElement);
    }

    /**
     * Returns 0 because the parcelled contents are only a string and lists, with no file
     * descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
