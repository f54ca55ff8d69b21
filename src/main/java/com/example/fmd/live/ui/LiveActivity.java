/*
 * Plays a live room for a viewer and hands off to a floating window on exit. onCreate reads the
 * room id and the viewer profile from the intent, then loads the room details. A Timer sends
 * message 1 to handler every 5 s, so the details are reloaded on the main thread. The first detail
 * result that has play URLs calls startPlay, which enters the room on the shared MLVBLiveRoom and
 * registers this activity as its listener. Room callbacks then feed the chat list, the danmaku
 * overlay, the heart animation and the audience count. Leaving goes through closeVideo: a server
 * leave call, stopPlay, a signature request (guests also log in first), and then showLiveWindow,
 * which starts the floating player and finishes.
 */
package com.example.fmd.live.ui;

import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.CloseLiveEvent;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.audience.TCFrequeControl;
import com.example.fmd.live.live.commondef.AnchorInfo;
import com.example.fmd.live.live.commondef.AudienceInfo;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.live.msg.ChatEntity;
import com.example.fmd.live.live.msg.ChatMsgListAdapter;
import com.example.fmd.live.live.msg.SimpleUserInfo;
import com.example.fmd.live.moudle.LiveDetailBean;
import com.example.fmd.live.moudle.LiveGoodsBean;
import com.example.fmd.live.utils.LiveUtils;
import com.example.fmd.live.utils.MEIZU;
import com.example.fmd.live.utils.MIUI;
import com.example.fmd.live.utils.PermissionUtils;
import com.example.fmd.live.utils.TCUtils;
import com.example.fmd.live.widget.TCInputTextMsgDialog;
import com.example.fmd.live.widget.TCSwipeAnimationController;
import com.example.fmd.live.widget.danmaku.TCDanmuMgr;
import com.example.fmd.live.widget.like.TCHeartLayout;
import com.example.fmd.live.widget.video.TCVideoView;
import com.example.fmd.live.widget.video.TCVideoViewMgr;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.shop.CrowdFundinDetailActivity;
import com.example.fmd.shop.GoodsDetailActivity;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.UiUtils;
import com.example.fmd.widget.ChangeFlvDiaog;
import com.example.fmd.widget.SharePopupWindow;
import com.example.fmd.widget.ShopLiveDialog;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;

import im.crisp.sdk.Crisp;
import im.crisp.sdk.ui.CrispFragment;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Acts as the room listener, as the click handler for btnTousu, and as the send listener for the
 * chat input dialog.
 */
public class LiveActivity extends BaseActivity2 implements IMLVBLiveRoomListener, View.OnClickListener, TCInputTextMsgDialog.OnTextSendListener {

    private static final String TAG = LiveActivity.class.getSimpleName();
    //腾讯云 SDKAppID
    private static final long SDK_APP_ID = 0L;
    /**
     * notifyMsg posts every chat list change through this handler, so the list and its adapter are
     * only touched on the main thread, whichever thread a room callback arrives on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()); //主线程Handler，用于刷新消息列表

    /**
     * Backing list of ChatEntity rows for mChatMsgListAdapter; notifyMsg keeps it trimmed to
     * roughly the last 900–1000 entries.
     */
    private ArrayList<ChatEntity> mArrayListChatEntity;
    private ChatMsgListAdapter mChatMsgListAdapter;
    private ListView mListViewMsg;
    /**
     * Set to true in startPlay as soon as enterRoom is requested. Set back to false only when
     * exitRoom succeeds in stopPlay. It stops periodic refreshes from entering the room twice, and
     * stopPlay from exiting a room that was never entered.
     */
    private boolean mPlaying;
    String userName;
    /**
     * Room id from the "group_id" intent extra. It is used for the detail, leave, goods, follow
     * and signature requests and for entering and exiting the room.
     */
    private String mGroupId = "";
    private String mUserId = "";
    private String mNickname = "";
    private String mAvatar = "";
    private String mFileId = "";
    private String mTimeStamp = "";
    String liveName;
    /**
     * Running tally of room join messages minus quit messages. handleAudienceQuitMsg keeps it from
     * going below zero.
     */
    private long mCurrentAudienceCount;
    /**
     * Counts only the likes that passed mLikeFrequeControl and were sent to the room. closeVideo
     * returns it as "heart_count".
     */
    private long mHeartCount;
    private long mStartPlayPts;
    private long mLastLinkMicTime;
    String mixedPlayUrl;
    /**
     * HTTPS FLV address from the latest details. The quality dialog derives the other stream
     * addresses from it.
     */
    private String playUrls = "";
    private String mCoverUrl = "";
    private String mTitle = "";

    private String mPusherId;
    private String mPusherNickname;
    private String mPusherAvatar;
    /**
     * Anchors that currently have a remote view, with no two entries sharing a user id (compared
     * ignoring case).
     */
    private List<AnchorInfo> mPusherList = new ArrayList<>();
    /**
     * One dialog instance is reused; showErrorAndQuit only adds it when it is not already added.
     */
    private ErrorDialogFragment mErrDlgFragment = new ErrorDialogFragment();
    /**
     * Follow state of the current viewer. It is loaded from the details (null counts as false) and
     * flipped by the follow button once the server call succeeds.
     */
    private boolean subscribed = false;
    private MLVBLiveRoom mLiveRoom;
    /**
     * Hands out one TCVideoView per anchor user id and takes it back in onDoAnchorExit. onDestroy
     * sets it to null after recycling every view.
     */
    private TCVideoViewMgr mVideoViewMgr;

    private Toast mNoticeToast;
    private Timer mNoticeTimer;

    /**
     * Latest room details. It stays null until the first successful getLiveDetail, which is why
     * the share button checks it.
     */
    LiveDetailBean liveDetailBean;


    //自定义控件
    private RelativeLayout mControlLayer;
    private TXCloudVideoView mTXCloudVideoView;
    private TCHeartLayout mHeartLayout;

    private TCInputTextMsgDialog mInputTextMsgDialog;

    private ImageView mIvAvatar;                 //房主头像
    private TextView mTvPusherName;              //房主名字
    private TextView mTvAnnouncement;                  //公告
    private TextView tvLiveLike;                  //关注
    private Button btn_server;                  //客服
    RelativeLayout relativeLayout;
    private TextView tvAnchorfollow;
    private TextView btnFlv;
    private ImageView btn_shop;                 //直播商品
    private TextView mMemberCount;            //观看人数
    private TextView tv_no_play;         //直播结束
    private TextView btnTousu;                   //直播投诉
    private ImageView btnShare;                   //分享按钮
    Timer timer;                          //定时器
    SpUtil spUtil;
    Context mContext;
    private int screenHeight;
    String userID, userAvatar;
    private TCSwipeAnimationController mTCSwipeAnimationController;

    /**
     * Created on the first like tap and kept afterwards, so the limit applies across the whole
     * session.
     */
    private TCFrequeControl mLikeFrequeControl;

    private TCDanmuMgr mDanmuMgr;
    private IDanmakuView mDanmuView;
    private ImageView mBgImageView;
    /**
     * Announcement countdown from the latest refresh. Each refresh cancels it before creating a
     * new one, so 5-second refreshes never leave several countdowns toggling the same view.
     */
    CountDownTimer countDownTimer;
    /**
     * Countdowns kept by view id so that cancelAllTimers can stop all of them on refresh and in
     * onDestroy.
     */
    private SparseArray<CountDownTimer> countDownCounters = new SparseArray<>();

    /**
     * Created with the activity and so tied to the main thread. Message 1 from the refresh timer
     * reloads the details with type 2, which leaves the avatar image as it is.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    getLiveDetail(2);
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private LiveInteractor interactor;
    /**
     * Follower count shown next to the anchor name. It is loaded from getCollectCount and adjusted
     * by one when a follow or unfollow succeeds.
     */
    int LikeCount = 0;
    String switchStreamUrl = "";

    /**
     * Sets full screen, wake-up and keep-screen-on flags and drops the title bar before returning
     * the layout. A window feature only takes effect if it is requested before any content is set.
     */
    @Override
    public int getLayoutId() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        return R.layout.act_live;
    }

    @Override
    public void initData() {
        super.initData();

    }

    /**
     * The screen calls LiveInteractor directly and has no presenter.
     */
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    /**
     * type 1 is the first load from onCreate and also loads the avatar image; type 2 is the
     * periodic refresh. A result without play URLs shows the not-playing notice. A result with
     * play URLs starts playback if it is not already running.
     */
    private void getLiveDetail(int type) {
        // Added to the screen's subscriptions, so an answer that arrives after destroy is dropped.
        mCompositeSubscription.add(interactor.liveDetail(mGroupId, new RequestCallBack<LiveDetailBean>() {
            @Override
            public void beforeRequest() {
            }

            @Override
            public void onSuccess(LiveDetailBean result) {
                liveDetailBean = result;
                if (liveDetailBean.getPlayUrls() == null) {
                    tv_no_play.setVisibility(View.VISIBLE);
                } else {
                    tv_no_play.setVisibility(View.GONE);
                    // The refresh runs every 5 s, so this guard ensures playUrls and the room
                    // entry are set only by the first result that carries URLs.
                    if (!mPlaying) {
                        playUrls = liveDetailBean.getPlayUrls().getHttps_flv();
                        startPlay(playUrls);
                    }
                }

                mPusherId = liveDetailBean.getUserId();
                userName = liveDetailBean.getUserName();
                liveName = liveDetailBean.getName();
                LikeCount = liveDetailBean.getCollectCount();
                mPusherNickname = result.getUserName();
                mPusherAvatar = result.getHeadImage();
                // A missing subscribed flag is treated as not following, for both the state and
                // the button text.
                if (liveDetailBean.getSubscribed() == null) {
                    subscribed = false;
                } else {
                    subscribed = liveDetailBean.getSubscribed();
                }
                if (liveDetailBean.getSubscribed() != null && liveDetailBean.getSubscribed()) {
                    tvLiveLike.setText("已关注");
                } else {
                    tvLiveLike.setText("关注");
                }
                tvAnchorfollow.setText(liveDetailBean.getCollectCount() + "关注");
                mTvPusherName.setText(TCUtils.getLimitString(mPusherNickname, 10));
                // Loading the avatar only on the first load keeps the 5-second refresh from
                // reloading the image each time.
                if (type == 1) {
                    TCUtils.showPicWithUrl(mContext, mIvAvatar, mPusherAvatar, R.drawable.defaul_head_img);//设置头像
                }

                mMemberCount.setText(liveDetailBean.getViewCount() + "观看");
                // A new listener is set on each refresh; it reads liveDetailBean at click time, so
                // it acts on the newest details. Notice category 1 opens the goods page when an id
                // is present. Category 2 routes by category sn: "0" opens one home page, "1"
                // another, and anything else a third. Any other category opens the crowdfunding
                // page, but only when a category sn is present.
                mTvAnnouncement.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (liveDetailBean.getNoticeCategory() == 1) {
                            if (!TextUtils.isEmpty(liveDetailBean.getNoticeCategoryId())) {
                                Intent intent = new Intent(LiveActivity.this, GoodsDetailActivity.class);
                                intent.putExtra("goodsId", liveDetailBean.getNoticeCategoryId());
                                startActivity(intent);
                            }
                        } else if (liveDetailBean.getNoticeCategory() == 2) {
                            //路由跳转
                            if (TextUtils.isEmpty(liveDetailBean.getCategorySn())) {
                                return;
                            }
                            if (liveDetailBean.getCategorySn().equals("0")) {
                                PageRouter.openPageByUrl(LiveActivity.this, "FLUTTER://PDHomePage");
                            } else if (liveDetailBean.getCategorySn().equals("1")) {
                                PageRouter.openPageByUrl(LiveActivity.this, "FLUTTER://KJHomePage");
                            } else {
                                PageRouter.openPageByUrl(LiveActivity.this, "FLUTTER://ZCHomePage");
                            }
                        } else {
                            if (TextUtils.isEmpty(liveDetailBean.getCategorySn())) {
                                return;
                            }
                            Intent intent = new Intent(LiveActivity.this, CrowdFundinDetailActivity.class);
                            intent.putExtra("goodsId", liveDetailBean.getNoticeCategoryId());
                            startActivity(intent);
                        }
                    }
                });
                // Stops the previous announcement countdown before the new details can start
                // another one.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    cancelAllTimers();
                }

                //判断公告时间
                if (!TextUtils.isEmpty(liveDetailBean.getNotice())) {
                    mTvAnnouncement.setText(liveDetailBean.getNotice());
                    // The expiry is in epoch seconds, so the current time is divided by 1000. For
                    // example, an expiry 90 s ahead gives second = 90 and a 90000 ms countdown
                    // that ticks every second.
                    long second = liveDetailBean.getNoticeExpireTime() - System.currentTimeMillis() / 1000;
                    if (second > 0) {
                        mTvAnnouncement.setVisibility(View.VISIBLE);
                        countDownTimer = countDownCounters.get(R.id.group_end_time1);
                        // second is positive here, so the countdown lasts at least one second and
                        // keeps the announcement visible until it runs out.
                        countDownTimer = new CountDownTimer(second * 1000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mTvAnnouncement.setVisibility(View.VISIBLE);
                                // A tick with under one second left, or else onFinish, hides the
                                // announcement.
                                if (millisUntilFinished < 1000) {
                                    mTvAnnouncement.setVisibility(View.GONE);
                                }
                            }

                            @Override
                            public void onFinish() {
                                mTvAnnouncement.setVisibility(View.GONE);
                            }
                        }.start();
                        // Stored so that the next refresh and onDestroy can cancel this countdown
                        // through cancelAllTimers.
                        countDownCounters.put(R.id.tv_announcement, countDownTimer);
                    } else {
                        mTvAnnouncement.setVisibility(View.GONE);
                    }
                } else {
                    mTvAnnouncement.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(String error) {
            }
        }));

    }

    /**
     * Order matters here: spUtil, interactor and mLiveRoom must exist before initView and
     * getLiveDetail, because the detail callback can call startPlay, which uses mLiveRoom and the
     * views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        spUtil = new SpUtil(this);
        interactor = new LiveInteractor();
        mContext = this;
        screenHeight = AppUtils.getHeight(mContext);
        mPlaying = false;
        // The nickname and avatar from these extras become the viewer's self profile in startPlay.
        // They are also passed on to the floating window in showLiveWindow.
        mGroupId = getIntent().getStringExtra("group_id");
        mNickname = getIntent().getStringExtra("user_nick");
        mUserId = getIntent().getStringExtra("user_id");
        mAvatar = getIntent().getStringExtra("user_headpic");

        mArrayListChatEntity = new ArrayList<>();

        mVideoViewMgr = new TCVideoViewMgr(this, null);
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);

        initView();
        getLiveDetail(1);

        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // The first refresh runs 1 s after start and then every 5 s. The TimerTask runs on the
        // timer's own thread, so it only posts a message and leaves the UI work to handler.
        timer = new Timer();
        //每隔5s发送一条消息，刷新直播详情
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                //发送消息
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        }, 1000, 5000);


    }

    /**
     * Finds the views, wires the swipe gesture, the chat list, the input dialog and the danmaku
     * view. It does not load any data; getLiveDetail fills the views afterwards.
     */
    @Override
    public void initView() {
        relativeLayout = findViewById(R.id.audience_play_root);
        // The listener reads mTCSwipeAnimationController when a touch arrives, and by then
        // initView has already assigned it further down.
        relativeLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 在下边这个函数中进行当前层View滑动相关的处理
                return mTCSwipeAnimationController.processEvent(event);
            }
        });
        btnShare = findViewById(R.id.btn_share);
        tvLiveLike = findViewById(R.id.tv_live_like);
        tv_no_play = findViewById(R.id.tv_no_play);
        btn_shop = findViewById(R.id.btn_shop);
        btnFlv = findViewById(R.id.btn_flv);
        mControlLayer = findViewById(R.id.anchor_rl_controllLayer);
        btn_server = findViewById(R.id.btn_server);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(mControlLayer);
        mTXCloudVideoView = findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);
        mListViewMsg = findViewById(R.id.im_msg_listview);
        mListViewMsg.setVisibility(View.VISIBLE);
        mHeartLayout = findViewById(R.id.heart_layout);
        mTvPusherName = findViewById(R.id.anchor_tv_name);
        tvAnchorfollow = findViewById(R.id.anchor_tv_follow);
        mTvAnnouncement = findViewById(R.id.tv_announcement);
        // A TextView with marquee ellipsizing only scrolls while it is selected.
        mTvAnnouncement.setSelected(true);
        // The announcement starts hidden; only a detail result with an unexpired notice shows it.
        mTvAnnouncement.setVisibility(View.GONE);

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setOnTextSendListener(this);
        mIvAvatar = findViewById(R.id.anchor_iv_head_icon);
        btnTousu = findViewById(R.id.btn_tousu);
        mMemberCount = findViewById(R.id.anchor_tv_member_counts);

        btnTousu.setOnClickListener(this);

        // The adapter wraps mArrayListChatEntity itself, so notifyMsg only has to change the list
        // and call notifyDataSetChanged.
        mChatMsgListAdapter = new ChatMsgListAdapter(this, mListViewMsg, mArrayListChatEntity);
        mListViewMsg.setAdapter(mChatMsgListAdapter);

        mDanmuView = (IDanmakuView) findViewById(R.id.anchor_danmaku_view);
        mDanmuView.setVisibility(View.VISIBLE);
        mDanmuMgr = new TCDanmuMgr(this);
        // The manager draws into this view; onResume, onPause and onDestroy drive its lifecycle.
        mDanmuMgr.setDanmakuView(mDanmuView);

        //初始化背景图片
        mBgImageView = findViewById(R.id.audience_background);
        mBgImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


    }

    //关闭视频业务
    private void closeVideo() {
        interactor.outLive(mGroupId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(Object result) {
                Intent intent = new Intent();
                // The viewer's own join is taken out of the tally and the result floored at zero:
                // a tally of 0 becomes -1, which is reported as 0.
                long memberCount = mCurrentAudienceCount - 1;
                if (memberCount < 0) memberCount = 0;
                intent.putExtra("member_count", memberCount);
                intent.putExtra("heart_count", mHeartCount);
                intent.putExtra("pusher_id", mPusherId);
                setResult(RESULT_CANCELED, intent);
                stopPlay();
                showLoading();
                // A viewer with no stored token and not logged in takes the guest path, which gets
                // a signature from the device id and logs into the room service. Everyone else
                // asks for a signature for the room.
                if (TextUtils.isEmpty(spUtil.getStringValue("Token")) && !AppContext.isLogin) {
                    getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                } else {
                    getUsersig(mGroupId);
                }
            }

            @Override
            public void onError(String error) {
            }
        });
    }

    /*
     * 获取签名
     */
    public void getUsersig(String groupId) {
        interactor.getUsersig(mGroupId, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(String result) {
                hideLoading();
                showLiveWindow();
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showMsg(error);
            }
        });
    }

    //游客身份获取usersig
    private void getTempUsersig(String deviceId) {
        interactor.getTempUsersig(deviceId, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(String userSig) {
                loginMLVB(userSig,
                        new LoginCallback() {
                            @Override
                            public void onError(int errorCode, String errorInfo) {
                                hideLoading();
                                Log.e("PushLiveActivity:", "onError: errorCode = " + errorCode + " info = " + errorInfo);
                            }

                            @Override
                            public void onSuccess() {
                                hideLoading();
                                showLiveWindow();
                            }
                        }
                );
            }

            @Override
            public void onError(String error) {
                hideLoading();
                showMsg(error);
            }
        });
    }

    //初始化数据
    private void loginMLVB(String userSig, LoginCallback loginCallback) {
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.sdkAppID = SDK_APP_ID;
        if (TextUtils.isEmpty(spUtil.getStringValue("user_id"))) {
            userID = DeviceIdUtil.getDeviceId(mContext);
        } else {
            userID = spUtil.getStringValue("user_id");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("nickname"))) {
            userName = "游客";
        } else {
            userName = spUtil.getStringValue("nickname");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("avatar"))) {
            userAvatar = "url";
        } else {
            userAvatar = spUtil.getStringValue("avatar");
        }
        loginInfo.userID = userID;
        loginInfo.userSig = userSig;
        loginInfo.userAvatar = userAvatar;
        loginInfo.userName = userName;
        MLVBLiveRoom.sharedInstance(this).login(loginInfo, loginCallback);
    }

    //关闭
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventBusEvent(CloseLiveEvent liveEvent) {
        closeVideo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_flv:
                // The right button id picks the stream. "smoot" swaps ".flv" for "_L500.flv", "HD"
                // swaps it for "_M1000.flv", and "Ultra_clear" keeps playUrls unchanged. For
                // example, "…/room.flv" becomes "…/room_L500.flv". String.replace changes every
                // ".flv" in the address.
                new ChangeFlvDiaog.noIconBuilder(this)
                        .setTitle("观看清晰度")
                        .setLeftButtonClickListener((dialog) -> {
                            dialog.dismiss();
                        })
                        .setRightButtonClickListener((dialog, id) -> {
                            switchStreamUrl = playUrls;//赋给播放地址
                            Log.e("原播放地址：", switchStreamUrl);
                            if (id.equals("smoot")) {
                                btnFlv.setText("流畅");
                                switchStreamUrl = playUrls.replace(".flv", "_L500.flv");
                            }
                            if (id.equals("Ultra_clear")) {
                                btnFlv.setText("超清");
                            }
                            if (id.equals("HD")) {
                                btnFlv.setText("高清");
                                switchStreamUrl = playUrls.replace(".flv", "_M1000.flv");
                            }
                            Log.e("播放地址：", switchStreamUrl);
                            showLoading();
                            mLiveRoom.switchStream(switchStreamUrl);
                            dialog.dismiss();
                            // The loading indicator is hidden after a fixed 3 s, whether or not
                            // the switch has finished.
                            handler.postDelayed(this::hideLoading, 3 * 1000L);
                        })
                        .create();
                break;
            case R.id.btn_shop:
                // Fetches the goods list again on every tap and shows it in a dialog sized from
                // the screen height.
                interactor.seeLiveGoods(mGroupId, new RequestCallBack<LiveGoodsBean>() {
                    @Override
                    public void beforeRequest() {

                    }

                    @Override
                    public void onSuccess(LiveGoodsBean result) {
                        //商品列表弹出
                        ShopLiveDialog.newInstance(result.getRecords(), screenHeight, mGroupId)
                                .show(getSupportFragmentManager(), "dialog");
                    }

                    @Override
                    public void onError(String error) {

                    }
                });
                break;
            //关闭
            case R.id.btn_back:
                closeVideo();
                break;
            case R.id.btn_share: //分享
                // The room id comes with the details, so there is nothing to share until they load.
                if (liveDetailBean == null) {
                    break;
                }
                SharePopupWindow window = new SharePopupWindow(this, btnShare);
                // The share link carries the detail record's id as roomId.
                String url = "https://m.shop.example/user/live?roomId=" + liveDetailBean.getId();
                // Shares liveName as the title and userName as the text. userName is either the
                // anchor name from the details or, after loginMLVB, the viewer name.
                window.setShareParam(liveName, userName, "", "", url);
                window.setListener(new SharePopupWindow.OnShareClickListener() {
                    @Override
                    public void onShare() {
                    }
                });
                window.showAtLocation();
                break;
            case R.id.btn_server:
                // Support chat is only for logged-in users; guests are sent to the login page.
                if (!AppContext.isLogin) {//未登录
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                } else {
                    // Passes the stored avatar, nickname and segment to the chat SDK before its
                    // fragment is shown.
                    CrispFragment crispFragment = new CrispFragment();
                    //设置用户信息
                    Crisp.User.setAvatar(spUtil.getStringValue("avatar"));
                    Crisp.User.setNickname(spUtil.getStringValue("nickname"));
                    Crisp.Session.setSegments(spUtil.getStringValue("kefuSegment"));
                    Crisp.Session.pushEvent("test2", new JSONObject());
                    crispFragment.show(getSupportFragmentManager(), "chat");
                }
                break;
            case R.id.tv_live_like://关注
                if (AppContext.isLogin) {
                    // The request is chosen from the local follow state. The button text and the
                    // count change only after the server answers with success.
                    if (subscribed) {
                        Map<String, Object> map = new HashMap<>();
                        map.put("id", mGroupId);
                        interactor.liveNotSubscribe(mGroupId, new RequestCallBack() {
                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onSuccess(Object result) {
                                tvLiveLike.setText("关注");
                                LikeCount--;
                                tvAnchorfollow.setText(LikeCount + "关注");
                                subscribed = false;
                            }

                            // A failed unfollow shows the server message; a failed follow below
                            // fails silently.
                            @Override
                            public void onError(String error) {
                                showMsg(error);
                            }
                        });
                    } else {
                        interactor.liveSubscribe(mGroupId, new RequestCallBack() {
                            @Override
                            public void beforeRequest() {

                            }

                            @Override
                            public void onSuccess(Object result) {
                                tvLiveLike.setText("已关注");
                                subscribed = true;
                                LikeCount++;
                                tvAnchorfollow.setText(LikeCount + "关注");
                            }

                            @Override
                            public void onError(String error) {

                            }
                        });
                    }
                } else {
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                }
                break;
            case R.id.btn_tousu://投诉建议
                AppUtils.openUrl(this, "意见反馈", "https://m.shop.example/feedback", "ads_app__banner");
                break;
            case R.id.btn_like://点赞
                // The heart animation plays on every tap, but only taps that the frequency control
                // lets through are counted and sent to the room.
                if (mHeartLayout != null) {
                    mHeartLayout.addFavor();
                }
                if (mLikeFrequeControl == null) {
                    mLikeFrequeControl = new TCFrequeControl();
                    mLikeFrequeControl.init(2, 1);
                }

                //限制点赞消息的发送频率
                if (mLikeFrequeControl.canTrigger()) {
                    mHeartCount++;
                    // Command 4 is the like message; onRecvRoomCustomMsg maps it to
                    // handlePraiseMsg.
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
                }
                break;
            case R.id.btn_message_input: //弹出输入框
                // Sending chat requires login; guests are sent to the login page instead of the
                // input dialog.
                if (!AppContext.isLogin) {
                    PageRouter.openPageByUrl(this, "FLUTTER://UserLogin");
                } else {
                    showInputMsgDialog();
                }
                break;
            default:
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Danmaku drawing pauses and resumes with the activity; the null check covers calls after
        // onDestroy has released the manager.
        if (mDanmuMgr != null) {
            mDanmuMgr.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmuMgr != null) {
            mDanmuMgr.pause();
        }
    }

    /**
     * Tears down in this order: danmaku, room exit (only if playing), refresh timer, pending
     * refresh messages, room listener, anchor video views, notice toast and announcement
     * countdowns. Clearing the handler after cancelling the timer drops any refresh already
     * queued.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }

        stopPlay();
        timer.cancel();
        handler.removeCallbacksAndMessages(null);
        mLiveRoom.setListener(null);
        mVideoViewMgr.recycleVideoView();
        mVideoViewMgr = null;
        hideNoticeToast();
        long watchDuration = (System.currentTimeMillis() - mStartPlayPts) / 1000;
        cancelAllTimers();
    }

    /**
     * Cancels every stored countdown by walking the keys by index. The entries stay in the array,
     * and calling cancel again on an already cancelled countdown only stops it once more.
     */
    public void cancelAllTimers() {
        if (countDownCounters == null) {
            return;
        }
        int count = countDownCounters.size();
        for (int i = 0; i < count; i++) {
            CountDownTimer countDownTimer = countDownCounters.get(countDownCounters.keyAt(i));
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
    }

    /**
     * Stretches the input dialog to the full display width and asks for the soft keyboard to be
     * shown with it.
     */
    private void showInputMsgDialog() {

        WindowManager windowManager = getWindowManager();
        Display display = windowManager.getDefaultDisplay();
        WindowManager.LayoutParams lp = mInputTextMsgDialog.getWindow().getAttributes();
        lp.width = display.getWidth(); //设置宽度
        mInputTextMsgDialog.getWindow().setAttributes(lp);
        mInputTextMsgDialog.setCancelable(true);
        mInputTextMsgDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        mInputTextMsgDialog.show();
    }

    private void showNoticeToast(String text) {
        if (mNoticeToast == null) {
            mNoticeToast = Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG);
        }
        if (mNoticeTimer == null) {
            mNoticeTimer = new Timer();
        }

        mNoticeToast.setText(text);
        mNoticeTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mNoticeToast.show();
            }
        }, 0, 3000);
    }

    /**
     * Cancels the shared toast and its repeat timer and clears both fields, so a later use creates
     * them again.
     */
    private void hideNoticeToast() {
        if (mNoticeToast != null) {
            mNoticeToast.cancel();
            mNoticeToast = null;
        }

        if (mNoticeTimer != null) {
            mNoticeTimer.cancel();
            mNoticeTimer = null;
        }
    }

    /**
     * Sets the self profile and the listener before entering, so every room callback from the
     * entry reaches this activity. mPlaying is set right after the request rather than in
     * onSuccess, so a refresh that arrives while the entry is pending does not enter again.
     */
    private void startPlay(String playUrl) {
        Log.e("值班牌", "sssssss");
        if (mPlaying) return;

        mLiveRoom.setSelfProfile(mNickname, mAvatar);
        mLiveRoom.setListener(this);

        mLiveRoom.enterRoom(mGroupId, playUrl, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit("加入房间失败，Error:" + errCode);
            }

            @Override
            public void onSuccess() {
                // Once inside, the placeholder background is hidden and command 2 (join) is sent
                // so that other clients count this viewer.
                mBgImageView.setVisibility(View.GONE);
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }
        });
        mPlaying = true;
    }

    /**
     * Stops playback, sets result code 100 with the message, and shows the error dialog unless it
     * is already added or the activity is finishing. commitAllowingStateLoss lets the dialog be
     * added even after the activity's state has been saved.
     */
    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
        Intent intent = new Intent();
        intent.putExtra("activity_result", errorMsg);
        setResult(100, intent);
        if (mErrDlgFragment.isAdded() || isFinishing()) {
            return;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("errorMsg", errorMsg);
            mErrDlgFragment.setArguments(bundle);
            mErrDlgFragment.setCancelable(false);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.add(mErrDlgFragment, "loading");
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Sends command 3 (quit) so other clients lower their count, then exits with the stored token.
     * Only a successful exit stops the refresh, clears the listener, resets mPlaying and finishes
     * the activity; a failed exit is only logged.
     */
    private void stopPlay() {
        if (mPlaying) {
            if (mLiveRoom != null) {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
                mLiveRoom.exitRoom(mGroupId, spUtil.getStringValue("Token"), new IMLVBLiveRoomListener.ExitRoomCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        TXLog.w(TAG, "exit room error : " + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        TXLog.d(TAG, "exit room success ");
                        timer.cancel();//定时器取消
                        handler.removeCallbacksAndMessages(null);
                        mPlaying = false;
                        mLiveRoom.setListener(null);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onKickoutJoinAnchor() {
        Toast.makeText(getApplicationContext(), "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    /**
     * Plain room text goes straight into the chat list under the sender's nickname.
     */
    @Override
    public void onRecvRoomTextMsg(String roomId, String userId, String userName, String userAvatar, String msg) {
        SimpleUserInfo userInfo = new SimpleUserInfo(userId, userName, userAvatar);
        handleTextMsg(userInfo, msg);
    }

    /**
     * The command ids match what this class sends: 2 when entering, 3 in stopPlay, 4 for a like
     * and 5 for danmaku. Integer.valueOf throws NumberFormatException for a non-numeric cmdId, and
     * unknown numbers are ignored.
     */
    @Override
    public void onRecvRoomCustomMsg(String roomId, String userId, String userName, String userAvatar, String cmdId, String msg) {
        // 直播消息回调：1 文本，2 观众进入，3 观众退出，4 点赞，5 弹幕
        SimpleUserInfo userInfo = new SimpleUserInfo(userId, userName, userAvatar);
        switch (Integer.valueOf(cmdId)) {
            case 2:
                handleAudienceJoinMsg(userInfo);
                break;
            case 3:
                handleAudienceQuitMsg(userInfo);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 5:
                handleDanmuMsg(userInfo, msg);
                break;
            case 1:
                handleTextMsg(userInfo, msg);
                break;
            default:
                break;
        }
    }

    //顶部列表点赞显示
    public void handlePraiseMsg(SimpleUserInfo userInfo) {
        ChatEntity entity = new ChatEntity();
        if (mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
    }

    //顶部列表加入直播间显示
    public void handleAudienceJoinMsg(SimpleUserInfo userInfo) {
        mCurrentAudienceCount++;
        mMemberCount.setText(liveDetailBean.getViewCount() + mCurrentAudienceCount + "观看");

        ChatEntity entity = new ChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "加入直播");
        } else {
            entity.setContent(userInfo.nickname + "加入直播");
        }
        entity.setType(1);

        notifyMsg(entity);
    }

    //顶部列表退出直播间显示
    public void handleAudienceQuitMsg(SimpleUserInfo userInfo) {
        if (mCurrentAudienceCount > 0) {
            mCurrentAudienceCount--;
        } else {
            Log.d(TAG, "接受多次退出请求，目前人数为负数");
        }
        mMemberCount.setText(liveDetailBean.getViewCount() + mCurrentAudienceCount + "观看");

        ChatEntity entity = new ChatEntity();
        entity.setSenderName("通知");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "退出直播");
        } else {
            entity.setContent(userInfo.nickname + "退出直播");
        }
        entity.setType(2);

        notifyMsg(entity);
    }

    //弹幕显示
    public void handleDanmuMsg(SimpleUserInfo userInfo, String msg) {
        handleTextMsg(userInfo, msg);
        if (mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickname, msg);
        }
    }

    /**
     * Ignores anchors without a user id and anchors for which no free video view is available.
     * Otherwise it records the anchor once and starts its remote stream. A failed stream goes
     * through the same cleanup as an anchor leaving.
     */
    @Override
    public void onAnchorEnter(AnchorInfo anchor) {
        if (anchor == null || anchor.userID == null) {
            return;
        }
        final TCVideoView videoView = mVideoViewMgr.applyVideoView(anchor.userID);
        if (videoView == null) {
            return;
        }

        if (mPusherList != null) {
            //判断该主播是否已在列表中
            boolean existed = false;
            for (AnchorInfo pusher : mPusherList) {
                if (anchor.userID.equalsIgnoreCase(pusher.userID)) {
                    existed = true;
                    break;
                }
            }
            if (!existed) {
                mPusherList.add(anchor);
            }
        }

        videoView.startLoading();
        final AnchorInfo pusherInfo = anchor;
        mLiveRoom.startRemoteView(anchor, videoView.videoView, new PlayCallback() {
            @Override
            public void onBegin() {
                videoView.stopLoading(false);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {
            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo anchor) {
        onDoAnchorExit(anchor);
    }

    /**
     * Room closure ends playback and shows the error dialog with the ended message.
     */
    @Override
    public void onRoomDestroy(String roomID) {
        showErrorAndQuit("直播已结束");
    }

    @Override
    public void onError(int errCode, String errMsg, Bundle extraInfo) {
        // A kick-out is handled by TCUtils.showKickOut; every other room error ends playback with
        // the closed-room message.
        if (errCode == MLVBLiveRoom.ERR_KICKED_OUT) {
            TCUtils.showKickOut(this);
        } else {
            showErrorAndQuit("主播关闭了直播间");
        }
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onAudienceEnter(AudienceInfo audience) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audience) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100) {
            for (int ret : grantResults) {
                if (ret != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
            }

        }
    }

    /**
     * Empty text is dropped. Text over 160 UTF-8 bytes is rejected: 53 Chinese characters take 159
     * bytes and pass, while 54 take 162 and are refused. The message is shown locally as "我:"
     * before it is sent, so it appears even if sending fails. With danmaku on it goes out as
     * command 5 and is drawn on the local overlay; otherwise it is sent as plain room text.
     */
    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        if (msg.length() == 0) {  //阻止发送空消息
            return;
        }
        //字节长度>160 非法聊天内容
        try {
            if (msg.getBytes("utf8").length > 160) {
                Toast.makeText(this, "请输入内容", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        ChatEntity entity = new ChatEntity();
        entity.setSenderName("我:");
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);

        if (tanmuOpen) {
            if (mDanmuMgr != null) {
                mDanmuMgr.addDanmu(mAvatar, mNickname, msg);
            }
            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomDanmuMsg success");
                }
            });
        } else {
            mLiveRoom.sendRoomTextMsg(msg, new IMLVBLiveRoomListener.SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.d(TAG, "sendRoomTextMsg error:");
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success:");
                }
            });
        }
    }

    /**
     * Adds a type-0 chat row under the sender's nickname; used for plain text, command 1 and the
     * chat copy of danmaku.
     */
    public void handleTextMsg(SimpleUserInfo userInfo, String msg) {
        ChatEntity entity = new ChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(msg);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * Trimming runs before the add. Once the list holds 1001 entries, the oldest are removed until
     * 900 remain, and the new entry makes it 901. The list therefore never reaches 1002 entries.
     */
    private void notifyMsg(final ChatEntity entity) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);  //超过1000条就删除前面的一部分
                    }
                }
                mArrayListChatEntity.add(entity);
                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Removes the first entry with the same user id (ignoring case), then stops that anchor's
     * remote stream and returns its video view to mVideoViewMgr.
     */
    private void onDoAnchorExit(AnchorInfo anchor) {
        if (mPusherList != null) {
            //从列表中移除该主播
            Iterator<AnchorInfo> itera = mPusherList.iterator();
            while (itera.hasNext()) {
                AnchorInfo pusher = itera.next();
                if (anchor.userID.equalsIgnoreCase(pusher.userID)) {
                    itera.remove();
                    break;
                }
            }
        }
        mLiveRoom.stopRemoteView(anchor);
        mVideoViewMgr.recycleVideoView(anchor.userID);
    }

    /**
     * On Android M and later, a missing overlay permission only shows a toast and opens the
     * overlay settings, and the activity stays open. When MEIZU.isMeizuFlymeOS() is true, the
     * settings intent carries no package URI. With the permission granted, LiveUtils.initLive
     * starts the floating player with the room and viewer data, and the activity finishes. Before
     * M, MIUI.rom() devices go through PermissionUtils and MIUI.req; other devices start the
     * floating player directly.
     */
    private void showLiveWindow() {
        LiveUtils liveUtils = new LiveUtils();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(mContext)) {
                Toast.makeText(getApplicationContext(), "请开启悬浮窗权限", Toast.LENGTH_LONG).show();
                if (MEIZU.isMeizuFlymeOS()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                    startActivityForResult(intent, 0);
                } else {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                            Uri.parse("package:" + getPackageName()));
                    startActivityForResult(intent, 0);
                }
            } else {
                liveUtils.initLive(this, mGroupId, mNickname, mUserId, mAvatar);
                finish();
            }
        } else {
            if (MIUI.rom()) {
                if (PermissionUtils.hasPermission(UiUtils.getContext())) {
                    //启动悬浮球服务
                    liveUtils.initLive(this, mGroupId, mNickname, mUserId, mAvatar);
                    finish();
                } else {
                    MIUI.req(UiUtils.getContext());
                }
            } else {
                //启动悬浮球服务
                liveUtils.initLive(this, mGroupId, mNickname, mUserId, mAvatar);
                finish();
            }
        }
    }
}
