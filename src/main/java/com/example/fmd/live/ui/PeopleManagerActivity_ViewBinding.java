/*
 * Wires PeopleManagerActivity's views by ID and routes tv_back clicks to onViewClicked through
 * ButterKnife's debouncing listener. A missing or mistyped view throws during lookup. unbind
 * clears the fields and the stored target, detaches the click listener from the kept tv_back view,
 * and throws if called twice.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class PeopleManagerActivity_ViewBinding implements Unbinder {
  private PeopleManagerActivity target;

  /**
   * Kept so unbind can remove the click listener set here.
   */
  private View tvBackView;

  public PeopleManagerActivity_ViewBinding(PeopleManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PeopleManagerActivity_ViewBinding(final PeopleManagerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
    target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
    tvBackView = view;
    // The debouncing listener ignores further clicks until the main thread has run its next posted
    // task, so a burst of taps calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.etSerch = Utils.findRequiredViewAsType(source, R.id.et_serch, "field 'etSerch'", EditText.class);
    target.peopleRcl = Utils.findRequiredViewAsType(source, R.id.people_rcl, "field 'peopleRcl'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    PeopleManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBack = null;
    target.etSerch = null;
    target.peopleRcl = null;
    target.swipeRefreshLayout = null;

    // Detaching the listener drops its reference to the activity.
    tvBackView.setOnClickListener(null);
    tvBackView = null;
  }
}
