package com.contrarywind.interfaces;

/**
 * Stand-in for the Android-PickerView item interface (no version served): the text a picker shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
