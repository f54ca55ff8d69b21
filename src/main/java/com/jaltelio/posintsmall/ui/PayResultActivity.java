/*
 * Shows a payment-complete screen with the amount, in points, and the order id taken from the
 * launching intent. Back closes the screen and posts MainEvent(3). The check-order button opens
 * OrderDetailActivity for the same order id and closes this screen.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.event.MainEvent;

import org.greenrobot.eventbus.EventBus;

public class PayResultActivity extends BaseActivity {

    private TextView back;
    private TextView tv_price;
    private int price;
    private RelativeLayout action_btn;
    private TextView tv_action;
    private TextView tv_title;
    private String orderId;

    private TextView check_order;
    private RelativeLayout return_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }

    @Override
    public void initView() {
        // A missing "price" extra shows as 0. A missing orderId is passed on to the detail screen
        // as null.
        price = getIntent().getIntExtra("price", 0);
        orderId = getIntent().getStringExtra("orderId");


        tv_price = findViewById(R.id.tv_price);
        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                // The event is posted after finish(), so whoever receives it handles it once this
                // screen is closing.
                EventBus.getDefault().post(new MainEvent(3));
            }
        });

        tv_price.setText(price+"积分");

        return_btn = findViewById(R.id.return_btn);
        return_btn.setVisibility(View.GONE);
        action_btn = findViewById(R.id.action_btn);
        action_btn.setVisibility(View.VISIBLE);
        tv_title = findViewById(R.id.tv_title);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText("支付完成");

        check_order = findViewById(R.id.check_order);
        check_order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PayResultActivity.this, OrderDetailActivity.class);
                intent.putExtra("orderId", orderId);
                startActivity(intent);
                // Finishing after the start keeps this result screen out of the back stack behind
                // the order details.
                finish();

            }
        });

    }
}
