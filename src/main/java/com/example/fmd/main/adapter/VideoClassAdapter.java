/*
 * Adapter over a list of strings whose convert binds nothing, so each row shows its layout as
 * inflated and only the item count comes from the data.
 */
package com.example.fmd.main.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class VideoClassAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    Context context;

    public VideoClassAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
    }
}
