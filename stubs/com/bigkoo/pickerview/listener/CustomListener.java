package com.bigkoo.pickerview.listener;

import android.view.View;

/** Stand-in for Android-PickerView (not served): wires the app's own picker layout. */
public interface CustomListener {
    void customLayout(View v);
}
