package com.example.fmd.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.example.fmd.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图的图片加载
 */
public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // A plain placeholder shows until the image loads, and stays when it cannot.
        Glide.with(context).load(path).placeholder(R.mipmap.pic_zhanwei_homebanner)
                .error(R.mipmap.pic_zhanwei_homebanner).into(imageView);
    }
}
