/*
 * Each addFavor call creates a new tinted star image, pins it to the bottom centre and animates it
 * for two seconds. The end action removes the view, so finished hearts do not pile up in the
 * layout.
 */
package com.example.fmd.live.widget.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.Random;

/** Each like adds a heart at the bottom that floats up, fades out and is removed. */
public class TCHeartLayout extends RelativeLayout {
    private static final int[] COLORS = {Color.RED, Color.MAGENTA, 0xFFFF9800, 0xFF4CAF50, 0xFF2196F3};
    private final Random random = new Random();

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        ImageView heart = new ImageView(getContext());
        heart.setImageResource(android.R.drawable.btn_star_big_on);
        // Picks one of the five COLORS with equal chance as the tint.
        heart.setColorFilter(COLORS[random.nextInt(COLORS.length)]);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(heart, lp);
        // The heart rises by 80% of the layout height and drifts sideways by nextFloat()-0.5,
        // which lies in [-0.5, 0.5), times half the width. For example, a width of 400 gives -100
        // to just under 100 px. Before layout the height and width are 0, so the heart only fades.
        heart.animate()
                .translationY(-getHeight() * 0.8f)
                .translationX((random.nextFloat() - 0.5f) * getWidth() / 2)
                .alpha(0f)
                .setDuration(2000)
                .withEndAction(() -> removeView(heart))
                .start();
    }
}
