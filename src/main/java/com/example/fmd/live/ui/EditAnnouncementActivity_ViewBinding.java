/*
 * Connects EditAnnouncementActivity's view fields and click handler to the views in a layout. The
 * constructor looks up each id with the Utils required-view helpers, which throw if a view is
 * missing or has the wrong type, and assigns the views to the target's fields. The three clickable
 * rows share a debounced listener that forwards to onViewClicked. unbind reverses this by nulling
 * every field and detaching the listeners, and it may run only once.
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

public class EditAnnouncementActivity_ViewBinding implements Unbinder {
  private EditAnnouncementActivity target;

  private View tvUrlClickView;
  private View tvTimeClickView;
  private View goodsTopicClickView;

  public EditAnnouncementActivity_ViewBinding(EditAnnouncementActivity target) {
    // Uses the window's decor view as the root, so binding must happen after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public EditAnnouncementActivity_ViewBinding(final EditAnnouncementActivity target, View source) {
    this.target = target;

    target.grayLine = Utils.findRequiredView(source, R.id.gray_line, "field 'grayLine'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.returnBtn = Utils.findRequiredViewAsType(source, R.id.return_btn, "field 'returnBtn'", RelativeLayout.class);
    target.tvAction = Utils.findRequiredViewAsType(source, R.id.tv_action, "field 'tvAction'", TextView.class);
    target.actionBtn = Utils.findRequiredViewAsType(source, R.id.action_btn, "field 'actionBtn'", RelativeLayout.class);
    target.tvRoomAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_room_announcement, "field 'tvRoomAnnouncement'", TextView.class);
    target.edRoomDetail = Utils.findRequiredViewAsType(source, R.id.ed_room_detail, "field 'edRoomDetail'", EditText.class);
    target.edRoomDetailFontCount = Utils.findRequiredViewAsType(source, R.id.ed_room_detail_font_count, "field 'edRoomDetailFontCount'", TextView.class);
    // One local is reused for the three clickable views, each of which is also kept in a field so
    // unbind can detach its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_url, "field 'tvUrl' and method 'onViewClicked'");
    target.tvUrl = Utils.castView(view, R.id.tv_url, "field 'tvUrl'", TextView.class);
    tvUrlClickView = view;
    // DebouncingOnClickListener forwards the click to onViewClicked, which switches on the clicked
    // view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.goods_topic, "field 'goodsTopic' and method 'onViewClicked'");
    target.goodsTopic = Utils.castView(view, R.id.goods_topic, "field 'goodsTopic'", TextView.class);
    goodsTopicClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.edGoodsId = Utils.findRequiredViewAsType(source, R.id.ed_goods_id, "field 'edGoodsId'", EditText.class);
  }

  @Override
  public void unbind() {
    EditAnnouncementActivity target = this.target;
    // A second unbind fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grayLine = null;
    target.tvTitle = null;
    target.returnBtn = null;
    target.tvAction = null;
    target.actionBtn = null;
    target.tvRoomAnnouncement = null;
    target.edRoomDetail = null;
    target.edRoomDetailFontCount = null;
    target.tvUrl = null;
    target.tvTime = null;
    target.goodsTopic = null;
    target.edGoodsId = null;

    // Detaching the listeners means the views no longer reference the activity through the
    // anonymous classes.
    tvUrlClickView.setOnClickListener(null);
    tvUrlClickView = null;
    tvTimeClickView.setOnClickListener(null);
    tvTimeClickView = null;
    goodsTopicClickView.setOnClickListener(null);
    goodsTopicClickView = null;
  }
}
