/*
 * Shows the addresses from the server in a vertical list and reloads them when needed. initView
 * wires the views and adapter, then calls initData, which fetches the list with the stored token
 * and refills the shared list. A reload also happens when the add-address screen returns result
 * code 3 for request 100, and whenever a RefreshAddressEvent is delivered on the main thread.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.adapter.AddressAdapter;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.RefreshAddressEvent;
import com.jaltelio.posintsmall.model.AddressBean;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.ListResultBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AddressListActivity extends BaseActivity {
    private TextView mAddAddress;
    private RecyclerView rclv_address;
    private AddressAdapter addressAdapter;
    private List<AddressBean> addressList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    protected int getCurrentTitle() {
        return R.string.get_address;
    }

    @Override
    public void initView() {
        // The same list instance is handed to the adapter. initData refills it in place instead of
        // reassigning it, so the adapter keeps showing it.
        addressList=new ArrayList<>();
        mAddAddress = findViewById(R.id.tv_add_address);
        rclv_address = findViewById(R.id.rclv_address);
        rclv_address.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter=new AddressAdapter(this,addressList);
        rclv_address.setAdapter(addressAdapter);
        mAddAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddressListActivity.this, EditAddressActivity.class);
                intent.putExtra("type","AddressListActivity");
                // Request code 100 is matched in onActivityResult, and the type extra names this
                // screen as the caller.
                startActivityForResult(intent,100);
            }
        });
        initData();
    }
    /**
     * Each call replaces the whole list with the records of the latest response, so repeated
     * reloads never pile up duplicate rows.
     */
    private void initData() {
        OkGo.<BaseResponse<ListResultBean<AddressBean>>>get(api.ADDRESS_LIST)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .execute(new DialogCallback<BaseResponse<ListResultBean<AddressBean>>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ListResultBean<AddressBean>>> response) {
                        // Clearing before addAll keeps only the newest server records, and
                        // notifyDataSetChanged then redraws every row from the same list instance.
                        addressList.clear();
                        addressList.addAll(response.body().result.records);
                        addressAdapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 100 with result code 3 reloads; a cancelled or any other result leaves the
        // shown list as it is.
        if(requestCode==100){
            if(resultCode==3){
                initData();
            }
        }
    }

    /**
     * Delivered on the main thread, so initData and the adapter update run there no matter which
     * thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshAddressEvent event){
        initData();
    }

}
