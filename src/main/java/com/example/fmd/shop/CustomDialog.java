/*
 * Shows a centered, cancelable dialog that lists group records through DialogAdapter. It can build
 * its content in three ways: from a fixed list layout, from a titled layout with a close icon, or
 * from a caller-supplied header layout stacked above a list built in code. Every variant sends a
 * row tap to the caller's DialogListener and then dismisses, and every dismissal first stops the
 * adapter's countdown timers. Call one init before showing. setAnim and setPosition act on the
 * window afterwards.
 */
package com.example.fmd.shop;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.fmd.R;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.Utils;

import java.util.List;

public class CustomDialog extends Dialog {
    /**
     * Kept for inflation and sizing, since init and setWindow run after construction.
     */
    private Context context;
    /**
     * Set by whichever init ran last. dismiss uses it to stop the row timers, and it stays null if
     * no init has run.
     */
    private DialogAdapter adapter;

    public CustomDialog(Context context) {
        super(context);
        this.context = context;
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected CustomDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        this.context = context;
    }

    /**
     * Uses dialog_style1, which must contain a RecyclerView with id rv.
     */
    public void init(List<GroupCurrentBean.CurrentGroupRecordsBean> data, final DialogListener dialogListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.dialog_style1, null);
        this.setContentView(v);
        setCancelable(true);
        RecyclerView rv = v.findViewById(R.id.rv);
        // Row taps are forwarded only when dialogListener is non-null. With a null listener, a tap
        // neither notifies anyone nor closes the dialog.
        adapter = new DialogAdapter(context, data, new DialogRvListener() {
            @Override
            public void onItemClick(int position) {
                if (dialogListener != null) {
                    dialogListener.onItemClick(position);
                    dismiss();
                }
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        setWindow(getWindow());
    }

    /**
     * Uses dialog_style2, which must also contain tv_title and dialog_close views.
     */
    public void init(List<GroupCurrentBean.CurrentGroupRecordsBean> data, String title, final DialogListener dialogListener) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(R.layout.dialog_style2, null);
        this.setContentView(v);
        setCancelable(true);
        RecyclerView rv = v.findViewById(R.id.rv);
        adapter = new DialogAdapter(context, data, new DialogRvListener() {
            @Override
            public void onItemClick(int position) {
                if (dialogListener != null) {
                    dialogListener.onItemClick(position);
                    dismiss();
                }
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        TextView tvTitle = v.findViewById(R.id.tv_title);
        tvTitle.setText(title);
        // Looked up on the dialog rather than on v. This works because setContentView has already
        // attached v.
        ImageView dialogClose = findViewById(R.id.dialog_close);
        dialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setWindow(getWindow());
    }

    /**
     * headLayout is a layout resource id inflated above the list. Both children of the vertical
     * LinearLayout take the full width and their own height.
     */
    public void init(List<GroupCurrentBean.CurrentGroupRecordsBean> data, int headLayout, final DialogListener dialogListener) {
        LinearLayout llContainer = new LinearLayout(context);
        llContainer.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View v = layoutInflater.inflate(headLayout, null);
        llContainer.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        RecyclerView rv = new RecyclerView(context);
        adapter = new DialogAdapter(context, data, new DialogRvListener() {
            @Override
            public void onItemClick(int position) {
                if (dialogListener != null) {
                    dialogListener.onItemClick(position);
                    dismiss();
                }
            }
        });
        rv.setAdapter(adapter);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // Gives the list built in code the same rv id that the layout-based variants use.
        rv.setId(R.id.rv);
        llContainer.addView(rv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        this.setContentView(llContainer);
        setCancelable(true);
        setWindow(getWindow());
    }

    @Override
    public void dismiss() {
        // Timers are cancelled before the window closes so their ticks stop updating rows of a
        // dismissed dialog.
        if (adapter != null) adapter.cancelAllTimers();
        super.dismiss();
    }

    private void setWindow(Window window) {
        // The transparent background lets the inflated layout's own shape show in place of the
        // default dialog window background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is AppUtils.getWidth minus 40dp in pixels. For example, if getWidth returns 1080
        // and dip2px converts 40 to 120, the dialog is 960 px wide, and its height fits the
        // content.
        lp.width = AppUtils.getWidth(context) - Utils.dip2px(context, 40);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    /**
     * anim is a style resource for window animations. It is ignored when the dialog has no window.
     */
    public void setAnim(int anim) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setWindowAnimations(anim);
    }

    /**
     * gravity is a Gravity value. It overrides the CENTER set by init, so call it after init.
     */
    public void setPosition(int gravity) {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        window.setGravity(gravity);
    }
}
