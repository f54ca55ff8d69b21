/*
 * Shows video categories as tabs over a ViewPager, with one ContentFragment page per category.
 * initViews asks the presenter for the categories. shortCategoriesSuccess rebuilds the category
 * list, the page list and the tabs from the result. It creates the pager adapter on the first
 * success and only notifies it after that, then selects the tab at index. A RefreshVideoEvent sets
 * index and requests the categories again, so the same success path runs. Errors are shown as a
 * message, and the search and message icons open pages through PageRouter.
 */
package com.example.fmd.main.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.main.adapter.VideoAdapter;
import com.example.fmd.main.adapter.VideoClassAdapter;
import com.example.fmd.main.contract.VideoFragmentContract;
import com.example.fmd.main.model.VideoCategorieModel;
import com.example.fmd.main.presenter.VideoFragmentPresenter;
import com.example.fmd.util.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoFragment extends BaseFragment implements VideoFragmentContract.View{

    @BindView(R.id.rl_video_top)
    RelativeLayout rlVideoTop;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    private int width;
    boolean isShow = true;
    private VideoClassAdapter mVideoClassAdapter;
    private VideoAdapter mVideoAdapter;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.space)
    View space;
    /**
     * 视频分类
     */
    List<VideoCategorieModel.VideoCategBean> videoCategBeanList;

    /**
     * Pages in the same order as videoCategBeanList; the adapter reads both lists by position, so
     * they must keep the same length.
     */
    private List<Fragment> fragments;
    /**
     * Assigned only in createPresenter, so that must run before initViews or the event handler
     * uses it.
     */
    VideoFragmentPresenter videoFragmentPresenter;
    /**
     * Stays null when the host is not a MainTabActivity.
     */
    MainTabActivity mContext;
    FragmentPagerAdapter mAdapter;
    public void isShow(boolean isShow) {
        this.isShow = isShow;
    }
    /**
     * Position of the tab to select after each load; it is 0 until a RefreshVideoEvent supplies
     * another value.
     */
    int index = 0;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainTabActivity){
            mContext = (MainTabActivity) context;
        }
    }

    @Override
    public IPresenter createPresenter() {
        // Created lazily, so repeated calls return the same presenter instance.
        if (videoFragmentPresenter==null){
            videoFragmentPresenter = new VideoFragmentPresenter();
        }
        return videoFragmentPresenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void initViews(View view) {
        // Created before anything else so that a success callback has a list to clear; the
        // fragment arguments may replace it below.
        videoCategBeanList = new ArrayList<>();
        videoFragmentPresenter.shortCategories();
       width = AppUtils.getWidth(mContext);
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // An initial category list passed in the arguments replaces the empty one, but the next
        // successful load clears and refills it.
        if (getArguments()!=null) {
            ArrayList<VideoCategorieModel.VideoCategBean> categories = getArguments().getParcelableArrayList("videoCategBeanList");
            if (categories!=null){
                videoCategBeanList = getArguments().getParcelableArrayList("videoCategBeanList");
            }
        }
        fragments = new ArrayList<>();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(RefreshVideoEvent refreshVideoEvent) {
        index = refreshVideoEvent.getIndex();
        videoFragmentPresenter.shortCategories();
    }
    @Override
    public void shortCategoriesSuccess(VideoCategorieModel videoCategorieModel) {
        // All three collections are emptied first, so a reload replaces rather than appends; going
        // from 3 categories to 4 gives 4 tabs, not 7.
        videoCategBeanList.clear();
        fragments.clear();
        tabLayout.removeAllTabs();
        videoCategBeanList.addAll(videoCategorieModel.getRecords());
        for (int i = 0; i < videoCategBeanList.size(); i++) {
           // Each page gets its category name, its position and the category id, and setTabPos
           // records the position again.
           ContentFragment contentFragment =ContentFragment.newInstance(videoCategBeanList.get(i).getName(), i,videoCategBeanList.get(i).getId());
            contentFragment.setTabPos(i);
            fragments.add(contentFragment);
        }
        for (int i = 0; i < videoCategBeanList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(videoCategBeanList.get(i).getName()));
        }
        // The ripple is transparent and the indicator has height 0, so selection shows only
        // through the text colour: common_gray when unselected, main_color when selected.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.white));
        tabLayout.setTabTextColors(getResources().getColor(R.color.common_gray), getResources().getColor(R.color.main_color));
        tabLayout.setSelectedTabIndicatorHeight(0);
        // The adapter is built on the first load only; later loads just notify it. Pages are
        // keyed by category, so it keeps the page it already made for a category, and each
        // ContentFragment reloads itself on RefreshVideoEvent.
        if (mAdapter==null) {
            // The anonymous adapter reads the fragment's fields directly, so later loads change
            // what it returns without building a new adapter.
            mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
                // Because nothing is removed here, pages that scroll out of range stay attached in
                // the child fragment manager.
                @Override
                public void destroyItem(ViewGroup container, int position, Object object) {
                    // Pages are kept alive instead of being destroyed
                }
                @Override
                public long getItemId(int position) {
                    // FragmentPagerAdapter builds each page's fragment tag from this id and
                    // reattaches a fragment already under that tag instead of calling getItem.
                    return videoCategBeanList.get(position).getId().hashCode();
                }
                @Override
                public int getItemPosition(Object object) {
                    // Looked up again by category on each load
                    return POSITION_NONE;
                }
                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
                @Override
                public int getCount() {
                    return fragments.size();
                }
                @Override
                public CharSequence getPageTitle(int position) {
                    return videoCategBeanList.get(position).getName();
                }
            };
            vpContent.setAdapter(mAdapter);
            // Once linked, TabLayout builds its tabs from getPageTitle, which replaces the tabs
            // added in the loop above and keeps tab and page selection in step.
            tabLayout.setupWithViewPager(vpContent);
            tabLayout.setTabsFromPagerAdapter(mAdapter);
            tabLayout.setSmoothScrollingEnabled(true);
        }else {
            mAdapter.notifyDataSetChanged();
        }
        // getTabAt returns null for an out-of-range index; for example, index 4 with 3 categories
        // leaves the current selection unchanged.
        TabLayout.Tab selectedTab = tabLayout.getTabAt(index);
        if (selectedTab != null) {
            selectedTab.select();
        }
    }

    @Override
    public void shortCategoriesError(String message) {
        showMsg(message);
    }

    @OnClick({R.id.tv_title, R.id.iv_message, R.id.iv_search, R.id.rl_video_top, R.id.space})
    public void onViewClicked(View view) {
        // Only the search and message icons have cases; clicks on the title, the top bar and the
        // spacer match none and do nothing.
        switch (view.getId()) {
            case R.id.iv_search:
                Map<String,Object> map = new HashMap<>();
                // The search page is opened with an empty parameter map, while the message page
                // below gets none.
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SearchPage",map);
                break;
            case R.id.iv_message:
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://MessagePage");
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }
}
