/*
 * Shows one product: a square banner pager of images and videos, prices, a description web page,
 * buyer comments and a collect toggle, plus a purchase area that changes with the product type
 * (plain, group buy or bargain). initData asks GoodsDetailPresenter for the main detail and the
 * extra detail. getDetailSuccess stores the bean, redraws through setData and rebuilds the banner,
 * then, by type, asks for open groups (shown by setGroupData) or for the bargain record (shown
 * with a countdown). goodsDetailBean, haggle, currentGroupRecordsBeanList, the players map and the
 * countDownCounters map are shared between the callbacks, the click handler and the lifecycle
 * methods. A background Timer and the handler refresh the announcement line, while onPause,
 * onStop, onResume and onDestroy pause, release, restore or free the video player and stop every
 * timer.
 */
package com.example.fmd.shop;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.main.adapter.BargainUserAdapter;
import com.example.fmd.shop.contract.GoodsDetailContract;
import com.example.fmd.shop.model.AddOrDeleteBean;
import com.example.fmd.shop.model.GoodsDetailBean;
import com.example.fmd.shop.model.GoodsOtherDetailBean;
import com.example.fmd.shop.model.GroupCurrentBean;
import com.example.fmd.shop.model.HaggleDetailBean;
import com.example.fmd.shop.model.HaggleLaunchBean;
import com.example.fmd.shop.model.HaggleSuccessUserBean;
import com.example.fmd.shop.presenter.GoodsDetailPresenter;
import com.example.fmd.shop.qsvideoplayer.DemoQSVideoView;
import com.example.fmd.shop.qsvideoplayer.Util;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.TimeUtils;
import com.example.fmd.util.UiUtils;
import com.example.fmd.widget.CircleImageView;
import com.example.fmd.widget.SharePopupWindow;
import com.example.fmd.widget.VerticalImageSpan;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Receives the presenter's result and error callbacks through GoodsDetailContract.View and follows
 * the banner's page changes to update the page counter and the video and image tabs.
 */
public class GoodsDetailActivity extends BaseActivity2 implements GoodsDetailContract.View
        , ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_banner)
    ViewPager vpBanner;
    @BindView(R.id.tv_goods_price)
    TextView tvGoodsPrice;
    @BindView(R.id.tv_goods_id)
    TextView tvGoodsId;
    @BindView(R.id.btn_invite_bargain)
    TextView btnInviteBargain;
    @BindView(R.id.recl_bargain_user)
    RecyclerView reclBargainUser;
    @BindView(R.id.bargain_title)
    TextView bargainTitle;
    @BindView(R.id.bargain_detail)
    TextView bargainDetail;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.tv_back)
    TextView tvBack;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_bargain_price)
    TextView tvBargainPrice;
    @BindView(R.id.tv_prompt)
    TextView tvPrompt;
    @BindView(R.id.btn_group_price_buy)
    TextView btnGroupPriceBuy;
    @BindView(R.id.btn_original_price_buy)
    TextView btnOriginalPriceBuy;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.goods_desc)
    TextView goodsDesc;
    @BindView(R.id.btn_bargain)
    TextView btnBargain;
    @BindView(R.id.model_bargain)
    LinearLayout modelBargain;
    @BindView(R.id.model_group)
    LinearLayout modelGroup;
    @BindView(R.id.ll_group_buy)
    LinearLayout llGroupBuy;
    @BindView(R.id.btn_group_original_price_buy)
    TextView btnGroupOriginalPriceBuy;
    @BindView(R.id.tv_announcement)
    TextView tvAnnouncement;
    @BindView(R.id.tv_bargained)
    TextView tvBargained;
    @BindView(R.id.ll_first_bargained)
    LinearLayout llFirstBargained;
    @BindView(R.id.is_first_bargain)
    TextView isFirstBargain;
    @BindView(R.id.ll_end_bargained)
    LinearLayout llEndBargained;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.banner_num)
    TextView bannerNum;
    @BindView(R.id.group_head1)
    FrameLayout groupHead1;
    @BindView(R.id.group_lase_num1)
    TextView groupLaseNum1;
    @BindView(R.id.group_end_time1)
    TextView groupEndTime1;
    @BindView(R.id.tv_uesr_name1)
    TextView tvUesrName1;
    @BindView(R.id.go_fight1)
    TextView goFight1;
    @BindView(R.id.go_fight2)
    TextView goFight2;
    @BindView(R.id.tv_group_head2)
    CircleImageView tvGroupHead2;
    @BindView(R.id.group_end_time2)
    TextView groupEndTime2;
    @BindView(R.id.group_lase_num2)
    TextView groupLaseNum2;
    @BindView(R.id.tv_uesr_name2)
    TextView tvUesrName2;
    @BindView(R.id.rl_group2)
    RelativeLayout rlGroup2;
    @BindView(R.id.tv_more_current_group)
    TextView tvMoreCurrentGroup;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_back1)
    TextView tvBack1;
    @BindView(R.id.tv_share1)
    TextView tvShare1;
    @BindView(R.id.rl_bargain_more)
    LinearLayout rlBargainMore;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_collect)
    LinearLayout llCollect;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.content_img)
    ImageView contentImg;
    @BindView(R.id.btn_customer_service)
    LinearLayout btnCustomerService;
    @BindView(R.id.btn_common_buy)
    TextView btnCommonBuy;
    @BindView(R.id.no_comment)
    TextView noComment;
    @BindView(R.id.iv_comment_user_head)
    ImageView ivUserHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.appraisal_num)
    TextView appraisalNum;
    @BindView(R.id.appraisal_context)
    TextView appraisalContext;
    @BindView(R.id.tv_more_appraisal)
    TextView tvMoreAppraisal;
    @BindView(R.id.tv_more_appraisal2)
    TextView tvMoreAppraisal2;
    @BindView(R.id.rl_appraisal)
    RelativeLayout rlAppraisal;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.icon_bargain)
    ImageView iconBargain;
    @BindView(R.id.btn_re_bargain)
    TextView btnReBargain;
    /**
     * Set in createPresenter and used for every request; the results come back through this
     * activity's contract callbacks.
     */
    GoodsDetailPresenter goodsDetailPresenter;
    /**
     * Null until the first getDetailSuccess; the share and plain-buy click cases check for null
     * before reading it.
     */
    GoodsDetailBean goodsDetailBean;
    /**
     * Attachment URLs of the current product, cleared and refilled on each detail load, then
     * sorted as strings; the banner adapter and the page counter read it by position.
     */
    List<String> attachmentEntityList;
    /**
     * Open groups for a group-buy product; the contents are replaced on each load but the list
     * object is kept, so the dialog built by showList and the join buttons read the same list.
     */
    private List<GroupCurrentBean.CurrentGroupRecordsBean> currentGroupRecordsBeanList;
    /**
     * Set only when the product has a bargain record whose order id is null, that is an active
     * bargain; the invite, detail and share links take its id.
     */
    private GoodsDetailBean.HaggleBean haggle;
    /**
     * Comes from the "goodsId" intent extra and is the key of every presenter request made here.
     */
    private String goodsId;
    private String goodsSn;
    private BargainUserAdapter bargainUserAdapter;
    LoadVideoAndImageAdapter loadVideoAndImageAdapter;
    /**
     * The player of the video page that was last built or made the current page; pause, stop,
     * resume and destroy act on this one player.
     */
    DemoQSVideoView demoVideoView;
    /**
     * Saved by the delayed release runnable and applied with seekTo, then reset to 0, on the next
     * onResume.
     */
    int playbackPosition;
    boolean wasPlaying;
    //是否静音
    boolean mute = false;
    private Context mContext;
    /**
     * Set by getBitmap when a share thumbnail is built; thumbBmp is the 150 by 150 copy that gets
     * sent.
     */
    Bitmap bitmap;
    Bitmap thumbBmp;
    /**
     * Amount returned when a bargain is launched; showDialog shows it followed by a currency unit.
     */
    private double mHaggleAmount;
    @BindView(R.id.tv_no_fight)
    TextView tvNoFight;
    @BindView(R.id.ll_has_fight)
    LinearLayout llHasFight;
    @BindView(R.id.type_video)
    TextView typeVideo;
    @BindView(R.id.type_img)
    TextView typeImg;
    private IWXAPI api;
    @BindView(R.id.rl_type)
    LinearLayout rlType;
    private CustomDialog titledialog;
    /**
     * Screen width in pixels from AppUtils; the banner and its container use it for both sides, so
     * a 1080 px wide screen gets a 1080 by 1080 banner.
     */
    private int width;
    private GoodsOtherDetailBean mOtherDetailBean;
    /** The player of each video page of the banner, by page; kept across adapters. */
    private SparseArray<DemoQSVideoView> players = new SparseArray<>();
    /**
     * Background timer that posts message 1 to the handler; onDestroy cancels it and sets it to
     * null.
     */
    Timer timer;
    private ProgressDialog dialog;

    @Override
    public IPresenter createPresenter() {
        // The presenter is kept in a field, because initData and the click handler call it
        // directly.
        goodsDetailPresenter = new GoodsDetailPresenter();
        return goodsDetailPresenter;
    }

    /**
     * Created on the thread that builds the activity, so messages are handled on the UI thread.
     * The background Timer goes through it because views may only be touched there. Message 1
     * shows or hides the announcement from AppContext.isShowNotice. The same handler also carries
     * the delayed video release.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            //活动展示
            if (msg.what == 1) {
                // The flag is read again on every message, so a change to AppContext.isShowNotice
                // shows up within one timer period (5 s).
                if (AppContext.isShowNotice) {
                    tvAnnouncement.setVisibility(View.VISIBLE);
                    tvAnnouncement.setText(spUtil.getStringValue("Notice"));
                } else {
                    tvAnnouncement.setVisibility(View.GONE);
                }
            }
        }
    };
    /**
     * One CountDownTimer per target view id; countdown cancels the one stored under an id before
     * it starts a new one, so the bargain countdown and the two group countdowns never race on the
     * same TextView.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray();

    @Override
    public int getLayoutId() {
        return R.layout.act_goods_detail;
    }

    /**
     * Runs the one-time setup: web view settings, the announcement timer, pull-to-refresh, the
     * intent extras, the square banner size, the two tab listeners and the title fade on scroll.
     */
    @Override
    public void initView() {
        mContext = this;
        // Client for the WeChat SDK; showShare sends its requests through it.
        api = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID", false);
        WebSettings settings = webView.getSettings();
        // setMixedContentMode exists only from Lollipop (API 21), hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        //设置支持javascript
        settings.setJavaScriptEnabled(true);
        //设置是否支持图片
        settings.setBlockNetworkImage(false);
        //设置是否支持缩放
        settings.setSupportZoom(false);
        //设置是否打开缩放按钮
        settings.setBuiltInZoomControls(false);
        //设置是否使用缩放工具
        settings.setDisplayZoomControls(false);

        timer = new Timer();
        // First run after 1 s, then every 5 s; run executes on the Timer's own thread, so it only
        // posts message 1 and leaves the views to the handler on the UI thread.
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessage(msg);

            }
        }, 1000, 5000);
        swipeRefreshLayout.setEnabled(true);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reruns both requests; getDetailSuccess or getDetailError turns the
                // spinner off.
                initData();
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.common_color_green);
        tvAnnouncement.setSelected(true);
        goodsId = this.getIntent().getStringExtra("goodsId");
        goodsSn = this.getIntent().getStringExtra("goodsSn");
        Log.e("商品id: ", goodsId);
        attachmentEntityList = new ArrayList<>();
        // All three lists are created here, before any presenter callback can add to them or read
        // them.
        haggleSuccessUserLists = new ArrayList<>();
        currentGroupRecordsBeanList = new ArrayList<>();
        attachmentEntityList.clear();

        width = AppUtils.getWidth(this);
        // The pager and its RelativeLayout parent get the same width by width size, which keeps
        // every banner page square.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, width);
        vpBanner.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(width, width);
        rlBanner.setLayoutParams(params2);
        typeVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting the adapter again makes the pager drop and rebuild its pages; video
                // pages get their existing player back from players. Page 0 counts as the video
                // page, the same rule onPageSelected uses.
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                bannerNum.setText("1/" + attachmentEntityList.size());

                vpBanner.setCurrentItem(0);
                typeImg.setBackgroundResource(R.drawable.shape_blackbg_4d);
                typeVideo.setBackgroundResource(R.drawable.shape_green_buttonbg);
            }
        });
        typeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpBanner.setAdapter(loadVideoAndImageAdapter);
                // The image tab always jumps to page 1 with a smooth scroll and shows "2/" and the
                // page count, e.g. "2/5".
                bannerNum.setText("2/" + attachmentEntityList.size());

                vpBanner.setCurrentItem(1, true);
                typeImg.setBackgroundResource(R.drawable.shape_green_buttonbg);
                typeVideo.setBackgroundResource(R.drawable.shape_blackbg_4d);
            }
        });
        // The title bar starts fully transparent and fades in over the first 100 px of scroll:
        // scrollY 40 gives alpha 0.4, and 100 or more gives 1.
        title.setAlpha(0);
        scrollView.getViewTreeObserver().
                addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                    @Override
                    public void onScrollChanged() {
                        int scrollY = scrollView.getScrollY();
                        if (scrollY <= 0) {
                            title.setAlpha(0);
                        } else if (scrollY > 0 && (scrollY < 100)) {
                            float percent = (float) scrollY / 100;
                            title.setAlpha(percent);
                        } else {
                            title.setAlpha(1);
                        }
                    }
                });
    }

    /**
     * Wraps an HTML fragment in a whole page with a device-width viewport and no user scaling; the
     * CSS makes each img fill the width with proportional height and sets every margin to 0, then
     * a short white-font text is placed after the body content.
     */
    private String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style></head><body>";
        return head + bodyHTML + "<font color=#fff>" + "test"+ "</font>"+"</body></html>";
    }

    /**
     * Returns the text with a leading margin span over all of it: the first line is indented by
     * UiUtils.dip2px(30) pixels and later lines by 0.
     */
    public static SpannableString getSpannableString(float dis, String text) {
        SpannableString ss = new SpannableString(text);
        int dis2px = UiUtils.dip2px(30);//将30dp转换为像素，并将其作为行首缩进的距离
        ss.setSpan(new LeadingMarginSpan.Standard(dis2px, 0), 0, text.length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return ss;
    }


    /**
     * Fills prices, id and button labels from getInfo(), loads the description into the web view
     * and then picks the purchase layout by type: 1 shows only the plain buy button, 2 shows the
     * group area and group buttons, and any other value shows the bargain area with the
     * original-price button.
     */
    private void setData() {
        tvGoodsPrice.setText(goodsDetailBean.getInfo().getRetailPrice() + "");
        tvGoodsId.setText(getResources().getString(R.string.goog_id) + goodsDetailBean.getInfo().getGoodsSn());
        // The bargain area shows the lowest bargain price; the buy buttons show the retail price,
        // and the group button shows the group price.
        tvBargainPrice.setText("￥" + goodsDetailBean.getInfo().getHaggleMinPrice());
        btnOriginalPriceBuy.setText("原价购买（" + "￥" + goodsDetailBean.getInfo().getRetailPrice() + ")");
        btnGroupOriginalPriceBuy.setText("￥" + goodsDetailBean.getInfo().getRetailPrice() + "\n 原价购买");
        btnGroupPriceBuy.setText("¥" + goodsDetailBean.getInfo().getGroupPrice() + "\n拼团购买");
        // The invite count is getGroupMemberCount() minus one, e.g. a member count of 3 shows 2;
        // Html.fromHtml turns the font tag into a red span.
        String priceHtml = "支付并邀请 <font color=\"#E60012\">" + (goodsDetailBean.getInfo().getGroupMemberCount() - 1) + "</font>参团，人数不足自动退款";
        tvPrompt.setText(Html.fromHtml(priceHtml));
        // A null base URL loads the wrapped description with no base for relative links.
        webView.loadDataWithBaseURL(null, getHtmlData(goodsDetailBean.getInfo().getGoodsDesc()), "text/html", "utf-8", null);
        if (goodsDetailBean.getInfo().getType() == 1) {
            llGroupBuy.setVisibility(View.GONE);
            btnCommonBuy.setVisibility(View.VISIBLE);
            btnOriginalPriceBuy.setVisibility(View.GONE);
            goodsDesc.setText(goodsDetailBean.getInfo().getName());
        } else if (goodsDetailBean.getInfo().getType() == 2) {
            // The name gets two leading spaces: the span over index 0 to 1 swaps the first space
            // for the label icon, and the second space stays as a gap before the name.
            String goodsName = "  " + goodsDetailBean.getInfo().getName();
            SpannableString spannableString = new SpannableString(goodsName);
            Drawable d = mContext.getResources().getDrawable(R.drawable.icon_label_spell);
            // An ImageSpan sizes itself from the drawable's bounds, so without setBounds the icon
            // would take up no space.
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodsDesc.setText(spannableString);
            modelGroup.setVisibility(View.VISIBLE);
            llGroupBuy.setVisibility(View.VISIBLE);
            btnCommonBuy.setVisibility(View.GONE);
            modelBargain.setVisibility(View.GONE);
            btnOriginalPriceBuy.setVisibility(View.GONE);
        } else {
            String goodsName = "  " + goodsDetailBean.getInfo().getName();
            SpannableString spannableString = new SpannableString(goodsName);

            Drawable d = mContext.getResources().getDrawable(R.drawable.icon_label_bargaining);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            VerticalImageSpan span = new VerticalImageSpan(d);
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            goodsDesc.setText(spannableString);
            modelBargain.setVisibility(View.VISIBLE);
            llGroupBuy.setVisibility(View.GONE);
            btnCommonBuy.setVisibility(View.GONE);
            btnOriginalPriceBuy.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        goodsDetailPresenter.getDetail(goodsId);
        goodsDetailPresenter.getGoodsOtherDetail(goodsId);
    }

    /**
     * Stops the refresh spinner, stores the new bean and redraws it, makes the type-specific
     * follow-up request, then rebuilds the banner from the attachments.
     */
    @Override
    public void getDetailSuccess(GoodsDetailBean goodsDetailBean) {

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        this.goodsDetailBean = goodsDetailBean;
        setData();
        if (goodsDetailBean.getInfo().getType() == 2) {
            // Group-buy products load their open groups; the reply goes to
            // groupOrderCurrentSuccess and then setGroupData.
            goodsDetailPresenter.groupOrderCurrentByGoods(goodsId);
        } else if (goodsDetailBean.getInfo().getType() == 3) {
            rlBargainMore.setVisibility(View.GONE);
            btnBargain.setVisibility(View.VISIBLE);
            // Bargain products choose a panel: no record shows the first-bargain panel, a record
            // with an order id shows the ended panel, and a record without one is kept in haggle
            // and its detail is fetched for the countdown.
            if (this.goodsDetailBean.getHaggle() != null) {
                //活动"是否终止"
                if (this.goodsDetailBean.getHaggle().getOrderId() == null) {
                    haggle = this.goodsDetailBean.getHaggle();
                    goodsDetailPresenter.haggleDetail(haggle.getId());
                } else {
                    llEndBargained.setVisibility(View.VISIBLE);
                }
            } else {
                llFirstBargained.setVisibility(View.VISIBLE);
                rlBargainMore.setVisibility(View.GONE);
            }
        }
        boolean hasvideo = false;
        // Cleared first so that a refresh does not add the same URLs twice.
        attachmentEntityList.clear();
        for (int i = 0; i < goodsDetailBean.getInfo().getAttachmentEntityList().size(); i++) {
            attachmentEntityList.add(goodsDetailBean.getInfo().getAttachmentEntityList().get(i).getUrl());
            // An attachment of type 2 counts as a video; one video is enough to show the video and
            // image tabs.
            if(goodsDetailBean.getInfo().getAttachmentEntityList().get(i).getType()==2){
                hasvideo=true;
            }
        }
        if(hasvideo){
            rlType.setVisibility(View.VISIBLE);
        }
        else{
            rlType.setVisibility(View.GONE);
        }
        if (attachmentEntityList.size() > 0) {
            // The URLs are sorted as strings, so the page order follows the URL text and not the
            // server's order.
            Collections.sort(attachmentEntityList);
            // A new adapter is made on each load, but players is kept, so a position that already
            // has a player gets it back without setUp being called again.
            loadVideoAndImageAdapter = new LoadVideoAndImageAdapter();
            vpBanner.setAdapter(loadVideoAndImageAdapter);
            vpBanner.setCurrentItem(0);
            // The activity is the only listener, and setting it again on each load replaces the
            // old one rather than adding a second.
            vpBanner.setOnPageChangeListener(this);
            bannerNum.setText("1/" + attachmentEntityList.size());
        }
    }


    @Override
    public void getDetailError(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showMsg(msg);
    }

    @Override
    public void haggleLaunchSuccess(HaggleLaunchBean entity) {

        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        if (entity != null) {
            mHaggleAmount = entity.getAmount();
            showDialog();
            initData();
        }
    }

    @Override
    public void haggleLaunchError(String msg) {
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }
        showMsg(msg);
    }

    private List<HaggleSuccessUserBean.HaggleSuccessUserList> haggleSuccessUserLists;

    @Override
    public void haggleSuccessUserSuccess(HaggleSuccessUserBean entity) {
        if (entity.getRecords().size() > 0) {
            llFirstBargained.setVisibility(View.GONE);
            rlBargainMore.setVisibility(View.VISIBLE);
        } else {
            llFirstBargained.setVisibility(View.VISIBLE);
            rlBargainMore.setVisibility(View.GONE);
        }

    }

    @Override
    public void haggleSuccessUserError(String msg) {
        showMsg(msg);
    }

    @Override
    public void groupOrderCurrentSuccess(GroupCurrentBean entity) {
        currentGroupRecordsBeanList.clear();
        currentGroupRecordsBeanList.addAll(entity.getRecords());
        setGroupData();

    }

    @Override
    public void groupOrderCurrentError(String msg) {
        showMsg(msg);
    }

    @Override
    public void haggleDetailSuccess(HaggleDetailBean entity) {
        try {
            long days = TimeUtils.subtractDateForDay(
                    TimeUtils.stringFormatToDate(entity.getEndTime(), TimeUtils.DEFAULT_DATE_FORMAT), new Date());
            if (days > 0) {
                countdown(entity.getEndTime(), R.id.end_time, endTime, "");
                // Cut amount is goods price minus current price formatted with ".##": 99.9 - 89.5
                // gives "10.4", 0.5 gives ".5" because the pattern has no required integer digit,
                // and a whole 10 gives "10".
                String helpPrice_html = "已有好友帮我砍掉 <font color=\"#E60012\">￥" + new DecimalFormat(".##").format(entity.getGoodsPrice() - entity.getCurrentPrice()) + "</font>";
                tvBargained.setText(Html.fromHtml(helpPrice_html));
                llFirstBargained.setVisibility(View.GONE);
                rlBargainMore.setVisibility(View.VISIBLE);
                llEndBargained.setVisibility(View.GONE);
                tvEndTime.setVisibility(View.VISIBLE);
            } else {
                llEndBargained.setVisibility(View.VISIBLE);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void haggleDetailError(String msg) {

    }

    /**
     * Starts a one-second countdown in textView up to an end time of the form yyyy-MM-dd HH:mm:ss
     * read in GMT+8. Each tick writes content followed by the remaining time formatted by
     * TimeUtils, and the finish clears the text. If the time is already past or can't be parsed,
     * lastTime is 0 and no timer is started, so the view keeps its old text.
     */
    private void countdown(String time, int id, final TextView textView, final String content) {
        CountDownTimer countDownTimer = countDownCounters.get(id);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        long nowTime = System.currentTimeMillis();
        SimpleDateFormat endSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        endSdf.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        long lastTime;
        try {
            // Remaining milliseconds, e.g. an end of 10:00:00 GMT+8 with the device clock at
            // 09:58:30 GMT+8 gives 90000 ms, about 90 ticks.
            lastTime = endSdf.parse(time).getTime() - nowTime;
        } catch (ParseException e) {
            e.printStackTrace();
            lastTime = 0;
        }
        if (lastTime > 0) {
            countDownTimer = new CountDownTimer(lastTime, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    String countTime = TimeUtils.getCountTimeByLong(millisUntilFinished);
                    textView.setText(content + countTime);
                }

                @Override
                public void onFinish() {
                    textView.setText("");
                }
            }.start();
            // Stored under the view id so that the next countdown for the same view, or
            // cancelAllTimers, can cancel it.
            countDownCounters.put(id, countDownTimer);
        }
    }

    /**
     * Stacks up to 8 round 35dp avatars in groupHead1. The first starts at a left margin of 25dp
     * times (count - 1) and each next one starts 25dp further left, so the first avatar is the
     * rightmost and neighbours overlap by 10dp. setGroupData passes one head, so its margin is 0.
     */
    public void setHeadData(List<String> head_list) {

        if (head_list.size() > 0) {
            int size = head_list.size() - 1;
            int leftMargin = UiUtils.dip2px(size * 25);
            for (int i = 0; i < head_list.size(); i++) {
                // Heads after the eighth are not shown.
                if (i == 8) {
                    break;
                }
                CircleImageView circleImageView = new CircleImageView(mContext);
                circleImageView.setBorderColor(Color.parseColor("#cccccc"));
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UiUtils.dip2px(35),
                        UiUtils.dip2px(35));
                layoutParams.setMargins(leftMargin, 0, 0, 0);
                Glide.with(mContext.getApplicationContext()).load(head_list.get(i)).into(circleImageView);
                groupHead1.addView(circleImageView, layoutParams);
                leftMargin = leftMargin - UiUtils.dip2px(25);
            }
        }
    }

    /**
     * Shows the first two open groups inline with name, avatar, countdown and members still
     * missing, shows the "more" link only for three or more groups, and shows the no-group text
     * when the list is empty.
     */
    private void setGroupData() {

        RequestOptions options = new RequestOptions()
                .dontAnimate()
                .transform(new CircleCrop())
                .error(R.mipmap.defaul_head_img);
        if (currentGroupRecordsBeanList.size() > 2) {
            tvMoreCurrentGroup.setVisibility(View.VISIBLE);
        } else {
            tvMoreCurrentGroup.setVisibility(View.GONE);
        }
        if (currentGroupRecordsBeanList.size() > 0) {
            tvNoFight.setVisibility(View.GONE);
            llHasFight.setVisibility(View.VISIBLE);
            GroupCurrentBean.CurrentGroupRecordsBean groupBean1 = currentGroupRecordsBeanList.get(0);
            List<String> head_list = new ArrayList<>();
            tvUesrName1.setText(groupBean1.getNickname());
            head_list.add(groupBean1.getUserHeadImage());
            setHeadData(head_list);
            countdown(groupBean1.getGroupEndTime(), R.id.group_end_time1, groupEndTime1, "剩余");
            // Members still needed are the minimum minus the current count, e.g. a minimum of 3
            // with 1 member shows 2, in red.
            String lase_num = "还差 <font color=\"#E60012\">" + (groupBean1.getMinGroupMemberCount() - groupBean1.getGroupMemberCount()) + "</font>人成团";
            groupLaseNum1.setText(Html.fromHtml(lase_num));
            if (currentGroupRecordsBeanList.size() > 1) {
                rlGroup2.setVisibility(View.VISIBLE);
                GroupCurrentBean.CurrentGroupRecordsBean groupBean2 = currentGroupRecordsBeanList.get(1);
                // Two loads go into the same view; Glide cancels the first request when the second
                // one targets it, so the round-cropped user head image is the one that stays.
                Glide.with(getApplicationContext()).load(groupBean2.getWxHeadImage()).into(tvGroupHead2);
                countdown(groupBean2.getGroupEndTime(), R.id.group_end_time2, groupEndTime2, "剩余");
                tvUesrName2.setText(groupBean2.getNickname());
                Glide.with(mContext).load(groupBean2.getUserHeadImage()).apply(options).into(tvGroupHead2);
                String lase_num2 = "还差 <font color=\"#E60012\">" + (groupBean2.getMinGroupMemberCount() - groupBean2.getGroupMemberCount()) + "</font>人成团";
                groupLaseNum2.setText(Html.fromHtml(lase_num2));
            } else {
                rlGroup2.setVisibility(View.GONE);
            }
        } else {
            tvNoFight.setVisibility(View.VISIBLE);
            llHasFight.setVisibility(View.GONE);
        }
    }

    @Override
    public void getGoodsOtherDetailSuccess(GoodsOtherDetailBean otherDetailBean) {
        mOtherDetailBean = otherDetailBean;
        userHasCollect = mOtherDetailBean.getUserHasCollect();
        if (otherDetailBean.getUserHasCollect() == 0) {
            tvCollect.setText("收藏");
            contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_nor));
        } else {
            contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_act));
            tvCollect.setText("已收藏");
        }
        appraisalNum.setText("商品评价（" + otherDetailBean.getComment().getCount() + ")");
        if (otherDetailBean.getComment().getCount() > 0) {
            noComment.setVisibility(View.GONE);
            rlAppraisal.setVisibility(View.VISIBLE);
            appraisalContext.setVisibility(View.VISIBLE);
            appraisalContext.setText(otherDetailBean.getComment().getData().getContent());
            tvName.setText(otherDetailBean.getComment().getData().getNickname());
            RequestOptions options = new RequestOptions()
                    .dontAnimate()
                    .transform(new CircleCrop())
                    .error(R.mipmap.defaul_head_img);
            Glide.with(mContext).load(otherDetailBean.getComment().getData().getHeadImgUrl()).apply(options).into(ivUserHead);
            // The two more-comments links are shown only for more than one comment; with exactly
            // one they keep whatever visibility they had.
            if (otherDetailBean.getComment().getCount() > 1) {
                tvMoreAppraisal2.setVisibility(View.VISIBLE);
                tvMoreAppraisal.setVisibility(View.VISIBLE);
            }
        } else {
            noComment.setVisibility(View.VISIBLE);
            rlAppraisal.setVisibility(View.GONE);
            appraisalContext.setVisibility(View.GONE);
            tvMoreAppraisal2.setVisibility(View.GONE);
            tvMoreAppraisal.setVisibility(View.GONE);
        }
    }

    /**
     * 0 means not collected and any other value means collected; it is flipped on tap before the
     * request, set from the server in getGoodsOtherDetailSuccess, and flipped back by
     * addordeleteSuccessError.
     */
    int userHasCollect = 0;

    @Override
    public void addordeleteSuccess(AddOrDeleteBean addOrDeleteBean) {
        if (addOrDeleteBean.getType().equals("add")) {
            contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_act));
        } else {
            contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_nor));
        }
    }


    @Override
    public void addordeleteSuccessError(String msg) {
        // The server kept the old state, so the flip made on the tap is undone.
        userHasCollect = 1 - userHasCollect;
        tvCollect.setText(userHasCollect == 0 ? "收藏" : "已收藏");
        contentImg.setImageDrawable(getDrawableRes(userHasCollect == 0 ? R.mipmap.icon_detail_shoucang_nor : R.mipmap.icon_detail_shoucang_act));
        showMsg(msg);
    }
    @Override
    public void getGoodsOtherDetailError(String msg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Links the @BindView fields and the @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_back, R.id.tv_back1, R.id.tv_share, R.id.tv_share1, R.id.btn_group_price_buy, R.id.btn_original_price_buy,
            R.id.btn_bargain, R.id.btn_group_original_price_buy, R.id.go_fight1, R.id.go_fight2, R.id.tv_more_current_group,
            R.id.bargain_detail, R.id.ll_collect, R.id.btn_customer_service, R.id.btn_common_buy, R.id.tv_more_appraisal,
            R.id.tv_more_appraisal2,R.id.btn_invite_bargain})
    public void onViewClicked(View view) {
        // One handler for every id in the annotation. Order pages get type 1 for a purchase at the
        // original price and type 2 for a group purchase; pdId is added only when joining an
        // existing group.
        switch (view.getId()) {
            case R.id.tv_back:
            case R.id.tv_back1:
                finish();
                break;
            case R.id.tv_more_appraisal:
            case R.id.tv_more_appraisal2:
                Map map0=new HashMap<>();
                // Only the product id goes to the comment list page.
                map0.put("id",goodsDetailBean.getInfo().getId());
                PageRouter.openPageByUrl(this,"FLUTTER://GoodsCommentPage",map0);
                break;
            case R.id.btn_invite_bargain:
                //邀请好友砍价
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this, btnInviteBargain);
                // The invite link holds the bargain id, the stored kefuSegment and the stored user
                // id as the id, kefu and ru query values.
                sharePopupWindow.setShareParam(
                        goodsDetailBean.getInfo().getName(),
                        "亲，请帮我砍一刀吧~", "", "",
                        "https://m.shop.example/ecommerce/bargain?id=" + haggle.getId() + "&kefu=" + spUtil.getStringValue("kefuSegment") + "&ru=" + spUtil.getStringValue("user_id"));
                sharePopupWindow.showAtLocation();

                break;
            case R.id.btn_customer_service:
                if (AppContext.isLogin) {
                    // Chat needs a login; the avatar, nickname and segment are handed to Crisp
                    // before the chat fragment is shown, and a guest is sent to the login page.
                    CrispFragment crispFragment = new CrispFragment();
                    Crisp.User.setAvatar(spUtil.getStringValue("avatar"));
                    Crisp.User.setNickname(spUtil.getStringValue("nickname"));
                    Crisp.Session.setSegments(spUtil.getStringValue("kefuSegment"));
                    crispFragment.show(getSupportFragmentManager(), "chat");
                } else {
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                }
                break;
            case R.id.ll_collect:
                if (AppContext.isLogin) {
                    // The label and icon change at once; addordelete sends only the goods id, so
                    // the server decides whether to add or remove, and an error undoes the change
                    // on screen.
                    if (userHasCollect == 0) {
                        contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_act));
                        tvCollect.setText("已收藏");
                        userHasCollect = 1;
                    } else {
                        tvCollect.setText("收藏");
                        contentImg.setImageDrawable(getDrawableRes(R.mipmap.icon_detail_shoucang_nor));
                        userHasCollect = 0;
                    }
                    goodsDetailPresenter.addordelete(goodsId);
                } else {
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                }

                break;
            case R.id.tv_share:
            case R.id.tv_share1:
                // Nothing to share until the goods have loaded.
                if (goodsDetailBean == null) {
                    break;
                }
                // The share link has only the goods id from the intent as its query value.
                SharePopupWindow sharePopupWindow1 = new SharePopupWindow(this, tvShare);
                sharePopupWindow1.setShareParam(
                        goodsDetailBean.getInfo().getName(),
                        "示例商城", "", "",
                        "https://m.shop.example/ecommerce/detail?id=" + goodsId);
                sharePopupWindow1.showAtLocation();
                break;
            case R.id.btn_group_price_buy:
                Map map = new HashMap<>();
                // Group price without pdId opens an order that starts a new group.
                map.put("id", goodsDetailBean.getInfo().getId());
                map.put("type", 2);
                PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map);
                break;
            case R.id.btn_original_price_buy:
                Map map1 = new HashMap<>();
                map1.put("id", goodsDetailBean.getInfo().getId());
                map1.put("type", 1);
                PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map1);

                break;
            case R.id.btn_common_buy:
                // Shown before the goods have loaded; nothing to buy until then.
                if (goodsDetailBean == null) {
                    break;
                }
                map1 = new HashMap<>();
                map1.put("id", goodsDetailBean.getInfo().getId());
                map1.put("type", 1);
                PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map1);
                break;
            case R.id.btn_group_original_price_buy:
                map1 = new HashMap<>();
                map1.put("id", goodsDetailBean.getInfo().getId());
                map1.put("type", 1);
                PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map1);
                break;
            case R.id.btn_bargain:
                if (AppContext.isLogin) {
                    // Launching a bargain needs a login; the result goes to haggleLaunchSuccess,
                    // which opens the share dialog.
                    goodsDetailPresenter.haggleLaunch(goodsId);
                } else {
                    map = new HashMap<>();
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin", map);
                }

                break;
            case R.id.bargain_detail:
                map = new HashMap<>();
                map.put("id", haggle.getId());
                PageRouter.openPageByUrl(this, "FLUTTER://UserKjDetailPage", map);
                break;
            case R.id.go_fight1:
                // A user can't join a group they started, found by matching the group's user id
                // with the stored user id; otherwise the order page opens with that group's id as
                // pdId.
                if (currentGroupRecordsBeanList.get(0).getUserId().equals(spUtil.getStringValue("user_id"))) {
                    showMsg("不可参与自己发起的拼单");
                } else {
                    map = new HashMap<>();
                    map.put("id", goodsDetailBean.getInfo().getId());
                    map.put("type", 2);
                    map.put("pdId", currentGroupRecordsBeanList.get(0).getId());
                    PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map);
                }
                break;
            case R.id.go_fight2:
                if (currentGroupRecordsBeanList.get(1).getUserId().equals(spUtil.getStringValue("user_id"))) {
                    showMsg("不可参与自己发起的拼单");
                } else {
                    map = new HashMap<>();
                    map.put("id", goodsDetailBean.getInfo().getId());
                    map.put("type", 2);
                    map.put("pdId", currentGroupRecordsBeanList.get(1).getId());
                    PageRouter.openPageByUrl(this, "FLUTTER://CommitOrderPage", map);
                }
                break;
            case R.id.tv_more_current_group:
                // Opens the dialog with the full list of open groups.
                showList(tvMoreCurrentGroup);
                break;
        }
    }

    /**
     * Builds the share thumbnail only when musicUrl is empty, which holds for both calls in
     * showDialog: the launcher PNG is read as a classpath resource, scaled to 150 by 150 px and
     * sent through showShare.
     */
    private void getBitmap(int scene, String title, String content, String musicUrl, String img, String webpageUrl) {
        if (TextUtils.isEmpty(musicUrl)) {
            bitmap = BitmapFactory.decodeStream(getClass()
                    .getResourceAsStream("/res/drawable/ic_launcher.png"));
            thumbBmp = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
            showShare(scene, thumbBmp, title, content, musicUrl, img, webpageUrl);
        }
    }

    /**
     * Sends a WeChat webpage message with the title, description, thumbnail bytes and link. In the
     * SDK, scene 0 is a chat and scene 1 is the timeline, which is why the two dialog buttons pass
     * different values.
     */
    private void showShare(int scene, Bitmap bitmap, String title, String content, String musicUrl, String img, String webpageUrl) {

        WXTextObject textObject = new WXTextObject();
        textObject.text = content;

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = webpageUrl;
        WXMediaMessage wxMediaMessage = new WXMediaMessage(webPage);
        wxMediaMessage.description = content;
        wxMediaMessage.title = title;
        wxMediaMessage.thumbData = Util.bmpToByteArray(bitmap, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = wxMediaMessage;
        req.scene = scene;
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // Gives each request a distinct id: the type followed by the current millisecond count, or
        // just the count when the type is null.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    //砍价发起后弹出分享弹窗
    private void showDialog() {
        // Builds the dialog shown after a bargain starts, with one button for the timeline share,
        // one for the chat share and a close button; each share uses the current bargain id in its
        // link and closes the dialog.
        View view = LayoutInflater.from(this).inflate(R.layout.haggle_dialog, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        ImageView pop_close = view.findViewById(R.id.pop_close);
        LinearLayout ll_pyq = view.findViewById(R.id.ll_pyq);
        LinearLayout ll_wx = view.findViewById(R.id.ll_wx);
        TextView remaining_price = view.findViewById(R.id.remaining_price);
        TextView haggle_price = view.findViewById(R.id.haggle_price);
        pop_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll_pyq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBitmap(1, goodsDetailBean.getInfo().getName(),
                        "亲，请帮我砍一刀吧~", "", "",
                        "https://m.shop.example/ecommerce/bargain?id=" + haggle.getId() + "&kefu=" + spUtil.getStringValue("kefuSegment") + "&ru=" + spUtil.getStringValue("user_id"));
                dialog.dismiss();
            }
        });
        ll_wx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getBitmap(0, goodsDetailBean.getInfo().getName(),
                        "亲，请帮我砍一刀吧~", "", "",
                        "https://m.shop.example/ecommerce/bargain?id=" + haggle.getId() + "&kefu=" + spUtil.getStringValue("kefuSegment") + "&ru=" + spUtil.getStringValue("user_id"));
                dialog.dismiss();
            }
        });
        haggle_price.setText(mHaggleAmount + "元");
        dialog.show();
        // The dialog is 9/10 of the screen width after integer division, e.g. 1080 / 10 * 9 = 972
        // px, with the height taken from its content; the transparent window background lets the
        // layout's own background show.
        dialog.getWindow().setLayout(UiUtils.getScreenWith() / 10 * 9, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Pager over attachmentEntityList. A URL containing ".mp4" becomes the video view of its page;
     * every other URL becomes a new center-cropped ImageView. A page's player is built once and
     * kept in players, so later adapters (including those built on refresh) reuse it. The
     * screen's pause, stop and resume act on demoVideoView, the player of the video page last
     * shown.
     */
    private class LoadVideoAndImageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // One page per URL and no more, so the modulo in instantiateItem always gives back the
            // position itself.
            return attachmentEntityList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes only the view; a removed video player stays in players and is added again
            // when its page comes back.
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            final String url = attachmentEntityList.get(position % attachmentEntityList.size());
            // A URL counts as a video when it contains ".mp4" anywhere, not only at the end.
            if (!url.contains(".mp4")) {
                ImageView imageView = new ImageView(GoodsDetailActivity.this);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getApplicationContext())
                        .load(url)
                        .into(imageView);
                container.addView(imageView);
                // The image click listener has an empty body.
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                return imageView;
            } else {
                // A stored player for this position is reused as it is; only a missing one is
                // built, given a cover, set up and stored.
                demoVideoView = players.get(position);
                if (demoVideoView == null) {
                    demoVideoView = new DemoQSVideoView(GoodsDetailActivity.this);
                    demoVideoView.getCoverImageView().setScaleType(ImageView.ScaleType.CENTER_CROP);
                    Glide.with(getApplicationContext())
                            .setDefaultRequestOptions(
                                    new RequestOptions()
                                            .frame(4000000)
                                            .centerCrop()
                                            .error(R.mipmap.pic_zhanwei_zhengfangxing)
                                            .placeholder(R.mipmap.pic_zhanwei_zhengfangxing))
                            .load(url)
                            .into(demoVideoView.getCoverImageView());
                    // Release before setUp so the player starts from a reset state before it gets
                    // the new URL.
                    demoVideoView.release();
                    demoVideoView.setUp(url, new Object[]{null});
                    // Every new player takes the screen-wide mute flag and a 1:1 aspect ratio,
                    // matching the square banner.
                    demoVideoView.setMute(mute);
                    demoVideoView.setAspectRatio(1);
                    players.put(position, demoVideoView);
                }
                container.addView(demoVideoView);
                return demoVideoView;
            }

        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            if (object instanceof DemoQSVideoView) {
                demoVideoView = (DemoQSVideoView) object;
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Counter is (position % size) + 1 of size: page 2 of 5 shows "3/5". Page 0 highlights the video tab;
     * any other page highlights the image tab.
     */
    @Override
    public void onPageSelected(int position) {
        Log.e("当前页", position + "");
        // The counter's modulo keeps it inside 1..size even for a position past the end.
        bannerNum.setText((position % attachmentEntityList.size() + 1) + "/" + attachmentEntityList.size());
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

    /**
     * Delayed teardown of the video player. It keeps the playback position unless the player
     * reports STATE_AUTO_COMPLETE, then releases the player. onStop posts it and onResume removes it, so the
     * player is kept if the user returns within the delay.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (demoVideoView.getCurrentState() != DemoQSVideoView.STATE_AUTO_COMPLETE) {
                playbackPosition = demoVideoView.getPosition();
            }
            demoVideoView.release();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (demoVideoView != null) {
            // wasPlaying records whether the video was playing at the last onPause. Playback resumes
            // only in that case.
            if (wasPlaying) {
                demoVideoView.play();
            }
            handler.removeCallbacks(runnable);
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
            if (demoVideoView.isSystemFloatMode()) return;
            wasPlaying = demoVideoView.isPlaying();
            demoVideoView.pause();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (demoVideoView != null) {
            if (demoVideoView.isSystemFloatMode()) return;
            handler.postDelayed(runnable, 10000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (demoVideoView != null) {
            if (demoVideoView.isSystemFloatMode()) {
                demoVideoView.quitWindowFloat();
            }
            demoVideoView.release();
        }
        for (int i = 0; i < players.size(); i++) {
            players.valueAt(i).release();
        }
        cancelAllTimers();
        if (null != timer) {
            timer.cancel();    // 退出计时器
            timer = null;
        }
    }

    public void cancelAllTimers() {
        // Cancels each stored countdown; the entries stay in the map.
        if (countDownCounters == null) {
            return;
        }
        for (int i = 0, length = countDownCounters.size(); i < length; i++) {
            int key = countDownCounters.keyAt(i);
            CountDownTimer countDownTimer = countDownCounters.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }

        }
    }

    /**
     * Shows the dialog with all open groups titled as the full group list; an item tap repeats the
     * go_fight check, refusing a group the current user started and otherwise opening the order
     * page with that group's id as pdId.
     */
    public void showList(View rootView) {
        titledialog = new CustomDialog(this, R.style.customdialog);
        titledialog.init(currentGroupRecordsBeanList, "全部拼单", new DialogListener() {
            @Override
            public void onItemClick(int position) {

                Map map = new HashMap<>();
                if (currentGroupRecordsBeanList.get(position).getUserId().equals(spUtil.getStringValue("user_id"))) {
                    showMsg("不可参与自己发起的拼单");
                } else {
                    map.put("id", goodsDetailBean.getInfo().getId());
                    map.put("type", 2);
                    map.put("pdId", currentGroupRecordsBeanList.get(position).getId());
                    PageRouter.openPageByUrl(GoodsDetailActivity.this, "FLUTTER://CommitOrderPage", map);
                }
            }
        });
        titledialog.show();
    }
}
