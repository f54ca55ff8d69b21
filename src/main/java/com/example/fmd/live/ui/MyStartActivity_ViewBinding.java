/*
 * Connects MyStartActivity's @BindView fields to views by ID and later clears them. Each lookup
 * throws if the view is missing or has another type, so the layout must hold all seven IDs. unbind
 * nulls the fields and the stored target, and a second call throws IllegalStateException.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class MyStartActivity_ViewBinding implements Unbinder {
  private MyStartActivity target;

  public MyStartActivity_ViewBinding(MyStartActivity target) {
    // The one-argument form searches the activity window's decor view, which holds whatever layout
    // the activity has set.
    this(target, target.getWindow().getDecorView());
  }

  public MyStartActivity_ViewBinding(MyStartActivity target, View source) {
    this.target = target;

    // The quoted field name is used only in the exception message when this lookup fails.
    target.noDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'noDate'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", RelativeLayout.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", RelativeLayout.class);
    target.liveRecl = Utils.findRequiredViewAsType(source, R.id.live_recl, "field 'liveRecl'", RecyclerView.class);
    target.swipeRefreshLayoutList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MyStartActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.noDate = null;
    target.tvTitle = null;
    target.returnBtn = null;
    target.tvAction = null;
    target.actionBtn = null;
    target.liveRecl = null;
    target.swipeRefreshLayoutList = null;
  }
}
