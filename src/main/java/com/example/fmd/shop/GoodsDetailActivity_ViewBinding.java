/*
 * Binds the views of a goods detail layout to fields of a GoodsDetailActivity and sends clicks on
 * eighteen of them to that activity's single onViewClicked method. The two-argument constructor
 * does all the binding: it finds each view by resource id under a root view, checks and casts it
 * to the field's declared type, and assigns it to the activity. For clickable views it also
 * installs a debouncing click listener and keeps the view in a private field. unbind undoes all of
 * this, nulling every activity field and detaching each listener, and it may run only once per
 * binding instance.
 */
package com.example.fmd.shop;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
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
import com.example.fmd.widget.CircleImageView;

/**
 * Implements Butter Knife's Unbinder so the activity can release every view and listener reference
 * through a single unbind call when it no longer needs them.
 */
public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. It is set to null by unbind, and that null value is
   * how a second unbind call is detected and rejected.
   */
  private GoodsDetailActivity target;

  /**
   * This and the seventeen View fields below each hold one view that received a click listener.
   * unbind nulls the activity's fields first and then needs these references to remove the
   * listeners.
   */
  private View bargainDetailView;

  private View btnBargainView;

  private View goFight2View;

  private View tvMoreAppraisalView;

  private View tvMoreAppraisal2View;

  private View btnCustomerServiceView;

  private View btnCommonBuyView;

  private View btnGroupOriginalPriceBuyView;

  private View btnGroupPriceBuyView;

  private View btnOriginalPriceBuyView;

  private View tvBackView;

  private View tvShareView;

  private View tvMoreCurrentGroupView;

  private View goFight1View;

  private View llCollectView;

  private View tvBack1View;

  private View tvShare1View;

  private View btnInviteBargainView;

  /**
   * Uses the activity's window decor view as the search root, so the activity's content view must
   * already be set. Otherwise the required lookups below find nothing and throw.
   */
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds in one pass from top to bottom. If a lookup throws, the fields before it stay assigned,
   * the listeners already installed stay attached, and every later field stays unset.
   */
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    // Reused scratch reference that holds each clickable view between finding it, casting it and
    // storing it for unbind.
    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is absent under source or
    // the view is not a TextView. The quoted description only labels the field in that message.
    target.goodsDesc = Utils.findRequiredViewAsType(source, R.id.goods_desc, "field 'goodsDesc'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsId = Utils.findRequiredViewAsType(source, R.id.tv_goods_id, "field 'tvGoodsId'", TextView.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_comment_user_head, "field 'ivUserHead'", ImageView.class);
    target.tvBargainPrice = Utils.findRequiredViewAsType(source, R.id.tv_bargain_price, "field 'tvBargainPrice'", TextView.class);
    // Only the RecyclerView reference is bound here. Its adapter and layout manager are not set in
    // this class.
    target.reclBargainUser = Utils.findRequiredViewAsType(source, R.id.recl_bargain_user, "field 'reclBargainUser'", RecyclerView.class);
    // Clickable views take two steps instead of one. findRequiredView fetches the untyped view,
    // and its description names both the field and the handler method so a failure message points
    // at both.
    view = Utils.findRequiredView(source, R.id.bargain_detail, "field 'bargainDetail' and method 'onViewClicked'");
    // castView checks the type after the lookup. A layout that puts another widget type under this
    // id fails here rather than at first use.
    target.bargainDetail = Utils.castView(view, R.id.bargain_detail, "field 'bargainDetail'", TextView.class);
    // Kept so unbind can reach this view after it has set the activity's bargainDetail field to
    // null.
    bargainDetailView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still being handled. A fast double tap on this or any other bound view therefore calls
    // doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through unchanged. Every clickable view here reaches the same
        // onViewClicked, so the activity has to tell them apart, for example by view id.
        target.onViewClicked(p0);
      }
    });
    target.rlBargainMore = Utils.findRequiredViewAsType(source, R.id.rl_bargain_more, "field 'rlBargainMore'", LinearLayout.class);
    target.isFirstBargain = Utils.findRequiredViewAsType(source, R.id.is_first_bargain, "field 'isFirstBargain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bargain, "field 'btnBargain' and method 'onViewClicked'");
    target.btnBargain = Utils.castView(view, R.id.btn_bargain, "field 'btnBargain'", TextView.class);
    btnBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.modelBargain = Utils.findRequiredViewAsType(source, R.id.model_bargain, "field 'modelBargain'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNoFight = Utils.findRequiredViewAsType(source, R.id.tv_no_fight, "field 'tvNoFight'", TextView.class);
    // The view under this id must be the project's CircleImageView or a subclass, or the cast
    // check throws.
    target.tvGroupHead2 = Utils.findRequiredViewAsType(source, R.id.tv_group_head2, "field 'tvGroupHead2'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.go_fight2, "field 'goFight2' and method 'onViewClicked'");
    target.goFight2 = Utils.castView(view, R.id.go_fight2, "field 'goFight2'", TextView.class);
    goFight2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llHasFight = Utils.findRequiredViewAsType(source, R.id.ll_has_fight, "field 'llHasFight'", LinearLayout.class);
    target.modelGroup = Utils.findRequiredViewAsType(source, R.id.model_group, "field 'modelGroup'", LinearLayout.class);
    target.appraisalNum = Utils.findRequiredViewAsType(source, R.id.appraisal_num, "field 'appraisalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_appraisal, "field 'tvMoreAppraisal' and method 'onViewClicked'");
    target.tvMoreAppraisal = Utils.castView(view, R.id.tv_more_appraisal, "field 'tvMoreAppraisal'", TextView.class);
    tvMoreAppraisalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlAppraisal = Utils.findRequiredViewAsType(source, R.id.rl_appraisal, "field 'rlAppraisal'", RelativeLayout.class);
    target.appraisalContext = Utils.findRequiredViewAsType(source, R.id.appraisal_context, "field 'appraisalContext'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_more_appraisal2, "field 'tvMoreAppraisal2' and method 'onViewClicked'");
    target.tvMoreAppraisal2 = Utils.castView(view, R.id.tv_more_appraisal2, "field 'tvMoreAppraisal2'", TextView.class);
    tvMoreAppraisal2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llGroupBuy = Utils.findRequiredViewAsType(source, R.id.ll_group_buy, "field 'llGroupBuy'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_customer_service, "field 'btnCustomerService' and method 'onViewClicked'");
    // Unlike the other clickable views, this one is cast to LinearLayout. The layout must keep a
    // LinearLayout, or a subclass, under btn_customer_service.
    target.btnCustomerService = Utils.castView(view, R.id.btn_customer_service, "field 'btnCustomerService'", LinearLayout.class);
    btnCustomerServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The four buy buttons, from here to btn_original_price_buy, are bound the same way. Each
    // keeps its own stored view so unbind can detach its listener separately.
    view = Utils.findRequiredView(source, R.id.btn_common_buy, "field 'btnCommonBuy' and method 'onViewClicked'");
    target.btnCommonBuy = Utils.castView(view, R.id.btn_common_buy, "field 'btnCommonBuy'", TextView.class);
    btnCommonBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_original_price_buy, "field 'btnGroupOriginalPriceBuy' and method 'onViewClicked'");
    target.btnGroupOriginalPriceBuy = Utils.castView(view, R.id.btn_group_original_price_buy, "field 'btnGroupOriginalPriceBuy'", TextView.class);
    btnGroupOriginalPriceBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_group_price_buy, "field 'btnGroupPriceBuy' and method 'onViewClicked'");
    target.btnGroupPriceBuy = Utils.castView(view, R.id.btn_group_price_buy, "field 'btnGroupPriceBuy'", TextView.class);
    btnGroupPriceBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_original_price_buy, "field 'btnOriginalPriceBuy' and method 'onViewClicked'");
    target.btnOriginalPriceBuy = Utils.castView(view, R.id.btn_original_price_buy, "field 'btnOriginalPriceBuy'", TextView.class);
    btnOriginalPriceBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ViewPager is only bound here. Pages, adapter and any page-change listener are handled
    // outside this class.
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'vpBanner'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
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
    // Registered like the other clickable views. A click goes to onViewClicked with this view as
    // its argument.
    view = Utils.findRequiredView(source, R.id.tv_more_current_group, "field 'tvMoreCurrentGroup' and method 'onViewClicked'");
    target.tvMoreCurrentGroup = Utils.castView(view, R.id.tv_more_current_group, "field 'tvMoreCurrentGroup'", TextView.class);
    tvMoreCurrentGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field names and resource ids are used exactly as they are spelled in the layout. Renaming
    // either side without the other makes this lookup throw at construction time.
    target.tvUesrName1 = Utils.findRequiredViewAsType(source, R.id.tv_uesr_name1, "field 'tvUesrName1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.go_fight1, "field 'goFight1' and method 'onViewClicked'");
    target.goFight1 = Utils.castView(view, R.id.go_fight1, "field 'goFight1'", TextView.class);
    goFight1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.groupLaseNum1 = Utils.findRequiredViewAsType(source, R.id.group_lase_num1, "field 'groupLaseNum1'", TextView.class);
    target.groupEndTime1 = Utils.findRequiredViewAsType(source, R.id.group_end_time1, "field 'groupEndTime1'", TextView.class);
    target.tvUesrName2 = Utils.findRequiredViewAsType(source, R.id.tv_uesr_name2, "field 'tvUesrName2'", TextView.class);
    target.groupLaseNum2 = Utils.findRequiredViewAsType(source, R.id.group_lase_num2, "field 'groupLaseNum2'", TextView.class);
    target.groupEndTime2 = Utils.findRequiredViewAsType(source, R.id.group_end_time2, "field 'groupEndTime2'", TextView.class);
    target.rlGroup2 = Utils.findRequiredViewAsType(source, R.id.rl_group2, "field 'rlGroup2'", RelativeLayout.class);
    target.contentImg = Utils.findRequiredViewAsType(source, R.id.content_img, "field 'contentImg'", ImageView.class);
    // The collect view is a LinearLayout that receives clicks. tvCollect, bound further down, is a
    // separate non-clickable field.
    view = Utils.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onViewClicked'");
    target.llCollect = Utils.castView(view, R.id.ll_collect, "field 'llCollect'", LinearLayout.class);
    llCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tvDescription'", TextView.class);
    // A second back view and a second share view get their own stored references and listeners.
    // They go to the same handler as tvBack and tvShare.
    view = Utils.findRequiredView(source, R.id.tv_back1, "field 'tvBack1' and method 'onViewClicked'");
    target.tvBack1 = Utils.castView(view, R.id.tv_back1, "field 'tvBack1'", TextView.class);
    tvBack1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share1, "field 'tvShare1' and method 'onViewClicked'");
    target.tvShare1 = Utils.castView(view, R.id.tv_share1, "field 'tvShare1'", TextView.class);
    tvShare1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The scroll view, title bar and swipe-refresh layout are bound without listeners. Any scroll
    // or refresh callbacks must be attached by the activity.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", RelativeLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    target.noComment = Utils.findRequiredViewAsType(source, R.id.no_comment, "field 'noComment'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    // Only the WebView reference is assigned here. Its settings and loaded content are outside
    // this binding.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.bargainTitle = Utils.findRequiredViewAsType(source, R.id.bargain_title, "field 'bargainTitle'", TextView.class);
    target.endTime = Utils.findRequiredViewAsType(source, R.id.end_time, "field 'endTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    target.iconBargain = Utils.findRequiredViewAsType(source, R.id.icon_bargain, "field 'iconBargain'", ImageView.class);
    target.llFirstBargained = Utils.findRequiredViewAsType(source, R.id.ll_first_bargained, "field 'llFirstBargained'", LinearLayout.class);
    target.tvBargained = Utils.findRequiredViewAsType(source, R.id.tv_bargained, "field 'tvBargained'", TextView.class);
    // This is the last of the eighteen clickable bindings, and its stored view is the last one
    // released in unbind.
    view = Utils.findRequiredView(source, R.id.btn_invite_bargain, "field 'btnInviteBargain' and method 'onViewClicked'");
    target.btnInviteBargain = Utils.castView(view, R.id.btn_invite_bargain, "field 'btnInviteBargain'", TextView.class);
    btnInviteBargainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tv_prompt, "field 'tvPrompt'", TextView.class);
    target.groupHead1 = Utils.findRequiredViewAsType(source, R.id.group_head1, "field 'groupHead1'", FrameLayout.class);
    // btnReBargain is bound as a plain field with no listener installed here, so its clicks do not
    // reach onViewClicked through this class.
    target.btnReBargain = Utils.findRequiredViewAsType(source, R.id.btn_re_bargain, "field 'btnReBargain'", TextView.class);
    // Final lookup. Once it succeeds, every field that unbind nulls has been assigned, so unbind
    // never reads a stored view that was left unset.
    target.llEndBargained = Utils.findRequiredViewAsType(source, R.id.ll_end_bargained, "field 'llEndBargained'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // Makes unbind single-use. After the first call target is null, so a second call throws
    // instead of calling setOnClickListener on stored views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field is touched, so the binding no longer holds the activity even if a
    // later step throws.
    this.target = null;

    // Nulling each bound field lets the views be collected separately from the activity. The list
    // matches the constructor's assignments field for field.
    target.goodsDesc = null;
    target.tvUnit = null;
    target.tvGoodsPrice = null;
    target.tvGoodsId = null;
    target.ivUserHead = null;
    target.tvBargainPrice = null;
    target.reclBargainUser = null;
    target.bargainDetail = null;
    target.rlBargainMore = null;
    target.isFirstBargain = null;
    target.btnBargain = null;
    target.modelBargain = null;
    target.tvTitle = null;
    target.tvNoFight = null;
    target.tvGroupHead2 = null;
    target.goFight2 = null;
    target.llHasFight = null;
    target.modelGroup = null;
    target.appraisalNum = null;
    target.tvMoreAppraisal = null;
    target.rlAppraisal = null;
    target.appraisalContext = null;
    target.tvMoreAppraisal2 = null;
    target.llGroupBuy = null;
    target.btnCustomerService = null;
    target.btnCommonBuy = null;
    target.btnGroupOriginalPriceBuy = null;
    target.btnGroupPriceBuy = null;
    target.btnOriginalPriceBuy = null;
    target.vpBanner = null;
    target.tvBack = null;
    target.tvShare = null;
    target.bannerNum = null;
    target.typeVideo = null;
    target.typeImg = null;
    target.rlType = null;
    target.tvMoreCurrentGroup = null;
    target.tvUesrName1 = null;
    target.goFight1 = null;
    target.groupLaseNum1 = null;
    target.groupEndTime1 = null;
    target.tvUesrName2 = null;
    target.groupLaseNum2 = null;
    target.groupEndTime2 = null;
    target.rlGroup2 = null;
    target.contentImg = null;
    target.llCollect = null;
    target.tvDescription = null;
    target.tvBack1 = null;
    target.tvShare1 = null;
    target.scrollView = null;
    target.title = null;
    target.swipeRefreshLayout = null;
    target.tvCollect = null;
    target.noComment = null;
    target.tvName = null;
    target.tvAnnouncement = null;
    target.rlBanner = null;
    target.webView = null;
    target.bargainTitle = null;
    target.endTime = null;
    target.tvEndTime = null;
    target.iconBargain = null;
    target.llFirstBargained = null;
    target.tvBargained = null;
    target.btnInviteBargain = null;
    target.tvPrompt = null;
    target.groupHead1 = null;
    target.btnReBargain = null;
    target.llEndBargained = null;

    // Removing each listener drops the anonymous DebouncingOnClickListener. That listener captured
    // the final target parameter, so while it was attached the view held a reference back to the
    // activity.
    bargainDetailView.setOnClickListener(null);
    bargainDetailView = null;
    btnBargainView.setOnClickListener(null);
    btnBargainView = null;
    goFight2View.setOnClickListener(null);
    goFight2View = null;
    tvMoreAppraisalView.setOnClickListener(null);
    tvMoreAppraisalView = null;
    tvMoreAppraisal2View.setOnClickListener(null);
    tvMoreAppraisal2View = null;
    btnCustomerServiceView.setOnClickListener(null);
    btnCustomerServiceView = null;
    btnCommonBuyView.setOnClickListener(null);
    btnCommonBuyView = null;
    btnGroupOriginalPriceBuyView.setOnClickListener(null);
    btnGroupOriginalPriceBuyView = null;
    btnGroupPriceBuyView.setOnClickListener(null);
    btnGroupPriceBuyView = null;
    btnOriginalPriceBuyView.setOnClickListener(null);
    btnOriginalPriceBuyView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvMoreCurrentGroupView.setOnClickListener(null);
    tvMoreCurrentGroupView = null;
    goFight1View.setOnClickListener(null);
    goFight1View = null;
    llCollectView.setOnClickListener(null);
    llCollectView = null;
    tvBack1View.setOnClickListener(null);
    tvBack1View = null;
    tvShare1View.setOnClickListener(null);
    tvShare1View = null;
    // The last pair. After it, the binding holds no views and no activity, and only the failing
    // guard at the top of unbind is left active.
    btnInviteBargainView.setOnClickListener(null);
    btnInviteBargainView = null;
  }
}
