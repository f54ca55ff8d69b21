/*
 * Wires PushLiveActivity's view fields and click handlers to the views found by id, and undoes
 * that wiring in unbind. The constructor assigns each field from the source view and, for the four
 * clickable views, keeps the view and attaches a debouncing listener that forwards to the
 * activity. tv_url, tv_push and tv_time go to onViewClicked(View), whose switch tells them apart,
 * and goods_topic goes to onViewClicked(). unbind may run once per instance; it clears the fields
 * and removes the listeners.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class PushLiveActivity_ViewBinding implements Unbinder {
  private PushLiveActivity target;

  private View tvUrlView;
  private View tvPushView;
  private View tvTimeView;
  private View goodsTopicView;

  /**
   * Uses the activity's window decor view as the lookup root, so the activity's layout must
   * already be set.
   */
  public PushLiveActivity_ViewBinding(PushLiveActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PushLiveActivity_ViewBinding(final PushLiveActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same object can be cast into the field, stored and
    // given a listener.
    View view;
    // findRequiredView throws when the id is missing from the layout; the string names the field
    // in that error.
    target.grayLine = Utils.findRequiredView(source, R.id.gray_line, "field 'grayLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", RelativeLayout.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", RelativeLayout.class);
    target.tvLiveTitle = Utils.findRequiredViewAsType(source, R.id.tv_live_title, "field 'tvLiveTitle'", TextView.class);
    target.tvRoomAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_room_announcement, "field 'tvRoomAnnouncement'", TextView.class);
    target.edRoomDetail = Utils.findRequiredViewAsType(source, R.id.ed_room_detail, "field 'edRoomDetail'", EditText.class);
    target.edRoomDetailFontCount = Utils.findRequiredViewAsType(source, R.id.ed_room_detail_font_count, "field 'edRoomDetailFontCount'", TextView.class);
    // Looked up as a plain View first because the lookup also serves the onViewClicked listener.
    view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
    tvUrlView = view;
    // The debouncing listener drops a repeat click that arrives before the first one has been
    // handled, so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edGoodsId = Utils.findRequiredViewAsType(source, R.id.ed_goods_id, "field 'edGoodsId'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_push, "field 'tvPush' and method 'onViewClicked'");
    target.tvPush = Utils.castView(view, R.id.tv_push, "field 'tvPush'", TextView.class);
    tvPushView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edLiveTitle = Utils.findRequiredViewAsType(source, R.id.ed_live_title, "field 'edLiveTitle'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_topic, "field 'goodsTopic' and method 'onViewClicked'");
    target.goodsTopic = Utils.castView(view, R.id.goods_topic, "field 'goodsTopic'", TextView.class);
    goodsTopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // goods_topic forwards to the no-argument overload, not the switch in onViewClicked(View).
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PushLiveActivity target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grayLine = null;
    target.tvTitle = null;
    target.returnBtn = null;
    target.tvAction = null;
    target.actionBtn = null;
    target.tvLiveTitle = null;
    target.tvRoomAnnouncement = null;
    target.edRoomDetail = null;
    target.edRoomDetailFontCount = null;
    target.tvUrl = null;
    target.edGoodsId = null;
    target.tvPush = null;
    target.edLiveTitle = null;
    target.tvTime = null;
    target.goodsTopic = null;

    // Each stored view loses its listener, so clicks after unbind no longer reach the activity.
    tvUrlView.setOnClickListener(null);
    tvUrlView = null;
    tvPushView.setOnClickListener(null);
    tvPushView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
    goodsTopicView.setOnClickListener(null);
    goodsTopicView = null;
  }
}
