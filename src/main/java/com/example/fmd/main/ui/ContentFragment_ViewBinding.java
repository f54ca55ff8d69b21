/*
 * Binds four views from the ContentFragment layout into the fragment's fields by resource id, and
 * unbind later sets those fields to null. Each lookup in the constructor throws if its view is
 * absent or has a different class. unbind clears the stored target first, so a second call to
 * unbind throws IllegalStateException instead of clearing the fields again.
 */
package com.example.fmd.main.ui;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class ContentFragment_ViewBinding implements Unbinder {
  private ContentFragment target;

  public ContentFragment_ViewBinding(ContentFragment target, View source) {
    this.target = target;

    // The quoted field name is used only in the error message that Utils builds when this required
    // lookup fails.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.tvAnnouncement = Utils.findRequiredViewAsType(source, R.id.tv_announcement, "field 'tvAnnouncement'", TextView.class);
    target.scrollvoew = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollvoew'", NestedScrollView.class);
    target.videoRecl = Utils.findRequiredViewAsType(source, R.id.video_recl, "field 'videoRecl'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.tvAnnouncement = null;
    target.scrollvoew = null;
    target.videoRecl = null;
  }
}
