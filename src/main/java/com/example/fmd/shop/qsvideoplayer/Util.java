/*
 * Encodes a bitmap as PNG bytes and can recycle the bitmap afterwards.
 */
package com.example.fmd.shop.qsvideoplayer;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/** Share helper: bitmap to PNG bytes (WeChat thumbnails). */
public class Util {
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress has written every byte; with needRecycle true the caller
        // must not use bmp again.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }
}
