/*
 * Binds a list of AddressBean records to item_address rows and handles three row actions: choosing
 * an address, editing it and deleting it. Choosing returns the bean to the calling activity as
 * result code 3 and finishes that activity. Editing starts EditAddressActivity for a result with
 * request code 100. Deleting asks for confirmation before posting the bean as JSON to the
 * delete-address endpoint. A successful delete does not change the list held here; it posts a
 * RefreshAddressEvent on the default EventBus so that a subscriber holding the data can reload it.
 */
package com.jaltelio.posintsmall.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.RefreshAddressEvent;
import com.jaltelio.posintsmall.model.AddressBean;
import com.jaltelio.posintsmall.model.SimpleResponse;
import com.jaltelio.posintsmall.ui.EditAddressActivity;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.util.SpUtil;
import com.jaltelio.posintsmall.widget.CommonDialog;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class AddressAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<AddressBean> mAddressList;
    /**
     * Held as an Activity rather than a plain Context because row clicks call
     * startActivityForResult, setResult and finish on it.
     */
    Activity mContext;
    /**
     * Source of the access token that is sent with the delete request.
     */
    protected SpUtil spUtil;

    public AddressAdapter(Activity context,List<AddressBean> mAddressList) {
        this.mContext = context;
        this.mAddressList = mAddressList;
        spUtil = new SpUtil(mContext);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.item_address, parent, false);
        return new ViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHolder){
            // The bean is captured as final so the click listeners set below act on the bean bound
            // to this row.
            final AddressBean item = mAddressList.get(position);
            ViewHolder  viewHolder = (ViewHolder) holder;
            viewHolder.user_name.setText(mAddressList.get(position).getUserName());
            viewHolder.user_phone.setText(mAddressList.get(position).getMobile());
            // The four address parts are joined with no separator, so province "A", city "B",
            // county "C" and detail "D" show as "ABCD".
            viewHolder.tv_address.setText(item.getProvinceName()+item.getCityName()+item.getCountyName()+item.getDetailInfo());
            // Only an isDefault of exactly 0 hides the default tag; any other value shows it.
            if (item.getIsDefault() == 0){

                viewHolder.default_tag.setVisibility(View.GONE);
            }else {
                viewHolder.default_tag.setVisibility(View.VISIBLE);
            }

            viewHolder.tv_delect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showDeleteDialog(item);
                }
            });
            viewHolder.tv_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, EditAddressActivity.class);
                    // The type extra tells EditAddressActivity which screen opened it, and the
                    // result of this launch comes back to the host activity under request code
                    // 100.
                    intent.putExtra("type", "AddressListActivity");
                    intent.putExtra("address",item);
                    mContext.startActivityForResult(intent,100);
                }
            });
            viewHolder.rlAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selecting a row hands the bean back under the key "result" with result code
                    // 3, then closes the list screen.
                    Intent intent = new Intent();
                    intent.putExtra("result",item);
                    mContext.setResult(3,intent);
                    mContext.finish();
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return mAddressList != null ? mAddressList.size() : 0;
    }

    /**
     * Looks up the row's views once per inflated layout so that binding does not repeat
     * findViewById.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {


        RelativeLayout rlAddress;
        TextView user_name,user_phone,tv_edit,tv_delect,tv_address,default_tag;
        ImageView goodsMainImg;

        public ViewHolder(View inflate) {
            super(inflate);
            rlAddress = inflate.findViewById(R.id.rl_address);
            user_name =inflate.findViewById(R.id.user_name);
            user_phone = inflate.findViewById(R.id.user_phone);
            tv_edit = inflate.findViewById(R.id.tv_edit);
            tv_delect = inflate.findViewById(R.id.tv_delect);
            default_tag=inflate.findViewById(R.id.default_tag);
            tv_address = inflate.findViewById(R.id.tv_address);
        }
    }

    /**
     * 删除地址
     */
    public void showDeleteDialog(AddressBean addressBean) {
        // The body is serialized from the whole bean before the dialog is shown, so it carries the
        // bean's fields as they were when delete was tapped.
        final RequestBody body = RequestBody.create(PosintsMallConstants.JSON, new
                Gson().toJson(addressBean));

        new CommonDialog.noIconBuilder(mContext)
                .setMessage("删除后无法修复？")
                .setTitle("确定要删除吗")
                .setLeftButtonText("取消")
                .setLeftButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        dialog.cancel();
                    }
                })
                .setRightButtonText("确定")
                .setRightButtonClickListener(new CommonDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(CommonDialog dialog) {
                        // The request runs asynchronously with the stored token as the
                        // X-Access-Token header; only the success path shows a toast and posts
                        // RefreshAddressEvent, leaving the list refresh to that event's
                        // subscribers.
                        OkGo.<SimpleResponse>post(api.DELETE_ADDRESS)//
                                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                                .upRequestBody(body)
                                .execute(new DialogCallback<SimpleResponse>(mContext) {

                                    @Override
                                    public void onSuccess(Response<SimpleResponse> response) {
                                        Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                                        EventBus.getDefault().post(new RefreshAddressEvent());
                                    }
                                });

                        // The dialog is dismissed right after the request is queued, without
                        // waiting for the response.
                        dialog.cancel();

                    }
                }).create();

    }
}
