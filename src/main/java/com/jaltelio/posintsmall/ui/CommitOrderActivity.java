/*
 * Confirms a one-item points redemption. It shows the goods passed in the intent and a delivery
 * address, checks the order, and posts it to the buy-now endpoint. initView binds the views, fills
 * the goods fields and starts getAddress, which takes the first record of the address list. The
 * addressBean field holds the chosen address for the pay button; it is replaced by a list load, by
 * a pick from the address or new-address screen, or by a RefreshAddressEvent. On a successful
 * order the screen opens PayResultActivity and finishes.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.RefreshAddressEvent;
import com.jaltelio.posintsmall.model.AddressBean;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.GoodsDetailBean;
import com.jaltelio.posintsmall.model.ListResultBean;
import com.jaltelio.posintsmall.model.OrderBean;
import com.jaltelio.posintsmall.model.OrderListBean;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.util.SpUtil;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommitOrderActivity extends BaseActivity {
    private TextView mTvTitle;
    private TextView mTvPay;
    private RelativeLayout mRlAddress;
    private TextView no_address;
    private TextView default_name,default_phone,default_address,default_tag,goods_desc,tv_total_amount,tv_price_num,tv_price;
    private ImageView goods_main_img;
    /**
     * Starts as an empty bean so that the pay button's getMobile check works before any address
     * has loaded, and reports that no address is set.
     */
    AddressBean addressBean=new AddressBean();
    protected SpUtil spUtil;
    private GoodsDetailBean goodsDetailBean;
    @Override
    public int getLayoutId() {
        return R.layout.activity_commit_order;
    }

    @Override
    public void initView() {
        spUtil = new SpUtil(this);
        // The launching intent must carry the goods as the parcelable extra "bean"; with no extras
        // at all, getExtras returns null and this line throws.
        goodsDetailBean= getIntent().getExtras().getParcelable("bean");
        mTvTitle = findViewById(R.id.tv_title);
        mTvPay = findViewById(R.id.tv_pay);
        mRlAddress = findViewById(R.id.rl_address);
        no_address = findViewById(R.id.no_address);
        default_name = findViewById(R.id.default_name);
        default_phone = findViewById(R.id.default_phone);
        default_address = findViewById(R.id.default_address);
        default_tag = findViewById(R.id.default_tag);

        goods_main_img = findViewById(R.id.goods_main_img);
        goods_desc = findViewById(R.id.goods_desc);
        tv_total_amount = findViewById(R.id.tv_total_amount);
        tv_price_num = findViewById(R.id.tv_price_num);
        tv_price = findViewById(R.id.tv_price);

        mTvTitle.setText("提交订单");
        goods_desc.setText(goodsDetailBean.getInfo().getName());
        // The same needPoints value fills the total, the unit price and the price line, because
        // the order is always for exactly one item; "积分" is appended as the unit.
        tv_total_amount.setText(goodsDetailBean.getInfo().getNeedPoints()+"积分");
        tv_price_num.setText(goodsDetailBean.getInfo().getNeedPoints()+"积分");
        tv_price.setText(goodsDetailBean.getInfo().getNeedPoints()+"积分");
        // Glide loads the list picture centre-cropped with 6-pixel rounded corners and no
        // animation, and falls back to the small square placeholder on error.
        RequestOptions options=new RequestOptions().dontAnimate()
                .error(R.drawable.defaul_square_small)
                .transform(new CenterCrop(), new RoundedCorners(6));
        Glide.with(this).load(goodsDetailBean.getInfo().getListPicUrl()).apply(options).into(goods_main_img);

        mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order: an address must be set, the stored points must cover
                // the price, and stock must not be zero. For example, 500 stored points against a
                // price of 800 stops at the points message before stock is checked.
                if(addressBean.getMobile()==null){
                    showMsg("请添加收获地址");
                    return;
                }
                if(spUtil.getIntegerValue("AllIntegral")<goodsDetailBean.getInfo().getNeedPoints()){
                    showMsg("积分不足哦");
                    return;
                }
                //下单判断商品库存是否足够
                if(goodsDetailBean.getInfo().getGoodsNumber()==0){
                    showMsg(goodsDetailBean.getInfo().getName()+"库存不足");
                    return;
                }
                // The order is for one unit of this goods item at the chosen address with an empty
                // note, and it is sent as a Gson JSON body.
                OrderBean orderBean=new OrderBean();
                orderBean.checkedAddress=addressBean;
                orderBean.fromType=3;
                orderBean.goodsId=goodsDetailBean.getInfo().getId();
                orderBean.goodsNum=1;
                orderBean.postscript="";
                RequestBody body = RequestBody.create(PosintsMallConstants.JSON,new Gson().toJson(orderBean));
                // Sent with the stored token, and only after all three checks above have passed.
                OkGo.<BaseResponse<OrderListBean>>post(api.ORDER_BUYNOW)
                        .headers("X-Access-Token", spUtil.getStringValue("Token"))
                        .upRequestBody(body)
                        .execute(new DialogCallback<BaseResponse<OrderListBean>>(CommitOrderActivity.this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderListBean>> response) {
                        Log.e("提交订单",response.body().result.toString());
                        // The price in points and the new order id go to the result screen, and
                        // finish removes this screen so Back does not lead to an order that was
                        // already placed.
                        Intent intent=new Intent(CommitOrderActivity.this,PayResultActivity.class);
                        intent.putExtra("price",goodsDetailBean.getInfo().getNeedPoints());
                        intent.putExtra("orderId",response.body().result.getId());
                        startActivity(intent);
                        finish();
                    }
                });
            }
        });
        mRlAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CommitOrderActivity.this,AddressListActivity.class);
                // The address row and the no-address prompt both use request code 200, so
                // onActivityResult handles a picked address and a newly added one the same way.
                startActivityForResult(intent,200);
            }
        });
        no_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(CommitOrderActivity.this,EditAddressActivity.class);
                intent.putExtra("type","CommitOrderActivity");
                startActivityForResult(intent,200);
            }
        });
        getAddress();
    }
    /**
     * Uses the first record of the list, which need not be the default one. The default tag shows
     * only when isDefault is not 0: a value of 1 shows it, and 0 hides it.
     */
    void getAddress(){
        OkGo.<BaseResponse<ListResultBean<AddressBean>>>get(api.ADDRESS_LIST)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .execute(new DialogCallback<BaseResponse<ListResultBean<AddressBean>>>(this) {
            @Override
            public void onSuccess(Response<BaseResponse<ListResultBean<AddressBean>>> response) {
                if(response.body().result.records.size()>0){

                    no_address.setVisibility(View.GONE);
                    mRlAddress.setVisibility(View.VISIBLE);
                    addressBean=response.body().result.records.get(0);
                    default_address.setText(addressBean.getProvinceName()+addressBean.getCityName()+addressBean.getCountyName()+addressBean.getDetailInfo());
                    default_name.setText(addressBean.getUserName());
                    default_phone.setText(addressBean.getMobile());
                    if(addressBean.getIsDefault()==0){
                        default_tag.setVisibility(View.GONE);
                    }else{
                        default_tag.setVisibility(View.VISIBLE);
                    }
                }else{
                    // No address shown: none is kept either, so the order check stops the order.
                    addressBean=new AddressBean();
                    no_address.setVisibility(View.VISIBLE);
                    mRlAddress.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==200){
            // Only result code 3 counts. The returned address must be in the "result" extra, and
            // it replaces whatever getAddress loaded; a cancel keeps the current address.
            if(resultCode==3){
                no_address.setVisibility(View.GONE);
                mRlAddress.setVisibility(View.VISIBLE);
                addressBean=data.getParcelableExtra("result");
                default_address.setText(addressBean.getProvinceName()+addressBean.getCityName()+addressBean.getCountyName()+addressBean.getDetailInfo());
                default_name.setText(addressBean.getUserName());
                default_phone.setText(addressBean.getMobile());
                if(addressBean.getIsDefault()==0){
                    default_tag.setVisibility(View.GONE);
                }else{
                    default_tag.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * A refresh reloads from the server, which replaces a manually picked address with the first
     * record of the list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshAddressEvent event){
        getAddress();
    }
}
