/*
 * A LinearLayout that makes room for the system status bar, taking its height from the platform's
 * status_bar_height dimension. The use_type attribute picks the behaviour. With 0, the default,
 * the view is exactly as tall as the status bar. With 1, measuring is normal but the top is padded
 * by that height so the children sit below the bar.
 */
package com.jaltelio.posintsmall.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.jaltelio.posintsmall.R;

public class StatusBarHeightView extends LinearLayout {
    private int type;
    private int statusBarHeight;

    public StatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public StatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {

        // getIdentifier returns 0 when the platform has no such dimen, and in that case
        // statusBarHeight stays 0.
        int resourceId = getResources().getIdentifier(
                "status_bar_height",
                "dimen",
                "android");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (resourceId > 0) {
                statusBarHeight = getResources().getDimensionPixelSize(resourceId);
            }
        } else {
            statusBarHeight = 0;
        }

        if (attrs != null) {
            //获取某个布局属性的实例
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StatusBarHeightView);
            //获取int类型的数据，提供默认参数
            type = a.getInt(R.styleable.StatusBarHeightView_use_type, 0);
            //除了上述案例中的getXxx方法，还提供了getBoolean，getDrawable，getFloat等方法。。。
            a.recycle(); //最后记得回收
        }

        //设置paddingTop
        if (type == 1) {
            // Only the top padding is replaced; the left, right and bottom padding from the layout
            // are kept.
            setPadding(getPaddingLeft(), statusBarHeight, getPaddingRight(), getPaddingBottom());
        }
    }

    //override这个方法是为了当该view为wrap_content时，设置它的宽高
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the usual rule for the measure spec, while height is forced to the status
        // bar height whatever height was requested.
        if (type == 0) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), statusBarHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }
}
