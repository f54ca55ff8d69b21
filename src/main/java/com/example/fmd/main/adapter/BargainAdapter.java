/*
 * Binds each HaggleRecordsBean to a grid cell: it sizes the cell and its image from the width
 * given at construction, sets the name, the lowest haggle price and a struck-through retail price,
 * and loads the list picture with Glide. Layout depends only on that stored width, so every cell
 * in the list gets the same size. Prices above 10000 are divided by 10000, cut to at most two
 * decimals and given the 万 suffix; others are shown as the getter returns them.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

public class BargainAdapter extends BaseQuickAdapter<HaggleRecordsBean, BaseViewHolder> {
    private List<HaggleRecordsBean> haggleRecordsBeans;
    Context context;
    private int width;

    public BargainAdapter(int layoutResId, List<HaggleRecordsBean> data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.haggleRecordsBeans = data;
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final HaggleRecordsBean item) {

        // The cell is half of width after taking off dip2px(30), and dip2px(67) is added to its
        // height below the square image. With width 1080, and dip2px giving 90 and 201, the cell
        // is 495 by 696.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((width - Utils.dip2px(context, 30)) / 2, (width - Utils.dip2px(context, 30)) / 2 + Utils.dip2px(context, 67));
        itemParams.setMargins(0, Utils.dip2px(context, 12), 0, 0);

        helper.getView(R.id.ll_item).setLayoutParams(itemParams);

        // The image matches the cell width and takes an equal height, so it is square and leaves
        // the dip2px(67) strip for the text rows.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((width - Utils.dip2px(context, 30)) / 2, (width - Utils.dip2px(context, 30)) / 2);


        helper.getView(R.id.main_live_mainImg).setLayoutParams(imageParams);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_square_small);

        helper.setText(R.id.tv_desc, item.getName());
        // The ".##" pattern keeps at most two decimals and drops a zero fraction, so 12345 becomes
        // 1.2345 and then "1.23", and 20000 becomes "2".
        DecimalFormat df = new DecimalFormat(".##");
        double minPrice = Double.valueOf(item.getHaggleMinPrice());
        double retailPrice = Double.valueOf(item.getRetailPrice());
        String haggleMinPrice = "";
        String marketPrice = "";
        // The test is strict, so exactly 10000 goes to the else branch and is shown unshortened.
        if (minPrice > 10000) {

            double num = 0;
            num = (Double.valueOf(item.getHaggleMinPrice())) / 10000;
            haggleMinPrice = "" + df.format(num) + "万";
        } else {
            haggleMinPrice += item.getHaggleMinPrice();
        }
        if (retailPrice > 10000) {

            double num = 0;
            num = (Double.valueOf(item.getRetailPrice())) / 10000;
            marketPrice = "" + df.format(num) + "万";
        } else {
            marketPrice += item.getRetailPrice();
        }
        helper.setText(R.id.tv_haggleMinPrice, "" + haggleMinPrice);
        helper.setText(R.id.tv_marketPrice, "" + marketPrice);
        TextView original_price = helper.getView(R.id.tv_marketPrice);
        // This adds strike-through to the paint's own flags. Because it runs on every bind,
        // recycled rows keep the line.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context).load(item.getListPicUrl()).apply(options).into((ImageView) helper.getView(R.id.main_live_mainImg));

    }
}
