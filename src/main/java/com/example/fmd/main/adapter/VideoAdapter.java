/*
 * Binds short-video items to grid cards sized from a given width, showing duration, like count and
 * a cover loaded through Glide. convert runs for each row and recomputes the card's size and
 * margins on every bind from width and the context's density.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.ShortVideoListBean;
import com.example.fmd.util.TimeUtils;
import com.example.fmd.util.Utils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<ShortVideoListBean.ShortVideoBean, BaseViewHolder> {
    Context context;
    private int width;

    public VideoAdapter(int layoutResId, List data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.width = width;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ShortVideoListBean.ShortVideoBean item) {

        // Two columns share the width left after 30dp, and the height follows a 240:167 ratio in
        // integer arithmetic. With width 1080 and dip2px(context, 30) at 90, the card is (1080 -
        // 90) / 2 = 495 wide and 495 * 240 / 167 = 711 high.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((width - Utils.dip2px(context, 30)) / 2, (width - Utils.dip2px(context, 30)) / 2 * 240 / 167);
        params.setMargins(0, Utils.dip2px(context, 10), Utils.dip2px(context, 10), Utils.dip2px(context, 5));
        baseViewHolder.getView(R.id.rl_content).setLayoutParams(params);

        // Concatenating with "" turns both values into strings before they reach setText.
        baseViewHolder.setText(R.id.tv_duration, "" + TimeUtils.getCountTimeByLong(item.getDuration()));
        baseViewHolder.setText(R.id.tv_likeCount, "" + item.getLikeCount());

        RequestOptions options = new RequestOptions().error(R.mipmap.defaul_video_img).placeholder(R.mipmap.defaul_video_img);
        // The same default image serves as placeholder while loading and as fallback on failure.
        // CenterCrop runs before RoundedCorners(12), so the corners are cut from the cropped
        // image.
        options.transforms(new CenterCrop(),new RoundedCorners(12));
        Glide.with(context).load(item.getCover()).apply(options).into((ImageView) baseViewHolder.getView(R.id.main_live_mainImg));
    }
}
