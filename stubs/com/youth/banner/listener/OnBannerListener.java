/*
 * Stand-in for the youth banner 1.x library: tap on a banner page, with the page's position in the image list.
 */
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
