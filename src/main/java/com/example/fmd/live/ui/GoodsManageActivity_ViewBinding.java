/*
 * Looks up each view that GoodsManageActivity marks with @BindView and stores it in the matching
 * field, then clears them all again on unbind.
 */
package com.example.fmd.live.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.example.fmd.R;

public class GoodsManageActivity_ViewBinding implements Unbinder {

    private GoodsManageActivity target;

    public GoodsManageActivity_ViewBinding(GoodsManageActivity target) {
        // Uses the window's decor view as the root, so every id is searched across the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public GoodsManageActivity_ViewBinding(GoodsManageActivity goodsManageActivity, View view) {
        this.target = goodsManageActivity;
        // findRequiredViewAsType throws if an id is absent or the view is not of the given class.
        // The quoted field name goes into that error message.
        goodsManageActivity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        goodsManageActivity.returnBtn = Utils.findRequiredViewAsType(view, R.id.return_btn, "field 'returnBtn'", RelativeLayout.class);
        goodsManageActivity.tvAction = Utils.findRequiredViewAsType(view, R.id.tv_action, "field 'tvAction'", TextView.class);
        goodsManageActivity.actionBtn = Utils.findRequiredViewAsType(view, R.id.action_btn, "field 'actionBtn'", RelativeLayout.class);
        goodsManageActivity.liveGoosRcl = Utils.findRequiredViewAsType(view, R.id.live_goos_rcl, "field 'liveGoosRcl'", RecyclerView.class);
        goodsManageActivity.swipeRefreshLayout = Utils.findRequiredViewAsType(view, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        GoodsManageActivity goodsManageActivity = this.target;
        // target doubles as the bound flag: a second unbind finds null and throws.
        if (goodsManageActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Dropping these view references leaves the activity's fields empty, so any later use of
        // them meets null.
        goodsManageActivity.tvTitle = null;
        goodsManageActivity.returnBtn = null;
        goodsManageActivity.tvAction = null;
        goodsManageActivity.actionBtn = null;
        goodsManageActivity.liveGoosRcl = null;
        goodsManageActivity.swipeRefreshLayout = null;
    }
}
