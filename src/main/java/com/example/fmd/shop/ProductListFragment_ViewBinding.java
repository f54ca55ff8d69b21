/*
 * Butter Knife binding for ProductListFragment. The constructor finds three views by id in the
 * inflated source and stores them in the fragment's fields. Each lookup fails if the id is absent
 * or has a different view type. unbind clears those fields and may be called only once per
 * binding.
 */
package com.example.fmd.shop;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class ProductListFragment_ViewBinding implements Unbinder {
  private ProductListFragment target;

  @UiThread
  public ProductListFragment_ViewBinding(ProductListFragment target, View source) {
    this.target = target;

    // The description string appears in the exception Butter Knife throws when the view is missing
    // or has the wrong type.
    target.rclProductList = Utils.findRequiredViewAsType(source, R.id.rcl_product_list, "field 'rclProductList'", RecyclerView.class);
    target.noDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'noDate'", TextView.class);
    target.swipeRefreshLayoutList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductListFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rclProductList = null;
    target.noDate = null;
    target.swipeRefreshLayoutList = null;
  }
}
