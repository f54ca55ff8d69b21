/*
 * Binds one live-room goods row: its name, cover image, a main price, and a struck-through retail
 * price whose shown parts depend on the goods type. Types 2 and 3 show their own badge and a group
 * price or lowest haggle price, with the retail price below it. Any other type shows only the
 * retail price, in the main price slot. The buy button is registered as a child click, so the
 * owning fragment's OnItemChildClickListener receives it.
 */
package com.example.fmd.live.ui;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.live.moudle.LiveGoodsBean;

import java.text.DecimalFormat;
import java.util.List;

public class LiveShopFragmentLeftAdapter extends BaseQuickAdapter<LiveGoodsBean.LiveGoodsList, BaseViewHolder> {

    Context context;

    public LiveShopFragmentLeftAdapter(int layoutResId, List<LiveGoodsBean.LiveGoodsList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsBean.LiveGoodsList item) {
        // Used only for prices over 10000. These are divided by 10000 and shown with up to two
        // decimals and the 万 suffix: for example, 25000 becomes "￥2.5万" and 12345 becomes
        // "￥1.23万", while exactly 10000 stays "￥10000".
        DecimalFormat df = new DecimalFormat(".##");
        helper.setText(R.id.tv_desc, item.getName());

        helper.setText(R.id.tv_retailPrice, "￥" + item.getRetailPrice());
        //2是众筹商品，3是议价商品

        if (item.getType() == 2) {
            // Each branch sets the visibility of all three views, because a recycled row may still
            // carry the state of a different type.
            helper.getView(R.id.good_type_group).setVisibility(View.VISIBLE);
            helper.getView(R.id.good_type_bargain).setVisibility(View.GONE);
            helper.getView(R.id.tv_retailPrice).setVisibility(View.VISIBLE);
            if (Double.valueOf(item.getGroupPrice()) > 10000) {
                helper.setText(R.id.crowdfund_price, "￥" + df.format(Double.valueOf(item.getGroupPrice()) / 10000) + "万");
            } else {
                helper.setText(R.id.crowdfund_price, "￥" + item.getGroupPrice());
            }
        } else {
            if (item.getType() == 3) {
                helper.getView(R.id.good_type_group).setVisibility(View.GONE);
                helper.getView(R.id.good_type_bargain).setVisibility(View.VISIBLE);
                helper.getView(R.id.tv_retailPrice).setVisibility(View.VISIBLE);
                if (Double.valueOf(item.getHaggleMinPrice()) > 10000) {
                    helper.setText(R.id.crowdfund_price, "￥" + df.format(Double.valueOf(item.getHaggleMinPrice()) / 10000) + "万");
                } else {
                    helper.setText(R.id.crowdfund_price, "￥" + item.getHaggleMinPrice());
                }
            } else {
                // Other types hide both badges and the retail line and put the retail price in the
                // main price slot.
                helper.getView(R.id.good_type_group).setVisibility(View.GONE);
                helper.getView(R.id.good_type_bargain).setVisibility(View.GONE);
                helper.getView(R.id.tv_retailPrice).setVisibility(View.GONE);
                helper.setText(R.id.crowdfund_price, "￥" + item.getRetailPrice());
            }

        }
        TextView retailPrice = helper.getView(R.id.tv_retailPrice);
        // ORing the flag keeps the strike-through set across rebinds without clearing other paint
        // flags, and it is applied even when the view is hidden.
        retailPrice.getPaint().setFlags(retailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // Routes taps on tv_buy to the adapter's OnItemChildClickListener with this row's
        // position.
        helper.addOnClickListener(R.id.tv_buy);

        // The corner radius is 10 pixels, and a failed load shows the small square default image.
        RequestOptions options = new RequestOptions().dontAnimate()
                .error(R.mipmap.defaul_square_small).transform(new RoundedCorners(10));
        Glide.with(context)
                .load(item.getListPicUrl())
                .apply(options)
                .into((ImageView) helper.getView(R.id.main_live_mainImg));
        helper.setText(R.id.tv_desc, item.getName());
    }
}
