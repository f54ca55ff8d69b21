/*
 * Binds live-stream items to recycler rows, sizing each card from the screen width passed to the
 * constructor. BaseQuickAdapter calls convert for each row shown. It sets the card and cover
 * sizes, fills in the view count and name, switches between two status views by getStatus(), and
 * loads the cover through Glide with rounded corners and an error image.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.util.Utils;

import java.util.List;

public class LiveMainAdapter extends BaseQuickAdapter<LiveList.LiveListBean, BaseViewHolder> {
    /**
     * Total width in pixels that the cards are laid out against; convert reads it on every bind.
     */
    private int width;
    Context context;

    public LiveMainAdapter(int layoutResId, List data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LiveList.LiveListBean item) {
        double cardsPerWidth = 2.44;
        // 26dp is taken off the width and the rest is divided by 2.44. For example, if width is
        // 1080 and dip2px(context, 26) returns 78, then (1080 - 78) / 2.44 is about 410.7, which
        // the casts below truncate to 410.
        double imgWidth = (width - Utils.dip2px(context, 26)) / cardsPerWidth;
        // The card is as wide as the cover and 48dp taller than it.
        LinearLayout.LayoutParams imgLayoutParams = new LinearLayout.LayoutParams((int) imgWidth, (int) imgWidth + Utils.dip2px(context, 48));
        imgLayoutParams.setMargins(0, Utils.dip2px(context, 10), Utils.dip2px(context, 8), 0);
        baseViewHolder.getView(R.id.ll_content).setLayoutParams(imgLayoutParams);

        LinearLayout.LayoutParams imgViewParams = new LinearLayout.LayoutParams((int) imgWidth, (int) imgWidth);
        imgViewParams.setMargins(0, 0, 0, 0);
        baseViewHolder.getView(R.id.main_live_mainImg).setLayoutParams(imgViewParams);
        baseViewHolder.setText(R.id.main_live_look_count,item.getViewCount()+"观看");
        baseViewHolder.setText(R.id.main_live_describe,item.getName()+"                            ");

        // Each branch sets both visibilities because rows are recycled and would otherwise keep
        // the previous item's state.
        if (item.getStatus() == 1){
            baseViewHolder.getView(R.id.ll_status_living).setVisibility(View.GONE);
            baseViewHolder.getView(R.id.main_live_nootstart).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.ll_status_living).setVisibility(View.VISIBLE);
            baseViewHolder.getView(R.id.main_live_nootstart).setVisibility(View.GONE);
        }
        // dontAnimate skips the fade when the image arrives, the error image replaces the cover if
        // the load fails, and RoundedCorners(6) uses a radius of 6 pixels.
        RequestOptions options = new RequestOptions().dontAnimate().error(R.mipmap.pic_zhanwei_zhibo);
        options.transform(new RoundedCorners(6));

        Glide.with(context).load(item.getCover()).apply(options).into((ImageView) baseViewHolder.getView(R.id.main_live_mainImg));
    }
}
