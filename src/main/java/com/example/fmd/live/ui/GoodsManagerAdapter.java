/*
 * Binds each LiveGoodsBean.LiveGoodsList row of the goods-management list: name, prices, type
 * badge, a rounded image and the two remove buttons. The item's isDelete flag, set by
 * GoodsManageActivity, picks which remove button shows. Taps on both buttons go back to the
 * activity's child-click listener.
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

import java.util.List;

public class GoodsManagerAdapter extends BaseQuickAdapter<LiveGoodsBean.LiveGoodsList, BaseViewHolder> {
    /**
     * Used only as the owner of each Glide image request.
     */
    Context context;
    public GoodsManagerAdapter(int layoutResId, List<LiveGoodsBean.LiveGoodsList> data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveGoodsBean.LiveGoodsList item) {
        helper.setText(R.id.goods_desc, item.getName())
                .setText(R.id.tv_actual_price, "￥" + item.getRetailPrice());
        TextView actualPrice = helper.getView(R.id.tv_actual_price);
        // Strike-through is added to the paint's own flags.
        actualPrice.getPaint().setFlags(actualPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // A value of 1 is the normal state with first_remove showing. Any other value, such as the
        // 0 set on a tapped row, shows the second_remove confirm button instead.
        if(item.getIsDelete() == 1){
            helper.getView(R.id.first_remove).setVisibility(View.VISIBLE);
            helper.getView(R.id.second_remove).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.first_remove).setVisibility(View.GONE);
            helper.getView(R.id.second_remove).setVisibility(View.VISIBLE);
        }
        // Type 2 shows the group price and type 3 the haggle minimum. Any other type shows the
        // retail price and hides the struck-through one, so a recycled row shows it again first.
        actualPrice.setVisibility(View.VISIBLE);
        if(item.getType() == 2){
            helper.getView(R.id.good_type_group).setVisibility(View.VISIBLE);
            helper.getView(R.id.good_type_bargain).setVisibility(View.GONE);
            helper.setText(R.id.tv_discounted_prices,"￥" + item.getGroupPrice());
        }else if(item.getType() == 3){
            helper.getView(R.id.good_type_bargain).setVisibility(View.VISIBLE);
            helper.getView(R.id.good_type_group).setVisibility(View.GONE);
            helper.setText(R.id.tv_discounted_prices,"￥" + item.getHaggleMinPrice());
        }else{
            helper.getView(R.id.good_type_group).setVisibility(View.GONE);
            helper.getView(R.id.good_type_bargain).setVisibility(View.GONE);
            helper.setText(R.id.tv_discounted_prices,"￥" + item.getRetailPrice());
            helper.getView(R.id.tv_actual_price).setVisibility(View.GONE);
        }

        // Registers both buttons so their taps reach the OnItemChildClickListener set in
        // GoodsManageActivity, along with this row's position.
        helper.addOnClickListener(R.id.second_remove)
                .addOnClickListener(R.id.first_remove);
        // The corner radius is 10 pixels. A failed load shows the square placeholder image, and
        // dontAnimate turns off Glide's transition on recycled rows.
        RoundedCorners roundedCorners= new RoundedCorners(10);
        RequestOptions requestOptions= new RequestOptions().dontAnimate().transform( roundedCorners).error(R.mipmap.pic_zhanwei_zhengfangxing);
        Glide.with(context).load(item.getListPicUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.main_live_mainImg));
    }
}
