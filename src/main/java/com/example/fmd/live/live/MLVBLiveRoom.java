/*
 * Single live room object that joins a room's IM group and then plays the room stream as a viewer
 * or pushes the camera as the anchor. login must succeed first: it stores mSelfInfo, which
 * enterRoom and createRoom check, and a forced offline clears it again. Incoming group messages
 * arrive through IMMessageListener and are passed on to the one listener set with setListener. The
 * room player, the remote players keyed by anchor id and the pusher are owned here and stopped
 * here.
 */
package com.example.fmd.live.live;

import android.content.Context;
import android.os.Bundle;

import com.example.fmd.live.live.commondef.AnchorInfo;
import com.example.fmd.live.live.commondef.AudienceInfo;
import com.example.fmd.live.live.commondef.LoginInfo;
import com.example.fmd.live.live.im.IMMessageMgr;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.ITXLivePushListener;
import com.tencent.rtmp.TXLiveConstants;
import com.tencent.rtmp.TXLivePlayConfig;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.TXLivePushConfig;
import com.tencent.rtmp.TXLivePusher;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's live room: one per process. A room is the backend's live room id, which is also the
 * IM group id; play URLs come from the backend. Room messages are text messages, or custom
 * messages carrying a cmd ("1" text, "2" viewer entered, "3" viewer left, "4" like, "5" danmaku).
 * Every callback arrives on the main thread.
 */
public class MLVBLiveRoom implements IMMessageMgr.IMMessageListener {
    /** errCode of onError when this user was logged in elsewhere. */
    public static final int ERR_KICKED_OUT = -7;

    /**
     * Created once by sharedInstance and kept for the life of the process.
     */
    private static MLVBLiveRoom sInstance;

    /**
     * The application context, so the singleton never keeps an activity alive.
     */
    protected final Context mAppContext;
    protected final IMMessageMgr mIMMessageMgr;
    protected IMLVBLiveRoomListener mListener;
    /**
     * Set only by a successful login and cleared by onForceOffline; null means room calls fail
     * with -1.
     */
    protected LoginInfo mSelfInfo;
    protected String mRoomID;
    protected TXLivePlayer mPlayer;
    /**
     * Players of linked anchors, keyed by the anchor's userID, stopped and cleared by exitRoom.
     */
    protected final Map<String, TXLivePlayer> mRemotePlayers = new HashMap<>();

    protected MLVBLiveRoom(Context context) {
        mAppContext = context.getApplicationContext();
        mIMMessageMgr = new IMMessageMgr(mAppContext);
        mIMMessageMgr.setIMMessageListener(this);
    }

    /**
     * Synchronized so two first calls cannot build two instances; the context of later calls is
     * ignored.
     */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoom(context);
        }
        return sInstance;
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
        // sdkAppID is cast to int for the IM manager.
        mIMMessageMgr.initialize(loginInfo.userID, loginInfo.userSig, (int) loginInfo.sdkAppID, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                // Stored only after the IM login succeeds, so a failed login leaves the previous
                // state untouched.
                mSelfInfo = loginInfo;
                mIMMessageMgr.setSelfProfile(loginInfo.userName, loginInfo.userAvatar);
                callback.onSuccess();
            }
        });
    }

    public void setSelfProfile(String userName, String avatarURL) {
        // Updates the cached login info only when logged in, but sends the profile to the IM layer
        // in every case.
        if (mSelfInfo != null) {
            mSelfInfo.userName = userName;
            mSelfInfo.userAvatar = avatarURL;
        }
        mIMMessageMgr.setSelfProfile(userName, avatarURL);
    }

    /** Joins the room's group, then plays playUrl into view; succeeds once playing has begun. */
    public void enterRoom(String roomID, String playUrl, TXCloudVideoView view, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Fails at once with -1 before any IM call when login has not succeeded.
        if (mSelfInfo == null) {
            callback.onError(-1, "not logged in");
            return;
        }
        mIMMessageMgr.joinGroup(roomID, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                mRoomID = roomID;
                // Any earlier room stream is stopped first, so only one room player exists at a
                // time.
                stopPlayer();
                mPlayer = new TXLivePlayer(mAppContext);
                mPlayer.setConfig(new TXLivePlayConfig());
                mPlayer.setPlayerView(view);
                mPlayer.setPlayListener(new ITXLivePlayListener() {
                    @Override
                    public void onPlayEvent(int event, Bundle param) {
                        // Success is reported on the play-begin event, not when the group is
                        // joined.
                        if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle status) {
                    }
                });
                // A non-zero return of startPlay means the play did not start; it is reported as
                // -2 with the url.
                if (mPlayer.startPlay(playUrl, playType(playUrl)) != 0) {
                    callback.onError(-2, "cannot play " + playUrl);
                }
            }
        });
    }

    /** Stops playing and leaves the room's group. appToken is the app's login token (unused by the IM service). */
    public void exitRoom(String roomID, String appToken, IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Players stop before the group is quit, and mRoomID is cleared even when quitting fails.
        stopPlayer();
        for (TXLivePlayer player : mRemotePlayers.values()) {
            player.stopPlay(true);
        }
        mRemotePlayers.clear();
        mRoomID = null;
        mIMMessageMgr.quitGroup(roomID, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                callback.onSuccess();
            }
        });
    }

    /** Clarity switch of the room stream (FLV only). */
    public void switchStream(String url) {
        // Does nothing when no room is playing.
        if (mPlayer != null) {
            mPlayer.switchStream(url);
        }
    }

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // The callback is called without a null check, unlike sendRoomCustomMsg.
        mIMMessageMgr.sendGroupTextMessage(message, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                callback.onSuccess();
            }
        });
    }

    /** callback may be null. */
    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        String data;
        try {
            // Body is {"cmd":cmd,"msg":message}; with a null message the "msg" key is left out,
            // which the receiver reads back as an empty string.
            data = new JSONObject().put("cmd", cmd).put("msg", message).toString();
        } catch (JSONException e) {
            // put declares JSONException; with fixed keys it is rethrown unchecked.
            throw new IllegalArgumentException(e);
        }
        // A null callback passes null to the IM manager.
        mIMMessageMgr.sendGroupCustomMessage(data, callback == null ? null : new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                callback.onSuccess();
            }
        });
    }

    /** Plays a linked anchor's stream (anchor.accelerateURL) into view. */
    public void startRemoteView(AnchorInfo anchor, TXCloudVideoView view, IMLVBLiveRoomListener.PlayCallback callback) {
        TXLivePlayer player = new TXLivePlayer(mAppContext);
        player.setPlayerView(view);
        player.setPlayListener(new ITXLivePlayListener() {
            @Override
            public void onPlayEvent(int event, Bundle param) {
                if (event == TXLiveConstants.PLAY_EVT_PLAY_BEGIN) {
                    callback.onBegin();
                } else {
                    callback.onEvent(event, param);
                }
            }

            @Override
            public void onNetStatus(Bundle status) {
            }
        });
        // Registered before startPlay and removed again if the start fails, so the map holds only
        // started players.
        mRemotePlayers.put(anchor.userID, player);
        if (player.startPlay(anchor.accelerateURL, playType(anchor.accelerateURL)) != 0) {
            mRemotePlayers.remove(anchor.userID);
            callback.onError(-2, "cannot play " + anchor.accelerateURL);
        }
    }

    public void stopRemoteView(AnchorInfo anchor) {
        // An anchor with no player here is ignored.
        TXLivePlayer player = mRemotePlayers.remove(anchor.userID);
        if (player != null) {
            player.stopPlay(true);
        }
    }

    protected void stopPlayer() {
        // Dropping the reference lets enterRoom tell that no room stream is playing.
        if (mPlayer != null) {
            mPlayer.stopPlay(true);
            mPlayer = null;
        }
    }

    // ---- anchor side (live hosting): camera preview and push ----
    protected TXLivePusher mPusher;

    /** Shows the camera (front or back) in view. */
    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        // Reuses the pusher if one exists, so createRoom after a preview pushes the same camera.
        if (mPusher == null) {
            mPusher = new TXLivePusher(mAppContext);
        }
        // A fresh config each call, so every setting but the camera side is back to its default.
        TXLivePushConfig config = new TXLivePushConfig();
        config.setFrontCamera(frontCamera);
        mPusher.setConfig(config);
        mPusher.startCameraPreview(view);
    }

    /** Stops the camera and any push. */
    public void stopLocalPreview() {
        if (mPusher != null) {
            mPusher.stopPusher();
            mPusher.stopCameraPreview(true);
            // Cleared so the next preview or createRoom builds a new pusher.
            mPusher = null;
        }
    }

    /**
     * Opens room roomID as its anchor: joins the room's group, then pushes the camera to pusherUrl
     * (the backend's pusher URL); succeeds once pushing has begun. Leave with exitRoom and stopLocalPreview.
     */
    public void createRoom(String roomID, String pusherUrl, IMLVBLiveRoomListener.EnterRoomCallback callback) {
        // Same login gate as enterRoom: -1 before any IM call.
        if (mSelfInfo == null) {
            callback.onError(-1, "not logged in");
            return;
        }
        mIMMessageMgr.joinGroup(roomID, new IMMessageMgr.Callback() {
            @Override
            public void onError(int code, String errInfo) {
                callback.onError(code, errInfo);
            }

            @Override
            public void onSuccess(Object... args) {
                mRoomID = roomID;
                // Without an earlier preview a new pusher is made here, with no config set by this
                // class.
                if (mPusher == null) {
                    mPusher = new TXLivePusher(mAppContext);
                }
                mPusher.setPushListener(new ITXLivePushListener() {
                    @Override
                    public void onPushEvent(int event, Bundle param) {
                        // Success is reported when pushing begins, not when the group is joined.
                        if (event == TXLiveConstants.PUSH_EVT_PUSH_BEGIN) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void onNetStatus(Bundle status) {
                    }
                });
                // A non-zero return of startPusher is reported as -2 with the url.
                if (mPusher.startPusher(pusherUrl) != 0) {
                    callback.onError(-2, "cannot push to " + pusherUrl);
                }
            }
        });
    }
    // ---- end of anchor side ----

    private static int playType(String url) {
        return url != null && url.startsWith("rtmp://") ? TXLiveConstants.PLAY_TYPE_LIVE_RTMP : TXLiveConstants.PLAY_TYPE_LIVE_FLV;
    }

    @Override
    public void onGroupTextMessage(String groupID, String senderID, String userName, String headPic, String message) {
        // Messages arriving while no listener is set are dropped.
        if (mListener != null) {
            mListener.onRecvRoomTextMsg(groupID, senderID, userName, headPic, message);
        }
    }

    @Override
    public void onGroupCustomMessage(String groupID, String senderID, String userName, String headPic, String message) {
        if (mListener == null) {
            return;
        }
        try {
            // A body that is not JSON or lacks "cmd" goes to onDebugLog instead of the listener.
            JSONObject json = new JSONObject(message);
            mListener.onRecvRoomCustomMsg(groupID, senderID, userName, headPic, json.getString("cmd"), json.optString("msg"));
        } catch (JSONException e) {
            mListener.onDebugLog("bad custom message: " + message);
        }
    }

    @Override
    public void onGroupMemberEnter(String groupID, String userID) {
        if (mListener != null) {
            // Each join becomes an AudienceInfo holding only the user id.
            mListener.onAudienceEnter(new AudienceInfo(userID));
        }
    }

    @Override
    public void onGroupMemberExit(String groupID, String userID) {
        if (mListener != null) {
            mListener.onAudienceExit(new AudienceInfo(userID));
        }
    }

    @Override
    public void onForceOffline() {
        // Clears the login so room calls fail with -1 until login runs again, then stops the room
        // player before reporting ERR_KICKED_OUT with an empty Bundle.
        mSelfInfo = null;
        stopPlayer();
        if (mListener != null) {
            mListener.onError(ERR_KICKED_OUT, "logged in elsewhere", new Bundle());
        }
    }
}
