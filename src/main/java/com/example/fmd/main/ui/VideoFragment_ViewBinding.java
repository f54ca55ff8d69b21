/*
 * Wires VideoFragment's views from a root view: each required id is looked up and cast into a
 * field of the fragment, and the clickable ones get a debounced listener that forwards to
 * onViewClicked. The extra View fields keep those clickable views in this object, so unbind can
 * still detach their listeners after the fragment's own fields are nulled. The constructor must
 * run before unbind, and unbind may run only once.
 */
package com.example.fmd.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the views of VideoFragment and routes the five clickable ids of its @OnClick to
 * onViewClicked; unbind() reverses every assignment made here.
 */
public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled first in unbind, so it doubles as the flag that shows the
   * bindings were already cleared.
   */
  private VideoFragment target;

  /**
   * A second reference to the same view as target.rlVideoTop, kept here because unbind nulls the
   * fragment field before it removes the listener.
   */
  private View rlVideoTopView;

  private View ivMessageView;

  private View ivSearchView;

  private View tvTitleView;

  private View spaceView;

  public VideoFragment_ViewBinding(final VideoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from source; the description string only
    // serves to name the field and method in that error.
    view = Utils.findRequiredView(source, R.id.rl_video_top, "field 'rlVideoTop' and method 'onViewClicked'");
    target.rlVideoTop = Utils.castView(view, R.id.rl_video_top, "field 'rlVideoTop'", RelativeLayout.class);
    rlVideoTopView = view;
    // Each view gets its own listener instance, but all of them call the same onViewClicked, which
    // must tell the views apart by the View it is passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // These two views get no listener, so unbind only has to null their fields.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClicked'");
    target.ivSearch = Utils.castView(view, R.id.iv_search, "field 'ivSearch'", ImageView.class);
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    tvTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.space, "field 'space' and method 'onViewClicked'");
    // space is kept as a plain View, so no cast is needed here.
    target.space = view;
    spaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment target = this.target;
    // A second call fails here, before it could call setOnClickListener on views that were already
    // nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlVideoTop = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.ivMessage = null;
    target.ivSearch = null;
    target.tvTitle = null;
    target.space = null;

    // Removing each listener stops the views from holding anonymous listeners that capture the
    // fragment after it has let go of its views.
    rlVideoTopView.setOnClickListener(null);
    rlVideoTopView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
    tvTitleView.setOnClickListener(null);
    tvTitleView = null;
    spaceView.setOnClickListener(null);
    spaceView = null;
  }
}
