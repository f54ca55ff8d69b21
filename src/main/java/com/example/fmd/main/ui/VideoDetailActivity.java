/*
 * Shows one short video and its comment thread. Creation reads the videoId and tab index from the
 * intent, starts the first comment page, and requests the video detail; the detail callback sizes
 * and configures the GSY player and fills the title, count, intro and like views. Comments are
 * paged into a BaseQuickAdapter over videoCommentsModelList; send on the keyboard posts a comment,
 * using the static parentId when replying. Like toggles go through one CommonInteractor and change
 * local flags and counts only on success. Lifecycle hooks pause, resume and release whichever
 * player is showing, while orientationUtils and isPlay/isPause govern rotation.
 */
package com.example.fmd.main.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.fmd.AppContext;
import com.example.fmd.PageRouter;
import com.example.fmd.R;
import com.example.fmd.base.BaseActivity2;
import com.example.fmd.bean.ListResultBean;
import com.example.fmd.contract.base.IPresenter;
import com.example.fmd.event.RefreshVideoEvent;
import com.example.fmd.live.widget.TCInputTextMsgDialog;
import com.example.fmd.main.adapter.StarFollowDetailAdapter;
import com.example.fmd.main.adapter.TCVodPlayerListAdapter;
import com.example.fmd.main.model.VideoCommentsModel;
import com.example.fmd.main.model.VideoDetailBean;
import com.example.fmd.main.model.VideoModel;
import com.example.fmd.main.server.GetVideoInfoListListener;
import com.example.fmd.net.CommonInteractor;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.AppUtils;
import com.example.fmd.util.SharePreferenceUtils;
import com.example.fmd.widget.SharePopupWindow;
import com.google.gson.Gson;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYVideoProgressListener;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tencent.liteav.basic.log.TXCLog;
import com.tencent.liteav.demo.play.SuperPlayerGlobalConfig;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.tencent.rtmp.TXLiveBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager;

/**
 * The activity is its own handler for the vod list loader, SuperPlayerView, list item clicks,
 * swipe refresh, the text-send dialog and plain view clicks.
 */
public class VideoDetailActivity extends BaseActivity2 implements View.OnClickListener, SuperVodListLoader.OnVodInfoLoadListener,
        SuperPlayerView.OnSuperPlayerViewCallback, TCVodPlayerListAdapter.OnItemClickLitener,
        SwipeRefreshLayout.OnRefreshListener, TCInputTextMsgDialog.OnTextSendListener {
    /**
     * Used only by the log line in onFail.
     */
    private static final String TAG = "SuperPlayerActivity";

    /**
     * Thumbnail view made in initView; getDetail loads the cover into it with Glide and hands it
     * to the player builder as the thumbnail.
     */
    ImageView imageView;

    /**
     * Its title and back button are hidden in resolveNormalVideoUI, and getDetail replaces its
     * layout params so the video keeps its aspect ratio.
     */
    @BindView(R.id.detail_player)
    LandLayoutVideo detailPlayer;

    @BindView(R.id.main_content)
    RelativeLayout mainContent;

    @BindView(R.id.text_live_desc)
    TextView textLiveDesc;

    @BindView(R.id.tv_view_conunt)
    TextView tvViewConunt;

    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @BindView(R.id.text_recomment)
    TextView textRecomment;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.no_date)
    TextView noDate;

    @BindView(R.id.ben_share)
    RelativeLayout benShare;

    /**
     * Comment input. Its hint shows who is being replied to, and the keyboard's send action routes
     * through sendmessage.
     */
    @BindView(R.id.btn_message_input)
    EditText btnMessageInput;

    @BindView(R.id.layout_player)
    RelativeLayout layoutPlayer;

    @BindView(R.id.layout_title)
    RelativeLayout layoutTitle;

    @BindView(R.id.small_iv_pointer)
    ImageView smallIvPointer;

    @BindView(R.id.small_rl_mask_one)
    RelativeLayout smallRlMaskOne;

    @BindView(R.id.small_rl_mask_two)
    RelativeLayout smallRlMaskTwo;

    @BindView(R.id.small_rl_progress_mask)
    RelativeLayout smallRlProgressMask;

    @BindView(R.id.small_tv_1)
    TextView smallTv1;

    @BindView(R.id.small_tv_2)
    TextView smallTv2;

    @BindView(R.id.small_tv_3)
    TextView smallTv3;

    @BindView(R.id.small_tv_btn1)
    TextView smallTvBtn1;

    @BindView(R.id.small_tv_btn2)
    TextView smallTvBtn2;

    @BindView(R.id.super_view_title_mask)
    View superViewTitleMask;

    @BindView(R.id.swipe_refresh_layout_list)
    SwipeRefreshLayout swipeRefreshLayoutList;

    /**
     * Built over videoCommentsModelList; the activity changes that list in place and then calls
     * notifyDataSetChanged, so adapter and activity must share the same list object.
     */
    private StarFollowDetailAdapter mStarFollowDetailAdapter;

    private RelativeLayout mLayoutTitle;
    private ImageView mIvBack;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mVodPlayerListView;

    /**
     * Set in initMaskLayout. The second guide button hides it, so initMaskLayout has to run before
     * that button can be clicked.
     */
    private View mTitleMask;

    // First-use guide overlays
    private RelativeLayout mRlMaskOne;
    private RelativeLayout mRlMaskTwo;
    private TextView mTvBtnOne;
    private TextView mTvBtnTwo;

    /**
     * Reset in initData; mVideoCount goes up once per playNewVideo call to number its titles.
     */
    private boolean mVideoHasPlay;
    private int mVideoCount;


    @BindView(R.id.like_count)
    TextView likeCount;

    @BindView(R.id.is_like)
    ImageView isLike;

    private List<ListTabItem> mListTabs;

    /**
     * Tab index from the intent extra "mTabPos", default 0; sent back in RefreshVideoEvent when
     * leaving by the back icon or back key.
     */
    private int mTabPos;

    /**
     * One preferences file holds both guide flags; initNewGuideLayout reads and writes them, and
     * initMaskLayout only reads them.
     */
    private static final String SHARE_PREFERENCE_NAME = "tx_super_player_guide_setting";

    private static final String KEY_GUIDE_ONE = "is_guide_one_finish";
    private static final String KEY_GUIDE_TWO = "is_guide_two_finish";

    private Context mContext;

    /**
     * Created in initData, where the loader also gets this activity as the listener for onSuccess
     * and onFail.
     */
    private ArrayList<VideoModel> mLiveList;
    private ArrayList<VideoModel> mVodList;
    private SuperVodListLoader mSuperVodListLoader;

    /**
     * Set true only in onPrepared. It gates the player release in onDestroy and rotation handling
     * in onConfigurationChanged.
     */
    private boolean isPlay;
    /**
     * Seeded from the detail's like count, then moved by one on each successful like toggle; it is
     * not re-read from the server.
     */
    private int likeNum;

    /**
     * Read from the intent in initView and used by the detail, comment, comment-post and like
     * requests and by the share link.
     */
    private String mVideoId;
    private OrientationUtils orientationUtils;

    /**
     * Defaults that playNewVideo puts into the models it builds.
     */
    private final String DEFAULT_IMAGHOLDER = "http://xiaozhibo-10055601.file.myqcloud.com/coverImg.jpg";
    private int DEFAULT_APPID = 1252463788;
    private String DEFAULT_FILEID = "4564972819220421305";
    /**
     * One interactor serves every network call on this screen; each callback writes straight into
     * views and fields of this activity.
     */
    private CommonInteractor interactor = new CommonInteractor();

    @BindView(R.id.et_url)
    TextView etUrl;

    private static final int LIST_TYPE_LIVE = 0;
    private static final int LIST_TYPE_VOD = 1;

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        checkPermission();
        initView();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * Runtime permissions exist only from API 23, so older devices skip this. Camera and external
     * write are checked one by one and the missing ones go into a single request; for example, if
     * only camera is missing, the array holds just that entry. Request code 100 tags the result.
     */
    private void checkPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> lackedPermission = new ArrayList<String>();
            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.CAMERA);
            }
            if (!(ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)) {
                lackedPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (lackedPermission.size() != 0) {
                String[] requestPermissions = new String[lackedPermission.size()];
                lackedPermission.toArray(requestPermissions);
                // The request is asynchronous, so initView runs before the user answers.
                ActivityCompat.requestPermissions(this, requestPermissions, 100);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supervod_player;
    }

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    public void initView() {
        imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // detailPlayer must already be bound here, because this touches its title and back button.
        resolveNormalVideoUI();
        // Rotation stays disabled until the video is prepared
        orientationUtils = new OrientationUtils(this, detailPlayer);
        orientationUtils.setEnable(false);
        mVideoId = getIntent().getStringExtra("videoId");
        mTabPos = getIntent().getIntExtra("mTabPos", 0);
        Log.e("视频d", mVideoId);

        mLayoutTitle = findViewById(R.id.layout_title);
        mIvBack = findViewById(R.id.iv_back);
        mIvBack.setOnClickListener(this);

        mVodPlayerListView = findViewById(R.id.recycler_view);
        mVodPlayerListView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list that shortvideoComments fills and clears.
        mStarFollowDetailAdapter = new StarFollowDetailAdapter(R.layout.item_star_follow_dynamic_detail_item, videoCommentsModelList, this);
        mVodPlayerListView.setAdapter(mStarFollowDetailAdapter);
        mStarFollowDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is increased before the request, because shortvideoComments reads the
                // field; after page 1 the first load-more asks for page 2.
                page++;
                shortvideoComments();
            }
        }, mVodPlayerListView);
        // Tapping a comment turns the next post into a reply: the hint names the author, the
        // keyboard opens, and parentId takes the comment's id. The touch-down that starts this tap
        // has already cleared parentId in isShouldHideInput, so the id set here is what the next
        // send uses.
        mStarFollowDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                btnMessageInput.setHint("评论 "+videoCommentsModelList.get(position).getUser().getNickname());
                showInput(btnMessageInput);
                parentId = videoCommentsModelList.get(position).getId();
            }
        });
        // The like child toggles that comment's like. Any other child opens the comment detail
        // page, passing the whole comment as Gson JSON under "bean".
        mStarFollowDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_like) {
                    Map<String, String> objectMap = new HashMap<>();
                    objectMap.put("commentId", videoCommentsModelList.get(position).getId());
                    // A liked comment goes through the put call and an unliked one through the
                    // other call. The local flag flips only in onSuccess, so a failed request
                    // leaves the icon as it was.
                    if (videoCommentsModelList.get(position).isLiked()) {
                        interactor.putShortvideoCommentsLike(objectMap, new RequestCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                videoCommentsModelList.get(position).setLiked(false);
                                mStarFollowDetailAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String msg) {

                            }

                            @Override
                            public void beforeRequest() {

                            }
                        });

                    } else {
                        interactor.shortvideoCommentsLike(objectMap, new RequestCallBack() {
                            @Override
                            public void onSuccess(Object data) {
                                videoCommentsModelList.get(position).setLiked(true);
                                mStarFollowDetailAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onError(String msg) {

                            }

                            @Override
                            public void beforeRequest() {

                            }
                        });
                    }
                    return;
                }
                Map<String, String> params = new HashMap<>();
                params.put("bean", new Gson().toJson(videoCommentsModelList.get(position)));
                PageRouter.openPageByUrl(mContext, "FLUTTER://VideoCommentDetailPage", params);

            }
        });

        mSwipeRefreshLayout = findViewById(R.id.swipe_refresh_layout_list);
        mSwipeRefreshLayout.setOnRefreshListener(this);

        // Every editor action goes to sendmessage, which acts only on send. Returning false leaves
        // the action unconsumed, so the IME's default handling still runs.
        btnMessageInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                sendmessage(actionId);
                return false;
            }

        });
        mListTabs = new ArrayList<>();
        // The first page loads at once, using the initial page value of 1.
        shortvideoComments();
    }

    /**
     * Static, so one value is shared by every instance of this activity. It holds the id of the
     * comment being replied to and goes out as "parentId" with new comments. Item clicks set it;
     * every touch-down and hideInputMethod reset it to an empty string; it starts as null.
     */
    public static String parentId;

    /**
     * Only IME_ACTION_SEND does anything; other action ids match no case. A logged-out user is
     * sent to the login route and nothing is posted. Otherwise the keyboard is hidden through the
     * focused view's window token and content, videoId and parentId are posted. On success the
     * field is cleared and a toast is shown.
     */
    public void sendmessage(int actionId) {

        switch (actionId) {
            case EditorInfo.IME_ACTION_SEND:
                if(!AppContext.isLogin){
                    PageRouter.openPageByUrl(VideoDetailActivity.this,"FLUTTER://UserLogin");
                    break;
                }
                ((InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this
                        .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                Map<String, String> objectMap = new HashMap<>();
                objectMap.put("content", btnMessageInput.getText().toString());
                objectMap.put("videoId", mVideoId);
                objectMap.put("parentId", parentId);
                interactor.addShortvideoComments(objectMap, new RequestCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        showMsg("评论成功");
                        btnMessageInput.setText("");
                    }

                    @Override
                    public void onError(String msg) {

                    }

                    @Override
                    public void beforeRequest() {

                    }
                });
                break;

        }
    }


    /**
     * Two-step first-use guide. With step one unfinished, mask one shows and mask two hides. With
     * step one done and step two not, mask one hides and mask two shows. With both done, mask one
     * hides and mask two keeps its layout visibility. Button one moves from step one to step two
     * and saves (true, false); button two hides both masks and the title mask and saves (true,
     * true).
     */
    private void initNewGuideLayout() {
        mRlMaskOne = findViewById(R.id.small_rl_mask_one);
        // Swallow touches so the overlay blocks the player underneath
        mRlMaskOne.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mRlMaskTwo = findViewById(R.id.small_rl_mask_two);
        mRlMaskTwo.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        mTvBtnOne = findViewById(R.id.small_tv_btn1);
        mTvBtnTwo = findViewById(R.id.small_tv_btn2);

        // Declared final so the two click listeners below can capture it.
        final SharedPreferences preferences = SharePreferenceUtils.newInstance(this, SHARE_PREFERENCE_NAME);
        boolean isGuideOneFinish = SharePreferenceUtils.getBoolean(preferences, KEY_GUIDE_ONE);
        boolean isGuideTwoFinish = SharePreferenceUtils.getBoolean(preferences, KEY_GUIDE_TWO);

        if (isGuideOneFinish) {
            mRlMaskOne.setVisibility(View.GONE);
            if (!isGuideTwoFinish) {
                mRlMaskTwo.setVisibility(View.VISIBLE);
            }
        } else {
            mRlMaskOne.setVisibility(View.VISIBLE);
            mRlMaskTwo.setVisibility(View.GONE);
        }

        mTvBtnOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlMaskOne.setVisibility(View.GONE);
                mRlMaskTwo.setVisibility(View.VISIBLE);

                SharePreferenceUtils.putBoolean(preferences, KEY_GUIDE_ONE, true);
                SharePreferenceUtils.putBoolean(preferences, KEY_GUIDE_TWO, false);
            }
        });

        mTvBtnTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlMaskOne.setVisibility(View.GONE);
                mRlMaskTwo.setVisibility(View.GONE);
                mTitleMask.setVisibility(View.GONE);

                SharePreferenceUtils.putBoolean(preferences, KEY_GUIDE_ONE, true);
                SharePreferenceUtils.putBoolean(preferences, KEY_GUIDE_TWO, true);
            }
        });
    }

    private void initMaskLayout() {
        // The empty listener makes the mask clickable, so taps on it are consumed and never reach
        // the views beneath. The mask stays visible until both guide flags are true.
        mTitleMask = findViewById(R.id.super_view_title_mask);
        mTitleMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        SharedPreferences preferences = SharePreferenceUtils.newInstance(this, SHARE_PREFERENCE_NAME);
        boolean isGuideOneFinish = SharePreferenceUtils.getBoolean(preferences, KEY_GUIDE_ONE);
        boolean isGuideTwoFinish = SharePreferenceUtils.getBoolean(preferences, KEY_GUIDE_TWO);

        if (isGuideOneFinish && isGuideTwoFinish) {
            mTitleMask.setVisibility(View.GONE);
        } else {
            mTitleMask.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        super.initData();
        mLiveList = new ArrayList<VideoModel>();
        mVodList = new ArrayList<VideoModel>();
        mSuperVodListLoader = new SuperVodListLoader();
        mSuperVodListLoader.setOnVodInfoLoadListener(this);
        initSuperVodGlobalSetting();

        mVideoHasPlay = false;
        mVideoCount = 0;
        TXLiveBase.setAppID("1253131631");

        showLoading();
        getDetail();
    }

    /**
     * Null until getDetail succeeds; the share click reads its title and introduce, so sharing
     * needs the detail loaded first.
     */
    private VideoDetailBean videoDetailBean;
    private GetVideoInfoListListener mGetVideoInfoListListener;

    private void getDetail() {
        interactor.shortvideoDetail(mVideoId, new RequestCallBack<VideoDetailBean>() {
            @Override
            public void onSuccess(VideoDetailBean item) {
                hideLoading();
                // The content appears only on success; after an error it stays in its layout
                // state.
                mainContent.setVisibility(View.VISIBLE);
                videoDetailBean = item;
                // Width fills the screen and height keeps the video's ratio: height = screenWidth
                // * h / w. With a 1080 screen and a 720x1280 video, 1080*1280 = 1382400, and
                // 1382400 / 720 = 1920. Multiplying before dividing keeps the integer result exact
                // here.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(AppUtils.getWidth(mContext), AppUtils.getWidth(mContext) * videoDetailBean.getH() / videoDetailBean.getW());
                layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
                detailPlayer.setLayoutParams(layoutParams);
                // On a load error the placeholder image is shown, and no transition animation is
                // used.
                RequestOptions requestOptions = new RequestOptions()
                        .dontAnimate()
                        .error(R.mipmap.pic_zhanwei_homebanner);
                Glide.with(VideoDetailActivity.this).load(videoDetailBean.getCover()).apply(requestOptions).into(imageView);
                // Passed to the player through setMapHeadData as request headers for the media
                // URL.
                Map<String, String> header = new HashMap();
                header.put("ee", "33");
                header.put("allowCrossProtocolRedirects", "true");
                header.put("User-Agent", "GSY");


                // Touch gestures on; automatic rotation, landscape lock, size-based auto
                // fullscreen and the fullscreen animation off; a lock button in fullscreen; no
                // caching while playing. build applies all of it to detailPlayer.
                new GSYVideoOptionBuilder()
                        .setThumbImageView(imageView)
                        .setIsTouchWiget(true)
                        .setRotateViewAuto(false)
                        .setLockLand(false)
                        .setAutoFullWithSize(false)
                        .setShowFullAnimation(false)
                        .setNeedLockFull(true)
                        .setUrl(videoDetailBean.getPath())
                        .setMapHeadData(header)
                        .setCacheWithPlay(false)
                        .setVideoTitle(videoDetailBean.getTitle())
                        .setVideoAllCallBack(new GSYSampleCallBack() {
                            @Override
                            public void onPrepared(String url, Object... objects) {
                                Debuger.printfError("***** onPrepared **** " + objects[0]);//title
                                Debuger.printfError("***** onPrepared **** " + objects[1]);//当前非全屏player
                                super.onPrepared(url, objects);
                                //开始播放了才能旋转和全屏
                                orientationUtils.setEnable(true);
                                // From here on, onDestroy releases the player and
                                // onConfigurationChanged follows rotation.
                                isPlay = true;
                                if (detailPlayer.getGSYVideoManager().getPlayer() instanceof Exo2PlayerManager) {
                                    Debuger.printfError("***** setSeekParameter **** ");
                                }
                            }

                            @Override
                            public void onEnterFullscreen(String url, Object... objects) {
                                super.onEnterFullscreen(url, objects);
                                Debuger.printfError("***** onEnterFullscreen **** " + objects[0]);//title
                                Debuger.printfError("***** onEnterFullscreen **** " + objects[1]);//当前全屏player
                            }

                            @Override
                            public void onAutoComplete(String url, Object... objects) {
                                super.onAutoComplete(url, objects);
                            }

                            @Override
                            public void onClickStartError(String url, Object... objects) {
                                super.onClickStartError(url, objects);
                            }

                            @Override
                            public void onQuitFullscreen(String url, Object... objects) {
                                super.onQuitFullscreen(url, objects);
                                Debuger.printfError("***** onQuitFullscreen **** " + objects[0]);//title
                                Debuger.printfError("***** onQuitFullscreen **** " + objects[1]);//当前非全屏player
                                // Leaving fullscreen puts the screen back in portrait.
                                if (orientationUtils != null) {
                                    orientationUtils.backToProtVideo();
                                }
                            }
                        }).setLockClickListener(new LockClickListener() {
                    @Override
                    public void onClick(View view, boolean lock) {
                        if (orientationUtils != null) {
                            //配合下方的onConfigurationChanged
                            orientationUtils.setEnable(!lock);
                        }
                    }
                }).setGSYVideoProgressListener(new GSYVideoProgressListener() {
                    @Override
                    public void onProgress(int progress, int secProgress, int currentPosition, int duration) {
                        Debuger.printfLog(" progress " + progress + " secProgress " + secProgress + " currentPosition " + currentPosition + " duration " + duration);
                    }
                }).build(detailPlayer);

                // Replaces the library's fullscreen handling: resolveByClick rotates through
                // orientationUtils, then window fullscreen starts with both the action-bar and
                // status-bar flags set to true.
                detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        orientationUtils.resolveByClick();

                        detailPlayer.startWindowFullscreen(VideoDetailActivity.this, true, true);
                    }
                });

                // The like count, like flag and icon all come from the same detail, so likeNum and
                // like match the displayed state.
                likeNum = videoDetailBean.getLikeCount();
                VideoModel model = new VideoModel();
                model.title = videoDetailBean.getTitle();
                model.duration = videoDetailBean.getDuration();
                model.placeholderImage = videoDetailBean.getCover();
                model.videoURL = videoDetailBean.getPath();
                model.fileid = videoDetailBean.getId();
                textLiveDesc.setText(videoDetailBean.getTitle());
                tvViewConunt.setText(videoDetailBean.getViewCount() + "播放");
                tvIntroduce.setText(videoDetailBean.getIntroduce());
                // This flag decides which like request onViewClicked sends next.
                like = videoDetailBean.getLiked();
                if (videoDetailBean.getLiked()) {
                    isLike.setBackgroundResource(R.mipmap.icon_video_like_act);

                } else {
                    isLike.setBackgroundResource(R.mipmap.icon_video_like_nor);
                }
                likeCount.setText("" + videoDetailBean.getLikeCount());
            }

            @Override
            public void onError(String msg) {
                showMsg(msg);
                hideLoading();
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    /**
     * Page numbers start at 1; each request asks for pageSize items of that page.
     */
    private List<VideoCommentsModel> videoCommentsModelList = new ArrayList<>();
    int page = 1;
    int pageSize = 10;

    /**
     * Current like state of the video; only the detail and successful like toggles change it.
     */
    boolean like = false;

    /**
     * Paging by result size: with 23 comments and pageSize 10, page 1 and page 2 each return 10
     * and call loadMoreComplete, and page 3 returns 3 and calls loadMoreEnd. With exactly 20, page
     * 3 comes back empty and takes the page > 1 branch, which also ends paging.
     */
    void shortvideoComments() {
        interactor.shortvideoComments(page, pageSize, mVideoId, new RequestCallBack<ListResultBean<VideoCommentsModel>>() {
            @Override
            public void onSuccess(ListResultBean<VideoCommentsModel> item) {
                // The count shown is the total of the video's comments, not of this page.
                textRecomment.setText("评价（" + item.total + "）");
                // Re-enabled on each response so the footer can load again.
                mStarFollowDetailAdapter.setEnableLoadMore(true);
                if (item.records.size() > 0) {
                    if (item.records.size() < pageSize) {
                        mStarFollowDetailAdapter.loadMoreEnd();
                    } else {
                        mStarFollowDetailAdapter.loadMoreComplete();
                    }
                    noDate.setVisibility(View.GONE);
                    mVodPlayerListView.setVisibility(View.VISIBLE);
                    // Page 1 replaces the list, so loading it again gives no duplicates; later
                    // pages append.
                    if (page == 1) {
                        videoCommentsModelList.clear();
                        videoCommentsModelList.addAll(item.records);
                    } else {
                        videoCommentsModelList.addAll(item.records);
                    }
                    mStarFollowDetailAdapter.notifyDataSetChanged();
                } else if (page > 1) {
                    // An empty later page ends the paging and leaves the list shown.
                    mStarFollowDetailAdapter.loadMoreEnd();
                } else {
                    // An empty first page swaps the list for the no-data view.
                    mStarFollowDetailAdapter.loadMoreComplete();
                    noDate.setVisibility(View.VISIBLE);
                    mVodPlayerListView.setVisibility(View.GONE);
                }

            }

            @Override
            public void onError(String msg) {
                // Logs and shows the message; page keeps any value load-more already gave it.
                Log.e("评论失败1：", msg);
                showMsg(msg);
            }

            @Override
            public void beforeRequest() {

            }
        });
    }

    /**
     * Sets the SDK app id only for a positive appid, so 0 or below keeps the current one.
     */
    private void playDefaultVideo(int appid, String fileId) {
        final VideoModel model = new VideoModel();
        model.appid = appid;
        model.fileid = fileId;
        model.title = "小视频-特效剪辑";
        if (model.appid > 0) {
            TXLiveBase.setAppID("" + model.appid);
        }
    }
    

    @Override
    public void onSuccess(final VideoModel videoModel) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });

    }

    @Override
    public void onFail(int errCode) {
        TXCLog.i(TAG, "onFail errCode:" + errCode);
    }

    private void initSuperVodGlobalSetting() {
        // Changes the process-wide singleton, so these values reach any SuperPlayerView that reads
        // the config after this call. The float window rect starts at the origin and is 810 by
        // 540, and up to 5 items are cached.
        SuperPlayerGlobalConfig config = SuperPlayerGlobalConfig.getInstance();

        // Floating window settings
        config.enableFloatWindow = true;
        SuperPlayerGlobalConfig.TXRect rect = new SuperPlayerGlobalConfig.TXRect();
        rect.x = 0;
        rect.y = 0;
        rect.width = 810;
        rect.height = 540;
        config.floatViewRect = rect;

        config.maxCacheItem = 5;

        config.enableHWAcceleration = true;

        config.renderMode = 1;

        config.playShiftDomain = "vcloudtimeshift.qcloud.com";
    }

    @Override
    public void onItemClick(int position, VideoModel videoModel) {
        if (videoModel.appid > 0) {
            TXLiveBase.setAppID("" + videoModel.appid);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            EventBus.getDefault().post(new RefreshVideoEvent(mTabPos));
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null || data.getExtras() == null || TextUtils.isEmpty(data.getExtras().getString("result"))) {
            return;
        }
        String input = data.getExtras().getString("result");
    }

    private boolean isLivePlay(VideoModel videoModel) {
        String url = videoModel.videoURL;
        if (TextUtils.isEmpty(videoModel.videoURL)) {
            return false;
        }
        if (url.startsWith("rtmp://")) {
            return true;
        } else if ((url.startsWith("http://") || url.startsWith("https://")) && url.contains(".flv")) {
            return true;
        }
        return false;
    }

    /**
     * True only for URLs starting with the txsuperplayer play_vod prefix.
     */
    private boolean isSuperPlayerVideo(VideoModel videoModel) {
        String url = videoModel.videoURL;
        if (url.startsWith("txsuperplayer://play_vod")) {
            return true;
        }
        return false;
    }

    /**
     * Splits whatever follows the first '?' on '&' and returns the value of the first pair
     * starting with name=. For "p?x=1&y=2" with name "y", temp is "x=1&y=2" and the result is "2".
     * Without a '?', indexOf gives -1 and the whole URL is parsed. A missing name gives an empty
     * string, and "xy=1" does not match name "y".
     */
    private String getValueByName(String url, String name) {
        String result = "";
        int index = url.indexOf("?");
        String temp = url.substring(index + 1);
        String[] keyValue = temp.split("&");
        for (String str : keyValue) {
            if (str.startsWith(name + "=")) {
                result = str.replace(name + "=", "");
                break;
            }
        }
        return result;
    }

    /**
     * Each call bumps mVideoCount for the title and starts from the default placeholder and appid.
     * A URL on the first listed live host gets three quality entries, the original plus _900 and
     * _550 variants made by rewriting ".flv". For example ".../s.flv" becomes ".../s_900.flv". A
     * URL on the second host keeps the default appid and sets the SDK id to match.
     */
    private void playNewVideo(String videoUrl) {
        mVideoCount++;
        VideoModel model = new VideoModel();
        model.title = "测试视频" + mVideoCount;
        model.videoURL = videoUrl;
        model.placeholderImage = DEFAULT_IMAGHOLDER;
        model.appid = DEFAULT_APPID;
        if (!TextUtils.isEmpty(model.videoURL) && model.videoURL.contains("5815.liveplay.myqcloud.com")) {
            model.appid = 1253131631;
            TXLiveBase.setAppID("1253131631");

            model.multiVideoURLs = new ArrayList(3);
            model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("超清", model.videoURL));
            model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("高清", model.videoURL.replace(".flv", "_900.flv")));
            model.multiVideoURLs.add(new VideoModel.VideoPlayerURL("标清", model.videoURL.replace(".flv", "_550.flv")));
        }
        if (!TextUtils.isEmpty(model.videoURL) && model.videoURL.contains("3891.liveplay.myqcloud.com")) {
            model.appid = DEFAULT_APPID;
            TXLiveBase.setAppID("1252463788");
        }
    }

    @Override
    public void onStartFullScreenPlay() {
        mLayoutTitle.setVisibility(View.GONE);
    }

    @Override
    public void onStopFullScreenPlay() {
        mLayoutTitle.setVisibility(View.VISIBLE);
    }

    @Override
    public void onClickFloatCloseBtn() {
        finish();
    }

    @Override
    public void onStartFloatWindowPlay() {
        // Sends the user to the home screen with a new-task HOME intent, leaving this activity in
        // place.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    @Override
    public void onRefresh() {
        // Only dismisses the spinner; no request is made.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @OnClick({R.id.ben_share, R.id.btn_like})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_like:
                if(!AppContext.isLogin){
                    PageRouter.openPageByUrl(VideoDetailActivity.this,"FLUTTER://UserLogin");
                    break;
                }
                Map<String, String> objectMap = new HashMap<>();
                objectMap.put("videoId", mVideoId);
                if (like) {
                    interactor.putShortvideoLike(objectMap, new RequestCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            like = false;
                            isLike.setBackgroundResource(R.mipmap.icon_video_like_nor);
                            likeNum--;
                            likeCount.setText("" + likeNum);
                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void beforeRequest() {

                        }
                    });

                } else {
                    interactor.shortvideoLike(objectMap, new RequestCallBack() {
                        @Override
                        public void onSuccess(Object data) {
                            like = true;
                            isLike.setBackgroundResource(R.mipmap.icon_video_like_act);
                            likeNum++;
                            likeCount.setText("" + likeNum);
                        }

                        @Override
                        public void onError(String msg) {

                        }

                        @Override
                        public void beforeRequest() {

                        }
                    });
                }

                break;
            case R.id.ben_share:
                SharePopupWindow sharePopupWindow = new SharePopupWindow(this, benShare);
                sharePopupWindow.setShareParam(videoDetailBean.getTitle(), videoDetailBean.getIntroduce(), "", "", "https://m.videoshare.example/user/video?id=" + mVideoId);
                sharePopupWindow.showAtLocation();
                break;
            default:
                break;
        }
    }

    /**
     * Pairs a tab's label and icon with its list type. Only the text view receives the click
     * listener.
     */
    private static class ListTabItem {
        public int type;
        public ImageView imageView;
        public TextView textView;

        public ListTabItem(int type, @NonNull TextView textView, @NonNull ImageView imageView, View.OnClickListener listener) {
            this.type = type;
            this.textView = textView;
            this.imageView = imageView;
            this.textView.setOnClickListener(listener);
        }
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts the same refresh event as the back icon, with the tab index from the
        // intent (default 0), and then finishes. super is not called for this key. In window
        // fullscreen it only leaves fullscreen, through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (detailPlayer.getFullWindowPlayer() != null) {
                onBackPressed();
                return true;
            }
            EventBus.getDefault().post(new RefreshVideoEvent(mTabPos));
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns the window-fullscreen player while one exists, so pause, resume and release reach
     * the player on screen.
     */
    private GSYVideoPlayer getCurPlay() {
        if (detailPlayer != null && detailPlayer.getFullWindowPlayer() != null) {
            return detailPlayer.getFullWindowPlayer();
        }
        return detailPlayer;
    }

    @Override
    public void onBackPressed() {
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }

        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        getCurPlay().onVideoPause();
        super.onPause();
        isPause = true;
    }

    @Override
    protected void onResume() {
        getCurPlay().onVideoResume(false);
        super.onResume();
        isPause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isPlay && detailPlayer != null) {
            getCurPlay().release();
        }
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    private boolean isPause;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only follow rotation while the video is playing
        if (isPlay && !isPause) {
            detailPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true);
        }
    }

    /**
     * Hides the player's own title and back button.
     */
    private void resolveNormalVideoUI() {
        detailPlayer.getTitleTextView().setVisibility(View.GONE);
        detailPlayer.getBackButton().setVisibility(View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, event)) {
                if (hideInputMethod(this, view)) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Resets the reply target and tells whether a touch lies outside the focused EditText.
     *
     * @return true if the soft keyboard should be hidden
     */
    public boolean isShouldHideInput(View v, MotionEvent event) {
        // This runs on every touch-down, even inside the field, so tapping the input again drops a
        // reply target set earlier. An item click still works because its click comes after its
        // own touch-down.
        parentId = "";
        btnMessageInput.setHint("发表你的评论吧~");
        if (v != null && (v instanceof EditText)) {
            // Bounds are compared with strict inequalities, so a touch on the field's exact edge
            // counts as outside.
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom) {
                // Touch inside the EditText keeps the keyboard
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Resets the reply target and hides the soft keyboard.
     */
    public Boolean hideInputMethod(Context context, View view) {
        // Returns the manager's result, or false when no InputMethodManager is available;
        // dispatchTouchEvent consumes the touch only on true.
        parentId = "";
        btnMessageInput.setHint("发表你的评论吧~");
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            return imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
        return false;
    }

    /**
     * Focuses the given field and shows the soft keyboard.
     */
    public void showInput(final EditText editText) {
        // Focus comes first because showSoftInput acts on the view that currently has input focus.
        editText.requestFocus();
        final InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }
}
