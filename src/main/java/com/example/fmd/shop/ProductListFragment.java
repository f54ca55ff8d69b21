package com.example.fmd.shop;

import android.content.Context;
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
import com.example.fmd.shop.model.CrowdFundinDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 众筹商品列表 视图
 */

public class ProductListFragment extends BaseFragment {

    /**
     * ProductListFragment_ViewBinding fills these three fields when the view is bound and sets
     * them back to null in unbind, so they are usable only between those two calls.
     */
    @BindView(R.id.rcl_product_list)
    RecyclerView rclProductList;
    @BindView(R.id.no_date)
    TextView noDate;
    @BindView(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * The adapter is given this same list object, so the position passed to the click listener
     * indexes straight into it.
     */
    ArrayList<CrowdFundinDetailBean.GoodsBean> goodsBeanArrayList;

    ProductListFragmentAdapter productListFragmentAdapter;

    /**
     * Passed to the adapter, which parses it on every row bind to decide whether tv_buy is active.
     */
    private String endTime;
    /**
     * Sent as "zcId" with every buy request, so it must be set for taps to carry it.
     */
    private String goodsId;
    private Context mContext;


    @Override
    public IPresenter createPresenter() {
        // No presenter is created because the fragment makes no requests of its own.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    public void initViews(View view) {
        mContext = getContext();
        //设置圆圈动画是否可用
        swipeRefreshLayoutList.setEnabled(true);
        // The listener only clears the spinner as soon as it starts, so a pull gives visual
        // feedback and nothing is reloaded.
        swipeRefreshLayoutList.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        if (swipeRefreshLayoutList.isRefreshing()) {
                            //动画不显示
                            swipeRefreshLayoutList.setRefreshing(false);
                        }

                    }
                });

        // 设置进度条颜色
        swipeRefreshLayoutList.setColorSchemeResources(
                R.color.common_color_green);

        // Fields are read only when a parcelable list is stored under "GoodsBean". Without it,
        // goodsBeanArrayList, endTime and goodsId stay null and both views keep their layout
        // visibility.
        if (getArguments() != null && getArguments().<CrowdFundinDetailBean.GoodsBean>getParcelableArrayList("GoodsBean") != null) {
            goodsBeanArrayList = getArguments().<CrowdFundinDetailBean.GoodsBean>getParcelableArrayList("GoodsBean");
            endTime = getArguments().getString("endTime");
            // An empty list shows the noDate text and hides the RecyclerView. One or more items
            // does the reverse.
            if (goodsBeanArrayList.size() > 0) {
                noDate.setVisibility(View.GONE);
                rclProductList.setVisibility(View.VISIBLE);
            } else {
                noDate.setVisibility(View.VISIBLE);
                rclProductList.setVisibility(View.GONE);
            }
            goodsId = getArguments().getString("goodsId");
        }
        rclProductList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter is built even when no list was passed, and it receives the single endTime
        // that every row uses.
        productListFragmentAdapter = new ProductListFragmentAdapter(R.layout.item_goods_crowdfund, goodsBeanArrayList, getContext(), endTime);
        rclProductList.setAdapter(productListFragmentAdapter);
        productListFragmentAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_buy is handled here. The adapter registers that child click only for
                // rows whose campaign still has days left.
                switch (view.getId()) {
                    case R.id.tv_buy:
                        Map map = new HashMap();
                        map.put("zcId", goodsId);
                        // The map holds mixed value types (String ids and the int 4), which is why
                        // it is a raw Map.
                        map.put("id", goodsBeanArrayList.get(position).getId());
                        map.put("type", 4);
                        PageRouter.openPageByUrl(mContext, "FLUTTER://CommitOrderPage", map);
                        break;

                }
            }
        });

    }


    /**
     * The keys "GoodsBean", "goodsId" and "endTime" must stay identical to those read in
     * initViews, or the fragment shows no data.
     */
    public static ProductListFragment newInstance(ArrayList<CrowdFundinDetailBean.GoodsBean> goodsBeans, String goodsId, String endTime) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("GoodsBean", goodsBeans);
        bundle.putString("goodsId", goodsId);
        bundle.putString("endTime", endTime);
        fragment.setArguments(bundle);
        return fragment;
    }
}
