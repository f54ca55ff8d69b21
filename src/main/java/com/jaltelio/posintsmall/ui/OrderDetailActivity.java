/*
 * Shows the details of one order. initView binds the views, reads the "orderId" extra and calls
 * orderDetail. The detail response fills the screen, and for shipped or completed statuses it also
 * calls getLogistics to show the latest tracking entry. The fetched OrderDetailBean is kept in a
 * field that the logistics click handlers later read to open LogisticsDetailsActivity. The
 * confirm-receipt button calls showDialog. Confirming there posts the order id as JSON, then
 * reloads the detail through orderDetail and posts a RefreshOrderEvent on the default EventBus.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.jaltelio.posintsmall.event.RefreshOrderEvent;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.LogisticesBean;
import com.jaltelio.posintsmall.model.OrderDetailBean;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.widget.CommonDialog;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

/*
 *订单详情
 * */
public class OrderDetailActivity extends BaseActivity {

    /**
     * Stays null until orderDetail's success callback stores the response result. Both logistics
     * click handlers read it.
     */
    private OrderDetailBean orderDetailBean;
    /**
     * Set from the launching intent's "orderId" extra in initView. It is sent with all three
     * requests here: as a query parameter in orderDetail and getLogistics, and inside the JSON
     * body in showDialog.
     */
    private String orderId;
    TextView tvStatus;
    RelativeLayout returnBtn;
    TextView tvTitle;
    TextView tvName;

    ImageView goodsMainImg;
    TextView goodsDesc;
    TextView pointsSubtotal;
    TextView tvFreight;
    TextView orderTotal;
    TextView commodityPaid;
    TextView orderNumber;
    TextView redemptionTime;
    TextView shipment_number;
    TextView tvUserPhone;
    TextView tvAction;
    TextView tvAddress;
    RelativeLayout actionBtn;
    TextView confirm_receipt;
    /**
     * Set to this activity in initView and later passed to Glide.with when the goods image is
     * loaded inside the response callback.
     */
    Context context;
    TextView acceptStation;
    TextView accept_time;
    ImageView more_logistics;
    RelativeLayout rl_bottom;
    RelativeLayout rl_logistics;
    TextView logistics_details;
    RelativeLayout return_btn;
    TextView tv_title;
    TextView tv_buyPoints;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    public void initView() {
        context = this;
        rl_logistics = findViewById(R.id.rl_logistics);
        acceptStation = findViewById(R.id.acceptStation);
        tvTitle = findViewById(R.id.tv_title);
        // returnBtn and return_btn are looked up from the same id, and so are tvTitle and
        // tv_title. The click listener is attached through return_btn, and the title text is set
        // through tvTitle.
        returnBtn = findViewById(R.id.return_btn);
        accept_time = findViewById(R.id.accept_time);
        more_logistics = findViewById(R.id.more_logistics);
        tvAction = findViewById(R.id.tv_action);
        actionBtn = findViewById(R.id.action_btn);
        tvStatus = findViewById(R.id.tv_status);
        tvAddress = findViewById(R.id.tv_address);
        shipment_number = findViewById(R.id.shipment_number);
        tvName = findViewById(R.id.tv_name);
        tv_title = findViewById(R.id.tv_title);
        return_btn = findViewById(R.id.return_btn);
        tvUserPhone = findViewById(R.id.tv_user_phone);
        goodsMainImg = findViewById(R.id.goods_main_img);
        rl_bottom = findViewById(R.id.rl_bottom);
        goodsDesc = findViewById(R.id.goods_desc);
        logistics_details = findViewById(R.id.logistics_details);
        pointsSubtotal = findViewById(R.id.points_subtotal);
        tvFreight = findViewById(R.id.tv_freight);
        // Read before the log call and before orderDetail, so the first request already carries
        // it.
        orderId = getIntent().getStringExtra("orderId");
        orderTotal = findViewById(R.id.order_total);
        commodityPaid = findViewById(R.id.commodity_paid);
        confirm_receipt = findViewById(R.id.confirm_receipt);
        orderNumber = findViewById(R.id.order_number);
        tv_buyPoints = findViewById(R.id.tv_buyPoints);
        Log.e("订单号：",orderId);

        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvTitle.setText("订单详情");
        // Both logistics_details and rl_logistics open LogisticsDetailsActivity with the shipping
        // number and order id taken from orderDetailBean. Both therefore rely on the detail
        // response having been loaded.
        logistics_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, LogisticsDetailsActivity.class);
                intent.putExtra("shippingNo",orderDetailBean.getOrderInfo().getShippingNo());
                intent.putExtra("orderId",orderDetailBean.getOrderInfo().getId());
                startActivity(intent);
            }
        });
        rl_logistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(OrderDetailActivity.this, LogisticsDetailsActivity.class);
                intent.putExtra("shippingNo",orderDetailBean.getOrderInfo().getShippingNo());
                intent.putExtra("orderId",orderDetailBean.getOrderInfo().getId());
                startActivity(intent);
            }
        });

        confirm_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();

            }
        });

        // Must be found before orderDetail is called, because the success callback writes the
        // exchange time into this view.
        redemptionTime = findViewById(R.id.redemption_time);
        orderDetail();
    }

    /**
     * Fetches the order using the stored "Token" value and orderId. It then renders the status,
     * contact details, goods, points, address and shipping number, and sets the bottom bar. It
     * runs again after receipt is confirmed, and the second run redraws everything from the fresh
     * response.
     */
    private void orderDetail() {
        OkGo.<BaseResponse<OrderDetailBean>>get(api.ORDER_DETAIL)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .params("orderId", orderId)
                .execute(new DialogCallback<BaseResponse<OrderDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<OrderDetailBean>> response) {
                        orderDetailBean = response.body().result;
                        // Maps status codes to labels: 201 awaiting shipment, 302 completed, 300
                        // awaiting receipt, 0 awaiting payment, 101 cancelled, 100 expired. Any
                        // other code, such as 301, falls to the last branch and also shows
                        // completed.
                        if (orderDetailBean.getOrderInfo().getOrderStatus() == 201) {
                            tvStatus.setText("等待发货");
                        }  else if (orderDetailBean.getOrderInfo().getOrderStatus() == 302) {
                            tvStatus.setText("已完成");
                        } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 300) {
                            tvStatus.setText("待收货");
                        } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 0) {
                            tvStatus.setText("待付款");
                        }else if (orderDetailBean.getOrderInfo().getOrderStatus() == 101) {
                            tvStatus.setText("已取消");
                        } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 100) {
                            tvStatus.setText("已过期");
                        } else {
                            tvStatus.setText("已完成");
                        }
                        // Tracking is requested only for statuses 300, 301 and 302. For example,
                        // status 201 shows awaiting shipment and sends no logistics request.
                        if (orderDetailBean.getOrderInfo().getOrderStatus() == 301 ||
                                orderDetailBean.getOrderInfo().getOrderStatus() == 302 ||
                                orderDetailBean.getOrderInfo().getOrderStatus() == 300) {
                            getLogistics();
                        }
                        tvName.setText(orderDetailBean.getOrderInfo().getConsignee());
                        tvUserPhone.setText(orderDetailBean.getOrderInfo().getMobile());
                        RequestOptions options = new RequestOptions()
                                .dontAnimate()
                                .error(R.drawable.pic_nothing)
                                .transform(new CenterCrop(), new RoundedCorners(6));
                        // Only the first goods entry, index 0, is displayed, so the list must hold
                        // at least one item. A failed image load shows pic_nothing.
                        Glide.with(context)
                                .load(orderDetailBean.getOrderGoods().get(0).getListPicUrl())
                                .apply(options)
                                .into(goodsMainImg);
                        goodsDesc.setText(orderDetailBean.getOrderGoods().get(0).getGoodsName());
                        // The buyPoints value of the first goods entry fills four fields, each
                        // with the points suffix. For example, 500 shows as 500积分 in each field,
                        // and commodityPaid adds its paid label in front.
                        tv_buyPoints.setText(orderDetailBean.getOrderGoods().get(0).getBuyPoints() + "积分");
                        pointsSubtotal.setText(orderDetailBean.getOrderGoods().get(0).getBuyPoints() + "积分");
                        orderTotal.setText(orderDetailBean.getOrderGoods().get(0).getBuyPoints() + "积分");
                        commodityPaid.setText("商品实付：" + orderDetailBean.getOrderGoods().get(0).getBuyPoints() + "积分");
                        orderNumber.setText("订单编号：" + orderDetailBean.getOrderInfo().getOrderSn());
                        // Province, city, district and detailed address are joined with no separator.
                        // A null part prints as "null" through string concatenation.
                        tvAddress.setText(orderDetailBean.getOrderInfo().getProvince() + orderDetailBean.getOrderInfo().getCity() + orderDetailBean.getOrderInfo().getDistrict() + orderDetailBean.getOrderInfo().getAddress());
                        // TextUtils.isEmpty treats null and "" alike. A missing shipping number
                        // therefore hides the line instead of showing the label with nothing after
                        // it.
                        if (TextUtils.isEmpty(orderDetailBean.getOrderInfo().getShippingNo())) {
                            shipment_number.setVisibility(View.GONE);
                        } else {
                            shipment_number.setVisibility(View.VISIBLE);
                            shipment_number.setText("物流单号：" + orderDetailBean.getOrderInfo().getShippingNo());
                        }
                        redemptionTime.setText("兑换时间：" + orderDetailBean.getOrderInfo().getAddTime());
                        // For status 300, both the bottom bar and the confirm button are shown.
                        // For 301 or 302, the bar is shown without the confirm button. Any other
                        // status hides the whole bar.
                        if (orderDetailBean.getOrderInfo().getOrderStatus() == 301 ||
                                orderDetailBean.getOrderInfo().getOrderStatus() == 302) {
                            rl_bottom.setVisibility(View.VISIBLE);
                            confirm_receipt.setVisibility(View.GONE);
                        } else if (orderDetailBean.getOrderInfo().getOrderStatus() == 300) {
                            rl_bottom.setVisibility(View.VISIBLE);
                            confirm_receipt.setVisibility(View.VISIBLE);
                        } else {
                            rl_bottom.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Response<BaseResponse<OrderDetailBean>> response) {
                        super.onError(response);
                        // super.onError runs first, then the failure is only logged. The screen
                        // keeps whatever it already displayed.
                        Log.e("订单请求","失败");
                    }
                });
    }

    /**
     * Requests tracking data for orderId. The logistics row is filled from the first trace only
     * when a result with at least one trace comes back. Otherwise the row's visibility is left as
     * it was.
     */
    private void getLogistics() {
        OkGo.<BaseResponse<LogisticesBean>>get(api.GET_LOGISTICS_BY_ORDER)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .params("orderId", orderId)
                .execute(new DialogCallback<BaseResponse<LogisticesBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<LogisticesBean>> response) {
                        if (response.body().result != null && response.body().result.getTraces().size() > 0) {
                            LogisticesBean logisticesBean = response.body().result;
                            rl_logistics.setVisibility(View.VISIBLE);
                            acceptStation.setText(logisticesBean.getTraces().get(0).getAcceptStation());
                            accept_time.setText(logisticesBean.getTraces().get(0).getAcceptTime());
                        }
                    }
                });
    }

    /**
     * The JSON body is built once from orderId before the dialog exists and is reused by the
     * confirm handler. The left button only cancels the dialog. The right button posts to
     * CONFIRM_ORDER and cancels the dialog right after sending, without waiting for the reply.
     */
    public void showDialog() {
        OrderBean orderBody = new OrderBean();
        orderBody.setOrderId(orderId);
        RequestBody body = RequestBody.create(PosintsMallConstants.JSON, new Gson().toJson(orderBody));
        CommonDialog.noIconBuilder builder = new CommonDialog.noIconBuilder(OrderDetailActivity.this);
        builder.setTitle("确定收货吗？")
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
                        OkGo.<BaseResponse>post(api.CONFIRM_ORDER)
                                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                                .upRequestBody(body)
                                .execute(new DialogCallback<BaseResponse>(OrderDetailActivity.this) {
                                    @Override
                                    public void onSuccess(Response<BaseResponse> response) {
                                        // Reloading redraws the status and bottom bar from the
                                        // server's current data. The event lets any EventBus
                                        // subscribers react to the change.
                                        orderDetail();
                                        EventBus.getDefault().post(new RefreshOrderEvent());
                                    }
                                });
                        dialog.cancel();
                    }
                })
                .create();
    }

     /**
      * Gson serializes this by field name, so an orderId of "A1" becomes the body
      * {"orderId":"A1"}.
      */
     class OrderBean{
        private String orderId;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }
    }
}
