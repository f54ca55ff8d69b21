/*
 * Shows the live-stream goods list in a pull-to-refresh RecyclerView and lets the user add goods
 * by code or remove them in two taps. Every data request goes through manageActivityPresenter, and
 * its results come back through the success and error callbacks below. After a successful add or
 * remove, the list is fetched again rather than edited locally. mGoodsList is shared with
 * GoodsManagerAdapter, and each row's isDelete flag decides which remove button the adapter shows.
 */
package com.example.fmd.live.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.contract.GoodsManageActivityContract;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.live.presenter.GoodsManageActivityPresenter;
import com.example.fmd.widget.AddGoodsDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsManageActivity extends BaseActivity2 implements GoodsManageActivityContract.View {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.return_btn)
    RelativeLayout returnBtn;
    @BindView(R.id.tv_action)
    TextView tvAction;
    @BindView(R.id.action_btn)
    RelativeLayout actionBtn;
    @BindView(R.id.live_goos_rcl)
    RecyclerView liveGoosRcl;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    GoodsManagerAdapter mGoodsManagerAdapter;
    /**
     * This is the same list instance the adapter renders. It is cleared and refilled, never
     * replaced, so the adapter keeps seeing every update.
     */
    private List<LiveGoodsBean.LiveGoodsList> mGoodsList;
    /**
     * Assigned only in createPresenter. initData, the click handlers and the callbacks all
     * dereference it, so createPresenter must have run before any of them.
     */
    private GoodsManageActivityPresenter manageActivityPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through GoodsManageActivity_ViewBinding, rooted at the
        // window's decor view.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_manager;
    }

    @Override
    public void initView() {
        swipeRefreshLayout.setEnabled(true);
        // A pull reloads the list. The spinner is stopped in liveGoodsSuccess or liveGoodsError,
        // whichever comes back.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        mGoodsList = new ArrayList<>();
        tvAction.setTextColor(getResources().getColor(R.color.common_color_green));
        liveGoosRcl.setLayoutManager(new LinearLayoutManager(this));
        mGoodsManagerAdapter = new GoodsManagerAdapter(R.layout.item_goods_manger, mGoodsList, this);
        liveGoosRcl.setAdapter(mGoodsManagerAdapter);
        mGoodsManagerAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // second_remove is the confirm step: it asks the presenter to delete the tapped
                // item by its id.
                if (view.getId() == R.id.second_remove) {
                    manageActivityPresenter.removeLiveGoods(mGoodsList.get(position).getId());
                } else if (view.getId() == R.id.first_remove) {
                    // Show the confirm button only on the tapped item
                    for (int i = 0; i <mGoodsList.size() ; i++) {
                        // With three items and position 1 tapped, the flags become 1, 0, 1: row 1
                        // shows second_remove, and any other row with a pending confirm goes back
                        // to first_remove.
                        if(i==position){
                            mGoodsList.get(i).setIsDelete(0);
                        }else{
                            mGoodsList.get(i).setIsDelete(1);
                        }
                    }
                    // Refreshes the whole list, because any row's flag may have changed, not just
                    // the tapped one.
                    mGoodsManagerAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected int getCurrentTitle() {
        return R.string.title_goods_manage;
    }

    @Override
    protected int getRightTitle() {
        return R.string.add;
    }

    @Override
    public void initData() {
        super.initData();
        manageActivityPresenter.liveGoods();
    }

    @Override
    public void liveGoodsSuccess(LiveGoodsBean bean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // The new records replace the old ones wholesale, so isDelete flags come from the new
        // records and any pending confirm is dropped.
        mGoodsList.clear();
        mGoodsList.addAll(bean.getRecords());
        mGoodsManagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void liveGoodsError(String errMsg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        toast(errMsg);
    }

    @Override
    public void addLiveGoodsSuccess() {
        toast("添加成功");
        // Refetches instead of inserting locally, so the list matches what the presenter returns.
        manageActivityPresenter.liveGoods();
    }

    @Override
    public void addLiveGoodsError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void removeLiveGoodSuccess() {
        toast("删除成功");
        manageActivityPresenter.liveGoods();
    }

    @Override
    public void removeLiveGoodError(String errMsg) {
        toast(errMsg);
    }

    @Override
    protected void actionClick() {
        super.actionClick();
        // Opens the add-goods dialog. The right button passes the entered goods code to the
        // presenter and closes the dialog; the left button only closes it.
        new AddGoodsDialog.noIconBuilder(this)
                .setTitle(getString(R.string.add_goods))
                .setLeftButtonClickListener(new AddGoodsDialog.OnDialogClickListener() {
                    @Override
                    public void onClick(AddGoodsDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new AddGoodsDialog.OnRightDialogClickListener() {
                    @Override
                    public void onClick(AddGoodsDialog dialog, String goodsCode) {
                        manageActivityPresenter.addLiveGoods(goodsCode);
                        dialog.dismiss();
                    }
                })
                .create();
    }

    @Override
    public IPresenter createPresenter() {
        // Created lazily, so repeated calls return the one presenter that the view's methods use.
        if (manageActivityPresenter == null) {
            manageActivityPresenter = new GoodsManageActivityPresenter();
        }
        return manageActivityPresenter;
    }
}
