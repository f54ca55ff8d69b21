/*
 * Shows a draggable floating video window over other apps for one live room and hands the viewer
 * off to the full room screen when the window is tapped. initLive stores the viewer data, requests
 * the room detail and builds a system overlay holding a video view and a close icon. The detail
 * callback starts playback through the shared room instance, but only while the overlay is shown
 * and nothing is already playing. A tap reports leaving to the server, fetches a user signature,
 * logs in, opens LiveActivity and removes the overlay; the close icon stops playback and removes
 * the overlay. The window manager, layout params, overlay view, room instance and the
 * isShow/isInit flags are static, so every instance and the static remove() share them.
 */
package com.example.fmd.live.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.example.fmd.R;
import com.example.fmd.live.interactor.LiveInteractor;
import com.example.fmd.live.live.IMLVBLiveRoomListener;
import com.example.fmd.live.live.MLVBLiveRoom;
import com.example.fmd.live.live.commondef.AnchorInfo;
import com.example.fmd.live.live.commondef.AudienceInfo;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.live.msg.SimpleUserInfo;
import com.example.fmd.live.moudle.LiveDetailBean;
import com.example.fmd.live.ui.LiveActivity;
import com.example.fmd.live.widget.video.TCVideoViewMgr;
import com.example.fmd.net.callBack.RequestCallBack;
import com.example.fmd.util.DeviceIdUtil;
import com.example.fmd.util.SpUtil;
import com.example.fmd.util.UiUtils;
import com.example.fmd.widget.CommonLoading;
import com.example.fmd.widget.ToastCustom;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class LiveUtils {
    /**
     * Static so the static remove() can detach the overlay that initLive added.
     */
    private static WindowManager windowManager;
    /**
     * Raw screen coordinates of the previous touch event; each ACTION_MOVE moves the window by its
     * distance from them.
     */
    private static float lastX,lastY;
    /**
     * Raw coordinates where the finger went down, compared with the lift-off point to tell a tap
     * from a drag.
     */
    private static float startX,startY;
    /**
     * Value returned from onTouch: false for a tap or a fresh press, true once the gesture has
     * moved.
     */
    private static boolean isMoved;
    /**
     * Stays -1 unless initLive finds the platform's status_bar_height dimension.
     */
    private static int statusBarHeight = -1;
    /**
     * Tap tolerance in pixels, set in initLive from 2 dp; a touch must move less than this on both
     * axes to count as a tap.
     */
    private static int offset;
    /**
     * Overlay window params; drag events change x and y in place and push them back through
     * updateViewLayout.
     */
    private static WindowManager.LayoutParams params;
    /**
     * Root overlay view passed to addView and removeView; remove() detaches it but keeps the
     * reference.
     */
    private static FrameLayout toucherLayout;
    private static ImageView imageViewClose;
    /**
     * Room instance set in initLive; startPlay and stopPlay use it, so initLive must run before
     * either.
     */
    private static MLVBLiveRoom mLiveRoom;

    private Context mContext;
    /**
     * Set true once the overlay is added and false by remove(); the live-detail callback starts
     * playback only while it is true.
     */
    public static boolean isShow;
    /**
     * True while no overlay is attached. initLive removes a shown one first and sets this false once
     * its own is added; remove() sets it back to true only when it actually removed a view.
     */
    private static boolean isInit=true;

    LiveDetailBean liveDetailBean;
    private TCVideoViewMgr mVideoViewMgr;
    /**
     * Set true at the end of startPlay and back to false only when exitRoom succeeds; it guards
     * both startPlay and stopPlay.
     */
    private boolean mPlaying = false;
    private String playUrls = "";

    private String mGroupId = "";
    private String mUserId = "";
    private String mNickname = "";
    private String mAvatar = "";

    /**
     * Anchor id, name and avatar, filled from the live-detail response.
     */
    private String mPusherId;
    private String mPusherNickname;
    private String mPusherAvatar;
    private boolean subscribed=false;

    private static long firstClick = 0L;
    private static long secondClick = 0L;
    private static final int totalTime = 1000;
    private static int count;

    private LiveInteractor interactor;
    SpUtil spUtil;
    /**
     * Holds the anchor name after the detail response, then loginMLVB overwrites it with the
     * viewer's name before it goes to LiveActivity.
     */
    String userName;
    String userAvatar;
    String userID;
    protected CommonLoading loading;
    /**
     * Render target passed to enterRoom, so playback shows inside the overlay.
     */
    TXCloudVideoView playerView;




    /**
     * 初始化悬浮窗
     * @param context
     */
    public void initLive(Context context, String groupId,
            String nickname, String userId, String avatar) {
        // Playback starts later, from the live-detail callback, once a play URL is known, the
        // overlay is shown and nothing is already playing.
        mContext = context;
        mNickname = nickname;
        mUserId = userId;
        mAvatar = avatar;
        mGroupId = groupId;
        spUtil = new SpUtil(context);
        interactor = new LiveInteractor();
        // The request runs on its own callback; if its answer comes before the overlay below is
        // added, isShow is still false and playback does not start.
        getLiveDetail(mGroupId);

        // Any exception while building or adding the overlay, such as a missing overlay
        // permission, ends here and shows a toast asking for that permission.
        try {
            // An overlay still shown is taken down first, so the new layout below replaces it.
            if (!isInit) remove(context);
            mLiveRoom=MLVBLiveRoom.sharedInstance(context);
            windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            try {
               Thread.sleep(500);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }
            params =new WindowManager.LayoutParams();
            // Android 8.0 and later need TYPE_APPLICATION_OVERLAY for windows over other apps;
            // older versions use TYPE_SYSTEM_ALERT.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                params.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
            params.format = PixelFormat.RGBA_8888;
            // FLAG_NOT_FOCUSABLE让浮窗不抢占焦点
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // 悬浮窗默认显示以左上角为起始坐标
            params.gravity = Gravity.LEFT | Gravity.TOP;

            // Looks the platform dimension up by name; getIdentifier returns 0 when it is absent,
            // so statusBarHeight keeps its earlier value.
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }

            offset = UiUtils.dip2px(2);

            // 设置悬浮窗默认位置为屏幕右侧、垂直居中
            params.x = getScreenWidth(context) - UiUtils.dip2px(100);
            // Centres the window vertically: with a screen height of 1920 px and a window height
            // of 540 px, y = (1920 - 540) / 2 = 690.
            params.y = (getScreenHeight(context) - UiUtils.dip2px(180) ) / 2;
            // Window size matches the player view's size, so the video fills the overlay.
            params.width = UiUtils.dip2px(100);
            params.height = UiUtils.dip2px(180);

            //添加视频控件
            toucherLayout = new FrameLayout(context);
            playerView=new TXCloudVideoView(context);
            playerView.setBackground(context.getResources().getDrawable(R.drawable.round_gray_bg));
            ViewGroup.LayoutParams playerViewParams=new ViewGroup.LayoutParams(UiUtils.dip2px(100), UiUtils.dip2px(180));
            playerView.setLayoutParams(playerViewParams);
            toucherLayout.addView(playerView);

            imageViewClose=new ImageView(context);
            imageViewClose.setImageResource(R.mipmap.icon_close);
            FrameLayout.LayoutParams imageViewCloseParams = new FrameLayout.LayoutParams(UiUtils.dip2px(16), UiUtils.dip2px(16));
            imageViewCloseParams.gravity = Gravity.TOP|Gravity.RIGHT; // 设置右上角
            imageViewCloseParams.rightMargin=UiUtils.dip2px(3);
            imageViewCloseParams.topMargin=UiUtils.dip2px(3);
            imageViewClose.setLayoutParams(imageViewCloseParams);
            // Added after the player, so the FrameLayout draws the close icon on top of the video
            // in the top-right corner.
            toucherLayout.addView(imageViewClose, imageViewCloseParams);

            // A shown overlay was removed above, so this adds the new layout.
            if (isInit){
                // addView runs while isInit is true, which is the case after a successful remove()
                // above or on first use.
                windowManager.addView(toucherLayout, params);
            }else {
                windowManager.updateViewLayout(toucherLayout, params);
            }
            // Marks the overlay as shown, so a later live-detail response may start playback and
            // the next initLive removes this overlay first.
            isShow=true;
            isInit=false;

            //设置Touch监听
            toucherLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            toucherLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            isMoved = false;
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            startX = event.getRawX();
                            startY = event.getRawY();
                            break;
                        case MotionEvent.ACTION_UP:
                            float endX = event.getRawX();
                            float endY = event.getRawY();
                            // Tap test on both axes: with an offset of 6 px, a press at (100,200)
                            // lifted at (103,204) is a tap and opens the room, while one lifted at
                            // (110,200) is a drag.
                            if (Math.abs(endX - startX) < offset && Math.abs(endY - startY) < offset) {
                                isMoved = false;
                                //点击视频画面
                                closeVideo();
                            } else {
                                isMoved = true;
                            }
                            break;
                        case MotionEvent.ACTION_MOVE:
                            isMoved = true;
                            float x = event.getRawX();
                            float y = event.getRawY();
                            // Moves the window by the finger's travel since the last event; a
                            // finger going from x=300 to x=320 adds 20 to params.x.
                            params.x += (int) (x - lastX);
                            params.y += (int) (y - lastY);
                            if (toucherLayout!=null)
                            windowManager.updateViewLayout(toucherLayout, params);
                            // Storing the current point makes the next MOVE apply only the new
                            // travel instead of adding it again.
                            lastX = x;
                            lastY = y;
                            break;
                    }
                    return isMoved;
                }
            });

            // Stops playback first, while mPlaying and the room are still set, then detaches the
            // overlay.
            imageViewClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    stopPlay();
                    remove(context);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "请开启悬浮窗权限", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 移除悬浮窗
     */
    public static void remove(Context context) {
        // isShow is cleared even when there is nothing to remove, so a later live-detail response
        // will not start playback.
        isShow=false;
        if (windowManager != null && toucherLayout != null) {
            windowManager.removeView(toucherLayout);
            isShow=false;
            isInit=true;
        }

    }

    /**
     * 获取屏幕宽度
     */
    private static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 获取屏幕高度
     */
    private static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    private void getLiveDetail(String groupId) {
        LiveInteractor interactor = new LiveInteractor();
        // Uses its own interactor, so it does not depend on the interactor field being set before
        // it.
        interactor.liveDetail(groupId, new RequestCallBack<LiveDetailBean>() {
            @Override
            public void onSuccess(LiveDetailBean data) {
                liveDetailBean = data;
                mPusherId = data.getUserId();
                userName = data.getUserName();
                mPusherNickname = data.getUserName();
                mPusherAvatar = data.getHeadImage();

                // A null subscribed flag is treated as false instead of being unboxed, which would
                // throw.
                if (data.getSubscribed() == null) {
                    subscribed = false;
                } else {
                    subscribed = data.getSubscribed();
                }

                // Plays the HTTPS-FLV address only if the response has play URLs, nothing is
                // playing yet and the overlay is shown.
                if (data.getPlayUrls()!=null && !mPlaying && isShow){
                    playUrls = data.getPlayUrls().getHttps_flv();
                    startPlay(playUrls);
                }


            }

            @Override
            public void onError(String msg) {}

            @Override
            public void beforeRequest() {}
        });
    }

    private void startPlay(final String playUrl) {
        // Prevents entering the room twice while a session is running or still being entered.
        if (mPlaying) return;
        mLiveRoom.setSelfProfile(mNickname, mAvatar);
        // The stream is drawn into playerView; once the room has been entered, a custom room
        // message with command 2 is sent.
        mLiveRoom.enterRoom(mGroupId, playUrl, playerView, new IMLVBLiveRoomListener.EnterRoomCallback() {
            @Override
            public void onSuccess() {
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                showErrorAndQuit("加入房间失败，Error:" + errCode);
            }
        });

        // Room events are handled through this listener until stopPlay's exitRoom succeeds and
        // clears it.
        mLiveRoom.setListener(new IMLVBLiveRoomListener() {
            @Override
            public void onDebugLog(String msg) {}

            @Override
            public void onError(int errCode, String errInfo, Bundle extraInfo) {
                // A kick-out shows TCUtils' kick-out notice; every other room error stops
                // playback.
                if (errCode == MLVBLiveRoom.ERR_KICKED_OUT) {
                    TCUtils.showKickOut(mContext);
                } else {
                    showErrorAndQuit("主播关闭了直播间");
                }
            }

            @Override
            public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
            }

            @Override
            public void onAnchorEnter(AnchorInfo anchorInfo) {}

            @Override
            public void onAnchorExit(AnchorInfo anchorInfo) {}

            @Override
            public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {}

            @Override
            public void onRequestRoomPK(AnchorInfo anchorInfo) {}

            @Override
            public void onQuitRoomPK(AnchorInfo anchorInfo) {}


            @Override
            public void onRecvRoomTextMsg(String roomID, String userId, String userName, String userAvatar, String message) {
                SimpleUserInfo userInfo = new SimpleUserInfo(userId, userName, userAvatar);

            }

            @Override
            public void onRecvRoomCustomMsg(String roomID, String userId, String userName, String userAvatar, String cmd, String message) {}

            @Override
            public void onKickoutJoinAnchor() {
                Toast.makeText(mContext, "不好意思，您被主播踢开", Toast.LENGTH_LONG).show();
            }

            @Override
            public void onRoomDestroy(String roomID) {
                // A destroyed room ends playback through stopPlay.
                showErrorAndQuit("直播已结束");
            }

            @Override
            public void onAudienceEnter(AudienceInfo audienceInfo) {}

            @Override
            public void onAudienceExit(AudienceInfo audienceInfo) {}
        });
        // Set as soon as entering is requested, not when it succeeds, so stopPlay also runs after
        // a failed enterRoom.
        mPlaying = true;
    }

    private void showErrorAndQuit(String errorMsg) {
        stopPlay();
    }

    private void stopPlay() {
        // Does nothing unless a session was started and the room instance exists.
        if (!mPlaying || mLiveRoom == null) return;
        // Sends custom command 3 before leaving, then exits using the stored Token.
        mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
        mLiveRoom.exitRoom(mGroupId, spUtil.getStringValue("Token"), new IMLVBLiveRoomListener.ExitRoomCallback() {
            @Override
            public void onSuccess() {
                // Cleared only on success; if exitRoom fails, mPlaying stays true and startPlay
                // will not start again.
                mPlaying = false;
                mLiveRoom.setListener(null);
            }
            @Override
            public void onError(int errCode, String errInfo) {}
        });
    }

    /**
     * 关闭小窗口并进入直播间
     */
    private void closeVideo() {
        // Reports leaving the room to the server first; only on success does it go on to log in
        // and open the full room screen.
        interactor.outLive(mGroupId, new RequestCallBack() {
            @Override
            public void beforeRequest() {

            }

            @Override
            public void onSuccess(Object data) {
                Intent intent = new Intent();
                // With no stored Token the viewer is a guest, so a temporary signature is
                // requested for the device id; otherwise a signature is requested for this group.
                if (TextUtils.isEmpty(spUtil.getStringValue("Token"))) {
                    getTempUsersig(DeviceIdUtil.getDeviceId(mContext));
                } else {
                    getUsersig(mGroupId);
                }
            }

            @Override
            public void onError(String msg) {
                Log.e("错误", msg);
                ToastCustom.getInstance(mContext).show(msg, 3000);
            }
        });
    }


    public void getUsersig(String groupId) {
        // On success the returned signature goes straight to loginAndPlay; on failure only a toast
        // is shown and the overlay stays.
        interactor.getUsersig(groupId, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {}

            @Override
            public void onSuccess(String data) {
                loginAndPlay(data);
            }

            @Override
            public void onError(String msg) {
                ToastCustom.getInstance(mContext).show(msg, 3000);
            }
        });
    }

    /**
     * 获取临时用户签名（用户暂未登录状态）
     */
    private void getTempUsersig(String deviceID) {
        // Same flow as getUsersig, but keyed by device id for a viewer who is not logged in.
        interactor.getTempUsersig(deviceID, new RequestCallBack<String>() {
            @Override
            public void beforeRequest() {}

            @Override
            public void onSuccess(String data) {
                loginAndPlay(data);
            }

            @Override
            public void onError(String msg) {
                ToastCustom.getInstance(mContext).show(msg, 3000);
            }
        });
    }

    /** Logs in as this user (or guest), so the room gets the viewer's own id, name and avatar. */
    private void loginAndPlay(String userSig) {
        // Opens the full room only after a successful login; a failed login is only logged.
        loginMLVB(userSig, new IMLVBLiveRoomListener.LoginCallback() {
            @Override
            public void onSuccess() {
                startLivePlay();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                Log.e("PushLiveActivity:", "onError: errorCode = " + errCode + " info = " + errInfo);
            }
        });
    }

    /**
     * 进入直播间
     */

    private void startLivePlay() {
        // userName, userAvatar and userID were just set by loginMLVB, so these extras carry the
        // viewer's identity.
        Intent intent = new Intent(mContext, LiveActivity.class);
        intent.putExtra("group_id", mGroupId);
        intent.putExtra("user_nick", userName);
        intent.putExtra("user_headpic", userAvatar);
        intent.putExtra("user_id", userID);
        mContext.startActivity(intent);
        // Removes the overlay once the full room screen has been started.
        LiveUtils.remove(mContext);
    }

    /**
     * 登录直播
     */
    private void loginMLVB(String userSig, IMLVBLiveRoomListener.LoginCallback callback) {
        LoginInfo loginInfo = new LoginInfo();
        //直播SDK的AppID
        loginInfo.sdkAppID = 0L;
        //先获取本地id,没有就使用设备id
        if (TextUtils.isEmpty(spUtil.getStringValue("user_id"))) {
            userID = DeviceIdUtil.getDeviceId(mContext);
        } else {
            userID = spUtil.getStringValue("user_id");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("nickname"))) {
            // Without a stored nickname the viewer logs in as guest ("游客").
            userName = "游客";
        } else {
            userName = spUtil.getStringValue("nickname");
        }
        if (TextUtils.isEmpty(spUtil.getStringValue("avatar"))) {
            // Without a stored avatar the literal text "url" is sent as the avatar.
            userAvatar = "url";
        } else {
            userAvatar = spUtil.getStringValue("avatar");
        }
        loginInfo.userID = userID;//登录的用户id
        loginInfo.userSig = userSig;//用户签名
        loginInfo.userAvatar = userAvatar;//头像
        loginInfo.userName = userName;//名称

        // Logs in through the shared room instance; the callback decides whether LiveActivity
        // opens.
        MLVBLiveRoom.sharedInstance(mContext).login(loginInfo, callback);
    }
}
