/*
 * Binds one crowdfunding goods item to each row. It fills the name, prices and inventory texts and
 * strikes through the retail price. The state of tv_buy comes from the day count between the
 * shared endTime and the current date. The first image of the item is loaded with Glide,
 * center-cropped and rounded. The fragment supplies the list and endTime and receives tv_buy taps
 * through the child click registered here.
 */
package com.example.fmd.shop;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.util.TimeUtils;
import com.example.fmd.widget.GlideRoundTransform;

import java.text.ParseException;
import java.util.Date;
import java.util.List;

public class ProductListFragmentAdapter extends BaseQuickAdapter<CrowdFundinDetailBean.GoodsBean, BaseViewHolder> {

    /**
     * Used for Glide requests and for building GlideRoundTransform.
     */
    Context context;
    /**
     * A single end time is shared by every row, parsed with TimeUtils.DEFAULT_DATE_FORMAT on each
     * bind.
     */
    String endTime;

    public ProductListFragmentAdapter(int layoutResId, @Nullable List<CrowdFundinDetailBean.GoodsBean> data, Context context, String endTime) {
        super(layoutResId, data);
        this.context = context;
        this.endTime = endTime;
    }

    @Override
    protected void convert(BaseViewHolder helper, CrowdFundinDetailBean.GoodsBean item) {
        // Prices and counts are shown as returned by the getters, with only the "￥" prefix or the
        // "共"/"剩余" and "份" wording added.
        helper.setText(R.id.tv_desc, item.getName())
                .setText(R.id.crowdfund_price, "￥" + item.getPrice())
                .setText(R.id.tv_retailPrice, "￥" + item.getRetailPrice())
                .setText(R.id.tv_num, "共" + item.getInventory() + "份")
                .setText(R.id.remainder_num, "剩余" + item.getInventory() + "份");
        // Setting the flag on every bind does no harm, since ORing a flag that is already set
        // leaves it unchanged.
        TextView tvRetailPrice = helper.getView(R.id.tv_retailPrice);
        // Strike-through is added to the paint's own flags.
        tvRetailPrice.getPaint().setFlags(tvRetailPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        try {
            // The days left decide the tv_buy text, background and click registration together.
            // Only a count above zero counts as open.
            long day = TimeUtils.subtractDateForDay(TimeUtils.stringFormatToDate(endTime, TimeUtils.DEFAULT_DATE_FORMAT), new Date());
            //众筹剩余天数 大于0 可以参与
            if (day > 0) {
                // Registers tv_buy with the adapter so its taps reach the fragment's
                // OnItemChildClickListener.
                helper.addOnClickListener(R.id.tv_buy);
                helper.setText(R.id.tv_buy, "立即支持");
                helper.getView(R.id.tv_buy).setBackgroundResource(R.drawable.shape_gradient_green);
            } else {
                // Rows with zero or negative days get the ended text and red background, with no
                // click registration in this branch.
                helper.setText(R.id.tv_buy, "已结束");
                helper.getView(R.id.tv_buy).setBackgroundResource(R.drawable.shape_gradient_red_select);

            }
        } catch (ParseException e) {
            // If endTime cannot be parsed, the trace is printed and tv_buy keeps whatever text and
            // background it already had.
            e.printStackTrace();
        }
        // Only the first image is loaded; with an empty list no request starts and the image is
        // cleared. A failed load shows defaul_head_img.
        if (item.getImageList().size() > 0) {
            // The image is not animated, a failed load shows the placeholder, and CenterCrop runs
            // before GlideRoundTransform so the corners are rounded on the cropped bitmap.
            RequestOptions requestOptions = new RequestOptions().dontAnimate().error(R.mipmap.defaul_head_img).transform(new CenterCrop(), new GlideRoundTransform(context));
            Glide.with(context).load(item.getImageList().get(0).getPath()).apply(requestOptions).into((ImageView) helper.getView(R.id.main_live_mainImg));
            helper.setText(R.id.tv_desc, item.getName());
        } else {
            // A recycled row must not keep the picture of the product it showed before.
            Glide.with(context).clear((ImageView) helper.getView(R.id.main_live_mainImg));
        }
    }
}
