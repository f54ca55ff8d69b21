/*
 * Shows one round avatar for each HaggleSuccessUserBean.HaggleSuccessUserList entry by loading its
 * head image URL into the item's ImageView with Glide.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.shop.model.HaggleSuccessUserBean;

import java.util.List;

public class BargainUserAdapter extends BaseQuickAdapter<HaggleSuccessUserBean.HaggleSuccessUserList, BaseViewHolder> {
    private List<HaggleSuccessUserBean.HaggleSuccessUserList> users;
    Context context;
    private int width;

    public BargainUserAdapter(int layoutResId, List<HaggleSuccessUserBean.HaggleSuccessUserList> data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.users = data;
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HaggleSuccessUserBean.HaggleSuccessUserList item) {

        // CenterCrop runs before CircleCrop, so the picture is first cut to fill the view and then
        // masked to a circle. dontAnimate skips Glide's transition when a recycled row rebinds,
        // and a failed load shows the default head image.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_head_img).transform(new CenterCrop()
                ,new CircleCrop());

        Glide.with(context).load(item.getHeadImgUrl()).apply(options).into((ImageView) helper.getView(R.id.main_live_mainImg));

    }
}
