/*
 * Shows one goods item fetched by id: a square banner pager of images and a video, the name, the
 * points price, an HTML description in a WebView, and a buy button. initView wires the views and
 * listeners, then calls initData, which requests the detail with the stored token; on success it
 * stores the bean and calls setData, which fills the views and rebuilds the sorted URL list and
 * the pager adapter. Pull-to-refresh runs initData again. The lifecycle methods share
 * demoVideoView, wasPlaying, position and a handler runnable: onPause records whether the video
 * was playing, onStop queues a delayed release, and onResume, setData and onDestroy cancel it.
 */
package com.jaltelio.posintsmall.ui;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.jaltelio.posintsmall.BaseActivity;
import com.jaltelio.posintsmall.R;
import com.jaltelio.posintsmall.Utils;
import com.jaltelio.posintsmall.api;
import com.jaltelio.posintsmall.callback.DialogCallback;
import com.jaltelio.posintsmall.event.LoginEvent;
import com.jaltelio.posintsmall.event.MainEvent;
import com.jaltelio.posintsmall.model.BaseResponse;
import com.jaltelio.posintsmall.model.GoodsDetailBean;
import com.jaltelio.posintsmall.qsvideoplayer.DemoQSVideoView;
import com.jaltelio.posintsmall.util.PosintsMallConstants;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements OnPageChangeListener so that paging the banner updates the "n/total" counter and
 * which of the video and image tabs is highlighted.
 */
public class GoodsDetailActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private String goodsId;
    private ViewPager vpBanner;
    private WebView webView;
    private TextView mTypeImg, mTypeVideo, bannerNum, tv_share1;
    private LinearLayout rlType;
    private ImageView iv_back;
    private TextView tv_share;
    private TextView tvDesc;
    private TextView tvName;
    private TextView mTvBuy, tvUnit;
    /**
     * Attachment URLs for the banner, cleared and refilled by each setData. The adapter and
     * onPageSelected read this list directly for their counts and URLs.
     */
    private List<String> attachmentEntityList = new ArrayList<>();
    /**
     * Screen width from Utils, used for both sides of the banner so it is square; a 1080 px wide
     * screen gives a 1080 by 1080 banner.
     */
    private int width;
    private LoadVideoAndImageAdapter loadVideoAndImageAdapter;
    private NestedScrollView scrollView;
    RelativeLayout title, rlBanner;
    private TextView tv_back1;
    /**
     * Set once the first video page has built demoVideoView. It is never set back to false here,
     * so every later adapter, including one made on refresh, adds that same player view.
     */
    private boolean isLoad;
    private GoodsDetailBean goodsDetailBean;
    SwipeRefreshLayout swipeRefreshLayout;
    DemoQSVideoView demoVideoView;
    boolean wasPlaying;
    /**
     * Applied to the player when it is set up; it starts false and nothing shown here changes it.
     */
    boolean mute = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    public void initView() {
        // Id of the item to show, sent as the goodsId query parameter on every request from
        // initData.
        goodsId = getIntent().getStringExtra("goodsId");
        Log.e("id: ", goodsId);
        width = Utils.getWidth(this);
        vpBanner = findViewById(R.id.vp_banner);
        vpBanner.setCurrentItem(0);
        vpBanner.setOnPageChangeListener(this);
        webView = findViewById(R.id.webView);
        WebSettings settings = webView.getSettings();
        //设置如果请求https内有http请求，也能访问
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        // 如果访问的页面中有Javascript，则webview必须设置支持Javascript
        settings.setJavaScriptEnabled(true);//设置支持js的执行
        settings.setBlockNetworkImage(false);//设置图片是否显示
        settings.setSupportZoom(false);//设置是否缩放，true：可以缩放，false：即便有缩放手势，也不缩放
        settings.setBuiltInZoomControls(false);//设置是否出现缩放工具
        settings.setDisplayZoomControls(false);//不显示缩放控件

        bannerNum = findViewById(R.id.banner_num);
        rlType = findViewById(R.id.rl_type);
        mTypeVideo = findViewById(R.id.type_video);
        mTypeImg = findViewById(R.id.type_img);
        tv_share1 = findViewById(R.id.tv_share1);
        title = findViewById(R.id.title);
        tv_back1 = findViewById(R.id.tv_back1);
        scrollView = findViewById(R.id.scrollView);
        swipeRefreshLayout = findViewById(R.id.swipe_refresh_layout);//刷新
        swipeRefreshLayout.setEnabled(true);
        // A pull repeats initData; both of its callbacks turn the spinner off again.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        rlBanner = findViewById(R.id.rl_banner);
        // The ViewPager and its container rlBanner both get width by width, each using the
        // LayoutParams class its own parent layout needs.
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(width, width);
        vpBanner.setLayoutParams(bannerParams);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        rlBanner.setLayoutParams(layoutParams);
        tvDesc = findViewById(R.id.tv_desc);
        tvName = findViewById(R.id.tv_name);
        tvUnit = findViewById(R.id.tv_unit);
        // Video tab: setting the adapter again rebuilds the pages, then the pager jumps to page 0,
        // where the sort in setData puts the .mp4 URL.
        mTypeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                bannerNum.setText("1/" + attachmentEntityList.size());
                vpBanner.setCurrentItem(0);
                mTypeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                mTypeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);
            }
        });
        // Image tab: jumps to page 1, the first image after the video, and shows "2/" plus the
        // count, so three URLs give "2/3".
        mTypeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                bannerNum.setText("2/" + attachmentEntityList.size());
                vpBanner.setCurrentItem(1, true);
                mTypeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                mTypeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
            }
        });
        mTvBuy = findViewById(R.id.tv_buy);
        mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the static login flag set, the last loaded bean goes to CommitOrderActivity
                // under the "bean" extra; otherwise a LoginEvent is posted for a subscriber
                // elsewhere to handle.
                if (PosintsMallConstants.isLogin) {
                    Intent intent = new Intent(GoodsDetailActivity.this, CommitOrderActivity.class);
                    intent.putExtra("bean", goodsDetailBean);
                    startActivity(intent);
                } else {
                    EventBus.getDefault().post(new LoginEvent());
                }
            }
        });
        iv_back = findViewById(R.id.iv_back);
        tv_share = findViewById(R.id.tv_share);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_back1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both share buttons only show this toast.
                Toast.makeText(GoodsDetailActivity.this, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        tv_share1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(GoodsDetailActivity.this, "功能开发中", Toast.LENGTH_SHORT).show();
            }
        });
        initData();//请求网络
        // The title starts invisible and the scroll listener below fades it in.
        title.setAlpha(0);//标题
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                // Alpha follows the scroll offset: 0 or less gives 0, 50 gives 50 / 100 = 0.5, and
                // 100 or more gives 1.
                int scrollY = scrollView.getScrollY();
                if (scrollY <= 0) {
                    //   返回顶部显示透明
                    title.setAlpha(0);
                } else if ((scrollY > 0) && (scrollY < 100)) {
//                   滑动过程中渐变显示
                    title.setAlpha(scrollY / 100.00f);
                } else {
//                   过顶部后不透明
                    title.setAlpha(1);
                }
            }
        });
    }

    /**
     * 网络
     */
    private void initData() {
        // GET with the goodsId parameter and an X-Access-Token header read from the "Token"
        // preference. Success stops the refresh spinner, keeps the result in goodsDetailBean and
        // calls setData to show it.
        OkGo.<BaseResponse<GoodsDetailBean>>get(api.GOODS_DETAIL)
                .params("goodsId", goodsId)
                .headers("X-Access-Token", spUtil.getStringValue("Token"))
                .execute(new DialogCallback<BaseResponse<GoodsDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<BaseResponse<GoodsDetailBean>> response) {
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                        goodsDetailBean = response.body().result;
                        setData();
                    }

                    @Override
                    public void onError(Response<BaseResponse<GoodsDetailBean>> response) {
                        // Calling super keeps DialogCallback's own error handling before the
                        // spinner is stopped.
                        super.onError(response);
                        if (swipeRefreshLayout.isRefreshing()) {
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }
                });
    }

    /**
     * 字符串拼接
     */
    private String getHtmlData(String data) {
        // Wraps the description fragment in a full HTML page: the viewport turns off user scaling,
        // images are stretched to the page width with their proportions kept, and all margins are
        // removed. The data is inserted as it is, with no escaping.
        String head = "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}" +
                "*{margin:0px;}" +
                "</style>" +
                "</head>";
        return "<html>" + head + "<body>" + data + "</body></html>";
    }

    /**
     * Playback position saved by runnable when the player is released in the background. setData
     * restores it once and then resets it to 0.
     */
    int position;

    /**
     * 数据展示逻辑
     */
    private void setData() {
        tvName.setText(goodsDetailBean.getInfo().getName());
        tvUnit.setText(goodsDetailBean.getInfo().getNeedPoints() + "积分");
        // With a null base URL and the "text/html" type in "utf-8", the WebView renders the
        // wrapped description string directly.
        webView.loadDataWithBaseURL(null,
                getHtmlData(goodsDetailBean.getInfo().getGoodsDesc()), "text/html", "utf-8", null);//第一个参数baseUrl为空

        boolean hasVideo = false;
        // Cleared first so that a refresh replaces the URLs rather than appending duplicates.
        attachmentEntityList.clear();
        for (int i = 0; i < goodsDetailBean.getInfo().getAttachmentEntityList().size(); i++) {
            attachmentEntityList.add(goodsDetailBean.getInfo().getAttachmentEntityList().get(i).getUrl());
            // An attachment of type 2 makes hasVideo true, which shows the tab bar; URLs of every
            // type go into the list either way.
            if (goodsDetailBean.getInfo().getAttachmentEntityList().get(i).getType() == 2) {
                hasVideo = true;
            }
        }
        if (hasVideo) {
            rlType.setVisibility(View.VISIBLE);
        } else {
            rlType.setVisibility(View.GONE);
        }
        if (attachmentEntityList.size() > 0) {
            // The video comes first, as the tabs expect, then the images sorted as strings, not in
            // the order the server sent. The adapter is only created when there is at least one
            // URL, which keeps the later position % size from dividing by zero.
            Collections.sort(attachmentEntityList, new Comparator<String>() {
                @Override
                public int compare(String a, String b) {
                    if (a.contains(".mp4") != b.contains(".mp4")) {
                        return a.contains(".mp4") ? -1 : 1;
                    }
                    return a.compareTo(b);
                }
            });
            // A new adapter is made on each load with data; setting it rebuilds the pages from the
            // sorted list, and the counter starts at "1/" plus the count, for example "1/4".
            loadVideoAndImageAdapter = new LoadVideoAndImageAdapter();//获取网络图视频
            vpBanner.setAdapter(loadVideoAndImageAdapter);
            vpBanner.setCurrentItem(0);
            vpBanner.setOnPageChangeListener(this);
            bannerNum.setText("1/" + attachmentEntityList.size());
        }

        // wasPlaying is set by onPause from the player's state, so playback resumes only if the
        // video was playing when the screen was left.
        if (wasPlaying) {
            demoVideoView.play();
        }
        // Cancels any release onStop still has queued, since the player is in use again.
        handler.removeCallbacks(runnable);
        if (position > 0) {
            demoVideoView.seekTo(this.position);
            this.position = 0;
        }
    }

    /**
     * Builds one banner page per URL: a URL containing ".mp4" gets the shared demoVideoView, and
     * any other URL gets a new ImageView.
     */
    private class LoadVideoAndImageAdapter extends PagerAdapter {// PagerAdapter 适配器
        @Override
        public int getCount() {//返回要滑动的VIew的个数
            return attachmentEntityList.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {//移除一个给定位置的页面。适配器负责从容器中删除这个视图。
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The pager asks only for positions below getCount, so the modulo returns the position
            // unchanged.
            String url = attachmentEntityList.get(position % attachmentEntityList.size());
            if (url.contains(".mp4")) {
                if (!isLoad) {
                    demoVideoView = new DemoQSVideoView(GoodsDetailActivity.this);
                    demoVideoView.getCoverImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    // Glide loads a center-cropped still from 4,000,000 microseconds (4 s) into
                    // the video as the player's cover; it is bound to the application context
                    // rather than the activity.
                    Glide.with(getApplicationContext())
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(4000000)
                                            .centerCrop()
                            )
                            .load(url)
                            .into(demoVideoView.getCoverImageView());
                    // The player is released before setUp gives it the new URL, then it is set to
                    // the mute flag and a 1:1 aspect ratio to fill the square banner.
                    demoVideoView.release();
                    demoVideoView.setUp(url, null);//播放地址
                    demoVideoView.setMute(mute);
                    demoVideoView.setAspectRatio(1);
                    isLoad = true;
                }
                // The same player view is returned as the page key, matching isViewFromObject.
                container.addView(demoVideoView);
                return demoVideoView;
            } else {
                ImageView image = new ImageView(GoodsDetailActivity.this);
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext()).load(url).into(image);
                container.addView(image);//挂到容器中
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                return image;
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {//是否把key和View连接
            // Each page key is the page view itself, so an identity check is enough.
            return view == object;
        }
    }

    @Override
    public void onPageSelected(int position) {
        Log.e("当前页", position + "");
        bannerNum.setText((position % attachmentEntityList.size() + 1)
                + "/" + attachmentEntityList.size());
        if (position % attachmentEntityList.size() == 0) {
            mTypeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
            mTypeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);
        } else {
            mTypeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
            mTypeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Back within ten seconds: the release queued in onStop is not wanted any more.
        handler.removeCallbacks(runnable);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (demoVideoView != null) {
            // In system float mode the player keeps running outside the screen, so neither pausing
            // here nor the delayed release in onStop applies.
            if (demoVideoView.isSystemFloatMode()) {
                return;
            }
            // Read before pause, because after pause the player would no longer report playing.
            wasPlaying = demoVideoView.isPlaying();
            demoVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (demoVideoView != null) {
            if (demoVideoView.isSystemFloatMode()) {
                return;
            }
            // Releases the player 10000 ms (10 s) after the screen stops. onResume and setData
            // cancel this if the screen returns or the data is reloaded first.
            handler.postDelayed(runnable, 10000);
        }
    }

    /**
     * Created while the activity is constructed, so it posts to the thread that builds the
     * activity.
     */
    Handler handler = new Handler();

    /**
     * Run by the handler after onStop: it saves the playback position unless the player is in the
     * paused state, then releases the player.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (demoVideoView.getCurrentState() != DemoQSVideoView.STATE_PAUSE) {
                position = demoVideoView.getPosition();
            }
            demoVideoView.release();
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the queued release so it cannot run after the player is released below; a
        // floating window is closed first.
        handler.removeCallbacks(runnable);
        if (demoVideoView != null) {
            if (demoVideoView.isSystemFloatMode()) {
                demoVideoView.quitWindowFloat();
            }
            demoVideoView.release();
        }
    }

    /**
     * Finishes this screen whenever a MainEvent is posted, delivered on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(MainEvent event) {
        finish();
    }

}
