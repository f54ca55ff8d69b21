/*
 * Shows one category's short videos in a grid and pages through them. initViews wires
 * pull-to-refresh and the scroll listener, and both lead to load, which marks a request as in
 * flight and asks the presenter for a page. The success callback then clears or extends videoList
 * and decides from the page size whether more pages exist. The page, hasMore and loading fields
 * are shared by these paths and are changed only in load and the two callbacks.
 */
package com.example.fmd.main.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.AppContext;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.main.adapter.VideoAdapter;
import com.example.fmd.main.contract.NewsletterFragmentContract;
import com.example.fmd.main.model.ShortVideoListBean;
import com.example.fmd.main.presenter.NewsletterFragmentPresenter;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.SpUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One short-video category of VideoFragment: a two-column grid, pulled to refresh and paged by
 * scrolling to the bottom. A tap opens VideoDetailActivity; a RefreshVideoEvent reloads the first page.
 */
public class ContentFragment extends BaseFragment implements NewsletterFragmentContract.View {

    /**
     * Nothing in this class assigns these views, yet initViews and the callbacks need them to be
     * non-null.
     */
    SwipeRefreshLayout swipeRefreshLayout;
    TextView tvAnnouncement;
    NestedScrollView scrollvoew;
    RecyclerView videoRecl;

    private NewsletterFragmentPresenter presenter;
    private VideoAdapter adapter;
    private final List<ShortVideoListBean.ShortVideoBean> videoList = new ArrayList<>();
    private String categoryId;
    private int tabPos;
    /**
     * Holds the last page answered, not the last page asked for. It changes only when an answer
     * arrives, so a failed request leaves it as it was.
     */
    int page = 1;
    int pageSize = 10;
    /**
     * Stays false until the first answer, so scrolling cannot load page 2 before page 1 has
     * arrived.
     */
    private boolean hasMore;
    /**
     * Set by load and cleared by both callbacks. It stops repeated scroll events from sending the
     * same next-page request twice.
     */
    private boolean loading;

    /**
     * name and index are stored in the arguments, but only categoryId is read back in this class.
     */
    public static ContentFragment newInstance(String name, int index, String categoryId) {
        ContentFragment fragment = new ContentFragment();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putInt("index", index);
        args.putString("categoryId", categoryId);
        fragment.setArguments(args);
        return fragment;
    }

    public void setTabPos(int tabPos) {
        this.tabPos = tabPos;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_content;
    }

    @Override
    public IPresenter createPresenter() {
        if (presenter == null) {
            presenter = new NewsletterFragmentPresenter();
        }
        return presenter;
    }

    @Override
    public void initViews(View view) {
        // Throws a NullPointerException if the fragment was created without arguments, which
        // newInstance always supplies.
        categoryId = getArguments().getString("categoryId");
        tvAnnouncement.setSelected(true);
        videoRecl.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // With nested scrolling off, the outer scroll view does the scrolling, and the bottom
        // check below listens to that scroll view.
        videoRecl.setNestedScrollingEnabled(false);
        adapter = new VideoAdapter(R.layout.item_video, videoList, getActivity(), AppUtils.getWidth(getActivity()));
        videoRecl.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(getActivity(), VideoDetailActivity.class);
                intent.putExtra("videoId", videoList.get(position).getId());
                intent.putExtra("mTabPos", tabPos);
                startActivity(intent);
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                load(1);
            }
        });
        // The grid sits in the scroll view, so the next page is asked for when the scroll view
        // reaches its bottom.
        scrollvoew.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // For example, with content 3000 px high in an 1800 px viewport, the next page is
                // requested once scrollY reaches 1200.
                if (hasMore && !loading && scrollY >= v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    load(page + 1);
                }
            }
        });
        load(1);
    }

    /** Back from a video: the pager keeps this page, so it reloads its first page itself. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshVideoEvent event) {
        // adapter is set in initViews, so an event that arrives before the views exist is ignored.
        if (adapter != null) {
            load(1);
        }
    }

    /**
     * The parameter shadows the page field, and the field stays as it is until the answer comes
     * back.
     */
    private void load(int page) {
        loading = true;
        presenter.shortVideoList(page, pageSize, categoryId);
    }

    /**
     * type is the page answered: page 1 replaces the grid, later pages extend it. A short page
     * ends the paging.
     */
    @Override
    public void shortVideoListSuccess(ShortVideoListBean shortVideoListBean, String type) {
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        // type is the string the presenter built with String.valueOf, so it parses back to the
        // requested page.
        page = Integer.parseInt(type);
        if (page == 1) {
            videoList.clear();
        }
        videoList.addAll(shortVideoListBean.getRecords());
        // A full page means more may follow: with pageSize 10, an answer of 10 records keeps
        // paging on and one of 7 stops it.
        hasMore = shortVideoListBean.getRecords().size() >= pageSize;
        adapter.notifyDataSetChanged();
        // The notice text is read again from saved preferences under Notice each time a page
        // arrives.
        if (AppContext.isShowNotice) {
            tvAnnouncement.setVisibility(View.VISIBLE);
            tvAnnouncement.setText(new SpUtil(getContext()).getStringValue("Notice"));
        } else {
            tvAnnouncement.setVisibility(View.GONE);
        }
    }

    @Override
    public void shortVideoListError(String message) {
        // page and hasMore stay unchanged, so the next scroll to the bottom asks for the same page
        // again.
        loading = false;
        swipeRefreshLayout.setRefreshing(false);
        showMsg(message);
    }
}
