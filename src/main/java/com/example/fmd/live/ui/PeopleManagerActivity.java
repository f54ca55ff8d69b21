/*
 * Lists people in pages of 10, with pull-to-refresh, load-more paging, a search box and per-row
 * buttons to disable or enable a user. Requests go through PeopleManagerActivityPresenter, which
 * reports back through the success and error methods of the view contract. The shared page field
 * ties these together. Refresh and search reset it to 1, load-more raises it, and a failed later
 * page rolls it back. peopleListSuccess replaces the list on page 1 and appends otherwise.
 */
package com.example.fmd.live.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.live.contract.PeopleManagerActivityContract;
import com.example.fmd.live.moudle.LivePeopleBean;
import com.example.fmd.live.presenter.PeopleManagerActivityPresenter;

import java.util.ArrayList;
import java.util.List;

public class PeopleManagerActivity extends BaseActivity2 implements PeopleManagerActivityContract.View {
    @BindView(R.id.et_serch)
    EditText etSerch;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.people_rcl)
    RecyclerView peopleRcl;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Created lazily by createPresenter and used by every request below.
     */
    private PeopleManagerActivityPresenter peopleManagerActivityPresenter;
    /**
     * The adapter holds this same list, so clearing or appending here and then calling a notify
     * method is what changes the rows.
     */
    private List<LivePeopleBean.PeopleBean> peopleBeanList;
    private PeopleManagerAdapter peopleManagerAdapter;

    /**
     * Page number, counted from 1, sent with each list request. pageSize stays 10.
     */
    int page = 1;
    int pageSize = 10;

    @Override
    protected int getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public IPresenter createPresenter() {
        if (peopleManagerActivityPresenter == null) {
            peopleManagerActivityPresenter = new PeopleManagerActivityPresenter();
        }
        return peopleManagerActivityPresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_people_manager;
    }

    @Override
    public void initView() {
        peopleBeanList = new ArrayList<>();
        initData();
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                //每次下拉刷新，都重新获取数据
                page = 1;
                initData();
            }
        });
        peopleRcl.setLayoutManager(new LinearLayoutManager(PeopleManagerActivity.this));
        peopleManagerAdapter = new PeopleManagerAdapter(R.layout.item_people, peopleBeanList, PeopleManagerActivity.this);
        peopleRcl.setAdapter(peopleManagerAdapter);
        // Reaching the load-more row raises page and asks for that page.
        peopleManagerAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                page++;
                initData();
            }
        }, peopleRcl);
        // tv_forbidden calls disable and tv_unmute calls enable for the user on that row. The
        // position is passed along so the success callback updates the same row.
        peopleManagerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId()==R.id.tv_forbidden){
                peopleManagerActivityPresenter.disable(peopleBeanList.get(position).getUserId(),position);
            }else if (view.getId()==R.id.tv_unmute){
                peopleManagerActivityPresenter.enable(peopleBeanList.get(position).getUserId(),position);
            }
        });
        etSerch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                page = 1;
                // Each text change resets paging and asks for page 1 with the new text.
                // afterTextChanged does the same, so each edit sends two identical requests.
                peopleManagerActivityPresenter.peopleList(1,pageSize,s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                page = 1;
                peopleManagerActivityPresenter.peopleList(1,pageSize,s.toString());
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // Sends the page, the size and the box's current text, so refreshes and load-more stay
        // within the current search.
        peopleManagerActivityPresenter.peopleList(page,pageSize,etSerch.getText().toString());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    public void peopleListSuccess(LivePeopleBean livePeopleBean) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (peopleBeanList.size() >= 0) {
            // Page 1 replaces the whole list; any later page is appended.
            if (page == 1) {
                peopleBeanList.clear();
                peopleBeanList.addAll(livePeopleBean.getRecords());
            } else {
                peopleBeanList.addAll(livePeopleBean.getRecords());
            }
            peopleManagerAdapter.notifyDataSetChanged();
            // For example, 7 records (fewer than 10) show the end row. Exactly 10 leave load-more
            // open, even if the next page turns out to be empty.
            if (livePeopleBean.getRecords().size() < pageSize) {  //如果不够一页,显示没有更多数据布局
                peopleManagerAdapter.loadMoreEnd();
            } else {
                peopleManagerAdapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void peopleListError(String error) {
        // The spinner stops on any error, including a failed first page.
        swipeRefreshLayout.setRefreshing(false);
        // A failed later page is asked for again when the load-more row is tapped.
        if (page > 1) {
            // For example, if page 3 fails, page goes back to 2, and the next load-more raises it
            // to 3 again.
            page--;
            peopleManagerAdapter.loadMoreFail();
        }
        showMsg(error);
    }

    @Override
    public void enableSuccess(int position) {
        // Status 1 makes the adapter show tv_forbidden again on this row.
        peopleBeanList.get(position).setSpeakerStatus(1);
        peopleManagerAdapter.notifyItemChanged(position);
    }

    @Override
    public void enableError(String error) {
        showMsg(error);
    }

    @Override
    public void disableSuccess(int position) {
        // Status 2, like any value other than 1, makes the adapter show tv_unmute instead.
        peopleBeanList.get(position).setSpeakerStatus(2);
        peopleManagerAdapter.notifyItemChanged(position);
    }

    @Override
    public void disableError(String error) {
        showMsg(error);
    }

    @OnClick(R.id.tv_back)
    public void onViewClicked() {
        // The back text closes the screen.
        finish();
    }
}
