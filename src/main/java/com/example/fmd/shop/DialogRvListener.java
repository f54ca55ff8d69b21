/*
 * Callback through which DialogAdapter reports a tapped row position to CustomDialog.
 */
package com.example.fmd.shop;

public interface DialogRvListener {
    void onItemClick(int position);
}
