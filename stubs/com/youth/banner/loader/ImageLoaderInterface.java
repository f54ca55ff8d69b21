/*
 * Stand-in for the youth banner 1.x library (not served by a registry): the image-loading hook a banner page uses.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

public interface ImageLoaderInterface<T extends View> {
    void displayImage(Context context, Object path, T view);

    T createImageView(Context context);
}
