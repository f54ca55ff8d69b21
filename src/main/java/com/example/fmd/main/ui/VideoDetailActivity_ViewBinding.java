/*
 * Connects a VideoDetailActivity to the views of its layout and later lets them go. The
 * constructor finds each view by resource id under the given root, checks its type and stores it
 * in the matching activity field. It also puts debounced click listeners on the share and like
 * views, and both forward to the activity's onViewClicked. The binding keeps the activity and
 * those two views so that unbind can null every field and remove both listeners. unbind may
 * succeed only once.
 */
package com.example.fmd.main.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class VideoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null here is how unbind detects that it already
   * ran.
   */
  private VideoDetailActivity target;

  /**
   * Kept only so unbind can remove the share listener; the activity also holds this view as
   * benShare.
   */
  private View benShareView;

  /**
   * The like view gets no field on the activity, so this is the only reference that unbind can use
   * to remove its listener.
   */
  private View btnLikeView;

  /**
   * Searches the window's decor view, which covers the whole activity layout, so the content view
   * must already be set or the required lookups below throw.
   */
  public VideoDetailActivity_ViewBinding(VideoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VideoDetailActivity_ViewBinding(final VideoDetailActivity target, View source) {
    this.target = target;

    // Each required lookup throws when the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.textLiveDesc = Utils.findRequiredViewAsType(source, R.id.text_live_desc, "field 'textLiveDesc'", TextView.class);
    target.tvViewConunt = Utils.findRequiredViewAsType(source, R.id.tv_view_conunt, "field 'tvViewConunt'", TextView.class);
    target.textRecomment = Utils.findRequiredViewAsType(source, R.id.text_recomment, "field 'textRecomment'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    target.btnMessageInput = Utils.findRequiredViewAsType(source, R.id.btn_message_input, "field 'btnMessageInput'", EditText.class);
    // The share view is looked up once and serves both as a field and as a click source, so its
    // description names both uses.
    View view = Utils.findRequiredView(source, R.id.ben_share, "field 'benShare' and method 'onViewClicked'");
    // castView checks that the view already found is a RelativeLayout before it is stored.
    target.benShare = Utils.castView(view, R.id.ben_share, "field 'benShare'", RelativeLayout.class);
    benShareView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread gets back to it,
    // so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed through, so one handler on the activity serves both the share
        // and the like view.
        target.onViewClicked(clicked);
      }
    });
    target.isLike = Utils.findRequiredViewAsType(source, R.id.is_like, "field 'isLike'", ImageView.class);
    target.likeCount = Utils.findRequiredViewAsType(source, R.id.like_count, "field 'likeCount'", TextView.class);
    target.noDate = Utils.findRequiredViewAsType(source, R.id.no_date, "field 'noDate'", TextView.class);
    target.etUrl = Utils.findRequiredViewAsType(source, R.id.et_url, "field 'etUrl'", TextView.class);
    // Stored as a plain View, so no type check or cast is done here.
    target.superViewTitleMask = Utils.findRequiredView(source, R.id.super_view_title_mask, "field 'superViewTitleMask'");
    target.layoutTitle = Utils.findRequiredViewAsType(source, R.id.layout_title, "field 'layoutTitle'", RelativeLayout.class);
    target.detailPlayer = Utils.findRequiredViewAsType(source, R.id.detail_player, "field 'detailPlayer'", LandLayoutVideo.class);
    target.smallTvBtn1 = Utils.findRequiredViewAsType(source, R.id.small_tv_btn1, "field 'smallTvBtn1'", TextView.class);
    target.smallTv1 = Utils.findRequiredViewAsType(source, R.id.small_tv_1, "field 'smallTv1'", TextView.class);
    target.smallTv2 = Utils.findRequiredViewAsType(source, R.id.small_tv_2, "field 'smallTv2'", TextView.class);
    target.smallTv3 = Utils.findRequiredViewAsType(source, R.id.small_tv_3, "field 'smallTv3'", TextView.class);
    target.smallRlMaskOne = Utils.findRequiredViewAsType(source, R.id.small_rl_mask_one, "field 'smallRlMaskOne'", RelativeLayout.class);
    target.smallTvBtn2 = Utils.findRequiredViewAsType(source, R.id.small_tv_btn2, "field 'smallTvBtn2'", TextView.class);
    target.smallRlProgressMask = Utils.findRequiredViewAsType(source, R.id.small_rl_progress_mask, "field 'smallRlProgressMask'", RelativeLayout.class);
    target.smallIvPointer = Utils.findRequiredViewAsType(source, R.id.small_iv_pointer, "field 'smallIvPointer'", ImageView.class);
    target.smallRlMaskTwo = Utils.findRequiredViewAsType(source, R.id.small_rl_mask_two, "field 'smallRlMaskTwo'", RelativeLayout.class);
    target.layoutPlayer = Utils.findRequiredViewAsType(source, R.id.layout_player, "field 'layoutPlayer'", RelativeLayout.class);
    target.swipeRefreshLayoutList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout_list, "field 'swipeRefreshLayoutList'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", RelativeLayout.class);
    // Bound only for clicks; the description mentions just the method because no activity field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.btn_like, "method 'onViewClicked'");
    btnLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and cleared before the views are released, so a second unbind call
    // throws instead of running again.
    VideoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textLiveDesc = null;
    target.tvViewConunt = null;
    target.textRecomment = null;
    target.tvIntroduce = null;
    target.btnMessageInput = null;
    target.benShare = null;
    target.isLike = null;
    target.likeCount = null;
    target.noDate = null;
    target.etUrl = null;
    target.superViewTitleMask = null;
    target.layoutTitle = null;
    target.detailPlayer = null;
    target.smallTvBtn1 = null;
    target.smallTv1 = null;
    target.smallTv2 = null;
    target.smallTv3 = null;
    target.smallRlMaskOne = null;
    target.smallTvBtn2 = null;
    target.smallRlProgressMask = null;
    target.smallIvPointer = null;
    target.smallRlMaskTwo = null;
    target.layoutPlayer = null;
    target.swipeRefreshLayoutList = null;
    target.recyclerView = null;
    target.mainContent = null;

    // The anonymous listeners capture the activity, so removing them stops the views from keeping
    // it reachable after unbind.
    benShareView.setOnClickListener(null);
    benShareView = null;
    btnLikeView.setOnClickListener(null);
    btnLikeView = null;
  }
}
