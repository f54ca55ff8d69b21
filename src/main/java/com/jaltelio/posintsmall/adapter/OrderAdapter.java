/*
 * Binds order summaries into list rows. Each row shows only the first goods entry of its order and
 * maps the numeric order status to a label. Tapping the row opens OrderDetailActivity with the
 * order id.
 */
package com.jaltelio.posintsmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.model.OrderListBean;
import com.jaltelio.posintsmall.ui.OrderDetailActivity;

import java.util.List;

public class OrderAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {
    Context context;
    public OrderAdapter(int layoutResId, @Nullable List data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, final OrderListBean item) {
        // Each order needs at least one goods entry. Both the price and the total fields show that
        // first entry's buyPoints followed by the points suffix, so an order with several items
        // still shows one item's points.
        helper.setText(R.id.tv_desc,item.getOrderGoodsEntityList().get(0).getGoodsName())
                .setText(R.id.tv_price,item.getOrderGoodsEntityList().get(0).getBuyPoints()+"积分")
                .setText(R.id.order_id,item.getOrderSn())
                .setText(R.id.tv_all_price,item.getOrderGoodsEntityList().get(0).getBuyPoints()+"积分");
        // Codes 201, 302, 300, 0, 101 and 100 each have their own label; any other code falls
        // through to the completed label.
        if (item.getOrderStatus() == 201){
            helper.setText(R.id.order_states,"等待发货");
        }else if (item.getOrderStatus() == 302){
            helper.setText(R.id.order_states,"已完成");
        }else if (item.getOrderStatus() == 300){
            helper.setText(R.id.order_states,"待收货");
        }else if (item.getOrderStatus() == 0){
            helper.setText(R.id.order_states,"待付款");
        }else if (item.getOrderStatus() == 101){
            helper.setText(R.id.order_states,"已取消");
        }else if (item.getOrderStatus()==100){
            helper.setText(R.id.order_states,"已过期");
        }else {
            helper.setText(R.id.order_states,"已完成");
        }
        // Pictures are centre-cropped with 6 px rounded corners and fall back to pic_nothing when
        // loading fails.
        RequestOptions requestOptions = new RequestOptions()
                .dontAnimate()
                .error(R.drawable.pic_nothing)
                .transform(new CenterCrop(),new RoundedCorners(6));
        // Glide and the click intent use the mContext inherited from BaseQuickAdapter, not the
        // context field set in the constructor.
        Glide.with(mContext).load(item.getOrderGoodsEntityList().get(0).getListPicUrl()).apply(requestOptions).into((ImageView) helper.getView(R.id.item_main_img));
        helper.getView(R.id.ll_item_goods).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailActivity.class);
                intent.putExtra("orderId",item.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
