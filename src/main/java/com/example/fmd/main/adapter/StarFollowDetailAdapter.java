/*
 * Binds comments to rows, each showing the author's avatar and nickname, a relative or raw
 * timestamp, the text, a like icon and up to two inline replies. BaseQuickAdapter runs convert for
 * each row. Taps on the like button, the reply block and the show-more link are registered as
 * child clicks, so the owning screen handles them through the adapter's child-click listener.
 * Replies are rendered from HTML so that the replier's nickname can carry its own colour.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.VideoCommentsModel;
import com.example.fmd.util.TimeUtils;

import java.util.List;

public class StarFollowDetailAdapter extends BaseQuickAdapter<VideoCommentsModel, BaseViewHolder> {

    Context context;
    private int width;

    public StarFollowDetailAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VideoCommentsModel item) {
        // When the nickname is null the text is left as it is, so a recycled row can keep the
        // previous comment's name.
        if (item.getUser().getNickname() != null){
            baseViewHolder.setText(R.id.tv_username,item.getUser().getNickname());
        }

        // Any exception while parsing, formatting or taking the substring leaves tv_time showing
        // whatever it showed before.
        try {
            // The string is parsed and re-formatted with the same pattern. substring(10) then
            // drops its first ten characters and keeps the rest after the 今天 or 昨天 prefix.
            String dateNew = TimeUtils.dateFormatToString(TimeUtils.stringFormatToDate(item.getCreateTime(), TimeUtils.DEFAULT_DATE_FORMAT), TimeUtils.DEFAULT_DATE_FORMAT
            );
            if (TimeUtils.IsToday(item.getCreateTime())) {
                baseViewHolder.setText(R.id.tv_time, "今天" + dateNew.substring(10, dateNew.length()));
            } else if (TimeUtils.IsYesterday(item.getCreateTime())) {
                baseViewHolder.setText(R.id.tv_time, "昨天" + dateNew.substring(10, dateNew.length()));
            } else {
                // Comments older than yesterday show the createTime string unchanged.
                baseViewHolder.setText(R.id.tv_time, item.getCreateTime());
            }
        } catch (Exception ex) {

        }

        baseViewHolder.setText(R.id.item_content,item.getContent());

        if (item.isLiked()){
            baseViewHolder.getView(R.id.tv_like).setBackgroundResource(R.mipmap.icon_pinglun_like_act);
        }else {
            baseViewHolder.getView(R.id.tv_like).setBackgroundResource(R.mipmap.icon_pinglun_like_nor);
        }

        // These child ids are what the screen's item-child click listener receives.
        baseViewHolder.addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.tv_show_more_comment)
                .addOnClickListener(R.id.ll_comment);


        // The reply block is hidden when children is null or empty.
        if (item.getChildren() != null && item.getChildren().size() > 0){
            baseViewHolder.getView(R.id.ll_comment).setVisibility(View.VISIBLE);
        }else {
            baseViewHolder.getView(R.id.ll_comment).setVisibility(View.GONE);
        }

        if (item.getChildren() != null && item.getChildren().size() > 0){
            int replyCount =item.getChildren().size();
            List<VideoCommentsModel.ChildrenBean> replies = item.getChildren();
            String comment ="";
            if (replyCount > 0){
                // A recycled row may show a second reply from the comment it held before.
                baseViewHolder.getView(R.id.tv_comment2).setVisibility(View.GONE);
                // Only indexes 0 and 1 are drawn. Any further replies are skipped here and
                // signalled by the show-more link below.
                for (int i=0;i<replyCount;i++){
                    // The font tag colours the nickname and colon, and Html.fromHtml turns the
                    // markup into styled text for the TextView.
                    comment = "<font color='#1A2936'>" + replies.get(i).getUser().getNickname() + ": " + "</font>" + replies.get(i).getContent() ;
                    if (i == 0){
                        baseViewHolder.getView(R.id.tv_comment1).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_comment1, Html.fromHtml(comment));
                    }else if (i == 1){
                        baseViewHolder.getView(R.id.tv_comment2).setVisibility(View.VISIBLE);
                        baseViewHolder.setText(R.id.tv_comment2, Html.fromHtml(comment));
                    }
                }
            }

            // With three or more replies only two are visible, so the link is shown; with one or
            // two it is hidden.
            if (replyCount > 2){
                baseViewHolder.getView(R.id.tv_show_more_comment).setVisibility(View.VISIBLE);
                baseViewHolder.setText(R.id.tv_show_more_comment, "查看全部回复");
            }else {
                baseViewHolder.getView(R.id.tv_show_more_comment).setVisibility(View.GONE);
            }
        }


        // The null check skips only the avatar load; circleCropTransform crops the avatar to a
        // circle.
        if (context != null) {
            Glide.with(context).load(item.getUser().getHeadImgUrl())
                    .apply(RequestOptions.circleCropTransform())
                    .into((ImageView) baseViewHolder.getView(R.id.iv_userheader));
        }
    }
}
