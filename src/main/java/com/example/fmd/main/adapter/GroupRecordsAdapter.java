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
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.util.Utils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Grid cell for one group-buy item. Two cells share each row, each half of the width minus 30dp.
 */
public class GroupRecordsAdapter extends BaseQuickAdapter<GroupRecordsBean, BaseViewHolder> {
    private List<GroupRecordsBean> groupRecordsBeans;
    Context context;
    private int width;

    public GroupRecordsAdapter(int layoutResId, List<GroupRecordsBean> data, Context context, int width) {
        super(layoutResId, data);
        this.context = context;
        this.groupRecordsBeans = data;
        this.width = width;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final GroupRecordsBean item) {

        // Example: width 1080 with 30dp as 90 px → 495 px wide and 495 + 67dp tall.
        LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams((width - Utils.dip2px(context, 30)) / 2, (width - Utils.dip2px(context, 30)) / 2 + Utils.dip2px(context, 67));
        itemParams.setMargins(0, Utils.dip2px(context, 12), 0, 0);

        helper.getView(R.id.ll_item).setLayoutParams(itemParams);

        // A square image at the cell width. The extra 67dp of the cell holds the text.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams((width - Utils.dip2px(context, 30)) / 2, (width-  Utils.dip2px(context, 30)) / 2);


        helper.getView(R.id.main_live_mainImg).setLayoutParams(imageParams);

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_square_small);

        helper.setText(R.id.tv_desc, item.getName());
        // Prices over 10000 are shown in 万 with at most two decimals: 56789 → "5.68万".
        DecimalFormat df = new DecimalFormat(".##");
        double groupPrice = Double.valueOf(item.getGroupPrice());
        double retailPrice = Double.valueOf(item.getRetailPrice());
        String groupPriceText = "";
        String marketPrice = "";
        // Exactly 10000 stays as the raw value.
        if (groupPrice > 10000) {

            double num = 0;
            num = (Double.valueOf(item.getGroupPrice())) / 10000;
            groupPriceText = "" + df.format(num) + "万";
        } else {
            groupPriceText += item.getGroupPrice();
        }
        if (retailPrice > 10000) {

            double num = 0;
            num = (Double.valueOf(item.getRetailPrice())) / 10000;
            marketPrice = "" + df.format(num) + "万";
        } else {
            marketPrice += item.getRetailPrice();
        }
        helper.setText(R.id.tv_group_price, "" + groupPriceText);
        helper.setText(R.id.tv_marketPrice, "" + marketPrice);
        TextView original_price = helper.getView(R.id.tv_marketPrice);
        // Adds strike-through to the paint's flags, on every bind, so recycled rows stay struck.
        original_price.getPaint().setFlags(original_price.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        Glide.with(context).load(item.getListPicUrl()).apply(options).into((ImageView) helper.getView(R.id.main_live_mainImg));

    }
}
