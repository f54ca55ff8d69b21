/*
 * Shows the parent category list with one highlighted row. The selection lives in mLineStateList,
 * one Boolean per position. initLineState must build that list before rows bind, because convert
 * reads it by layout position. lineStateListChange then moves the highlight.
 */
package com.example.fmd.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.fmd.R;
import com.example.fmd.main.model.CategoryBean;

import java.util.ArrayList;
import java.util.List;

public class ClassParentAdapter extends BaseQuickAdapter<CategoryBean.CategoryListBean, BaseViewHolder> {
    private ArrayList<Boolean> mLineStateList;
    Context context;
    private int width;

    public ClassParentAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean.CategoryListBean item) {
        helper.setText(R.id.tv_title, item.getName());
        int position = helper.getLayoutPosition();
        // A selected row gets red text, a white background and a visible tv_icon; every other row
        // gets dark grey text, a #F5F5F5 background and the icon removed from layout.
        helper.setTextColor(R.id.tv_title, Color.parseColor(mLineStateList.get(position) ? "#FFE60012" : "#323332"));
        helper.setBackgroundColor(R.id.ll_item, Color.parseColor(mLineStateList.get(position) ? "#FFFFFF" : "#F5F5F5" ));
        helper.getView(R.id.tv_icon).setVisibility(mLineStateList.get(position) ?View.VISIBLE:View.GONE);



    }
    /**
     * 改变position状态的方法
     *
     * @param position
     */
    public void lineStateListChange(int position) {
        if (mLineStateList != null) {
            int size = mLineStateList.size();
            for (int i = 0; i < size; i++) {
                // Exactly one entry becomes true, and a position outside the list leaves all of
                // them false. Rows repaint only after the adapter is notified.
                mLineStateList.set(i, i == position);
            }
        }
    }
    // 初始化选中状态，默认选中第一项
    public void initLineState(int size) {
        mLineStateList = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // Position 0 starts selected, and size 0 gives an empty list.
            mLineStateList.add(i, i == 0);
        }
    }

}
