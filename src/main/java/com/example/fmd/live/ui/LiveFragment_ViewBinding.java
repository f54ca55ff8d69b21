/*
 * Binds LiveFragment's view fields to views in the inflated layout by ID, and wires the search box
 * and message icon to onViewClicked through debouncing click listeners. The constructor fills
 * every field. unbind clears them together with the two click listeners and can run only once per
 * binding.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.example.fmd.widget.StatusBarHeightView;

public class LiveFragment_ViewBinding implements Unbinder {
  private LiveFragment target;

  /**
   * The two clickable views are kept so unbind can detach their listeners.
   */
  private View view7f080188;

  private View view7f08027c;

  @UiThread
  public LiveFragment_ViewBinding(final LiveFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if source has no view with that ID or the view is not of the
    // given class. The string names the field in that error.
    target.noDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'noDate'", TextView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    view7f080188 = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    view7f08027c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.ivSearch = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    target.rlClassTop = Utils.findRequiredViewAsType(source, R.id.rl_class_top, "field 'rlClassTop'", LinearLayout.class);
    target.bar = Utils.findRequiredViewAsType(source, R.id.bar, "field 'bar'", StatusBarHeightView.class);
    target.liveRecl = Utils.findRequiredViewAsType(source, R.id.live_recl, "field 'liveRecl'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveFragment target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to its views. This is why the fragment's
    // handler checks tvAnnouncement for null before using it.
    target.noDate = null;
    target.imgBg = null;
    target.tvAnnouncement = null;
    target.scrollView = null;
    target.bg = null;
    target.ivMessage = null;
    target.rlSearch = null;
    target.ivSearch = null;
    target.rlClassTop = null;
    target.bar = null;
    target.liveRecl = null;
    target.mSwipeRefreshLayout = null;

    view7f080188.setOnClickListener(null);
    view7f080188 = null;
    view7f08027c.setOnClickListener(null);
    view7f08027c = null;
  }
}
