package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView wheelview's IPickerViewData: an item that supplies its own
 * wheel text.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
