/*
 * Shows orders in three tabs: all, awaiting shipment and awaiting receipt. Each tab is backed by
 * an OrderStateListFragment built with a status filter, and a ViewPager pages between them.
 * initView fills two parallel lists, titles and fragments, in which index i of one belongs to
 * index i of the other. It then wires an adapter over both lists to the TabLayout.
 */
package com.jaltelio.posintsmall.ui;

import android.content.res.ColorStateList;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderListActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager vpContent;
    FragmentPagerAdapter mAdapter;

    private List<Fragment> fragments;
    private List<String> listTitles;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_list;
    }

    @Override
    public void initView() {
        tabLayout = findViewById(R.id.tab_layout);
        vpContent = findViewById(R.id.vp_content);
        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        listTitles.add("全部");
        listTitles.add("待发货");
        listTitles.add("待收货");


        // The third argument is the status filter: empty for all orders, "201" and "300" for the
        // other tabs. These are the same codes OrderDetailActivity labels as awaiting shipment and
        // awaiting receipt.
        OrderStateListFragment allOrders = OrderStateListFragment.newInstance(listTitles.get(0), 0, "");
        allOrders.setTabPos(0);
        fragments.add(allOrders);

        OrderStateListFragment toShipOrders = OrderStateListFragment.newInstance(listTitles.get(0), 0, "201");
        allOrders.setTabPos(0);
        fragments.add(toShipOrders);


        OrderStateListFragment toReceiveOrders = OrderStateListFragment.newInstance(listTitles.get(0), 0, "300");
        allOrders.setTabPos(0);
        fragments.add(toReceiveOrders);

        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.common_color_green));
        tabLayout.setTabTextColors(getResources().getColor(R.color.dart_gray), getResources().getColor(R.color.common_color_green));
        // An indicator height of 0 hides the underline. Only the text colour then marks the chosen
        // tab: dark gray normally, green when selected.
        tabLayout.setSelectedTabIndicatorHeight(0);
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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

            // With an empty body and no super call, the adapter never removes a page's fragment
            // once it has been added.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {

            }
        };
        vpContent.setAdapter(mAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the labels shown come from
        // getPageTitle reading listTitles.
        tabLayout.setupWithViewPager(vpContent);
        tabLayout.setTabsFromPagerAdapter(mAdapter);

    }

}
