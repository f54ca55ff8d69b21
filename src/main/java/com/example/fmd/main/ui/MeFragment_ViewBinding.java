/*
 * Looks up each of MeFragment's views in the layout, stores it in the fragment's field, and gives
 * each clickable one a debouncing listener that calls onViewClicked with the tapped view. The
 * constructor does all the binding at once and throws if a required view is missing or has the
 * wrong type. unbind reverses this by nulling the fragment's fields and detaching every listener.
 * The private view fields are there so that unbind can still reach the clickable views after the
 * fragment's own references are cleared.
 */
package com.example.fmd.main.ui;

import android.view.View;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.example.fmd.widget.CircleImageView;

/**
 * Binds MeFragment's views and sends clicks on the header, the order row and the menu to onViewClicked, in the form
 * of the other _ViewBinding classes.
 */
public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses the null value to detect a second call.
   */
  private MeFragment target;

  /**
   * Each of these fields keeps a clickable view so unbind can remove its listener. Two of them,
   * for help and feedback, have no matching field on the fragment.
   */
  private View viewIvUserHead;

  private View viewTvWaitPay;

  private View viewTvWaitShare;

  private View viewTvWaitShip;

  private View viewTvWaitReceipt;

  private View viewTvWaitEvaluation;

  private View viewTvRefund;

  private View viewTvIntegral;

  private View viewTvCollect;

  private View viewTvLike;

  private View viewTvBargain;

  private View viewTvCrowdfunding;

  private View viewTvAddress;

  private View viewTvServer;

  private View viewTvMessage;

  private View viewTvSetting;

  private View viewTvPush;

  private View viewLlHead;

  private View viewTvMoreOrder;

  private View viewTvHelp;

  private View viewTvFeedback;

  /**
   * source is the root view to search. Every lookup here is required, so a layout missing any of
   * these ids makes construction throw rather than leave a field null.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is first found as a plain View, then cast into the
    // fragment's field and kept in its own private field.
    View view;
    // The quoted text names the field in the exception message when the view is missing or has
    // another type.
    target.parallaxScrollView = Utils.findRequiredViewAsType(source, R.id.parallax_scroll_view, "field 'parallaxScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "field 'llHead' and method 'onViewClicked'");
    // castView checks the found view against LinearLayout before storing it, so changing the tag
    // in the layout without changing the field type makes binding throw.
    target.llHead = Utils.castView(view, R.id.ll_head, "field 'llHead'", LinearLayout.class);
    viewLlHead = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances. After one tap,
    // every other bound view ignores clicks until the main thread runs the reset that the listener
    // posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same method, so onViewClicked has to tell the views apart by
        // the view passed in.
        target.onViewClicked(p0);
      }
    });
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    // The head image and the head row both lead to onViewClicked, each passing a different view.
    view = Utils.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead' and method 'onViewClicked'");
    // The head image is cast to CircleImageView, so the layout must use that class for
    // iv_user_head.
    target.ivUserHead = Utils.castView(view, R.id.iv_user_head, "field 'ivUserHead'", CircleImageView.class);
    viewIvUserHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    // The order row starts here (pay, share, ship, receipt and evaluation, then more orders and
    // refund), and each entry is bound the same way.
    view = Utils.findRequiredView(source, R.id.tv_wait_pay, "field 'tvWaitPay' and method 'onViewClicked'");
    target.tvWaitPay = Utils.castView(view, R.id.tv_wait_pay, "field 'tvWaitPay'", TextView.class);
    viewTvWaitPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_share, "field 'tvWaitShare' and method 'onViewClicked'");
    target.tvWaitShare = Utils.castView(view, R.id.tv_wait_share, "field 'tvWaitShare'", TextView.class);
    viewTvWaitShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The ids of this entry and the next two use capital letters, unlike the others, so a rename
    // in the layout must keep the same case.
    view = Utils.findRequiredView(source, R.id.tv_wait_Ship, "field 'tvWaitShip' and method 'onViewClicked'");
    target.tvWaitShip = Utils.castView(view, R.id.tv_wait_Ship, "field 'tvWaitShip'", TextView.class);
    viewTvWaitShip = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_Receipt, "field 'tvWaitReceipt' and method 'onViewClicked'");
    target.tvWaitReceipt = Utils.castView(view, R.id.tv_wait_Receipt, "field 'tvWaitReceipt'", TextView.class);
    viewTvWaitReceipt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wait_Evaluation, "field 'tvWaitEvaluation' and method 'onViewClicked'");
    target.tvWaitEvaluation = Utils.castView(view, R.id.tv_wait_Evaluation, "field 'tvWaitEvaluation'", TextView.class);
    viewTvWaitEvaluation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_order, "field 'tvMoreOrder' and method 'onViewClicked'");
    target.tvMoreOrder = Utils.castView(view, R.id.tv_more_order, "field 'tvMoreOrder'", TextView.class);
    viewTvMoreOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_refund, "field 'tvRefund' and method 'onViewClicked'");
    target.tvRefund = Utils.castView(view, R.id.tv_refund, "field 'tvRefund'", TextView.class);
    viewTvRefund = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The menu entries start here and follow the same steps: find, cast, keep, listen.
    view = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onViewClicked'");
    target.tvIntegral = Utils.castView(view, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    viewTvIntegral = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    viewTvLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bargain, "field 'tvBargain' and method 'onViewClicked'");
    target.tvBargain = Utils.castView(view, R.id.tv_bargain, "field 'tvBargain'", TextView.class);
    viewTvBargain = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_crowdfunding, "field 'tvCrowdfunding' and method 'onViewClicked'");
    target.tvCrowdfunding = Utils.castView(view, R.id.tv_crowdfunding, "field 'tvCrowdfunding'", TextView.class);
    viewTvCrowdfunding = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    viewTvAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_server, "field 'tvServer' and method 'onViewClicked'");
    target.tvServer = Utils.castView(view, R.id.tv_server, "field 'tvServer'", TextView.class);
    viewTvServer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The settings row itself is only stored. Its message, setting and push entries are the
    // clickable parts.
    target.rlSetMsg = Utils.findRequiredViewAsType(source, R.id.rl_set_msg, "field 'rlSetMsg'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    viewTvMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    viewTvSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    viewTvPush = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // swipeRefreshLayout and the dot views below it are stored without listeners, so any refresh
    // or badge handling is up to the fragment.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.dot0 = Utils.findRequiredViewAsType(source, R.id.dot_0, "field 'dot0'", TextView.class);
    target.dot201 = Utils.findRequiredViewAsType(source, R.id.dot_201, "field 'dot201'", TextView.class);
    target.dot202 = Utils.findRequiredViewAsType(source, R.id.dot_202, "field 'dot202'", TextView.class);
    target.dot300 = Utils.findRequiredViewAsType(source, R.id.dot_300, "field 'dot300'", TextView.class);
    target.dot301 = Utils.findRequiredViewAsType(source, R.id.dot_301, "field 'dot301'", TextView.class);
    // Help and feedback are looked up only to attach listeners. The fragment has no field for
    // them, so the description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClicked'");
    viewTvHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_feedback, "method 'onViewClicked'");
    viewTvFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Meant to be called once. Afterwards neither the fragment nor this object holds the views.
   */
  @Override
  public void unbind() {
    // Copies the target into a local so the fragment's fields can still be cleared after
    // this.target is nulled.
    MeFragment target = this.target;
    // A second call throws instead of silently doing nothing, because this.target is cleared on
    // the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields drops its hold on the old view tree while the fragment
    // object lives on, and any later use of those fields fails at once.
    target.parallaxScrollView = null;
    target.llHead = null;
    target.rlHead = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvWaitPay = null;
    target.tvWaitShare = null;
    target.tvWaitShip = null;
    target.tvWaitReceipt = null;
    target.tvWaitEvaluation = null;
    target.tvMoreOrder = null;
    target.tvRefund = null;
    target.tvIntegral = null;
    target.tvCollect = null;
    target.tvLike = null;
    target.tvBargain = null;
    target.tvCrowdfunding = null;
    target.tvAddress = null;
    target.tvServer = null;
    target.rlSetMsg = null;
    target.tvMessage = null;
    target.tvSetting = null;
    target.tvPush = null;
    target.swipeRefreshLayout = null;
    target.dot0 = null;
    target.dot201 = null;
    target.dot202 = null;
    target.dot300 = null;
    target.dot301 = null;

    // Each listener holds the fragment through the captured target, so removing the listener drops
    // that link from the view. The private fields are nulled only after their listeners are
    // removed, because the removal needs them.
    viewIvUserHead.setOnClickListener(null);
    viewIvUserHead = null;
    viewTvWaitPay.setOnClickListener(null);
    viewTvWaitPay = null;
    viewTvWaitShare.setOnClickListener(null);
    viewTvWaitShare = null;
    viewTvWaitShip.setOnClickListener(null);
    viewTvWaitShip = null;
    viewTvWaitReceipt.setOnClickListener(null);
    viewTvWaitReceipt = null;
    viewTvWaitEvaluation.setOnClickListener(null);
    viewTvWaitEvaluation = null;
    viewTvRefund.setOnClickListener(null);
    viewTvRefund = null;
    viewTvIntegral.setOnClickListener(null);
    viewTvIntegral = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewTvLike.setOnClickListener(null);
    viewTvLike = null;
    viewTvBargain.setOnClickListener(null);
    viewTvBargain = null;
    viewTvCrowdfunding.setOnClickListener(null);
    viewTvCrowdfunding = null;
    viewTvAddress.setOnClickListener(null);
    viewTvAddress = null;
    viewTvServer.setOnClickListener(null);
    viewTvServer = null;
    viewTvMessage.setOnClickListener(null);
    viewTvMessage = null;
    viewTvSetting.setOnClickListener(null);
    viewTvSetting = null;
    viewTvPush.setOnClickListener(null);
    viewTvPush = null;
    viewLlHead.setOnClickListener(null);
    viewLlHead = null;
    viewTvMoreOrder.setOnClickListener(null);
    viewTvMoreOrder = null;
    viewTvHelp.setOnClickListener(null);
    viewTvHelp = null;
    viewTvFeedback.setOnClickListener(null);
    viewTvFeedback = null;
  }
}
