/*
 * Looks up HomePageFragment's views by id in the given source view, assigns them to the fragment's
 * fields, and wires ten of them to the fragment's onViewClicked handler. The constructor does all
 * binding at once; unbind reverses it by nulling the fragment fields, removing the ten click
 * listeners and dropping its own view references. A required view that is missing or of the wrong
 * type makes the constructor throw, and unbind may run only once per instance, since a second call
 * finds target null and throws IllegalStateException.
 */
package com.example.fmd.main.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.example.fmd.widget.StatusBarHeightView;
import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private HomePageFragment target;

  /**
   * This and the other nine View fields keep the clickable views apart from the fragment's fields,
   * so unbind can still remove their listeners after it has nulled the fragment's fields.
   */
  private View tvMoreBargainView;

  private View tvMoreCrowdfundView;

  private View llTabGroupView;

  private View llTabBargainView;

  private View llTabCrowdfundingView;

  private View llTabMallView;

  private View tvMoreLiveView;

  private View tvMoreGroupView;

  private View rlSearchView;

  private View ivMessageView;

  /**
   * Every lookup searches source by id and throws if the view is absent or cannot be cast, so the
   * layout must contain every id used here; target is final because the anonymous click listeners
   * capture it.
   */
  public HomePageFragment_ViewBinding(final HomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: found once, cast into the fragment's field, kept raw in its
    // own field, then given a listener.
    View view;
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.rclLive = Utils.findRequiredViewAsType(source, R.id.rcl_live, "field 'rclLive'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    // layoutPlanet, like topLive further down, is looked up without a cast, so the fragment field
    // is a plain View.
    target.layoutPlanet = Utils.findRequiredView(source, R.id.layout_planet, "field 'layoutPlanet'");
    // The description naming both the field and the method only appears in the exception message
    // when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_more_bargain, "field 'tvMoreBargain' and method 'onViewClicked'");
    target.tvMoreBargain = Utils.castView(view, R.id.tv_more_bargain, "field 'tvMoreBargain'", TextView.class);
    tvMoreBargainView = view;
    // The debouncing listener forwards to doClick; all ten listeners call the same onViewClicked
    // and pass the clicked view, so that one handler has to tell the ten sources apart from its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rclBargain = Utils.findRequiredViewAsType(source, R.id.rcl_bargain, "field 'rclBargain'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_crowdfund, "field 'tvMoreCrowdfund' and method 'onViewClicked'");
    target.tvMoreCrowdfund = Utils.castView(view, R.id.tv_more_crowdfund, "field 'tvMoreCrowdfund'", TextView.class);
    tvMoreCrowdfundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.rclCrowdfund = Utils.findRequiredViewAsType(source, R.id.rcl_crowdfund, "field 'rclCrowdfund'", RecyclerView.class);
    target.rclHotFight = Utils.findRequiredViewAsType(source, R.id.rcl_hot_fight, "field 'rclHotFight'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_tab_group, "field 'llTabGroup' and method 'onViewClicked'");
    target.llTabGroup = Utils.castView(view, R.id.ll_tab_group, "field 'llTabGroup'", LinearLayout.class);
    llTabGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_bargain, "field 'llTabBargain' and method 'onViewClicked'");
    target.llTabBargain = Utils.castView(view, R.id.ll_tab_bargain, "field 'llTabBargain'", LinearLayout.class);
    llTabBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_crowdfunding, "field 'llTabCrowdfunding' and method 'onViewClicked'");
    target.llTabCrowdfunding = Utils.castView(view, R.id.ll_tab_crowdfunding, "field 'llTabCrowdfunding'", LinearLayout.class);
    llTabCrowdfundingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The field llTabClass is filled from R.id.ll_tab_mall, while the raw view is kept in
    // llTabMallView, which is the name unbind clears.
    view = Utils.findRequiredView(source, R.id.ll_tab_mall, "field 'llTabClass' and method 'onViewClicked'");
    target.llTabClass = Utils.castView(view, R.id.ll_tab_mall, "field 'llTabClass'", LinearLayout.class);
    llTabMallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_live, "field 'tvMoreLive' and method 'onViewClicked'");
    target.tvMoreLive = Utils.castView(view, R.id.tv_more_live, "field 'tvMoreLive'", TextView.class);
    tvMoreLiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_group, "field 'tvMoreGroup' and method 'onViewClicked'");
    target.tvMoreGroup = Utils.castView(view, R.id.tv_more_group, "field 'tvMoreGroup'", TextView.class);
    tvMoreGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.groupTitle = Utils.findRequiredViewAsType(source, R.id.group_title, "field 'groupTitle'", LinearLayout.class);
    target.bargainTitle = Utils.findRequiredViewAsType(source, R.id.bargain_title, "field 'bargainTitle'", LinearLayout.class);
    target.crowdfundTitle = Utils.findRequiredViewAsType(source, R.id.crowdfund_title, "field 'crowdfundTitle'", LinearLayout.class);
    // rlSearch and ivMessage are wired the same way, to the shared onViewClicked handler.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rlSearch' and method 'onViewClicked'");
    target.rlSearch = Utils.castView(view, R.id.rl_search, "field 'rlSearch'", RelativeLayout.class);
    rlSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The remaining views get no listener; if any lookup throws, the fields assigned before it
    // stay set on the fragment.
    target.videoPager2 = Utils.findRequiredViewAsType(source, R.id.videoPager2, "field 'videoPager2'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", StatusBarHeightView.class);
    target.tvImg = Utils.findRequiredViewAsType(source, R.id.tv_img, "field 'tvImg'", ImageView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.liveTitle = Utils.findRequiredViewAsType(source, R.id.live_title, "field 'liveTitle'", TextView.class);
    target.ivBofang = Utils.findRequiredViewAsType(source, R.id.iv_bofang, "field 'ivBofang'", ImageView.class);
    target.mainLiveLiving = Utils.findRequiredViewAsType(source, R.id.main_live_living, "field 'mainLiveLiving'", TextView.class);
    target.mainLiveLookCount = Utils.findRequiredViewAsType(source, R.id.main_live_look_count, "field 'mainLiveLookCount'", TextView.class);
    target.llStatusLiving = Utils.findRequiredViewAsType(source, R.id.ll_status_living, "field 'llStatusLiving'", LinearLayout.class);
    target.mainLiveNootstart = Utils.findRequiredViewAsType(source, R.id.main_live_nootstart, "field 'mainLiveNootstart'", TextView.class);
    target.topLive = Utils.findRequiredView(source, R.id.top_live, "field 'topLive'");
  }

  @Override
  public void unbind() {
    // Read into a local so the field can be nulled before the fragment's fields are cleared,
    // making any second call fail fast at the check below.
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field the constructor assigned, so the fragment holds no views after unbinding.
    target.banner = null;
    target.rclLive = null;
    target.swipeRefreshLayout = null;
    target.layoutPlanet = null;
    target.tvMoreBargain = null;
    target.rclBargain = null;
    target.tvMoreCrowdfund = null;
    target.rclCrowdfund = null;
    target.rclHotFight = null;
    target.llTabGroup = null;
    target.llTabBargain = null;
    target.llTabCrowdfunding = null;
    target.llTabClass = null;
    target.tvMoreLive = null;
    target.tvMoreGroup = null;
    target.imgBg = null;
    target.tvAnnouncement = null;
    target.scrollView = null;
    target.groupTitle = null;
    target.bargainTitle = null;
    target.crowdfundTitle = null;
    target.rlSearch = null;
    target.ivMessage = null;
    target.videoPager2 = null;
    target.tabLayout = null;
    target.title = null;
    target.tvImg = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.liveTitle = null;
    target.ivBofang = null;
    target.mainLiveLiving = null;
    target.mainLiveLookCount = null;
    target.llStatusLiving = null;
    target.mainLiveNootstart = null;
    target.topLive = null;

    // Removing the listeners matters because each anonymous listener captures the fragment, so
    // these views would otherwise keep a reference to it; the constructor has set all ten fields
    // or thrown, so none is null here.
    tvMoreBargainView.setOnClickListener(null);
    tvMoreBargainView = null;
    tvMoreCrowdfundView.setOnClickListener(null);
    tvMoreCrowdfundView = null;
    llTabGroupView.setOnClickListener(null);
    llTabGroupView = null;
    llTabBargainView.setOnClickListener(null);
    llTabBargainView = null;
    llTabCrowdfundingView.setOnClickListener(null);
    llTabCrowdfundingView = null;
    llTabMallView.setOnClickListener(null);
    llTabMallView = null;
    tvMoreLiveView.setOnClickListener(null);
    tvMoreLiveView = null;
    tvMoreGroupView.setOnClickListener(null);
    tvMoreGroupView = null;
    rlSearchView.setOnClickListener(null);
    rlSearchView = null;
    ivMessageView.setOnClickListener(null);
    ivMessageView = null;
  }
}
