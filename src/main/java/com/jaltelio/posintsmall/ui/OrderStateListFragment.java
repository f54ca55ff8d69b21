/*
 * Shows the orders for one order status as a paged list with pull-to-refresh and load-more.
 * newInstance stores the status id in the arguments. initViews reads it back and wires the views
 * and the adapter. getOrderList then fetches page `page` for that status and merges the result
 * into orderList, which is the list the adapter displays. Swipe refresh and the RefreshOrderEvent
 * subscriber restart at page 1, load-more advances the page, reLoading refetches the current page,
 * and becoming visible loads only while the list is empty. initViews must run before any
 * getOrderList call, since it sets spUtil, id and the views the callbacks use.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.adapter.OrderAdapter;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.RefreshOrderEvent;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.ListResultBean;
import com.jaltelio.posintsmall.model.OrderListBean;
import com.jaltelio.posintsmall.util.PosintsMallConstants;
import com.jaltelio.posintsmall.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderStateListFragment extends ViewPagerFragment {
    private static final String KEY = "title";
    private static final String PERSION_KEY = "persion";
    private static final String ID = "id";
    boolean isRefreshing;
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvContent;
    RecyclerView orderRecl;
    List<OrderListBean> orderList = new ArrayList<>();
    /**
     * The 1-based page number sent as "current". Page 1 replaces the list, and higher pages append
     * to it.
     */
    int page = 1;
    /**
     * Rows asked for per request. A reply with fewer rows than this marks the end of the data.
     */
    int pageSize = 10;
    private OrderAdapter mOrderAdapter;
    private OrderListActivity context;
    private String id;
    private TextView no_date;
    protected SpUtil spUtil;
    private static int mSerial;
    private int mTabPos = 0;
    private boolean isFirst = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OrderListActivity) {
            this.context = (OrderListActivity) context;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    public void reLoading() {
        super.reLoading();
        getOrderList();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Skips the request once any orders are shown, so coming back to the tab keeps the loaded
        // rows and the current page.
        if (orderList.size() <= 0)
            if (!isRefreshing) {
                getOrderList();
            }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshOrderEvent refreshEvent) {
        page = 1;
        getOrderList();
    }

    public void setTabPos(int tab) {
        this.mTabPos = tab;
    }

    @Override
    public void initViews(View view) {
        spUtil = new SpUtil(context);
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getOrderList();
            }
        });

        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        no_date = view.findViewById(R.id.no_date);
        tvContent = view.findViewById(R.id.tv_content);
        orderRecl = view.findViewById(R.id.order_recl);
        orderRecl.setLayoutManager(new LinearLayoutManager(mContext));
        // The adapter holds orderList itself, so the list is only changed in place and
        // then followed by notifyDataSetChanged. Reassigning the field would detach it from the
        // adapter.
        mOrderAdapter = new OrderAdapter(R.layout.ordet_item, orderList, mContext);
        orderRecl.setAdapter(mOrderAdapter);
        mOrderAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is advanced before the request, and onError steps it back if this page
                // fails.
                page += 1;
                getOrderList();

            }
        }, orderRecl);

        tvContent.setTextColor(Color.BLUE);
        tvContent.setTextSize(30);
        Bundle bundle = getArguments();
        // The status id from newInstance, sent as orderStatus on every request.
        id = bundle.getString(ID);
    }

    public void getOrderList() {

        // Sends the page, pageSize and status id, with the token stored under USER_TOKEN as the
        // X-Access-Token header. orderType is always 1.
        OkGo.<BaseResponse<ListResultBean<OrderListBean>>>get(api.ORDER_LIST)
                .headers("X-Access-Token", spUtil.getStringValue(PosintsMallConstants.USER_TOKEN))
                .params("orderStatus", id)
                .params("current", page)
                .params("limit", pageSize)
                .params("orderType", 1)
                .execute(new DialogCallback<BaseResponse<ListResultBean<OrderListBean>>>(getActivity()) {
                    @Override
                    public void onSuccess(Response<BaseResponse<ListResultBean<OrderListBean>>> response) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        isRefreshing = false;
                        mOrderAdapter.setEnableLoadMore(true);
                        ListResultBean<OrderListBean> result = response.body()
                                .result;
                        // With pageSize 10, a reply of 7 records ends load-more. A reply of
                        // exactly 10 leaves load-more open, so a final full page costs one extra
                        // request.
                        if (result.records.size() < pageSize) {
                            mOrderAdapter.loadMoreEnd();
                        } else {
                            mOrderAdapter.loadMoreComplete();
                        }
                        // Page 1 clears and refills the same list object, so the adapter keeps
                        // seeing it. Later pages append to it.
                        if (page == 1) {
                            orderList.clear();
                            orderList.addAll(result.records);
                        } else {
                            orderList.addAll(result.records);
                        }

                        if (orderList.size() > 0) {
                            no_date.setVisibility(View.GONE);
                            orderRecl.setVisibility(View.VISIBLE);
                        } else {
                            // Only a first page with no records switches to the empty view. An
                            // empty load-more page leaves the current rows showing.
                            if (page == 1) {
                                no_date.setVisibility(View.VISIBLE);
                                orderRecl.setVisibility(View.GONE);
                            }
                        }
                        // Needed because the list was edited directly and not through adapter
                        // methods.
                        mOrderAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(Response<BaseResponse<ListResultBean<OrderListBean>>> response) {
                        super.onError(response);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        isRefreshing = false;
                        // Only a load-more request has a footer to mark as failed. The page goes
                        // back, so the next load-more asks for the failed page again.
                        if (page > 1) {
                            page -= 1;
                            mOrderAdapter.loadMoreFail();
                        }

                    }
                });

    }

    /**
     * mSerial is static, so it holds the persion value of the most recently created instance and
     * is shared by all instances.
     */
    public static OrderStateListFragment newInstance(String title, int persion, String id) {
        OrderStateListFragment fragment = new OrderStateListFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY, title);
        bundle.putInt(PERSION_KEY, persion);
        bundle.putString(ID, id);
        fragment.setArguments(bundle);
        mSerial = persion;

        return fragment;
    }

}
