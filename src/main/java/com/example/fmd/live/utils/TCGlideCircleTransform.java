package com.example.fmd.live.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that returns the result of TCUtils.createCircleImage; it ignores the pool
 * and target size, and adds its class name to the disk cache key.
 */
public class TCGlideCircleTransform extends BitmapTransformation {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return TCUtils.createCircleImage(toTransform, 0);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(TCGlideCircleTransform.class.getName().getBytes(StandardCharsets.UTF_8));
    }

    public TCGlideCircleTransform(Context context) {
    }
}
