/*
 * Builds a home screen from a banner carousel, a featured live card, a horizontal live row, a
 * paged live section, and bargain, group and crowdfunding product grids. Each part is filled by a
 * HomePageFragmentPresenter callback, and the three product grids are first filled from copies
 * cached in SpUtil. initData fires five presenter requests and pull-to-refresh reruns it. Each
 * *Success method copies its results into the list its adapter already holds, so those list
 * objects are refilled in place and never replaced. Opening a started live room is a chain: a
 * click stores dataId, requests a user signature, logs in through MLVBLiveRoom in loginMLVB, and
 * on login success starts LiveActivity.
 */
package com.example.fmd.main.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseFragment;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.ChangeTabEvent;
import com.example.fmd.event.RefreshLiveEvent;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.moudle.LiveList;
import com.example.fmd.live.ui.LiveActivity;
import com.example.fmd.live.ui.LiveNotStartActivity;
import com.example.fmd.live.utils.LiveUtils;
import com.example.fmd.main.adapter.BargainAdapter;
import com.example.fmd.main.adapter.CrowdfundAdapter;
import com.example.fmd.main.adapter.GroupRecordsAdapter;
import com.example.fmd.main.adapter.LiveMainAdapter;
import com.example.fmd.main.contract.HomePageFragmentContract;
import com.example.fmd.main.model.CrowdfundRecordsBean;
import com.example.fmd.main.model.GroupRecordsBean;
import com.example.fmd.main.model.HaggleRecordsBean;
import com.example.fmd.main.model.HomeBannerBean;
import com.example.fmd.main.presenter.HomePageFragmentPresenter;
import com.example.fmd.shop.CrowdFundinDetailActivity;
import com.example.fmd.shop.GoodsDetailActivity;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.GlideImageLoader;
import com.example.fmd.util.SpUtil;
import com.example.fmd.widget.GlideRoundTransform;
import com.example.fmd.widget.StatusBarHeightView;
import com.google.android.material.tabs.TabLayout;
import com.jaltelio.posintsmall.ui.MallMainActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class HomePageFragment extends BaseFragment implements HomePageFragmentContract.View {
    @BindView(R.id.ll_tab_mall)
    LinearLayout llTabClass;
    @BindView(R.id.ll_tab_bargain)
    LinearLayout llTabBargain;
    @BindView(R.id.ll_tab_group)
    LinearLayout llTabGroup;
    @BindView(R.id.ll_tab_crowdfunding)
    LinearLayout llTabCrowdfunding;
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.tv_more_live)
    TextView tvMoreLive;
    TextView tvMoreBargain, tvMoreCrowdfund, tvMoreGroup;
    @BindView(R.id.rcl_live)
    RecyclerView rclLive;
    @BindView(R.id.rcl_hot_fight)
    RecyclerView rclHotFight;
    @BindView(R.id.rcl_bargain)
    RecyclerView rclBargain;
    @BindView(R.id.rcl_crowdfund)
    RecyclerView rclCrowdfund;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.title)
    StatusBarHeightView title;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.rl_search)
    RelativeLayout rlSearch;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.live_title)
    TextView liveTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_img)
    ImageView tvImg;
    @BindView(R.id.main_live_look_count)
    TextView mainLiveLookCount;
    @BindView(R.id.main_live_living)
    TextView mainLiveLiving;
    @BindView(R.id.main_live_nootstart)
    TextView mainLiveNootstart;
    @BindView(R.id.ll_status_living)
    LinearLayout llStatusLiving;
    @BindView(R.id.layout_planet)
    View layoutPlanet;
    @BindView(R.id.top_live)
    View topLive;
    @BindView(R.id.iv_bofang)
    ImageView ivBofang;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.videoPager2)
    ViewPager videoPager2;
    @BindView(R.id.iv_message)
    ImageView ivMessage;
    @BindView(R.id.bargain_title)
    LinearLayout bargainTitle;
    @BindView(R.id.crowdfund_title)
    LinearLayout crowdfundTitle;
    @BindView(R.id.group_title)
    LinearLayout groupTitle;
    /**
     * Pages come from the fragments list, which liveListRecommendSuccess rebuilds before calling
     * notifyDataSetChanged on this adapter.
     */
    FragmentPagerAdapter mAdapter;
    private GroupRecordsAdapter groupRecordsAdapter;
    private BargainAdapter bargainAdapter;
    private CrowdfundAdapter crowdfundAdapter;
    /**
     * Created and scheduled in initViews. onDestroyView cancels it and sets it to null, so no
     * ticks reach the handler after the view is gone.
     */
    Timer timer;
    /**
     * The adapters are built around these exact list instances, so updates must clear and refill
     * them rather than assign new lists.
     */
    private List<CrowdfundRecordsBean> crowdfundRecordsBeans;
    private List<HaggleRecordsBean> haggleRecordsBeans;
    private List<GroupRecordsBean> groupRecordsBeans;
    /**
     * Kept parallel to mBannerImages: index i of one describes the same slide as index i of the
     * other. The banner click handler relies on this.
     */
    private List<HomeBannerBean> mBannerAdsList;
    private HomePageFragmentPresenter homePageFragmentPresenter;
    private LiveMainAdapter mLiveAdapter;
    private List<String> mBannerImages;
    private List<LiveList.LiveListBean> liveListBeanList;
    ArrayList<CrowdFundinDetailBean.GoodsBean> goodsBeanArrayList;
    Unbinder unbinder;
    private SpUtil spUtil;
    /**
     * Request code passed to startActivityForResult when startLivePlay opens a live room.
     */
    public static final int START_LIVE_PLAY = 100;
    private String notice = "qq";
    /**
     * Read from AppUtils.getWidth in initViews. It sets the banner height and is passed to the
     * live, group and bargain adapters.
     */
    private int width;
    private String goodsId;
    /**
     * Id of the item behind the most recent live or banner click. startLivePlay reads it only
     * after login completes, so a newer click before then changes which room opens.
     */
    private String dataId;
    /**
     * userID, userName and userAvatar are chosen in loginMLVB and then sent as extras by
     * startLivePlay, so loginMLVB must run first.
     */
    private String userID;
    private String userName;
    private String userAvatar;
    MainTabActivity mContext;



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // When the host is not a MainTabActivity, mContext stays null, yet later calls pass it to
        // intents, Glide and mContext.skip.
        if (context instanceof MainTabActivity) {
            this.mContext = (MainTabActivity) context;
        }
    }

    @Override
    public IPresenter createPresenter() {
        // Creates the presenter lazily, so repeated calls return the same instance that the rest
        // of the class calls through homePageFragmentPresenter.
        if (homePageFragmentPresenter == null) {
            homePageFragmentPresenter = new HomePageFragmentPresenter();
        }
        return homePageFragmentPresenter;
    }

    /**
     * Wires every widget in one pass: refresh, announcement, timer, banner, the four lists with
     * their click routes, cached data and the live pager. The only network work it starts is
     * through initData.
     */
    @Override
    public void initViews(View rootView) {
        spUtil = new SpUtil(getContext());
        initData();
        goodsBeanArrayList = new ArrayList<>();
        width = AppUtils.getWidth(mContext);

        mBannerImages = new ArrayList<>();
        crowdfundRecordsBeans = new ArrayList<>();
        liveListBeanList = new ArrayList<>();
        mBannerAdsList = new ArrayList<>();
        groupRecordsBeans = new ArrayList<>();
        haggleRecordsBeans = new ArrayList<>();
        // A pull reruns all five requests. Only liveListRecommendSuccess and
        // liveListRecommendError stop the spinner, so it stays up until the live list request
        // finishes.
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // A TextView set to marquee ellipsizing only scrolls while it is selected, which keeps a
        // long notice moving.
        tvAnnouncement.setSelected(true);

        // Shows the stored "Notice" right away. After that, the timer ticks handled by handler
        // keep it in step.
        if (AppContext.isShowNotice) {
            tvAnnouncement.setVisibility(View.VISIBLE);
            tvAnnouncement.setText(spUtil.getStringValue("Notice"));
        } else {
            tvAnnouncement.setVisibility(View.GONE);
        }

        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        imgBg.setAlpha(1.0f);

        timer = new Timer();
        // The first tick comes after 1000 ms, then one every 5000 ms. TimerTask runs on the
        // Timer's own thread, so it only sends message 1 and handler does the view work.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message m = new Message();
                m.what = 1;
                handler.sendMessage(m);
            }
        },1000, 5000);

        // Gives the banner a fixed 5:2 ratio: with a width of 1080 the height is 1080*2/5 = 432.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(width, width*2/5);

        linearParams.setMargins(0, 0, 0, 0);
        banner.setLayoutParams(linearParams);

        banner.setBannerStyle(1);
        banner.setImageLoader(new GlideImageLoader());
        // The banner starts on an empty list. getBannerSuccess fills mBannerImages and restarts
        // it.
        banner.setImages(mBannerImages);
        // Slides advance every 3000 ms.
        banner.setDelayTime(3000);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Guards against taps before any slides have loaded. The banner position then
                // indexes mBannerAdsList directly, which works because both lists are filled
                // together.
                if (mBannerImages.size()>0) {
                    dataId = mBannerAdsList.get(position).getDataId();
                    // Routing is chosen by the slide's type code. Any code other than the five
                    // handled here does nothing on tap.
                    if ( mBannerAdsList.get(position).getTypeCode().equals("other")) {
                        AppUtils.openUrl(mContext,mBannerAdsList.get(position).getTitle(),mBannerAdsList.get(position).getUrl(),"ads_app__banner");
                    } else if ("zhibo".equals(mBannerAdsList.get(position).getTypeCode())) {
                        // Takes the same path as a started live room: with no stored "Token", a
                        // temporary signature is requested by device ID. Otherwise a signature is
                        // requested for dataId. Loading stays visible until a success or error
                        // callback hides it.
                        showLoading();
                        if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                            homePageFragmentPresenter.getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                        } else {
                            homePageFragmentPresenter.getUsersig(dataId);
                        }
                    } else if ("goods".equals(mBannerAdsList.get(position).getTypeCode())) {
                        Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                        intent.putExtra("goodsId",mBannerAdsList.get(position).getDataId());
                        startActivity(intent);
                    } else if ("zhongchou".equals(mBannerAdsList.get(position).getTypeCode())){
                        Intent intent = new Intent(mContext, CrowdFundinDetailActivity.class);
                        intent.putExtra("goodsId",mBannerAdsList.get(position).getDataId());
                        startActivity(intent);
                    } else if ("shortVideo".equals(mBannerAdsList.get(position).getTypeCode())){
                        Intent intent = new Intent(mContext, VideoDetailActivity.class);
                        intent.putExtra("videoId",mBannerAdsList.get(position).getDataId());
                        startActivity(intent);
                    }
                }
            }
        });
        banner.start();

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rclLive.setLayoutManager(manager);

        // The adapter is created only when none exists yet, bound to liveListBeanList.
        if (null == mLiveAdapter) {
            mLiveAdapter = new LiveMainAdapter(R.layout.item_main_live, liveListBeanList, getActivity(), width);
            rclLive.setAdapter(mLiveAdapter);
        }

        mLiveAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dataId = liveListBeanList.get(position).getId();
                // Status 1 opens LiveNotStartActivity with the whole entry and no login. Any other
                // status goes through the signature request and login chain that ends in
                // startLivePlay.
                if (liveListBeanList.get(position).getStatus() == 1) {
                    Intent intent = new Intent(getContext(), LiveNotStartActivity.class);
                    intent.putExtra("liveInfo", liveListBeanList.get(position));
                    startActivity(intent);
                } else {
                    HomePageFragment.this.showLoading();
                    if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                        homePageFragmentPresenter.getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                    } else {
                        homePageFragmentPresenter.getUsersig(dataId);
                    }
                }

            }
        });

        // Two-column grid. Taps open GoodsDetailActivity through the host's skip method, passing
        // both the id and goodsSn of the tapped entry.
        rclHotFight.setLayoutManager(new GridLayoutManager(mContext,2));
        groupRecordsAdapter = new GroupRecordsAdapter(R.layout.item_fight_alone,groupRecordsBeans, mContext, width);
        rclHotFight.setAdapter(groupRecordsAdapter);
        groupRecordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId", groupRecordsBeans.get(position).getId());
                intent.putExtra("goodsSn",groupRecordsBeans.get(position).getGoodsSn());
                mContext.skip(intent);
            }
        });

        rclBargain.setLayoutManager(new GridLayoutManager(mContext,2));
        bargainAdapter = new BargainAdapter(R.layout.item_bargain,haggleRecordsBeans,mContext,width);
        rclBargain.setAdapter(bargainAdapter);
        // Same detail screen as the group grid, but only goodsId is passed.
        bargainAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, GoodsDetailActivity.class);
                intent.putExtra("goodsId",haggleRecordsBeans.get(position).getId());
                mContext.skip(intent);
            }
        });

        rclCrowdfund.setLayoutManager(new LinearLayoutManager(mContext));
        crowdfundAdapter = new CrowdfundAdapter(R.layout.item_crowdfunding,crowdfundRecordsBeans,mContext);
        rclCrowdfund.setAdapter(crowdfundAdapter);

        // The chosen id is also kept in the goodsId field before CrowdFundinDetailActivity is
        // opened.
        crowdfundAdapter.setOnItemClickListener((adapter,view,position)->{
            goodsId = crowdfundRecordsBeans.get(position).getId();
            Intent intent = new Intent(mContext, CrowdFundinDetailActivity.class);
            intent.putExtra("goodsId",goodsId);
            mContext.skip(intent);
        });

        // Restores the lists saved by earlier successful loads, so these sections have content
        // before the new requests return. The keys match those written in the matching *Success
        // methods.
        if (spUtil.getDataList("BargainList",HaggleRecordsBean.class).size()>0) {
            haggleRecordsBeans.clear();
            haggleRecordsBeans.addAll(spUtil.getDataList("BargainList",HaggleRecordsBean.class));
            bargainAdapter.notifyDataSetChanged();
        }
        if (spUtil.getDataList("crowdfundRecordsBeans",CrowdfundRecordsBean.class).size()>0) {
            crowdfundRecordsBeans.clear();
            crowdfundRecordsBeans.addAll(spUtil.getDataList("crowdfundRecordsBeans",CrowdfundRecordsBean.class));
            crowdfundAdapter.notifyDataSetChanged();
        }
        if (spUtil.getDataList("groupRecordsBeans",GroupRecordsBean.class).size()>0) {
            groupRecordsBeans.clear();
            groupRecordsBeans.addAll(spUtil.getDataList("groupRecordsBeans",GroupRecordsBean.class));
            groupRecordsAdapter.notifyDataSetChanged();
        }

        // A transparent ripple and a zero indicator height leave only the text color to mark the
        // selected tab.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(getResources().getColor(R.color.transparent)));
        tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.common_color_green));
        tabLayout.setTabTextColors(getResources().getColor(R.color.dart_gray), getResources().getColor(R.color.common_color_green));
        tabLayout.setSelectedTabIndicatorHeight(0);

        // Serves pages straight from fragments, so page count and order follow whatever
        // liveListRecommendSuccess last put there.
        mAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            // Not calling super means FragmentPagerAdapter never detaches a page fragment when it
            // scrolls out of range, so each stays attached.
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
            }

            // Every tab gets an empty title.
            @Override
            public CharSequence getPageTitle(int position) {
                return "";
            }
        };

        videoPager2.setAdapter(mAdapter);
        // Tabs are generated from the adapter's pages, so the tab count follows the size of
        // fragments.
        tabLayout.setupWithViewPager(videoPager2);


    }

    /**
     * Sends all five requests at once without waiting for any of them. Each result arrives through
     * its own success or error callback below, in whatever order the presenter delivers them.
     */
    public void initData() {
        homePageFragmentPresenter.getBanner("index");
        homePageFragmentPresenter.getBargainList();
        homePageFragmentPresenter.getHotFight();
        homePageFragmentPresenter.getCrowdfundinList();
        homePageFragmentPresenter.liveListRecommend(1,10);
    }



    /**
     * Filled only in liveListRecommendSuccess. It holds one or two HomeLiveFragment pages.
     */
    List<Fragment> fragments = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @BindView fields and @OnClick handlers to the view the base class returns. The
        // Unbinder is kept so onDestroyView can release them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // ButterKnife's unbind clears the bound view fields, which is why handler checks
        // tvAnnouncement for null before using it. Cancelling the timer then stops further ticks.
        super.onDestroyView();
        unbinder.unbind();
        if (handler != null) {
            handler.removeCallbacksAndMessages(timer);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    // Refreshes the announcement bar on each timer tick
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
                // Rereads both AppContext.isShowNotice and the stored "Notice" on every tick, so
                // a change to either shows up within one 5 s period without a reload.
                if (msg.what == 1) {
                    if (AppContext.isShowNotice) {
                        if (tvAnnouncement != null) {
                            tvAnnouncement.setVisibility(View.VISIBLE);
                            tvAnnouncement.setText(spUtil.getStringValue("Notice"));
                            notice = spUtil.getStringValue("Notice");
                        }
                    } else {
                        if (tvAnnouncement != null) {
                            tvAnnouncement.setVisibility(View.GONE);
                        }
                    }
            }
        }
    };

    @Override
    public void getBargainListSuccess(ArrayList<HaggleRecordsBean> haggleRecordsBeanArrayList) {
        spUtil.setDataList("BargainList",haggleRecordsBeanArrayList);
        if (haggleRecordsBeanArrayList.size()>0) {
            bargainTitle.setVisibility(View.VISIBLE);
            haggleRecordsBeans.clear();
            haggleRecordsBeans.addAll(haggleRecordsBeanArrayList);
            bargainAdapter.notifyDataSetChanged();
        } else {
            bargainTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void getHotFightSuccess(ArrayList<GroupRecordsBean> groupRecordsBeanArrayList) {
        spUtil.setDataList("groupRecordsBeans",groupRecordsBeanArrayList);
        if (groupRecordsBeanArrayList!= null) {
            groupTitle.setVisibility(View.VISIBLE);
            groupRecordsBeans.clear();
            groupRecordsBeans.addAll(groupRecordsBeanArrayList);
            groupRecordsAdapter.notifyDataSetChanged();
        } else {
            groupTitle.setVisibility(View.GONE);
        }
    }

    @Override
    public void getCrowdfundinListSuccess(List<CrowdfundRecordsBean> crowdfundRecordsBeanList) {
        spUtil.setDataList("crowdfundRecordsBeans",crowdfundRecordsBeanList);
        if (crowdfundRecordsBeanList.size()>0) {
            crowdfundTitle.setVisibility(View.VISIBLE);
            crowdfundRecordsBeans.clear();
            crowdfundRecordsBeans.addAll(crowdfundRecordsBeanList);
            crowdfundAdapter.notifyDataSetChanged();
        } else {
            crowdfundTitle.setVisibility(View.GONE);
        }
    }


    @Override
    public void liveListRecommendSuccess(LiveList list) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        spUtil.setDataList("liveListBeanList",list.getRecords());
        liveListBeanList.clear();
        liveListBeanList.addAll(list.getRecords());
        mLiveAdapter.notifyDataSetChanged();
        // Page count depends on list size: with 4 entries one page is built with getInstance(1);
        // with 10 entries, two pages are built with getInstance(1) and getInstance(2).
        fragments.clear();
        if (liveListBeanList.size() < 5) {
            HomeLiveFragment fragment = HomeLiveFragment.getInstance(1);
            fragments.add(fragment);
        } else {
            for (int i = 1; i < 3; i++) {
                HomeLiveFragment fragment = HomeLiveFragment.getInstance(i);
                fragments.add(fragment);
            }
        }
        mAdapter.notifyDataSetChanged();
        // Posted after both the adapter and the page list are updated, so anything reacting to
        // RefreshLiveEvent runs against the new pages.
        EventBus.getDefault().post(new RefreshLiveEvent());

        // With no entries, the featured card keeps whatever it showed before, and its click
        // listener, set on the last non-empty load, ignores taps until entries come back.
        if (liveListBeanList.isEmpty()) {
            return;
        }

        // Every field of the featured card comes from entry 0 of the list just loaded.
        liveTitle.setText(liveListBeanList.get(0).getName());
        tvName.setText(liveListBeanList.get(0).getUserName());
        // The parentheses make the two counts combine before the label text is appended.
        mainLiveLookCount.setText((liveListBeanList.get(0).getBasicsLikeCount() + liveListBeanList.get(0).getViewCount()) + "热度");

        // The avatar is cropped to a circle and falls back to the default head image when loading
        // fails.
        RequestOptions avatarOptions = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.defaul_head_img)
                .transform(new CircleCrop());
        Glide.with(mContext)
                .load(liveListBeanList.get(0).getHeadImage())
                .apply(avatarOptions)
                .into(imgAvatar);

        // The cover is center-cropped and then rounded by GlideRoundTransform, in that order. It
        // falls back to the live placeholder on failure.
        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .error(R.mipmap.pic_zhanwei_zhibo)
                .transform(new CenterCrop(), new GlideRoundTransform(mContext));
        Glide.with(mContext)
                .load(liveListBeanList.get(0).getCover())
                .apply(options)
                .into(tvImg);
        // Status 1 uses the same not-started rule as the live row and shows the not-started label
        // instead of the live status row.
        if (liveListBeanList.get(0).getStatus() == 1) {
            llStatusLiving.setVisibility(View.GONE);
            mainLiveNootstart.setVisibility(View.VISIBLE);
        } else {
            llStatusLiving.setVisibility(View.VISIBLE);
            mainLiveNootstart.setVisibility(View.GONE);
        }

        RequestOptions playIconOptions = new RequestOptions().centerCrop().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        Glide.with(this)
                .load(R.drawable.bofang)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .apply(playIconOptions)
                .into(ivBofang);

      // The listener is replaced on every successful load. It reads liveListBeanList at click
      // time, so it always opens the current first entry, and does nothing while the list is empty.
      topLive.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              if (liveListBeanList.isEmpty()) {
                  return;
              }
              dataId = liveListBeanList.get(0).getId();
              if (liveListBeanList.get(0).getStatus() == 1) {
                  Intent intent = new Intent(getContext(), LiveNotStartActivity.class);
                  intent.putExtra("liveInfo", liveListBeanList.get(0));
                  startActivity(intent);
              } else {
                  HomePageFragment.this.showLoading();
                  if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                      homePageFragmentPresenter.getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                  } else {
                      homePageFragmentPresenter.getUsersig(dataId);
                  }
              }
              // Runs after the room-opening path has started, and only when LiveUtils.isShow is
              // set.
              if (LiveUtils.isShow) {
                  LiveUtils.remove(mContext);
              }
          }
      });
    }

    @Override
    public void liveListRecommendError(String errorMsg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showMsg(errorMsg);
    }

    @Override
    public void getBargainListtError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void getCrowdfundinListError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void getHotFightError(String errorMsg) {
        showMsg(errorMsg);
    }

    @Override
    public void getTempUsersigSuccess(String usersigStr) {
        loginMLVB(usersigStr, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                // Login failure hides loading and logs the code and info, but shows nothing to the
                // user and opens no room.
                HomePageFragment.this.hideLoading();
                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = "+errorInfo);

            }

            @Override
            public void onSuccess() {
                HomePageFragment.this.hideLoading();
                // Opens the room only after login succeeds, using dataId from the click and the
                // identity set in loginMLVB.
                startLivePlay();
                Log.e("PushLiveActivity", "onSuccess: " );
            }

        });
    }

    @Override
    public void getTempUsersigError(String errorMsg) {
        // Ends the loading state begun by the click, then reports the error.
        hideLoading();
        showMsg(errorMsg);
    }

    @Override
    public void getUsersigSuccess(String usersigStr) {
        loginMLVB(usersigStr, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onError(int errorCode, String errorInfo) {
                HomePageFragment.this.hideLoading();
                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = "+errorInfo);

            }

            @Override
            public void onSuccess() {
                HomePageFragment.this.hideLoading();
                startLivePlay();
                Log.e("PushLiveActivity", "onSuccess: " );
            }

        });
    }

    /**
     * Builds the login identity from stored values with a fallback for each one. It keeps that
     * identity in userID, userName and userAvatar for startLivePlay, then hands the info and
     * callback to MLVBLiveRoom's shared instance.
     */
    private void loginMLVB(String userSign, IMLVBLiveRoomListener.LoginCallback loginCallback) {
        LoginInfo info = new LoginInfo();
        info.sdkAppID = 0L;
        // With no stored "user_id", the device ID stands in as the user ID, matching the ID used
        // for a temporary signature.
        if (TextUtils.isEmpty(spUtil.getStringValue("user_id"))) {
            userID = DeviceIdUtil.getDeviceId(mContext);
        } else {
            userID = spUtil.getStringValue("user_id");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("nickname"))) {
            // A fixed name is used when no nickname is stored.
            userName = "游客";
        } else {
            userName = spUtil.getStringValue("nickname");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("avatar"))) {
            // A fixed literal is used when no avatar is stored.
            userAvatar = "url";
        } else {
            userAvatar = spUtil.getStringValue("avatar");
        }
        info.userID = userID;
        info.userSig = userSign;
        info.userAvatar = userAvatar;
        info.userName = userName;
        MLVBLiveRoom.sharedInstance(getContext()).login(info,loginCallback);
    }

    @Override
    public void getUsersigError(String errorMsg) {
        toast(errorMsg);
        hideLoading();
    }

    @Override
    public void getBannerSuccess(List<HomeBannerBean> list) {
        mBannerAdsList.clear();
        mBannerAdsList.addAll(list);
        mBannerImages.clear();
        for (int i = 0; i < list.size(); i++) {
            mBannerImages.add(list.get(i).getImg());
        }
        banner.setImages(mBannerImages);
        banner.start();
    }

    @Override
    public void getBannerError(String errorMsg) {
        showMsg(errorMsg);
    }

    /**
     * Sends the room id and the identity chosen by loginMLVB as extras. The result comes back
     * under START_LIVE_PLAY.
     */
    private void startLivePlay() {
        Intent intent = new Intent(getActivity(), LiveActivity.class);
        intent.putExtra("group_id", dataId);
        intent.putExtra("user_nick", userName);
        intent.putExtra("user_headpic", userAvatar);
        intent.putExtra("user_id", userID);
        startActivityForResult(intent, START_LIVE_PLAY);
    }

    @OnClick({R.id.ll_tab_mall, R.id.ll_tab_crowdfunding, R.id.tv_more_bargain,R.id.ll_tab_bargain,
            R.id.ll_tab_group, R.id.tv_more_group, R.id.tv_more_crowdfund, R.id.rl_search,R.id.tv_more_live
    ,R.id.iv_message})
    public void onViewClicked(View view) {
        // Only the group case puts entries in this map. The search case passes it empty.
        Map<String,String> paramsMap = new HashMap<>();
        switch (view.getId()) {
            case R.id.ll_tab_crowdfunding:
            case R.id.tv_more_crowdfund:
                // Opens by URL string through PageRouter instead of an Intent.
                PageRouter.openPageByUrl(getContext(), "FLUTTER://ZCHomePage");
                break;
            case R.id.ll_tab_bargain:
            case R.id.tv_more_bargain:
                PageRouter.openPageByUrl(getContext(),"FLUTTER://KJHomePage");
                break;
            case R.id.ll_tab_group:
            case R.id.tv_more_group:
                paramsMap.put("test1","v_test1");
                paramsMap.put("test2","v_test2");
                PageRouter.openPageByUrl(getContext(),"FLUTTER://PDHomePage", paramsMap);
                break;
            case R.id.ll_tab_mall:
                // The mall tab is the only case here that starts an Activity class directly.
                startActivity(new Intent(getContext(), MallMainActivity.class));
                break;
            case R.id.rl_search:
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://SearchPage", paramsMap);
                break;
            case R.id.tv_more_live:
                // Posts ChangeTabEvent with MainTabActivity.TAB_LIVE on the default EventBus
                // instead of opening a page itself.
                EventBus.getDefault().post(new ChangeTabEvent(MainTabActivity.TAB_LIVE));

                break;
            case R.id.iv_message:
                PageRouter.openPageByUrl(getActivity(), "FLUTTER://MessagePage");
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.home_page_fragment;
    }
}
