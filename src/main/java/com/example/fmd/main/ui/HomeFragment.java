/*
 * Builds the home screen: a ViewPager with four child fragments in fixed order (HomePageFragment,
 * VideoFragment, LiveFragment, MallMainFragment) joined to a TabLayout whose titles come from
 * listTitles. The "postion" argument set by newInstance picks which tab onResume selects.
 * Selecting a tab posts a MainEvent carrying its index and swaps in a bold TextView as the tab's
 * look. A ShowShopEvent jumps back to tab 0. The search and message icons open routes through
 * PageRouter.
 */
package com.example.fmd.main.ui;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.ShowShopEvent;
import com.example.fmd.live.ui.LiveFragment;
import com.google.android.material.tabs.TabLayout;
import com.jaltelio.posintsmall.event.MainEvent;
import com.jaltelio.posintsmall.ui.MallMainFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment {
    private MainTabActivity context;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    private List<Fragment> fragments;
    private List<String> listTitles;
    FragmentPagerAdapter mAdapter;
    private FragmentManager mFragmentManager;
    private int currentPage = 0;
    // 设置当前选中的tab
    int position = 0;

    @Override
    public void initViews(View view) {
        // The key is spelled "postion" here, in onResume and in newInstance; Bundle.getInt returns
        // 0 for a missing key, so any mismatch in spelling would silently select the first tab.
        position = getArguments().getInt("postion");
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Title order must match the order of fragments below, because getPageTitle and getItem
        // use the same index.
        listTitles.add("商城");
        listTitles.add("短视频");
        listTitles.add("直播");
        listTitles.add("积分商城");

        // Both the pager adapter and this field use the child manager, so the pages belong to this
        // fragment's lifecycle and not to the activity's.
        mFragmentManager = getChildFragmentManager();
        HomePageFragment homePageFragment = new HomePageFragment();
        fragments.add(homePageFragment);


        VideoFragment videoFragment = new VideoFragment();
        fragments.add(videoFragment);

        LiveFragment liveFragment = new LiveFragment();
        fragments.add(liveFragment);
        liveFragment.isShow(false);

        MallMainFragment mallFragment = new MallMainFragment();
        fragments.add(mallFragment);
        videoFragment.isShow(false);

        // These tabs are rebuilt from the adapter when setupWithViewPager runs, so the text shown
        // in the end comes from getPageTitle.
        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        // A transparent ripple, a transparent indicator and white for both states leave the bold
        // custom view set in onTabSelected as the only sign of selection.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.transparent));
        tabLayout.setTabTextColors(getResources().getColor(R.color.white), getResources().getColor(R.color.white));
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Subscribers receive the index 0 to 3 of the newly selected tab, in the same
                // order as fragments.
                EventBus.getDefault().post(new MainEvent(tab.getPosition()));
                TextView textView = new TextView(getActivity());
                // With COMPLEX_UNIT_PX, applyDimension returns 20 unchanged, so the label is set
                // to 20sp.
                float textsize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
                textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textsize);
                textView.setTextColor(getResources().getColor(R.color.white));
                textView.setText(tab.getText());
                tab.setCustomView(textView);
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view brings back the tab's default text, styled with the
                // white colours set above.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // FragmentPagerAdapter keeps created pages in the child manager, so getItem normally runs
        // once per index and returns the instance built in initViews.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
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
                return listTitles.get(position);
            }
        };
        vpContent.setAdapter(mAdapter);
        // Links tab selection and page swipes in both directions.
        tabLayout.setupWithViewPager(vpContent);
        tabLayout.setTabsFromPagerAdapter(mAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        position = getArguments().getInt("postion");
        // The delay gives the tabs added by setupWithViewPager time to exist. position must be 0 to
        // 3, because getTabAt returns null outside that range and select() would then throw.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(position).select();
            }
        }, 100);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(ShowShopEvent event) {
        // The same 100 ms delay as in onResume is used, and it selects the first tab,
        // HomePageFragment.
        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tabLayout.getTabAt(0).select();
            }
        }, 100);

    }

    //显示指定的Fragment
    public static HomeFragment newInstance(int position) {
        // The returned fragment's initViews and onResume read this argument; a value outside 0 to
        // 3 makes the tab selection in onResume fail.
        HomeFragment homeFragment = new HomeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("postion", position);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_fragment;
    }

    @Override
    public IPresenter createPresenter() {
        // Returns null, so this screen has no presenter.
        return null;
    }

    @OnClick({R.id.iv_search, R.id.iv_message})
    public void onViewClicked(View view) {
        // Both icons share this handler, and view ids tell them apart; any other id does nothing.
        switch (view.getId()) {
            case R.id.iv_search:
                // An empty map is passed so that the search page opens with no parameters.
                HashMap arguments = new HashMap();
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SearchPage", arguments);
                break;
            case R.id.iv_message:
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://MessagePage");
                break;
        }
    }
}
