package com.jaltelio.posintsmall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jaltelio.posintsmall.util.SpUtil;
import com.jaltelio.posintsmall.widget.ToastCustom;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the mall's screens: sets the layout, runs initView, then wires the title bar
 * (return_btn closes the screen, tv_title shows getCurrentTitle when it is given). The screen
 * stays registered with EventBus from onCreate to onDestroy.
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected SpUtil spUtil;

    public abstract int getLayoutId();

    public abstract void initView();

    /** String resource of the title, or -1 to keep the layout's title. */
    protected int getCurrentTitle() {
        return -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = new SpUtil(this);
        setContentView(getLayoutId());
        EventBus.getDefault().register(this);
        initView();
        View returnBtn = findViewById(R.id.return_btn);
        if (returnBtn != null) {
            returnBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        TextView title = findViewById(R.id.tv_title);
        if (title != null && getCurrentTitle() != -1) {
            title.setText(getCurrentTitle());
        }
    }

    public void showMsg(String msg) {
        ToastCustom.getInstance(this).show(msg, 3000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(String event) {
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
