/*
 * Callback a CustomDialog user supplies to learn which row position was tapped.
 */
package com.example.fmd.shop;

public interface DialogListener {
    void onItemClick(int position);
}
