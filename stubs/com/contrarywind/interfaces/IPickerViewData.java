package com.contrarywind.interfaces;

/**
 * Stand-in for Android-PickerView (not served): an item that gives the text a wheel shows.
 */
public interface IPickerViewData {
    String getPickerViewText();
}
