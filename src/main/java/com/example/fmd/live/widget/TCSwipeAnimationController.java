package com.example.fmd.live.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Swiping right moves the control layer off screen, swiping left brings it back. A swipe counts
 * when the finger travels more than a fifth of the screen width.
 */
public class TCSwipeAnimationController {
    private final int screenWidth;
    private View animationView;
    private float downX;
    private boolean hidden;

    public TCSwipeAnimationController(Context context) {
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public void setAnimationView(View view) {
        animationView = view;
    }

    public boolean processEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getRawX() - downX;
                if (Math.abs(dx) > screenWidth / 5f && (dx > 0) != hidden) {
                    hidden = dx > 0;
                    animationView.animate().translationX(hidden ? screenWidth : 0).setDuration(200).start();
                }
                return true;
            default:
                return false;
        }
    }
}
