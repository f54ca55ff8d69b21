/*
 * Binds the required flexbox_layout view into HomeLiveFragment.flexboxLayout on construction and
 * clears it on unbind; a missing view or a second unbind throws IllegalStateException.
 */
package com.example.fmd.main.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;
import com.google.android.flexbox.FlexboxLayout;

public class HomeLiveFragment_ViewBinding implements Unbinder {
  private HomeLiveFragment target;

  public HomeLiveFragment_ViewBinding(HomeLiveFragment target, View source) {
    this.target = target;

    target.flexboxLayout = Utils.findRequiredViewAsType(source, R.id.flexbox_layout, "field 'flexboxLayout'", FlexboxLayout.class);
  }

  @Override
  public void unbind() {
    HomeLiveFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field so any later unbind call hits the check above.
    this.target = null;

    target.flexboxLayout = null;
  }
}
