/*
 * Binds each person row: the nickname, a circle-cropped avatar loaded with Glide, and one of two
 * buttons chosen by speaking status. Clicks on both buttons are registered with the adapter, so
 * they reach the activity's item-child listener, which calls disable or enable.
 */
package com.example.fmd.live.ui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.live.moudle.LivePeopleBean;

import java.util.List;

public class PeopleManagerAdapter extends BaseQuickAdapter<LivePeopleBean.PeopleBean, BaseViewHolder> {
    /**
     * Used as Glide's context for image loads; set in the constructor.
     */
    Context context;
    @Override
    protected void convert(BaseViewHolder helper, LivePeopleBean.PeopleBean item) {
        helper.setText(R.id.tv_nickname,item.getNickname());
        // Status 1 shows only tv_forbidden. Any other value, such as 2, shows only tv_unmute.
        if (item.getSpeakerStatus()==1){
            helper.getView(R.id.tv_forbidden).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_unmute).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.tv_forbidden).setVisibility(View.GONE);
            helper.getView(R.id.tv_unmute).setVisibility(View.VISIBLE);
        }
        // Both buttons are registered on every bind, whichever one is visible.
        helper.addOnClickListener(R.id.tv_forbidden);
        helper.addOnClickListener(R.id.tv_unmute);

        // Avatars load without the fade animation, are cropped to a circle, and fall back to a
        // fixed image when loading fails.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .transform(new CircleCrop())
                .error(R.mipmap.pic_zhanwei_zhengfangxing);//异常时候显示图片

        Glide.with(context).load(item.getHeadImageUrl()).apply(options).into((ImageView) helper.getView(R.id.iv_headImageUrl));
    }

    public PeopleManagerAdapter(int layoutResId, List<LivePeopleBean.PeopleBean> data,Context context) {
        super(layoutResId, data);
        this.context = context;
    }

}
