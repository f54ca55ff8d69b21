/*
 * Connects LiveNotStartActivity's layout views to its fields and its close and follow views to
 * onViewClicked, and undoes all of it in unbind. The constructor looks up each view by id in the
 * given root, casts it to the field's type and stores it on the target. unbind clears those fields
 * and the two click listeners, and it can run only once per binding.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class LiveNotStartActivity_ViewBinding implements Unbinder {
  private LiveNotStartActivity target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners after the target's
   * fields are cleared.
   */
  private View closeView;

  private View likeView;

  public LiveNotStartActivity_ViewBinding(LiveNotStartActivity target) {
    // This form searches the window's decor view, so the activity's content view must already be
    // set when it runs.
    this(target, target.getWindow().getDecorView());
  }

  public LiveNotStartActivity_ViewBinding(final LiveNotStartActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException naming the field and method when the id is
    // absent from the layout, so a renamed id fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.imageView_colose, "field 'imageViewColose' and method 'onViewClicked'");
    target.imageViewColose = Utils.castView(view, R.id.imageView_colose, "field 'imageViewColose'", ImageView.class);
    closeView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a double tap on close or follow reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.liveHead = Utils.findRequiredViewAsType(source, R.id.live_head, "field 'liveHead'", ImageView.class);
    target.liveNickName = Utils.findRequiredViewAsType(source, R.id.live_nick_name, "field 'liveNickName'", TextView.class);
    target.linearLayout2 = Utils.findRequiredViewAsType(source, R.id.linearLayout2, "field 'linearLayout2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_like, "field 'tvLike' and method 'onViewClicked'");
    target.tvLike = Utils.castView(view, R.id.tv_like, "field 'tvLike'", TextView.class);
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.prompt = Utils.findRequiredViewAsType(source, R.id.prompt, "field 'prompt'", ImageView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.actBg = Utils.findRequiredViewAsType(source, R.id.act_bg, "field 'actBg'", ImageView.class);
    target.tvView = Utils.findRequiredViewAsType(source, R.id.tv_view, "field 'tvView'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNotStartActivity target = this.target;
    // A second unbind call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageViewColose = null;
    target.liveHead = null;
    target.liveNickName = null;
    target.linearLayout2 = null;
    target.tvLike = null;
    target.prompt = null;
    target.constraintLayout = null;
    target.actBg = null;
    target.tvView = null;
    target.tvLikeCount = null;

    // Listeners are removed through the saved views because the target's fields have already been
    // set to null.
    closeView.setOnClickListener(null);
    closeView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
