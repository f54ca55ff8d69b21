/*
 * Binds each live list entry to a card with a heat count, user name and title as text, a
 * status-dependent area, a cover with rounded corners and a circular avatar. Status 1 hides
 * ll_status_living and shows main_live_nootstart. Any other status loads R.drawable.bofang into
 * iv_bofang and shows ll_status_living instead. The card size comes from the width given at
 * construction.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.util.Utils;
import com.example.fmd.widget.GlideRoundTransform;

import java.util.List;

public class LiveAdapter extends BaseQuickAdapter<LiveList.LiveListBean, BaseViewHolder> {
    Context context;
    private int width;

    public LiveAdapter(int layoutResId, List data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final LiveList.LiveListBean item) {

        // The heat text is built left to right, so when both getters return numbers they are added
        // before the label is appended.
        helper.setText(R.id.main_live_look_count, item.getBasicsLikeCount() + item.getViewCount() + "热度")
                .setText(R.id.live_user_name, item.getUserName())
                .setText(R.id.main_live_describe, item.getName());
        // Both branches set the visibility of both views, so a recycled card never keeps the
        // previous entry's status.
        if (item.getStatus() == 1) {

            helper.getView(R.id.ll_status_living).setVisibility(View.GONE);
            helper.getView(R.id.main_live_nootstart).setVisibility(View.VISIBLE);

        } else {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);


            Glide.with(mContext)
                    .load(R.drawable.bofang)
                    .listener(new RequestListener<Drawable>() {
                        // Returning false from both callbacks lets Glide carry on with its normal
                        // handling and put the result into iv_bofang.
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(options)
                    .into((ImageView) helper.getView(R.id.iv_bofang));
            helper.getView(R.id.ll_status_living).setVisibility(View.VISIBLE);
            helper.getView(R.id.main_live_nootstart).setVisibility(View.GONE);
        }

        // The card spans width less dip2px(32) and is half as tall. At width 1080, with dip2px(32)
        // giving 96, that is 984 by 492.
        RelativeLayout.LayoutParams itemParams = new RelativeLayout.LayoutParams((width - Utils.dip2px(context, 32)), (width - Utils.dip2px(context, 32)) / 2);
        itemParams.setMargins(0, Utils.dip2px(context, 10), 0, 0);

        helper.getView(R.id.rl_item).setLayoutParams(itemParams);

        // CenterCrop fills the card first, and GlideRoundTransform then shapes the cropped bitmap;
        // if the load fails, the pic_zhanwei_zhibo mipmap is shown.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.pic_zhanwei_zhibo).transform(new CenterCrop()
                ,new GlideRoundTransform(mContext));

        Glide.with(context).load(item.getCover()).apply(options).into((ImageView) helper.getView(R.id.main_live_mainImg));

        // The avatar uses CircleCrop alone, with the default head image when loading fails.
        RequestOptions avatarOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_head_img).transform(new CircleCrop());

        Glide.with(context).load(item.getHeadImage()).apply(avatarOptions).into((ImageView) helper.getView(R.id.iv_user_head));

    }
}
