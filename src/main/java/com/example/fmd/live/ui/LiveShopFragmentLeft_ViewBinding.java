/*
 * Connects LiveShopFragmentLeft's list, refresh layout and empty-state text from the given root
 * view to its fields, and clears them again in unbind. Each lookup throws if the id is missing
 * from the layout or the view has a different type.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class LiveShopFragmentLeft_ViewBinding implements Unbinder {
  private LiveShopFragmentLeft target;

  public LiveShopFragmentLeft_ViewBinding(LiveShopFragmentLeft target, View source) {
    this.target = target;

    target.rclProductList = Utils.findRequiredViewAsType(source, R.id.rcl_product_list, "field 'rclProductList'", RecyclerView.class);
    target.swipeRefreshLayoutList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'", SwipeRefreshLayout.class);
    target.noDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'noDate'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveShopFragmentLeft target = this.target;
    // Unbinding twice throws rather than clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclProductList = null;
    target.swipeRefreshLayoutList = null;
    target.noDate = null;
  }
}
