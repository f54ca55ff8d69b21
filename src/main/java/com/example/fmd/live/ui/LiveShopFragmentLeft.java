/*
 * Lists a live room's goods in a pull-to-refresh RecyclerView and sends taps on them to the order
 * screen or the goods-detail screen. newInstance stores the first goods list, a group id and a
 * type in the arguments. initViews reads them, builds LiveShopFragmentLeftAdapter over the same
 * mGoodsList and switches between the list and an empty-state text. onRefresh fetches the goods
 * again by group id, keeps the records that match the type and refills mGoodsList in place before
 * notifying the adapter. Each item tap also calls the OnBuyClickListener given through
 * setListener.
 */
package com.example.fmd.live.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.GoodsDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class LiveShopFragmentLeft extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.rcl_product_list)
    RecyclerView rclProductList;
    @BindView(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout swipeRefreshLayoutList;
    private String goodsId;

    /**
     * Must be set before any item tap, because both tap handlers call buyProduct on it.
     */
    private OnBuyClickListener listener;

    public void setListener(OnBuyClickListener listener) {
        this.listener = listener;
    }

    LiveShopFragmentLeftAdapter leftAdapter;

    /**
     * Shared with the adapter as its data list, so a refresh changes it in place with clear and
     * add rather than replacing it.
     */
    ArrayList<LiveGoodsBean.LiveGoodsList> mGoodsList;
    private String mGroupId;

    private Context mContext;
    @BindView(R.id.no_date)
    TextView noDate;

    /**
     * type decides which goods onRefresh keeps: "ordinary" keeps records of type 1, and any other
     * value keeps the rest.
     */
    public static LiveShopFragmentLeft newInstance(ArrayList<LiveGoodsBean.LiveGoodsList> liveGoodsLists, String groupId, String type) {
        LiveShopFragmentLeft fragment = new LiveShopFragmentLeft();
        Bundle args = new Bundle();
        args.putParcelableArrayList("liveGoodsLists", liveGoodsLists);
        args.putString("groupId", groupId);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public IPresenter createPresenter() {
        return null;
    }

    private String type;
    private LiveInteractor interactor;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void initViews(View rootView) {
        interactor = new LiveInteractor();
        // Kept for opening routes and starting activities from the click handlers.
        mContext = getActivity();
        // Without a list the fragment starts empty; mGroupId and type are still read for onRefresh.
        if (getArguments() != null) {
            mGoodsList = getArguments().getParcelableArrayList("liveGoodsLists");
            mGroupId = getArguments().getString("groupId");
            type = getArguments().getString("type");
        }
        // A fragment created without the list still gets an empty one, so the adapter and refresh
        // have a list to fill.
        if (mGoodsList == null) {
            mGoodsList = new ArrayList<>();
        }
        // The empty-state text and the list are shown one at a time, never together.
        if (mGoodsList != null && mGoodsList.size() > 0) {
            noDate.setVisibility(View.GONE);
            rclProductList.setVisibility(View.VISIBLE);
        } else {
            noDate.setVisibility(View.VISIBLE);
            rclProductList.setVisibility(View.GONE);
        }
        swipeRefreshLayoutList.setColorSchemeResources(android.R.color.holo_blue_bright, android.R.color.holo_green_light,
                android.R.color.holo_orange_light, android.R.color.holo_red_light);
        swipeRefreshLayoutList.setOnRefreshListener(this);
        rclProductList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets mGoodsList itself, so the positions in the click handlers index the
        // same list it draws.
        leftAdapter = new LiveShopFragmentLeftAdapter(R.layout.item_live_goods, mGoodsList, getActivity());
        rclProductList.setAdapter(leftAdapter);
        leftAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the buy button inside a row is handled here; the adapter registers that
                // child through addOnClickListener.
                if (view.getId() == R.id.tv_buy) {
                    Map map = new HashMap();
                    // Opens the Flutter order page with type 1 and the tapped goods id, then tells
                    // the host through buyProduct.
                    map.put("type", 1);
                    map.put("id", mGoodsList.get(position).getId());
                    PageRouter.openPageByUrl(mContext, "FLUTTER://CommitOrderPage", map);
                    listener.buyProduct();
                }
            }
        });
        leftAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap elsewhere in the row opens the native goods detail screen for that goods
                // id, and the host is told in the same way as for buy.
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", mGoodsList.get(position).getId());
                mContext.startActivity(intent);
                listener.buyProduct();
            }
        });

    }


    @Override
    public void onRefresh() {
        interactor.seeLiveGoods(mGroupId, new RequestCallBack<LiveGoodsBean>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(LiveGoodsBean bean) {
                // The spinner is stopped in both callbacks, whichever way the request ends.
                if (swipeRefreshLayoutList.isRefreshing()) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
                if (bean.getRecords() != null && bean.getRecords().size() > 0) {
                    noDate.setVisibility(View.GONE);
                    rclProductList.setVisibility(View.VISIBLE);
                    // Old rows are dropped only when the response has records; an empty response
                    // hides the list but leaves its previous rows in place.
                    mGoodsList.clear();
                    // For example, records of types 1, 2 and 3 give one row for "ordinary" and two
                    // rows for any other type. If no record matches, the list stays visible with
                    // zero rows, because the empty-state check above counts the unfiltered
                    // records.
                    if (type.equals("ordinary")) {
                        for (int i = 0; i < bean.getRecords().size(); i++) {
                            if (bean.getRecords().get(i).getType() == 1) {
                                mGoodsList.add(bean.getRecords().get(i));
                            }

                        }
                    } else {
                        for (int i = 0; i < bean.getRecords().size(); i++) {
                            if (bean.getRecords().get(i).getType() != 1) {
                                mGoodsList.add(bean.getRecords().get(i));
                            }

                        }
                    }
                    leftAdapter.notifyDataSetChanged();
                } else {
                    noDate.setVisibility(View.VISIBLE);
                    rclProductList.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String errorMsg) {
                if (swipeRefreshLayoutList.isRefreshing()) {
                    swipeRefreshLayoutList.setRefreshing(false);
                }
                // An error keeps the current rows and only shows the message.
                showMsg(errorMsg);
            }
        });
    }

    /**
     * Implemented by the host, which is called after a goods row or its buy button opens a new
     * screen.
     */
    public interface OnBuyClickListener {
        void buyProduct();
    }
}
