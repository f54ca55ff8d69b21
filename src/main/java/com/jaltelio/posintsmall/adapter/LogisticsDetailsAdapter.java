/*
 * Renders each tracking step of a LogisticesBean as a timeline row. The first row is highlighted
 * in a darker colour with the active icon as the newest state, and the connector line is hidden
 * under the last row.
 */
package com.jaltelio.posintsmall.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.model.LogisticesBean;

import java.util.List;

public class LogisticsDetailsAdapter extends BaseQuickAdapter<LogisticesBean.TracesBean, BaseViewHolder> {

    Context context;
    public LogisticsDetailsAdapter(int layoutResId, @Nullable List data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticesBean.TracesBean item) {
        // acceptTime must contain a space. Its first two space-separated parts go on two lines, so
        // a value "X Y" shows X above Y.
        helper.setText(R.id.tv_time,item.getAcceptTime().split(" ")[0]+"\n"+item.getAcceptTime().split(" ")[1])
        .setText(R.id.tv_detail,item.getAcceptStation());
        RequestOptions options = new RequestOptions().dontAnimate();
        // Colours and icon are set in both branches because a recycled row may still carry the
        // other branch's styling.
        if (helper.getAdapterPosition()==0){
            ((TextView)helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#FF323332"));
            ((TextView)helper.getView(R.id.tv_detail)).setTextColor(Color.parseColor("#FF323332"));
            Glide.with(context).load(R.drawable.icon_wuliu_act).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        }else {
            ((TextView)helper.getView(R.id.tv_time)).setTextColor(Color.parseColor("#FF969997"));
            ((TextView)helper.getView(R.id.tv_detail)).setTextColor(Color.parseColor("#FF969997"));
            Glide.with(context).load(R.drawable.icon_wuliu_nor).apply(options).into((ImageView) helper.getView(R.id.iv_icon));
        }
        // Comparing with the data size minus one hides the line below the final step only.
        if (helper.getAdapterPosition()==getData().size()-1){//最后一个
            helper.getView(R.id.line).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.line).setVisibility(View.VISIBLE);
        }
    }
}
