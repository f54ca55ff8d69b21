/*
 * Shows one group-buy project. initView makes the banner square, reads goodsId from the intent and
 * asks the presenter for the details. getDetailSuccess then builds the two tabs, the amounts, the
 * end state or time left, the progress and the banner. Banner pages are video URLs first, then
 * cover images; each .mp4 page gets a cached DemoQSVideoView, and demoVideoView is the one the
 * lifecycle methods pause, resume and release. Leaving the screen schedules a release ten seconds
 * after onStop, which onResume cancels, and scrolling the app bar fades the title bar in.
 */
package com.example.fmd.shop;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.shop.contract.CrowdFundinDetailActivityContract;
import com.example.fmd.shop.model.CrowdFundinDetailBean;
import com.example.fmd.shop.presenter.CrowdFundinDetailActivityPresenter;
import com.example.fmd.shop.qsvideoplayer.DemoQSVideoView;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.TimeUtils;
import com.example.fmd.util.UiUtils;
import com.example.fmd.widget.SharePopupWindow;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class CrowdFundinDetailActivity extends BaseActivity2 implements CrowdFundinDetailActivityContract.View {
    @BindView(R.id.progress)
    ProgressBar progress;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_current_amount)
    TextView tvCurrentAmount;
    @BindView(R.id.tv_target_amount)
    TextView tvTargetAmount;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.time_left)
    TextView timeLeft;
    @BindView(R.id.sp_view)
    View spView;
    @BindView(R.id.ll_view)
    LinearLayout llView;
    @BindView(R.id.banner_num)
    TextView bannerNum;
    @BindView(R.id.rl_type)
    LinearLayout rlType;
    @BindView(R.id.type_video)
    TextView typeVideo;
    @BindView(R.id.type_img)
    TextView typeImg;
    @BindView(R.id.float_kefu)
    FloatingActionButton floatKefu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private List<Fragment> fragments;
    private List<String> listTitles;

    private String goodsId; //一起购产品id
    private int width;
    private CrowdFundinDetailBean crowdFundinDetailBean;
    /**
     * Filled from the detail response and passed to ProductListFragment.
     */
    ArrayList<CrowdFundinDetailBean.GoodsBean> goodsList;
    private String introduce;
    /**
     * Banner URLs: every video path first, then every cover path, so a video, when present, is
     * page 0.
     */
    List<String> attachmentEntityList;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.tv_back1)
    TextView tvBack1;
    @BindView(R.id.tv_share1)
    TextView tvShare1;
    CrowdFundinDetailActivityPresenter detailActivityPresenter;
    LoadVideoAndImageAdapter loadVideoAndImageAdapter;
    DemoQSVideoView demoVideoView;
    boolean mute = false; // 是否静音播放
    /**
     * Position saved by runnable when it releases the player; onResume seeks to it once and then
     * resets it to 0.
     */
    int playbackPosition;
    /**
     * Set in onPause from isPlaying, so onResume restarts playback only if the video was playing.
     */
    boolean wasPlaying;
    /** The player of each video page of the banner, by page. */
    private SparseArray<DemoQSVideoView> players = new SparseArray<>();

    @Override
    public IPresenter createPresenter() {
        // initView calls detailActivityPresenter directly, so this must have run before initView.
        if (detailActivityPresenter == null) {
            detailActivityPresenter = new CrowdFundinDetailActivityPresenter();
        }
        return detailActivityPresenter;
    }

    @Override
    protected int getCurrentTitle() {
        return super.getCurrentTitle();
    }

    @Override
    public void initView() {
        attachmentEntityList = new ArrayList<>();
        width = AppUtils.getWidth(CrowdFundinDetailActivity.this);
        //设置为1:1的比例
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        vpBanner.setLayoutParams(layoutParams);
        rlBanner.setLayoutParams(new LinearLayout.LayoutParams(width, width));

        goodsList = new ArrayList<>();
        goodsId = getIntent().getStringExtra("goodsId");
        Log.e("一起购goodsId", goodsId);
        // The reply arrives through getDetailSuccess or getDetailError.
        detailActivityPresenter.eccrowdfundinDetail(goodsId);

        listTitles = new ArrayList<>();
        fragments = new ArrayList<>();
        // Order matters: getPageTitle looks up titles by the position of the fragments added in
        // getDetailSuccess, with the product list first.
        listTitles.add("产品列表");
        listTitles.add("项目简介");


        //最初始为透明
        title.setAlpha(0);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 with the bar expanded and grows negative as it collapses, so
                // this branch covers a scroll of at least half the banner height. The int division
                // drops half a pixel: a 999 px banner gives -499.
                if (verticalOffset <= -vpBanner.getHeight() / 2) {
                    //此时是渐变到100%
                    if (verticalOffset <= -llView.getHeight()) {
                        spView.setVisibility(View.VISIBLE);
                    } else {
                        spView.setVisibility(View.GONE);
                    }
                    title.setAlpha(1);
                } else {
                    // Fades in over the first half of the banner height. With a 1000 px banner, an
                    // offset of -400 gives 400 / 500 = 0.8 alpha.
                    float ratio = verticalOffset / (-vpBanner.getHeight() / 2f);
                    Log.e("比例", ratio + "");
                    title.setAlpha(ratio);
                }
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void getDetailSuccess(CrowdFundinDetailBean crowdFundinDetailBean) {
        this.crowdFundinDetailBean = crowdFundinDetailBean;
        // Clearing first makes a repeated response replace the goods rather than append them.
        goodsList.clear();
        goodsList.addAll(crowdFundinDetailBean.getGoods());
        introduce = crowdFundinDetailBean.getIntroduce();

        ProductListFragment productListFragment = ProductListFragment.newInstance(goodsList, goodsId, this.crowdFundinDetailBean.getEndTime());
        fragments.add(productListFragment);
        ProjectDescriptionFragment projectDescriptionFragment = ProjectDescriptionFragment.newInstance(introduce);
        fragments.add(projectDescriptionFragment);

        for (int i = 0; i < listTitles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(listTitles.get(i)));
        }
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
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
        vpContent.setAdapter(adapter);
        // The adapter's getPageTitle supplies the tab labels, so listTitles must be at least as
        // long as fragments.
        tabLayout.setupWithViewPager(vpContent);
        tabLayout.setTabsFromPagerAdapter(adapter);
        // A transparent ripple hides the tap highlight on the tabs.
        tabLayout.setTabRippleColor(ColorStateList.valueOf(UiUtils.getContext().getResources().getColor(R.color.transparent)));

        goodsDesc.setText(this.crowdFundinDetailBean.getName());
        // Html.fromHtml renders the font tag, so only the amount appears in red.
        Spanned text = Html.fromHtml("已筹" + "<font color='#E60012'>" + this.crowdFundinDetailBean.getCurrentAmount() + "</font>" + "元");
        tvCurrentAmount.setText(text);
        // ".##" keeps at most two decimals: a target of 25000 shows 2.5万元, and 12345 shows 1.23万元.
        // A target of exactly 10000 is not above the limit and takes the plain 元 branch.
        DecimalFormat decimalFormat = new DecimalFormat(".##");
        String targetAmountText;
        if (this.crowdFundinDetailBean.getTargetAmount() > 10000) {
            targetAmountText = decimalFormat.format(this.crowdFundinDetailBean.getTargetAmount() / 10000.0) + "万元";
        } else {
            targetAmountText = this.crowdFundinDetailBean.getTargetAmount() + "元";
        }


        tvTargetAmount.setText("（需" + targetAmountText + "）");

        // A false result from get_second_difference counts as ended. A current amount equal to the
        // target then counts as success, since only a smaller amount fails.
        if (!TimeUtils.get_second_difference(TimeUtils.getCurrentTimeInString(), this.crowdFundinDetailBean.getEndTime())) {
            //众筹结束
            if (this.crowdFundinDetailBean.getCurrentAmount() < this.crowdFundinDetailBean.getTargetAmount()) {
                //未达标
                timeLeft.setText("一起购失败");
            } else {
                //达标
                timeLeft.setText("一起购成功");
            }
        } else {
            //时间差
            timeLeft.setText("剩余时间：" + TimeUtils.get_time_difference(TimeUtils.getCurrentTimeInString(), this.crowdFundinDetailBean.getEndTime()));
        }

        // Math.round returns a long here, so the division is in floating point: 3333 of 10000
        // gives 33.33, rounded to 33%. Amounts above the target give more than 100, which the text
        // shows while the ProgressBar clamps at its maximum.
        Long round = Math.round((this.crowdFundinDetailBean.getCurrentAmount() / this.crowdFundinDetailBean.getTargetAmount()) * 100);
        tvProgress.setText(round.intValue() + "%");
        progress.setProgress(round.intValue());

        //加载Banner
        //视频和图片添加
        boolean hasVideo = false;
        // Cleared so a repeated response does not stack URLs; videos are added before covers.
        attachmentEntityList.clear();
        if (crowdFundinDetailBean.getVideos() != null && this.crowdFundinDetailBean.getVideos().size() > 0) {
            for (int i = 0; i < this.crowdFundinDetailBean.getVideos().size(); i++) {
                attachmentEntityList.add(this.crowdFundinDetailBean.getVideos().get(i).getPath());
            }
            hasVideo = true;
        }

        for (int j = 0; j < this.crowdFundinDetailBean.getCovers().size(); j++) {
            attachmentEntityList.add(this.crowdFundinDetailBean.getCovers().get(j).getPath());
        }

        // The video/image switch is shown only when a video exists.
        if (hasVideo) {
            //默认视频样式
            rlType.setVisibility(View.VISIBLE);
        } else {
            //只有图片显示
            rlType.setVisibility(View.GONE);
        }

        // With no URLs the banner gets no adapter, no page listener and no counter text.
        if (attachmentEntityList.size() > 0) {
            loadVideoAndImageAdapter = new LoadVideoAndImageAdapter();
            vpBanner.setAdapter(loadVideoAndImageAdapter);
            vpBanner.setCurrentItem(0);

            vpBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    Log.e("当前页", position + "");
                    // getCount equals the list size, so the modulo leaves the position unchanged:
                    // page 2 of 5 shows 3/5.
                    bannerNum.setText((position % attachmentEntityList.size() + 1) + "/" + attachmentEntityList.size());
                    // Page 0 is treated as the video page and highlights the video label; every
                    // later page highlights the image label.
                    if (position % attachmentEntityList.size() == 0) {
                        typeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                        typeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);
                    } else {
                        typeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                        typeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            //长度
            bannerNum.setText("1/" + attachmentEntityList.size());
        }
        // The same square size is applied again after the banner is filled.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, width);
        vpBanner.setLayoutParams(layoutParams);

        typeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting the adapter again rebuilds the pages, and the video pages reuse their
                // player objects from players.
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                bannerNum.setText("1/" + attachmentEntityList.size());
                vpBanner.setCurrentItem(0);

                typeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                typeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);
            }
        });

        typeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                // Jumps with a smooth scroll to page 1, the first page after page 0.
                bannerNum.setText("2/" + attachmentEntityList.size());
                vpBanner.setCurrentItem(1, true);

                typeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                typeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
            }
        });
    }

    /**
     * Created while the activity is built, so runnable runs on the main thread.
     */
    Handler handler = new Handler();
    /**
     * Delayed player release. It saves the position unless getCurrentState() is STATE_AUTO_COMPLETE, so
     * onResume can seek back to it.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (demoVideoView.getCurrentState() != DemoQSVideoView.STATE_AUTO_COMPLETE) {
                playbackPosition = demoVideoView.getPosition();
            }
            // demoVideoView is read when the runnable fires, so it releases whichever player is
            // current at that time.
            demoVideoView.release();
        }
    };

    @Override
    public void getDetailError(String error) {
        toast(error);
    }

    @OnClick({R.id.tv_back, R.id.tv_share, R.id.tv_back1, R.id.tv_share1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_back1:
                finish();
                break;
            case R.id.tv_share:
            case R.id.tv_share1:
                // Nothing to share until the project has loaded.
                if (crowdFundinDetailBean == null) {
                    break;
                }
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this, tvShare);
                // The share link carries goodsId as its id parameter.
                sharePopupWindow.setShareParam(crowdFundinDetailBean.getName(), "示例商城", "", "", "https://m.shop.example/ecommerce/crowdfunding?id=" + goodsId);
                sharePopupWindow.showAtLocation();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.float_kefu)
    public void onViewClicked() {
        // Without a login the user is sent to the login page instead of the chat.
        if (!AppContext.isLogin) {
            PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
        } else {
            // 聊天
            CrispFragment crispFragment = new CrispFragment();
            //设置用户信息
            Crisp.User.setAvatar(spUtil.getStringValue("avatar"));
            Crisp.User.setNickname(spUtil.getStringValue("nickname"));
            //设置会话 =》 判断商品类型
            Crisp.Session.setSegments(spUtil.getStringValue("kefuSegment"));
            // Avatar, nickname and segment come from values stored in spUtil, set before the chat
            // dialog opens.
            crispFragment.show(getSupportFragmentManager(), "chat");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_crowdfundin_detail;
    }

    /**
     * Banner pages come from attachmentEntityList in order. Each .mp4 URL has its own player, kept
     * in players; the screen's pause, stop and resume act on demoVideoView, the player of the
     * video page last shown.
     */
    private class LoadVideoAndImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return attachmentEntityList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The pager asks only for positions below getCount, so the modulo returns the position
            // itself.
            String url = attachmentEntityList.get(position % attachmentEntityList.size());
            if (url.contains(".mp4")) {
                //视频
                demoVideoView = players.get(position);
                if (demoVideoView == null) {
                    demoVideoView = new DemoQSVideoView(CrowdFundinDetailActivity.this);
                    demoVideoView.getCoverImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // frame takes microseconds, so the cover is the video frame at 4 seconds; the
                    // placeholder shows while it loads and on failure.
                    Glide.with(CrowdFundinDetailActivity.this.getApplicationContext())
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(4000000)
                                            .centerCrop()
                                            .error(R.mipmap.pic_zhanwei_zhengfangxing)
                                            .placeholder(R.mipmap.pic_zhanwei_zhengfangxing))
                            .load(url)
                            .into(demoVideoView.getCoverImageView());
                    demoVideoView.release();
                    demoVideoView.setUp(url, new Object[]{null});
                    demoVideoView.setMute(mute); // 是否开启静音播放
                    demoVideoView.setAspectRatio(1);
                    players.put(position, demoVideoView);
                }
                // A view may have only one parent, so a player still in the pager is detached
                // before being added again; otherwise addView throws.
                for (int i = 0; i < container.getChildCount(); i++) {
                    if (container.getChildAt(i) == demoVideoView) {
                        container.removeView(demoVideoView);
                    }
                }
                container.addView(demoVideoView);
                return demoVideoView;
            } else {
                //图片
                ImageView imageView = new ImageView(CrowdFundinDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(CrowdFundinDetailActivity.this.getApplicationContext())
                        .load(url)
                        .into(imageView);
                container.addView(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                    }
                });

                return imageView;
            }

        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // ViewPager calls this for the current page. Image pages leave demoVideoView
            // unchanged, and instantiateItem also assigns it, so it can point at a neighbouring
            // video page built off screen until this runs again.
            if (object instanceof DemoQSVideoView) {
                demoVideoView = (DemoQSVideoView) object;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (demoVideoView != null) {
            // wasPlaying is set in onPause from whether the video was playing, so playback resumes only
            // in that case.
            if (wasPlaying) {
                demoVideoView.play();
            }
            // Cancels a release still pending from onStop, so returning within ten seconds keeps
            // the player.
            handler.removeCallbacks(runnable);
            // Non-zero only after runnable saved a position, that is, after the player was
            // released.
            if (playbackPosition > 0) {
                demoVideoView.seekTo(playbackPosition);
                playbackPosition = 0;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (demoVideoView != null) {
            // In float-window mode the video keeps playing, and wasPlaying is left as it was.
            if (demoVideoView.isSystemFloatMode()) return;
            wasPlaying = demoVideoView.isPlaying();
            demoVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (demoVideoView != null) {
            // Same float-window check: no delayed release is scheduled.
            if (demoVideoView.isSystemFloatMode()) return;
            // 延迟10秒后释放播放器
            handler.postDelayed(runnable, 1000 * 10);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (demoVideoView != null) {
            // The float window is closed before the player is released.
            if (demoVideoView.isSystemFloatMode()) {
                demoVideoView.quitWindowFloat();
            }
            demoVideoView.release();
        }
        // Every cached player is released, not only the current one.
        for (int i = 0; i < players.size(); i++) {
            players.valueAt(i).release();
        }
    }
}
