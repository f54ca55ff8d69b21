/*
 * Lays out goods as fixed-size cards for a two-column grid and sizes each card and its square
 * image from the width passed to the constructor. Each card shows the name, required points and
 * list picture of the GoodsListBean at its position. Tapping the image opens GoodsDetailActivity
 * with that goods id.
 */
package com.jaltelio.posintsmall.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.RequestOptions;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.Utils;
import com.jaltelio.posintsmall.model.GoodsListBean;
import com.jaltelio.posintsmall.ui.GoodsDetailActivity;

import java.util.List;

public class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<GoodsListBean> mGoodsList;
    Context mContext;
    /**
     * Available width in pixels; it is the base for the column size in every bind.
     */
    private int width;

    public GoodsAdapter(Context context, List<GoodsListBean> goodsList, int width) {
        this.mContext = context;
        this.mGoodsList = goodsList;
        this.width = width;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_goods, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){
            // Each column gets half of the width left after subtracting 42dp. For a width of 1080
            // px and a dip2px(42) of 126, a card is (1080 - 126) / 2 = 477 px wide.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams
                                                    ((width - Utils.dip2px(mContext,42))/2, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Margins of 5dp on each side and 8dp on top space the cards apart; there is no bottom
            // margin.
            layoutParams.setMargins(Utils.dip2px(mContext,5),Utils.dip2px(mContext,8),Utils.dip2px(mContext,5),0);
            ViewHolder  viewHolder = (ViewHolder) holder;
            viewHolder.cardView.setLayoutParams(layoutParams);
            // The image is a square whose side equals the card width, so for the 1080 px example
            // it is 477 by 477 px.
            LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams
                                    ((width - Utils.dip2px(mContext,42))/2,(width-Utils.dip2px(mContext,42))/2);
            viewHolder.goodsMainImg.setLayoutParams(imageParams);
            viewHolder.goodsDisc.setText(mGoodsList.get(position).getName());
            // Appending an empty string turns the points value into text; passing a bare int to
            // setText would be treated as a string resource id.
            viewHolder.tvNeedPoints.setText(mGoodsList.get(position).getNeedPoints()+"");
            // Failed loads fall back to defaul_square_small, and CenterCrop fills the square
            // without stretching the picture.
            RequestOptions options =new RequestOptions()
                    .dontAnimate()
                    .error(R.drawable.defaul_square_small).transform(new CenterCrop());
            Glide.with(mContext).load(mGoodsList.get(position).getListPicUrl()).apply(options).into(viewHolder.goodsMainImg);
            viewHolder.goodsMainImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                    // The position is captured at bind time, so the tap reads the id at that index
                    // of the list when it happens.
                    intent.putExtra("goodsId", mGoodsList.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mGoodsList != null ? mGoodsList.size() : 0;
    }

    private class ViewHolder extends RecyclerView.ViewHolder {


        CardView cardView;
        ImageView goodsMainImg;
        TextView goodsDisc,tvNeedPoints;

        public ViewHolder(View inflate) {
            super(inflate);
            cardView = inflate.findViewById(R.id.ll_item_goods);
            goodsDisc =inflate.findViewById(R.id.goods_disc);
            goodsMainImg = inflate.findViewById(R.id.goods_main_img);
            tvNeedPoints = inflate.findViewById(R.id.tv_needPoints);
        }
    }
}
