/*
 * Shows the shipping traces for one order. initView reads orderId, sets the title, binds a
 * vertical RecyclerView to the traces list and calls getLogistics once. That request sends the
 * stored token and orderId, appends any traces it returns to the list, and notifies the adapter.
 */
package com.jaltelio.posintsmall.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.adapter.LogisticsDetailsAdapter;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.LogisticesBean;

import java.util.ArrayList;
import java.util.List;

public class LogisticsDetailsActivity extends BaseActivity {

    private String orderId;
    private TextView tv_title;
    private RecyclerView rcl_logist;
    /**
     * List handed to the adapter when it is created; getLogistics appends to it and then calls
     * notifyDataSetChanged.
     */
    List<LogisticesBean.TracesBean> traces = new ArrayList<>();
    LogisticsDetailsAdapter logisticsDetailsAdapter;
    private RelativeLayout return_btn;

    @Override
    public int getLayoutId() {
        return R.layout.activity_logistices_detail;
    }

    @Override
    public void initView() {
        orderId = getIntent().getStringExtra("orderId");
        tv_title = findViewById(R.id.tv_title);
        tv_title.setText("物流详情");
        rcl_logist = findViewById(R.id.rcl_logist);
        return_btn = findViewById(R.id.return_btn);
        rcl_logist.setLayoutManager(new LinearLayoutManager(this));
        logisticsDetailsAdapter = new LogisticsDetailsAdapter(R.layout.item_logist, traces, this);
        rcl_logist.setAdapter(logisticsDetailsAdapter);
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getLogistics();
    }

    private void getLogistics() {
        // GET with the X-Access-Token header from the "Token" preference and the orderId
        // parameter.
        OkGo.<BaseResponse<LogisticesBean>>get(api.GET_LOGISTICS_BY_ORDER)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .params("orderId", orderId)
                .execute(new DialogCallback<BaseResponse<LogisticesBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<LogisticesBean>> response) {
                        // A null result or an empty trace list leaves the list as it was. Traces
                        // are appended, not replaced, and getLogistics runs only once, from
                        // initView.
                        if (response.body().result != null) {
                            if (response.body().result.getTraces().size() > 0) {
                                traces.addAll(response.body().result.getTraces());
                                logisticsDetailsAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                });
    }

}
