/*
 * Binds each subcategory to a tile with its name and icon, sizing the icon from the width given at
 * construction so that each tile takes about a quarter of it.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.SecondCategoryBean;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<SecondCategoryBean.SubCategoryListBean, BaseViewHolder> {
    Context context;
    private int width;

    public ClassAdapter(int layoutResId, List data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final SecondCategoryBean.SubCategoryListBean item) {

        // The width is a quarter of width less 5 pixels, and the height is that quarter divided by
        // 1.09 and truncated, so width 1080 gives 265 by 247. These margins are raw pixels, not
        // dip2px values.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width / 4 - 5, (int) (((width / 4)) / (1.09)));
        imageParams.setMargins(0, 10, 10, 0);
        helper.getView(R.id.iv_img).setLayoutParams(imageParams);

        helper.setText(R.id.tv_title, item.getName());
        // CenterCrop fills the view first and RoundedCorners(6) then rounds the cropped result; in
        // the other order the crop would cut the rounded corners off.
        RequestOptions options = new RequestOptions()
                .error(R.mipmap.defaul_square_small)
                .transforms(new CenterCrop(),new RoundedCorners(6));


        Glide.with(context).load(item.getIconUrl()).apply(options).into((ImageView) helper.getView(R.id.iv_img));
    }
}
