/*
 * Binds the views of CrowdFundinDetailActivity's layout to that activity's fields, and sends
 * clicks on five of them to the activity's onViewClicked handlers. The constructor looks up every
 * view under the given root and fails at once when one is missing or has the wrong type. It keeps
 * the clicked views in its own fields so that unbind can detach their listeners later. unbind must
 * run exactly once: afterwards the activity's view fields are null and this binding does nothing,
 * and a second call throws.
 */
package com.example.fmd.shop;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public class CrowdFundinDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets this to null, which is how a repeated unbind is
   * detected.
   */
  private CrowdFundinDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached here; the other ...ClickView fields
   * serve the same purpose.
   */
  private View tvBackClickView;

  private View tvShareClickView;

  private View tvBack1ClickView;

  private View tvShare1ClickView;

  private View floatKefuClickView;

  /**
   * Uses the decor view of the activity's window as the search root, so every id must be reachable
   * from the whole window hierarchy.
   */
  public CrowdFundinDetailActivity_ViewBinding(CrowdFundinDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView or findRequiredViewAsType call throws IllegalStateException naming the
   * field when the id is absent from source, and castView throws when the view is not of the
   * requested class. A layout change that drops or retypes one of these views therefore fails
   * here, not later through a null field.
   */
  public CrowdFundinDetailActivity_ViewBinding(final CrowdFundinDetailActivity target, View source) {
    this.target = target;

    View view;
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    // Clickable views are fetched as plain View and then cast, so one instance serves both the
    // typed field and the listener registration.
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackClickView = view;
    // DebouncingOnClickListener drops rapid repeated clicks before calling doClick, so a burst of
    // taps reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.bannerNum = Utils.findRequiredViewAsType(source, R.id.banner_num, "field 'bannerNum'", TextView.class);
    target.typeVideo = Utils.findRequiredViewAsType(source, R.id.type_video, "field 'typeVideo'", TextView.class);
    target.typeImg = Utils.findRequiredViewAsType(source, R.id.type_img, "field 'typeImg'", TextView.class);
    target.rlType = Utils.findRequiredViewAsType(source, R.id.rl_type, "field 'rlType'", LinearLayout.class);
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.vpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vpContent'", ViewPager.class);
    target.tvCurrentAmount = Utils.findRequiredViewAsType(source, R.id.tv_current_amount, "field 'tvCurrentAmount'", TextView.class);
    target.tvTargetAmount = Utils.findRequiredViewAsType(source, R.id.tv_target_amount, "field 'tvTargetAmount'", TextView.class);
    target.timeLeft = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'timeLeft'", TextView.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tvProgress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_back1, "field 'tvBack1' and method 'onViewClicked'");
    target.tvBack1 = Utils.castView(view, R.id.tv_back1, "field 'tvBack1'", TextView.class);
    tvBack1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share1, "field 'tvShare1' and method 'onViewClicked'");
    target.tvShare1 = Utils.castView(view, R.id.tv_share1, "field 'tvShare1'", TextView.class);
    tvShare1ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    // spView is fetched without a type check, so the field accepts any View.
    target.spView = Utils.findRequiredView(source, R.id.sp_view, "field 'spView'");
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_view, "field 'llView'", LinearLayout.class);
    // The floatKefu listener calls the no-argument onViewClicked overload, while the other four
    // pass the clicked view.
    view = Utils.findRequiredView(source, R.id.float_kefu, "field 'floatKefu' and method 'onViewClicked'");
    target.floatKefu = Utils.castView(view, R.id.float_kefu, "field 'floatKefu'", FloatingActionButton.class);
    floatKefuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a second unbind reaches the throw at
    // once instead of clearing the fields again.
    CrowdFundinDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpBanner = null;
    target.tvBack = null;
    target.tvShare = null;
    target.bannerNum = null;
    target.typeVideo = null;
    target.typeImg = null;
    target.rlType = null;
    target.goodsDesc = null;
    target.progress = null;
    target.tabLayout = null;
    target.vpContent = null;
    target.tvCurrentAmount = null;
    target.tvTargetAmount = null;
    target.timeLeft = null;
    target.tvProgress = null;
    target.tvBack1 = null;
    target.tvShare1 = null;
    target.title = null;
    target.toolbar = null;
    target.appBarLayout = null;
    target.spView = null;
    target.llView = null;
    target.floatKefu = null;
    target.rlBanner = null;

    // Removing the listeners stops the views from keeping the activity reachable through the
    // anonymous classes, which capture target.
    tvBackClickView.setOnClickListener(null);
    tvBackClickView = null;
    tvShareClickView.setOnClickListener(null);
    tvShareClickView = null;
    tvBack1ClickView.setOnClickListener(null);
    tvBack1ClickView = null;
    tvShare1ClickView.setOnClickListener(null);
    tvShare1ClickView = null;
    floatKefuClickView.setOnClickListener(null);
    floatKefuClickView = null;
  }
}
