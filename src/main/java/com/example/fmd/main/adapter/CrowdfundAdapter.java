/*
 * Binds each crowdfunding record to a row showing its name, the amount raised, the target amount,
 * a percent progress bar, the time left before the end time and a cover with rounded corners.
 * Amounts above 10000 are shown in units of ten thousand with at most two decimals and the 万元
 * suffix; smaller ones keep the 元 suffix.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.text.Html;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.util.TimeUtils;

import java.text.DecimalFormat;
import java.util.List;

public class CrowdfundAdapter extends BaseQuickAdapter<CrowdfundRecordsBean, BaseViewHolder> {
    private List<CrowdfundRecordsBean> crowdfundRecordsBeans;
    Context context;

    public CrowdfundAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
        this.crowdfundRecordsBeans = data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final CrowdfundRecordsBean item) {

        DecimalFormat df = new DecimalFormat(".##");
        double targetAmount = item.getTargetAmount();
        double currentAmount = item.getCurrentAmount();
        String targetText = "";
        String currentText = "";
        if (targetAmount > 10000) {

            double amountInWan = 0;
            amountInWan = (item.getTargetAmount()) / 10000;
            targetText += df.format(amountInWan) + "万元";
        } else {
            targetText += item.getTargetAmount()+"元";
        }

        if (currentAmount > 10000) {
            double amountInWan = 0;
            amountInWan = (item.getCurrentAmount()) / 10000;
            // The raised figure is wrapped in a font tag so that Html.fromHtml at the bind below
            // colors only the number.
            currentText += "已筹 <font color=\"#E60012\">" + df.format(amountInWan) + "</font>万元";
        } else {
            currentText += "已筹 <font color=\"#E60012\">" + item.getCurrentAmount()+ "</font>元" ;
        }

        helper.setText(R.id.tv_desc, item.getName()).setText(R.id.tv_currentAmount, Html.fromHtml(currentText));

        helper.setText(R.id.tv_targetAmount, "（需" + targetText + "）");

        // The percentage is current over target times 100, rounded to the nearest whole number, so
        // 2500 of 10000 gives 25. Amounts past the target give more than 100: the label shows that
        // value, and ProgressBar caps the bar at its max.
        Long round = Math.round((item.getCurrentAmount() / item.getTargetAmount()) * 100);
        ProgressBar progress = helper.getView(R.id.progress);
        progress.setProgress(round.intValue());
        helper.setText(R.id.progress_text, round+"%");
        // The remaining time comes from TimeUtils comparing the current time string with the
        // record's end time.
        helper.setText(R.id.tv_left_time, "剩余时间：" + TimeUtils.get_time_difference(TimeUtils.getCurrentTimeInString(), item.getEndTime()));
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_square_small)
                .transform(new RoundedCorners(10));

        Glide.with(context).load(item.getCover()).apply(options).into((ImageView) helper.getView(R.id.main_live_mainImg));

    }
}
